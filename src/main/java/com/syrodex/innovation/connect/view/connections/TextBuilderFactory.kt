/*
 * Creates a new StringBuilder that already holds a fixed Chinese label prefix.
 */
package com.syrodex.innovation.connect.view.connections

private val TextBuilderFactory: () -> StringBuilder = { StringBuilder("筛选条件：") }
