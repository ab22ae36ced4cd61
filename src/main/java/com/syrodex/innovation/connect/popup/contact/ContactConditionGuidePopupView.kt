/*
 * Shows a full-screen overlay that guides the user through one step or two steps, depending on
 * count. When count is 1, only guide1 appears. Any other value shows guide2 first, and its next
 * button swaps guide2 for guide3. The last step's button dismisses the popup, and the callback
 * then runs after dismissal.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogToDoTopRightGuideBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils

@SuppressLint("ViewConstructor")
class ContactConditionGuidePopupView(
    val context1: Context,
    val count: Int,
    val callback: () -> Unit
) :
    BaseFullScreenPopupView(context1) {

    /**
     * Assigned in onCreate from popupImplView, so reading it before onCreate throws.
     */
    private lateinit var binding: DialogToDoTopRightGuideBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_to_do_top_right_guide
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Runs after the popup closes, whichever guide step closed it.
        callback.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogToDoTopRightGuideBinding.bind(popupImplView)
        // Each guide's top margin is the status bar height plus a fixed dp offset, so the guide
        // sits the same distance below the status bar on any device.
        if (count == 1) {
            (binding.guide1.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight() + dpToPx(52)
            binding.guide1.visibility = View.VISIBLE
            binding.guide1NextClick.visibility = View.VISIBLE
            binding.guide1NextClick.setOnClickListener {
                onGuide1NextClick(this, it)
            }
        } else {
            (binding.guide2.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight() + dpToPx(132)
            (binding.guide3.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight() + dpToPx(15)
            binding.guide2.visibility = View.VISIBLE
            binding.guide2NextClick.visibility = View.VISIBLE
            binding.guide2NextClick.setOnClickListener {
                onGuide2NextClick(this, it)
            }
            // guide3's listener is attached now, although guide3 stays hidden until the guide2
            // step finishes.
            binding.guide3NextClick.setOnClickListener {
                onGuide3NextClick(this, it)
            }
        }
    }

    private fun onGuide1NextClick(view: ContactConditionGuidePopupView, it: View) {
        view.dismiss()
    }

    private fun onGuide3NextClick(view: ContactConditionGuidePopupView, it: View) {
        view.dismiss()

    }

    // Switches from the second guide step to the third
    private fun onGuide2NextClick(view: ContactConditionGuidePopupView, it: View) {
        // Hides guide2 and its button so that only the guide3 step can be seen and tapped.
        view.binding.guide2.visibility = View.GONE
        view.binding.guide2NextClick.visibility = View.GONE
        view.binding.guide3.visibility = View.VISIBLE
        view.binding.guide3NextClick.visibility = View.VISIBLE
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }

}
