package com.dorvolin.sdk.module.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorvolin.sdk.callback.PermissionCallbackHolder;
import com.dorvolin.sdk.util.PermissionUtil;

/**
 * Requests need_permissions; a denied need_force_permissions entry gets PermissionUtil's dialog,
 * otherwise the result goes to the held listener and the activity closes.
 */
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("need_permissions");
        if (PermissionUtil.filterDeniedPermissions(this, permissions).length == 0) {
            report(permissions, new int[permissions.length]);
        } else {
            PermissionUtil.requestPermissions(this, permissions, PermissionUtil.REQUEST_CODE_BASE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] force = getIntent().getStringArrayExtra("need_force_permissions");
        PermissionUtil.handleForcedPermissionResult(this, requestCode, force, permissions, grantResults, null,
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        report(permissions, grantResults);
                    }

                    @Override
                    public void onPermissionDenied() {
                        report(permissions, grantResults);
                    }

                    @Override
                    public void onOpenSettings() {
                        report(permissions, grantResults);
                    }
                });
    }

    private void report(String[] permissions, int[] grantResults) {
        if (PermissionCallbackHolder.listener != null) {
            PermissionCallbackHolder.listener.onResult(permissions, grantResults);
        }
        finish();
    }
}
