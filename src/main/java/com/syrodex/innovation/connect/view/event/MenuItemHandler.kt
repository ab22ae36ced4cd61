package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.isIsoDateSeparator

class MenuItemHandler(private val fragment: SummaryFragment2) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Both menu actions run only through requireLogin with the current login flag.
        fragment.requireLogin(fragment.getViewModel().isLogin()) {
            when (value) {
                R.id.item_order -> {
                    fragment.getViewModel().run {
                        // summary must be non-null here, otherwise !! throws. The value flips
                        // between "F" and "T".
                        summary!!.isStar =
                            if (isIsoDateSeparator(summary!!.isStar)) "F" else "T"
                        setSummaryModified(true)
                    }
                    // The value is read back after the toggle, so the message matches the new
                    // state.
                    showToast(if (fragment.getViewModel().summary!!.isStar == "T") "已标记纪要" else "已取消标记纪要")
                }

                R.id.item_copy -> {
                    // Falls back to an empty title when there is no text helper or no selection.
                    fragment.getViewModel().title = fragment.getTextHelper()?.getSelectTextStr() ?: ""
                    fragment.shareText2()
                }
            }

        }

    }
}
