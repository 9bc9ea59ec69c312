/*
 * Ignores AdParams; showAd needs setMediaListener first, as the placeholder calls the media
 * listener with no null check, and the reward comes after a fixed PLAY_MILLIS, not real video
 * playback.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Stand-in for the ad SDK's reward video (not the real ad service): a full-screen dark placeholder
 * that "plays" for PLAY_MILLIS; its close control may be tapped at any time.
 */
public class UnifiedVivoRewardVideoAd {
    static final long PLAY_MILLIS = 15000;

    private final UnifiedVivoRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().isInitSuccess()) {
            listener.onAdFailed(new VivoAdError(VivoAdError.NOT_INIT, "ad SDK not initialised"));
            return;
        }
        listener.onAdReady();
    }

    public void showAd(Activity activity) {
        Runnable played = () -> {
            mediaListener.onVideoCompletion();
            listener.onRewardVerify();
        };
        VivoNativeExpressView video = new VivoNativeExpressView(activity, 0xFF212121, () -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
        }, v -> listener.onAdClick(), v -> {
            handler.removeCallbacks(played);
            ViewGroup screen = (ViewGroup) v.getParent();
            ((ViewGroup) screen.getParent()).removeView(screen);
            listener.onAdClose();
        });
        activity.addContentView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.postDelayed(played, PLAY_MILLIS);
    }
}
