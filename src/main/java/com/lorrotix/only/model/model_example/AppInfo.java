/*
 * Stores user and app settings in one private SharedPreferences file named by
 * NetworkAddress.SHAREDPREFERENCES_NAME, through static getter/setter pairs that each take a
 * Context. The preferences handle and its Editor live in static fields, created on first use from
 * whichever Context arrives first and reused by every later call. String values go through the
 * private getCache and setCache helpers, while the boolean and int values repeat the same lazy
 * setup inline. Each setter commits at once, so its value is written before it returns.
 */
package com.lorrotix.only.model.model_example;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrotix.only.util.NetworkAddress;

public class AppInfo {

    /**
     * Null until the first call, then bound to that call's Context; Contexts passed to later calls
     * are not used to open the file again.
     */
    static SharedPreferences sharedPreferences;
    /**
     * One Editor reused for all writes; each setter puts a single value and commits it, so no
     * pending edits carry over between calls.
     */
    static SharedPreferences.Editor editor;

    /**
     * Defaults to true when the key was never written, so a fresh install reads as a first start
     * until setFirst_Start(context, false) runs.
     */
    public static boolean getFirst_Start(Context context) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("first_start", true);
    }
    public static void setFirst_Start(Context context, boolean firstStart) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        if(editor == null)
            editor = sharedPreferences.edit();
        editor.putBoolean("first_start", firstStart);
        // commit() writes synchronously and returns whether it succeeded; that result is dropped
        // here, as in the other setters.
        editor.commit();
    }

    /**
     * Unset string keys fall back to the literal text "null", not a Java null, so an empty store
     * returns the four-letter string "null" for access_token.
     */
    public static String getAccess_Token(Context context) {
        return getCache(context, "access_token", "null");
    }
    public static void setAccess_Token(Context context, String access_token) {
        setCache(context, "access_token", access_token);
    }

    /**
     * Unlike most keys, login_type defaults to "0", while user_type and member_id below default to
     * "1".
     */
    public static String getLogin_type(Context context) {
        return getCache(context, "login_type","0");
    }
    public static void setLogin_type(Context context, String user_id) {
        setCache(context, "login_type", user_id);
    }

    /**
     * Reads the same "user_type" key that getLoginUserType reads as an int; whichever of
     * setUser_type or setLoginUserType wrote last decides the stored type, and only a getter of
     * that type can read it back.
     */
    public static String getUser_type(Context context) {
        return getCache(context,"user_type", "1");
    }

    public static void setUser_type(Context context, String user_type) {
        setCache(context, "user_type", user_type);
    }

    public static String getMember_id(Context context) {
        return getCache(context, "member_id","1");
    }
    public static void setMember_id(Context context, String user_id) {
        setCache(context, "member_id", user_id);
    }

    public static String getMember_name(Context context) {
        return getCache(context, "member_name", "null");
    }

    public static void setMember_name(Context context, String menber_name) {
        setCache(context, "member_name", menber_name);
    }

    public static String getType(Context context) {
        return getCache(context, "type", "null");
    }

    public static void setType(Context context, String type) {
        setCache(context, "type", type);
    }

    public static String getBirth(Context context) {
        return getCache(context, "birth", "null");
    }

    public static void setBirth(Context context, String birth) {
        setCache(context, "birth", birth);
    }

    public static String getMobile(Context context) {
        return getCache(context, "mobile", "null");
    }

    public static void setMobile(Context context, String mobile) {
        setCache(context, "mobile", mobile);
    }

    public static String getStatus(Context context) {
        return getCache(context, "status", "null");

    }

    public static void setStatus(Context context, String status) {
        setCache(context, "status", status);
    }

    public static String getEmail(Context context) {
        return getCache(context, "email", "null");
    }

    public static void setEmail(Context context, String email) {
        setCache(context, "email", email);
    }
    public static String getSex(Context context) {
        return getCache(context, "sex", "null");
    }

    public static void setSex(Context context, String sex) {
        setCache(context, "sex", sex);
    }

    public static String getAddress(Context context) {
        return getCache(context, "address", "null");
    }

    public static void setAddress(Context context, String address) {
        setCache(context, "address", address);
    }

    public static String getPortrait(Context context) {
        return getCache(context, "portrait", "null");
    }

    public static void setPortrait(Context context, String portrait) {
        setCache(context, "portrait", portrait);
    }

    public static String getVip(Context context) {
        return getCache(context, "vip", "null");
    }

    public static void setVip(Context context, String vip) {
        setCache(context, "vip", vip);
    }

    public static String getDepartment(Context context) {
        return getCache(context, "department", "null");
    }

    public static void setDepartment(Context context, String department) {
        setCache(context, "department", department);
    }

    public static String getPoint(Context context) {
        return getCache(context, "point", "null");
    }

    public static void setPoint(Context context, String point) {
        setCache(context, "point", point);
    }

    public static String getService_count(Context context) {
        return getCache(context, "service_count", "null");
    }

    public static void setService_count(Context context, String service_count) {
        setCache(context, "service_count", service_count);
    }

    public static String getService_price(Context context) {
        return getCache(context, "service_price", "null");
    }

    public static void setService_price(Context context, String service_price) {
        setCache(context, "service_price", service_price);
    }

    /**
     * Defaults to an empty string rather than "null", so an unset history reads as no text.
     */
    public static String getSearchHistory(Context context) {
        return getCache(context, "search_history", "");
    }

    public static void setSearchHistory(Context context, String search_history) {
        setCache(context, "search_history", search_history);
    }

    /**
     * Boolean flag under "type_id" with a default of false, kept apart from the string settings.
     */
    public static boolean getType_id(Context context) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("type_id", false);
    }
    public static void setType_id(Context context, boolean typeId) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        if(editor == null)
            editor = sharedPreferences.edit();
        editor.putBoolean("type_id", typeId);
        editor.commit();
    }

    /**
     * Int view of the "user_type" key shared with getUser_type; defaults to 0 when nothing was
     * stored.
     */
    public static int getLoginUserType(Context context) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("user_type", 0);
    }
    public static void setLoginUserType(Context context, int userType) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        if(editor == null)
            editor = sharedPreferences.edit();
        editor.putInt("user_type", userType);
        editor.commit();
    }


    /**
     * Does the same lazy setup as the inline setters, then writes and commits one string; a null
     * text removes the key, so the next read returns the caller's fallback.
     */
    private static void setCache(Context context, String key, String text) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        if(editor == null)
            editor = sharedPreferences.edit();
        editor.putString(key, text);
        editor.commit();
    }

    /**
     * The third parameter is only the fallback for a missing key, e.g. getCache(ctx, "email",
     * "null") with no saved email returns "null"; nothing is stored.
     */
    private static String getCache(Context context, String key, String text) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, text);
    }

    /**
     * Defaults to true, like first_start, until setDialogState stores false.
     */
    public static boolean getDialogState(Context context) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("dialog_state", true);
    }

    public static void setDialogState(Context context, boolean dialogState) {
        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(NetworkAddress.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
        if(editor == null)
            editor = sharedPreferences.edit();
        editor.putBoolean("dialog_state", dialogState);
        editor.commit();
    }

    /**
     * Uses the camel-case key "campusName", unlike the snake_case keys above, so any other reader
     * must spell it exactly this way.
     */
    public static String getCampusName(Context context) {
        return getCache(context, "campusName", "null");
    }

    public static void setCampusName(Context context, String campusName) {
        setCache(context, "campusName", campusName);
    }
}
