/*
 * Takes the native express ad through one sequence on a 1080x2340 dp mdpi screen. A load before
 * adInit adds nothing; a load after it adds a full-height container holding the ad in the centre;
 * loads while the ad shows are ignored; a close empties the container, and the next load fills it
 * again.
 */
package com.unity3d.player.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: the native express ad, as one flow, since App keeps its state in statics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2340dp-mdpi")
public class NativeTest {
    @Test
    public void nativeAdIsCentredAndCloseOrFailureFreesLoadCustom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);

        App.loadCustom(); // before adInit: the load fails
        assertEquals(0, content.getChildCount());

        App.adInit();
        App.loadCustom();
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        // The container spans the full 2340 px screen height, so the ad's margins are measured
        // from the screen's top.
        assertEquals(2340, container.getLayoutParams().height);
        View ad = container.getChildAt(0);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) ad.getLayoutParams();
        // Centred means equal margins on both sides: a 240 px left margin on 1080 px leaves 600 px
        // of width, and an 855 px top margin on 2340 px leaves 630 px of height.
        assertEquals(240, margins.leftMargin);
        assertEquals(855, margins.topMargin);

        App.loadCustom(); // shown: nothing happens
        assertSame(ad, container.getChildAt(0));

        // The close must remove the ad from the container, so that the next loadCustom no longer
        // counts the ad as shown.
        ad.findViewWithTag("close").performClick();
        assertEquals(0, container.getChildCount());
        App.loadCustom();
        assertEquals(1, container.getChildCount());
    }
}
