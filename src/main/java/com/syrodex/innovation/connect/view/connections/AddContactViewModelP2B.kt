/*
 * Holds a suspending Progress extension operator whose body ignores each progress update.
 */
package com.syrodex.innovation.connect.view.connections

import rxhttp.wrapper.entity.Progress

private class AddContactViewModelP2B {
    suspend operator fun Progress.invoke() {
    }
}
