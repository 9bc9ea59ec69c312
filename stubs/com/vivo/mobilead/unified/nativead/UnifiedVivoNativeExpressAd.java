/*
 * Ignores its AdParams, and loadAd hands the placeholder to onAdReady at once, on the calling
 * thread.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the ad SDK's native express ad (not the real ad service): a green placeholder. */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().isInitSuccess()) {
            listener.onAdFailed(new VivoAdError(VivoAdError.NOT_INIT, "ad SDK not initialised"));
            return;
        }
        VivoNativeExpressView[] view = new VivoNativeExpressView[1];
        view[0] = new VivoNativeExpressView(activity, 0xFF2E7D32, () -> listener.onAdShow(view[0]),
                v -> listener.onAdClick(view[0]), v -> listener.onAdClose(view[0]));
        listener.onAdReady(view[0]);
    }
}
