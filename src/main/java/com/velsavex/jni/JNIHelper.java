/*
 * Bridges a game's native side to pluggable pay, statistics, ad and share modules, and exposes a
 * shared key-value config. doAttachBaseContext reads the enabled module ids from manifest
 * meta-data, parses the bundled Configs.json with Gson, keeps the matching configs and builds one
 * module per config by reflection. doApplication and init then set up display metrics and each
 * module, and later lifecycle and ad calls fan out to the built modules. initConfig flattens the
 * SDK and ad settings into the static localConfig JSON, which the typed getters read and
 * setLocalConfig merges into. All state is static, so these steps must run in that order before
 * any getter, view helper or ad call.
 */
package com.velsavex.jni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velsavex.Local.LocalTools;
import com.velsavex.common.AppInfo;
import com.velsavex.common.LogUtil;
import com.velsavex.common.Tools;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.PayConfig;
import com.velsavex.configs.SdkConfig;
import com.velsavex.configs.ShareConfig;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPay;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShare;
import com.velsavex.sdk.IShareListeners;
import com.velsavex.sdk.IStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JNIHelper {

    /**
     * Context given to init. The UI helpers cast it to Activity and post work through
     * runOnUiThread, so it must be an Activity. It is null until init runs.
     */
    private static Context _app;

    private static IAdListeners _iAdListeners;

    /**
     * Parsed from the Configs.json asset by doAttachBaseContext and null before then. Every debug
     * log that reads getSdkConfig().adName depends on it.
     */
    private static SdkConfig sdkConfig;

    /**
     * Version and display name filled by doAttachBaseContext. Each call replaces it with a fresh
     * instance, and its fields stay unset if the package lookup fails.
     */
    public static AppInfo _appInfo;

    /**
     * Built modules keyed by their config name, so a second config with the same name replaces the
     * first module. HashMap iteration order is unspecified, so the order in which modules receive
     * fanned-out calls is not fixed.
     */
    private static HashMap<String, IPay> _iPays = new HashMap<String, IPay>();
    private static HashMap<String,IStatistics> _iStatistics = new HashMap<String, IStatistics>();
    private static HashMap<String, IAd> _iAds = new HashMap<String, IAd>();
    private static HashMap<String, IShare> _iShare = new HashMap<String, IShare>();

    /**
     * Configs from Configs.json whose id is enabled in the manifest meta-data. Both the name
     * lookups and the reflection step walk these lists.
     */
    private static List<AdConfig> _adConfig = new ArrayList<AdConfig>();
    private static List<StatisticsConfig> _statisticsConfig = new ArrayList<StatisticsConfig>();
    private static List<PayConfig> _payConfig = new ArrayList<PayConfig>();
    private static List<ShareConfig> _shareConfig = new ArrayList<ShareConfig>();

    /**
     * Screen metrics captured in doApplication. width and height read it and throw a
     * NullPointerException if called before that.
     */
    private static DisplayMetrics dm = null;

    /**
     * App icon loaded in doAttachBaseContext through Tools.getAppIcon. It stays null if the
     * package lookup fails first.
     */
    public static Drawable icon = null;

    /**
     * Flat JSON config handed to the native client. It is null until initConfig runs, and every
     * getter below dereferences it.
     */
    private static JSONObject localConfig = null;

    /**
     * Starts as "com" and becomes the real package name in doAttachBaseContext. init reads the
     * version under this name, so without doAttachBaseContext the lookup targets "com" and its
     * failure is only printed.
     */
    private static String pkName = "com";

    /**
     * Call after doAttachBaseContext, passing an Activity. hideNavbar casts the context, and the
     * version and config steps need sdkConfig; without it their exceptions are caught and the
     * values stay unset. Modules are initialised only after initConfig, so they see a filled
     * localConfig.
     */
    public static void init(Context app, IAdListeners adListener, IPayListeners payListener, ILoginListeners loginListener, IShareListeners shareListener) {
        _app = app;
        _iAdListeners = adListener;
        LocalTools.creator(app);

        hideNavbar((Activity) app);

        try {
            // Replaces the version read from Configs.json with the installed package's
            // versionName, which initConfig then copies into the "version" key.
            sdkConfig.version = app.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        initConfig();

        // Each module family receives only the listeners its init accepts; statistics modules, for
        // example, get just the login listener.
        for (IPay iPay : _iPays.values()) {
            iPay.init(app, payListener, loginListener, shareListener);
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.init(app, loginListener);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.init(app, payListener, adListener, shareListener, loginListener);
        }

        for (IShare iShare : _iShare.values()) {
            iShare.init(app, loginListener, shareListener);
        }
    }

    /**
     * Captures the default display metrics before forwarding, so width and height are usable once
     * this returns. Share modules are notified here but not in the configuration and memory
     * callbacks below.
     */
    public static void doApplication(Context app) {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        for (IPay iPay : _iPays.values()) {
            iPay.doApplication(app);
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doApplication(app);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.doApplication(app);
        }

        for (IShare iShare : _iShare.values()) {
            iShare.doApplication(app);
        }
    }

    /**
     * Must run first, because it builds every module map the other methods iterate. A module is
     * created only when its id appears under the matching meta-data key and Configs.json holds a
     * config with that id. Each id part must parse as an int; otherwise Integer.parseInt throws
     * NumberFormatException, and only NameNotFoundException is caught here.
     */
    public static void doAttachBaseContext(Context app) {
        List<Integer> payIds = new ArrayList<Integer>();
        List<Integer> statisticsIds = new ArrayList<Integer>();
        List<Integer> adIds = new ArrayList<Integer>();
        List<Integer> shareIds = new ArrayList<Integer>();
        _appInfo = new AppInfo();
        try {
            ApplicationInfo applicationInfo = app.getPackageManager().getApplicationInfo(
                    app.getPackageName(), PackageManager.GET_META_DATA);

            // Enabled module ids come from manifest meta-data as dash-separated lists
            Object IDs = applicationInfo.metaData.get("PayIds");
            String[] idParts = null;

            if (IDs != null) {
                // String.valueOf accepts either form the meta-data may hold. A numeric value such
                // as 5 gives "5" and one id, while "1-3-3" splits into 1, 3, 3 and the contains
                // check keeps [1, 3].
                idParts = String.valueOf(IDs).split("-");
                for (String idStr : idParts) {
                    Integer id = Integer.parseInt(idStr);
                    if(!payIds.contains(id)){
                        payIds.add(id);
                    }
                }
            }

            IDs = applicationInfo.metaData.get("StatisticsIds");
            if (IDs != null) {
                idParts = String.valueOf(IDs).split("-");
                for (String idStr : idParts) {
                    Integer id = Integer.parseInt(idStr);
                    if(!statisticsIds.contains(id)){
                        statisticsIds.add(id);
                    }
                }
            }

            IDs = applicationInfo.metaData.get("AdIds");
            if (IDs != null) {
                idParts = String.valueOf(IDs).split("-");
                for (String idStr : idParts) {
                    Integer id = Integer.parseInt(idStr);
                    if(!adIds.contains(id)){
                        adIds.add(id);
                    }
                }
            }

            // Share ids are read from the key "Shares", not from a name ending in Ids like the
            // other three.
            IDs = applicationInfo.metaData.get("Shares");
            if (IDs != null) {
                idParts = String.valueOf(IDs).split("-");
                for (String idStr : idParts) {
                    Integer id = Integer.parseInt(idStr);
                    if(!shareIds.contains(id)){
                        shareIds.add(id);
                    }
                }
            }

            // These steps sit inside the try, so if the version lookup throws
            // NameNotFoundException, the app name and icon are not set, although pkName already
            // is.
            pkName = app.getPackageName();
            _appInfo.version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            _appInfo.name = Tools.getAppString(app, "app_name");
            icon = Tools.getAppIcon(app, pkName);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only abandons the id and app-info steps. Configs are still loaded,
            // but with empty id lists no module is built.
            e.getLocalizedMessage();
        }
        // Parsed after the id lists are complete, so the filtering below can match config ids
        // against them.
        sdkConfig = getConfig(app);

        for(PayConfig config : sdkConfig.payConfig){
            // Keeps a config only when its id was enabled. The contains test uses the config
            // type's equals, so a config already in the list is not added again on repeated calls.
            if(payIds.contains(config.id) && !_payConfig.contains(config)){
                _payConfig.add(config);
            }
        }

        for(StatisticsConfig config : sdkConfig.statisticsConfig){
            if(statisticsIds.contains(config.id) && !_statisticsConfig.contains(config)){
                _statisticsConfig.add(config);
            }
        }

        for(AdConfig config : sdkConfig.adConfig){
            if(adIds.contains(config.id) && !_adConfig.contains(config)){
                _adConfig.add(config);
            }
        }

        for(ShareConfig config : sdkConfig.shareConfig){
            if(shareIds.contains(config.id) && !_shareConfig.contains(config)){
                _shareConfig.add(config);
            }
        }

        // The path must name a class that implements the module interface and has an accessible
        // no-argument constructor. Lookup or construction failures are printed and that module is
        // skipped; a class of the wrong type throws ClassCastException, which is not caught.
        for (PayConfig payConfig : _payConfig) {
            try {
                IPay iPay = (IPay) Class.forName(payConfig.path).newInstance();
                _iPays.put(payConfig.name, iPay);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        for (StatisticsConfig statisticsConfig : _statisticsConfig) {
            try {
                IStatistics iStatistics = (IStatistics) Class.forName(statisticsConfig.path).newInstance();
                _iStatistics.put(statisticsConfig.name, iStatistics);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        for (AdConfig adConfig : _adConfig) {
            try {
                IAd iAd = (IAd) Class.forName(adConfig.path).newInstance();
                _iAds.put(adConfig.name, iAd);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        for (ShareConfig shareConfig : _shareConfig) {
            try {
                IShare iShare = (IShare) Class.forName(shareConfig.path).newInstance();
                _iShare.put(shareConfig.name, iShare);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        // Modules get doAttachBaseContext only after every family has been built.
        for (IPay iPay : _iPays.values()) {
            iPay.doAttachBaseContext(app);
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doAttachBaseContext(app);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.doAttachBaseContext(app);
        }

        for (IShare iShare : _iShare.values()) {
            iShare.doAttachBaseContext(app);
        }
    }

    /**
     * Reads the asset text through Tools.getFromAssets and maps its JSON onto SdkConfig fields
     * with Gson.
     */
    private static SdkConfig getConfig(Context context) {
        return new Gson().fromJson(Tools.getFromAssets(context, "Configs.json"), SdkConfig.class);
    }

    public static SdkConfig getSdkConfig(){
        return sdkConfig;
    }

    /**
     * The ad module built under that config name, or null; the game reaches the module's own
     * calls (splash, float icon, foreground state) through it.
     */
    public static IAd getAd(String name) {
        return _iAds.get(name);
    }

    /**
     * Linear search of the enabled configs by name, returning the first match or null. A config
     * present in Configs.json whose id was not enabled is therefore not found.
     */
    public static StatisticsConfig getStatisticsConfig(String name) {
        for (StatisticsConfig statisticsConfig : _statisticsConfig) {
            if(statisticsConfig.name.equals(name))return statisticsConfig;
        }
        return null;
    }

    public static AdConfig getAdConfig(String name){
        for (AdConfig adConfig : _adConfig) {
            if(adConfig.name.equals(name))return adConfig;
        }
        return null;
    }

    public static ShareConfig getShareConfig(String name) {
        for (ShareConfig shareConfig : _shareConfig) {
            if(shareConfig.name.equals(name))return shareConfig;
        }
        return null;
    }

    /**
     * Forwards to pay, statistics and ad modules; share modules are not notified of configuration
     * or memory events.
     */
    public static void doOnConfigurationChanged(Configuration newConfig) {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnConfigurationChanged(newConfig);
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnConfigurationChanged(newConfig);
        }

        for (IAd iAd : _iAds.values()) {
            iAd.doOnConfigurationChanged(newConfig);
        }
    }

    public static void doOnTrimMemory() {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnTrimMemory();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnTrimMemory();
        }

        for (IAd iAd : _iAds.values()) {
            iAd.doOnTrimMemory();
        }
    }

    public static void doOnLowMemory() {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnLowMemory();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnLowMemory();
        }

        for (IAd iAd : _iAds.values()) {
            iAd.doOnLowMemory();
        }
    }

    public static void doOnTerminate() {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnTerminate();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnTerminate();
        }

        for (IAd iAd : _iAds.values()) {
            iAd.doOnTerminate();
        }
    }

    /**
     * Activity lifecycle events go to ad modules first, then statistics modules. Pay and share
     * modules receive none of them.
     */
    public static void doDestroy() {
        for (IAd iAd : _iAds.values()) {
            iAd.doDestroy();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doDestroy();
        }

    }

    public static void doPause() {
        for (IAd iAd : _iAds.values()) {
            iAd.doPause();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doPause();
        }
    }

    public static void doResume() {
        for (IAd iAd : _iAds.values()) {
            iAd.doResume();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doResume();
        }
    }

    public static void doStart() {
        for (IAd iAd : _iAds.values()) {
            iAd.doStart();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doStart();
        }
    }

    public static void doStop() {
        for (IAd iAd : _iAds.values()) {
            iAd.doStop();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doStop();
        }
    }

    public static void doRestart() {
        for (IAd iAd : _iAds.values()) {
            iAd.doRestart();
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doRestart();
        }
    }

    public static void doNewIntent(Intent intent) {
        for (IAd iAd : _iAds.values()) {
            iAd.doNewIntent(intent);
        }

        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doNewIntent(intent);
        }
    }

    /**
     * Rebuilds localConfig from sdkConfig and the ad config named by sdkConfig.adName, dropping
     * any keys merged earlier by setLocalConfig. The puts run in order inside one try, so the
     * first exception stops the fill. For example, if adName matches no enabled ad config,
     * getAdConfig returns null and only intersititia_delay_show_time is stored.
     */
    public static void initConfig() {
        localConfig = new JSONObject();

        try {
            localConfig.put("intersititia_delay_show_time", sdkConfig.intersititia_delay_show_time);
            localConfig.put("video_pos_id", getAdConfig(sdkConfig.adName).video_pos_id);
            localConfig.put("intersititial_first_ad", sdkConfig.intersititial_first_ad);

            // These two fields are wrapped as JSON arrays, so they must hold an array or
            // collection; the other ad ids are stored as they are.
            JSONArray arr = new JSONArray(getAdConfig(sdkConfig.adName).native_intersititial_pos_id);
            JSONArray bannerArr = new JSONArray(getAdConfig(sdkConfig.adName).native_banner_pos_id);
            localConfig.put("native_intersititial_pos_id", arr);
            localConfig.put("native_banner_pos_id", bannerArr);
            localConfig.put("native_float_win_pos_id", getAdConfig(sdkConfig.adName).native_floaticon_pos_id);
            localConfig.put("unified_intersititial_video_pos_id", getAdConfig(sdkConfig.adName).unified_intersititial_video_pos_id);
            localConfig.put("full_screen_video_pos_id", getAdConfig(sdkConfig.adName).full_screen_video_pos_id);
            localConfig.put("intersititia_pos_id", getAdConfig(sdkConfig.adName).intersititia_pos_id);
            localConfig.put("banner_pos_id", getAdConfig(sdkConfig.adName).banner_pos_id);
            localConfig.put("banner_first_ad", sdkConfig.banner_first_ad);
            // Replaced by the hidden_banner put below, since JSONObject.put overwrites an existing
            // key and the last put wins.
            localConfig.put("hidden_banner", true);
            localConfig.put("default_banner_refresh_time", sdkConfig.default_banner_refresh_time);
            localConfig.put("refresh_ad_time", sdkConfig.refresh_ad_time);
            localConfig.put("is_native_refresh", sdkConfig.is_native_refresh);
            localConfig.put("hidden_banner", sdkConfig.hidden_banner);
            localConfig.put("is_privacy", sdkConfig.is_privacy);
            localConfig.put("float_ad", sdkConfig.float_ad);
            localConfig.put("float_x", sdkConfig.float_x);
            localConfig.put("float_y", sdkConfig.float_y);
            localConfig.put("intersititia_delay_time", sdkConfig.intersititia_delay_time);

            localConfig.put("is_show_log_view", sdkConfig.is_show_log_view);

            localConfig.put("version", sdkConfig.version);
            // The client reads sdkConfig.umId under the key app_id.
            localConfig.put("app_id", sdkConfig.umId);

            localConfig.put("channel", sdkConfig.channel);
            localConfig.put("isSplash", sdkConfig.isSplash);
            localConfig.put("cd", sdkConfig.cd);
            localConfig.put("show_game_exit_dialog", sdkConfig.show_game_exit_dialog);
            localConfig.put("more_game_type", sdkConfig.more_game_type);
            // Replaced by the next put with details gathered from the device; if that gathering
            // fails, the key holds an empty string.
            localConfig.put("device_info", sdkConfig.device_info);
            localConfig.put("device_info", getDeviceInfo(_app));
            localConfig.put("app_list", sdkConfig.app_list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The getters share one pattern. isNull is true both for absent keys and for JSON null values,
     * and those cases return the fallback. getString converts other types to text, so a stored
     * number 30 comes back as "30".
     */
    public static String getLocalConfigStr(String key) {

        if (localConfigIsNull(key)) return null;

        if (!isLocalConfigKey(key)) return null;
        try {
            return localConfig.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false for absent, null or non-boolean values; org.json also accepts the strings
     * "true" and "false".
     */
    public static boolean getLocalConfigBool(String key) {
        if (localConfigIsNull(key)) return false;
        if (!isLocalConfigKey(key)) return false;
        try {
            return localConfig.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 marks an absent, null or non-numeric value, so a stored -1 cannot be told apart from a
     * miss. A decimal such as 12.7 is truncated to 12.
     */
    public static int getLocalConfigInt(String key) {
        if (localConfigIsNull(key)) return -1;
        if (!isLocalConfigKey(key)) return -1;
        try {
            return localConfig.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the raw stored value, which may be a String, Number, Boolean, JSONArray or
     * JSONObject depending on the key.
     */
    public static Object getLocalConfigObj(String key) {
        if (localConfigIsNull(key)) return null;
        if (!isLocalConfigKey(key)) return null;
        try {
            return localConfig.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Succeeds only for keys stored as arrays, such as native_intersititial_pos_id and
     * native_banner_pos_id; any other value gives null.
     */
    public static JSONArray getLocalConfigJSONArray(String key) {
        if (localConfigIsNull(key)) return null;
        if (!isLocalConfigKey(key)) return null;
        try {
            return localConfig.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both key checks dereference localConfig and throw if initConfig has never run.
     */
    public static boolean isLocalConfigKey(String key) {
        return localConfig.has(key);
    }

    public static boolean localConfigIsNull(String key) {
        return localConfig.isNull(key);
    }

    /**
     * Rebuilds before returning, so the client always gets values derived from sdkConfig. Keys set
     * through setLocalConfig are lost by this call.
     */
    public static String getLocalConfig() {
        initConfig();
        LogUtil.debug(getSdkConfig().adName + ":返回给到客户端数据>>>>" + localConfig);
        return localConfig.toString();
    }

    /**
     * The debug line logs localConfig as it was before the merge. Keys from the client's JSON
     * replace same-named keys, then native interstitial and banner loading is posted to the UI
     * thread. If the text is not valid JSON, the exception is printed and neither the merge nor
     * the loading happens.
     */
    public static void setLocalConfig(String str) {
        LogUtil.debug(getSdkConfig().adName + "：接收到Native客户端数据>>>>" + localConfig);
        try {
            JSONObject config = new JSONObject(str);
            localConfig = putAll(localConfig, config);
            initNativeInterstitial();
            initNativeBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every key of desJO into srcJO, overwriting on clashes, and returns the same srcJO
     * object. For example, {"a":1,"b":2} merged with {"b":3} gives {"a":1,"b":3}. A null desJO
     * leaves srcJO unchanged.
     */
    public static JSONObject putAll(JSONObject srcJO, JSONObject desJO) throws JSONException {
        if (null != desJO) {
            for (Iterator<String> it = desJO.keys(); it.hasNext(); ) {
                String sKey = it.next();
                srcJO.put(sKey, desJO.get(sKey));
            }
        }
        return srcJO;
    }

    /**
     * Pixel size of the default display as measured in doApplication.
     */
    public static int width() {
        return dm.widthPixels;
    }

    public static int height() {
        return dm.heightPixels;
    }

    /**
     * Adds an empty FrameLayout of the given size, anchored at the bottom centre of the activity's
     * content view, for an ad module to fill. The layout is built with the init context; the
     * parent comes from the argument, which must be an Activity.
     */
    public static FrameLayout bannerView(Context context, int width, int height) {
        ViewGroup vg = JNIHelper.viewGroup(context);
        FrameLayout f = new FrameLayout(_app);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        vg.addView(f, layoutParams);
        return f;
    }

    /**
     * Same bottom-centre placement for a view the caller already built. The view must have no
     * parent yet, because addView throws if it does.
     */
    public static void bannerView(Context context, View v, int width, int height) {
        ViewGroup vg = JNIHelper.viewGroup(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        vg.addView(v, layoutParams);
    }

    /**
     * Uses the same bottom-centre gravity as the banner. Passing MATCH_PARENT for both sizes makes
     * it cover the whole content view.
     */
    public static FrameLayout SplashView(Context context, int width, int height) {
        ViewGroup vg = JNIHelper.viewGroup(context);
        FrameLayout f = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        vg.addView(f, layoutParams);
        return f;
    }

    /**
     * android.R.id.content is the root that setContentView fills; the cast means only an Activity
     * context works here.
     */
    public static ViewGroup viewGroup(Context context) {
        return ((Activity) context).findViewById(android.R.id.content);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        LogUtil.debug(getSdkConfig().adName, "上报设备信息");
        try {
            TelephonyManager tm = (TelephonyManager) _app.getSystemService(Context.TELEPHONY_SERVICE);
            WindowManager wm = (WindowManager) _app.getSystemService(Context.WINDOW_SERVICE);

            json.put("MODEL", Build.MODEL);
            json.put("MANUFACTURER", Build.MANUFACTURER);
            json.put("BRAND", Build.BRAND);
            json.put("PRODUCT", Build.PRODUCT);
            json.put("CPU_ABI", Build.CPU_ABI);
            json.put("VERSION_RELEASE", Build.VERSION.RELEASE);
            json.put("NETWORK_OPERATOR", tm.getNetworkOperatorName());

            json.put("SIM_SERIAL", tm.getSimSerialNumber());

            json.put("IMEI", tm.getDeviceId());
            json.put("IMSI", tm.getSubscriberId());

            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);


            // Stored as one text value; for example, 1080 by 2340 pixels becomes "1080*2340".
            json.put("WIDTH_HEIGH", dm.widthPixels + "*" + dm.heightPixels);
            json.put("DISPALY_DENSITY", dm.density);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return json.toString();
    }


    /**
     * Acts only on API 28 and above, where a translucent status bar plus short-edges cutout mode
     * lets content draw into a display notch. On older versions it does nothing.
     */
    public static void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }


    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    /**
     * Expects JSON with an integer "awaken". Value 1 opens the "path" URL with a view intent, 2
     * passes "appid" and "xcx_id" to openWxXcx, and any other value is ignored. A missing key or
     * invalid JSON is printed and nothing opens.
     */
    public static void navigateToGame(String str) {
        try {
            JSONObject config = new JSONObject(str);
            int navigateType = config.getInt("awaken");
            if (navigateType == 1) {
                String urlStr = config.getString("path");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                _app.startActivity(intent);
            } else if (navigateType == 2) {
                String xcx_appid = config.getString("appid");
                String xcx_ids = config.getString("xcx_id");
                openWxXcx(_app, xcx_appid, xcx_ids, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean openWxXcx(Context context, String xcx_appid, String xcx_id, String urls) {
        return false;
    }

    /**
     * Returns true as soon as any listed network reports CONNECTED; a null service or list counts
     * as no network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) _app
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Opens the system wireless settings from the init context. Before Honeycomb there is no
     * settings action for this screen, so it is addressed by its component name.
     */
    public static void setNetworkMethod() {
        Intent intent = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent = new Intent(
                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
            intent.setAction(Intent.ACTION_VIEW);
        }
        _app.startActivity(intent);
    }


    /**
     * Starts the activity named by its fully qualified class name, then finishes the current one.
     * An unknown name is printed and the current activity stays open.
     */
    public static void curActivityToActivity(Activity cur, String activityName) {
        try {
            Class<?> activityClass = Class.forName(activityName);
            Intent startIntent = new Intent(cur, activityClass);

            cur.startActivity(startIntent);
            cur.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the navigation bar and lays content out behind the system bars. IMMERSIVE keeps the
     * bar hidden until the user swipes, and the translucent navigation flag applies whenever the
     * bar shows.
     */
    public static void hideNavbar(Activity context) {

        int uioptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

        View decorView = context.getWindow().getDecorView();
        decorView.setSystemUiVisibility(uioptions);

        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Resolves the manifest label resource. If the label is not a resource id, getString fails and
     * null is returned.
     */
    public static String getAppName() {
        try {
            int stringId = _app.getPackageManager().getPackageInfo(_app.getPackageName(), 0).applicationInfo.labelRes;
            return _app.getResources().getString(stringId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The long and short vibrations pass 400 and 50 respectively to Tools.vibrations.
     */
    public static void vibrateLong() {
        Tools.vibrations(_app, 400);
    }

    public static void vibrateShort() {
        Tools.vibrations(_app, 50);

    }

    /**
     * A Toast must be shown from a looper thread, so the call is posted to the activity's UI
     * thread. It shows centred, for the long duration.
     */
    public static void showToast(final String msg) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(_app, msg, Toast.LENGTH_LONG);

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the show and hide calls below, which are posted to the
     * UI thread.
     */
    public static void gameExit() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:退出游戏");
        for (IAd iAd : _iAds.values()) {
            iAd.gameExit();
        }
    }

    /**
     * Always reports type 1, whatever the config says.
     */
    public static int getMoreGameShowType(){
        LogUtil.debug(getSdkConfig().adName, ">>>>:获取更多游戏显示的类型");
        return 1;
    }

    /**
     * The int casts truncate toward zero, so 12.9 becomes 12 and -0.5 becomes 0. Every ad module
     * receives the coordinates on the UI thread.
     */
    public static void showFloatIcon(final double x, final double y) {

        LogUtil.debug(getSdkConfig().adName, ">>>>:showFloatIcon....X:" + x + "   Y:" + y);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showFloatIcon((int)x, (int)y);
                }
            }
        });
    }

    /**
     * Float overload with the same truncation, but without the debug log.
     */
    public static void showFloatIcon(final float x, final float y) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showFloatIcon((int)x, (int)y);
                }
            }
        });
    }

    public static void showNativeMoreGame() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:更多游戏");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showNativeMoreGame();
                }
            }
        });
    }

    /**
     * Reads "mutual", a key initConfig never writes, so it is present only after setLocalConfig
     * has merged it; if it is absent, the JSONException is printed. "native" and "mini" pick the
     * target and other values do nothing. Runs on the caller's thread.
     */
    public static void showMutualGame() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:showMutualGame");
        try {
            String type = localConfig.getString("mutual");
            if(type.equals("native")){
                for (IAd iAd : _iAds.values()) {
                    iAd.gotoYSIntent();
                }
            }else if(type.equals("mini")){
                for (IAd iAd : _iAds.values()) {
                    iAd.gotoMiniGameIntent();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showPrivacyAgreement() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:隐私政策");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showPrivacyAgreement();
                }
            }
        });
    }

    /**
     * Called on the caller's thread rather than posted like the ad display calls.
     */
    public static void login() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:登陆");
        for (IAd iAd : _iAds.values()) {
            iAd.login();
        }
    }

    public static void showVideo() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:视频广告");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showVideo();
                }
            }
        });
    }

    public static void showFullScreenVideo() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:显示全屏视频");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showFullScreenVideo();
                }
            }
        });
    }

    public static void showInterstitial() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:显示插屏");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showInterstitial();
                }
            }
        });
    }

    /**
     * The location string is passed unchanged to every ad module.
     */
    public static void showBanner(final String location) {
        LogUtil.debug(getSdkConfig().adName, ">>>>:调用banner");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showBanner(location);
                }
            }
        });
    }

    public static void hideBanner(final String location) {
        LogUtil.debug(getSdkConfig().adName, ">>>>:隐藏banner");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.hideBanner(location);
                }
            }
        });
    }

    /**
     * Triggered only from setLocalConfig, after the merge, so the modules load with the client's
     * values in place.
     */
    private static void initNativeInterstitial() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:加载原生插屏");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.initNativeInterstitial();
                }
            }
        });
    }

    private static void initNativeBanner() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:加载原生banner");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.initNativeBanner();
                }
            }
        });
    }
}
