/*
 * Checks AppUtil's device and bridge helpers against an AppActivity that Robolectric has started.
 * Each test changes one shadowed system service or build value and checks the value AppUtil
 * returns. The last test reads the bridge log through GameMessages.
 */
package com.ads;

import static com.ads.GameMessages.emitted;
import static com.ads.GameMessages.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = startApp();
    }

    @Test
    public void apnTypeFollowsTheActiveNetwork() {
        // With nothing set, the default type is 0. The active network then maps to a type: Wi-Fi
        // gives 1, mobile LTE gives 2 and Ethernet gives 3.
        assertEquals(0, AppUtil.getDefaultApnType());
        assertEquals(1, apnTypeOn(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(2, apnTypeOn(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(3, apnTypeOn(ConnectivityManager.TYPE_ETHERNET, 0));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network at all, getApnType also gives 3, the same value as Ethernet.
        assertEquals(3, AppUtil.getApnType());
    }

    private int apnTypeOn(int type, int subType) {
        // Installs a connected network of the given type as the active one, so the next getApnType
        // call reads it.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        return AppUtil.getApnType();
    }

    @Test
    public void udidIsAUuidKeptForLaterCalls() {
        String udid = AppUtil.getUdid();
        assertTrue(udid, udid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        // The serial changes after the first call, but the result must not. The first value is
        // therefore expected to be kept, not recomputed.
        ShadowBuild.setSerial("another-serial");
        assertEquals(udid, AppUtil.getUdid());
    }

    @Test
    public void deviceIdsNeedPhoneStatePermission() {
        // Without READ_PHONE_STATE, both reads are expected to return an empty string rather than
        // null or an exception.
        assertEquals("", AppUtil.readDeviceId(activity));
        assertEquals("", PermissionConfig.getAndroidId(activity));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // Once the permission is granted, the values placed in the shadowed services must come
        // back unchanged.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        assertEquals("860000000000001", AppUtil.readDeviceId(activity));
        assertEquals("a1b2c3d4e5f60708", PermissionConfig.getAndroidId(activity));
    }

    @Test
    public void copyToClipboardCopiesTextAndRefusesEmptyText() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(AppUtil.copyToClipboard("邀请码 8848"));
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // new String gives an empty string that is not the interned literal, so the empty check
        // has to compare content, not references.
        assertFalse(AppUtil.copyToClipboard(new String("")));
        assertFalse(AppUtil.copyToClipboard(null));
        // A refused copy must leave the earlier clip in place.
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceModelAndInfo() {
        ShadowBuild.setModel("MI 9");
        assertEquals("MI 9", AppUtil.getDeviceModel());
        // getDeviceInfo is expected to return this exact text, whatever model is set.
        assertEquals("AppUtil.device_getDeviceInfo()", AppUtil.getDeviceInfo());
    }

    @Test
    public void sendGameMessageReachesTheScriptLayer() {
        AppUtil.sendGameMessage("event_login", 6, 1000, "x", 3, 0);
        // The six arguments become one emit: the event name, then the other five joined by | in
        // argument order.
        assertEquals(Arrays.asList("event_login:6|1000|x|3|0"), emitted());
    }
}
