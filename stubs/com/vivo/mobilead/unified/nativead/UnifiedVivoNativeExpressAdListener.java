package com.vivo.mobilead.unified.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's callbacks of this ad (stubs/); the others are shared.
 */
public interface UnifiedVivoNativeExpressAdListener extends StandIn.Listener {
    void onAdReady(View view);
}
