package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's callbacks of this ad (stubs/), shared with the other ads.
 */
public interface UnifiedVivoFloaticonListener extends StandIn.ReadyListener {
}
