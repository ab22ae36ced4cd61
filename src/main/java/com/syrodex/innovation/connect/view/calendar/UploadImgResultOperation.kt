package com.syrodex.innovation.connect.view.calendar

import rxhttp.wrapper.entity.Progress

// Callback for the image upload result; it does nothing.
internal val UploadImgResultOperation: suspend (Progress) -> Unit = {}
