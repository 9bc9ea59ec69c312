package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's UnityPlayer (not Unity): Unity sets the game's activity here. */
public class UnityPlayer {
    public static Activity currentActivity;
}
