/*
 * Returns a new empty BoxPostBean list on each call, so no two callers share a list. The instance
 * field holds one factory that callers can reuse.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxPostBean

class PostListFactory : () -> MutableList<BoxPostBean> {
    companion object {
        val instance = PostListFactory()
    }

    override fun invoke(): MutableList<BoxPostBean> {
        return mutableListOf()
    }
}
