/*
 * Creates a new, empty ArrayMap from Long keys to String values.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.collection.ArrayMap

private val IdNameMapFactory: () -> ArrayMap<Long, String> = {ArrayMap<Long, String>() }
