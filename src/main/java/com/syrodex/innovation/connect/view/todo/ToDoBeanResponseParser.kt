package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.ToDoBean

/**
 * This class is used to parse a response into a ToDoBean object.
 */
internal class ToDoBeanResponseParser : ResponseParser<ToDoBean>()
