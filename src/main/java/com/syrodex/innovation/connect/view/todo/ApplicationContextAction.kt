/*
 * Invoking the object calls showToast, which opens a page through launchPage from the application
 * context with newTask set.
 */
package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.launchPage

internal object ApplicationContextAction : () -> Unit {
    fun showToast() {
        launchPage(MyApplication.instance.applicationContext, newTask = true)
    }

    override fun invoke() = showToast()
}
