package com.syrodex.innovation.connect.popup

import android.animation.ValueAnimator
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
