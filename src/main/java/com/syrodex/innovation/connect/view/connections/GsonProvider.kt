package com.syrodex.innovation.connect.view.connections

import com.google.gson.Gson
import com.syrodex.innovation.connect.util.GsonUtil

/**
 * Calls GsonUtil.createGson on every invocation. No instance is cached here.
 */
private val GsonProvider: () -> Gson = { GsonUtil.createGson() }
