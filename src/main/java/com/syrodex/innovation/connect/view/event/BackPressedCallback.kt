/*
 * Handles back presses for SummaryFragment2 by clearing its editing and sharing flags, leaving to
 * the tab, then asking the host CreateEventActivity to refresh.
 */
package com.syrodex.innovation.connect.view.event

import androidx.activity.OnBackPressedCallback
import com.syrodex.innovation.connect.base.exitFragmentToTab

class BackPressedCallback(private val fragment: SummaryFragment2) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.viewModel3.isEditing = false
        fragment.viewModel3.isShareAllowed = false
        fragment.exitFragmentToTab()
        (fragment.requireActivity() as CreateEventActivity).scheduleRefresh()
    }
}
