package com.syrodex.innovation.connect.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.showMessage
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.event.EventLabelListActivity
import com.syrodex.innovation.connect.view.event.EventLabelListViewModel

/**
 * Center popup of the event label screen that creates a new event label or renames one, in one
 * layout. Set [localId], [labelId] and [name] before showing it: a positive [labelId] or
 * [localId] edits that label, 0 and an empty name create a new one. [success] gets true after an
 * add (the list scrolls to the new first row), false after a rename.
 */
@SuppressLint("ViewConstructor")
class EventLabelEditPopupView(
    private val context1: Context,
    private val success: (Boolean) -> Unit
) : CenterPopupView(context1) {
    var localId: Long = 0
    var labelId: Long = 0
    var name: String = ""
    private var type = "add"

    /** The view model of the hosting label list screen, so changes show in its list. */
    private val vm by lazy {
        ViewModelProviders.of(context1 as EventLabelListActivity).get(EventLabelListViewModel::class.java)
    }
    private val editText by lazy { findViewById<EditText>(R.id.labelEt) }
    private val titleText by lazy { findViewById<TextView>(androidx.loader.R.id.title) }

    override fun getImplLayoutId(): Int = R.layout.dialog_add_new_label

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        val clearIcon = findViewById<ImageView>(R.id.textClear)
        titleText.text = if (type == "add") "创建事件标签" else "编辑事件标签"
        editText.setSingleLine()
        editText.addTextChangedListener(ClearIconWatcher(clearIcon))
        clearIcon.setOnClickListener { editText.setText("") }
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirm).setOnClickListener { confirm() }
    }

    private fun confirm() {
        val text = editText.text.toString()
        if (text.isEmpty()) {
            val activity = context1 as BaseNoModelActivity2<*>
            activity.showMessage(activity.toastPopup, "标签名称不能为空")
            return
        }
        val failed: (Int) -> Unit = { code ->
            if (code == 1001) {
                val activity = context1 as BaseNoModelActivity2<*>
                activity.showMessage(activity.toastPopup, "该标签已存在")
            }
        }
        if (type == "add") {
            vm.addNewLabel(text, {
                success(true)
                dismiss()
            }, failed)
        } else {
            vm.editLabel(localId, labelId, text, {
                vm.labelList.getOrNull(vm.selectedIndex)?.name = text
                success(false)
                dismiss()
            }, failed)
        }
    }

    /** Picks add or edit mode and fills the title and the field; runs on every show. */
    private fun refresh() {
        type = if (labelId > 0 || localId > 0) "edit" else "add"
        titleText.text = if (type == "add") "创建事件标签" else "编辑事件标签"
        editText.setText(name)
        if (name.isNotEmpty()) editText.setSelection(name.length)
    }

    override fun doAfterShow() {
        refresh()
        super.doAfterShow()
    }

    override fun onShow() {
        KeyboardUtils.showSoftInput(editText)
        super.onShow()
    }

    override fun onDismiss() {
        KeyboardUtils.hideSoftInput(editText)
        super.onDismiss()
    }
}
