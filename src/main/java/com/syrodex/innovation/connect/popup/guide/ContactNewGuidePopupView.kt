/*
 * Runs a full-screen, step-by-step guide overlay by switching the visibility of guide images and
 * their tap areas. onCreate binds the layout, picks the first step from the host type, shifts
 * steps 2, 3 and 5 below the status bar, and wires every tap area. Hosts that are a
 * TemplateActivity see steps 4 then 5, and all other hosts see steps 1, 2 then 3. Every exit
 * reports through callback, with true for a forward choice and false for a cancel, and then
 * dismisses.
 */
package com.syrodex.innovation.connect.popup.guide

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogContactNewGuideBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.TemplateActivity

class ContactNewGuidePopupView(context: Context) : BaseFullScreenPopupView(context) {

    private val kv by lazy { MMKV.mmkvWithID("ContactNewGuidePopupView") }

    private lateinit var binding: DialogContactNewGuideBinding
    /**
     * Read only in onCreate, so reassigning it changes the starting step only if done before the
     * popup is created.
     */
    @JvmField
    var hostContext: Context? = context
    /**
     * Must be assigned before any exit tap, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (Boolean) -> Unit

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Every click handler below reads binding, which is safe to do because the listeners are
        // attached only after this assignment.
        binding = DialogContactNewGuideBinding.bind(popupImplView)

        // Template screens start at step 4, everything else at step 1
        if (hostContext is TemplateActivity) {
            binding.run {
                guide4.visibility = View.VISIBLE
                guide4NextClick.visibility = View.VISIBLE
                guide4CancelClick.visibility = View.VISIBLE
            }
        } else {
            binding.run {
                guide1.visibility = View.VISIBLE
                guide1LeftClick.visibility = View.VISIBLE
                guide1RightClick.visibility = View.VISIBLE
            }
        }

        binding.guide1LeftClick.setOnClickListener { onGuide1LeftClick(it) }
        binding.guide1RightClick.setOnClickListener { onGuide1RightClick(it) }
        (binding.guide2.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + 390.dpToPx()
        (binding.guide3.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + 13.dpToPx()
        (binding.guide5.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + 295.dpToPx()

        // Listeners are attached for both paths, but views of the unused path stay hidden and
        // receive no taps.
        binding.guide2Click.setOnClickListener { onGuide2Click(it) }

        binding.guide3CancelClick.setOnClickListener { onGuide3CancelClick(it) }
        binding.guide3TopClick.setOnClickListener { onGuide3TopClick(it) }
        binding.guide3NextClick.setOnClickListener { onGuide3NextClick(it) }

        binding.guide4CancelClick.setOnClickListener { onGuide4CancelClick(it) }
        binding.guide4NextClick.setOnClickListener { onGuide4NextClick(it) }

        binding.guide5NextClick.setOnClickListener { onGuide5NextClick(it) }
        binding.guide5CancelClick.setOnClickListener { onGuide5CancelClick(it) }
    }

    private fun onGuide1LeftClick(view: View) {
        callback(false)
        dismiss()
    }

    /**
     * Moves from step 1 to step 2 by hiding step 1's views and showing step 2's.
     */
    private fun onGuide1RightClick(view: View) {
        binding.run {
            guide1.visibility = View.GONE
            guide1LeftClick.visibility = View.GONE
            guide1RightClick.visibility = View.GONE

            guide2.visibility = View.VISIBLE
            guide2Click.visibility = View.VISIBLE
        }
    }

    /**
     * Moves from step 2 to step 3, the last step of the non-template path.
     */
    private fun onGuide2Click(view: View) {
        binding.run {
            guide2.visibility = View.GONE
            guide2Click.visibility = View.GONE

            guide3.visibility = View.VISIBLE
            guide3NextClick.visibility = View.VISIBLE
            guide3TopClick.visibility = View.VISIBLE
            guide3CancelClick.visibility = View.VISIBLE
        }
    }

    private fun onGuide3CancelClick(view: View) {
        callback(false)
        dismiss()
    }

    /**
     * The top tap area and the next button both report true.
     */
    private fun onGuide3TopClick(view: View) {
        callback(true)
        dismiss()
    }

    private fun onGuide3NextClick(view: View) {
        callback(true)
        dismiss()
    }

    private fun onGuide4CancelClick(view: View) {
        callback(false)
        dismiss()
    }

    /**
     * Moves from step 4 to step 5, the last step of the template path.
     */
    private fun onGuide4NextClick(view: View) {
        binding.run {
            guide4.visibility = View.GONE
            guide4NextClick.visibility = View.GONE
            guide4CancelClick.visibility = View.GONE

            guide5.visibility = View.VISIBLE
            guide5NextClick.visibility = View.VISIBLE
            guide5CancelClick.visibility = View.VISIBLE
        }
    }

    private fun onGuide5NextClick(view: View) {
        callback(true)
        dismiss()
    }

    private fun onGuide5CancelClick(view: View) {
        callback(false)
        dismiss()
    }


    override fun getImplLayoutId() = R.layout.dialog_contact_new_guide

    override fun getMaxWidth() = 0
}
