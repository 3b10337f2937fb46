package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's Config (not served by any registry; sharing is not rebuilt here).
 */
public class Config {
    /** The share SDK's debug switch; nothing here logs by it. */
    public static boolean DEBUG;
}
