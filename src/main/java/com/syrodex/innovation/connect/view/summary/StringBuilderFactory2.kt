/*
 * A no-argument function that creates a new empty StringBuilder on every call.
 */
package com.syrodex.innovation.connect.view.summary

class StringBuilderFactory2 : () -> StringBuilder {
    override fun invoke(): StringBuilder = StringBuilder()

    companion object {
        val instance = StringBuilderFactory2()
    }
}
