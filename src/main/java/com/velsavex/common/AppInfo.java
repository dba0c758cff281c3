package com.velsavex.common;

/**
 * The game's name and version, read from its package at start-up.
 */
public class AppInfo {
    public String name;
    public String version;
}
