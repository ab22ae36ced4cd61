package com.syrodex.innovation.connect.view.connections

import hh.f_2

private class AddContactViewModelP2B {
    /**
     * This suspend extension returns at once and does nothing.
     */
    suspend operator fun f_2.invoke() {
    }
}
