/*
 * Checks the camera and microphone permissions for the given activity and requests only the
 * missing ones. The activity must forward its permission results to onRequestPermissionsResult,
 * which logs each grant or denial for this helper's request code.
 */
package com.zaldazo.imopei.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播所需权限（相机、录音）的检查与申请
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检查权限，缺少的权限会发起申请
     *
     * @return 是否已全部授权
     */
    public boolean checkPermissions() {
        // Collects only the ungranted permissions, so an already granted camera is not asked for
        // again.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        // False means a request has just been started. The user's answer arrives later through the
        // activity callback, not through this return value.
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to other callers and are ignored.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            LogUtils.info("权限 " + permissions[i] + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " 已授权" : " 被拒绝"));
        }
    }
}
