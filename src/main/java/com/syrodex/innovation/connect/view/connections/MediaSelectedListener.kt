/*
 * Passes the picker's media list, which may be null or hold null items, unchanged to
 * AddContactActivity.onTagsReceived.
 */
package com.syrodex.innovation.connect.view.connections

import com.luck.picture.lib.entity.LocalMedia

internal class MediaSelectedListener(
    private val activity: AddContactActivity
) : (ArrayList<LocalMedia?>?) -> Unit {
    override fun invoke(list: ArrayList<LocalMedia?>?) {
        AddContactActivity.onTagsReceived(activity, list)
    }
}
