/*
 * Supplies the Android ID and per-permission-group title and content texts read from the
 * permission_config XML resource. getPermissionInfo parses that resource once into a static cache
 * and serves every later lookup from it.
 */
package com.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.geyou.monster.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class PermissionConfig {
    private static Map<String, Object> spareCacheA;

    private static Map<String, Object> spareCacheB;

    private static Map<String, Object> configCache;


    /**
     * Gated on READ_PHONE_STATE: without that permission the result is an empty string, not null.
     */
    public static String getAndroidId(Context context) {
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Map<String, String> getPermissionInfo(Context context, String key) {
        if (configCache == null) {
            XmlResourceParser resourceParser = null;
            try {
                resourceParser = context.getResources().getXml(R.xml.permission_config);
                if (null == resourceParser) {
                    return null;
                }
                // The cache is assigned before parsing, so if a parse error stops the loop the
                // partial map is kept and the resource is never read again.
                configCache = new HashMap<>();
                int currentEvent = resourceParser.getEventType();
                while (currentEvent != XmlResourceParser.END_DOCUMENT) {
                    switch (currentEvent) {
                        case XmlResourceParser.START_DOCUMENT:
                            break;
                        case XmlResourceParser.START_TAG:
                            String nodeName = resourceParser.getName();
                            if (nodeName.equals("info")) {
                                // Attributes are read by position, not by name: the first is the
                                // key, the second the title and the third the content. A later
                                // info element with the same key replaces an earlier one.
                                String name = resourceParser.getAttributeValue(0);
                                String title = resourceParser.getAttributeValue(1);
                                String content = resourceParser.getAttributeValue(2);
                                Map<String, String> map = new HashMap<>();
                                map.put("title", title);
                                map.put("content", content);
                                configCache.put(name, map);
                            }
                            break;
                    }
                    currentEvent = resourceParser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (resourceParser != null) {
                    resourceParser.close();
                }
            }
        }
        // Returns null for an unknown key. The stored value is the inner map holding title and
        // content.
        if (configCache != null && configCache.get(key) != null) {
            return (Map<String, String>) configCache.get(key);
        }
        return null;
    }
}
