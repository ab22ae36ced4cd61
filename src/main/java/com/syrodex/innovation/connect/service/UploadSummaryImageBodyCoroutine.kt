package com.syrodex.innovation.connect.service

import rxhttp.wrapper.entity.Progress

// Empty step run while obtaining the response body of the summary image upload.
suspend fun Progress.uploadSummaryImageBodyCoroutine() {
}
