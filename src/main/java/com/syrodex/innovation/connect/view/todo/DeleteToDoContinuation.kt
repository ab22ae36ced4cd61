package com.syrodex.innovation.connect.view.todo

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.deleteToDoRequest

internal object DeleteToDoContinuation {
    /**
     * This function is used to delete a to-do item and update the last operation time.
     * @param jsonObject The JSON object sent with the delete request.
     * @param viewModel The ToDoDetailViewModel instance used to manage the to-do item.
     * @param currentTime The time to be stored as the last operation time.
     */
    suspend fun run(
        jsonObject: JsonObject,
        viewModel: ToDoDetailViewModel,
        currentTime: Long
    ) {
        // This runs first. If the request throws, the time is not stored and the log entry stays.
        deleteToDoRequest(jsonObject)
        viewModel.kv.encode("last_opt_time", currentTime)
        viewModel.deleteOptLogById(viewModel.toDoId)
    }
}
