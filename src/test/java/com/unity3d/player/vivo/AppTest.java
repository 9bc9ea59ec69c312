/*
 * Checks that the manifest makes App the application, that initPrivacy gives consent before it
 * asks for shortcuts and leaves a game-task callback registered, and that the exit dialog's
 * buttons either keep or end the game. Before each test a fresh activity goes into
 * UnityPlayer.currentActivity. The exit test turns System.exit into an exception, so the JVM
 * survives the confirm path.
 */
package com.unity3d.player.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 1, 6 and 7: the start, privacy and union setup, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void androidCreatesAppFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
    }

    @Test
    public void initPrivacyGivesConsentBeforeShortcutsAndRegistersTheTaskCallback() throws Exception {
        String printed = Stdout.capture(App::initPrivacy);

        // The shortcut status is a success only when consent came first; asking for shortcuts
        // before consent prints the no-privacy status.
        assertTrue(printed, printed.contains("status================: " + VivoUnionSDK.STATUS_SUCCESS));
        // VivoUnionSDK keeps the callback only in a private static field, so it is read by
        // reflection, and renaming that field breaks this test.
        Field taskCallback = VivoUnionSDK.class.getDeclaredField("gameTaskCallback");
        taskCallback.setAccessible(true);
        assertNotNull(taskCallback.get(null));
    }

    @Test
    public void exitDialogCancelKeepsTheGameAndConfirmEndsIt() {
        App.exitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String printed = Stdout.capture(() -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Dialog button handlers run through the dialog's message queue, so the main looper is
            // drained before the output is read.
            ShadowLooper.idleMainLooper();
        });
        assertTrue(printed, printed.contains("退出取消"));
        // Cancel must not kill the process. Robolectric only records a kill and does not carry it
        // out.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        App.exitGame();
        // The manager turns System.exit into an exception that carries the status. checkPermission
        // is emptied so that every other check passes, including the later reset to null.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Reached only if confirm returned without trying to exit.
            fail("confirm did not call System.exit");
        } catch (SecurityException expected) {
            assertEquals("System.exit(0)", expected.getMessage());
        } finally {
            // Reset in finally so that later tests run without the manager.
            System.setSecurityManager(null);
        }
        // Confirm must both record a kill and attempt exit with status 0. Because exit throws
        // here, a kill placed after the exit call would never be reached.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
