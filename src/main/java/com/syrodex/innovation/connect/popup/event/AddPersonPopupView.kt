package com.syrodex.innovation.connect.popup.event

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.util.KeyboardUtils

/**
 * Asks for the name of a new contact. Confirm reports the trimmed name (possibly empty, which the
 * callers reject) and closes; cancel only closes.
 */
class AddPersonPopupView(
    context: Context,
    private val callback: (String) -> Unit
) : CenterPopupView(context) {

    private lateinit var nameEt: EditText

    override fun getImplLayoutId(): Int = R.layout.dialog_add_person

    override fun onCreate() {
        super.onCreate()
        nameEt = popupImplView.findViewById(R.id.nameEt)
        popupImplView.findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        popupImplView.findViewById<TextView>(R.id.confirm).setOnClickListener {
            val name = nameEt.text.toString().trim()
            KeyboardUtils.hideSoftInput(nameEt)
            dismiss()
            callback.invoke(name)
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        KeyboardUtils.showSoftInput(nameEt)
    }
}
