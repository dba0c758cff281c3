/*
 * No icon is fetched. loadAd reports ready unless the pos id is empty. showAd removes any earlier
 * icon, places a fixed 120-pixel placeholder at margins x, y and calls onAdShow at once.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's float icon ad (stubs/): a plain icon placed at x, y over the
 * activity, removed by destroy.
 */
public class UnifiedVivoFloaticonAd {
    static final int ICON_SIZE = 120;
    private Activity activity;
    private AdParams params;
    private UnifiedVivoFloaticonListener listener;
    private View iconView;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(params, listener);
    }

    public void showAd(Activity activity, int x, int y) {
        destroy();
        iconView = StandIn.placeholder(activity, "浮标", Color.rgb(239, 108, 0), null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ICON_SIZE, ICON_SIZE, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = x;
        lp.topMargin = y;
        activity.addContentView(iconView, lp);
        listener.onAdShow();
    }

    public void destroy() {
        if (iconView != null && iconView.getParent() != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
        iconView = null;
    }
}
