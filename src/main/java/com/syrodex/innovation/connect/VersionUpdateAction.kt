/*
 * Function object that, when invoked, passes the VersionBean's protocolUpdate to
 * MainActivity.handleProtocolUpdate.
 */
package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.VersionBean

class VersionUpdateAction(
    private val mainActivity: MainActivity,
    private val bean: VersionBean
) : Function0<Unit> {
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        this.mainActivity.handleProtocolUpdate(bean.protocolUpdate)
    }
}
