package com.vivo.mobilead.manager;

import android.app.Application;

/**
 * Stand-in for the vivo ad SDK's manager (stubs/): init and hot splash do nothing here.
 */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
    }

    public void enableHotSplash(Application application, String posId, int orientation) {
    }
}
