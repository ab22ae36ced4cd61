/*
 * Stand-in for the ScheduleView of wittyneko's schedule widget (com.wittyneko.schedule.widget, a
 * local module of the app, never published): a day timeline of 24 hour rows, itemSpace pixels
 * each, with the adapter's events laid out as ScheduleItems by their start and end. A tap on an
 * empty hour shows the ScheduleEdit block there (as long as the intervalEvent setting); a tap on
 * that block reports it to the create listener, a tap on an event to the item listener, and a
 * long press on an event lets it be dragged to another time, reported to the change listener.
 */
package com.wittyneko.schedule.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.joda.time.Period
import java.util.Calendar

class ScheduleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Binds the events of a day to the item views. */
    abstract class Adapter<T> {
        abstract fun getItemCount(): Int
        abstract fun getItem(position: Int): T
        /** Shows the event in the edit block while it is moved. */
        abstract fun bindEdit(item: T, view: ScheduleEdit)
        abstract fun bindItem(item: T, view: ScheduleItem)
        /** Prepares the edit block for creating a new event. */
        open fun bindCreateEdit(view: ScheduleEdit) {}
    }

    private val density = resources.displayMetrics.density
    val itemSpace: Int = (60 * density).toInt()
    private val timeColumn = (48 * density).toInt()
    val editView: ScheduleEdit = ScheduleEdit(context).apply { visibility = GONE }

    private var adapter: Adapter<*>? = null
    private val items = ArrayList<ScheduleItem>()
    private var isToday = false
    private var intervalMinutes = 60
    private var createListener: ((View) -> Unit)? = null
    private var itemClickListener: ((View, Int) -> Unit)? = null
    private var itemChangeListener: ((ScheduleEdit, Int) -> Unit)? = null
    private var movingPosition = -1
    private var moveOffsetY = 0f
    private var layoutDirty = true
    private val linePaint = Paint().apply { color = 0xffeeeeee.toInt(); strokeWidth = density }
    private val nowPaint = Paint().apply { color = 0xfff44336.toInt(); strokeWidth = 2 * density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xff999999.toInt(); textSize = 11 * density }

    init {
        setWillNotDraw(false)
        addView(editView)
        editView.setOnClickListener { createListener?.invoke(it) }
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (editView.isShowing && movingPosition < 0) {
                hideEdit()
                return true
            }
            showCreateEdit(e.y)
            return true
        }
    })

    fun setAdapter(adapter: Adapter<*>) {
        this.adapter = adapter
        notifyDataSetChanged()
    }

    fun setToady(today: Boolean) {
        isToday = today
        invalidate()
    }

    /** The length of a new event: the 事件设置 code, 0 for 30 minutes, 1 or 2 for that many hours. */
    fun setIntervalEvent(interval: Int) {
        intervalMinutes = if (interval > 0) interval * 60 else 30
    }

    fun setOnCreateClickListener(listener: (View) -> Unit) {
        createListener = listener
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }

    fun setOnItemChangeListener(listener: (ScheduleEdit, Int) -> Unit) {
        itemChangeListener = listener
    }

    /** Whether the blocks still wait to be laid out after a change. */
    fun isLayoutDirty(): Boolean = layoutDirty

    /** Lays the blocks out again at their times. */
    fun updateLayout() {
        layoutDirty = true
        requestLayout()
    }

    fun hideEdit() {
        editView.visibility = GONE
        movingPosition = -1
        items.forEach { it.visibility = VISIBLE }
    }

    /** Drops an edit in progress, as when the screen is left. */
    fun cancelEdit() {
        hideEdit()
    }

    /** Rebuilds the event blocks from the adapter; a day with no blocks before or after keeps its layout. */
    @Suppress("UNCHECKED_CAST")
    fun notifyDataSetChanged() {
        val hadItems = items.isNotEmpty()
        items.forEach { removeView(it) }
        items.clear()
        val a = adapter as Adapter<Any?>? ?: return
        for (i in 0 until a.getItemCount()) {
            val item = ScheduleItem(context)
            a.bindItem(a.getItem(i), item)
            val position = i
            item.setOnClickListener { itemClickListener?.invoke(it, position) }
            item.setOnLongClickListener { startMove(position); true }
            items.add(item)
            addView(item, indexOfChild(editView))
        }
        if (hadItems || items.isNotEmpty()) updateLayout()
    }

    @Suppress("UNCHECKED_CAST")
    private fun startMove(position: Int) {
        val a = adapter as Adapter<Any?>? ?: return
        movingPosition = position
        a.bindEdit(a.getItem(position), editView)
        items[position].visibility = INVISIBLE
        editView.visibility = VISIBLE
        updateLayout()
    }

    private fun minutesAt(y: Float): Int = ((y / itemSpace) * 60).toInt().coerceIn(0, 24 * 60)

    private fun periodOf(minutes: Int): Period = Period.hours(minutes / 60).withMinutes(minutes % 60)

    private fun showCreateEdit(y: Float) {
        val start = (minutesAt(y) / 30) * 30
        val end = (start + intervalMinutes).coerceAtMost(24 * 60)
        editView.startPeriod = periodOf(start)
        editView.endPeriod = periodOf(end)
        movingPosition = -1
        adapter?.bindCreateEdit(editView)
        editView.visibility = VISIBLE
        updateLayout()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (movingPosition >= 0 && editView.isShowing) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> moveOffsetY = event.y - editView.top
                MotionEvent.ACTION_MOVE -> {
                    val length = minutesOf(editView.endPeriod) - minutesOf(editView.startPeriod)
                    val start = ((minutesAt(event.y - moveOffsetY) / 15) * 15).coerceIn(0, 24 * 60 - length)
                    editView.startPeriod = periodOf(start)
                    editView.endPeriod = periodOf(start + length)
                    updateLayout()
                }
                MotionEvent.ACTION_UP -> {
                    val position = movingPosition
                    hideEdit()
                    itemChangeListener?.invoke(editView, position)
                }
                MotionEvent.ACTION_CANCEL -> hideEdit()
            }
            return true
        }
        return detector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    private fun minutesOf(period: Period): Int = period.hours * 60 + period.minutes

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = itemSpace * 24
        val blockWidth = MeasureSpec.makeMeasureSpec((width - timeColumn).coerceAtLeast(0), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) {
            val child = getChildAt(i) as? ScheduleItem ?: continue
            val h = ((minutesOf(child.endPeriod) - minutesOf(child.startPeriod)) * itemSpace / 60).coerceAtLeast(itemSpace / 4)
            child.measure(blockWidth, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as? ScheduleItem ?: continue
            val y = minutesOf(child.startPeriod) * itemSpace / 60
            child.layout(timeColumn, y, timeColumn + child.measuredWidth, y + child.measuredHeight)
        }
        layoutDirty = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (hour in 0..24) {
            val y = (hour * itemSpace).toFloat()
            canvas.drawLine(timeColumn.toFloat(), y, width.toFloat(), y, linePaint)
            if (hour < 24) canvas.drawText(String.format("%02d:00", hour), 4 * density, y + textPaint.textSize, textPaint)
        }
        if (isToday) {
            val now = Calendar.getInstance()
            val y = (now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]) * itemSpace / 60f
            canvas.drawLine(timeColumn.toFloat(), y, width.toFloat(), y, nowPaint)
        }
    }
}
