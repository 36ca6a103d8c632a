/*
 * Exercises PermissionUtils and PermissionConfig with a three-entry map: phone state and fine
 * location flagged true, camera flagged false. The tests fix which entries requestPermissions asks
 * for and when onRequestPermissionsResult fails and sets the static permanentlyDenied flag. They
 * also fix how permissions map to groups and which groups get a title and text from
 * PermissionConfig.
 */
package com.ads;

import static com.ads.GameMessages.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private AppActivity activity;
    private Map<String, Boolean> permissions;

    @Before
    public void start() {
        // The flag is static and would otherwise carry a refusal from one test into the next.
        PermissionUtils.permanentlyDenied = false;
        activity = startApp();
        permissions = new HashMap<>();
        permissions.put(Manifest.permission.READ_PHONE_STATE, true);
        permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, true);
        permissions.put(Manifest.permission.CAMERA, false);
    }

    @Test
    public void requestAsksForUngrantedPermissionsAndOptionalOnesOnlyWhenNotRequiredOnly() {
        // Location is already granted, so with the flag for true entries only, just phone state is
        // asked, under request code 7.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        assertTrue(PermissionUtils.requestPermissions(activity, permissions, 7, true));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An example of the rule: of the two entries flagged true, the granted one is skipped.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), requested());

        // Without that flag, the camera entry is asked too. The comparison uses a set because the
        // map is a HashMap with no order.
        assertTrue(PermissionUtils.requestPermissions(activity, permissions, 7, false));
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)),
                new HashSet<>(requested()));
    }

    @Test
    public void requestWithNothingToAskReturnsFalse() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The call returns false whenever nothing would be asked: every flagged entry granted, an
        // empty map or a null map.
        assertFalse(PermissionUtils.requestPermissions(activity, permissions, 7, true));
        assertFalse(PermissionUtils.requestPermissions(activity, new HashMap<String, Boolean>(), 7, false));
        assertFalse(PermissionUtils.requestPermissions(activity, null, 7, false));
    }

    private List<String> requested() {
        return Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void resultFailsOnlyOnARefusedRequiredPermissionAndMarksDontAskAgain() {
        // Results line up with this array by index: camera first, phone state second.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;

        // A refused camera still passes, because its flag is false.
        assertTrue(PermissionUtils.onRequestPermissionsResult(activity, asked, new int[]{denied, granted}, permissions));
        // An empty results array fails even though nothing in it was refused.
        assertFalse(PermissionUtils.onRequestPermissionsResult(activity, asked, new int[0], permissions));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Phone state is refused while a rationale would still be shown. The answer fails, but the
        // flag stays false.
        assertFalse(PermissionUtils.onRequestPermissionsResult(activity, asked, new int[]{granted, denied}, permissions));
        assertFalse(PermissionUtils.permanentlyDenied);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        // The same refusal with no rationale left to show sets permanentlyDenied. AppActivity then
        // offers only a closing button.
        assertFalse(PermissionUtils.onRequestPermissionsResult(activity, asked, new int[]{granted, denied}, permissions));
        assertTrue(PermissionUtils.permanentlyDenied);
    }

    @Test
    public void permissionsMapToTheirGroups() {
        assertEquals(Manifest.permission_group.PHONE, PermissionUtils.getPermissionGroup(Manifest.permission.READ_PHONE_STATE));
        assertEquals(Manifest.permission_group.STORAGE, PermissionUtils.getPermissionGroup(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(Manifest.permission_group.LOCATION, PermissionUtils.getPermissionGroup(Manifest.permission.ACCESS_FINE_LOCATION));
        // new String builds a copy that is not the interned constant, so the lookup must compare
        // by equals.
        assertEquals(Manifest.permission_group.CAMERA, PermissionUtils.getPermissionGroup(new String(Manifest.permission.CAMERA)));
        // A permission outside the known groups is returned as its own group.
        assertEquals("com.geyou.monster.OWN", PermissionUtils.getPermissionGroup("com.geyou.monster.OWN"));

        assertTrue(PermissionUtils.containsPermission(Arrays.asList("a", "b"), "b"));
        assertFalse(PermissionUtils.containsPermission(Collections.<String>emptyList(), "b"));
    }

    @Test
    public void groupInfosExplainRequiredGroupsFromPermissionConfig() {
        permissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        permissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // After these puts, storage has one flagged and one unflagged entry, and location is no
        // longer flagged.
        permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, false);

        Map<String, Map<String, String>> infos = PermissionUtils.getGroupInfos(activity, permissions);
        // Only groups with at least one flagged entry are explained. Phone and storage are
        // included; location is left out even though PermissionConfig has text for it.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission_group.PHONE, Manifest.permission_group.STORAGE)), infos.keySet());
        assertEquals("电话权限", infos.get(Manifest.permission_group.PHONE).get("title"));
        // Camera has no text in PermissionConfig, so a map holding only camera gives null, not an
        // empty map. A null map also gives null.
        assertNull(PermissionUtils.getGroupInfos(activity, Collections.singletonMap(Manifest.permission.CAMERA, true)));
        assertNull(PermissionUtils.getGroupInfos(activity, null));
    }

    @Test
    public void permissionConfigReadsNameTitleAndContentOfEachInfo() {
        Map<String, String> location = PermissionConfig.getPermissionInfo(activity, Manifest.permission_group.LOCATION);
        assertEquals("位置权限", location.get("title"));
        assertTrue(location.get("content").startsWith("用于"));
        assertEquals("存储权限", PermissionConfig.getPermissionInfo(activity, Manifest.permission_group.STORAGE).get("title"));
        // A group with no entry gives null, not an empty map.
        assertNull(PermissionConfig.getPermissionInfo(activity, Manifest.permission_group.CAMERA));
    }
}
