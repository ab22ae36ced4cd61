/*
 * Opens AddContactActivity for one contact in the ContactListFragment adapter, passing that item's
 * id and localId as intent extras and applying a custom transition. The item is looked up when the
 * action runs, not when it is built, so it reflects the adapter data at that moment.
 */
package com.syrodex.innovation.connect.view.connections

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity

class OpenAddContactAction(
    private val fragment: ContactListFragment,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // index must still be within the adapter data when invoke runs; an out-of-range index
        // throws IndexOutOfBoundsException.
        val params: Array<Pair<String, Any?>> = arrayOf(
            "id" to ContactListFragment.getContactAdapterOf(fragment).data[index].id,
            "localId" to ContactListFragment.getContactAdapterOf(fragment).data[index].localId
        )
        // The fragment must be attached to an AppCompatActivity, otherwise this cast throws.
        val activity: Activity = fragment.activity as AppCompatActivity
        if (params.isNotEmpty()) {
            val intent = Intent(activity, AddContactActivity::class.java)
            // copy each supported value type into the intent extras
            for (param in params) {
                // A null value, or a value of any other type, matches no branch and is left out of
                // the extras.
                when (val value = param.second) {
                    is Int -> intent.putExtra(param.first, value)
                    is String -> intent.putExtra(param.first, value)
                    is Boolean -> intent.putExtra(param.first, value)
                    is Long -> intent.putExtra(param.first, value)
                    is Parcelable -> intent.putExtra(param.first, value)
                }
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(2130772027, 2130772029)
        } else {
            activity.startActivity(Intent(activity, AddContactActivity::class.java))
            activity.overridePendingTransition(2130772027, 2130772028)
        }
    }
}
