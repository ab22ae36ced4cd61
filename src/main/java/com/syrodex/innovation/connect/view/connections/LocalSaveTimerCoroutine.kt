/*
 * Suspending activity step that has the view model fetch a timestamp, then logs that it ran.
 */
package com.syrodex.innovation.connect.view.connections

import com.elvishew.xlog.XLog

suspend fun AddContactActivity.LocalSaveTimerCoroutine() {
    (vm as AddContactViewModel).fetchTimestamp()
    XLog.tag("LocalSaveNetTimerTask").v("LocalSaveNetTimerTask 10秒一次")
}
