/*
 * loadAd reports onAdReady at once, on the calling thread, with no network request; later
 * refreshes arrive on the main thread.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Stand-in for the ad SDK's banner ad (not the real ad service): a blue placeholder, a new one
 * each refresh interval until it is closed or destroyed.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::deliver;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().isInitSuccess()) {
            listener.onAdFailed(new VivoAdError(VivoAdError.NOT_INIT, "ad SDK not initialised"));
            return;
        }
        deliver();
    }

    private void deliver() {
        listener.onAdReady(new VivoNativeExpressView(activity, 0xFF1565C0, listener::onAdShow,
                v -> listener.onAdClick(), v -> {
                    ((View) v.getParent()).setVisibility(View.GONE);
                    destroy();
                    listener.onAdClose();
                }));
        if (params.getRefreshIntervalSeconds() > 0) {
            handler.postDelayed(refresh, params.getRefreshIntervalSeconds() * 1000L);
        }
    }

    public void destroy() {
        handler.removeCallbacks(refresh);
    }
}
