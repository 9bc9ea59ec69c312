/*
 * Holds the ad IDs and custom-controller values App reads, as string constants in a nested
 * interface, so each field is implicitly public, static and final.
 */
package com.unity3d.player.vivo;

public final class Constants {


    public interface DefaultConfigValue {
        String MEDIA_ID         = "YOUR_MEDIA_ID";
        String VIDEO_ID         = "YOUR_VIDEO_AD_ID";
        String NATIVE_ID        = "YOUR_NATIVE_AD_ID";
        String BANNER_ID        = "YOUR_BANNER_AD_ID";

        // CustomController
        String GET_OAID         = "dajdjakdjsadeueu";
        String GET_LOCATION_LNG = "568.35";
        String GET_LOCATION_LAT = "198.35";
    }

}
