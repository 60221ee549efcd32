/*
 * Runs BaseActivity.initLocation only when fine location permission is held.
 * initLocationWithPermissionCheck calls it directly or requests the permission under code 0
 * through ActivityCompat. onRequestPermissionsResult, fed by the activity's result callback, calls
 * it only when that code returns with all results granted.
 */
package com.ixdavan.common.activities;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
  private static final String[] PERMISSION_INITLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private static final int REQUEST_INITLOCATION = 0;

  private BaseActivityPermissionsDispatcher() {
  }

  static void initLocationWithPermissionCheck(@NonNull BaseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
      target.initLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATION, REQUEST_INITLOCATION);
    }
  }

  static void onRequestPermissionsResult(@NonNull BaseActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initLocation();
      }
      break;
      default:
      break;
    }
  }
}
