package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the ad SDK's manager (not the real ad service): init succeeds when the config has a
 * media id, and the stand-in ads refuse to load until it has.
 */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private boolean initSuccess;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps no privacy state. */
    public void setAgreePrivacyStrategy(boolean agree) {
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        if (TextUtils.isEmpty(config.getMediaId())) {
            callback.failed(new VivoAdError(VivoAdError.INVALID_PARAMS, "media id is empty"));
            return;
        }
        initSuccess = true;
        callback.suceess();
    }

    /** Used by the stand-in ads alone. */
    public boolean isInitSuccess() {
        return initSuccess;
    }
}
