package com.syrodex.innovation.connect

import java.util.Date

/**
 * One event package of the calendar: a named group of events that can be shown on its own ("全部",
 * all of them, is the first). The list is kept in MMKV per calendar mode ("event_package_v1",
 * "event_package_gre") and its order is sent to the server as a "sort" operation.
 */
data class EventPackageBean(
    var isSelected: Boolean = false,
    var name: String = "全部",
    var index: Int = 0,
    var type: Int = 0,
    var createTime: Date? = null,
    var updateTime: Date? = null,
)
