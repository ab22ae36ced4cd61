/*
 * Creates an anonymous ResponseParser subclass for VersionBean on each call.
 */
package com.syrodex.innovation.connect.base

internal fun versionResponseParser(): ResponseParser<VersionBean> = object : ResponseParser<VersionBean>() {}
