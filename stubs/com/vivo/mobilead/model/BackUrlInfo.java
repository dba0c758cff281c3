package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK's back link (stubs/): nothing opens it here.
 */
public class BackUrlInfo {

    public BackUrlInfo(String url, String btnName) {
    }
}
