/*
 * Asks for camera, read-storage and write-storage permissions in one request and hands the result
 * to PermissionResultCallback, which opens AddContactActivity only when all are granted.
 */
package com.syrodex.innovation.connect.view.connections

import com.hjq.permissions.XXPermissions

class RequestStoragePermissionAction(
    private val fragment: ContactListFragment
) : () -> Unit {

    override fun invoke() {
        XXPermissions.with(fragment.requireActivity())
            .permission("android.permission.CAMERA")
            .permission("android.permission.READ_EXTERNAL_STORAGE")
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .request(PermissionResultCallback(fragment))
    }
}
