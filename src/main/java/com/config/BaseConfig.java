/*
 * Holds app settings as public mutable fields, off, null or empty by default except logLevel at 4,
 * and lists the runtime permissions the app asks for.
 */
package com.config;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class BaseConfig {
    public boolean enableDebug = false;
    public String channel = ""; // 渠道标识
    public boolean useProxy = false; // 是否使用代理
    public boolean enableLocation = false; // 是否启用定位
    public boolean enableStorage = false;
    public boolean enableAds = false;
    public boolean enableSdkInit = false;
    public String userId = null;
    public String deviceId = null;
    public boolean enableTracking = false;
    public String token = null;
    public String region = "";
    public String language = "";
    public int logLevel = 4;

    /**
     * Builds a new map on each call, so callers may change it freely; all four permissions map to
     * true.
     */
    public Map<String, Boolean> getRequiredPermissions(Activity activity) {
        Map<String, Boolean> permissions = new HashMap<>();
        permissions.put("android.permission.READ_PHONE_STATE", true);
        permissions.put("android.permission.READ_EXTERNAL_STORAGE", true);
        permissions.put("android.permission.WRITE_EXTERNAL_STORAGE", true);
        permissions.put("android.permission.ACCESS_FINE_LOCATION", true);
        return permissions;
    }
}
