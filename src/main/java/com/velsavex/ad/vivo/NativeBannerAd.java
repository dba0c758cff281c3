/*
 * Loads one vivo native express ad per loadNativeAd call and, when it is ready, puts its view into
 * a container from JNIHelper.bannerView that spans the width and is height pixels tall. The
 * listener keeps the owning VivoAd in step with the screen: a shown ad clears vivoAd.isBanner and
 * hides the default banner, a failed load sets isBanner and shows the default banner, and a close
 * sets isBanner and hides the container.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;

/**
 * One native ad pos id shown as a banner of the given height at the bottom of the activity, in
 * place of the default banner; index is its place in native_banner_pos_id.
 */
public class NativeBannerAd {
    private VivoAd vivoAd;
    private Activity activity;
    private String posId;
    private int height;
    private int index;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Null until the first onAdReady, so hideNativeAd before any ready ad does nothing.
     */
    private FrameLayout container;

    public NativeBannerAd(VivoAd vivoAd, Activity activity, String posId, int height, int index) {
        this.vivoAd = vivoAd;
        this.activity = activity;
        this.posId = posId;
        this.height = height;
        this.index = index;
    }

    public void loadNativeAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生banner index：" + index + "  id：" + posId);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, new AdParams.Builder(posId).build(),
                new UnifiedVivoNativeExpressAdListener() {
                    @Override
                    public void onAdReady(View view) {
                        // Made once per object; removeAllViews below swaps the previous ad view
                        // for the new one, so reloads never stack two ads in the container.
                        if (container == null) {
                            container = JNIHelper.bannerView(activity, ViewGroup.LayoutParams.MATCH_PARENT, height);
                        }
                        container.removeAllViews();
                        container.addView(view);
                        container.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        vivoAd.isBanner = true;
                        vivoAd._iAdListeners.sendEvent("原生Banner广告失败;广告id=" + posId + "errorMsg=" + vivoAdError.getMsg());
                        vivoAd.showDefaultBanner();
                    }

                    @Override
                    public void onAdShow() {
                        // The flags change on show, not on ready, so a ready ad that never shows
                        // leaves the default banner as it was.
                        vivoAd.isBanner = false;
                        vivoAd.hideDefaultBanner();
                        vivoAd._iAdListeners.sendEvent("原生banner广告成功展示");
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {
                        vivoAd.isBanner = true;
                        hideNativeAd();
                    }
                });
        nativeExpressAd.loadAd();
    }

    /**
     * Only hides the container; it stays attached, ready to be made visible by the next onAdReady.
     */
    public void hideNativeAd() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
