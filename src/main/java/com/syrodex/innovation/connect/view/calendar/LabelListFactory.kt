package com.syrodex.innovation.connect.view.calendar

import l4.b

class LabelListFactory : () -> MutableList<b> {
    companion object {
        val instance = LabelListFactory()
    }

    /**
     * Returns a new empty list on each call, so callers never share one.
     */
    override fun invoke(): MutableList<b> {
        return mutableListOf()
    }
}
