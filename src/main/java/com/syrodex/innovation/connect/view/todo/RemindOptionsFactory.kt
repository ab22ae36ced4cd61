/*
 * Builds a fresh mutable list of nine reminder choices on each call. The first is built with -1
 * and true, and the other eight with false.
 */
package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.RemindData

internal object RemindOptionsFactory : () -> List<RemindData> {
    override fun invoke(): List<RemindData> {
        val options = mutableListOf<RemindData>()
        options += RemindData("不提醒", -1, true)
        options += RemindData("截止时", 0, false)
        options += RemindData("截止前5分钟", 5, false)
        options += RemindData("截止前10分钟", 10, false)
        options += RemindData("截止前15分钟", 15, false)
        options += RemindData("截止前30分钟", 30, false)
        options += RemindData("截止前1小时", 60, false)
        options += RemindData("截止前2小时", 120, false)
        // The numbers match the labels in minutes: 60 is one hour, and 24 * 60 = 1440 is one day.
        options += RemindData("截止前1天", 24 * 60, false)
        return options
    }
}
