/*
 * Passes the localId of the adapter item at index to vm.onReferrerLocalIdChanged, reading the item
 * only when invoked.
 */
package com.syrodex.innovation.connect.view.connections

class ViewModelItemAction(
    private val fragment: ContactListFragment,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        fragment.vm.onReferrerLocalIdChanged(
            ContactListFragment.getContactAdapterOf(fragment).data[index].localId
        )
    }
}
