/*
 * No splash ad is fetched. On the main looper, an empty pos id gives onNoAD. Any other id adds the
 * title text and inflated bottom view over the activity, calls onADPresent, and calls
 * onADDismissed SHOW_MILLIS later without removing anything. Only close removes the view.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.StandIn;

/**
 * Stand-in for the vivo ad SDK's splash ad (stubs/): a plain screen with the app's title and the
 * given bottom view, presented over the activity and dismissed after a few seconds.
 */
public class VivoSplashAd {
    static final long SHOW_MILLIS = 3000;
    private Activity activity;
    private SplashAdListener listener;
    private SplashAdParams params;
    private LinearLayout splashView;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasPosId(params.positionId)) {
                    listener.onNoAD(new AdError(StandIn.NO_POS_ID, "广告位ID为空"));
                    return;
                }
                splashView = new LinearLayout(activity);
                splashView.setOrientation(LinearLayout.VERTICAL);
                TextView ad = StandIn.placeholder(activity, params.appTitle + "\n" + params.appDesc, Color.rgb(55, 71, 79), null);
                splashView.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                if (params.bottomViewId != 0) {
                    activity.getLayoutInflater().inflate(params.bottomViewId, splashView, true);
                }
                activity.addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                StandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    public void close() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
