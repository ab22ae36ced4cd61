package com.syrodex.innovation.connect.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.view.connections.ModelListActivity
import com.syrodex.innovation.connect.view.connections.ModelListViewModel
import com.syrodex.innovation.connect.view.connections.ModelSearchActivity
import com.syrodex.innovation.connect.view.connections.ModelSearchViewModel

/**
 * Renames a contact template. [prepare] sets the name shown and the template (server id, local id)
 * before the popup is shown. Confirm renames it through the view model of the host screen (the
 * template list or the template search) and reports the new name; an empty name is refused, as is
 * a name another template has.
 */
class EditNameModelPopupView(
    private val context1: Context,
    private var name: String,
    private val callback: (String) -> Unit
) : CenterPopupView(context1) {

    private var id = 0L
    private var localId = 0L
    private var nameEt: EditText? = null

    fun prepare(name: String, id: Long, localId: Long) {
        this.name = name
        this.id = id
        this.localId = localId
        nameEt?.setText(name)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_edit_name_model

    override fun onCreate() {
        super.onCreate()
        nameEt = popupImplView.findViewById(R.id.nameEt)
        nameEt?.setText(name)
        popupImplView.findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        popupImplView.findViewById<TextView>(R.id.confirm).setOnClickListener { confirm() }
    }

    override fun onShow() {
        super.onShow()
        nameEt?.setText(name)
    }

    private fun confirm() {
        val input = nameEt?.text.toString().trim()
        if (input.isEmpty()) {
            context1.showToast("请输入模板名称")
            return
        }
        val done: (String) -> Unit = {
            name = it
            callback.invoke(it)
            dismiss()
        }
        when (context1) {
            is ModelSearchActivity -> ViewModelProviders.of(context1)[ModelSearchViewModel::class.java]
                .renameModel(localId, id, input, done) { it.printStackTrace() }

            is ModelListActivity -> ViewModelProviders.of(context1)[ModelListViewModel::class.java]
                .updateNewModelName(localId, id, input, done) { context1.showToast("该模板已存在") }
        }
    }
}
