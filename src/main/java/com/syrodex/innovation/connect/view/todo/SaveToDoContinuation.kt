package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.ToDoBean

internal object SaveToDoContinuation {
    /**
     * This function is used to save the title and intro of a to-do item.
     * @param toDoBean The ToDoBean object to be updated.
     * @param title The new title of the to-do item.
     * @param intro The new intro of the to-do item.
     * @param viewModel The ToDoDetailViewModel instance used to manage the to-do item.
     * @param onReturn A callback passed on to the edit request.
     */
    suspend fun run(
        toDoBean: ToDoBean,
        title: String,
        intro: String,
        viewModel: ToDoDetailViewModel,
        onReturn: () -> Unit
    ) {
        // The caller's bean is changed in place before the request, so it keeps the new text even
        // if doEditFor throws.
        toDoBean.title = title
        toDoBean.intro = intro
        viewModel.isSaved = true
        // isDone is passed on unchanged. Only the title and intro change here.
        viewModel.doEdit(toDoBean.isDone, title, intro, toDoBean, "modify", onReturn)
    }
}
