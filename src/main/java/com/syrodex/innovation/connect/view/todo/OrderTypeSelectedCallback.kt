package com.syrodex.innovation.connect.view.todo

class OrderTypeSelectedCallback(private val fragment: ToDoFragment) : (String) -> Unit {
    override fun invoke(orderType: String) {
        updateOrderType(orderType)
    }

    private fun updateOrderType(newOrderType: String) {
        fragment.getBinding().secondText.text = newOrderType
        // listMode 0 stores the choice as the list sort, and any other mode stores it as the done
        // sort.
        if (fragment.getViewModel().listMode == 0) {
            fragment.getViewModel().setListSortOption(newOrderType)
        } else {
            fragment.getViewModel().setDoneSortOption(newOrderType)
        }
        // This runs after the sort option is set and before initData reloads the list.
        fragment.getViewModel().updateSettings()
        fragment.initData()
    }
}
