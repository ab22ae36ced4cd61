/*
 * Switches the contact list among three orderings chosen by label: creation time, watched contacts
 * first, or by first letter for any other label. Each branch saves the choice in vm.cacheKv,
 * reports it through vm.updateTipStatus only when send is true, sets vm.orderType, header text and
 * side bar visibility, then reorders the adapter data in place. The shared tail refreshes the
 * adapter and scrolls to the top, so it must run after the reordering.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.showToast

class OrderTypeChangeListener(
    private val fragment: ContactListFragment,
    private val send: Boolean = true
) : (String) -> Unit {

    override fun invoke(newOrderTypeStr: String) {
        if (newOrderTypeStr == "按创建时间") {
            // 按创建时间
            if (send) fragment.vm.updateTipStatus("connectionOrderType", "2")
            // The saved code is always vm.orderType plus one: "2" and 1 here, "3" and 2 next, "1"
            // and 0 for letters.
            fragment.vm.cacheKv.encode("connectionOrderType", "2")
            fragment.vm.orderType = 1
            fragment.vb.mutipTx.text = "按创建时间"
            fragment.vb.sideBarLayout.visibility = View.GONE
            fragment.vb.contanier.visibility = View.GONE
            // The 36 dp top padding is applied while the side bar is hidden and reset to 0 in the
            // letter branch.
            fragment.vb.multipTypeRcl.setPadding(0, dpToPx(36), 0, 0)
            ContactListFragment.getContactAdapterOf(fragment).data.sortWith(
                ContactNameComparator()
            )
        } else if (newOrderTypeStr == "优先显示重要关心") {
            if (send) fragment.vm.updateTipStatus("connectionOrderType", "3")
            fragment.vm.cacheKv.encode("connectionOrderType", "3")
            fragment.vm.orderType = 2
            fragment.vb.mutipTx.text = "优先显示重要关心"
            fragment.vb.sideBarLayout.visibility = View.GONE
            fragment.vb.contanier.visibility = View.GONE
            fragment.vb.multipTypeRcl.setPadding(0, dpToPx(36), 0, 0)
            if (fragment.vm.watchLocalIdArray.size() > 0) {
                val watchArray = mutableListOf<ContactListItemBean>()
                val watchArrX = mutableListOf<ContactListItemBean>()
                watchArray.addAll(ContactListFragment.getContactAdapterOf(fragment).data)
                // Watched items are pulled out in watchLocalIdArray order, matched by localId as a
                // string; removing each match stops it from being taken twice. Example: watch ids
                // 5, 2 and localIds 1, 2, 5 give 5, 2, 1.
                fragment.vm.watchLocalIdArray.forEach {
                    val item = watchArray.find { v ->
                        v.localId.toString() == it.asString
                    }
                    if (item != null) {
                        watchArrX.add(item)
                        watchArray.remove(item)
                    }
                }
                // Unwatched items follow, largest localCreateTime first.
                watchArray.sortWith(ContactNameComparatorB())
                watchArrX.addAll(watchArray)
                ContactListFragment.getContactAdapterOf(fragment).data.clear()
                ContactListFragment.getContactAdapterOf(fragment).data.addAll(watchArrX)
            } else {
                // With no watched ids, creation-time order is used and the user is told none are
                // set.
                ContactListFragment.getContactAdapterOf(fragment).data.sortWith(ContactNameComparatorC())
                showToast("列表中没有设置重要的人脉")
            }
        } else {
            if (send) fragment.vm.updateTipStatus("connectionOrderType", "1")
            fragment.vm.cacheKv.encode("connectionOrderType", "1")
            fragment.vm.orderType = 0
            fragment.vb.mutipTx.text = "按首字母"
            fragment.vb.sideBarLayout.visibility = View.VISIBLE
            fragment.vb.contanier.visibility = View.VISIBLE
            fragment.vb.multipTypeRcl.setPadding(0, 0, 0, 0)
            // Keys apply in order: "#" initials last, then by initials, then by name.
            ContactListFragment.getContactAdapterOf(fragment).data.sortWith(
                compareBy(
                    IndexHashKeySelector,
                    IndexKeySelector,
                    SortFieldKeySelector
                )
            )
            // Selects the first group's initials; skipped on an empty list, where data[0] would
            // throw.
            if (ContactListFragment.getContactAdapterOf(fragment).data.isNotEmpty()) {
                fragment.vm.selectIndex(ContactListFragment.getContactAdapterOf(fragment).data[0].initials)
            }
        }
        ContactListFragment.getContactAdapterOf(fragment).notifyDataSetChanged()
        fragment.vb.multipTypeRcl.scrollToPosition(0)
        fragment.vb.sideBarLayout.updateSelectIndex(0)
    }
}
