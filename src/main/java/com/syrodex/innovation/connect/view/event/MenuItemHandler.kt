/*
 * Runs a menu choice only behind the login check: one item toggles the summary's star flag and
 * shows a toast with the result, and the other shares the selected text.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.isIsoDateSeparator

class MenuItemHandler(private val fragment: SummaryFragment2) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.requireLogin(fragment.viewModel3.isLogin) {
            when (value) {
                R.id.item_order -> {
                    fragment.viewModel3.run {
                        summaryDetailBean!!.isStar =
                            if (isIsoDateSeparator(summaryDetailBean!!.isStar)) "F" else "T"
                        allDay3 = true
                    }
                    showToast(if (fragment.viewModel3.summaryDetailBean!!.isStar == "T") "已标记纪要" else "已取消标记纪要")
                }

                R.id.item_copy -> {
                    // With no text helper the shared title is empty.
                    fragment.viewModel3.title = fragment.textHelper?.selectTextStr ?: ""
                    fragment.shareText2()
                }
            }

        }

    }
}
