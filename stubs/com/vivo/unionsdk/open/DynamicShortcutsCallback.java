package com.vivo.unionsdk.open;

/** Stand-in for the game-union SDK's shortcut callback (not the real SDK). */
public interface DynamicShortcutsCallback {
    void onDynamicShortcutsStatus(int status);
}
