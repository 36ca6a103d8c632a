/*
 * Gathers device facts for a Cocos2d-x game and relays native events to its JavaScript side. init
 * stores the activity that getApnType, sendGameMessage, copyToClipboard and getUdid depend on, so
 * it must run first. getUdid builds a cached identifier either from the CPU serial found by
 * readCpuSerial plus the phone ID from readDeviceId, or from Build fields plus a hardware serial
 * or Android ID. sendGameMessage runs its script on the GL thread, and copyToClipboard posts its
 * work to the UI thread.
 */
package com.ads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppUtil {
	public static String TAG = "AppUtil";

	private static AppActivity activity;
	/**
	 * Cached result of getUdid. It is assigned the placeholder before any work, so an early return
	 * leaves that value in place for every later call.
	 */
	private static String udid;

	public static int getDefaultApnType() {
		return 0;
	}

	/**
	 * Returns 3 with no active network or an unrecognised type, 1 for Wi-Fi and 2 for mobile. The
	 * subtype test below only picks which log line is written, because neither branch changes
	 * netType.
	 */
	public static int getApnType() {
		Log.i(TAG, "device_getApnType");
		ConnectivityManager connectMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
		if (null == networkInfo) {
			return 3;
		}
		int nType = networkInfo.getType();
		int netType = 2;
		if (nType == ConnectivityManager.TYPE_WIFI) {
			Log.i(TAG, "ApnType WIFI");
			netType = 1;
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			int nSubType = networkInfo.getSubtype();
			TelephonyManager mTelephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
					&& !mTelephony.isNetworkRoaming()
					|| nSubType != TelephonyManager.NETWORK_TYPE_LTE) {
				Log.i(TAG, "ApnType 3G");
			} else {
				// LTE是3g到4g的过渡，是3.9G的全球标准
				Log.i(TAG, "ApnType 4G");
			}
		} else {
			netType = 3;
		}
		Log.i(TAG, "netType " + netType);
		return netType;
	}

	/**
	 * Both a thrown exception, such as a missing-permission failure, and a null ID yield an empty
	 * string, so callers only need an isEmpty check.
	 */
	public static String readDeviceId(Context context) {
		Log.i(TAG, "readDeviceID");
		String deviceId = "";
		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			Log.i(TAG, "readDeviceID1");
			 deviceId = manager.getDeviceId();
			Log.i(TAG, "readDeviceID2");
			 if( null ==  deviceId){
				 deviceId = "";
			 }
		}catch(Exception e) {
			e.printStackTrace();
			Log.i(TAG, "readDeviceID3");
			 deviceId = "";
			
			Log.i(TAG, "readDeviceID4" + e.getMessage());
		}
		
		Log.i(TAG, "readDeviceID5" + deviceId);
		return deviceId;
	}

	public static void sendGameMessage(final String eventName, final int code, final int subCode, final String message, final int arg1, final int arg2){
        Log.i(AppUtil.TAG, "sendGameMsg");
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
				// Example: "event_ad_splash" with code 2, subCode 1000, an empty message, arg1 3
				// and arg2 1 becomes cc.game.emit("event_ad_splash","2|1000||3|1"), so the five
				// values travel as one pipe-separated argument.
				String script = String.format("cc.game.emit(\"%s\",\"%d|%d|%s|%d|%d\")",eventName, code, subCode, message, arg1, arg2);
                Log.i(AppUtil.TAG, "sendGameMsg:" + script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
                Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Cocos2dxJavascriptJavaBridge!\");");
            }
        });
    }

	public static void init(AppActivity activity){
		Log.i(TAG, "AppUtil init");
		AppUtil.activity = activity;
	}


	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceInfo() {
		return AppUtil.class.getSimpleName() + ".device_getDeviceInfo()";
	}

	/**
	 * Returns true as soon as the copy is posted to the UI thread, before the clipboard is set.
	 * Null or empty text returns false without touching the activity.
	 */
	public static boolean copyToClipboard(final String text){
		if (null == text || text.isEmpty()){
			return false;
		}
		Log.i(TAG, "device_copyString:" + text);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("copy", text);
				cmb.setPrimaryClip(clipData);
			}
		});
		return true;
	}

	public static String getUdid() {

		Log.i(TAG, "device_getUdid");
		if (null != udid){
			return udid;
		}
		udid = "udid_error";

		String cpuSerial = readCpuSerial();

		// This path is taken on API 29 and above, or when no CPU serial was found. Otherwise the
		// phone ID and the CPU serial are combined.
		if (Build.VERSION.SDK_INT >= 29 || cpuSerial.isEmpty()) {
			Log.i(TAG, "device_getUdid10");
			// Each Build field adds its length mod 10 as one digit, and SUPPORTED_ABIS adds its
			// array length mod 10. For example, a BRAND of "google" adds 6 and a 12-character
			// MODEL adds 2.
			String hardWareUdid = "35"
					+ Build.BOARD.length() % 10 + Build.BRAND.length() % 10
					+ Build.SUPPORTED_ABIS.length % 10 + Build.DEVICE.length() % 10
					+ Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
					+ Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
					+ Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
					+ Build.TAGS.length() % 10 + Build.TYPE.length() % 10
					+ Build.USER.length() % 10; //13 digits
			Log.i(TAG, "device_getUdid11");
			String serial;
			// Build.getSerial can throw without permission. The fallback Android ID is empty when
			// READ_PHONE_STATE is not granted.
			try{
				if (Build.VERSION.SDK_INT >= 26) {
					serial = Build.getSerial();
				}else {
					serial = PermissionConfig.getAndroidId(activity);
				}
				Log.i(TAG, "device_getUdid12");
			}catch (Exception e){
				serial = PermissionConfig.getAndroidId(activity);
				Log.i(TAG, "device_getUdid13");
			}
			udid = new UUID(hardWareUdid.hashCode(), serial.hashCode()).toString();
			Log.i(TAG, "device_getUdid14  " + udid);
		}else {
			if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return udid;
			}
			String deviceID = readDeviceId(activity);
			// If either value is empty, the placeholder stays. The int sum can wrap, so
			// Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE, before it widens into the high
			// half; the bitwise OR forms the low half.
			if (!deviceID.isEmpty() && !cpuSerial.isEmpty()){
				int deviceIDHashCode = deviceID.hashCode();
				int cpuHashCode = cpuSerial.hashCode();
				udid = new UUID(deviceIDHashCode + cpuHashCode, deviceIDHashCode | cpuHashCode).toString();
			}
		}
	Log.i(TAG, "device_getUdid15");
	return udid;
	}

	public static String readCpuSerial()
	{
		Log.i(TAG, "readCPUSerial");
		LineNumberReader br = null;
		InputStreamReader ir = null;
		Process pp = null;
		String serial="";
		try
		{
			pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			Log.i(TAG, "readCPUSerial1");
			ir = new InputStreamReader(pp.getInputStream());
			Log.i(TAG, "readCPUSerial2");
			br = new LineNumberReader(ir);
			Log.i(TAG, "readCPUSerial3");
			int i = 1;
			// i starts at 1 and rises once per non-matching line, so at most 999 lines are read.
			// The first line containing Serial ends the search.
			while(i < 1000)
			{
				String line = br.readLine();
				Log.i(TAG, "readCPUSerial10 :" + line);
				Log.i(TAG, "readCPUSerial101 :" + i);
				if(line == null)
				{
					break;
				}
				if (line.contains("Serial"))
				{
					// Keeps the text after the first colon, trimmed. A line with no colon gives
					// indexOf -1, so the whole line is kept.
					serial = line.substring(line.indexOf(":") + 1,
							line.length()).trim();
					Log.i(TAG, "readCPUSerial11 :" + serial);
					break;
				}
				i++;
			}
			Log.i(TAG, "readCPUSerial4");
		}catch(IOException ex)
		{
			ex.printStackTrace();
			Log.i(TAG, "readCPUSerial5");
			serial = "";
			Log.i(TAG, "readCPUSerial6" + ex.getMessage());
		}finally
		{
			// Closing br also closes the readers it wraps, and destroy ends the cat process even
			// after a read error.
			try
			{
				if(br != null) br.close();
			}catch(IOException ex)
			{
				ex.printStackTrace();
			}
			if(pp != null) pp.destroy();
		}
		Log.i(TAG, "readCPUSerial7:" + serial);
		return serial;
	}
}
