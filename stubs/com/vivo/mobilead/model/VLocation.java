package com.vivo.mobilead.model;

/** Stand-in for the ad SDK's location (not the real SDK). */
public class VLocation {
    public VLocation(double lng, double lat) {
    }
}
