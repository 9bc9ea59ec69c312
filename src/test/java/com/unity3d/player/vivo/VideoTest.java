/*
 * Runs the reward video through four rounds and counts each callback. Before adInit nothing shows;
 * a close after the full play runs only success; an early close runs only fail; with null
 * callbacks a close still removes the video.
 */
package com.unity3d.player.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the reward video, as one flow, since App keeps its state in statics. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * The slots count success, fail, and then the success and fail of the load that must be
     * ignored, in that order.
     */
    private final int[] runs = new int[4];
    private View screen;

    @Test
    public void closeRunsSuccessAfterTheWholeVideoElseFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Searching the whole window finds the video's close control wherever the video view was
        // added.
        screen = activity.getWindow().getDecorView();
        UnityListenerCallback success = () -> runs[0]++;
        UnityListenerCallback fail = () -> runs[1]++;

        App.loadVideoAd(success, fail); // before adInit: the load fails, no callback runs
        // No video view means the window has no close control.
        assertNull(screen.findViewWithTag("close"));

        App.adInit();
        App.loadVideoAd(success, fail);
        App.loadVideoAd(() -> runs[2]++, () -> runs[3]++); // showing: ignored
        // Thirty seconds is enough for the video to play to its end before the close.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        close();
        // Success ran once, fail never, and the ignored load's callbacks never.
        assertArrayEquals(new int[] {1, 0, 0, 0}, runs);

        App.loadVideoAd(success, fail);
        // With no idle time, the close comes before the play ends.
        close(); // before the end
        assertArrayEquals(new int[] {1, 1, 0, 0}, runs);

        // With null callbacks, closing must not throw and must still take the video off the
        // screen.
        App.loadVideoAd(null, null);
        close();
        assertNull(screen.findViewWithTag("close"));
    }

    private void close() {
        screen.findViewWithTag("close").performClick();
    }
}
