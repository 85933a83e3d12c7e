/*
 * Runs every Xiaomi job against both games' activities, calling each by name and checking what the
 * SDK logged, which view the activity shows and what reached the game object. Each test starts
 * from an activity launched and initialised with object "Game"; unlike 4399, that Init sends
 * nothing to the game, so the expected lists hold only the job's own replies.
 */
package com.quanelix.android.googleplay.mi;

import static com.zenbevio.udp.sdk.UnityHostExample.call;
import static com.zenbevio.udp.sdk.UnityHostExample.logged;
import static com.zenbevio.udp.sdk.UnityHostExample.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Xiaomi jobs, run on both games' activities. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class XiaomiActivityTest {
    /**
     * matches() needs the whole line, so only one-unit orders of "gem" for "player 7" count; the
     * order id is captured as a run without spaces, and cpUserInfo can come last even though its
     * value holds a space.
     */
    private static final Pattern ORDER =
            Pattern.compile("miUniPay productCode=gem count=1 cpOrderId=(\\S+) cpUserInfo=player 7");

    /**
     * Each Object[] becomes one constructor call, so every test runs once per activity class;
     * "{0}" names each run after that class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> activities() {
        return Arrays.asList(new Object[][] {
                {AppActivity.class}, {com.valvania.ssaen.googleplay.mi.AppActivity.class}});
    }

    private final Class<? extends Activity> activityClass;
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private MiCommplatform sdk;

    public XiaomiActivityTest(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Before
    public void launch() throws Exception {
        controller = Robolectric.buildActivity(activityClass).setup();
        activity = controller.get();
        // Read after setup, because MiCommplatform.Init makes a new instance at each launch; this
        // one starts with no account, pay code -1, exit code 10001 and verification off.
        sdk = MiCommplatform.getInstance();
        call(activity, "Init", "Game");
    }

    @Test
    public void launchStartsTheSdkShowsThePlayerAndRegisters() {
        assertEquals(Arrays.asList("Init appId=YOUR_MI_APP_ID", "onMainActivityCreate " + activity),
                logged(MiCommplatform.TAG));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Each activity must show its own package's CUnityPlayer as the first child of the content
        // view, not the base UnityPlayer.
        assertEquals(activityClass.getPackage().getName() + ".CUnityPlayer",
                content.getChildAt(0).getClass().getName());
    }

    @Test
    public void callbacksGoToTheObjectThatInitNamedLast() throws Exception {
        call(activity, "Init", "Menu");
        // The default exit code 10001 makes Logout report, and only "Menu" receives it, so the
        // second Init replaced the target object.
        call(activity, "Logout");
        assertEquals(Arrays.asList("Menu: onUserAccountLogout(10001)"), sent());
    }

    @Test
    public void loginSendsTheAccountOnCodeZeroElseTheCode() throws Exception {
        call(activity, "Login");
        sdk.setAccount(new MiAccountInfo("7", "Ann", "s-1"));
        call(activity, "Login");
        // With no account the SDK answers -1 and the game gets onLoginFail(-1); with one it gets
        // nickName, uid and session as JSON, in that order.
        assertEquals(Arrays.asList("Game: onLoginFail(-1)",
                "Game: onLoginFinished({\"nickName\":\"Ann\",\"uid\":\"7\",\"session\":\"s-1\"})"), sent());
    }

    @Test
    public void logoutReportsExitCode10001Only() throws Exception {
        sdk.setExitCode(0);
        // Exit code 0 sends nothing; only 10001 reaches the game.
        call(activity, "Logout");
        sdk.setExitCode(10001);
        call(activity, "Logout");
        assertEquals(Arrays.asList("Game: onUserAccountLogout(10001)"), sent());
    }

    @Test
    public void chargeSendsCancelFinishedOrFailWithTheCode() throws Exception {
        call(activity, "Charge", "gem", "player 7");
        // Order matters: the first Charge uses the default -1 and fails, then -18004 and -12 both
        // give onRechargeCancel, and 0 gives onRechargeFinished.
        for (int code : new int[] {-18004, -12, 0}) {
            sdk.setPayCode(code);
            call(activity, "Charge", "gem", "player 7");
        }
        assertEquals(Arrays.asList("Game: onRechargeFail(-1)", "Game: onRechargeCancel(-18004)",
                "Game: onRechargeCancel(-12)", "Game: onRechargeFinished(0)"), sent());
    }

    @Test
    public void eachChargeOrdersOneUnitUnderAFreshOrderId() throws Exception {
        call(activity, "Charge", "gem", "player 7");
        call(activity, "Charge", "gem", "player 7");
        List<String> orderIds = new ArrayList<>();
        // Only the two miUniPay lines match; the Init and onMainActivityCreate lines are skipped.
        for (String line : logged(MiCommplatform.TAG)) {
            Matcher order = ORDER.matcher(line);
            if (order.matches()) {
                orderIds.add(order.group(1));
            }
        }
        assertEquals(2, orderIds.size());
        assertNotEquals(orderIds.get(0), orderIds.get(1));
    }

    @Test
    public void showVerifyToastsTheOutcomeAndSendsNothing() throws Exception {
        call(activity, "showVerify");
        // The toast text differs between the unverified and verified answers, and neither answer
        // sends a message to the game.
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
        sdk.setVerified(true);
        call(activity, "showVerify");
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void destroyTearsTheSdkDown() {
        controller.pause().stop().destroy();
        // The SDK logs the activity it registered at create, so this line shows the same activity
        // was registered and then released; contains() ignores the earlier lines.
        assertTrue(logged(MiCommplatform.TAG).contains("onMainActivityDestory " + activity));
    }
}
