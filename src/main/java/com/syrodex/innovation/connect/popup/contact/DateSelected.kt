/*
 * Handles a picked value by storing it in advanceDayLunar when getCalType() is 0, or in
 * advanceDaySolar otherwise, then shows it with a 天 suffix and enables the confirm view.
 */
package com.syrodex.innovation.connect.popup.contact

internal class DateSelected(private val view: BirthPopupView) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (view.getCalType() == 0) {
            view.advanceDayLunar = it
            // When selectDateType is "0", the other field gets the same value, so both end up
            // equal.
            if (view.selectDateBean != null && view.selectDateBean!!.selectDateType != null && "0" == view.selectDateBean!!.selectDateType) {
                view.advanceDaySolar = view.advanceDayLunar
            }
        } else {
            view.advanceDaySolar = it
            if (view.selectDateBean != null && view.selectDateBean!!.selectDateType != null &&
                "0" == view.selectDateBean!!.selectDateType
            ) {
                view.advanceDayLunar = view.advanceDaySolar
            }
        }
        view.vb.prepTextTv.text = "${it}天"
        view.vb.confirmView.isEnabled = true
    }
}
