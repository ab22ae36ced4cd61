package com.syrodex.innovation.connect.popup.other

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogGestureUnlockBinding
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.view.account.GestureUnlockViewModel
import com.syrodex.innovation.connect.view.account.LoginActivity

/**
 * The gesture lock shown by GestureUnlockActivity. A pattern equal to the saved gesture unlocks
 * and reports false to onResult; closing the lock (offered only on the contacts tab, from
 * "ContactPage") reports true. Each wrong pattern uses up one of the attempts kept in
 * "gesture_error_unlock_num"; when none is left, or on "forget" and "login", the gesture is
 * cleared and the user logs in again.
 */
class GestureUnlockPopupView(
    private val context1: Context,
    private val from: String?,
    private val onResult: (Boolean) -> Unit
) : CenterPopupView(context1) {
    lateinit var vb: DialogGestureUnlockBinding
    private val vm by lazy {
        ViewModelProviders.of(context1 as FragmentActivity).get(GestureUnlockViewModel::class.java)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_gesture_unlock

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogGestureUnlockBinding.bind(popupImplView)
        vb.gridsearchview1.text = "Hi，" + vm.kv.decodeString("phone_num_*", "")
        vb.preservation.text = "请绘制解锁图案"
        vb.gridsearchview.text = "忘记手势密码"
        vb.gridsearchview11.text = "使用其他账号登录"
        vb.chaptersTitle.text = "关闭"
        // Only the contacts-tab lock can be closed; the lock on opening the app cannot.
        vb.chaptersTitle.visibility = if (from == "ContactPage") View.VISIBLE else View.GONE
        vb.chaptersTitle.setOnClickListener {
            onResult(true)
            dismiss()
        }
        vb.gridsearchview.setOnClickListener {
            XPopup.Builder(context1).asConfirm(
                "忘记手势密码，需重新登录", "", "取消", "重新登录",
                { clearGestureAndRelogin() }, {}, false, R.layout.popup_common
            ).show()
        }
        vb.gridsearchview11.setOnClickListener { clearGestureAndRelogin() }
        vb.mypatternLocker.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {}

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {}

            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                checkPattern(hitIndexList)
            }

            override fun onClear(view: PatternLockerView) {}
        })
    }

    private fun checkPattern(hitIndexList: List<Int>) {
        if (hitIndexList.size < 4) {
            vb.mypatternLocker.updateStatus(true)
            vb.preservation.text = "至少连接4个点，请重新输入"
            return
        }
        // The gesture is stored as the hit indices joined without separator, e.g. "0485".
        if (hitIndexList.joinToString("") == vm.gestureBean.gesture) {
            vm.errorUnlockNum = 5
            vm.saveState()
            onResult(false)
            dismiss()
            return
        }
        vb.mypatternLocker.updateStatus(true)
        vm.errorUnlockNum -= 1
        vm.saveState()
        if (vm.errorUnlockNum <= 0) {
            vm.kv.encode("is_login", false)
            XPopup.Builder(context1)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm(
                    "您已连续5次输错手势。手势密码\n已关闭，需重新登录", "", "", "重新登录",
                    { clearGestureAndRelogin() }, {}, true, R.layout.popup_common
                ).show()
        } else {
            vb.preservation.text = "密码错误，还剩余${vm.errorUnlockNum}次"
        }
    }

    /** Clears the gesture (also on the server), logs out and opens the login screen. */
    private fun clearGestureAndRelogin() {
        vm.addOrEditGesture("") {
            vm.loginOut {
                vm.kv.encode("is_login", false)
                vm.kv.remove("token")
                context1.startActivity(Intent(context1, LoginActivity::class.java))
                ActivityStack.finishAll()
            }
        }
    }
}
