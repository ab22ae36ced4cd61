/*
 * Settings screen that opens a popup for each section of the settings and handles logout. On
 * initView it takes a snapshot of vm.settingBean as vm.appSetting. Leaving the screen compares the
 * two: the back button posts the changed bean on LiveEventBus, and onDestroy saves it through
 * vm.updateSettings. Logout clears the stored login state and sends the user to LoginActivity.
 */
package com.syrodex.innovation.connect.view.other

import com.lxj.xpopup.enums.PopupAnimation
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.databinding.ActivitySettingsBinding
import com.syrodex.innovation.connect.popup.AboutUsPopupView
import com.syrodex.innovation.connect.popup.PersonalCenterPopupView
import com.syrodex.innovation.connect.popup.other.SettingsCalendarPopupView
import com.syrodex.innovation.connect.popup.other.SettingsContactPopupView
import com.syrodex.innovation.connect.popup.other.SettingsEventPopupView
import com.syrodex.innovation.connect.popup.other.SettingsOperationPopupView
import com.syrodex.innovation.connect.popup.other.SettingsSummaryPopupView
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.lxj.xpopup.XPopup
import com.elvishew.xlog.XLog

class SettingsActivity : BaseActivity2<SettingsViewModel, ActivitySettingsBinding>() {

    /**
     * Built lazily and kept as a single instance, so onRestart can check whether this same popup
     * is showing.
     */
    val personalCenterPopup: BasePopupView by lazy {
        XPopup.Builder(this).apply {
            moveUpToKeyboard(false)
        }.asCustom(PersonalCenterPopupView(this))
    }

    override fun createViewModel(): SettingsViewModel {
        return ViewModelProviders.of(this).get(SettingsViewModel::class.java)
    }

    override fun initView() {
        // copy makes the snapshot a separate object, so later edits to settingBean show up as
        // inequality.
        vm.appSetting = vm.settingBean.copy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After syncing here, both fields refer to the same object. The onDestroy check then
        // compares equal, so the back-button path posts the update but does not call
        // updateSettings.
        if (vm.settingBean != vm.appSetting) {
            vm.appSetting = vm.settingBean
            LiveEventBus.get<Any>("update_setting_bean").post(vm.settingBean)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        XLog.d("activity onDestroy")
        // Persists the changes when the screen closes without the back-button sync above.
        if (vm.settingBean != vm.appSetting) {
            vm.appSetting = vm.settingBean
            vm.updateSettings()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // When the user returns while the personal center popup is open, it observes the user
        // state again.
        if ((personalCenterPopup as PersonalCenterPopupView).isShow) {
            (personalCenterPopup as PersonalCenterPopupView).observeUserState()
        }
    }

    override fun initData() {
        viewBinding.imageView.setOnClickListener {
            onBackPressed()
        }
        viewBinding.labelOne.setOnClickListener {
            XPopup.Builder(this).apply {
                moveUpToKeyboard(false)
            }.asCustom(SettingsCalendarPopupView(this)).show()
        }
        viewBinding.labelThree.setOnClickListener {
            XPopup.Builder(this).apply {
                moveUpToKeyboard(false)
            }.asCustom(SettingsEventPopupView(this)).show()
        }
        viewBinding.labelTwo.setOnClickListener {
            XPopup.Builder(this).apply {
                moveUpToKeyboard(false)
            }.asCustom(SettingsContactPopupView(this)).show()
        }
        viewBinding.labelSix.setOnClickListener {
            XPopup.Builder(this).apply {
                moveUpToKeyboard(false)
            }.asCustom(SettingsSummaryPopupView(this)).show()
        }
        viewBinding.labelFive.setOnClickListener {
            // Uses the default builder, without the keyboard setting applied to the other popups.
            XPopup.Builder(this).asCustom(SettingsOperationPopupView(this)).show()
        }
        viewBinding.secondText.setOnClickListener {
            personalCenterPopup.show()
        }
        viewBinding.firstText.setOnClickListener {
            // A new About popup is built on each click. It is destroyed on dismiss, so no instance
            // is reused.
            XPopup.Builder(this).apply {
                hasStatusBar(true)
                isDestroyOnDismiss(true)
                popupAnimation(PopupAnimation.TranslateFromRight)
                moveUpToKeyboard(false)
            }.asCustom(AboutUsPopupView(this)).show()
        }

        viewBinding.labelFour.setOnClickListener {
            // The shared clickMap is cleared first, so keys from earlier events are not sent with
            // this one.
            MobclickAgent.onEventObject(MyApplication.instance.applicationContext, "app_set_up_log_out_button", vm.clickMap.apply {
                clear()
                put("whether_sign_out_button", "是")
            })
            vm.loginOut {
                // is_login is written as false and then removed, so the key ends up absent, along
                // with the token.
                kv.apply {
                    encode("is_login", false)
                    remove("is_login")
                    remove("token")
                }
                startActivity(Intent(this, LoginActivity::class.java))
                overridePendingTransition(R.anim.slide_enter_from_right, R.anim.slide_exit_to_right)
                ActivityStack.finishAll()
            }
        }
    }
}
