package com.vivo.ad.model;

/**
 * Stand-in for the vivo ad SDK's splash error (stubs/).
 */
public class AdError {
    private int code;
    private String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
