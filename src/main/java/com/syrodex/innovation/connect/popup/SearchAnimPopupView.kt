package com.syrodex.innovation.connect.popup

import android.animation.ValueAnimator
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

    /**
     * Width animator for entering search: from the full width of [view] to the narrower width
     * that leaves room for the cancel text (290 of 339 on the design).
     */
    fun createHideAnimator(view: View): ValueAnimator =
        ValueAnimator.ofInt(view.width, (view.width * SEARCH_WIDTH_RATIO).toInt())

    /** The reverse of [createHideAnimator]: back to the full width of [view]. */
    fun createShowAnimator(view: View): ValueAnimator =
        ValueAnimator.ofInt((view.width * SEARCH_WIDTH_RATIO).toInt(), view.width)

    private companion object {
        const val SEARCH_WIDTH_RATIO = 290f / 339f
    }
}
