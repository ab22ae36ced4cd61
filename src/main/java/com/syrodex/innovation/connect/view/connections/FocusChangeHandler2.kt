/*
 * Focus listener that shortens long input text on blur and restores it on focus. On blur, the text
 * width is measured into the shared width ref. If it passes a dp limit, the full text moves to the
 * tag and the field shows a cut copy ending in "...". On focus, a non-empty tag is written back
 * and cleared. Fields with a JsonObject are also scrolled into view. The activity's lastEditText
 * tracks the focused field.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import kotlin.jvm.internal.Ref

class FocusChangeHandler2(
    private val editText: EditText,
    private val imageView: ImageView,
    private val jsonObject: JsonObject?,
    private val activity: AddContactActivity,
    private val width: Ref.FloatRef,
    private val layout: LinearLayout
) : (View, Boolean) -> Unit {
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (editText.text?.isNotEmpty() == true) {
                imageView.visibility = View.VISIBLE
            }
        } else {
            imageView.visibility = View.GONE
        }
        if (hasFocus && jsonObject != null) {
            activity.vb.contentScrollView.postDelayed({
                scrollToInputVisible(editText, activity, layout)
            }, 500)
        }
        if (!hasFocus) {
            width.element = editText.paint.measureText(editText.text.toString())
            val chailv = if (jsonObject != null) 230.dpToPx() else 260.dpToPx()
            if (width.element > chailv) {
                // 文本超出可显示宽度时截断并加省略号，原文存入 tag
                editText.tag = editText.text.toString()
                // The kept length scales by limit/width. For example, 40 characters measuring 800
                // px against a 600 px limit keep the first 30 before "...".
                editText.setText(safeSubstringByCodePoints(
                    editText.text.toString(),
                    0,
                    (editText.text.toString().length * (chailv / width.element)).toInt()
                ) + "...")
            }
        } else {
            // 重新获得焦点时恢复完整文本
            if (editText.tag != null && editText.tag.toString().length > 0) {
                editText.setText(editText.tag.toString())
                editText.tag = ""
            }
        }
        activity.lastEditText = if (hasFocus) editText else null
    }

    override fun invoke(p1: View, p2: Boolean) {
        onFocusChanged(p1, p2)
    }

    companion object {
        fun scrollToInputVisible(
            editText: EditText,
            activity: AddContactActivity,
            contentLl: LinearLayout
        ) {
            editText.getLocalVisibleRect(activity.vm.rect)
            // Scrolls down 70 dp only when the visible rect starts at 0 and ends above the height
            // of contentLl's parent. The rect object is reused from the view model.
            if (activity.vm.rect.top == 0 && activity.vm.rect.bottom < (contentLl.parent as View).height) {
                activity.vb.contentScrollView.smoothScrollBy(0, 70.dpToPx())
            }
        }
    }
}
