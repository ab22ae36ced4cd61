package com.syrodex.innovation.connect.base

/**
 * Empty callback; invoking it has no effect on any state.
 */
val uploadInteractionImgnoOp1: () -> Unit = {
    // Do nothing
}
