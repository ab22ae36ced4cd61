/*
 * Wraps a batch put of the given event labels into elBox as a callback.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventLabelBean

class SaveEventLabelsAction(
    val viewModel: SearchLabelViewModel,
    val labels: List<BoxEventLabelBean>
) : () -> Unit {
    fun execute() {
        viewModel.elBox.put(labels)
    }

    override fun invoke() {
        execute()
    }
}
