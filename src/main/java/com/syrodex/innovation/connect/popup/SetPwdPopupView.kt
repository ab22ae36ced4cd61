/*
 * Reuses ForgetPwdPopupView2's password form under its own title and sends the checked password
 * through vm.checkPassword. The toast, the bus event and the dismiss all happen only inside that
 * callback.
 */
package com.syrodex.innovation.connect.popup

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.DialogForgetPwd2Binding
import com.syrodex.innovation.connect.popup.account.ForgetPwdPopupView2
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.view.other.SettingsViewModel

/**
 * Sets a login password for an account that has none, after ChangePhonePopupView2 ("设置登录密码")
 * accepted the SMS code. Success posts "set_password_success", which closes that step too.
 */
class SetPwdPopupView(private val context1: Context) : BaseFullScreenPopupView(context1) {
    lateinit var vb: DialogForgetPwd2Binding
    /**
     * The lazy delegate defers the cast to FragmentActivity until the first tap on the finish
     * button. A context of any other type fails there with a ClassCastException.
     */
    private val vm by lazy {
        ViewModelProviders.of(context1 as FragmentActivity).get(SettingsViewModel::class.java)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_forget_pwd2

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = ForgetPwdPopupView2.bindPasswordForm(this, "设置登录密码")
        vb.iconStarStroke7.setOnClickListener {
            // checkedPassword has already shown its toast when it returns null, so the click just
            // ends.
            val pwd = ForgetPwdPopupView2.checkedPassword(vb) ?: return@setOnClickListener
            vm.checkPassword(pwd) {
                showToast2("设置成功")
                LiveEventBus.get<Any>("set_password_success").post(true)
                dismiss()
            }
        }
    }
}
