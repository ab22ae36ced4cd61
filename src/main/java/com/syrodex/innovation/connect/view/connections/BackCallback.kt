/*
 * Runs the set fragment's exitFragmentToActivity on back press; it starts disabled, and fragment
 * must be assigned before use.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.activity.OnBackPressedCallback
import com.syrodex.innovation.connect.base.exitFragmentToActivity

class BackCallback protected constructor() : OnBackPressedCallback(false) {
    lateinit var fragment: BirthFragment
    override fun handleOnBackPressed() {
        fragment.exitFragmentToActivity()
    }
}
