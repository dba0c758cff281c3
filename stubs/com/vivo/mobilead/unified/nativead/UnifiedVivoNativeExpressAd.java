package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's native express ad (stubs/): hands over a plain native ad view,
 * shown once it is on screen.
 */
public class UnifiedVivoNativeExpressAd {
    private Activity activity;
    private AdParams params;
    private UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.loadView(activity, params, listener, "原生广告", Color.rgb(46, 125, 50));
    }
}
