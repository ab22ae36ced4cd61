package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.RemindData

/**
 * The repeat options of a memorial day. The minute field holds the repeatType stored on the bean:
 * "1" no repeat, "4" weekly, "5" monthly, "6" yearly.
 */
object ReminderListProvider : () -> List<RemindData> {
    override fun invoke(): List<RemindData> = listOf(
        RemindData("不重复", 1, false),
        RemindData("每周", 4, false),
        RemindData("每月", 5, false),
        RemindData("每年", 6, false)
    )
}

/**
 * The advance-notice options of a memorial day. The minute field holds the advanceDay values stored
 * on the bean: "-1" none, "0" the same day, "1", "2" or "7" days ahead.
 */
object PastReminderListProvider : () -> List<RemindData> {
    override fun invoke(): List<RemindData> = listOf(
        RemindData("不提醒", -1, false),
        RemindData("当天提醒", 0, false),
        RemindData("提前1天", 1, false),
        RemindData("提前2天", 2, false),
        RemindData("提前1周", 7, false)
    )
}
