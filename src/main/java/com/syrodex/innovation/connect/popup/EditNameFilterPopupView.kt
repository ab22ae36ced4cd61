/*
 * Shows a centred popup for naming a saved contact filter or renaming one. An empty name means
 * creating, which shows the description and enlarges the layout; a non-empty name means editing.
 * When shown, the input is filled with the current name and the keyboard opens; every dismissal
 * hides the keyboard again. Confirming trims the input and handles three cases: an unchanged
 * non-empty name closes silently, blank input is refused, and a new name is checked against
 * ObjectBox for duplicates. Only a new, unused name reaches success.
 */
package com.syrodex.innovation.connect.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.showSuccessToast
import com.syrodex.innovation.connect.databinding.DialogAddNewLabelBinding
import com.syrodex.innovation.connect.util.KeyboardUtils
import io.objectbox.Box

class EditNameFilterPopupView(
    var context1: Context,
    var name: String,
    val success: (String) -> Unit
) : CenterPopupView(context1) {
    private lateinit var vb: DialogAddNewLabelBinding

    /**
     * Opened lazily, so the store is touched only when confirm needs the duplicate check.
     */
    private val ccFilterBox: Box<ContactCommonFilterBean> by lazy {
        ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_new_label
    }

    override fun getMaxWidth(): Int = 0

    override fun doAfterShow() {
        super.doAfterShow()
        // Posted to the view's queue, so the text is set after the show has finished rather than
        // during it.
        vb.valueInput.post {
            vb.valueInput.setText(name)
            vb.valueInput.setSelection(name.length) // 将光标移动到文字结尾处
        }
        KeyboardUtils.showSoftInput(vb.valueInput)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Runs on every dismiss path, cancel and confirm alike, so the keyboard never outlives the
        // popup.
        KeyboardUtils.hideSoftInput(vb.valueInput)
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogAddNewLabelBinding.bind(popupImplView)
        vb.footerText.text = if (name.isEmpty()) "常用筛选命名" else "编辑筛选名称"
        // Creation mode only: the sizes are in dp and converted by dpToPx, so they scale with
        // screen density.
        if (name.isEmpty()) {
            vb.descriptionText.visibility = View.VISIBLE
            (vb.titleText.layoutParams as FrameLayout.LayoutParams).topMargin = dpToPx(180)
            (vb.labelText.layoutParams as FrameLayout.LayoutParams).topMargin = dpToPx(180)
            (vb.divider.layoutParams as FrameLayout.LayoutParams).height = dpToPx(200)
        }
        vb.valueInput.hint = "填写常用筛选的名称"
        vb.valueInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Also fires when the posted setText fills the field, so an edit opens with the
                // clear icon already showing.
                if (s.isNullOrEmpty()) {
                    vb.iconView.visibility = View.GONE
                } else {
                    vb.iconView.visibility = View.VISIBLE
                }
            }
        })

        // Clearing triggers afterTextChanged, which hides the icon again.
        vb.iconView.setOnClickListener { vb.valueInput.setText("") }
        vb.titleText.setOnClickListener {
            // Resetting name only changes this field; success is not called on this path.
            name = ""
            dismiss()
        }
        vb.labelText.setOnClickListener {
            // Example: name "A" with input " A " trims to "A", so the popup closes without calling
            // success.
            if (name == vb.valueInput.text.toString().trim()) {
                // Inside this branch an empty name implies empty input, so creating with blank
                // input is refused and the popup stays open.
                if (name.isEmpty() && vb.valueInput.text.toString().trim().isEmpty()) {
                    showSuccessToast(context1, "常用筛选名称不能为空", vb.valueInput)
                } else {
                    dismiss()
                }
            } else {
                // Example: editing "A" while the input holds only spaces trims to empty and shows
                // a prompt instead of saving.
                if (vb.valueInput.text.toString().trim().isEmpty()) {
                    showSuccessToast(context1, "请输入常用筛选名称", vb.valueInput)
                } else {
                    // Look for an existing filter with the same name
                    val exist = ccFilterBox.query(
                        ContactCommonFilterBean_.name.equal(
                            vb.valueInput.text.toString().trim()
                        )
                    ).build().use {
                        it.findFirst()
                    }

                    if (exist != null) {
                        // A clash keeps the popup open, including when an edit picks the name of
                        // another filter.
                        showSuccessToast(context1, "该名称已存在", vb.valueInput)
                    } else {
                        // Example: name "A" with input "B " passes "B" when no filter is named
                        // "B".
                        success.invoke(vb.valueInput.text.toString().trim())
                        dismiss()
                    }
                }
            }
        }
    }
}
