/*
 * Declares a parser for OptSuccessBean responses that adds nothing beyond what SimpleParser
 * already does.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.OptSuccessBean

import rxhttp.wrapper.parse.SimpleParser

class BatchDeleteContactCallback:SimpleParser<OptSuccessBean>() {

}
