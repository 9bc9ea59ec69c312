package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the game-union SDK (not the real game-centre service): it records consent, answers
 * the shortcut status, keeps the game-task callback (no game-centre app here sends tasks) and shows
 * a plain exit dialog.
 */
public class VivoUnionSDK {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_NO_PRIVACY = -1;

    private static boolean privacyAgreed;
    private static GameTaskCallback gameTaskCallback;

    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }

    public static void setDynamicShortcuts(Activity activity, boolean enable, DynamicShortcutsCallback callback) {
        callback.onDynamicShortcutsStatus(privacyAgreed ? STATUS_SUCCESS : STATUS_NO_PRIVACY);
    }

    public static void registerGameTaskCallback(Activity activity, GameTaskCallback callback) {
        gameTaskCallback = callback;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
