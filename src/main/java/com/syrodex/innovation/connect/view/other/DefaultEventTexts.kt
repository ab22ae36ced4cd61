/*
 * Builds a fresh list of action phrases each time it is invoked; the default record adapter bolds
 * and colors each one found in a record, and longer phrases precede generic prefixes because the
 * first match wins.
 */
package com.syrodex.innovation.connect.view.other

val DefaultEventTexts = {
    ArrayList<String>().apply {
        add("更新了事件标题内容")
        add("更新了时间")
        add("添加了参与者")
        add("移除了全部参与者")
        add("更新了参与者")
        add("添加了纪要")
        add("删除了纪要")
        add("移除了纪要")
        add("更新了纪要")
        add("添加了标签")
        add("移除了全部标签")
        add("更新了标签")
        add("更新重复为按")
        add("更新重复为")
        add("设置了按")
        add("更新了结束重复日期")
        add("设置了结束重复日期")
        add("取消了结束重复日期")
        add("添加了地点")
        add("清空了地点")
        add("更新了地点")
        add("添加了描述")
        add("清空了描述")
        add("更新了描述")
        add("创建了事件")
        add("添加了")
        add("移除了")
        add("更新了")
    }
}
