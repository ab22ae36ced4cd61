/*
 * Stand-in for the ScheduleEdit of wittyneko's schedule widget (com.wittyneko.schedule.widget, a
 * local module of the app, never published): the block a ScheduleView shows where the user taps
 * an empty time, or over an event being moved; it spans startPeriod to endPeriod.
 */
package com.wittyneko.schedule.widget

import android.content.Context

class ScheduleEdit(context: Context) : ScheduleItem(context) {
    /** Whether the edit block is shown. */
    val isShowing: Boolean
        get() = visibility == VISIBLE
}
