/*
 * Private InitDataService extension that only forwards to fetchRegionList on its receiver, just as
 * the areas task does.
 */
package com.syrodex.innovation.connect.service

private fun InitDataService.getAllDataCitiesTask() {
    fetchRegionList()
}
