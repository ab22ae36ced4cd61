package com.syrodex.innovation.connect.popup

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.databinding.DialogPersonalCenterBinding
import com.syrodex.innovation.connect.popup.account.LookKeyPopupView1
import com.syrodex.innovation.connect.popup.account.WriteOffPopupView1
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.other.BindWeChatQRCodePopupView
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.syrodex.innovation.connect.view.other.GesturesUnlockActivity
import com.syrodex.innovation.connect.view.other.SettingsViewModel

/**
 * The personal center opened from the settings screen: the account's phone number, login
 * password, data key, gesture lock, WeChat reminders, log out and account deletion. Each row opens
 * the popup or screen of its job; observeUserState refreshes what the rows show.
 */
class PersonalCenterPopupView(private val context1: Context) : BaseFullScreenPopupView(context1) {
    lateinit var vb: DialogPersonalCenterBinding
    private val vm by lazy {
        ViewModelProviders.of(context1 as FragmentActivity).get(SettingsViewModel::class.java)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_personal_center

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogPersonalCenterBinding.bind(popupImplView)
        vb.back.setOnClickListener { dismiss() }
        vb.text1.text = "个人中心"
        vb.itemText2.text = "头像"
        vb.itemText6.text = "账号"
        vb.itemText8.text = "手机号"
        vb.itemText10.text = "登录密码"
        vb.itemText4.text = "数据密钥"
        vb.itemText5.text = "查看"
        vb.itemText11.text = "手势密码"
        vb.headerText3.text = "微信公众号提醒"
        vb.headerText2.text = "绑定后可在微信接收日程、待办提醒"
        vb.headerText1.text = "去绑定"
        vb.itemText1.text = "关于我们"
        vb.itemText3.text = "退出登录"
        vb.footerText.text = "注销账号"
        observeUserState()

        vb.itemText8.setOnClickListener { slideIn(ChangePhonePopupView1(context1)) }
        vb.itemText9.setOnClickListener { slideIn(ChangePhonePopupView1(context1)) }
        vb.itemText10.setOnClickListener {
            // Without a login password one is set after an SMS check; otherwise it is changed.
            if (vm.kv.decodeString("isPassword", "F") == "T") {
                slideIn(ChangePwdPopupView(context1))
            } else {
                slideIn(ChangePhonePopupView2(context1, "设置登录密码"))
            }
        }
        vb.itemText4.setOnClickListener { slideIn(LookKeyPopupView1(context1)) }
        vb.itemText5.setOnClickListener { slideIn(LookKeyPopupView1(context1)) }
        vb.itemText11.setOnClickListener {
            context1.startActivity(Intent(context1, GesturesUnlockActivity::class.java))
        }
        // Bound: unbinding after a confirm; not bound: the QR code to scan in WeChat, the state read again once it closes.
        vb.headerText1.setOnClickListener {
            if (weChatBound) {
                XPopup.Builder(context1).asConfirm("", "解除绑定后将不再在微信接收日程、待办提醒", "取消", "解除绑定", {
                    mainVm.unbindWeChat { refreshWeChatState() }
                }, null, false, 0).show()
            } else {
                XPopup.Builder(context1)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) = refreshWeChatState()
                    })
                    .asCustom(BindWeChatQRCodePopupView(context1, mainVm))
                    .show()
            }
        }
        refreshWeChatState()
        vb.itemText1.setOnClickListener {
            XPopup.Builder(context1)
                .hasStatusBar(true)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(AboutUsPopupView(context1))
                .show()
        }
        vb.itemText3.setOnClickListener {
            vm.loginOut {
                vm.kv.encode("is_login", false)
                vm.kv.remove("token")
                context1.startActivity(Intent(context1, LoginActivity::class.java))
                ActivityStack.finishAll()
            }
        }
        vb.footerText.setOnClickListener {
            // The notice and agreement come first; the SMS check and the deletion follow from it.
            slideIn(WriteOffPopupView1(context1, 1, "") { dismiss() })
        }
        // A changed phone number or a new password is shown at once.
        LiveEventBus.get("change_phone_success", String::class.java)
            .observe(context1 as FragmentActivity) { if (isShow) observeUserState() }
        LiveEventBus.get("set_password_success", Boolean::class.java)
            .observe(context1) { if (isShow) observeUserState() }
    }

    private val mainVm by lazy { ViewModelProviders.of(context1 as FragmentActivity).get(MainViewModel::class.java) }
    private var weChatBound = false
    private var weChatAsked = 0

    /** Asks the server whether WeChat reminders are bound; the row shows 已绑定 or 去绑定 from the latest question's answer. */
    private fun refreshWeChatState() {
        val asked = ++weChatAsked
        mainVm.weChatBindState {
            if (asked != weChatAsked) return@weChatBindState
            weChatBound = it
            vb.headerText1.text = if (it) "已绑定" else "去绑定"
        }
    }

    /** Refreshes the rows from what is stored for the logged-in user. */
    fun observeUserState() {
        if (!::vb.isInitialized) return
        val kv = vm.kv
        val phone = kv.decodeString("phone_num_*", "")
        vb.labelText1.text = if (phone.isNotEmpty()) phone.substring(0, 1) else ""
        vb.itemText7.text = phone
        vb.itemText9.text = phone
        vb.labelText2.text = "未设置"
        vb.labelText2.visibility = if (kv.decodeString("isPassword", "F") == "T") View.GONE else View.VISIBLE
        val gesture = kv.decodeParcelable("gesture_bean", GestureBean::class.java, GestureBean())
        vb.itemText12.text = if (gesture.type != 1 && !gesture.gesture.isNullOrEmpty()) "已开启" else "未开启"
        val vipInfo = kv.decodeParcelable("vip_info_data", VipInfoBean::class.java)
        vb.labelText3.text = if (vipInfo?.validStatusType == "3") "VIP会员" else "普通用户"
        vb.itemText13.text = "当前版本 1.8.8"
    }

    private fun slideIn(popup: BasePopupView) {
        XPopup.Builder(context1)
            .hasShadowBg(false)
            .moveUpToKeyboard(false)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(popup)
            .show()
    }
}
