/*
 * Runs JNIHelper's static API against the GameTest activity under Robolectric and checks what each
 * call leaves behind. The attach test rewrites the manifest meta-data between attaches and reads
 * back the built ad modules. The config tests chain setLocalConfig, getLocalConfig and the typed
 * getters on one shared config. The navigation tests check the shadow activity's queue of started
 * intents.
 */
package com.velsavex.jni;

import android.content.pm.PackageInfo;

import com.velsavex.example.GameTest;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules beneath JNIHelper's jobs: module ids, the local config, navigation and mutual games.
 */
public class JNIHelperRulesTest extends GameTest {

    @Test
    public void attachBuildsOnlyTheModulesTheManifestNames() throws Exception {
        // The shadow's mutable package info lets the test change the AdIds meta-data that the next
        // attach reads.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // A game attaches once; the filtered lists keep what earlier attaches in this JVM added.
        GameTest.<List<?>>staticField("_adConfig").clear();
        GameTest.<Map<?, ?>>staticField("_iAds").clear();

        // An AdIds list holding only 3 builds neither a VivoAd config nor an ad instance.
        info.applicationInfo.metaData.putString("AdIds", "3");
        JNIHelper.doAttachBaseContext(activity.getApplication());
        assertNull(JNIHelper.getAdConfig("VivoAd"));
        assertNull(JNIHelper.getAd("VivoAd"));

        // In the dash-separated list "1-3-3", adding 1 builds both VivoAd entries, and the
        // repeated 3 does not stop that.
        info.applicationInfo.metaData.putString("AdIds", "1-3-3");
        JNIHelper.doAttachBaseContext(activity.getApplication());
        assertNotNull(JNIHelper.getAdConfig("VivoAd"));
        assertNotNull(JNIHelper.getAd("VivoAd"));
    }

    @Test
    public void setLocalConfigOverwritesOnlyItsKeysAndIgnoresInvalidJson() {
        // setLocalConfig merges: the two given keys change, while video_pos_id keeps the value
        // video0001 it already had.
        JNIHelper.setLocalConfig("{\"banner_pos_id\":\"banner0002\",\"exit_ad\":1}");
        assertEquals("banner0002", JNIHelper.getLocalConfigStr("banner_pos_id"));
        assertEquals(1, JNIHelper.getLocalConfigInt("exit_ad"));
        assertEquals("video0001", JNIHelper.getLocalConfigStr("video_pos_id"));

        // Truncated JSON is dropped whole, so banner0002 from the previous call survives.
        JNIHelper.setLocalConfig("{\"banner_pos_id\":");
        assertEquals("banner0002", JNIHelper.getLocalConfigStr("banner_pos_id"));
    }

    @Test
    public void getLocalConfigRebuildsFromConfigsJson() {
        JNIHelper.setLocalConfig("{\"banner_pos_id\":\"banner0002\",\"exit_ad\":1}");
        // getLocalConfig rebuilds the config rather than merging into it. The overwritten banner
        // id returns to banner0001, and exit_ad, which only setLocalConfig added, is gone.
        JNIHelper.getLocalConfig();
        assertEquals("banner0001", JNIHelper.getLocalConfigStr("banner_pos_id"));
        assertFalse(JNIHelper.isLocalConfigKey("exit_ad"));
    }

    @Test
    public void typedGettersFallBackForMissingNullAndMistypedKeys() {
        // A JSON null reads as a null string, the same as a missing key.
        JNIHelper.setLocalConfig("{\"empty\":null}");
        assertNull(JNIHelper.getLocalConfigStr("missing"));
        assertNull(JNIHelper.getLocalConfigStr("empty"));
        // A missing key gives each typed getter's fallback: false, -1 or null.
        assertFalse(JNIHelper.getLocalConfigBool("missing"));
        assertEquals(-1, JNIHelper.getLocalConfigInt("missing"));
        assertNull(JNIHelper.getLocalConfigObj("missing"));
        assertNull(JNIHelper.getLocalConfigJSONArray("missing"));

        // A key holding a string gives the same fallbacks from the boolean, int and array getters.
        // native_banner_pos_id holds a one-element array.
        assertFalse(JNIHelper.getLocalConfigBool("banner_pos_id"));
        assertEquals(-1, JNIHelper.getLocalConfigInt("banner_pos_id"));
        assertNull(JNIHelper.getLocalConfigJSONArray("banner_pos_id"));
        assertEquals(1, JNIHelper.getLocalConfigJSONArray("native_banner_pos_id").length());
    }

    @Test
    public void navigateToGameWithoutAwakenOrPathOpensNothing() {
        // Awaken alone, path alone, and awaken 2 with the wx ids each start no activity.
        JNIHelper.navigateToGame("{\"awaken\":1}");
        JNIHelper.navigateToGame("{\"path\":\"hap://game/demo\"}");
        JNIHelper.navigateToGame("{\"awaken\":2,\"appid\":\"wx1\",\"xcx_id\":\"gh_1\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showMutualGameOpensMiniGamesAndNothingWithoutMutual() {
        // With no mutual key nothing starts. Mutual "mini" starts an intent whose data is the hap
        // game link.
        JNIHelper.showMutualGame();
        assertNull(shadowOf(activity).getNextStartedActivity());
        JNIHelper.setLocalConfig("{\"mutual\":\"mini\"}");
        JNIHelper.showMutualGame();
        assertEquals("hap://game/com.velsavex.hcxssfr.kyx.nearme.gamecenter",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void curActivityToActivityKeepsCurForAnUnknownName() {
        // An unknown class name starts nothing and leaves the current activity unfinished.
        JNIHelper.curActivityToActivity(activity, "com.velsavex.NoSuchActivity");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
