/*
 * Wraps a batch put of the given contact labels into clBox as a callback.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxContactLabelBean

class SaveContactLabelsAction(
    val viewModel: SearchLabelViewModel,
    val labels: List<BoxContactLabelBean>
) : () -> Unit {
    fun execute() {
        viewModel.clBox.put(labels)
    }

    override fun invoke() {
        execute()
    }
}
