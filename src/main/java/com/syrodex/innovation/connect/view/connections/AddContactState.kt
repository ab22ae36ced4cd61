package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonArray

/**
 * What the contact screen shows: the contact's name, avatar and form fields (template fields with
 * their values), whether it is stored yet, and the outcome of the last save or delete.
 */
data class AddContactState(
    val localId: Long = 0L,
    val name: String = "",
    val headImg: String = "",
    val fields: JsonArray = JsonArray(),
    val isNew: Boolean = true,
    val saved: Boolean = false,
    val deleted: Boolean = false,
    val message: String = ""
)
