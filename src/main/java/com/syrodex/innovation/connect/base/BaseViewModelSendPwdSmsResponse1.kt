/*
 * Creates a new ResponseParser for a String result on each call.
 */
package com.syrodex.innovation.connect.base

internal fun sendPwdSmsResponseParser(): ResponseParser<String> = object : ResponseParser<String>() {}
