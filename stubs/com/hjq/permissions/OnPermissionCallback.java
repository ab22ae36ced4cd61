// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): com.hjq.permissions.OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

/** The answer to a permission request. */
public interface OnPermissionCallback {

    /** Some or all asked permissions are granted; allGranted when every one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some asked permissions are denied; doNotAskAgain when the system will not ask any more. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
