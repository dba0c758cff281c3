/*
 * Each loadNativeAd call builds a new vivo native express ad for posId and starts its load; when
 * the view is ready it goes into a fresh Dialog that is shown at once, and the ad's close callback
 * dismisses that dialog. Failures and shows are both reported through
 * vivoAd._iAdListeners.sendEvent, the failure text carrying posId and the SDK's message.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;

/**
 * One native ad pos id shown as an interstitial; index is its place in native_intersititial_pos_id.
 * A failed load falls back to the default interstitial.
 */
public class NativeInterstitialAd {
    private VivoAd vivoAd;
    private Activity activity;
    private String posId;
    private int index;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Set only in onAdReady; the null check in onAdClose covers a close that arrives before any
     * view was ready.
     */
    private Dialog dialog;

    public NativeInterstitialAd(VivoAd vivoAd, Activity activity, String posId, int index) {
        this.vivoAd = vivoAd;
        this.activity = activity;
        this.posId = posId;
        this.index = index;
    }

    public void loadNativeAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生插屏 index：" + index + "  id：" + posId);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, new AdParams.Builder(posId).build(),
                new UnifiedVivoNativeExpressAdListener() {
                    @Override
                    public void onAdReady(View view) {
                        // A new Dialog for every ready ad, so the field always names the latest
                        // one.
                        dialog = new Dialog(activity);
                        dialog.setContentView(view);
                        dialog.show();
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        vivoAd._iAdListeners.sendEvent("原生插屏广告失败;广告id=" + posId + "errorMsg=" + vivoAdError.getMsg());
                        // The failure event is sent before the fallback starts, so the game sees
                        // it first.
                        vivoAd.showInterstitialAd();
                    }

                    @Override
                    public void onAdShow() {
                        vivoAd._iAdListeners.sendEvent("原生插屏广告展示成功");
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        nativeExpressAd.loadAd();
    }
}
