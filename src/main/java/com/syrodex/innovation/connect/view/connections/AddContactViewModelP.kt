/*
 * Supplies a new, empty ArrayList of strings, typed as a read-only List.
 */
package com.syrodex.innovation.connect.view.connections

private object AddContactViewModelP : () -> List<String> {
    override operator fun invoke() = ArrayList<String>()
}
