/*
 * Gives the tests three helpers, a reflective call by method name, the log lines under a tag, and
 * the messages that reached the game, and also plays a whole session on each activity, printing
 * what the game received. The helpers read Robolectric's ShadowLog, where the SDKs and
 * UnityPlayer.UnitySendMessage write their lines.
 */
package com.zenbevio.udp.sdk;

import android.app.Activity;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part, with Robolectric as Android: launches each activity, calls it by name as the
 * game's scripts do, finishes it and prints what reached the game. Run by
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /** Calls a public method by name and argument count, as the game's AndroidJavaObject.Call does. */
    public static void call(Object target, String method, Object... args) throws Exception {
        // getMethods() includes inherited public methods and has no fixed order, so with two
        // overloads of the same arity either may run; argument types are not compared, and invoke
        // unboxes Integer and Boolean for int and boolean parameters, e.g. Charge(3, "Gems",
        // "6.00").
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(target, args);
                return;
            }
        }
        // Reached only when no public method has that name and argument count; an exception thrown
        // inside the target comes out of invoke wrapped instead.
        throw new NoSuchMethodException(method);
    }

    /** The lines logged under the tag, in order. */
    public static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message is kept; tag, level and throwable are dropped.
            lines.add(item.msg);
        }
        return lines;
    }

    /** What reached the game, each as "object: method(message)". */
    public static List<String> sent() {
        return logged(UnityPlayer.TAG);
    }

    @Test
    public void run() throws Exception {
        // All three sessions share one test, so print clears the log after each to keep their
        // printouts apart.
        playXiaomi(com.quanelix.android.googleplay.mi.AppActivity.class);
        playXiaomi(com.valvania.ssaen.googleplay.mi.AppActivity.class);
        play4399();
    }

    private void playXiaomi(Class<? extends Activity> activityClass) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass).setup();
        Activity activity = controller.get();
        call(activity, "Init", "GameManager");
        // Set after setup, because Init during launch makes a new SDK instance that would drop an
        // earlier account.
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("10086", "Player", "session-1"));
        call(activity, "Login");
        call(activity, "Charge", "gem_pack", "player 10086");
        call(activity, "showVerify");
        // The exit code defaults to 10001, so this Logout reports to the game.
        call(activity, "Logout");
        controller.pause().stop().destroy();
        print(activityClass, "toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void play4399() throws Exception {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(com.quanelix.android.googleplay.m4399.AppActivity.class).setup();
        Activity activity = controller.get();
        call(activity, "Init", "GameManager", "GAME_KEY", true);
        // Set before Login so it succeeds; Charge then stays unpaid and reports failure.
        OperateCenter.getInstance().setUser(new User("4399", "Player"));
        call(activity, "Login");
        call(activity, "Charge", 1, "gem_pack", "6.00");
        call(activity, "SwitchAccount");
        call(activity, "Logout");
        controller.pause().stop().destroy();
        print(activity.getClass(), null);
    }

    private void print(Class<?> activityClass, String note) {
        System.out.println(activityClass.getName());
        for (String message : sent()) {
            System.out.println("  to the game  " + message);
        }
        if (note != null) {
            System.out.println("  " + note);
        }
        ShadowLog.clear();
    }
}
