/*
 * Supplies a top-level no-op callback usable wherever a function value is required.
 */
package com.syrodex.innovation.connect.view.connections

/**
 * Calling it takes no arguments and does nothing.
 */
val emptyAction: () -> Unit = { }
