/*
 * Drives the 4399 activity through each job it exposes by name, calling it reflectively as the
 * game's scripts do, and checks what the center logged and what was sent to the game object. Each
 * test starts from an activity that is launched and initialised with object "Game", key "key-1"
 * and debug on, so every expected sent list begins with "Game: onInitFnished()".
 */
package com.quanelix.android.googleplay.m4399;

import static com.zenbevio.udp.sdk.UnityHostExample.call;
import static com.zenbevio.udp.sdk.UnityHostExample.logged;
import static com.zenbevio.udp.sdk.UnityHostExample.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The 4399 jobs. */
@RunWith(RobolectricTestRunner.class)
public class M4399ActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launchAndInit() throws Exception {
        // setup() runs the activity through create, start and resume, so the Init call below
        // reaches a fully created activity.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        call(activity, "Init", "Game", "key-1", true);
    }

    @After
    public void dropTheSdk() {
        // destroy() clears the OperateCenter singleton, so the next test's getInstance() builds a
        // fresh one with no user and unpaid; it runs after each test's assertions, so its own
        // "destroy" line is never counted.
        OperateCenter.getInstance().destroy();
    }

    @Test
    public void initConfiguresTheSdkAndReportsInit() {
        assertEquals(Arrays.asList("init gameKey=key-1 debug=true"), logged(OperateCenter.TAG));
        assertEquals(Arrays.asList("Game: onInitFnished()"), sent());
    }

    @Test
    public void loginSendsTheUserOnlyOnSuccess() throws Exception {
        // No user is set yet, so this first Login sends nothing to the game; only the second call,
        // after setUser, appears in the expected list.
        call(activity, "Login");
        activity.mOpeCenter.setUser(new User("7", "Ann"));
        call(activity, "Login");
        assertEquals(Arrays.asList("Game: onInitFnished()",
                "Game: onLoginFinished({\"userId\":\"7\",\"nickName\":\"Ann\"})"), sent());
    }

    @Test
    public void switchAccountReportsTheSwitchThenTheNewUser() throws Exception {
        activity.mOpeCenter.setUser(new User("7", "Ann"));
        call(activity, "SwitchAccount");
        // Unlike Login's JSON, the switch reports the user as "uid|nick", here "7|Ann", after a
        // switch message with an empty body.
        assertEquals(Arrays.asList("Game: onInitFnished()", "Game: onSwitchUserAccountFinished()",
                "Game: onLoginFinished(7|Ann)"), sent());
    }

    @Test
    public void logoutReportsTheLogout() throws Exception {
        call(activity, "Logout");
        assertEquals(Arrays.asList("Game: onInitFnished()", "Game: onUserAccountLogout()"), sent());
    }

    @Test
    public void chargeSendsTheSdkMessageAsFinishedOrFail() throws Exception {
        call(activity, "Charge", 3, "Gems", "6.00");
        activity.mOpeCenter.setPaid(true);
        call(activity, "Charge", 3, "Gems", "6.00");
        // The message is the center's own text, built from the paid flag, name, id and price, e.g.
        // "unpaid Gems (3) for 6.00".
        assertEquals(Arrays.asList("Game: onInitFnished()", "Game: onRechargeFail(unpaid Gems (3) for 6.00)",
                "Game: onRechargeFinished(paid Gems (3) for 6.00)"), sent());
    }

    @Test
    public void destroyDropsTheSdkOnce() {
        controller.pause().stop().destroy();
        assertNull(activity.mOpeCenter);
        // A second onDestroy after mOpeCenter went null must not log another "destroy", so exactly
        // one appears.
        activity.onDestroy();
        assertEquals(Arrays.asList("init gameKey=key-1 debug=true", "destroy"), logged(OperateCenter.TAG));
    }
}
