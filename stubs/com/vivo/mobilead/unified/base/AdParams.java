/*
 * Keeps only the refresh interval; position id and video policy are ignored.
 */
package com.vivo.mobilead.unified.base;

/** Stand-in for the ad SDK's ad parameters (not the real SDK). */
public class AdParams {
    private final int refreshIntervalSeconds;

    private AdParams(int refreshIntervalSeconds) {
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    public static class Builder {
        private int refreshIntervalSeconds;

        public Builder(String positionId) {
        }

        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public AdParams build() {
            return new AdParams(refreshIntervalSeconds);
        }
    }
}
