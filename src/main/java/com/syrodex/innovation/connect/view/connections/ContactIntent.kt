package com.syrodex.innovation.connect.view.connections

/**
 * What the user asks of the contact screen (AddContactActivity → AddContactViewModel).
 */
sealed class ContactIntent {
    /** Open a contact: by its local id, or by its server id when only that is known; both 0 for a new contact. */
    data class Load(val id: Long, val localId: Long) : ContactIntent()

    /** Store the form under [name] (auto-save or leaving the screen). */
    data class Save(val name: String) : ContactIntent()

    /** Delete the open contact. */
    object Delete : ContactIntent()
}
