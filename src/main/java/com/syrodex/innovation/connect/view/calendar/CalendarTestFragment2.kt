/*
 * Reads a JSON array of top/height pairs, builds one TextView per entry sorted tallest first (ties
 * by smaller top), and places them one at a time into the binding's ConstraintLayout cl, so that
 * views whose vertical ranges overlap sit side by side. Vertical position comes straight from the
 * data as a top margin and a height; only horizontal constraints are computed. After the first
 * view, each placement is posted so that getGlobalVisibleRect sees the previous placement's
 * applied layout, and each layoutAdjacentViews call starts the next placement. The shared
 * constraintSet is cloned from cl before every placement and applied after it, and textViews and
 * topHeights are parallel lists in the same order. Clicking cl clears everything and replays the
 * whole sequence.
 */
package com.syrodex.innovation.connect.view.calendar

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.TestTopHeight
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.databinding.FragmentCalendarTestBinding
import com.syrodex.innovation.connect.util.ScreenUtils

class CalendarTestFragment2 : BaseNoModelFragment2<FragmentCalendarTestBinding>() {
    /**
     * Index of the next view to place, which is also how many views have been placed; both lists
     * are read at this index, so it must stay below their size.
     */
    var laidOutCount = 0
    /**
     * Size of leftEdges when forward/backward chaining last ran; chaining is redone only when a
     * later placement sees more distinct left edges than this.
     */
    private var lastLeftEdgeCount = 0
    /**
     * Views in placement order, parallel to topHeights: the view at index i was built from the
     * entry at index i.
     */
    private val textViews by lazy {
        ArrayList<TextView>()
    }
    private val topHeights by lazy {
        ArrayList<TestTopHeight>()
    }
    private val screenWidthLazy by lazy {
        ScreenUtils.getRealScreenWidth()
    }
    /**
     * Shared by addNextTextView, which clones cl into it, and layoutAdjacentViews, which adds
     * connections and applies it; connecting an anchor that is already connected replaces the old
     * connection, so the last connect for each side wins.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Indices into textViews of already placed views whose vertical range overlaps the view being
     * placed; rebuilt on every placement.
     */
    private val overlappingIndices = mutableListOf<Int>()
    /**
     * Smallest width seen among overlapping rects; only setupAfterLayout and onResetClick reset
     * it, so it can keep shrinking across the whole sequence.
     */
    private var minRectWidth = screenWidth
    /**
     * Ids of views that started the last chaining run; it is cleared before each add, so it holds
     * at most one id.
     */
    private var chainHeadIds = mutableListOf<Int>()
    /**
     * Distinct left coordinates of the overlapping rects for the current placement.
     */
    private val leftEdges = mutableListOf<Int>()
    /**
     * Global rects of every placed view in textViews order, so an index into it is also an index
     * into textViews.
     */
    private val allRects = mutableListOf<Rect>()

    val screenWidth: Int
        get() = screenWidthLazy

    /**
     * Posting defers the first placement until the fragment's view has gone through layout.
     */
    override fun initView(view: View?) {
        view?.post {
            setupAfterLayout()
        }
    }

    override fun initData() {
    }

    /**
     * Order matters: the views must exist before addNextTextView indexes them, and the click
     * listener replays the same steps.
     */
    fun setupAfterLayout() {
        minRectWidth = screenWidth
        loadTopHeights()
        addNextTextView()
        vb.cl.setOnClickListener(::onResetClick)
    }

    /**
     * Rebuilds the views from the stored JSON with fresh ids, so no view from the previous run
     * stays in cl.
     */
    fun onResetClick(view: View) {
        laidOutCount = 0
        lastLeftEdgeCount = 0
        minRectWidth = screenWidth
        vb.cl.removeAllViews()
        textViews.clear()
        topHeights.clear()
        loadTopHeights()
        addNextTextView()
    }

    /**
     * Places the view at laidOutCount, which must be a valid index, so at least one entry must
     * have been loaded.
     */
    fun addNextTextView() {
        val view = textViews[laidOutCount].apply {
            text = " $laidOutCount"
        }
        val topHeight = topHeights[laidOutCount]

        vb.cl.addView(view)
        // Cloning after addView gives the set the current constraints of every child, including
        // the new one, before this placement adds its own.
        constraintSet.clone(vb.cl)

        // The first view has nothing to collide with, so it spans the full width and the next view
        // starts at once, without posting.
        if (laidOutCount == 0) {
            constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            laidOutCount++
            constraintSet.applyTo(vb.cl)
            if (laidOutCount < textViews.size) {
                addNextTextView()
            }
        } else {
            // Later views wait one frame so that the rects read in layoutAdjacentViews reflect the
            // layout just applied.
            vb.cl.post {
                layoutAdjacentViews(view, topHeight)
            }
        }
    }

    /**
     * Chooses the new view's horizontal constraints from the placed views it overlaps vertically.
     * No overlap gives full width and one overlap gives a side-by-side split. Several overlaps are
     * handled by a left-gap rule, a middle-gap rule or by appending on the right. It then applies
     * the set and, while fewer than ten views are placed, moves on to the next.
     */
    fun layoutAdjacentViews(view: TextView, tt: TestTopHeight) {
        overlappingIndices.clear()
        leftEdges.clear()
        allRects.clear()
        val overlappingRects = mutableListOf<Rect>()
        val overlappingIds = mutableListOf<Int>()
        topHeights.forEachIndexed { index, topHeight ->
            if (index < laidOutCount) {
                val rect = Rect()
                textViews[index].getGlobalVisibleRect(rect)
                // Overlap is tested on the data's top/height values, not on the on-screen rects;
                // for example, top 0 height 50 and top 50 height 40 only touch and do not count.
                if (isOverlapping(
                        topHeight.top,
                        topHeight.top + topHeight.height,
                        tt.top,
                        tt.top + tt.height
                    )
                ) {
                    overlappingIndices.add(index)
                    if (rect.width() < minRectWidth) {
                        minRectWidth = rect.width()
                    }

                    // Update left edges
                    if (leftEdges.contains(rect.left).not()) {
                        leftEdges.add(rect.left)
                    }

                    // Sort rects based on their position
                    if (overlappingRects.isNotEmpty()) {
                        // Keeps overlappingRects and overlappingIds sorted by left edge; a rect
                        // with the same left as an existing one goes before it, e.g. lefts [0,
                        // 300] plus a new 300 puts the new one at index 1.
                        val insertIndex = overlappingRects.indexOfFirst { it.left >= rect.left }
                        if (insertIndex > -1) {
                            overlappingRects.add(insertIndex, rect)
                            overlappingIds.add(insertIndex, textViews[index].id)
                        } else {
                            overlappingRects.add(rect)
                            overlappingIds.add(textViews[index].id)
                        }
                    } else {
                        overlappingRects.add(rect)
                        overlappingIds.add(textViews[index].id)
                    }
                }
                // Added for every placed view, overlapping or not, so allRects stays aligned with
                // textViews.
                allRects.add(rect)
            }
        }

        // No overlapping view: span the whole width
        if (overlappingIndices.isEmpty()) {
            constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        } else {
            // With exactly one overlap, the layout params hold the constraints last applied to
            // that view. If it is pinned to the parent's start, the new view goes to its right,
            // and if it also reached the parent's end it is cut back to end where the new view
            // starts; otherwise the new view fills from the parent's start up to it.
            if (overlappingIndices.size == 1) {
                val overlapView = textViews[overlappingIndices[0]]
                val layoutParams = overlapView.layoutParams as ConstraintLayout.LayoutParams
                if (layoutParams.startToStart == ConstraintSet.PARENT_ID) {
                    if (layoutParams.endToEnd == ConstraintSet.PARENT_ID) {
                        constraintSet.connect(
                            textViews[overlappingIndices[0]].id,
                            ConstraintSet.END,
                            view.id,
                            ConstraintSet.START
                        )
                    }
                    constraintSet.connect(view.id, ConstraintSet.START, textViews[overlappingIndices[0]].id, ConstraintSet.END)
                    constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                } else {
                    constraintSet.connect(view.id, ConstraintSet.END, textViews[overlappingIndices[0]].id, ConstraintSet.START)
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
            } else {
                // The leftmost overlapping rect does not start at the left edge: place the view before it
                if (overlappingRects[0].left != 0) {
                    // The leftmost overlapping rect starts away from x 0 in screen coordinates, so
                    // the new view fills that gap; every rect sharing that leftmost left is linked
                    // back to the new view's end.
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(view.id, ConstraintSet.END, overlappingIds[0], ConstraintSet.START)
                    constraintSet.connect(overlappingIds[0], ConstraintSet.START, view.id, ConstraintSet.END)
                    overlappingRects.forEachIndexed { index, rect ->
                        if (rect.left <= overlappingRects[0].left) {
                            constraintSet.connect(overlappingIds[index], ConstraintSet.START, view.id, ConstraintSet.END)
                        }
                    }
                } else {
                    // Look for a free gap between the overlapping rects to place the view in
                    var isReset = false
                    // Searches among the overlapping rects for a place; isReset records that one
                    // was found, so the append-on-the-right fallback is skipped.
                    if (overlappingRects.size > 1) {
                        overlappingRects.forEachIndexed { index, rect ->
                            val nextIndex = index + 1

                            // A gap exists when the previous rect ends before this one starts;
                            // with more than two rects it only counts if no other rect covers any
                            // part of it horizontally. Returning from the lambda ends just this
                            // iteration, so a later match connects the view again.
                            if (index > 0 &&
                                overlappingRects[index - 1].left < rect.left &&
                                overlappingRects[index - 1].right < rect.right &&
                                overlappingRects[index - 1].right < rect.left
                            ) {
                                if (overlappingRects.size > 2) {
                                    overlappingRects.any {
                                        // Rects are compared by value here, so another rect with
                                        // identical coordinates is skipped as well.
                                        if (it != overlappingRects[index - 1] &&
                                            it != overlappingRects[index] &&
                                            isOverlapping(overlappingRects[index - 1].right, overlappingRects[index].left, it.left, it.right)
                                        ) {
                                            return@any true
                                        } else {
                                            return@any false
                                        }
                                    }.let {
                                        if (it) {
                                            return@forEachIndexed
                                        }
                                    }
                                }
                                // The new view fills the gap between the previous rect's end and
                                // this rect's start.
                                constraintSet.connect(view.id, ConstraintSet.END, overlappingIds[index], ConstraintSet.START)
                                constraintSet.connect(view.id, ConstraintSet.START, overlappingIds[index - 1], ConstraintSet.END)
                                isReset = true
                                return@forEachIndexed
                            }

                            // Otherwise a middle rect (neither first nor last) that stops short of
                            // the screen's right edge and is wider than minRectWidth gives up
                            // room: the new view goes after it and before the next rect.
                            if (rect.right != screenWidth &&
                                rect.width() > minRectWidth &&
                                index > 0 &&
                                index < overlappingRects.size - 1 &&
                                overlappingRects.size > 2
                            ) {
                                constraintSet.connect(view.id, ConstraintSet.START, overlappingIds[index], ConstraintSet.END)
                                // The middle rect's end is tied to the end of the first placed
                                // view with the same left and the smallest width, so it shrinks to
                                // that width; if none matches, it ends where the new view starts.
                                val findValidateRectIndex = allRects.indexOfFirst {
                                    it.left == rect.left && it.width() == minRectWidth
                                }
                                if (findValidateRectIndex > -1) {
                                    constraintSet.connect(
                                        overlappingIds[index],
                                        ConstraintSet.END,
                                        textViews[findValidateRectIndex].id,
                                        ConstraintSet.END
                                    )
                                } else {
                                    constraintSet.connect(overlappingIds[index], ConstraintSet.END, view.id, ConstraintSet.START)
                                }

                                constraintSet.connect(view.id, ConstraintSet.END, overlappingIds[nextIndex], ConstraintSet.START)
                                // The next rect is not pulled back to the new view when it is the
                                // current chain head.
                                if (chainHeadIds.contains(overlappingIds[nextIndex]).not()) {
                                    constraintSet.connect(
                                        overlappingIds[nextIndex],
                                        ConstraintSet.START,
                                        view.id,
                                        ConstraintSet.END
                                    )
                                }
                                isReset = true
                                return@forEachIndexed
                            }
                        }
                    }
                    // Fallback: the new view is appended between the rect with the largest left
                    // and the parent's end, and the two are linked to each other.
                    if (isReset.not()) {
                        // Attach the right side of the view to the parent's right edge
                        constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        // Place the view after the rightmost overlapping rect
                        constraintSet.connect(view.id, ConstraintSet.START, overlappingIds[overlappingIds.size - 1], ConstraintSet.END)
                        constraintSet.connect(
                            overlappingIds[overlappingIds.size - 1],
                            ConstraintSet.END,
                            view.id,
                            ConstraintSet.START
                        )

                        // Neighbouring overlapping rects are chained only when this placement sees
                        // more distinct left edges than the last chaining run; chainHeadIds still
                        // holds the previous head during the loop and holds the new view's id
                        // after it.
                        if (leftEdges.size > lastLeftEdgeCount) {
                            overlappingRects.forEachIndexed { index, rect ->
                                // Chain this rect's end to the next rect's start
                                if (index < overlappingRects.size - 1) {
                                    connectForward(rect, index, overlappingRects, overlappingIds)
                                }

                                // Chain this rect's start to the previous rect's end
                                if (index > 0 && index < overlappingRects.size) {
                                    connectBackward(rect, index, overlappingRects, overlappingIds)
                                }
                            }
                            lastLeftEdgeCount = leftEdges.size
                            if (chainHeadIds.isNotEmpty()) {
                                chainHeadIds.clear()
                            }
                            chainHeadIds.add(view.id)
                        }

                        // Each overlapping rect that reaches the screen's right edge is cut back
                        // to end where the new view starts, which makes room on the right.
                        overlappingRects.forEachIndexed { index, rect ->
                            if (rect.right >= overlappingRects[overlappingRects.size - 1].right &&
                                rect.right == screenWidth
                            ) {
                                constraintSet.connect(overlappingIds[index], ConstraintSet.END, view.id, ConstraintSet.START)
                            }
                        }
                    }
                }
            }
        }

        laidOutCount++
        constraintSet.applyTo(vb.cl)

        // Placement stops after ten views even if more were loaded.
        if (laidOutCount < 10 && laidOutCount < textViews.size) {
            addNextTextView()
        }
    }

    /**
     * Ties the view at index to the next rect's start when the next rect lies further right and
     * the id at index is the chain head. With an equal left it moves one step on but keeps the
     * original rect: lefts [0, 0, 300] from index 0 reach index 1, and ids[1] is then connected to
     * ids[2] if ids[1] is the head.
     */
    fun connectForward(rect: Rect, index: Int, rects: List<Rect>, ids: List<Int>) {
        if (rect.left < rects[index + 1].left &&
            chainHeadIds.contains(ids[index])) {
            constraintSet.connect(
                ids[index],
                ConstraintSet.END,
                ids[index + 1],
                ConstraintSet.START
            )
        } else if (rect.left == rects[index + 1].left &&
            index < rects.size - 2) {
            connectForward(rect, index + 1, rects, ids)
        }
    }

    /**
     * Mirror of connectForward toward the start: ties ids[index]'s start to the previous rect's
     * end. Equal lefts step back only while index is above 2, so index 3 can step to 2 and compare
     * with rects[1], but no further.
     */
    fun connectBackward(rect: Rect, index: Int, rects: List<Rect>, ids: List<Int>) {
        if (rect.left > rects[index - 1].left &&
            chainHeadIds.contains(ids[index])
        ) {
            constraintSet.connect(
                ids[index],
                ConstraintSet.START,
                ids[index - 1],
                ConstraintSet.END
            )
        } else if (rect.left == rects[index - 1].left &&
            index > 2) {
            connectBackward(rect, index - 1, rects, ids)
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadTopHeights() {
        // The stored string is parsed as a JSON array, and each element is read as an object.
        val testJsonString = kv.decodeString("test_top_height_array2", "")
        val array: JsonElement = JsonParser.parseString(testJsonString)

        // This local list shadows the field, which is reached as this.topHeights below.
        val topHeights = array.asJsonArray.mapIndexed { index, element ->
            Pair(element.asJsonObject.getIntOrZero("top"), element.asJsonObject.getIntOrZero("height")).also {
                "top--$index:${element.asJsonObject["top"].asInt}--height--$index:${element.asJsonObject["height"].asInt}"
            }
        }.map {
            TestTopHeight(it.first, it.second)
        }

        // Each view gets a generated id for constraints, a zero width so that its start/end
        // constraints set its width, and a height and top margin converted from the dp values.
        topHeights.forEach { testTopHeight ->
            TextView(activity).apply {
                setBackgroundResource(
                    R.drawable.shape_wx_item
                )
                setTextColor(Color.BLACK)
                id = View.generateViewId()
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    dpToPx(testTopHeight.height)
                ).apply {
                    topMargin = dpToPx(testTopHeight.top)
                    topToTop = vb.cl.id
                }
                layoutParams = lp
            }.also {

                // Keep views ordered by height (tallest first), then by top
                val index = this.topHeights.indexOfFirst { thisIt->
                    !(thisIt.height >= testTopHeight.height && (thisIt.height != testTopHeight.height || thisIt.top <= testTopHeight.top))
                }

                // index is the first existing entry that is shorter, or of equal height with a
                // larger top; inserting there keeps tallest first, then smaller top, and equal
                // entries keep input order. E.g. (top, height) entries [(0,100),(50,60)] plus
                // (20,60) give index 1 and [(0,100),(20,60),(50,60)].
                if (index == -1) {
                    textViews.add(it)
                    this.topHeights.add(TestTopHeight(testTopHeight.top, testTopHeight.height))
                } else {
                    textViews.add(index, it)
                    this.topHeights.add(index, TestTopHeight(testTopHeight.top, testTopHeight.height))
                }
            }
        }
    }

    /**
     * Open-ended overlap test: ranges that only touch at an end do not overlap.
     */
    fun isOverlapping(start1: Int, end1: Int, start2: Int, end2: Int): Boolean {
        return start1 < end2 && end1 > start2
    }
}
