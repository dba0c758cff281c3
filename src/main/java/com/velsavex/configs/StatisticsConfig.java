package com.velsavex.configs;

/**
 * One module entry of Configs.json: its id in the manifest, its name and its class path.
 */
public class StatisticsConfig {
    public int id;
    public String name;
    /**
     * path is a full class name, built by reflection.
     */
    public String path;
}
