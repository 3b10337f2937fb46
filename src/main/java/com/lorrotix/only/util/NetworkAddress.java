package com.lorrotix.only.util;

public class NetworkAddress {
    // Name of the SharedPreferences file AppInfo keeps its values in.
    public static final String SHAREDPREFERENCES_NAME = "only";
    // Host of the token request.
    public static final String SERVER_HOST = "http://www.shop.example";
}
