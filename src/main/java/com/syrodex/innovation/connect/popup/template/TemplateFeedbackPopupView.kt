/*
 * A full-screen template-feedback form popup. On creation it pushes the title and close icon below
 * the status bar and wires the close icon to dismiss. It also wires the submit button to check
 * both inputs. When both inputs are filled, the form views fade out in one animated step and
 * linearLayout1 takes their place.
 */
package com.syrodex.innovation.connect.popup.template

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogTemplateFeedbackBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils

class TemplateFeedbackPopupView(var context1: Context) : BaseFullScreenPopupView(context1) {
    private lateinit var binding: DialogTemplateFeedbackBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_template_feedback
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogTemplateFeedbackBinding.bind(popupImplView)
        //获取状态栏高度
        val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight()
        // The layout params are edited in place, so the title and close icon both sit one
        // status-bar height lower in the full-screen layout.
        val layoutParams = binding.textView5.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        val layoutParams1 = binding.imageView1.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.topMargin = statusBarHeight
        binding.imageView1.setOnClickListener { v: View? -> dismiss() }
        binding.textView2.setClickListener {
            // The name field is checked first, so when both fields are empty only the name toast
            // appears.
            if (binding.editText2.text.isNullOrEmpty()) {
                showToast("请填写模板名称")
            } else if (binding.editText1.text.isNullOrEmpty()) {
                showToast("请填写想要的模板信息")
            } else {
                // The delayed transition must be started before the visibility changes below, so
                // that they animate together.
                TransitionManager.beginDelayedTransition(binding.constraintLayout1)
                binding.textView1.visibility = GONE
                binding.editText2.visibility = GONE
                binding.editText1.visibility = GONE
                binding.textView2.visibility = GONE
                binding.linearLayout1.visibility = View.VISIBLE
            }
        }

    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
