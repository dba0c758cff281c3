package com.vivo.mobilead.unified.banner;

import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's callbacks of this ad (stubs/), shared with the other ads.
 */
public interface UnifiedVivoBannerAdListener extends StandIn.ViewListener {
}
