/*
 * Private InitDataService extension that does nothing but call syncCompanyTypes on its receiver.
 */
package com.syrodex.innovation.connect.service

private fun InitDataService.getAllDataCompanyTypesTask() {
    syncCompanyTypes()
}
