package com.syrodex.innovation.connect.popup

import android.content.Context
import android.view.View
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Bottom sheet with a search bar that grows over the list it searches (label, group and company
 * pickers). The search views take the list's width once the list has been laid out, so the
 * grow/shrink animations of the subclasses start from the list's edges.
 */
abstract class SearchAnimPopupView(context: Context) : BaseBottomPopupView(context) {

    /** Gives [searchView] the width of [listView] after layout. */
    fun syncWidth(searchView: View, listView: View) {
        listView.post {
            if (listView.width > 0) {
                searchView.layoutParams.width = listView.width
                searchView.requestLayout()
            }
        }
    }

    /** Gives both search views (the field and its placeholder) the width of [listView]. */
    fun syncWidthToBoth(searchEdit: View, searchText: View, listView: View) {
        syncWidth(searchEdit, listView)
        syncWidth(searchText, listView)
    }
}
