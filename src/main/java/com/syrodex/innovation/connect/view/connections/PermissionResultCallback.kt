/*
 * Handles the camera and storage permission result. When every permission is granted it opens
 * AddContactActivity with extra "from" set to 4. When a permission has been permanently denied it
 * shows a confirm dialog whose confirm button sends the user to the system permission screen. A
 * partial grant or an ordinary denial does nothing.
 */
package com.syrodex.innovation.connect.view.connections

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.lxj.xpopup.XPopup

class PermissionResultCallback(
    private val fragment: ContactListFragment
) : OnPermissionCallback {

    companion object {
        /**
         * Cancel handler for the dialog; it leaves the permissions as they are.
         */
        fun doNothing() {
            // no op
        }

        /**
         * Opens the system permission settings for the given permissions through XXPermissions.
         */
        fun requestPermissionsAgain(fragment: ContactListFragment, permissions: List<String>) {
            XXPermissions.startPermissionActivity(fragment.requireActivity(), permissions)
        }
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        // all is true only when every requested permission was granted.
        if (all) {
            val params: Array<Pair<String, Any?>> = arrayOf("from" to 4)
            val activity: Activity = fragment.activity as AppCompatActivity
            // params always holds the single "from" entry, so the extras branch runs and "from" is
            // put as an Int.
            if (params.isNotEmpty()) {
                val intent = Intent(activity, AddContactActivity::class.java)
                // copy each supported value type into the intent extras
                for (param in params) {
                    when (val value = param.second) {
                        is Int -> intent.putExtra(param.first, value)
                        is String -> intent.putExtra(param.first, value)
                        is Boolean -> intent.putExtra(param.first, value)
                        is Long -> intent.putExtra(param.first, value)
                        is Parcelable -> intent.putExtra(param.first, value)
                    }
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772027, 2130772029)
            } else {
                activity.startActivity(Intent(activity, AddContactActivity::class.java))
                activity.overridePendingTransition(2130772027, 2130772028)
            }
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        // never marks a permanent denial, where the system no longer shows the request prompt, so
        // the user is pointed to settings instead.
        if (never) {
            XPopup.Builder(fragment.requireActivity())
                .asConfirm(
                    "您已关闭了访问本地存储/相机的权限",
                    "您可以在手机“权限管理”中开启访问权限\n更好地使用Linkora",
                    "暂不设置",
                    "前往设置",
                    { requestPermissionsAgain(fragment, permissions) },
                    { doNothing() },
                    true,
                    2131493122
                ).show()
        }
    }
}
