package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's callbacks of this ad (stubs/), shared with the other ads.
 */
public interface UnifiedVivoInterstitialAdListener extends StandIn.ReadyListener {
}
