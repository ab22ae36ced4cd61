package com.syrodex.innovation.connect.view.event

/**
 * Only calls shareOrSave; fits wherever a no-argument callback is expected.
 */
class ResetStateAction(private val fragment: SummaryFragment2) : () -> Unit {
    override fun invoke() {
        fragment.shareOrSave()
    }
}
