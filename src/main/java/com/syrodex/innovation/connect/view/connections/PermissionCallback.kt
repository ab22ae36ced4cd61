/*
 * Handles the result of an XXPermissions request on the add-contact screen. A permanent denial
 * shows a confirm dialog whose confirm action opens the system settings for the denied
 * permissions. A grant starts camera capture with preview, crop and flash turned off.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import com.qualatia.mycamerax.util.CameraParam
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

internal class PermissionCallback(
    private val activity: AddContactActivity
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean) {
        // An ordinary denial returns silently, so the request can be made again.
        if (neverAskAgain) {
            XPopup.Builder(activity)
                .asConfirm(
                    "您已关闭了访问本地存储/相机的权限",
                    "您可以在手机“权限管理”中开启访问权限\n更好地使用Linkora",
                    "暂不设置",
                    "前往设置",
                    { XXPermissions.startPermissionActivity(activity, permissions) },
                    { },
                    true,
                    2131493122
                )
                .show()
        }
    }

    override fun onGranted(permissions: MutableList<String>, neverAskAgain: Boolean) {
        // The camera starts only when this second flag is true; otherwise the grant is ignored.
        if (neverAskAgain) {
            CameraParam.Builder().setActivity(activity)
                .setShowPreview(false).setAllowCrop(false).setAllowFlash(false).start()
        }
    }
}
