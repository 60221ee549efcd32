/*
 * Runs telechargezAction only when three runtime permissions are held. If all are already granted,
 * the action runs at once. Otherwise the fragment requests them under request code 2, and
 * onRequestPermissionsResult runs the action only if every result comes back granted.
 */
package com.ixdavan.common.fragments.compte.serviceclient;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class SSServiceClientDetailFragmentPermissionsDispatcher {
    private static final int REQUEST_TELECHARGEZACTION = 2;

    private static final String[] PERMISSION_TELECHARGEZACTION = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private SSServiceClientDetailFragmentPermissionsDispatcher() {
    }

    static void telechargezActionWithPermissionCheck(SSServiceClientDetailFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TELECHARGEZACTION)) {
            target.telechargezAction();
        } else {
            target.requestPermissions(PERMISSION_TELECHARGEZACTION, REQUEST_TELECHARGEZACTION);
        }
    }

    static void onRequestPermissionsResult(SSServiceClientDetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TELECHARGEZACTION:
                // If any one permission is denied, the action is not run and nothing else happens;
                // results for other request codes are ignored.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.telechargezAction();
                }
                break;
            default:
                break;
        }
    }
}
