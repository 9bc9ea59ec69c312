package com.vivo.mobilead.unified.base;

/** Stand-in for the ad SDK's error (not the real SDK): a code and a message. */
public class VivoAdError {
    public static final int INVALID_PARAMS = 402;
    public static final int NOT_INIT = 403;

    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg='" + msg + "'}";
    }
}
