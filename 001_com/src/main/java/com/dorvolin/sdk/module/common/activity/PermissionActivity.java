package com.dorvolin.sdk.module.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorvolin.sdk.callback.PermissionCallbackHolder;
import com.dorvolin.sdk.util.PermissionUtil;

/** Requests need_permissions and reports the result to the held listener, then closes. */
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("need_permissions");
        PermissionUtil.requestPermissions(this, permissions, PermissionUtil.REQUEST_CODE_BASE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionCallbackHolder.listener != null) {
            PermissionCallbackHolder.listener.onResult(permissions, grantResults);
        }
        finish();
    }
}
