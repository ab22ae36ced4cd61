package com.syrodex.innovation.connect

/**
 * Returns a new empty mutable list, typed as read-only List<String>.
 */
internal object EmptyStringListFactory: Function0<List<String>> {

    override fun invoke(): List<String> = mutableListOf<String>()

}
