// Stand-in for the Xiaomi game SDK (sign-in and billing), which no registry here serves. It answers
// at once: no account and unpaid unless a test's own call chose another answer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    /** The failure code of a login with no account and of an unpaid order. */
    public static final int FAILED = -1;
    public static final int EXIT_CONFIRMED = 10001;

    private static MiCommplatform instance;

    private final MiAppInfo appInfo;
    private Activity mainActivity;
    private MiAccountInfo account;
    private int payCode = FAILED;
    private int exitCode = EXIT_CONFIRMED;
    private boolean verified;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        Log.i(TAG, "Init appId=" + appInfo.getAppId());
        listener.finishInitProcess(new ArrayList<>(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** For tests: the account that miLogin signs in. */
    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }

    /** For tests: the code that miUniPay answers. */
    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    /** For tests: the code that miAppExit answers. */
    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    /** For tests: whether realNameVerify succeeds. */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
        Log.i(TAG, "onMainActivityCreate " + activity);
    }

    public void onMainActivityDestory() {
        Log.i(TAG, "onMainActivityDestory " + mainActivity);
        mainActivity = null;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(account != null ? 0 : FAILED, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay " + buyInfo);
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        if (verified) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
        listener.closeProgress();
    }
}
