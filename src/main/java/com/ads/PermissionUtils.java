/*
 * Requests runtime permissions that the caller marks as required or optional, and interprets the
 * answer. Callers pass a map from permission name to a required flag. requestPermissions asks only
 * for ungranted ones, and when the system replies, onRequestPermissionsResult judges success from
 * the required entries alone. getGroupInfos maps required permissions to groups and gathers their
 * texts from PermissionConfig, while permanentlyDenied records a required permission refused with
 * no further prompt allowed.
 */
package com.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    public static boolean permanentlyDenied = false;  //用户是否选了不在提示

    /**
     * Linear equals scan; an empty list gives false.
     */
    public static boolean containsPermission(List<String> permissions, String permission) {
        if (permissions.size() > 0) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permission.equals(permissions.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取权限所属的权限组
     */
    public static String getPermissionGroup(String permission) {
        if (Manifest.permission.READ_CALENDAR.equals(permission) || Manifest.permission.WRITE_CALENDAR.equals(permission)) {
            return Manifest.permission_group.CALENDAR;
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return Manifest.permission_group.CAMERA;
        } else if (Manifest.permission.READ_CONTACTS.equals(permission) || Manifest.permission.WRITE_CONTACTS.equals(permission) || Manifest.permission.GET_ACCOUNTS.equals(permission)) {
            return Manifest.permission_group.CONTACTS;
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return Manifest.permission_group.LOCATION;
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return Manifest.permission_group.MICROPHONE;
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                || Manifest.permission.CALL_PHONE.equals(permission)
                || Manifest.permission.READ_CALL_LOG.equals(permission)
                || Manifest.permission.WRITE_CALL_LOG.equals(permission)
                || Manifest.permission.ADD_VOICEMAIL.equals(permission)
                || Manifest.permission.USE_SIP.equals(permission)
                || Manifest.permission.PROCESS_OUTGOING_CALLS.equals(permission)) {
            return Manifest.permission_group.PHONE;
        } else if (Manifest.permission.BODY_SENSORS.equals(permission)) {
            return Manifest.permission_group.SENSORS;
        } else if (Manifest.permission.SEND_SMS.equals(permission)
                || Manifest.permission.RECEIVE_SMS.equals(permission)
                || Manifest.permission.READ_SMS.equals(permission)
                || Manifest.permission.RECEIVE_WAP_PUSH.equals(permission)
                || Manifest.permission.RECEIVE_MMS.equals(permission)) {
            return Manifest.permission_group.SMS;
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Manifest.permission_group.STORAGE;
        } else {
            // Permissions outside the listed groups come back unchanged, so PermissionConfig can
            // also be keyed by a plain permission name.
            return permission;
        }

    }

    /**
     * 获取申请权限的描述信息
     */
    public static Map<String, Map<String, String>> getGroupInfos(Context context, Map<String, Boolean> permissions) {
        // Stays null rather than an empty map when the input is null or empty, or when no required
        // permission has a config entry.
        Map<String, Map<String, String>> permissionInfos = null;
        if (permissions != null && !permissions.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                String permission = entry.getKey();
                boolean required = entry.getValue();
                // Only entries flagged true are looked up, so optional permissions never
                // contribute texts.
                if (required) {
                    String group = getPermissionGroup(permission);
                    Map<String, String> info = PermissionConfig.getPermissionInfo(context, group);
                    if (info != null) {
                        if (null == permissionInfos) {
                            permissionInfos = new HashMap<>();
                        }
                        // Only the first text per group is kept. For example, required
                        // READ_CONTACTS and GET_ACCOUNTS both map to CONTACTS and yield one entry.
                        if (null == permissionInfos.get(group)) {
                            permissionInfos.put(group, info);
                        }
                    }
                }
            }

        }
        return permissionInfos;
    }

    /**
     * 申请权限
     */
    public static boolean requestPermissions(Activity activity, Map<String, Boolean> permissions, int requestCode, boolean requiredOnly) {
        if (permissions != null && !permissions.isEmpty()) {
            List<String> applyPermissions = new ArrayList<>(); //保存需要申请的权限
            for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                String permission = entry.getKey();
                Boolean required = entry.getValue();
                if (containsPermission(applyPermissions, permission)) {
                    continue;
                }
                //检查权限是否已被允许,若没有被允许则加入申请权限列表中
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Example: with CAMERA required and RECORD_AUDIO optional, both ungranted,
                    // requiredOnly true requests only CAMERA while false requests both.
                    // Permissions already granted are never requested.
                    if (!requiredOnly || required) {
                        applyPermissions.add(permission);  //如果不是只申请必须权限 或者该权限是必须权限
                        Log.i("PermissionUtils", "requestPermissions 需要申请权限：" + permission);
                    } else {
                        Log.i("PermissionUtils", "requestPermissions 不申请非必要权限：" + permission);
                    }
                }
            }
            // False both when every permission is already granted and when requiredOnly filtered
            // out all the remaining optional ones.
            if (applyPermissions.size() == 0) {     //这次没有需要申请的权限
                return false;
            }
            Log.i("PermissionUtils", "requestPermissions 需要申请权限数量：" + applyPermissions.size());
            String[] applyArray = new String[applyPermissions.size()];
            applyPermissions.toArray(applyArray);
            //向应用平台请求权限
            ActivityCompat.requestPermissions(activity, applyArray, requestCode);
            return true;  //这次真的有需要申请的权限，申请了
        }
        return false;   //一个权限需要申请都没有，没能申请
    }

    /**
     * Returns false at the first denied required permission and ignores denied optional ones.
     * Returns true when all required ones are granted. An empty grantResults means the request was
     * cancelled, and gives false.
     */
    public static boolean onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults, Map<String, Boolean> permissionMap) {
        // The message is only logged and never returned.
        String message = "";
        Log.i("PermissionUtils", "onRequestPermissionsResult  grantResults.length:" + grantResults.length);
        if (grantResults.length == 0) {
            return false;
        }
        // Results are matched to permissions by index, and each permission is looked up in
        // permissionMap to learn whether it is required.
        for (int i = 0; i < grantResults.length; i++) {
            Log.i("PermissionUtils", "onRequestPermissionsResult  grantResults[" + i + "]:" + grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean required = permissionMap.get(permissions[i]);
                if (required) {
                    //用户拒绝了授权
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        // Nothing in this class sets the flag back to false, so once set it stays
                        // true for the rest of the process.
                        permanentlyDenied = true;
                        message = "授权失败，并且选了不再提示:" + permissions[i];
                    } else {
                        message = "授权失败:" + permissions[i];
                    }
                    Log.i("PermissionUtils", message);
                    return false;
                }
            }
        }
        // Also true when every denial was for an optional permission. For example, CAMERA required
        // and granted with RECORD_AUDIO optional and denied gives true.
        return true;
    }
}
