package com.syrodex.innovation.connect

/** Names of the operations that the main screen reports. */
object Constant {
    /** The operation that stores a new order of the connection templates ("connectTemplate", "sort"). */
    const val CONNECT_TEMPLATE_ACTION = "api/connectionTemplate/sort"
}
