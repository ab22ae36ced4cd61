package com.syrodex.innovation.connect.view.todo

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens [ToDoDetailActivity] for the item at [position].
 */
class OpenToDoDetailAction(
    private val fragment: ToDoFragment,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        openToDoDetail()
    }

    private fun openToDoDetail() {
        fragment.swipeGroup.markNoCurrent()
        val pairs = arrayOf<Pair<String, Any?>>(
            "id" to fragment.vm.toDoList[position].id,
            "localId" to fragment.vm.toDoList[position].localId,
            "from" to "list"
        )
        // Requires the fragment to be attached to an AppCompatActivity, or the cast throws.
        val activity = fragment.activity as AppCompatActivity
        if (pairs.isNotEmpty()) {
            val intent = Intent(activity, ToDoDetailActivity::class.java)
            // Only Int, String, Boolean, Long and Parcelable values are passed as extras
            for (pair in pairs) {
                when (val value = pair.second) {
                    is Int -> intent.putExtra(pair.first, value)
                    is String -> intent.putExtra(pair.first, value)
                    is Boolean -> intent.putExtra(pair.first, value)
                    is Long -> intent.putExtra(pair.first, value)
                    is Parcelable -> intent.putExtra(pair.first, value)
                }
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(2130772027, 2130772029)
        } else {
            activity.startActivity(Intent(activity, ToDoDetailActivity::class.java))
            activity.overridePendingTransition(2130772027, 2130772028)
        }
    }
}
