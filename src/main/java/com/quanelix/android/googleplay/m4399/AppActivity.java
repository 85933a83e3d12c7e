/*
 * Bridges a Unity game to the 4399 OperateCenter SDK. Unity calls the public methods Init, Login,
 * SwitchAccount, Logout and Charge, and each one forwards to the shared OperateCenter instance
 * with a listener. Every listener reports back through UnitySendMessage to the GameObject named in
 * callBackName, using a fixed method name per event and a string payload. Init must run first,
 * because it builds the config and assigns mOpeCenter, which the other calls use. onDestroy
 * releases the SDK and clears that field.
 */
package com.quanelix.android.googleplay.m4399;

import android.os.Bundle;
import android.util.Log;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends UnityPlayerActivity {
    public static final String TAG = "Unity" ;

    /**
     * Target GameObject for every UnitySendMessage callback. Init replaces this default. Listeners
     * read the field when they fire, so a later Init also redirects callbacks that are still
     * pending.
     */
    String callBackName = "Main Camera";

    /**
     * Null until Init assigns OperateCenter.getInstance(), and set back to null by destroySDK.
     * Login, Logout, SwitchAccount and Charge all call through it, so they must run after Init and
     * before onDestroy.
     */
    OperateCenter mOpeCenter;

    OperateCenterConfig mOpeConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the callback object name, then builds a config from the game key and debug flag, with
     * fixed orientation, logo and popup-position settings. setConfig is called before init, so the
     * SDK starts with this config.
     */
    public void Init(String objectName,String key,boolean isDebug)
    {
        Log.e(TAG,"init 4399 sdk step1");
        callBackName = objectName;


        mOpeCenter = OperateCenter.getInstance();
        mOpeConfig = new OperateCenterConfig.Builder(this)
                .setGameKey(key)
                .setDebugEnabled(isDebug)
                .setOrientation(0)
                .setSupportExcess(false)
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                .build();
        Log.e(TAG,"init 4399 sdk step2");

        mOpeCenter.setConfig(mOpeConfig);
        mOpeCenter.init(this, new OperateCenter.OnInitGloabListener() {
            /**
             * 初始化完成
             */
            @Override
            public void onInitFinished(boolean success, User user) {
                Log.d(TAG, "4399 init finish");
                // Sent whether success is true or false. The user argument is not forwarded. The
                // Unity-side method must be named exactly onInitFnished.
                UnityPlayer.UnitySendMessage(callBackName , "onInitFnished", "");
            }

            /**
             * 账号注销后回调
             */
            @Override
            public void onUserAccountLogout(boolean success) {
                Log.d(TAG, "4399 logout");
                UnityPlayer.UnitySendMessage(callBackName , "onUserAccountLogout", "");
            }

            /**
             * 切换账号完成后回调
             */
            public void onSwitchUserAccountFinished(boolean success, User user) {
                Log.d(TAG, "4399 switch user finished");
                UnityPlayer.UnitySendMessage(callBackName , "onSwitchUserAccountFinished", "");
            }
        });

        Log.e(TAG,"init 4399 sdk step3");


    }
    public  void Logout()
    {
        mOpeCenter.logout();
    }

    public  void SwitchAccount()
    {
        // The payload is uid and nick joined by a pipe: uid 123 and nick Ann give "123|Ann". Login
        // sends JSON instead, so Unity must parse the two callbacks differently.
        mOpeCenter.switchAccount(this,new OperateCenter.OnLoginFinishedListener() {
            /**
             * 登录完成回调
             * @param success  登录成功返回true
             * @param resultCode  登录错误码
             * @param user 登录用户信息
             */
            @Override
            public void onLoginFinished(boolean success, int resultCode, User user) {
                UnityPlayer.UnitySendMessage(callBackName , "onLoginFinished", user.getUid() + "|" + user.getNick());
            }
        });
    }

    public void Login()
    {
        mOpeCenter.login(this,new OperateCenter.OnLoginFinishedListener() {
            /**
             * 登录完成回调
             *
             * @param success    登录成功返回true
             * @param resultCode 登录错误码
             * @param user       登录用户信息
             */
            @Override
            public void onLoginFinished(boolean success, int resultCode, User user) {

                Log.d(TAG, "success:" + success + "resultcode:" + resultCode  + "user：" + user);
                // Only a successful login reaches Unity. On failure the result is only logged.
                if(success)
                {
                    // Builds {"userId":…,"nickName":…}. If put throws, the partly filled object is
                    // still sent.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("userId", user.getUid());
                        object.put("nickName", user.getNick());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage(callBackName , "onLoginFinished", object.toString());
                }
            }
        });
    }

    /**
     * productId, productName and price are handed to the SDK unchanged. The SDK's msg becomes the
     * payload, sent to onRechargeFinished on success and to onRechargeFail otherwise.
     */
    public void Charge(int productId,String productName,String price)
    {
        mOpeCenter.recharge(this, productId, productName, price, new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean success, int code, String msg) {
                if (success) {
                    //充值成功
                    UnityPlayer.UnitySendMessage(callBackName , "onRechargeFinished", msg);
                } else {
                    //充值失败
                    UnityPlayer.UnitySendMessage(callBackName  , "onRechargeFail", msg);
                }
            }
        });
    }

    /**
     * 销毁4399sdk
     */
    private void destroySDK() {
        // The guard turns a repeat call, or a call when Init never ran, into a no-op. Nulling the
        // field stops later use of the destroyed SDK through this activity.
        if (mOpeCenter != null) {
            mOpeCenter.destroy();
            mOpeCenter = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK is destroyed only after the superclass teardown has run.
        super.onDestroy();
        destroySDK();
    }


}
