/*
 * On a picker result, un-hides the activity's loading view and passes the selected media to
 * AddContactActivity.onTagsReceived. Cancelling does nothing.
 */
package com.syrodex.innovation.connect.view.connections

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class AvatarUploadCallback(private val activity: AddContactActivity):OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        activity.setLoadViewHidden(false)
        AddContactActivity.onTagsReceived(activity, result)
    }

}
