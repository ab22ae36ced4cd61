package com.syrodex.innovation.connect.view.todo

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.summary.SummaryDetailActivity

/**
 * Opens the summary of the item at [position] when it has no event name, otherwise its event.
 * When the list is loaded the item is selected instead.
 */
class OpenItemDetailAction(
    private val fragment: ToDoFragment,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        openItemDetail()
    }

    private fun openItemDetail() {
        if (!fragment.vm.isListLoaded) {
            // markNoCurrent is called before either screen is started.
            fragment.swipeGroup.markNoCurrent()
            val eventName = fragment.vm.toDoList[position].eventName
            // A null or empty event name routes to the summary screen; any name with text opens
            // the event screen instead.
            if (eventName.isNullOrEmpty()) {
                val localId = fragment.vm.getSummaryId(fragment.vm.toDoList[position])
                val id = fragment.vm.toDoList[position].sId
                // If localId or id is null, it matches no branch of the when below, so that key is
                // left out of the intent.
                val pairs = arrayOf<Pair<String, Any?>>(
                    "localId" to localId,
                    "id" to id
                )
                // The fragment must be attached to an AppCompatActivity; otherwise this cast
                // throws.
                val activity = fragment.activity as AppCompatActivity
                if (pairs.isNotEmpty()) {
                    val intent = Intent(activity, SummaryDetailActivity::class.java)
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
                    // Called right after startActivity so that the transition applies to this
                    // launch.
                    activity.overridePendingTransition(2130772027, 2130772029)
                } else {
                    activity.startActivity(Intent(activity, SummaryDetailActivity::class.java))
                    activity.overridePendingTransition(2130772027, 2130772028)
                }
            } else {
                // Null event ids fall back to 0L, so both id extras are always put as Long; for
                // example, eventId null and eventLocalId 7 give id=0 and localId=7.
                val id = fragment.vm.toDoList[position].eventId ?: 0L
                val localId = fragment.vm.toDoList[position].eventLocalId ?: 0L
                // from_page is the Int literal 0, so it goes through the Int branch and is stored
                // as an int extra.
                val pairs = arrayOf<Pair<String, Any?>>(
                    "id" to id,
                    "localId" to localId,
                    "from_page" to 0
                )
                val activity = fragment.activity as AppCompatActivity
                if (pairs.isNotEmpty()) {
                    val intent = Intent(activity, CreateEventActivity::class.java)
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
                    activity.startActivity(Intent(activity, CreateEventActivity::class.java))
                    activity.overridePendingTransition(2130772027, 2130772028)
                }
            }
        } else {
            // When the list is loaded, no activity starts and the swipe group is left untouched;
            // selection goes through onItemSelect with the fragment's adapter.
            fragment.onItemSelect(position, fragment.toDoAdapter)
        }
    }
}
