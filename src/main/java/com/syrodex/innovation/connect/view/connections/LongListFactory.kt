package com.syrodex.innovation.connect.view.connections

/**
 * create List instance
 * 返回内容为long的list
 */

object LongListFactory : () -> List<Long> {
    /**
     * Returns a new empty mutable list on each call, typed as List.
     */
    override fun invoke() = mutableListOf<Long>()
}
