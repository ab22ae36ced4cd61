package com.syrodex.innovation.connect.view.todo

/**
 * This function is used to provide a StringBuilder instance for the ToDoDetailViewModel.
 */
internal object StringBuilderProvider : () -> StringBuilder {
    /**
     * Each call returns a fresh builder, so no text carries over between uses.
     */
    override fun invoke(): StringBuilder = StringBuilder()
}
