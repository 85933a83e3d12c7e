// Stand-in for the Xiaomi game SDK (sign-in and billing), which no registry here serves.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
