package com.syrodex.innovation.connect.view.connections

import a8.e0_2

class RequestStoragePermissionAction(
    private val fragment: ContactListFragment
) : () -> Unit {

    /**
     * Asks for camera and both external storage permissions together, so PermissionResultCallback
     * sees one combined result.
     */
    override fun invoke() {
        e0_2.o(fragment.requireActivity())
            .f("android.permission.CAMERA")
            .f("android.permission.READ_EXTERNAL_STORAGE")
            .f("android.permission.WRITE_EXTERNAL_STORAGE")
            .g(PermissionResultCallback(fragment))
    }
}
