/*
 * Takes the banner through one sequence on a 1080x2340 dp mdpi screen. A load before adInit adds
 * nothing; a load after it adds a container that holds the ad near the bottom; loads while the ad
 * shows are ignored; the timed refresh swaps the view in place; after a close, a load shows a new
 * banner in the same container.
 */
package com.unity3d.player.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: the banner ad, as one flow, since App keeps its banner state in statics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2340dp-mdpi")
public class BannerTest {
    @Test
    public void bannerShowsAtTheBottomAndLoadsAgainOnlyAfterAFailureOrClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);

        App.loadBanner(); // before adInit: the load fails
        assertEquals(0, content.getChildCount());

        App.adInit();
        App.loadBanner();
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        View banner = container.getChildAt(0);
        // At mdpi one dp is one pixel, so a top margin of 2170 leaves 170 px between the banner's
        // top and the 2340 px screen bottom.
        assertEquals(2170, ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).topMargin);

        App.loadBanner(); // shown: nothing happens
        assertSame(banner, container.getChildAt(0));

        // Thirty seconds allows at least one refresh. The new view must replace the old one, not
        // sit beside it, so the container keeps exactly one child.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30)); // the SDK refreshes it
        assertEquals(1, container.getChildCount());
        View refreshed = container.getChildAt(0);
        assertNotSame(banner, refreshed);

        // After a close, the next load must reuse the same container rather than add a second one,
        // and the container must be visible again even if closing hid it.
        refreshed.findViewWithTag("close").performClick();
        App.loadBanner();
        assertEquals(1, content.getChildCount());
        assertEquals(1, container.getChildCount());
        assertNotSame(refreshed, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }
}
