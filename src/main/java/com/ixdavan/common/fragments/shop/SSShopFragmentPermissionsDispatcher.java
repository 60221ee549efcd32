/*
 * Runs the fragment's activeLocation only once fine-location permission is held. The check method
 * either calls it at once or requests the permission under code 4. The result handler calls it
 * later only when that code returns grants that verify.
 */
package com.ixdavan.common.fragments.shop;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class SSShopFragmentPermissionsDispatcher {

    private static final int REQUEST_ACTIVELOCATION = 4;

    private static final String[] PERMISSION_ACTIVELOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private SSShopFragmentPermissionsDispatcher() {
    }

    static void activeLocationWithPermissionCheck(@NonNull SSShopFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_ACTIVELOCATION)) {
            target.activeLocation();
        } else {
            target.requestPermissions(PERMISSION_ACTIVELOCATION, REQUEST_ACTIVELOCATION);
        }
    }

    /**
     * Any other request code, or a denied result, calls nothing, so the fragment gets no callback
     * on refusal.
     */
    static void onRequestPermissionsResult(@NonNull SSShopFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ACTIVELOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.activeLocation();
                }
                break;
            default:
                break;
        }
    }
}
