/*
 * Private InitDataService extension that only calls fetchServerData, the same call the
 * companies-posts task makes.
 */
package com.syrodex.innovation.connect.service

private fun InitDataService.getAllDataOccasionsTask() {
    fetchServerData()
}
