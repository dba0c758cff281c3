/*
 * Each test starts from GameTest's freshly set-up game, drives JNIHelper as a game would, runs the
 * main looper, and then checks the lines ExampleActivity recorded, which views are shown, or
 * fields on the VivoAd instance. setLocalConfig overrides a few keys per test to choose a branch:
 * which banner or interstitial kind goes first, an empty pos id or id list, the exit ad kind, or
 * hidden_banner.
 */
package com.velsavex.ad.vivo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.velsavex.example.GameTest;
import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules beneath VivoAd's jobs: banner, interstitial, failing ads, game exit and the privacy
 * dialog.
 */
public class VivoAdRulesTest extends GameTest {

    /**
     * Counts exact matches, which saw cannot, so a test can tell one success event from two.
     */
    private int count(String line) {
        int n = 0;
        for (String seen : activity.lines) {
            if (seen.equals(line)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void isBannerDecidesWhetherTheBannerLoadsAndHiddenBannerFalseKeepsIt() {
        // hidden_banner false keeps the banner shown after hideBanner, as the find below checks.
        JNIHelper.setLocalConfig("{\"hidden_banner\":false}");
        JNIHelper.showBanner("");
        idle();
        // This second call adds no success line: the test expects the first show to clear isBanner
        // so no new banner loads until it is set true again below.
        JNIHelper.showBanner("");
        idle();
        assertEquals(1, count("sendEvent: banner广告成功展示"));
        JNIHelper.hideBanner("");
        idle();
        assertNotNull(find("Banner广告"));

        vivoAd().isBanner = true;
        JNIHelper.showBanner("");
        idle();
        assertEquals(2, count("sendEvent: banner广告成功展示"));
    }

    @Test
    public void nativeBannerShowsFromItsListElseTheDefaultBanner() {
        // banner_first_ad native tries the native banner first; its shown ad sends
        // NativeBannerAd.onAdShow's event and clears isBanner.
        JNIHelper.setLocalConfig("{\"banner_first_ad\":\"native\"}");
        JNIHelper.showBanner("");
        idle();
        assertNotNull(find("原生广告"));
        assertTrue(saw("sendEvent: 原生banner广告成功展示"));
        assertFalse(vivoAd().isBanner);

        JNIHelper.hideBanner("");
        // An empty native_banner_pos_id list leaves nothing to load: the test expects the no-data
        // event and the default banner instead.
        JNIHelper.setLocalConfig("{\"native_banner_pos_id\":[]}");
        JNIHelper.showBanner("");
        idle();
        assertNull(find("原生广告"));
        assertTrue(saw("sendEvent: 原生Banner广告暂无数据"));
        assertNotNull(find("Banner广告"));
    }

    /**
     * idle runs what is already queued; the extra 100 ms also runs work posted with a delay of up
     * to that long.
     */
    private void showInterstitial(String config) {
        JNIHelper.setLocalConfig(config);
        JNIHelper.showInterstitial();
        idle();
        idleFor(100);
    }

    @Test
    public void interstitialKindFollowsIntersititialFirstAd() {
        // Lines accumulate over the three calls, so each assertFalse also covers the calls before
        // it; only the value other reaches the default interstitial.
        showInterstitial("{\"intersititial_first_ad\":\"native\"}");
        assertTrue(saw("sendEvent: 原生插屏广告展示成功"));
        assertFalse(saw("sendEvent: 默认插屏广告展示成功"));

        showInterstitial("{\"intersititial_first_ad\":\"video\"}");
        assertTrue(vivoAd().insertVideoIsPlayIng);
        assertFalse(saw("sendEvent: 默认插屏广告展示成功"));

        showInterstitial("{\"intersititial_first_ad\":\"other\"}");
        assertTrue(saw("sendEvent: 默认插屏广告展示成功"));
    }

    @Test
    public void nativeInterstitialWithoutAListFallsBackToTheDefault() {
        showInterstitial("{\"intersititial_first_ad\":\"native\",\"native_intersititial_pos_id\":[]}");
        assertTrue(saw("sendEvent: 原生插屏广告暂无数据"));
        assertTrue(saw("sendEvent: 默认插屏广告展示成功"));
    }

    @Test
    public void failedInterstitialVideoFallsBackToTheDefault() {
        // An empty interstitial video pos id makes the video fail; the test expects the playing
        // flag to stay false and the default to show.
        showInterstitial("{\"intersititial_first_ad\":\"video\",\"unified_intersititial_video_pos_id\":\"\"}");
        assertFalse(vivoAd().insertVideoIsPlayIng);
        assertTrue(saw("sendEvent: 默认插屏广告展示成功"));
    }

    @Test
    public void interstitialWithoutNetworkOpensWirelessSettings() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every network type the shadow knows as disconnected, so isNetworkAvailable finds
        // no connection.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(JNIHelper.isNetworkAvailable());
        // No looper run is needed: the wireless settings intent is started within
        // showInterstitial.
        JNIHelper.showInterstitial();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void emptyVideoPosIdFailsTheRewardVideo() {
        JNIHelper.setLocalConfig("{\"video_pos_id\":\"\"}");
        JNIHelper.showVideo();
        idle();
        assertTrue(saw("doFail: Video 视频播放失败！"));
        assertFalse(saw("doComplete: Video"));
    }

    @Test
    public void exitAdFollowsExitAdUnlessAnInterstitialVideoPlays() {
        JNIHelper.gameExit();
        assertFalse(saw("sendEvent: 调用插屏广告"));
        assertFalse(saw("sendEvent: 调用插屏视频广告"));

        JNIHelper.setLocalConfig("{\"exit_ad\":1}");
        // With exit_ad 1 the interstitial video is requested, but not while one is already
        // playing; JobsTest shows exit_ad 2 requesting the plain interstitial.
        vivoAd().insertVideoIsPlayIng = true;
        JNIHelper.gameExit();
        assertFalse(saw("sendEvent: 调用插屏视频广告"));

        vivoAd().insertVideoIsPlayIng = false;
        JNIHelper.gameExit();
        assertTrue(saw("sendEvent: 调用插屏视频广告"));
    }

    @Test
    public void cancellingTheExitKeepsTheGame() {
        JNIHelper.gameExit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyDialogAgreeDismissesAndDisagreeFinishes() {
        // Start-up already shows the privacy dialog, so the latest AlertDialog is it without
        // calling showPrivacyAgreement.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        privacy.findViewById(R.id.dialog_yes).performClick();
        assertFalse(privacy.isShowing());
        assertFalse(activity.isFinishing());

        JNIHelper.showPrivacyAgreement();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_no).performClick();
        assertTrue(activity.isFinishing());
    }
}
