// Stand-in for the 4399 operate SDK (sign-in and billing), which no registry here serves. It answers
// at once: no user and unpaid unless a test's own call chose another answer.
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

public class OperateCenter {
    public static final String TAG = "OperateCenter";
    /** The code of a failed login or an unpaid recharge. */
    public static final int FAILED = -1;

    public interface OnInitGloabListener {
        void onInitFinished(boolean success, User user);

        void onUserAccountLogout(boolean success);

        void onSwitchUserAccountFinished(boolean success, User user);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int code, String msg);
    }

    private static OperateCenter instance;

    private OperateCenterConfig config;
    private OnInitGloabListener initListener;
    private User user;
    private boolean paid;

    public static OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    /** For tests: the user that login and switchAccount sign in. */
    public void setUser(User user) {
        this.user = user;
    }

    /** For tests: whether recharge is paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, OnInitGloabListener listener) {
        initListener = listener;
        Log.i(TAG, "init gameKey=" + config.gameKey + " debug=" + config.debugEnabled);
        listener.onInitFinished(true, user);
    }

    public void login(Context context, OnLoginFinishedListener listener) {
        finishLogin(listener, user);
    }

    public void switchAccount(Context context, OnLoginFinishedListener listener) {
        initListener.onSwitchUserAccountFinished(user != null, user);
        finishLogin(listener, user != null ? user : new User("", ""));
    }

    /** Answers success with the signed-in user, else a failure carrying the given one. */
    private void finishLogin(OnLoginFinishedListener listener, User answer) {
        listener.onLoginFinished(user != null, user != null ? 0 : FAILED, answer);
    }

    public void logout() {
        user = null;
        initListener.onUserAccountLogout(true);
    }

    public void recharge(Context context, int productId, String productName, String price,
                         OnRechargeFinishedListener listener) {
        String msg = (paid ? "paid " : "unpaid ") + productName + " (" + productId + ") for " + price;
        listener.onRechargeFinished(paid, paid ? 0 : FAILED, msg);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        instance = null;
    }
}
