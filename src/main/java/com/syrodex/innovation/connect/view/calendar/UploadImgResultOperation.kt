package com.syrodex.innovation.connect.view.calendar

import hh.f_2

// Callback for the image upload result; it does nothing.
internal val UploadImgResultOperation: suspend (f_2) -> Unit = {}
