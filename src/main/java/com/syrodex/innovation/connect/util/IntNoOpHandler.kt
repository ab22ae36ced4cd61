package com.syrodex.innovation.connect.util

// This singleton is an (Int) -> Unit function that does nothing with the given integer.
object IntNoOpHandler : (Int) -> Unit {
    /**
     * One shared instance; the argument is ignored and nothing else happens.
     */
    override fun invoke(value: Int) {
        // no operation for int
    }
}
