/*
 * Shows a blocking notice that the user must sign in again, with the message chosen by the integer
 * "type" extra. Both buttons share one listener: for type 1 it first posts a signed request to
 * close the password warning, and for any other type it goes straight to redirectToLogin.
 * redirectToLogin clears "is_login" in kv, opens LoginActivity with a bottom-slide animation and
 * closes this screen, and the hardware back key is swallowed, so the buttons are the only way out.
 */
package com.syrodex.innovation.connect.view.account

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.showActivityToast
import com.syrodex.innovation.connect.databinding.ActivityNeedLoginBinding
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import com.gyf.immersionbar.ImmersionBar
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class NeedLoginActivity : BaseNoModelActivity2<ActivityNeedLoginBinding>() {
    /**
     * Read once, on first access; a missing extra gives 0, which falls through to the "logged in
     * on another device" message.
     */
    private val typeLazy = lazy { intent.getIntExtra("type", 0) }
    private val type by typeLazy

    override fun setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init()
    }

    fun redirectToLogin() {
        kv.encode("is_login", false)
        startActivity(
            Intent(
                this,
                LoginActivity::class.java
            )
        )
        overridePendingTransition(
            R.anim.anim_entry_exit_enter_new_activity_bottom,
            R.anim.anim_entry_exit_old_activity_cover_bottom
        )
        // Closes this screen; dispatchKeyEvent only filters key events, so this direct call is not
        // blocked by it.
        onBackPressed()
    }

    //屏蔽返回键
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Consuming both the down and up back events keeps the notice from being dismissed without
        // a button.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.onActivityDestroyed()
    }

    override fun initData() {
        // A missing "is_login" key counts as logged in; only a stored false closes the notice at
        // once.
        if (!kv.decodeBool("is_login", true)) {
            finish()
        }
        with(vb) {
            // Types 1, 1012 and 6 each get their own message and any other value uses the else
            // text; the button labels are the same in every branch.
            if (type == 1) {
                tvNeedLogin.text = "您的密码已修改，请重新登录"
                rightButton.text = "知道了"
                leftButton.text = "重新登录"
            } else if (type == 1012) {
                tvNeedLogin.text = "您的登录已失效，请重新登录"
                rightButton.text = "知道了"
                leftButton.text = "重新登录"
            } else if (type == 6) {
                tvNeedLogin.text = "您的账号在其他设备因忘记手势而退出登录，当前设备需重新登录"
                rightButton.text = "知道了"
                leftButton.text = "重新登录"
            } else {
                tvNeedLogin.text = "您的登录已失效，当前账号已在另一台设备登录"
                rightButton.text = "知道了"
                leftButton.text = "重新登录"
            }
            View.OnClickListener {
                // The user always ends at the login screen: success redirects after the await, and
                // failure shows the error toast, then redirects.
                if (type == 1) {
                    //密码已修改时先关闭提醒，再跳转登录
                    rxLifeScope.launch(
                        {
                            val request = RxHttp.postJson("/api/user/closeWarnPassword").addCommonParams()
                            // The signed body holds the device type from DeviceTypeHelper and the
                            // stored mobile, or an empty string if none is stored.
                            val params = buildSignedParams(
                                "type" to DeviceTypeHelper.instance.getDeviceType(
                                    kv
                                ), "mobile" to kv.decodeString("mobile", "")
                            )
                            request.addAll(params).toAwait(object :
                                SimpleParser<String>() {})
                                .await()
                            redirectToLogin()
                        }, {
                            showActivityToast(it.getErrorMessage())
                            redirectToLogin()
                        },
                        {
                        },
                        {

                        })
                } else {
                    redirectToLogin()
                }
            }.let {
                // The same listener is set on both buttons, so they behave identically.
                rightButton.setOnClickListener(it)
                leftButton.setOnClickListener(it)
            }
        }
    }

    override fun initView() {

    }
}
