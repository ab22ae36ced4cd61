package com.syrodex.innovation.connect.view.connections

import logging.Logger

/**
 * Each call refreshes the view model's timestamp, then writes one verbose log line.
 */
suspend fun AddContactActivity.LocalSaveTimerCoroutine() {
    (vm as AddContactViewModel).fetchTimestamp()
    Logger.tag("LocalSaveNetTimerTask").v("LocalSaveNetTimerTask 10秒一次")
}
