/*
 * Runs telechargezAction only after the camera and both storage permissions are granted. It calls
 * the action at once when all three are held; otherwise it requests them and calls the action from
 * the result callback, and only if every requested permission was granted.
 */
package com.ixdavan.common.fragments.menu.recrutement;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class SSRecrutementFragmentPermissionsDispatcher {
    /**
     * This request code links the permission request to its result in onRequestPermissionsResult.
     */
    private static final int REQUEST_TELECHARGEZACTION = 1;

    private static final String[] PERMISSION_TELECHARGEZACTION = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private SSRecrutementFragmentPermissionsDispatcher() {
    }

    static void telechargezActionWithPermissionCheck(SSRecrutementFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TELECHARGEZACTION)) {
            target.telechargezAction();
        } else {
            target.requestPermissions(PERMISSION_TELECHARGEZACTION, REQUEST_TELECHARGEZACTION);
        }
    }

    /**
     * The fragment must forward its permission results here. If any permission is denied, the
     * action is skipped without notice, and unknown request codes are ignored.
     */
    static void onRequestPermissionsResult(SSRecrutementFragment target, int requestCode, int[] grantResults) {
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
