package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogSelectAgeYearUniformlyBinding

/**
 * Asked when a contact's stored age and the age worked out from the birthday differ: "year" keeps
 * the birthday's year (the age is shown from it), "age" moves the birthday to the stored age's
 * year, and closing reports "close". The popup is dismissed before [callback] runs.
 */
class SelectAgeYearUniformlyPopupView(
    context: Context,
    private val callback: (String) -> Unit
) : CenterPopupView(context) {

    private lateinit var vb: DialogSelectAgeYearUniformlyBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_select_age_year_uniformly

    override fun onCreate() {
        super.onCreate()
        vb = DialogSelectAgeYearUniformlyBinding.bind(popupImplView)
        vb.yearSelect.setOnClickListener { dismissWith { callback.invoke("year") } }
        vb.leftText.setOnClickListener { dismissWith { callback.invoke("age") } }
        vb.rightText.setOnClickListener { dismissWith { callback.invoke("close") } }
    }
}
