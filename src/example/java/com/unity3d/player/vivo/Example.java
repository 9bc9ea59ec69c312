/*
 * Drives App's static calls on a 1080x2340 dp mdpi screen and prints what each returns or shows. A
 * fresh activity goes into UnityPlayer.currentActivity first, so that every later call has a
 * screen to work on.
 */
package com.unity3d.player.vivo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Not a test: does Unity's part under Robolectric (Android creates App from the manifest) and calls
 * App's statics in the order a game does. Run with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2340dp-mdpi")
public class Example {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the first App call, as every test here also does.
        UnityPlayer.currentActivity = activity;
        System.out.println("App.getInstance(): " + App.getInstance());
        App.initPrivacy();
        App.adInit();
        System.out.println("checkSdkFinishInit(): " + App.checkSdkFinishInit());
        App.loadBanner();
        App.loadCustom();
        App.loadVideoAd(() -> System.out.println("Unity: success callback ran"),
                () -> System.out.println("Unity: fail callback ran"));
        // Twenty seconds of main-looper time passes the reward video's fifteen seconds of play, so
        // the video has ended before its close control is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20)); // the player watches the video
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content view is the view added most recently, here the full-screen
        // video; closing it after the whole play should run the success callback, as VideoTest
        // checks.
        content.getChildAt(content.getChildCount() - 1).findViewWithTag("close").performClick();
        App.exitGame();
        // exitGame only opens the dialog, and nothing presses its buttons here, so the process
        // keeps running.
        System.out.println("exit dialog showing: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
