/*
 * Collects a new password twice and, depending on the integer "type" argument, registers an
 * account, sets a password, or resets a forgotten one through an activity-scoped LoginViewModel.
 * newInstance packs the phone number, type and verification code into the arguments bundle, and
 * lazy properties read them back on first use. initView defers all view wiring to a posted
 * runnable: text watchers keep the submit control disabled until both fields are filled, and the
 * submit click logs an analytics event, checks that the fields match and the format is valid, then
 * picks one of four flows. Success paths either finish the activity, pop this fragment, or route
 * to another activity.
 */
package com.syrodex.innovation.connect.view.account

import com.lxj.xpopup.XPopup
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.bindClearIconToEditText
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.removeFragmentWithAnimation
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.base.showToastWithPopup
import com.syrodex.innovation.connect.databinding.FragmentSetPasswordBinding
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.util.RegexUtils
class SetPasswordFragment : BaseFragment2<LoginViewModel, FragmentSetPasswordBinding>() {

    companion object {
        /**
         * verificationCode defaults to an empty string, and only the type 2 branch sends it.
         */
        fun newInstance(type: Int, phoneNum: String, verificationCode: String = ""): SetPasswordFragment {
            val fragment = SetPasswordFragment()
            val bundle = Bundle()
            bundle.putString("phone_num", phoneNum)
            bundle.putInt("type", type)
            bundle.putString("verification_code", verificationCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Falls back to 0 when there are no arguments, so a fragment created without newInstance runs
     * the registration branch; being lazy, it is read once and then cached.
     */
    val type by lazy {
        arguments?.getInt("type", 0) ?: 0
    }

    /**
     * An empty string is used when the argument is missing; it is passed unchecked to register and
     * forgetPassword.
     */
    val phoneNum by lazy {
        arguments?.getString("phone_num", "") ?: ""
    }

    val verificationCode by lazy {
        arguments?.getString("verification_code", "") ?: ""
    }

    override fun createViewModel(): LoginViewModel {
        // Scoping to the activity lets this fragment share one LoginViewModel with the activity
        // and its other fragments; the !! throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!).get(LoginViewModel::class.java)
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        // The setup runs after the view is attached, so the fields stay unwired until the posted
        // block executes.
        view?.post {
            val binding = vb
            // Only the reset flow changes the hint and rule labels; the other types keep the
            // layout's text.
            if (type == 2) {
                binding.hintText.text = "重置密码"
                binding.ruleText.text = "新密码"
            }
            // Submit starts disabled and is re-enabled only by updateSubmitButton once both fields
            // have text.
            binding.submitShadow.isClickable = false
            binding.passwordEt.bindClearIconToEditText(binding.clearPasswordIv)
            binding.confirmEt.bindClearIconToEditText(binding.clearConfirmIv)
            binding.containerLayout.setOnClickListener {
                onContainerClick(it)
            }
            binding.backButton.setOnClickListener {
                onBackClick(it)
            }
            // Both fields start masked, matching the unselected state of the two eye icons.
            binding.passwordEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.confirmEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The icon's selected flag records whether the password is shown, so each click flips
            // both the flag and the input type.
            binding.visibilityIcon.setOnClickListener {
                if (binding.visibilityIcon.isSelected) {
                    binding.visibilityIcon.isSelected = false
                    binding.passwordEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    binding.visibilityIcon.isSelected = true
                    binding.passwordEt.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // existing text.
                binding.passwordEt.setSelection(binding.passwordEt.text.length)
            }
            // Same toggle as above, applied to the confirmation field and its own icon.
            binding.checkIcon.setOnClickListener {
                if (binding.checkIcon.isSelected) {
                    binding.checkIcon.isSelected = false
                    binding.confirmEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    binding.checkIcon.isSelected = true
                    binding.confirmEt.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                binding.confirmEt.setSelection(binding.confirmEt.text.length)
            }
            // Only afterTextChanged does work; the other two callbacks are required by TextWatcher
            // and left empty.
            binding.passwordEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    refreshSubmitState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            binding.confirmEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    refreshSubmitState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            binding.passwordEt.bindFocusListener(binding.clearPasswordIv)
            binding.confirmEt.bindFocusListener(binding.clearConfirmIv)
            binding.submitShadow.setOnClickListener {
                val app = MyApplication.instance.applicationContext
                val map = vm.clickMap
                // clickMap is reused across clicks, so it is cleared first to avoid sending stale
                // keys with this event.
                map.clear()
                map["whether_submit_button"] = "是"
                MobclickAgent.onEventObject(app, "app_password_submit_button", map)
                // An empty result counts as a valid password; any other string leads to the
                // format-error toast.
                val result = RegexUtils.INSTANCE.validatePassword(binding.passwordEt.text.toString())
                // Type 0 registers, 1 and 3 call setPassword, and 2 calls forgetPassword; any
                // other value logs the event and does nothing else.
                when (type) {
                    0 -> {
                        // Flow 0 compares the two fields first. It sends only the first
                        // password.
                        if (binding.passwordEt.text.toString() != binding.confirmEt.text.toString()) {
                            getContext()?.showToastWithPopup(toastPopup, "两次密码不一致", "toast_error")
                        } else if (result == "") {
                            // On success the host activity finishes. On failure, error code 1001
                            // opens a confirm dialog whose confirm listener finishes the activity,
                            // and any other error shows its message as a toast.
                            vm.register(phoneNum, binding.passwordEt.text.toString(), {
                                activity?.finish()
                            }, {
                                if (it.getErrorCode() == 1001) {
                                    XPopup.Builder(activity)
                                            .borderRadius(10f)
                                            .asConfirm(
                                                    "",
                                                    "该手机号已注册，请前往登录",
                                                    "知道了",
                                                    "立即登录",
                                                    {
                                                        finishFragmentActivity()
                                                    },
                                                    null,
                                                    false,
                                                    R.layout.layout_popup_confirm
                                            )
                                            .show()
                                } else {
                                    it.getErrorMessage().showToast2()
                                }
                            })
                        } else {
                            getContext()?.showToastWithPopup(toastPopup, "密码格式错误，请重新输入", "toast_error")
                        }
                    }
                    // Checks that the fields match, then the format, and calls setPassword with
                    // only a success callback.
                    1 -> {
                        if (binding.passwordEt.text.toString() != binding.confirmEt.text.toString()) {
                            getContext()?.showToastWithPopup(toastPopup, "两次密码不一致", "toast_error")
                        } else {
                            if (result == "") {
                                vm.setPassword(binding.passwordEt.text.toString(), {
                                    "设置成功".showToast2()
                                    (activity as AppCompatActivity).removeFragmentWithAnimation(this)
                                    // Posting true on "pwd_need_go_back" after removing this
                                    // fragment lets observers of that key react to the finished
                                    // setup.
                                    LiveEventBus.get<Boolean>("pwd_need_go_back").post(true)
                                })
                            } else {
                                getContext()?.showToastWithPopup(toastPopup, "密码格式错误，请重新输入", "toast_error")
                            }
                        }
                    }
                    // Same checks as type 1 with the format test inverted. It sends the phone
                    // number and verification code from the arguments along with the new password.
                    2 -> {
                        if (binding.passwordEt.text.toString() != binding.confirmEt.text.toString()) {
                            getContext()?.showToastWithPopup(toastPopup, "两次密码不一致", "toast_error")
                        } else {
                            if (result != "") {
                                getContext()?.showToastWithPopup(toastPopup, "密码格式错误，请重新输入", "toast_error")
                            } else {
                                vm.forgetPassword(phoneNum, binding.passwordEt.text.toString(), verificationCode, {
                                    "设置成功".showToast2()
                                    (activity as AppCompatActivity).removeFragmentWithAnimation(this)
                                    LiveEventBus.get<Boolean>("pwd_need_go_back").post(true)
                                })
                            }
                        }
                    }
                    // After setPassword succeeds, the user is sent to SetSecretKeyActivity when
                    // vm.isNeedSecretSetup() is true; otherwise the flow returns to MainActivity.
                    3 -> {
                        if (binding.passwordEt.text.toString() != binding.confirmEt.text.toString()) {
                            getContext()?.showToastWithPopup(toastPopup, "两次密码不一致", "toast_error")
                        } else {
                            if (result != "") {
                                getContext()?.showToastWithPopup(toastPopup, "密码格式错误，请重新输入", "toast_error")
                            } else {
                                vm.setPassword(binding.passwordEt.text.toString(), {
                                    "设置成功".showToast2()
                                    if (vm.isNeedSecretSetup()) {
                                        (activity as AppCompatActivity).let {
                                            // This activity is not finished on this path, so it
                                            // stays on the back stack beneath
                                            // SetSecretKeyActivity.
                                            it.startActivity(Intent(it, SetSecretKeyActivity::class.java))
                                            it.overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom)
                                        }
                                    } else {
                                        // Every other activity on the stack is finished before
                                        // MainActivity is started, and then this host activity is
                                        // finished too.
                                        ActivityStack.finishAllExcept(MainActivity::class.java)
                                        (activity as AppCompatActivity).let {
                                            it.startActivity(Intent(it, MainActivity::class.java))
                                            it.overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom)
                                        }
                                        activity?.finish()
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * The two conditions are exact complements, so one branch always runs. For example, password
     * "abc" with an empty confirmation takes the second branch: submit stays unclickable and the
     * title turns grey.
     */
    private fun updateSubmitButton() {
        val binding = vb
        if (!binding.passwordEt.text.isNullOrEmpty() && !binding.confirmEt.text.isNullOrEmpty()) {
            // Only enabling is animated, through a delayed transition on the container; disabling
            // happens instantly.
            TransitionManager.beginDelayedTransition(binding.containerLayout)
            binding.submitShadow.isClickable = true
            binding.titleText.setTextColor(Color.WHITE)
        } else if (binding.passwordEt.text.isNullOrEmpty() || binding.confirmEt.text.isNullOrEmpty()) {
            binding.submitShadow.isClickable = false
            binding.titleText.setTextColor(0xFFC7C7C7.toInt())
        }
    }

    /**
     * Pairs with onResume, using the same page name so the analytics SDK can time the visit.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("设置密码页")
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("设置密码页")
    }

    /**
     * The text watchers on both fields call this after every edit.
     */
    private fun refreshSubmitState() {
        updateSubmitButton()
    }


    /**
     * Registered as the container's click handler but does nothing.
     */
    private fun onContainerClick(view: View) {

    }

    /**
     * Back leaves this fragment through the shared exit helper and does not touch the form state.
     */
    private fun onBackClick(view: View) {
        exitFragmentToActivity()
    }

    /**
     * Used by the confirm button of the already-registered dialog in the type 0 flow.
     */
    private fun finishFragmentActivity() {
        activity?.finish()
    }

}
