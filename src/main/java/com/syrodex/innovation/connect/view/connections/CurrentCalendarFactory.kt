/*
 * Returns a Calendar set to the current time in the default zone and locale.
 */
package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

private val CurrentCalendarFactory: () -> Calendar = { Calendar.getInstance() }
