/*
 * Builds the phrase list that the record adapter highlights when the activity is opened with
 * "from" set to "summary".
 */
package com.syrodex.innovation.connect.view.other

val SummaryEventTexts = {
    ArrayList<String>().apply {
        add("移除了纪要")
        add("更新了纪要")
        add("更新了纪要内容")
        add("更新了待办")
        add("完成了待办")
        add("取消了已完成的待办")
        add("添加了待办")
        add("删除了待办")
        add("创建了纪要")
        add("一键导入了由")
        add("添加了事件")
    }
}
