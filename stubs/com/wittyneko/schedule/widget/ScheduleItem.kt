/*
 * Stand-in for the ScheduleItem of wittyneko's schedule widget (com.wittyneko.schedule.widget, a
 * local module of the app, never published): one event block of a ScheduleView, spanning
 * startPeriod to endPeriod, with its colour bar, title and icon row.
 */
package com.wittyneko.schedule.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.joda.time.Period

open class ScheduleItem(context: Context) : FrameLayout(context) {
    var startPeriod: Period = Period.hours(0)
    var endPeriod: Period = Period.hours(1)
    var localId: Long = 0L

    val ivLeft: ImageView = ImageView(context)
    val tvContent: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.START or Gravity.TOP
    }
    val iconLayout: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    val summary: ImageView = ImageView(context)
    val todo: ImageView = ImageView(context)
    val repeat: ImageView = ImageView(context)
    val phone: ImageView = ImageView(context)

    init {
        val density = resources.displayMetrics.density
        addView(ivLeft, LayoutParams((3 * density).toInt(), LayoutParams.MATCH_PARENT))
        addView(tvContent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            leftMargin = (5 * density).toInt()
        })
        val icon = (14 * density).toInt()
        for (v in listOf(summary, todo, repeat, phone)) {
            v.visibility = GONE
            iconLayout.addView(v, LinearLayout.LayoutParams(icon, icon))
        }
        addView(iconLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }
}
