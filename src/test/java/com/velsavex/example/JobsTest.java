/*
 * Each test starts from GameTest's fresh game, calls one public JNIHelper or VivoAd entry point,
 * and checks its effect through the lines ExampleActivity records, views found by their text,
 * Robolectric shadows of system services, or the next started activity. Timing-bound tests advance
 * the main looper by fixed milliseconds, 3000 for the splash. The module-order test puts recording
 * proxies into JNIHelper's private maps and takes them out again afterwards.
 */
package com.velsavex.example;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsavex.ad.vivo.R;
import com.velsavex.ad.vivo.WebActivity;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IPay;
import com.velsavex.sdk.IStatistics;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of JOBS.md, each started as the game starts it.
 */
public class JobsTest extends GameTest {

    @Test
    public void startUpBuildsAndInitialisesVivoAd() {
        // adName picks VivoAd, whose entry sits in the ad list only; getStatisticsConfig and
        // getShareConfig return null for a name they lack.
        assertEquals("VivoAd", JNIHelper.getSdkConfig().adName);
        assertEquals("com.velsavex.ad.vivo.VivoAd", JNIHelper.getAdConfig("VivoAd").path);
        assertNull(JNIHelper.getStatisticsConfig("VivoAd"));
        assertNull(JNIHelper.getShareConfig("VivoAd"));
        // isForceground is already true after setup has started and resumed the activity.
        assertTrue(vivoAd().isForceground());
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, JNIHelper.width());
        assertEquals(dm.heightPixels, JNIHelper.height());
        // Pos ids read at start-up are readable as strings through the local config.
        assertEquals("video0001", JNIHelper.getLocalConfigStr("video_pos_id"));
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The start-up splash, found by the app name, is up at once and gone after 3000 ms of
        // looper time.
        assertNotNull(find(activity.getString(R.string.app_name)));
        idleFor(3000);
        assertNull(find(activity.getString(R.string.app_name)));
    }

    @Test
    public void privacyLinkOpensThePrivacyPage() {
        JNIHelper.showPrivacyAgreement();
        idle();
        // text5 in the privacy dialog starts WebActivity; Robolectric only records the intent, so
        // the activity is built from it by hand.
        latestDialog().findViewById(R.id.text5).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void localConfigMergesForScripts() throws Exception {
        // getLocalConfig is JSON text; setLocalConfig merges new keys in and keeps the rest, so
        // banner_pos_id survives adding mutual.
        assertEquals("banner0001", new JSONObject(JNIHelper.getLocalConfig()).getString("banner_pos_id"));
        JNIHelper.setLocalConfig("{\"mutual\":\"mini\"}");
        assertEquals("mini", JNIHelper.getLocalConfigStr("mutual"));
        assertEquals("banner0001", JNIHelper.getLocalConfigStr("banner_pos_id"));
        assertEquals(30, JNIHelper.getLocalConfigInt("default_banner_refresh_time"));
    }

    @Test
    public void rewardVideoCompletes() {
        // Under Robolectric the default video completes within one looper run, and the failure
        // line must be absent.
        JNIHelper.showVideo();
        idle();
        assertTrue(saw("sendEvent: 调用视频广告"));
        assertTrue(saw("doComplete: Video"));
        assertFalse(saw("doFail: Video 视频未播放完成,请看完视频！"));
    }

    @Test
    public void interstitialShowsTheDefaultAd() {
        JNIHelper.showInterstitial();
        idle();
        // The extra 100 ms covers a short delayed show before the dialog is checked.
        idleFor(100);
        assertTrue(saw("sendEvent: 默认插屏广告展示成功"));
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void fullScreenVideoShowsTheInterstitialVideo() {
        JNIHelper.showFullScreenVideo();
        idle();
        assertTrue(saw("sendEvent: 调用插屏视频广告"));
        // showFullScreenVideo plays the interstitial video, so it sets insertVideoIsPlayIng and
        // leaves a dialog showing.
        assertTrue(vivoAd().insertVideoIsPlayIng);
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        JNIHelper.showBanner("bottom");
        idle();
        TextView banner = find("Banner广告");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
        // getRule returns 0 for an absent rule, so nonzero means the banner's parent is pinned to
        // the bottom.
        assertTrue(lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
        assertTrue(saw("sendEvent: banner广告成功展示"));
        JNIHelper.hideBanner("bottom");
        idle();
        // With the start-up config hideBanner leaves no shown banner text; VivoAdRulesTest shows
        // hidden_banner false keeping it.
        assertNull(find("Banner广告"));
    }

    @Test
    public void floatIconShowsAtXYAndHides() {
        // Doubles become int margins by truncation: 10.9 gives leftMargin 10 and 20.0 gives
        // topMargin 20.
        JNIHelper.showFloatIcon(10.9, 20.0);
        idle();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) find("浮标").getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        vivoAd().hideFloatIcon();
        idle();
        assertNull(find("浮标"));
        // After hideFloatIcon the icon can be shown again at new coordinates; float 6 gives
        // topMargin 6.
        JNIHelper.showFloatIcon(5f, 6f);
        idle();
        assertEquals(6, ((FrameLayout.LayoutParams) find("浮标").getLayoutParams()).topMargin);
    }

    @Test
    public void gameExitShowsTheExitAdThenConfirms() {
        // exit_ad 2 requests the plain interstitial on exit; the positive button of the exit
        // dialog then finishes the activity.
        JNIHelper.setLocalConfig("{\"exit_ad\":2}");
        JNIHelper.gameExit();
        idle();
        assertTrue(saw("sendEvent: 调用插屏广告"));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashAdShowsAndCloses() {
        // Waits out the start-up splash first, so the app-name view found below can only come from
        // showSplash.
        idleFor(3000);
        vivoAd().showSplash();
        idle();
        // showSplash shows a view with the app name and a second line plus the app-name view; the
        // app-name view is gone after another 3000 ms.
        assertNotNull(find(activity.getString(R.string.app_name) + "\n好玩的休闲游戏"));
        assertNotNull(find(activity.getString(R.string.app_name)));
        idleFor(3000);
        assertNull(find(activity.getString(R.string.app_name)));
    }

    @Test
    public void foregroundFollowsTheActivities() {
        // Pausing and stopping the only activity clears the foreground flag; starting it again
        // restores it and sets isProgressSwitch.
        controller.pause().stop();
        assertFalse(vivoAd().isForceground());
        controller.start();
        assertTrue(vivoAd().isForceground());
        assertTrue(vivoAd().isProgressSwitch());
    }

    @Test
    public void mutualAndMoreGames() {
        // mutual native opens a market details URI for a fixed package; showNativeMoreGame sets
        // the more-game show type to 1.
        JNIHelper.setLocalConfig("{\"mutual\":\"native\"}");
        JNIHelper.showMutualGame();
        assertEquals("market://details?id=com.velsavex.hpryxscj.nearme.gamecenter",
                shadowOf(activity).getNextStartedActivity().getDataString());
        JNIHelper.showNativeMoreGame();
        assertEquals(1, JNIHelper.getMoreGameShowType());
    }

    @Test
    public void lifecycleAndLoginReachEveryModuleInOrder() throws Exception {
        List<String> calls = new ArrayList<String>();
        // Recording proxies join the real modules in JNIHelper's private static maps under their
        // own keys.
        Map<String, Object> pays = staticField("_iPays"), statistics = staticField("_iStatistics"), ads = staticField("_iAds");
        pays.put("pay", recorder(IPay.class, "pay", calls));
        statistics.put("statistics", recorder(IStatistics.class, "statistics", calls));
        ads.put("ad", recorder(IAd.class, "ad", calls));
        // The finally block takes the proxies out even when a call throws, so later tests do not
        // reach them.
        try {
            JNIHelper.doResume();
            JNIHelper.doPause();
            JNIHelper.doStart();
            JNIHelper.doStop();
            JNIHelper.doRestart();
            JNIHelper.doNewIntent(new Intent());
            JNIHelper.doDestroy();
            JNIHelper.doOnConfigurationChanged(new Configuration());
            JNIHelper.doOnTrimMemory();
            JNIHelper.doOnLowMemory();
            JNIHelper.doOnTerminate();
            JNIHelper.login();
        } finally {
            pays.remove("pay");
            statistics.remove("statistics");
            ads.remove("ad");
        }
        List<String> expected = new ArrayList<String>();
        // Activity lifecycle calls reach the ad module, then statistics; pay gets none because
        // IPay declares no such methods.
        for (String call : new String[]{"doResume", "doPause", "doStart", "doStop", "doRestart", "doNewIntent", "doDestroy"}) {
            expected.add("ad:" + call);
            expected.add("statistics:" + call);
        }
        // Application-level calls reach pay, then statistics, then ad.
        for (String call : new String[]{"doOnConfigurationChanged", "doOnTrimMemory", "doOnLowMemory", "doOnTerminate"}) {
            expected.addAll(Arrays.asList("pay:" + call, "statistics:" + call, "ad:" + call));
        }
        // login reaches only the ad module; IPay and IStatistics have no login method.
        expected.add("ad:login");
        assertEquals(expected, calls);
    }

    private static Object recorder(Class<?> type, final String name, final List<String> calls) {
        // Records each call as name:method and returns null, which suits the void methods called
        // here; a method returning a primitive would fail on null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                calls.add(name + ":" + method.getName());
                return null;
            }
        });
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        assertEquals(Build.MODEL, new JSONObject(JNIHelper.getDeviceInfo(activity)).getString("MODEL"));
        // Without READ_PHONE_STATE getDeviceInfo returns an empty string instead of the JSON.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals("", JNIHelper.getDeviceInfo(activity));
        assertEquals(activity.getString(R.string.app_name), JNIHelper.getAppName());
        assertTrue(Math.abs(JNIHelper.getNowTime() - System.currentTimeMillis()) < 1000);
    }

    @Test
    public void navigationOpensThePathAndTheNamedActivity() {
        // With awaken 1 the started intent's data is exactly the given path.
        JNIHelper.navigateToGame("{\"awaken\":1,\"path\":\"hap://game/demo\"}");
        assertEquals("hap://game/demo", shadowOf(activity).getNextStartedActivity().getDataString());
        JNIHelper.curActivityToActivity(activity, WebActivity.class.getName());
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkIsSeenAndItsSettingsOpen() {
        assertTrue(JNIHelper.isNetworkAvailable());
        // setNetworkMethod starts the wireless settings screen, the same one showInterstitial
        // opens when offline.
        JNIHelper.setNetworkMethod();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void screenHelpersPinBottomCentreAndSetFlags() {
        // Both bannerView overloads and SplashView add the view to viewGroup pinned bottom-centre;
        // the second overload attaches a view passed in.
        assertPinned(JNIHelper.bannerView(activity, 300, 100));
        View view = new View(activity);
        JNIHelper.bannerView(activity, view, 300, 100);
        assertPinned(view);
        assertPinned(JNIHelper.SplashView(activity, 300, 100));
        // fullScreen sets a translucent status bar and lets content extend into the short-edge
        // display cutout.
        JNIHelper.fullScreen(activity);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
    }

    private void assertPinned(View view) {
        assertSame(JNIHelper.viewGroup(activity), view.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
    }

    @Test
    public void feedbackVibratesAndToasts() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JNIHelper.vibrateLong();
        // The vibrator shadow keeps the last duration: 400 ms for vibrateLong, then 50 ms for
        // vibrateShort.
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        JNIHelper.vibrateShort();
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        JNIHelper.showToast("你好");
        idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
