/*
 * Connects the program's IAd interface to the vivo union and ad SDKs. doApplication reads this
 * adapter's config and starts the SDKs, and init stores the Activity and listener that every later
 * call depends on. Each show method builds a fresh SDK ad object from a position id in local
 * config, starts loading it, and shows it from the onAdReady callback on the UI thread. Results go
 * back through _iAdListeners. Banners and interstitials are routed by config strings to native,
 * default or video variants, and a native request falls back to the default when no native slot
 * exists. The isBanner flag is shared by showBanner, both hideBanner methods and the default
 * banner listener, and it decides whether the next showBanner reloads.
 */
package com.velsavex.ad.vivo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ic.BaseLib;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.velsavex.Local.LocalTools;
import com.velsavex.Type.AdType;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Every UI path casts _app to Activity, so init must have received an Activity. Otherwise those
 * casts throw ClassCastException. Calls made before init also throw, because _app and
 * _iAdListeners are still null.
 */
public class VivoAd implements IAd {
    /**
     * Passed to JNIHelper.getAdConfig as the key for this adapter's config, and also used as the
     * Log tag in several methods.
     */
    private String name  = "VivoAd";
    /**
     * Stays null until doApplication runs. showSplash reads splash_pos_id from it, so it depends
     * on doApplication having run first.
     */
    private AdConfig adConfig = null;
    public Context _app = null;
    /**
     * Receives sendEvent, doComplete and doFail. Nearly every show method calls sendEvent before
     * anything else, so this must be set by init first.
     */
    public IAdListeners _iAdListeners = null;
    /**
     * isForceground and isProgressSwitch read this field directly, so both throw
     * NullPointerException before doApplication has created it.
     */
    private AppActivityLifecycleCallbacks appActivityLifecycleCallbacks;
    private long defaultVideoIsReadyTime = 0;
    private long interstitialVideoAdReadyTime = 0;
    private long adOverdueTime = 600;
    public int interstitialcount = 0;
    public int splash_interval_time = 60;

    public boolean preLoadAd = false;
    public boolean videostate = true;
    public boolean rewardVideoLoadShow = true;

    /**
     * A full-screen layer that initBannerContainerView creates on first use and adds on top of the
     * activity's content.
     */
    private RelativeLayout rootContainer;
    /**
     * Holds the default banner's view, aligned to the bottom. Hiding only sets it INVISIBLE, so
     * the same container is reused by every later showDefaultBanner.
     */
    private RelativeLayout bannerContainerView;
    public boolean isBannerShow = true;
    // true 表示需要重新加载 banner
    public boolean isBanner = true;
    public boolean isBannerClose = false;
    // 默认插屏失败时是否改用原生插屏
    public boolean fallbackToNativeInterstitial = false;

    private boolean interstitialVideoAdIsReady = false;
    public boolean insertVideoLoadShow = false;
    public boolean isExitGameFullScreen = false;
    public boolean insertVideoIsPlayIng = false;

    // 激励视频
    static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Replaced on each showUnifieInterstitialVideo. Its onAdReady shows through this field, so it
     * shows whichever instance the field holds when the runnable runs.
     */
    static UnifiedVivoInterstitialAd vivoInterstitialAd;
    // 默认 banner
    UnifiedVivoBannerAd mUnifiedVivoBannerAd;

    /**
     * showFloatIcon destroys and replaces this ad, and hideFloatIcon destroys it. Neither sets the
     * field back to null.
     */
    UnifiedVivoFloaticonAd unifiedVivoFloaticonAd = null;

    // 默认插屏
    UnifiedVivoInterstitialAd mVivoInterstialAd;
    // 原生插屏
    static List<NativeInterstitialAd> nativeInterstitialList;
    //原声banner 广告
    static List<NativeBannerAd> bannerList;

    /**
     * A scratch list that checkAndRequestPermissions clears and refills on each call. It is not
     * read anywhere else.
     */
    private  List<String> mNeedRequestPMSList = new ArrayList<String>();
    /**
     * Passed as the request code to requestPermissions.
     */
    public final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Holds the dialog returned by the latest showDialogYsxy. The agree button dismisses it
     * through this field.
     */
    private AlertDialog privacyDialog = null;
    private VivoSplashAd vivoSplashAd = null;

    /**
     * The order matters here. The config must be loaded before the SDKs are initialised with its
     * app_id and appSecret. The casts require the caller to pass the Application itself rather
     * than just any Context. The lifecycle callbacks are registered last.
     */
    @Override
    public void doApplication(Context applicationContext) {
        adConfig = JNIHelper.getAdConfig(name);
        Log.w(JNIHelper.getSdkConfig().adName, ">>>doApplication--->app_id：" + adConfig.app_id);
        VivoUnionSDK.initSdk(applicationContext, adConfig.app_id, false);
        VivoAdManager.getInstance().init((Application) applicationContext, adConfig.appSecret);
        BaseLib.init(applicationContext, "");
        VivoAdManager.getInstance().enableHotSplash((Application) applicationContext, adConfig.splash_pos_id, 1);
        // Created before registration so that the isForceground and isProgressSwitch getters have
        // an object to read once callbacks start arriving.
        appActivityLifecycleCallbacks = new AppActivityLifecycleCallbacks();
        ((Application) applicationContext).registerActivityLifecycleCallbacks(appActivityLifecycleCallbacks);
    }

    /**
     * Counts started activities to tell whether the app is in the foreground. Trace: starting A
     * takes the counter to 1, but the app was already flagged foreground, so the switch flag is
     * false. Stopping A takes the counter to 0 and clears foreground. Starting A again takes it to
     * 1 while in background, so both flags become true. Starting B takes it to 2 and clears the
     * switch flag.
     */
    private class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks{

        /** 是否在前台 */
        private boolean mIsForceground = true;
        /** 是否刚开启应用的一个界面 */
        private boolean mIsProgressSwitch = false;

        /**
         * Started minus stopped activities. BaseActivity instances whose needStatistics check
         * returns false are left out of the count.
         */
        private int mCounter = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A skipped BaseActivity changes neither the counter nor either flag. Its start and
            // stop checks pass true and false respectively.
            if (activity instanceof BaseActivity && !((BaseActivity)activity).needStatistics(true)) {
                return;
            }
            mCounter++;
            // Only the first counted start after going to the background marks a switch. Any other
            // counted start clears the flag, so it stays true only until the next counted start.
            if (!mIsForceground && mCounter == 1) {
                mIsForceground = true;
                mIsProgressSwitch = true;
            } else {
                mIsProgressSwitch = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity instanceof BaseActivity && !((BaseActivity)activity).needStatistics(false)) {
                return;
            }
            mCounter--;
            // Requiring mIsForceground keeps a repeated drop to zero from doing anything, and only
            // the last counted stop moves the app to the background.
            if (mIsForceground && mCounter == 0) {
                mIsForceground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }

    /**
     * Throws NullPointerException if doApplication has not created the callbacks object.
     */
    public boolean isForceground() {
        return appActivityLifecycleCallbacks.mIsForceground;
    }

    public boolean isProgressSwitch() {
        return appActivityLifecycleCallbacks.mIsProgressSwitch;
    }


    @Override
    public void doAttachBaseContext(Context applicationContext) {

    }

    /**
     * Returns true for every ad type, including null. The argument is never read.
     */
    public boolean checkAdIsOverdu(AdType.YzAdType adType) {
       return true;
    }

    /**
     * _app and _iAdListeners are assigned before checkAndRequestPermissions and showDialogYsxy,
     * which both depend on them. interstitialcount is reset on each init.
     */
    @Override
    public void init(Context activity, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners,
                     ILoginListeners iLoginListeners) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,">>>init:初始化VIVO");
        // Splash and R resolve within this package. The welcome layout is shown before any other
        // setup happens.
        Splash splash = new Splash(activity, R.layout.welcome_layout);
        splash.show(3000);
        _app = activity;
        interstitialcount = 0;
        _iAdListeners = iAdListeners;
        checkAndRequestPermissions();
        getVerifiedInfo();
        // The "ysxy" key is written as "true" immediately before showDialogYsxy checks for "true".
        // As a result, the privacy dialog is shown on every init.
        LocalTools.setLocalDataStr("ysxy","true");
        showDialogYsxy();
    }

    @Override
    public void login() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void share() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doRestart() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void showVideo() {
        _iAdListeners.sendEvent("调用视频广告");
        // A new reward ad object is built on every call and replaces the static field; each
        // listener shows the instance it belongs to, held in ad.
        final UnifiedVivoRewardVideoAd[] ad = new UnifiedVivoRewardVideoAd[1];
        // A one-element array, so the anonymous listeners can change the flag. It is new for each
        // call, so a completion from an earlier video never marks a later one as watched.
        final boolean[] completed = {false};
        // The reward position id comes from the local config key video_pos_id each time, so a
        // changed config takes effect on the next call.
        AdParams.Builder builder = new AdParams.Builder(JNIHelper.getLocalConfigStr("video_pos_id"));
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "zdxs"));

        //创建广告对象
        vivoRewardVideoAd = ad[0] = new UnifiedVivoRewardVideoAd((Activity) _app,
                builder.build(),
                new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdReady() {
                        // This event fires when the ad is ready, before showAd has run.
                        _iAdListeners.sendEvent("视频广告播放成功");

                        ((Activity) _app).runOnUiThread(new Runnable() {
                            public void run() {
                                // Posted to the UI thread. It uses ad[0], so it shows the instance
                                // this listener belongs to even if a later call has replaced the
                                // static field.
                                ad[0].showAd((Activity) _app);
                            }
                        });
                    }

                    @Override
                    public void onAdClose() {
                        // The reward is granted only through onVideoCompletion; closing before
                        // it reports failure.
                        if (!completed[0]) {
                            _iAdListeners.doFail("Video", "视频未播放完成,请看完视频！");
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        _iAdListeners.sendEvent("视频广告失败：" + error.getMsg());
                        _iAdListeners.doFail("Video", "视频播放失败！");
                    }

                    @Override
                    public void onAdClick() {
                    }
                });
        // Attached to the new instance before loadAd, so the completion and error callbacks of
        // this load reach the handlers below.
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {}

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                _iAdListeners.sendEvent("视频广告失败：" + vivoAdError.getMsg());
                _iAdListeners.doFail("Video", "视频播放失败！");
            }

            @Override
            public void onVideoCompletion() {
                // The flag is set before doComplete, so an onAdClose that arrives afterwards sees
                // it and does not report a failure.
                completed[0] = true;
                _iAdListeners.doComplete("Video");
            }
        });
        vivoRewardVideoAd.loadAd();
    }

    /**
     * Trace: a default banner is showing, so isBanner is false. If hidden_banner is true, the call
     * to hideBanner sets isBanner to true and the default banner is loaded again. If hidden_banner
     * is false, isBanner stays false and nothing loads unless native refresh applies. Any
     * exception is printed and the call ends.
     */
    @Override
    public void showBanner(String location) {
        _iAdListeners.sendEvent("调用Banner广告");
        try {

                hideBanner(location);
                String bannerType = JNIHelper.getLocalConfigStr("banner_first_ad");
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"isBanner :" + isBanner);
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"native :" + "native".equals(bannerType));
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"default :" + "default".equals(bannerType));
                // With isBanner true, "native" selects the first native slot. "default", null or
                // any other value loads the default banner.
                if (isBanner) {
                    if (bannerType != null && bannerType.equals("native")) {
                        // The height 90 is only logged by showNativeBannerAd. Index 0 is the first
                        // entry built by initNativeBanner.
                        showNativeBannerAd(90, 0);
                    }else if (bannerType != null &&  bannerType.equals("default"))
                    {
                        showDefaultBanner();
                    }else
                        showDefaultBanner();
                }else {
                    // When isBanner is false, a reload happens only when is_native_refresh is true
                    // and the banner type is "native". All other cases leave the current banner as
                    // it is.
                    if (JNIHelper.getLocalConfigBool("is_native_refresh") && bannerType != null && bannerType.equals("native")) {
                        Log.i(name, "showBanner:  ceshi4444");
                        showNativeBannerAd(90, 0);
                    }
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes by intersititial_first_ad. "native" takes the first native slot, falling back to the
     * default when there is none. "video" takes the unified interstitial video, which falls back
     * to the default on failure. Null or any other value loads the default interstitial with
     * intersititia_pos_id.
     */
    @Override
    public void showInterstitial() {
        isBannerShow = false;
        Log.i(name, "showInterstitial:  ceshi");
        // When no network is reported, setNetworkMethod is called and the ad request still goes
        // ahead.
        if (!JNIHelper.isNetworkAvailable())
        {
            JNIHelper.setNetworkMethod();
        }
        Log.i(name, "showInterstitial:  ceshi2222");
        _iAdListeners.sendEvent("调用插屏广告");
        // Permissions are re-checked on every interstitial request, so a permission denied at init
        // is asked for again here.
        checkAndRequestPermissions();
        try {
            String insertAdType = JNIHelper.getLocalConfigStr("intersititial_first_ad");
            if (insertAdType != null && insertAdType.equals("native")) {
                showNativeInterstitialAd(0);
            }  else if (insertAdType != null && insertAdType.equals("default")) {
                showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
            } else if (insertAdType != null && insertAdType.equals("video")) {
                showUnifieInterstitialVideo();
            } else
                showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Native: ShowInterstitial >>>> 调用插屏广告");
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"Native: ShowInterstitial >>>> 调用插屏广告" + JNIHelper.isNetworkAvailable());
    }

    /**
     * Acts only when the hidden_banner config flag is true. Otherwise isBanner is left alone and
     * nothing is hidden. The location is only logged.
     */
    @Override
    public void hideBanner(String location) {
        try {
            if (JNIHelper.getLocalConfigBool("hidden_banner")) {
                isBanner = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"hideBanner >>>> location11111=" + location);
                hideBanner();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"JS: 隐藏Banner广告 >>>> location222222=" + location);
    }

    /**
     * Uses the same unified interstitial video path as the "video" interstitial type, including
     * its fallback to the default interstitial.
     */
    @Override
    public void showFullScreenVideo() {
        try {
            _iAdListeners.sendEvent("调用插屏视频广告");
            showUnifieInterstitialVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Native: showFullScreenVideo >>>> 调用插屏视频广告 >>>>");
    }

    /**
     * Only writes a log line. No ad is requested.
     */
    @Override
    public void showNativeMoreGame() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"Native: showMoreGame >>>> 调用原生更多游戏");
    }

    /**
     * Opens a market details URI for a fixed package with ACTION_VIEW. If no app handles it,
     * startActivity throws ActivityNotFoundException.
     */
    @Override
    public void gotoYSIntent() {
        Uri uri = Uri.parse("market://details?id=" + "com.velsavex.hpryxscj.nearme.gamecenter");
        _app.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void gotoMiniGameIntent() {
        Uri uri =  Uri.parse("hap://game/" + "com.velsavex.hcxssfr.kyx.nearme.gamecenter");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        _app.startActivity(intent);
    }

    /**
     * The coordinates are final so the nested listener can pass them to showAd once the ad is
     * ready.
     */
    @Override
    public void showFloatIcon(final int floatx,final int floaty) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"showFloatIcon >>>> 调用浮窗广告   id:" + JNIHelper.getLocalConfigStr("native_float_win_pos_id"));
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous float icon is destroyed before being replaced, so at most one
                // instance created here stays live.
                if (unifiedVivoFloaticonAd != null)
                {
                    unifiedVivoFloaticonAd.destroy();
                }
                try {
                    // The position id is read from native_float_win_pos_id. Any exception while
                    // building or loading the ad is printed, and no icon is shown.
                    AdParams params = new AdParams.Builder(JNIHelper.getLocalConfigStr("native_float_win_pos_id")).build();
                    unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd((Activity) _app, params, new UnifiedVivoFloaticonListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdReady() {
                            ((Activity)_app).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows through the field, meaning the instance current when
                                    // this runnable runs.
                                    unifiedVivoFloaticonAd.showAd((Activity)_app,floatx,floaty);
                                }
                            });
                        }

                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {

                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onAdClick() {

                        }
                    });
                    unifiedVivoFloaticonAd.loadAd();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Destroys the icon on the UI thread but keeps the reference. A later showFloatIcon destroys
     * that reference once more before creating the new ad.
     */
    public void hideFloatIcon() {
        System.out.println("Native: hideFloatIcon >>>> 隐藏浮窗广告");
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unifiedVivoFloaticonAd != null)
                {
                    unifiedVivoFloaticonAd.destroy();
                }
            }
        });
    }

    /**
     * exit_ad 1 requests the full-screen video and 2 the interstitial. Any other value, a missing
     * key or a video already on screen requests nothing. The exit dialog from VivoUnionSDK is
     * shown in every case, and confirming it finishes the activity.
     */
    @Override
    public void gameExit() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,">>>>:点击游戏退出");
        _iAdListeners.sendEvent("游戏退出-显示");
        try {
            // Exceptions from the config reads or the ad calls are swallowed, so the exit dialog
            // below is still shown.
            if (!JNIHelper.localConfigIsNull("exit_ad")&& !insertVideoIsPlayIng) {
                switch (JNIHelper.getLocalConfigInt("exit_ad")) {
                    case 1:
                        showFullScreenVideo();
                        System.out.println("退出弹视频广告");
                        break;
                    case 2:
                        showInterstitial();
                        System.out.println("退出弹插屏广告");
                        break;
                    default:
                        break;
                }
            }
        }catch (Exception e){

        }

        VivoUnionSDK.exit((Activity) _app, new VivoExitCallback() {
            /**
             * 确认退出
             */
            @Override
            public void onExitConfirm() {
                ( (Activity)_app).finish();
            }
            /**
             * 取消退出
             */
            @Override
            public void onExitCancel() {
            }
        });
    }

    /**
     * The list is rebuilt from the JSON array native_intersititial_pos_id, and each position's
     * index goes to its ad object. A non-string element throws ClassCastException, which is
     * caught. The list then keeps only the entries added before it.
     */
    @Override
    public void initNativeInterstitial() {
        try {
            // The list is assigned before the config is read, so after this call it is never null,
            // even when the array is null or reading fails.
            nativeInterstitialList = new ArrayList<NativeInterstitialAd>();
            JSONArray nativeInterstitialPosIdArray = JNIHelper.getLocalConfigJSONArray("native_intersititial_pos_id");
            if (nativeInterstitialPosIdArray != null) {
                for (int i = 0; i < nativeInterstitialPosIdArray.length(); i++) {
                    NativeInterstitialAd nativeInterstitialAd = new NativeInterstitialAd(this, (Activity) _app, (String) nativeInterstitialPosIdArray.get(i),i);
                    nativeInterstitialList.add(nativeInterstitialAd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示原生插屏广告
     */
    public void showNativeInterstitialAd(final int index) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            public void run() {
                // Example: with two configured ids, indices 0 and 1 load natively. Index 2, or a
                // list that initNativeInterstitial never built, falls back to the default
                // interstitial.
                if (nativeInterstitialList != null && nativeInterstitialList.size() > index) {
                    nativeInterstitialList.get(index).loadNativeAd();
                } else {
                    _iAdListeners.sendEvent("原生插屏广告暂无数据");
                    try {
                        showInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 初始化原生banner数组
     */
    @Override
    public void initNativeBanner(){

        // The list is rebuilt from native_banner_pos_id. Each banner gets a height of 200 unless
        // banner_show_height is present in the config. As with the interstitials, a bad element
        // stops the loop but keeps the earlier entries.
        try {
            bannerList = new ArrayList<NativeBannerAd>();
            JSONArray array = JNIHelper.getLocalConfigJSONArray("native_banner_pos_id");
            int bannerShowHeight = 200;
            // isLocalConfigKey guards the read, so the 200 default stays in place when the key is
            // absent.
            if (JNIHelper.isLocalConfigKey("banner_show_height"))
                bannerShowHeight = JNIHelper.getLocalConfigInt("banner_show_height");
            if(array != null){
                for (int i = 0; i < array.length(); i++) {
                    NativeBannerAd bannerAd = new NativeBannerAd(this,(Activity) _app, (String) array.get(i), bannerShowHeight,i);
                    bannerList.add(bannerAd);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    // 原生 banner 广告
    public void showNativeBannerAd(final int height,final int index) {
        // height appears only in the log. index selects the list entry, and a missing list or
        // index falls back to the default banner.
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"showNativeBannerAd >>>>>>>>>>" + height);
        ((Activity) _app).runOnUiThread(new Runnable() {
            public void run() {
                if (bannerList != null && bannerList.size() > index) {
                    bannerList.get(index).loadNativeAd();
                } else {
                    _iAdListeners.sendEvent("原生Banner广告暂无数据");
                    showDefaultBanner();
                }
            }
        });
    }

    /**
     * 视频插屏广告展示
     */
    public void showUnifieInterstitialVideo() {
        // Builds the interstitial video from unified_intersititial_video_pos_id. onAdFailed and
        // onVideoError both fall back to the default interstitial. A failure while building is
        // printed, and nothing is shown.
        try {
            AdParams.Builder builder = new AdParams.Builder(JNIHelper.getLocalConfigStr("unified_intersititial_video_pos_id"));
            builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "zdxs"));
            vivoInterstitialAd = new UnifiedVivoInterstitialAd((Activity) _app,
                    new UnifiedVivoInterstitialAdListener() {
                        @Override
                        public void onAdShow() {
                            // This flag lets gameExit suppress the exit ad while the video is on
                            // screen. It is cleared on close and on a video error.
                            insertVideoIsPlayIng = true;
                        }

                        @Override
                        public void onAdReady() {

                            ((Activity) _app).runOnUiThread(new Runnable() {
                                public void run() {
                                    // Shows through the static field, so it shows the latest
                                    // instance created by this method.
                                    vivoInterstitialAd.showVideoAd((Activity) _app);
                                }
                            });
                        }

                        @Override
                        public void onAdClose() {
                            insertVideoIsPlayIng = false;
                        }

                        @Override
                        public void onAdFailed(VivoAdError error) {
                            try {
                                // Falls back to the default interstitial. Its own onAdFailed goes
                                // native only when fallbackToNativeInterstitial is set.
                                showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClick() {
                        }
                    }, builder.build());
            vivoInterstitialAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {}

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    insertVideoIsPlayIng = false;
                    try {
                        showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoCompletion() {
                }
            });
            vivoInterstitialAd.loadVideoAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Runs on the UI thread. It creates the container on first use, makes it visible, destroys the
     * previous banner, and loads a new one whose refresh interval comes from
     * default_banner_refresh_time.
     */
    public void showDefaultBanner(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"默认banner   banner_pos_id：" + JNIHelper.getLocalConfigStr("banner_pos_id"));
        ((Activity) _app).runOnUiThread(new Runnable() {
            public void run() {
                if (bannerContainerView == null) {
                    initBannerContainerView();
                }
                bannerContainerView.setVisibility(View.VISIBLE);
                try {
                    // adId is effectively final, so the failure callback can put it in its
                    // message.
                    String adId = JNIHelper.getLocalConfigStr("banner_pos_id");
                    AdParams.Builder builder = new AdParams.Builder(adId);
                    builder.setRefreshIntervalSeconds(JNIHelper.getLocalConfigInt("default_banner_refresh_time"));
                    // Destroying the old banner before creating the new one keeps a single default
                    // banner ad alive.
                    if (mUnifiedVivoBannerAd != null) {
                        mUnifiedVivoBannerAd.destroy();
                    }
                    mUnifiedVivoBannerAd = new UnifiedVivoBannerAd((Activity) _app,
                            builder.build(),
                            new UnifiedVivoBannerAdListener() {

                                @Override
                                public void onAdShow() {
                                    _iAdListeners.sendEvent("banner广告成功展示");
                                    isBanner = false;
                                }

                                @Override
                                public void onAdFailed(VivoAdError vivoAdError) {
                                    isBanner = true;
                                    _iAdListeners.sendEvent("默认Banner广告失败;广告id=" + adId + "errorMsg=" + vivoAdError.getMsg());
                                }

                                @Override
                                public void onAdReady(View view) {
                                    if (bannerContainerView != null) {
                                        // Clearing the container first keeps only the newest
                                        // banner view in it.
                                        bannerContainerView.removeAllViews();
                                        bannerContainerView.addView(view);
                                    }
                                }

                                @Override
                                public void onAdClose() {
                                    isBanner = true;
                                    // hideBanner("") goes through the hidden_banner check, so the
                                    // container is hidden here only when that flag is true.
                                    hideBanner("");
                                }

                                @Override
                                public void onAdClick() {
                                    isBanner = false;
                                }
                            });
                    mUnifiedVivoBannerAd.loadAd();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * addContentView places the layer over the existing content. showDefaultBanner calls this
     * method only while the container is null, so the layer is added once.
     */
    private void initBannerContainerView() {
        rootContainer = new RelativeLayout(_app);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((Activity) _app).addContentView(rootContainer, lp);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_BOTTOM together with CENTER_IN_PARENT places the banner at the bottom,
        // centred horizontally.
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerContainerView = new RelativeLayout(_app);
        bannerContainerView.setLayoutParams(bannerLayoutParams);
        rootContainer.addView(bannerContainerView);
    }

    /**
     * isBanner is set on the calling thread right away, so a showBanner that follows sees true
     * before the UI work runs. Every native banner is hidden, and the default container is made
     * invisible but stays attached.
     */
    public void hideBanner() {
        try {
            isBanner = true;

            ((Activity)_app).runOnUiThread(new Runnable() {
                public void run() {
                    if (bannerList != null) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            bannerList.get(i).hideNativeAd();
                        }
                    }
                    LogUtil.debug(JNIHelper.getSdkConfig().adName," 隐藏banner。。。。33333 ");
                    if (bannerContainerView != null && bannerContainerView.getChildCount() > 0) {
                        bannerContainerView.setVisibility(View.INVISIBLE);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides only the default container. isBanner and the native banners are left unchanged.
     */
    public void hideDefaultBanner(){
        ((Activity)_app).runOnUiThread(new Runnable() {
            public void run() {
                if (bannerContainerView != null && bannerContainerView.getChildCount() > 0) {
                    bannerContainerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Loads the default interstitial with intersititia_pos_id. The native interstitial path falls
     * back to this method when it has no slot.
     */
    public void showInterstitialAd() {
        showDefaultInterstitialAd(JNIHelper.getLocalConfigStr("intersititia_pos_id"));
    }

    /**
     * Builds and loads on the UI thread. onAdReady shows the ad 100 ms later through the field, so
     * it shows the instance current at that moment.
     */
    private void showDefaultInterstitialAd(final String adId) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"默认插屏ID  1====> " + adId);
        ((Activity) _app).runOnUiThread(new Runnable() {
            public void run() {
                AdParams.Builder builder = new AdParams.Builder(adId);
                mVivoInterstialAd = new UnifiedVivoInterstitialAd((Activity)_app,
                        new UnifiedVivoInterstitialAdListener() {
                            @Override
                            public void onAdShow() {
                                _iAdListeners.sendEvent("默认插屏广告展示成功");
                            }

                            @Override
                            public void onAdReady() {
                                try {
                                    // new Handler() binds to the Looper of the thread running this
                                    // callback. If that thread has no Looper, the constructor
                                    // throws, and the catch below hides that failure.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            mVivoInterstialAd.showAd();
                                        }
                                    }, 100);

                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdFailed(VivoAdError vivoAdError) {
                                // The event reports the position id and the SDK error code.
                                _iAdListeners.sendEvent("默认插屏广告失败;广告id=" + adId + "errorCode=" + vivoAdError.getCode());
                                // The fallback to a native interstitial happens only when
                                // fallbackToNativeInterstitial is true. It is false by default and
                                // is not set anywhere in this class.
                                if (fallbackToNativeInterstitial) {
                                    showNativeInterstitialAd(0);
                                }
                            }

                            @Override
                            public void onAdClick() {
                            }
                        }, builder.build());
                mVivoInterstialAd.loadAd();
            }
        });

    }
    /**
     * The list is built again on each call, from init and from each showInterstitial, so it
     * holds each missing permission once.
     */
    private void checkAndRequestPermissions() {
        mNeedRequestPMSList.clear();
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(_app, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.INTERNET);
        }
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.WRITE_CALENDAR);
        }
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(_app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // A request is made only when at least one permission is missing. For example, if phone
        // state and location are missing, an array of those two is requested with
        // REQUEST_PERMISSIONS_CODE.
        if (mNeedRequestPMSList.size() != 0) {
            String[] permissions=new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            // requestPermissions needs an Activity, so _app must be one here.
            android.support.v4.app.ActivityCompat.requestPermissions((Activity) _app, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * The dialog is shown only while the stored "ysxy" value equals "true". In the dialog, text5
     * opens WebActivity and leaves the dialog open, dialog_no finishes the activity, and
     * dialog_yes stores "true" and dismisses.
     */
    public void showDialogYsxy() {
        Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: " +LocalTools.getLocalDataStr( "ysxy").equals("true"));
        if (LocalTools.getLocalDataStr( "ysxy").equals("true")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_app);
            // The layout is inflated with a null parent, because builder.setView attaches it
            // later.
            View contentView = ((Activity)_app).getLayoutInflater().inflate(R.layout.ysxy_layout, null);

            TextView privacy = contentView.findViewById(R.id.text5);
            privacy.setClickable(true);
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(_app, WebActivity.class);
                    ((Activity)_app).startActivity(intent);
                    LocalTools.setLocalDataStr( "ysxy","true");
                    Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 查看隐私政策 ");
                }
            });

            TextView noText = contentView.findViewById(R.id.dialog_no);
            noText.setClickable(true);
            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the activity is the only result of declining. Nothing is stored.
                    Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 不同意隐私政策 退出游戏 ");
                    ((Activity)_app).finish();
                }
            });

            Button okButton = contentView.findViewById(R.id.dialog_yes);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // privacyDialog is assigned by builder.show() below, so it is already set by
                    // the time a user can tap.
                    if (privacyDialog != null) {
                        LocalTools.setLocalDataStr( "ysxy","true");
                        privacyDialog.dismiss();
                    }
                    Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 同意隐私政策继续游戏 ");
                }
            });
            builder.setView(contentView);
            // show() creates and displays the dialog, and the returned instance is stored for the
            // agree button.
            privacyDialog = builder.show();
        }
    }

    /**
     * Goes through the same "ysxy" check, so the dialog appears only while the stored value is
     * "true".
     */
    @Override
    public void showPrivacyAgreement() {
        showDialogYsxy();
    }

    private void getVerifiedInfo() {
    }

    /**
     * Needs adConfig from doApplication for splash_pos_id. The app title comes from
     * JNIHelper._appInfo.name, and a custom bottom view from R.layout.layout is added.
     */
    public void showSplash() {
        SplashAdParams.Builder builder = new SplashAdParams.Builder(adConfig.splash_pos_id);
        builder.setFetchTimeout(5000);
        builder.setSupportCustomView(true);
        builder.addCustomSplashBottomView(R.layout.layout);
        final String appName = JNIHelper._appInfo.name;

        builder.setAppTitle(appName);
        builder.setAppDesc("好玩的休闲游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", appName));
        builder.setSplashOrientation(1);
        vivoSplashAd = new VivoSplashAd((Activity)_app, new SplashAdListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName," 闪屏 onNoAD");
            }

            @Override
            public void onADPresent() {
                LogUtil.debug(JNIHelper.getSdkConfig().adName," 闪屏 onADPresent");
            }

            @Override
            public void onADClicked() {
                LogUtil.debug(JNIHelper.getSdkConfig().adName," 闪屏 onADClicked");
            }

            @Override
            public void onADDismissed() {
                LogUtil.debug(JNIHelper.getSdkConfig().adName," 闪屏 onADDismissed");
                // Closes through the field, which holds the splash ad created by the most recent
                // showSplash.
                vivoSplashAd.close();
            }
        }, builder.build());
        // Loading starts right after construction. The listener above only logs each splash event,
        // except dismissal, which also closes the ad.
        vivoSplashAd.loadAd();

    }



}
