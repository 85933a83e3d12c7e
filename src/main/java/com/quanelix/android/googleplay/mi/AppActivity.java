/*
 * Bridges a Unity game to the Xiaomi game-center SDK through MiCommplatform. onCreate registers
 * the app id and key, starts SDK init, installs the player view and tells the SDK the main
 * activity exists; onDestroy tells it the activity is gone. Unity calls Init to name its receiving
 * GameObject, then Login, Logout, Charge or showVerify. Each of these starts an SDK flow, and the
 * flow's listener answers through UnitySendMessage to callBackName with a fixed method name and a
 * string payload, except showVerify, which only shows Toasts.
 */
package com.quanelix.android.googleplay.mi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends UnityPlayerActivity {
    public static final String TAG = "Unity" ;
    /**
     * Static, so the onCreate of each new activity instance replaces it.
     */
    public static MiAppInfo appInfo;
    /**
     * Static and set only by a successful login, so it holds the last account across activity
     * instances.
     */
    private static MiAccountInfo accountInfo ;//小米登录回来的用户信息

    private String session ;//登录session

    /**
     * Target GameObject for UnitySendMessage. It stays "Main Camera" unless Unity calls Init
     * first.
     */
    String callBackName = "Main Camera";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // appId:应用的appId,由小米开发者平台分配
            // appKey:应用的appKey,由小米开发者平台分配
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        // The init result is only logged, and no message is sent to Unity when init finishes.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> msgList, int code) {
                Log.i(TAG, "xiaomi sdk init finish");
            }
            @Override
            public void onMiSplashEnd() {

            }
        });


        // Assigns the inherited mUnityPlayer field a CUnityPlayer and makes it the content view,
        // after super.onCreate has run.
        mUnityPlayer = new CUnityPlayer(this);
        setContentView(mUnityPlayer);

        // Called last, once the content view is in place.
        MiCommplatform.getInstance().onMainActivityCreate(this);
    }

    public void Init(String objectName)
    {
        callBackName = objectName;
    }
    /**
     * Starts the SDK exit flow. Only exit code 10001 is forwarded to Unity, as onUserAccountLogout
     * with the code as payload; any other code is only logged.
     */
    public  void Logout()
    {
        //小米退出
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                Log.i(TAG,""+ code);
                if(code == 10001) { //登出成功
                    UnityPlayer.UnitySendMessage(callBackName, "onUserAccountLogout", String.valueOf(code));
                }

            }
        }) ;
    }

    public void Login()
    {
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int errCode, MiAccountInfo account) {
                // Code 0 is the success branch. It stores the account and session, then sends JSON
                // with nickName, uid and session to onLoginFinished.
                if (errCode == 0) {
                    accountInfo = account;
                    session = account.getSessionId();

                    JSONObject object = new JSONObject();
                    try {
                        object.put("nickName", accountInfo.getNikename());
                        object.put("uid", accountInfo.getUid());
                        object.put("session", accountInfo.getSessionId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage(callBackName , "onLoginFinished", object.toString());
                }  else if(-18006 == errCode) {
                    // -18006 and every other nonzero code both send onLoginFail with the code as
                    // text, for example "-18006".
                    UnityPlayer.UnitySendMessage(callBackName , "onLoginFail", String.valueOf(errCode));

                }
                else { //登录失败
                    UnityPlayer.UnitySendMessage(callBackName , "onLoginFail", String.valueOf(errCode));

                }
            }
        }) ;
    }

    /**
     * Buys exactly one unit of productCode. Each call gets a new random UUID as the order id, and
     * the caller's cpUserInfo is attached unchanged.
     */
    public void Charge(String productCode,String cpUserInfo)
    {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // 商品代码
        miBuyInfo.setProductCode(productCode);
        miBuyInfo.setCount(1);

        //交易的唯一标识
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());


        //用户对于本次交易的信息描述
        miBuyInfo.setCpUserInfo(cpUserInfo);
        MiCommplatform.getInstance().miUniPay(AppActivity.this, miBuyInfo, new OnPayProcessListener() {
            public void finishPayProcess(int code) {
                // Three outcomes map to Unity methods: -18004 or -12 go to onRechargeCancel, 0
                // goes to onRechargeFinished, and any other code goes to onRechargeFail. In every
                // case the payload is the code as text.
                if(code == -18004
                        || code == -12) { //支付取消
                    UnityPlayer.UnitySendMessage(callBackName , "onRechargeCancel", String.valueOf(code));
                }
                else if(code == 0) // 购买成功
                {
                    UnityPlayer.UnitySendMessage(callBackName , "onRechargeFinished", String.valueOf(code));
                } else {
                    UnityPlayer.UnitySendMessage(callBackName  , "onRechargeFail", String.valueOf(code));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the SDK after the superclass teardown, pairing with onMainActivityCreate in
        // onCreate.
        MiCommplatform.getInstance().onMainActivityDestory();
    }


    /**
     * 调用实名认证，结果以Toast提示
     */
    public void showVerify() {
        // The result only reaches the user as a short Toast. Nothing is sent to Unity, and
        // closeProgress does nothing.
        MiCommplatform.getInstance().realNameVerify(this, new OnRealNameVerifyProcessListener() {

            @Override
            public void onSuccess() {
                Toast.makeText(AppActivity.this, "实名认证成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {
                Toast.makeText(AppActivity.this, "实名认证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void closeProgress() {
            }

        });
    }
}
