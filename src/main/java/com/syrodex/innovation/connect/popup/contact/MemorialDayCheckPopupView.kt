package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.syrodex.innovation.connect.R

/**
 * The range menu of the memorial-day page: 0 today only, 1 sixty days, 2 120 days and 3 one year
 * around today. The current range is highlighted; a tap reports a new range and closes the menu.
 */
class MemorialDayCheckPopupView(
    context: Context,
    private val advanceDays: Int,
    private val callback: (Int) -> Unit
) : PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_memorial_day_check

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        val options = listOf(R.id.select0, R.id.select1, R.id.select2, R.id.select3)
        options.forEachIndexed { index, id ->
            val option = popupImplView.findViewById<TextView>(id)
            // Ranges outside 0-2 are shown as the one-year range, as the page treats them.
            if (index == advanceDays.coerceIn(0, 3)) option.setTextColor(0xFF4D6FE3.toInt())
            option.setOnClickListener {
                dismissWith {
                    if (index != advanceDays) callback.invoke(index)
                }
            }
        }
    }
}
