/*
 * Applies a chosen sort label: shows it in secondText, stores it for the current list mode, then
 * calls updateSettings and initData.
 */
package com.syrodex.innovation.connect.view.todo

class OrderTypeSelectedCallback(private val fragment: ToDoFragment) : (String) -> Unit {
    override fun invoke(orderType: String) {
        updateOrderType(orderType)
    }

    private fun updateOrderType(newOrderType: String) {
        fragment.vb.secondText.text = newOrderType
        // Mode 0 sets listSortOption; any other value sets doneSortOption.
        if (fragment.vm.listMode == 0) {
            fragment.vm.listSortOption = newOrderType
        } else {
            fragment.vm.doneSortOption = newOrderType
        }
        fragment.vm.updateSettings()
        fragment.initData()
    }
}
