/*
 * Private suspending InitDataService extension that suspends until syncOfflineData2 on the
 * receiver returns.
 */
package com.syrodex.innovation.connect.service

import kotlinx.coroutines.CoroutineScope

private suspend fun InitDataService.getAllDataContactFiltersTask(coroutineScope: CoroutineScope) {
    syncOfflineData2()
}
