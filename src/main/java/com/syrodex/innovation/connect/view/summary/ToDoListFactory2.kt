package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.ToDoBean

/**
 * Each call returns a new empty ArrayList, so callers never share one list.
 */
class ToDoListFactory2 : () -> List<ToDoBean> {
    override fun invoke(): List<ToDoBean> = ArrayList()

    companion object {
        val instance = ToDoListFactory2()
    }
}
