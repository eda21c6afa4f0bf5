// Stand-in for the file chooser library's permission activity (not served): asks for the PERMISSIONS extra, then
// answers the callback kept under REQUEST_CODE with the granted ones and closes.
package com.obsez.android.lib.filechooser.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import chooser.PermissionCallback;

public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("PERMISSIONS"), getIntent().getIntExtra("REQUEST_CODE", 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) if (results[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
        PermissionCallback callback = PermissionsUtil.permissionListeners.remove(requestCode);
        if (callback != null) callback.onPermissionGranted(granted.toArray(new String[0]));
        finish();
    }
}
