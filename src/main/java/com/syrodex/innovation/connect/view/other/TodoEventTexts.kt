package com.syrodex.innovation.connect.view.other

val TodoEventTexts = {
    ArrayList<String>().apply {
        add("更新了待办")
        add("创建了待办")
        add("完成了待办")
        add("取消了已完成的待办")
        add("更新了描述")
        add("添加了描述")
        add("清空了描述")
        add("添加了截止时间")
        add("清空了截止时间")
        add("更新了截止时间")
        add("添加了")
        add("移除了")
        add("更新了")
    }
}
