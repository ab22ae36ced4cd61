/*
 * Handles the back key by leaving the fragment for its host activity, then clears the view model's
 * submitting flag.
 */
package com.syrodex.innovation.connect.view.event

import androidx.activity.OnBackPressedCallback
import com.syrodex.innovation.connect.base.exitFragmentToActivity

/** 返回键回调：执行回退并通知 ViewModel。 */
internal class BackPressHandler(private val fragment: SelectParticipantFragment2) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        exitFragmentToActivity(fragment)
        fragment.vm.submitting = false
    }
}
