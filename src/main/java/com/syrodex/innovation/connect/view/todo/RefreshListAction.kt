/*
 * Zero-argument action that calls the fragment's initData each time it is invoked.
 */
package com.syrodex.innovation.connect.view.todo

class RefreshListAction(private val fragment: ToDoFragment) : Function0<Unit> {
    override fun invoke() {
        onRefresh()
    }

    private fun onRefresh() {
        fragment.initData()
    }
}
