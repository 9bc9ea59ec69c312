package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the ad SDK's init callback (not the real SDK). */
public interface VInitCallback {
    void suceess();

    void failed(VivoAdError vivoAdError);
}
