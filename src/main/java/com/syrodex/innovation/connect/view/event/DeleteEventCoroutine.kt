/*
 * Extension on CreateEventViewModel that deletes an event. It removes the local copy first, then
 * posts LiveEventBus updates chosen by the view model's flags. After that it either sends a delete
 * operation to the server or removes the calendar provider entry. pendingId and localEventId are
 * reset at the end, whether or not anything failed.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.postOperation
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager

internal suspend fun CreateEventViewModel.deleteEventCoroutine(
    it: BoxEventDetailBean,
    onSyncSuccess: Boolean,
) {
    val optId = System.currentTimeMillis()
    // The log holds the API path, entity type and action with localId, optId and the server id;
    // interfaceParam carries the id the server call reads.
    val operation = buildOperationLog("api/event/logic/delete", "event", "delete", it.localId, optId, it.id)
    operation.add("interfaceParam", buildJsonParams("id" to it.id))
    try {
        // The local removal runs before any network call, so the event is gone locally even if the
        // later post fails.
        deleteOptLogById(it.localId)
        eventStore.remove(it.localId)
        isDeleted = true
        LiveEventBus.get<Long>("event_list_update_by_remove").post(1L)
        cacheKv.putLong("last_opt_time", optId)
        // When onSyncSuccess is false, repeat-date listeners get the localId as JSON text, for
        // example {"id":5}.
        if (!onSyncSuccess) {
            LiveEventBus.get<String?>("repeat_date_update_from_event")
                .post(JsonObject().apply { addProperty("id", it.localId) }.toString())
        }
        if (allDay3 || customFields.size() > 0) {
            LiveEventBus.get<Boolean>("to_do_list_update_from_event").post(false)
            LiveEventBus.get<Boolean>("summary_list_update").post(false)
        }
        if (isSent) {
            LiveEventBus.get<String?>("to_do_detail_update").post("remove")
        }
        if (isEdit) {
            LiveEventBus.get<String?>("summary_detail_update").post("remove")
        }
        if (contactDetail != null) {
            LiveEventBus.get<Boolean>("update_link_event_list").post(false)
        }
        LiveEventBus.get<Boolean>("event_list_update_search").post(false)
        // An event with id 0 and no calendar entry gets no server call and leaves no log.
        // Otherwise the log is saved before posting and deleted only after postOperation returns,
        // so a failed post leaves it stored.
        if (it.id > 0L && calendarEventId == 0L) {
            if (calendarEventId == 0L) {
                saveOptLog(BoxOperationLogBean(operation.toString(), optId, "event", "delete", it.localId, it.id.toString()))
            }
            postOperation(operation) // 非彻底删除
            deleteOptLogById(it.localId)
        } else if (calendarEventId > 0L) {
            // When calendarEventId is nonzero, only the calendar provider entry is deleted and
            // nothing is posted.
            CalendarProviderManager.deleteCalendarEvent(
                MyApplication.instance.applicationContext,
                calendarEventId,
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure above stores the delete log unless calendarEventId is nonzero.
        if (calendarEventId == 0L) {
            saveOptLog(BoxOperationLogBean(operation.toString(), optId, "event", "delete", it.localId, it.id.toString()))
        }
    }
    // Runs after both the try and the catch, copying eventId2 into pendingId and eventId3 into
    // localEventId.
    pendingId = eventId2
    localEventId = eventId3
}
