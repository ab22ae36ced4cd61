/*
 * Lays out TextView cards in a ConstraintLayout, each placed vertically by a top margin and height
 * given in dp, and puts cards whose vertical ranges intersect side by side by rewiring their
 * horizontal constraints. On start, a top/height list is parsed from key-value storage and six
 * cards are added one after another, each waiting for the previous card's constraint pass through
 * a completion callback. Each new card's range is compared with every earlier one, and its
 * horizontal slot depends on how many cards it overlaps and where their on-screen rectangles sit.
 * The card list and range list grow together and share indices, and tapping the layout clears both
 * along with the views and rebuilds them.
 */
package com.syrodex.innovation.connect.view.calendar

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.TestTopHeight
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.databinding.FragmentCalendarTestBinding
import com.syrodex.innovation.connect.util.ScreenUtils

class CalendarTestFragment : BaseNoModelFragment2<FragmentCalendarTestBinding>() {

    /**
     * Cards already placed, in insertion order; index i here always matches index i in topHeights.
     */
    private val textViews by lazy { mutableListOf<TextView>() }

    /**
     * Vertical ranges in dp, as passed to addTextView, parallel to textViews; overlap checks read
     * these rather than the views.
     */
    private val topHeights by lazy { mutableListOf<TestTopHeight>() }

    /**
     * Pixel width compared against the right edge of cards' global rects to detect cards that
     * reach the screen's right edge.
     */
    private val screenWidth by lazy { ScreenUtils.getRealScreenWidth() }

    override fun initView(view: View?) {
        // Deferred with post so the layout runs after the root view is attached.
        view?.post {
            setupLayout2()
        }
    }

    override fun initData() {
    }

    private fun setupLayout2() {
        loadTopHeights()
        // Removing the views and clearing both lists together keeps the index pairing intact
        // before the cards are rebuilt.
        vb.cl.setOnClickListener {
            vb.cl.removeAllViews()
            textViews.clear()
            topHeights.clear()
            loadTopHeights()
        }
    }

    /**
     * Adds one card and then, in a later message, decides its horizontal constraints from the
     * cards already placed; over runs only after the card is recorded, so chained calls see every
     * earlier card.
     */
    @SuppressLint("SetTextI18n")
    fun addTextView(top: Int, height: Int, over: () -> Unit) {
        val textView = TextView(this.activity).apply {
            setBackgroundResource(R.drawable.bg_calendar_plan_card)
            setTextColor(Color.BLACK)
            // The label is the card's index among placed cards, so the first card reads " 0".
            text = " ${textViews.size}"
            id = View.generateViewId() // 确保TextView有唯一ID
        }

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            dpToPx(height) // 设置高度
        ).apply {
            topMargin = dpToPx(top)
            // Vertical position comes only from the top margin against the layout's top; width
            // stays 0 until start and end constraints are connected below.
            topToTop = vb.cl.id
        }
        textView.layoutParams = params
        vb.cl.addView(textView)

        vb.cl.post {
            // 重新设置约束以适应新项目
            val constraintSet = ConstraintSet()
            constraintSet.clone(vb.cl)

            // With no earlier cards, nothing can overlap, so the card spans the full width.
            if (textViews.isEmpty()) {
                // 第一个TextView，链接到父布局的开始和结束
                constraintSet.connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                // Overlap is tested on dp ranges, for example a card at top 0 with height 60
                // against an earlier card at top 30 with height 60: 0 < 90 and 60 > 30, so index 0
                // is collected.
                val overlappingTextViewIndex = mutableListOf<Int>()
                topHeights.forEachIndexed { index, (t, h) ->
                    if (isOverlapping(t, t + h, top, top + height)) {
                        overlappingTextViewIndex.add(index)
                    }
                }
                if (overlappingTextViewIndex.size == 0) {
                    constraintSet.connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                } else {
                    // A single overlap places the new card beside the old one, on the right if the
                    // old card starts at the parent edge and on the left otherwise.
                    if (overlappingTextViewIndex.size == 1) {
                        // These LayoutParams reflect the constraints written by the earlier
                        // applyTo for that card.
                        if ((textViews[overlappingTextViewIndex[0]].layoutParams as ConstraintLayout.LayoutParams).startToStart == ConstraintSet.PARENT_ID) {
                            // A full-width old card is narrowed to end where the new card starts,
                            // so the two split the row.
                            if ((textViews[overlappingTextViewIndex[0]].layoutParams as ConstraintLayout.LayoutParams).endToEnd == ConstraintSet.PARENT_ID) {
                                // 相交两项，旧项目的结束约束到新项目的开始
                                constraintSet.connect(
                                    textViews[overlappingTextViewIndex[0]].id,
                                    ConstraintSet.END,
                                    textView.id,
                                    ConstraintSet.START
                                )
                            }
                            constraintSet.connect(
                                textView.id,
                                ConstraintSet.START,
                                textViews[overlappingTextViewIndex[0]].id,
                                ConstraintSet.END
                            )
                            constraintSet.connect(
                                textView.id,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END
                            )
                        } else {
                            // The old card does not start at the parent edge, so the new card
                            // takes the space to its left.
                            constraintSet.connect(
                                textView.id,
                                ConstraintSet.END,
                                textViews[overlappingTextViewIndex[0]].id,
                                ConstraintSet.START
                            )
                            constraintSet.connect(
                                textView.id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START
                            )
                        }
                    } else {
                        // For two or more overlaps, the overlapped cards' global rects are
                        // collected with their ids in two parallel lists sorted by left edge.
                        val rectList = mutableListOf<Rect>()
                        val idList = mutableListOf<Int>()
                        overlappingTextViewIndex.forEach {
                            val rec = Rect()
                            textViews[it].getGlobalVisibleRect(rec)
                            if (rectList.isEmpty())
                            {
                                rectList.add(rec)
                                idList.add(textViews[it].id)
                            } else {
                                // 按left从小到大插入
                                var insertIndex = -1
                                // Inserts before the first rect whose left is greater or equal;
                                // for lefts met in order 300, 0, 500 this gives 0, 300, 500.
                                var index = 0
                                for (r in rectList) {
                                    if (r.left >= rec.left) {
                                        insertIndex = index
                                        break
                                    }
                                    index += 1
                                }
                                if (insertIndex > -1) {
                                    rectList.add(insertIndex, rec)
                                    idList.add(insertIndex, textViews[it].id)
                                } else {
                                    rectList.add(rec)
                                    idList.add(textViews[it].id)
                                }
                            }
                        }
                        // A leftmost card at pixel 0 means the row starts at the left edge, so the
                        // new card goes into a gap or onto the right; otherwise it takes the free
                        // space on the left.
                        if (rectList[0].left == 0) {
                            // 处理多于两项相交的情况
                            var isTheLastTwo = false
                            if (rectList.size > 1) {
                                rectList.forEachIndexed { index, rect ->
                                    if (index > 0) {
                                        // Looks for neighbours in sorted order with a horizontal
                                        // gap between them, for example lefts and rights 0–200 and
                                        // 400–600, where 200 < 400.
                                        if (rectList[index - 1].left < rect.left && rectList[index - 1].right < rect.right) {
                                            if (rectList[index - 1].right < rect.left) {
                                                var isTheLastTwoTemp = true
                                                if (rectList.size > 2) {
                                                    // 超过两项考虑相隔的项目是否重叠
                                                    for (r in rectList) {
                                                        // With more than two cards, the gap counts only if
                                                        // no other overlapped card covers it.
                                                        if (r != rectList[index - 1] && r != rectList[index]) {
                                                            // Rect comparison here is by value, so a different
                                                            // card with identical bounds is also skipped.
                                                            if (isOverlapping(rectList[index - 1].right, rectList[index].left, r.left, r.right)) {
                                                                isTheLastTwoTemp = false
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                // The new card fills the gap between the two
                                                // neighbours; if several gaps qualify, later connect
                                                // calls replace earlier ones, so the rightmost gap
                                                // is used.
                                                if (isTheLastTwoTemp) {
                                                    isTheLastTwo = true
                                                    constraintSet.connect(
                                                        textView.id,
                                                        ConstraintSet.END,
                                                        idList[index],
                                                        ConstraintSet.START
                                                    )
                                                    constraintSet.connect(
                                                        textView.id,
                                                        ConstraintSet.START,
                                                        idList[index - 1],
                                                        ConstraintSet.END
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // With no usable gap, the new card goes after the card with the
                            // largest left edge and runs to the parent's end.
                            if (!isTheLastTwo) {
                                constraintSet.connect(
                                    textView.id,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                constraintSet.connect(
                                    textView.id,
                                    ConstraintSet.START,
                                    idList[idList.size - 1],
                                    ConstraintSet.END
                                )
                                // That card is narrowed only if it was constrained to the parent's
                                // end, matching the single-overlap case.
                                if ((vb.cl.findViewById<View>(idList[idList.size - 1]).layoutParams as ConstraintLayout.LayoutParams).endToEnd == ConstraintSet.PARENT_ID) {
                                    constraintSet.connect(
                                        idList[idList.size - 1],
                                        ConstraintSet.END,
                                        textView.id,
                                        ConstraintSet.START
                                    )
                                }

                                // Cards whose right edge is at least that of the last sorted card
                                // and that touch the screen's right edge are shrunk to end at the
                                // new card.
                                rectList.forEachIndexed { index, rect ->
                                    if (rect.right >= rectList[rectList.size - 1].right) {
                                        if (rect.right == screenWidth) {
                                            constraintSet.connect(
                                                idList[index],
                                                ConstraintSet.END,
                                                textView.id,
                                                ConstraintSet.START
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // The new card takes the left edge and ends where the leftmost
                            // overlapped card starts.
                            constraintSet.connect(
                                textView.id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START
                            )
                            constraintSet.connect(
                                textView.id,
                                ConstraintSet.END,
                                idList[0],
                                ConstraintSet.START
                            )
                            constraintSet.connect(
                                idList[0],
                                ConstraintSet.START,
                                textView.id,
                                ConstraintSet.END
                            )
                            // Every card sharing the smallest left edge is moved to start after
                            // the new card, since the list is sorted and only those can satisfy
                            // this test.
                            rectList.forEachIndexed { index, rect ->
                                if (rect.left <= rectList[0].left) {
                                    constraintSet.connect(
                                        idList[index],
                                        ConstraintSet.START,
                                        textView.id,
                                        ConstraintSet.END
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // 应用约束更改
            constraintSet.applyTo(vb.cl)
            // Both lists are updated only after applyTo, so the next chained call sees this card's
            // constraints and range.
            textViews.add(textView)
            topHeights.add(TestTopHeight(top, height))
            // Signals the caller that this card is placed, which starts the next nested
            // addTextView.
            over.invoke()
        }
    }

    /**
     * Reads the stored JSON array of objects with top and height fields, missing fields becoming 0
     * through getIntOrZero.
     */
    private fun loadTopHeights() {
        val jsonArray = com.google.gson.JsonParser.parseString(
            kv.getString("test_top_height_array", "")
        )
        val arrayList = arrayListOf<TestTopHeight>()
        jsonArray.asJsonArray.forEach {
            arrayList.add(TestTopHeight(it.asJsonObject.getIntOrZero("top"), it.asJsonObject.getIntOrZero("height")))
            // 调试文本，构建后未被使用
            "top--${arrayList.size - 1}:${it.asJsonObject.get("top").asInt}--height--${arrayList.size - 1}:${it.asJsonObject.get("height").asInt}"
        }
        // Exactly the first six entries are placed, nested so each waits for the previous card;
        // the array must hold at least six entries, and extra ones are ignored.
        addTextView(arrayList[0].top, arrayList[0].height) {
            addTextView(arrayList[1].top, arrayList[1].height) {
                addTextView(arrayList[2].top, arrayList[2].height) {
                    addTextView(arrayList[3].top, arrayList[3].height) {
                        addTextView(arrayList[4].top, arrayList[4].height) {
                            addTextView(arrayList[5].top, arrayList[5].height) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Strict comparison treats ranges that only touch as separate: 0–60 against 60–90 gives 60 >
     * 60 false, so there is no overlap.
     */
    private fun isOverlapping(start1: Int, end1: Int, start2: Int, end2: Int): Boolean {
        return start1 < end2 && end1 > start2
    }

}
