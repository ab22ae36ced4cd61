package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ToDoBean
import io.objectbox.Box

internal object ToDoBoxProvider : () -> Box<ToDoBean> {
    override fun invoke(): Box<ToDoBean> {
        return ObjectBox.boxStore.boxFor(ToDoBean::class.java)
    }
}
