/*
 * Checks AppActivity from start to dialog. The tests cover what onCreate sets up and asks for, and
 * what onRequestPermissionsResult shows for a retryable refusal, a refusal with no rationale left
 * and a fully granted answer. answer passes results for REQUIRED in that order, under the
 * activity's own request code 1. The dialog is then read back through Robolectric's shadows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ads.PermissionUtils;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * These are the permissions onCreate is expected to ask for, in the order their results are
     * passed to answer.
     */
    private static final String[] REQUIRED = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private AppActivity activity;

    @Before
    public void start() {
        // The flag is static, so a refusal left from another test would turn the dialog button
        // into a closing button.
        PermissionUtils.permanentlyDenied = false;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startLaysAdContainerInitialisesHelpersAndAsksForRequiredPermissions() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof RelativeLayout);
        // Log lines under these three tags are taken as a sign that each helper's setup ran.
        assertFalse(ShadowLog.getLogsForTag("AppUtil").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("AdUtil").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("GDTAdUtil").isEmpty());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The comparison uses sets because the request order follows the map, which has none.
        assertEquals(new HashSet<>(Arrays.asList(REQUIRED)), new HashSet<>(Arrays.asList(request.requestedPermissions)));
    }

    @Test
    public void refusedGroupIsExplainedAndItsButtonAsksAgain() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Storage and location are granted and phone state is refused with a rationale still due.
        // Only phone state stays refused, and the flag stays false.
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("电话权限"));
        // The message follows the live grant state: the phone group is explained and the granted
        // storage group is not.
        assertFalse(message, message.contains("存储权限"));
        assertFalse(PermissionUtils.permanentlyDenied);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The re-ask requests again. Only phone state is still ungranted, so it is the only
        // permission asked.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void permanentlyDeniedGroupIsExplainedAndItsButtonOnlyCloses() {
        // Kept so the test can show later that no new request was made.
        ShadowActivity.PermissionsRequest firstRequest = shadowOf(activity).getLastRequestedPermission();
        // Location is refused with no rationale left, which sets the flag. Nothing is granted in
        // the package manager, so every required group is refused and location is among the groups
        // explained.
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);

        assertTrue(PermissionUtils.permanentlyDenied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("位置权限"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The closing button dismisses the dialog. The last request is still the one from
        // onCreate.
        assertSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantedAnswerShowsNoDialog() {
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // All-granted results make PermissionUtils report success. The method returns before the
        // dialog, even though nothing is granted in the package manager.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private void answer(int... grantResults) {
        activity.onRequestPermissionsResult(1, REQUIRED, grantResults);
    }
}
