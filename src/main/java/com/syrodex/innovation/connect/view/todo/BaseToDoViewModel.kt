/*
 * Removes a to-do locally and queues a matching delete for the server. removeToDoData drops the
 * record from the store, builds a batchDelete operation log, saves it, and launches
 * RemoveToDoCoroutine, which sends it and then deletes the saved log. If the send throws, the
 * error is only printed, so the saved log stays.
 */
package com.syrodex.innovation.connect.view.todo

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.buildOperationLog
import io.objectbox.Box
import java.util.Calendar

open class BaseToDoViewModel : BaseViewModel() {

    var editMode: Boolean = false

    val toDoBox: Box<ToDoBean> by lazy(ToDoBoxProvider)
    var searchText: String = ""
    val logBuilder: StringBuilder by lazy(DefaultBufferFactory)

    /**
     * Each calendar is a separate Calendar.getInstance() made on first read, so changing one never
     * moves the other.
     */
    val startCalendar: Calendar by lazy(CalendarFactory)
    val endCalendar: Calendar by lazy(CalendarProvider)

    val remindOptions: List<RemindData> by lazy(RemindOptionsFactory)

    fun removeToDoData(toDoId: Long, toDoLocalId: Long) {

        deleteOptLogById(toDoLocalId)
        toDoBox.remove(toDoLocalId)

        val logTime = System.currentTimeMillis()
        // Records already known to the server are deleted by id, local-only ones by local id
        val json: JsonObject = if (toDoId > 0) {
            buildOperationLog(
                "api/todo/batchDelete", "todo",
                "batchDelete", toDoLocalId, logTime, 0L
            )
        } else {
            buildOperationLog(
                "api/todo/local/logic/batchDelete", "todo",
                "batchDelete", toDoLocalId, logTime, 0L
            )
        }

        if (toDoId > 0) {
            val interfaceParam = JsonObject()
            val idArray = JsonArray().apply {
                add(toDoId)
            }
            interfaceParam.add("idArray", idArray)
            json.add("interfaceParam", interfaceParam)
        } else {
            val interfaceParam = JsonObject()
            val idArray = JsonArray().apply {
                add(toDoLocalId)
            }
            interfaceParam.add("localIdArray", idArray)
            json.add("interfaceParam", interfaceParam)
        }

        val boxBean = BoxOperationLogBean(
            json.toString(), logTime,
            "todo",
            "batchDelete",
            toDoLocalId, toDoId.toString()
        )
        saveOptLog(boxBean)

        // The log was saved before this launch, so a failed send leaves it stored. Errors go to
        // PrintStackTraceHandler, and the remaining callbacks do nothing.
        rxLifeScope.launch(
            { RemoveToDoCoroutine(json, this@BaseToDoViewModel, toDoLocalId)() },
            PrintStackTraceHandler,
            NoOpToDoAction,
            NoOpToDoCallback
        )
    }
}
