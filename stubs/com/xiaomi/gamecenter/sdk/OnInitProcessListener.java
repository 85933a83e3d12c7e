// Stand-in for the Xiaomi game SDK (sign-in and billing), which no registry here serves.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> msgList, int code);

    void onMiSplashEnd();
}
