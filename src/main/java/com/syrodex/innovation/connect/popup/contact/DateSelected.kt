package com.syrodex.innovation.connect.popup.contact

internal class DateSelected(private val view: BirthPopupView) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // calType 0 treats the picked string as a solar date; any other value treats it as lunar.
        if (view.calType == 0) {
            view.setSolarDate(it)
            // When selectDateType is "0", the other calendar's field is also reset from its stored
            // value.
            if (view.selectDateBean != null && view.selectDateBean!!.selectDateType != null && "0" == view.selectDateBean!!.selectDateType) {
                view.setLunarDate(view.lunarDate)
            }
        } else {
            view.setLunarDate(it)
            if (view.selectDateBean != null && view.selectDateBean!!.selectDateType != null &&
                "0" == view.selectDateBean!!.selectDateType
            ) {
                view.setSolarDate(view.solarDate)
            }
        }
        // Shows the picked value with 天 appended, then enables confirm.
        view.vb.tvSelectedDay.text = "$it天"
        view.vb.btnConfirm.isEnabled = true
    }
}
