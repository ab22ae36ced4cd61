/*
 * Click action that shows a tip on MainActivity saying the survey is kept on the 「我」 page.
 */
package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.showTipMessage

class SurveyTipAction(private val mainActivity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        this.mainActivity.showTipMessage(
            "问卷调研收纳在「我」页面中"
        )
    }
}
