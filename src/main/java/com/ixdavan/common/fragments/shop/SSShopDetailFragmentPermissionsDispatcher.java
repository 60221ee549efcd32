/*
 * Runs the fragment's phone action only when the CALL_PHONE permission is held, requesting it
 * otherwise and resuming the action from the permission result callback.
 */
package com.ixdavan.common.fragments.shop;

import permissions.dispatcher.PermissionUtils;

final class SSShopDetailFragmentPermissionsDispatcher {

    /**
     * Request code that routes the permission result back to the phone action.
     */
    private static final int REQUEST_PHONEACTION = 3;

    private static final String[] PERMISSION_PHONEACTION = new String[]{"android.permission.CALL_PHONE"};

    private SSShopDetailFragmentPermissionsDispatcher() {
    }

    static void phoneActionWithPermissionCheck(SSShopDetailFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PHONEACTION)) {
            target.phoneAction();
        } else {
            target.requestPermissions(PERMISSION_PHONEACTION, REQUEST_PHONEACTION);
        }
    }

    /**
     * Results for any other request code are ignored.
     */
    static void onRequestPermissionsResult(SSShopDetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONEACTION:
                // The action runs only when the request is granted, so a denial silently skips it.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.phoneAction();
                }
                break;
            default:
                break;
        }
    }
}
