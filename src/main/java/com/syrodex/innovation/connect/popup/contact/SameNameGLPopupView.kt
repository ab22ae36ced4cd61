/*
 * Fills a bottom sheet from the person bean and the view model's boxes. Relation rows for the
 * person's localId are read, turned into group and label names, and written out as text rows. Rows
 * go into a container that is cleared first, and a placeholder row appears only when no row was
 * added.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogAddContactSameNameBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Tells same-named contacts apart: shows [person]'s phone number and its groups, labels and
 * company (关联信息) when a picker lists several contacts with one name.
 */
@SuppressLint("ViewConstructor")
class SameNameGLPopupView(
    private val context1: Context,
    val vm: ParticipantViewModel,
    val person: PersonBean
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogAddContactSameNameBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_add_contact_same_name

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogAddContactSameNameBinding.bind(popupImplView)
        vb.textTitle.text = "同名人脉"
        vb.textBack.setOnClickListener { dismiss() }
        vb.textName.text = person.name
        // The mobile field can hold several numbers joined by "§", and the first non-empty part is
        // shown. So "§a§b" shows "a", while a null or empty field shows nothing.
        val mobile = person.mobile ?: ""
        vb.textEmail.text = mobile.split("§").firstOrNull { it.isNotEmpty() } ?: ""
        // The number row is hidden when no number was found.
        vb.textEmail.visibility = if (vb.textEmail.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        vb.TextViewexistentcontacts.text = "关联信息"
        vb.linearLayoutContainer.removeAllViews()
        // Relations whose group is missing from cgBox or has no name are dropped by mapNotNull.
        val groups = vm.pgRelationBox.query(PersonGroupRelation_.personLocalId.equal(person.localId))
            .build().use { it.find() }
            .mapNotNull { vm.cgBox.get(it.groupLocalId)?.name }
        val labels = vm.plRelationBox.query(PersonLabelRelation_.personLocalId.equal(person.localId))
            .build().use { it.find() }
            .mapNotNull { vm.clBox.get(it.labelLocalId)?.name }
        addRow("群组", groups.joinToString("、"))
        addRow("标签", labels.joinToString("、"))
        addRow("公司/职位", person.companyStr ?: "")
        // Reached only when all three values were empty, since addRow skips empty values.
        if (vb.linearLayoutContainer.childCount == 0) addRow("", "暂无关联信息")
    }

    private fun addRow(title: String, value: String) {
        if (value.isEmpty()) return
        val row = TextView(context1)
        // Untitled rows show the value alone, without the "：" separator.
        row.text = if (title.isEmpty()) value else "$title：$value"
        row.setPadding(0, dpToPx(6), 0, dpToPx(6))
        vb.linearLayoutContainer.addView(row)
    }
}
