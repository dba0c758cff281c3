/*
 * No ad is fetched, and the video load is the plain load. Each show opens a placeholder dialog and
 * calls onAdShow straight after, with onAdClose on dismiss. The video show adds only onVideoStart.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's interstitial ad, picture or video (stubs/): a plain dialog that
 * stays until the player closes it.
 */
public class UnifiedVivoInterstitialAd {
    private Activity activity;
    private UnifiedVivoInterstitialAdListener listener;
    private AdParams params;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        StandIn.load(params, listener);
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        show("插屏广告", Color.rgb(106, 27, 154));
    }

    public void showVideoAd(Activity activity) {
        show("插屏视频广告", Color.rgb(173, 20, 87));
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    private void show(String word, int color) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(StandIn.placeholder(activity, word, color, null));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClose();
            }
        });
        dialog.show();
        listener.onAdShow();
    }
}
