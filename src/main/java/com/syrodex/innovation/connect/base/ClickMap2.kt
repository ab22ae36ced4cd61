/*
 * Holds a private factory that returns a new, empty String-to-Any HashMap.
 */
package com.syrodex.innovation.connect.base

private fun ClickMap2():HashMap<String, Any>{
    return HashMap()
}
