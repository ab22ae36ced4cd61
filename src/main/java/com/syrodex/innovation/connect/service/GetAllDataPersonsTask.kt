/*
 * Blocks the calling thread until getConnectionData returns, passing it the scope that runBlocking
 * creates.
 */
package com.syrodex.innovation.connect.service

private fun InitDataService.getAllDataPersonsTask() {
    kotlinx.coroutines.runBlocking { getConnectionData(this) }
}
