package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/**
 * Stand-in for the vivo ad SDK's splash callbacks (stubs/).
 */
public interface SplashAdListener {
    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADDismissed();
}
