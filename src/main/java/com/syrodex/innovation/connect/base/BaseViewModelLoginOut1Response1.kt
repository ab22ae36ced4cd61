/*
 * Creates a new ResponseParser for a String result on each call.
 */
package com.syrodex.innovation.connect.base

internal fun loginOutResponseParser(): ResponseParser<String> = object : ResponseParser<String>() {}
