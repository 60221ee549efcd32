/*
 * Runs the fragment's telechargezAction only when the camera permission is held.
 * telechargezActionWithPermissionCheck either calls it directly or asks the fragment to request
 * the permission under code 5. onRequestPermissionsResult, which the fragment must forward its
 * results to, calls it when that code returns with every result granted.
 */
package com.ixdavan.common.account.support;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class SupportDetailFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_TELECHARGEZACTION = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_TELECHARGEZACTION = 5;

  private SupportDetailFragmentPermissionsDispatcher() {
  }

  static void telechargezActionWithPermissionCheck(@NonNull SupportDetailFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TELECHARGEZACTION)) {
      target.telechargezAction();
    } else {
      target.requestPermissions(PERMISSION_TELECHARGEZACTION, REQUEST_TELECHARGEZACTION);
    }
  }

  static void onRequestPermissionsResult(@NonNull SupportDetailFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TELECHARGEZACTION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.telechargezAction();
      }
      break;
      default:
      break;
    }
  }
}
