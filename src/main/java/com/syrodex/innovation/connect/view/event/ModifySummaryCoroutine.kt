/*
 * Posts jsonObj through postOpts, then uses the first returned data entry to set the summary's id
 * and rewrite its to-dos. Every step runs in the postOpts result's scope, so data refers to that
 * result. Any exception is printed and swallowed, so earlier updates may stay saved.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.postOpts
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject

suspend fun modifySummaryCoroutine(
    jsonObj: JsonObject,
    model: CreateEventViewModel
) {
    try {
        postOpts(jsonObj).apply {
            // Clears the recorded modifications after postOpts returns; a null summary makes the
            // !! throw, which the catch below handles.
            model.summary!!.modifyRecordArray = ""
            // An empty data list throws here and skips every later step.
            model.summary!!.id = data[0].dataId
            if (model.summary!!.todoCount > 0) {
                val todoArray =
                    JsonParser.parseString(data[0].returnExtendData).toJsonObject()["todoArray"].toJsonArray()
                for (tone: JsonElement in todoArray) {
                    // Entries that lack either key are skipped, and a localId not found in the box
                    // updates nothing.
                    if (tone.asJsonObject.has("localId") && tone.asJsonObject.has("id")) {
                        model.toDoBox.get(tone.asJsonObject.getLongOrZero("localId"))?.let { toDoBox: ToDoBean ->
                            toDoBox.id = tone.asJsonObject.getLongOrZero("id")
                            toDoBox.sId = model.summary!!.id
                            toDoBox.summaryName = model.summary!!.title
                            toDoBox.summaryLocalId = model.summary!!.localId
                            saveToDo(
                                model.toDoBox,
                                toDoBox
                            )// save the updated to-do
                        }
                    }
                }
            }
            // Saved after the to-do loop, so the stored summary carries the new id.
            model.summaryBox.put(model.summary!!)
            // Runs only after the put succeeds, so a failure above keeps the operation log.
            model.deleteOptLogById(model.summary!!.localId)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
