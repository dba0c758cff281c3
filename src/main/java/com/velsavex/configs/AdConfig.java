package com.velsavex.configs;

/**
 * One ad module entry of Configs.json, with its app keys and ad pos ids. The two native_* ids
 * hold JSON array text.
 */
public class AdConfig {
    public int id;
    public String name;
    public String path;
    public String app_id;
    public String appSecret;
    public String splash_pos_id;
    public String video_pos_id;
    /**
     * Gson matches field names to JSON keys, so the intersititia spellings must stay as they are.
     */
    public String intersititia_pos_id;
    public String unified_intersititial_video_pos_id;
    public String full_screen_video_pos_id;
    public String banner_pos_id;
    public String native_floaticon_pos_id;
    /**
     * Each array element is one pos id; an empty array means there are none.
     */
    public String native_intersititial_pos_id;
    public String native_banner_pos_id;
}
