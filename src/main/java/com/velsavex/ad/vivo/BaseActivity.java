package com.velsavex.ad.vivo;

import android.app.Activity;

/**
 * An activity of this module. VivoAd's foreground tracking asks needStatistics on each start
 * (true) and stop (false) whether to count it.
 */
public class BaseActivity extends Activity {

    /**
     * Every subclass counts on both start and stop unless it overrides this.
     */
    public boolean needStatistics(boolean isStart) {
        return true;
    }
}
