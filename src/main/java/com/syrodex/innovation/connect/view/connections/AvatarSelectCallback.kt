/*
 * Handles the picture picker's result by uploading a media item. The resulting URL goes to
 * AvatarUrlHandler and any error message goes to UploadErrorHandler.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class AvatarSelectCallback(private val activity: AddContactActivity) :
    OnResultCallbackListener<LocalMedia> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.let {
            // Only the first item is uploaded, so a non-null result must hold at least one entry.
            activity.vm.uploadLocalMedia2(it[0], AvatarUrlHandler(activity), UploadErrorHandler(activity))
        }
    }

    override fun onCancel() {
    }
}
