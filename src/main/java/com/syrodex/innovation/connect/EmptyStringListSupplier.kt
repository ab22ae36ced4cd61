package com.syrodex.innovation.connect

/**
 * Each call hands back a distinct empty list of strings.
 */
internal object EmptyStringListSupplier: Function0<List<String>> {

    override fun invoke(): List<String> {
        return mutableListOf<String>()
    }

}
