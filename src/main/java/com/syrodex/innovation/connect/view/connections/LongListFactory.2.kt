package com.syrodex.innovation.connect.view.connections

/**
 * Each call builds a new empty ArrayList, so callers never share one list instance.
 */
object LongListFactory : () -> List<Long> {
    override fun invoke(): List<Long> {
        return ArrayList<Long>()
    }
}
