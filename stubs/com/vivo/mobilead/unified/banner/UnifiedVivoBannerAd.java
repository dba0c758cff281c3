package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's banner ad (stubs/): hands over a plain banner view, shown once
 * it is on screen.
 */
public class UnifiedVivoBannerAd {
    private Activity activity;
    private AdParams params;
    private UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.loadView(activity, params, listener, "Banner广告", Color.rgb(21, 101, 192));
    }

    /**
     * The stand-in banner loads once and never refreshes, so there is nothing to stop.
     */
    public void destroy() {
    }
}
