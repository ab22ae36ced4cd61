/*
 * Focus listener for an email input. On focus, it shows the clear icon if there is text, registers
 * the field with the activity and sets vm.saved to true. On blur, it hides the icon, sets vm.saved
 * to false and checks the address format 100 ms later.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.syrodex.innovation.connect.base.showActivityToast
import com.syrodex.innovation.connect.util.RegexUtils

class EmailFocusHandler(
    private val editText: EditText,
    private val imageView: ImageView,
    private val activity: AddContactActivity) : (View, Boolean) -> Unit{
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (editText.text?.isNotEmpty() == true) {
                imageView.visibility = View.VISIBLE
            }
        } else {
            imageView.visibility = View.GONE
            activity.vm.saved = false
            editText.postDelayed({
                //校验邮箱格式
                validateEmail(editText, activity)
            }, 100)
        }
        if (hasFocus) {
            AddContactActivity.setFocusedEditText(activity, editText)
            activity.vm.saved = true
        }
    }

    override fun invoke(p1: View, p2: Boolean) {
        onFocusChanged(p1, p2)

    }

    companion object {
        fun validateEmail(editText: EditText, activity: AddContactActivity) {
            //邮箱格式校验
            if (editText.text?.isNotEmpty() == true && !RegexUtils.INSTANCE.isEmail(editText.text) && !(activity.vm).hidden) {
                activity.showActivityToast("请输入有效的邮件地址")
            }
        }
    }
}
