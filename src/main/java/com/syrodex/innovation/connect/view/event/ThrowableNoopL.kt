package com.syrodex.innovation.connect.view.event

 /**
  * Error callback that ignores whatever Throwable it is given.
  */
 object ThrowableNoopL : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

    }
}
