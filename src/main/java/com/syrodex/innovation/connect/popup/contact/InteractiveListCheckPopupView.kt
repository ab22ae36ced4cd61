package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.DialogInteractiveListCheckBinding

/**
 * The range menu of the interaction records: all (0) or the last 7, 15, 30, 60 or 365 days. The
 * current range is highlighted; choosing another range reports it, and every tap closes the menu.
 */
class InteractiveListCheckPopupView(
    private val context1: Context,
    private val index: Int,
    private val function: (Int) -> Unit
) : PartShadowPopupView(context1) {

    private lateinit var vb: DialogInteractiveListCheckBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_interactive_list_check

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogInteractiveListCheckBinding.bind(popupImplView)
        // The binding's views are select15, select30, select365, select60, select7 and selectAll.
        val options = listOf<Pair<TextView, Int>>(
            vb.sixthText to 0, vb.fifthText to 7, vb.firstText to 15,
            vb.secondText to 30, vb.fourthText to 60, vb.thirdText to 365
        )
        // Any range without its own option highlights "all".
        val current = if (options.any { it.second == index }) index else 0
        options.forEach { (view, days) ->
            if (days == current) view.setTextColor(0xFF4D6FE3.toInt())
            setClickListener(view) { selectIndex(days) }
        }
    }

    private fun selectIndex(newIndex: Int) {
        if (index != newIndex) function.invoke(newIndex)
        dismiss()
    }
}
