/*
 * Click listener that, unless it was built locked, shows a LinkEventFragment created from the
 * add-contact view model inside groupContainer.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.showFragment
import kotlin.jvm.functions.Function1

class LabelPopupClickListener(
    private val locked: Boolean,
    private val activity: AddContactActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        showLabelPopup(view)
    }

    private fun showLabelPopup(view: View) {
        if (!locked) {
            // The cast throws if vm is not an AddContactViewModel.
            val vm = activity.vm as AddContactViewModel
            showFragment(activity, R.id.groupContainer, LinkEventFragment.create(vm))
        }
    }
}
