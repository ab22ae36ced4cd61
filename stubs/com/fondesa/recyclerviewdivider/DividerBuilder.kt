/*
 * Stand-in for the fondesa recycler-view-divider library (com.fondesa.recyclerviewdivider,
 * com.fondesa:recycler-view-divider, not served on Maven Central): dividerBuilder() builds an
 * item decoration that leaves a gap of the given size after each item of a vertical (or beside
 * each item of a horizontal) list and fills it with the given colour.
 */
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)

class DividerBuilder internal constructor(private val context: Context) {
    // With no color() call this stub paints the gap with colour 0, which is fully transparent,
    // while the library falls back to the theme's android:listDivider drawable.
    private var color = 0
    private var sizePx = 1

    fun color(color: Int): DividerBuilder = apply { this.color = color }

    fun size(size: Int, sizeUnit: Int = TypedValue.COMPLEX_UNIT_PX): DividerBuilder = apply {
        sizePx = TypedValue.applyDimension(sizeUnit, size.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun build(): BaseDividerItemDecoration = BaseDividerItemDecoration(color, sizePx)
}

class BaseDividerItemDecoration internal constructor(color: Int, private val sizePx: Int) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color; style = Paint.Style.FILL }

    fun addTo(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
        recyclerView.addItemDecoration(this)
    }

    private fun isVertical(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= count - 1) return
        if (isVertical(parent)) outRect.set(0, 0, 0, sizePx) else outRect.set(0, 0, sizePx, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val vertical = isVertical(parent)
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            if (vertical) {
                val top = child.bottom.toFloat() + child.translationY
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + sizePx, paint)
            } else {
                val left = child.right.toFloat() + child.translationX
                c.drawRect(left, child.top.toFloat(), left + sizePx, child.bottom.toFloat(), paint)
            }
        }
    }
}
