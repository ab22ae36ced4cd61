/*
 * Runs the SMS verification step of registration. It reads the phone number from the arguments,
 * drives a 60-second resend countdown stored in the view model's LiveData, and checks the entered
 * code before moving on to the password step. Whenever the countdown is set to 60, the observer
 * sends an SMS and starts ticking, so both the first send and every resend go through that path.
 * The ticks come from a main-looper Handler that posts one decrement per second. All wiring is
 * deferred with root.post.
 */
package com.syrodex.innovation.connect.view.account

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.addFragmentAnimated
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.FragmentRegisterVerificationBinding

class RegisterVerificationFragment :
    BaseFragment2<RegisterVerificationViewModel, FragmentRegisterVerificationBinding>() {
    companion object {}

    override fun createViewModel(): RegisterVerificationViewModel =
        ViewModelProviders.of(this)[RegisterVerificationViewModel::class.java]

    override fun initData() = Unit

    /**
     * A main-looper Handler makes each tick run on the UI thread, which assigning
     * MutableLiveData.value requires.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Counts the resend countdown down by one second
    private val tickRunnable by lazy {
        Runnable {
            // The !! relies on initView setting the countdown to 60 before any tick is posted.
            vm.countdown.value = vm.countdown.value!!.minus(1)
        }
    }

    override fun initView(root: View?) {
        root?.post {
            vb.container.setOnClickListener {}

            // A missing argument leaves the phone number as an empty string.
            vm.phoneNum = arguments?.getString("phone_num", "") ?: ""

            vm.countdown.value = 60

            vb.footerText.setOnClickListener {
                // The footer text doubles as state: only after the countdown hits zero does a
                // click act. isAvailable's first callback resets the value to 60, which the
                // observer turns into a new SMS and fresh ticking; its second callback shows a
                // network toast.
                if (vb.footerText.text.toString() == "重新获取") {
                    vm.isAvailable({
                        vm.countdown.value = 60
                    }, {
                        showToast(attachedContext ?: return@isAvailable, "当前网络不可用，请检查网络")
                    })
                }
            }

            // A fresh countdown sends the SMS; otherwise keep ticking until zero
            vm.countdown.observe(this) {
                if (it == 60) {
                    vm.sendSms()
                }
                // Each positive value schedules exactly one tick: 60 shows "60S后,重新获取", then 59,
                // and so on down to 0, where no tick is posted and resending becomes possible.
                if (it <= 0) {
                    vb.footerText.text = "重新获取"
                } else {
                    vb.footerText.text = "${it}S后,重新获取"
                    handler.postDelayed(tickRunnable, 1000)
                }
            }

            vb.titleText.setOnClickListener {
                // An empty code field makes the click do nothing.
                if (vb.captchaEt.text.isNotEmpty()) {
                    vm.checkCaptcha(vb.captchaEt.text.toString()) {
                        // The cast assumes the host is RegisterActivity.
                        val hostActivity = activity
                        (hostActivity as RegisterActivity).addFragmentAnimated(
                            R.id.fcv_account,
                            SetPasswordFragment.newInstance(0, vm.phoneNum)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.countdown.removeObservers(requireActivity())
        // Drops any pending tick so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
