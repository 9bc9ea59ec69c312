/*
 * Checks that adInit turns checkSdkFinishInit from false to true, and that a second adInit does
 * not initialise again.
 */
package com.unity3d.player.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: ad SDK init. */
@RunWith(RobolectricTestRunner.class)
public class AdInitTest {
    @Test
    public void adInitFinishesOnceAndASecondCallReturnsEarly() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(App.checkSdkFinishInit());

        String printed = Stdout.capture(() -> {
            App.adInit();
            App.adInit();
        });

        assertTrue(App.checkSdkFinishInit());
        // Splitting on the marker gives two pieces when it was printed once with a newline after
        // it; a second success report would give three. The printed text is the failure message.
        assertEquals(printed, 2, printed.split("成功回调").length);
    }
}
