package com.syrodex.innovation.connect.popup

import android.content.Context
import android.view.View
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView

/**
 * Full-screen variant of [SearchAnimPopupView] (the management screens that slide in from the
 * right): the search bar takes the width of the list it searches once the list is laid out.
 */
abstract class SearchAnimFullPopupView(context: Context) : BaseFullScreenPopupView(context) {

    fun syncWidth(searchView: View, listView: View) {
        listView.post {
            if (listView.width > 0) {
                searchView.layoutParams.width = listView.width
                searchView.requestLayout()
            }
        }
    }

    fun syncWidthToBoth(searchEdit: View, searchText: View, listView: View) {
        syncWidth(searchEdit, listView)
        syncWidth(searchText, listView)
    }
}
