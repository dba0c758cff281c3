/*
 * Gson matches JSON keys to these field names exactly as spelled, so renaming a field, even one
 * such as intersititia_delay_time, stops its key from being read. Keys absent from the JSON leave
 * the Java defaults: 0, false or null.
 */
package com.velsavex.configs;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole of assets/Configs.json, filled by Gson; the four lists name every module the game may
 * enable through its manifest.
 */
public class SdkConfig {
    public String adName;
    public String version;
    public String umId;
    public String channel;
    public String device_info;
    public String app_list;

    public String intersititial_first_ad;
    public String banner_first_ad;
    public int intersititia_delay_show_time;
    public int intersititia_delay_time;
    public int default_banner_refresh_time;
    public int refresh_ad_time;
    public int more_game_type;
    public int cd;
    public int float_x;
    public int float_y;

    public boolean is_native_refresh;
    public boolean hidden_banner;
    public boolean is_privacy;
    public boolean float_ad;
    public boolean is_show_log_view;
    public boolean isSplash;
    public boolean show_game_exit_dialog;

    /**
     * Initialised here so a config without these keys still yields empty lists to loop over.
     */
    public List<PayConfig> payConfig = new ArrayList<PayConfig>();
    public List<StatisticsConfig> statisticsConfig = new ArrayList<StatisticsConfig>();
    public List<AdConfig> adConfig = new ArrayList<AdConfig>();
    public List<ShareConfig> shareConfig = new ArrayList<ShareConfig>();
}
