/*
 * A () -> Unit that, when invoked, requests the camera permission through XXPermissions using the
 * drawer view's context1. If every requested permission is granted, it opens QRCodePopupView. If
 * the permission was denied permanently, it shows a confirm dialog whose confirm button leads to
 * the app's permission settings. Any other denial does nothing, and context1 must be an Activity
 * for the casts below.
 */
package com.syrodex.innovation.connect.popup.account

import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import android.Manifest
import android.app.Activity
import com.syrodex.innovation.connect.popup.other.QRCodePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class RequestCameraPermissionAction(private val view: LeftDrawerPopupView) : () -> Unit {
    private fun requestCamera() {
        XXPermissions.with(view.context1)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true only when the system will no longer show the request prompt; a
                    // denial that can still be asked again ends here silently.
                    if (never) {
                        val confirmPopup =
                            XPopup.Builder(view.context1)
                                .asConfirm(
                                    "您已关闭了访问本地相机的权限",
                                    "您可以在手机“权限管理”中开启访问权限\n" +
                                            "更好地使用WOLB",
                                    "暂不设置",
                                    "前往设置",
                                    {
                                        requestPermissionAgain(
                                            view,
                                            permissions
                                        )
                                    },
                                    {},
                                    true,
                                    2131493122
                                )
                        confirmPopup.show()
                    }
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // all is false when only part of the list was granted; with CAMERA as the
                    // single request, it is true once the camera is allowed.
                    if (all) {
                        val popup = XPopup.Builder((view.context1 as Activity))
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .moveUpToKeyboard(false)
                            .asCustom(QRCodePopupView(view.context1))
                        popup.show()
                    }
                }
            })
    }

    private fun requestPermissionAgain(
        popup: LeftDrawerPopupView,
        permissions: MutableList<String>
    ) {
        // Opens the permission settings screen for the denied permissions. The outcome is not
        // observed, so the QR popup needs a fresh invocation.
        XXPermissions.startPermissionActivity(popup.context1 as Activity, permissions)
    }

    override fun invoke() {
        requestCamera()
    }
}
