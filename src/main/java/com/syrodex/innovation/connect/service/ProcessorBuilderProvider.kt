/*
 * Returns a fresh, empty StringBuilder on every call.
 */
package com.syrodex.innovation.connect.service

object ProcessorBuilderProvider: () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
