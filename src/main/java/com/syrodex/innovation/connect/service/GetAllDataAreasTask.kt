/*
 * Private InitDataService extension whose whole body is a call to fetchRegionList on the same
 * receiver.
 */
package com.syrodex.innovation.connect.service

private fun InitDataService.getAllDataAreasTask() {
    fetchRegionList()
}
