package com.valvania.ssaen.googleplay.mi;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * The player view that the Xiaomi activity shows.
 */
public class CUnityPlayer extends UnityPlayer {
    public CUnityPlayer(Context context) {
        super(context);
    }
}
