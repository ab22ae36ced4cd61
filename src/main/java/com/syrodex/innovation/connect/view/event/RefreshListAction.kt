/*
 * Redraws the filtered list, updates the count and scrolls to the end, but only when the shared
 * flag is true.
 */
package com.syrodex.innovation.connect.view.event

import kotlin.jvm.internal.Ref

/** 列表刷新操作：标记为真时刷新已选人员列表并滚动到末尾。 */
internal class RefreshListAction(private val flag: Ref.BooleanRef, private val fragment: SelectParticipantFragment2) : Function0<Unit> {
    override fun invoke() {
        // The flag is read at call time, not when the action is built, so the caller can still
        // change it afterwards.
        if (flag.element) {
            fragment.filteredListAdapter.notifyDataSetChanged()
            fragment.updateSelectedCount()
            if (!fragment.filteredListAdapter.data.isEmpty()) {
                fragment.vb.headerList.scrollToPosition(
                    fragment.filteredListAdapter.data.size - 1
                )
            }
        }
    }
}
