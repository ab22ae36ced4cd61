/*
 * Shows one step of a ten-step full-screen guide overlay, chosen by index, and reports back once
 * it closes. onCreate binds the layout, reveals the single guide image for that step, loads its
 * drawable and offsets it from the status bar or the bottom edge, then wires a tap to dismiss().
 * When the popup finishes dismissing, doAfterDismiss hands control to the caller's callback, so a
 * caller can chain the next step from there.
 */
package com.syrodex.innovation.connect.popup.guide

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.DialogGuide174Binding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils

class Guide174PopupView(
    private val context1: Context,
    val index: Int,
    var callback: () -> Unit
) : BaseFullScreenPopupView(context1) {
    /**
     * Bound in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: DialogGuide174Binding

    private val kv by lazy { MMKV.defaultMMKV() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guide_174
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * The callback runs only after the superclass dismissal work, so the caller sees the popup
     * already closed; every dismiss() wired up in onCreate ends here.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binds the view already inflated from getImplLayoutId rather than inflating a second
        // copy, so it has to come after super.onCreate().
        vb = DialogGuide174Binding.bind(popupImplView)
        // Show the guide image for the given step; tapping it dismisses the popup
        when (index) {
            1 -> {
                // Top-anchored steps add the status bar height so the image sits below it; with a
                // 60 px status bar and dpToPx scaling 90 dp at density 3, the top margin is 60 +
                // 270 = 330 px.
                vb.guide1.visibility = View.VISIBLE
                vb.guide1.loadImage(context1, R.drawable.ic_guide_find_1)
                (vb.guide1.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight() + 90.dpToPx()
                vb.guide1.setClickListener {
                    dismiss()
                }
            }

            2 -> {
                vb.guide2.visibility = View.VISIBLE
                vb.guide2.loadImage(context1, R.drawable.ic_guide_find_2)
                (vb.guide2.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight() + 290.dpToPx()
                vb.guide2.setClickListener {
                    dismiss()
                }
            }

            3 -> {
                vb.guide3.visibility = View.VISIBLE
                vb.guide3.loadImage(context1, R.drawable.ic_guide_find_3)
                (vb.guide3.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight() + 338.dpToPx()
                vb.guide3.setClickListener {
                    dismiss()
                }
            }

            4 -> {
                vb.guide4.visibility = View.VISIBLE
                // Steps 4 and 7 anchor the image from the bottom with no status bar term, and take
                // the tap on a separate click view instead of on the image itself.
                vb.guide4Click.visibility = View.VISIBLE
                vb.guide4.loadImage(context1, R.drawable.ic_guide_find_4)
                (vb.guide4.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    60.dpToPx()
                vb.guide4Click.setClickListener {
                    dismiss()
                }
            }

            5 -> {
                vb.guide5.visibility = View.VISIBLE
                vb.guide5.loadImage(context1, R.drawable.ic_guide_find_5)
                (vb.guide5.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight() + 49.dpToPx()
                vb.guide5.setClickListener {
                    dismiss()
                }
            }

            6 -> {
                vb.guide6.visibility = View.VISIBLE
                vb.guide6.loadImage(context1, R.drawable.ic_guide_find_6)
                (vb.guide6.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight() + 99.dpToPx()
                vb.guide6.setClickListener {
                    dismiss()
                }
            }

            7 -> {
                vb.guide7.visibility = View.VISIBLE
                vb.guide7Click.visibility = View.VISIBLE
                vb.guide7.loadImage(context1, R.drawable.ic_guide_find_7)
                (vb.guide7.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    78.dpToPx()
                vb.guide7Click.setClickListener {
                    dismiss()
                }
            }

            8 -> {
                vb.guide8.visibility = View.VISIBLE
                vb.guide8.loadImage(context1, R.drawable.ic_guide_find_8)
                (vb.guide8.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight() + 33.dpToPx()
                vb.guide8.setClickListener {
                    dismiss()
                }
            }

            // Bottom-anchored like steps 4 and 7, but here the image itself takes the tap.
            9 -> {
                vb.guide9.visibility = View.VISIBLE
                vb.guide9.loadImage(context1, R.drawable.ic_guide_find_9)
                (vb.guide9.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    69.dpToPx()
                vb.guide9.setClickListener {
                    dismiss()
                }
            }

            // At 10 dp this is the smallest top offset of the top-anchored steps, keeping the
            // image just under the status bar.
            10 -> {
                vb.guide10.visibility = View.VISIBLE
                vb.guide10.loadImage(context1, R.drawable.ic_guide_find_10)
                (vb.guide10.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight() + 10.dpToPx()
                vb.guide10.setClickListener {
                    dismiss()
                }
            }
        }
    }
}
