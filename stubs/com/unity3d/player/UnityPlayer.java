// Stand-in for the Unity engine's player view: a plain FrameLayout, and UnitySendMessage logs
// what the game would receive. The game's build brings the real one.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Logs one line, "object: method(message)", for the game object named. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + ": " + method + "(" + message + ")");
    }
}
