/*
 * Parses the forgot-password response as a String through behaviour inherited from ResponseParser.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.ResponseParser

internal class ForgetPasswordResponseParser : ResponseParser<String>() {}
