/*
 * Only Application-level hooks plus init, with no Activity lifecycle methods, unlike IAd and
 * IStatistics; JobsTest expects pay modules first for configuration and memory callbacks.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A pay module, built by reflection from the game's Configs.json.
 */
public interface IPay {
    void doAttachBaseContext(Context applicationContext);

    void doApplication(Context applicationContext);

    void init(Context activity, IPayListeners iPayListeners, ILoginListeners iLoginListeners, IShareListeners iShareListeners);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();
}
