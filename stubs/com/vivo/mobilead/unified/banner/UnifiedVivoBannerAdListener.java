package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's callbacks of this ad (stubs/); the others are shared.
 */
public interface UnifiedVivoBannerAdListener extends StandIn.Listener {
    void onAdReady(View view);
}
