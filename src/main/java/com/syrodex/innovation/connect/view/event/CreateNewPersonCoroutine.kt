/*
 * Extension on CreateEventViewModel that creates a person on the server, then stores it locally,
 * refreshes its contact list data and clears its pending operation log.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.postOperation

internal suspend fun CreateEventViewModel.createNewPersonCoroutine(
    onFirstOperation: (PersonBean) -> Unit,
    insertPerson: PersonBean,
    json: JsonObject,
    optId: Long,
) {
    onFirstOperation(insertPerson)
    val data = postOperation(json)
    // The server's dataId becomes both id and connectionId before the bean is stored.
    insertPerson.id = data.data[0].dataId
    insertPerson.connectionId = insertPerson.id
    personBox.put(insertPerson)
    fillContactListItem(
        insertPerson,
        contactListBox, giftBox,
        templateConnectionBox, eventStore,
        personBox, interactionRecordBox, relationshipBox
    )
    // If postOperation throws, this line is never reached, so the pending log stays stored.
    deleteOptLogById(insertPerson.localId)
    cacheKv.putLong("last_opt_time", optId)
}
