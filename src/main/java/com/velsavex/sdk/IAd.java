/*
 * Splits into Application hooks (attach, onCreate, configuration, memory, terminate), init with
 * the game's pay, ad, share and login listeners, Activity lifecycle hooks, and requests for ads,
 * login, share, exit and the privacy agreement. JobsTest checks that JNIHelper forwards the
 * lifecycle hooks and login to ad modules.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * An ad module, built by reflection from Configs.json; JNIHelper forwards the game's calls to it.
 */
public interface IAd {
    void doAttachBaseContext(Context applicationContext);

    void doApplication(Context applicationContext);

    /**
     * activity is the game's Activity as a Context; the listener order differs from IPay.init and
     * IShare.init.
     */
    void init(Context activity, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners,
              ILoginListeners iLoginListeners);

    void login();

    void loginOut();

    void share();

    void doResume();

    void doStart();

    void doPause();

    void doStop();

    void doOnTrimMemory();

    void doRestart();

    void doDestroy();

    void doOnLowMemory();

    void doOnTerminate();

    void doOnConfigurationChanged(Configuration newConfig);

    void doNewIntent(Intent intent);

    void showVideo();

    void showBanner(String location);

    void showInterstitial();

    void hideBanner(String location);

    void showFullScreenVideo();

    void showNativeMoreGame();

    void gotoYSIntent();

    void gotoMiniGameIntent();

    void showFloatIcon(int x, int y);

    void gameExit();

    void initNativeInterstitial();

    void initNativeBanner();

    void showPrivacyAgreement();
}
