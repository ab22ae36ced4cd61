/*
 * Defines a second top-level no-op lambda of type () -> Unit.
 */
package com.syrodex.innovation.connect.view.connections

/**
 * Invoking it just returns Unit, with no side effects.
 */
val otherEmptyAction: () -> Unit = { }
