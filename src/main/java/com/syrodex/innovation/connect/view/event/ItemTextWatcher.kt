package com.syrodex.innovation.connect.view.event

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.base.ToDoBean

class ItemTextWatcher(
    private val fragment: SummaryFragment2,
    private val adapter: SummaryFragment2.ToDoAdapter,
    private val holder: BaseViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.swipeExclusiveGroup.markNoCurrent()
        fragment.vb.save.isEnabled = true
        s?.let {
            val bean = adapter.data[holder.absoluteAdapterPosition] as ToDoBean
            bean.title = it.toString()
        }
        // focusCount is raised and lowered by SwipeFocusListener as swipe menus open and close.
        if (fragment.focusCount > 0) {
            fragment.swipeExclusiveGroup.markNoCurrent()
        }

    }
}
