/*
 * Private InitDataService extension whose only step is a call to fetchServerData on the receiver.
 */
package com.syrodex.innovation.connect.service

private fun InitDataService.getAllDataCompaniesPostsTask() {
    fetchServerData()
}
