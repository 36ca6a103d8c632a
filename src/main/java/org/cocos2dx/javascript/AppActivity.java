/*
 * Builds the game's single activity on top of the engine's own setup: onCreate adds a full-screen
 * layout for ad views, passes it to both ad helpers and then asks for permissions, and
 * onRequestPermissionsResult handles the answer. The requiredPermissions map filled in onCreate is
 * read again by the result handler and by the dialog button, so onCreate must run before any
 * answer arrives. When PermissionUtils reports a failed answer, a dialog that cannot be cancelled
 * explains each group that is still refused.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ads.AppUtil;
import com.ads.GDTAdUtil;
import com.ads.PermissionUtils;
import com.ads.TtAdHelper;
import com.config.DefaultConfig;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start: lays the ad container over the game, initialises every helper and asks for the
 * required permissions.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * The same code is used for the first request and for every re-ask. onRequestPermissionsResult
     * never checks it, so every answer to this activity takes the same path.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private Map<String, Boolean> requiredPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout adContainer = new RelativeLayout(this);
        // addContentView appends the layout as the last child of the content frame, where it is
        // drawn over the earlier children. GameMessages.adContainer relies on that position to
        // find it.
        addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppUtil.init(this);
        TtAdHelper.initSdk(getApplication());
        TtAdHelper.init(this, adContainer);
        GDTAdUtil.initSdk(getApplication());
        GDTAdUtil.init(this, adContainer);

        requiredPermissions = DefaultConfig.getInstance().getRequiredPermissions(this);
        // AppActivityTest expects this call to ask for exactly four permissions: phone state, both
        // storage permissions and fine location.
        PermissionUtils.requestPermissions(this, requiredPermissions, PERMISSION_REQUEST_CODE, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // True means that no entry flagged true was refused in this answer, and no dialog is
        // shown. An empty results array counts as a failure. The call also sets the static
        // permanentlyDenied flag that is read below.
        if (PermissionUtils.onRequestPermissionsResult(this, permissions, grantResults, requiredPermissions)) {
            return;
        }
        // Only the groups still refused are explained.
        Map<String, Boolean> refused = new HashMap<>();
        for (Map.Entry<String, Boolean> entry : requiredPermissions.entrySet()) {
            // This checks the live grant state instead of grantResults. A permission that was
            // granted earlier therefore stays out of the message even if this answer reported it
            // refused.
            if (ActivityCompat.checkSelfPermission(this, entry.getKey()) != PackageManager.PERMISSION_GRANTED) {
                refused.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder message = new StringBuilder();
        // Groups are explained only for entries flagged true. The result is null when no refused
        // entry has text to show, and the message then stays empty.
        Map<String, Map<String, String>> groupInfos = PermissionUtils.getGroupInfos(this, refused);
        if (groupInfos != null) {
            for (Map<String, String> info : groupInfos.values()) {
                // Each line is made of a title, a full-width colon and the content. trim removes
                // the newline after the last line.
                message.append(info.get("title")).append("：").append(info.get("content")).append("\n");
            }
        }
        // The static flag is copied when the dialog is built, because the next answer can change
        // it. When it is set, the button only closes the dialog, and nothing else in this class
        // asks again.
        final boolean askAgain = !PermissionUtils.permanentlyDenied;
        new AlertDialog.Builder(this)
                .setTitle("游戏需要以下权限")
                .setMessage(message.toString().trim())
                .setCancelable(false)
                .setPositiveButton(askAgain ? "重新授权" : "关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The re-ask uses the same map and code, so its answer returns through
                        // this method.
                        if (askAgain) {
                            PermissionUtils.requestPermissions(AppActivity.this, requiredPermissions, PERMISSION_REQUEST_CODE, true);
                        }
                    }
                })
                .show();
    }
}
