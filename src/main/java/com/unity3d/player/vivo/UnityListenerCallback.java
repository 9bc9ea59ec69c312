/*
 * App takes one of these for success and one for failure, and either may be null.
 */
package com.unity3d.player.vivo;

/**
 * Implemented on Unity's C# side (an AndroidJavaProxy); App calls it when a reward video closes.
 */
public interface UnityListenerCallback {
    void onReceiveScreenData();
}
