/*
 * Carries both the Application hooks and the Activity lifecycle hooks but no ad requests, and its
 * init takes only the login listener. JobsTest expects statistics to follow ad for lifecycle calls
 * and to sit between pay and ad for Application callbacks.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * A statistics module, built by reflection from the game's Configs.json.
 */
public interface IStatistics {
    void doAttachBaseContext(Context applicationContext);

    void doApplication(Context applicationContext);

    void init(Context activity, ILoginListeners iLoginListeners);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();

    void doResume();

    void doStart();

    void doPause();

    void doStop();

    void doRestart();

    void doDestroy();

    void doNewIntent(Intent intent);
}
