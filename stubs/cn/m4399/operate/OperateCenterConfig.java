// Stand-in for the 4399 operate SDK (sign-in and billing), which no registry here serves.
package cn.m4399.operate;

import android.content.Context;

/** The settings that OperateCenter is started with; only the game key and debug flag are kept. */
public class OperateCenterConfig {
    public enum PopLogoStyle { POPLOGOSTYLE_ONE }

    public enum PopWinPosition { POS_LEFT }

    String gameKey;
    boolean debugEnabled;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            return this;
        }

        public Builder setPopLogoStyle(PopLogoStyle style) {
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition position) {
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
