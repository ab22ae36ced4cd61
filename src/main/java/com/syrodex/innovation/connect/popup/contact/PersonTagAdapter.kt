/*
 * Builds one plain TextView tag for each PersonBean in a FlowLayout, styled with a stroked
 * background and with padding read from the popup's view model.
 */
package com.syrodex.innovation.connect.popup.contact

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

internal class PersonTagAdapter(private val view: AddParticipantPopupView,list: MutableList<PersonBean>?) :
    TagAdapter<PersonBean>(list) {
    override fun getView(parent: FlowLayout?, position: Int, data: PersonBean?): View {
        val tv = TextView(view.context)
        tv.textSize = 14f
        tv.setTextColor(-0xcccccd)
        // A null PersonBean gives null text, which leaves the tag's text empty.
        tv.text = data?.name
        tv.setBackgroundResource(R.drawable.shape_rect_16_stroke_1dp_ff333333)
        tv.gravity = Gravity.CENTER
        // glPaddingSE pads the left and right sides, and glPaddingTB pads the top and bottom.
        tv.setPadding(view.vm.glPaddingSE, view.vm.glPaddingTB, view.vm.glPaddingSE, view.vm.glPaddingTB)
        tv.isFocusable = true
        tv.isFocusableInTouchMode = true
        return tv
    }
}
