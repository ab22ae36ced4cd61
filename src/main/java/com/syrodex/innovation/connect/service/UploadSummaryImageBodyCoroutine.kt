package com.syrodex.innovation.connect.service

import hh.f_2

// Empty step run while obtaining the response body of the summary image upload.
suspend fun f_2.uploadSummaryImageBodyCoroutine() {
}
