package com.syrodex.innovation.connect.view.connections

/**
 * Does nothing. Use it where a callback is required but no action is wanted.
 */
private val NoOpAction: () -> Unit = NoOpAction@{

}
