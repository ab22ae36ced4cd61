/*
 * Handles the picker's result. It replaces mediaList with the picks and appends the
 * add-placeholder item when there are fewer than three. It then records an upload path for each
 * new item, fills the media array, redraws the adapter, and starts an upload for every item whose
 * path is local.
 */
package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class GalleryResultListener(
    private val activity: CreateEventActivity,
    private val adapter: BaseQuickAdapter<*, *>
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {}
    @SuppressLint("NotifyDataSetChanged")
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null result leaves mediaList and the adapter unchanged.
        if (result == null) return
        // Clearing first removes the previous placeholder, so the list holds the new picks
        // followed by at most one placeholder.
        activity.vm.mediaList.clear()
        activity.vm.mediaList.addAll(result)
        // Append the placeholder item while fewer than 3 images are picked
        if (activity.vm.mediaList.size < 3) {
            activity.vm.mediaList.add(activity.vm.addNewLocalMediaBean)
        }
        for (media in activity.vm.mediaList) {
            // Items whose fileName is "§" are skipped. A path already in uploadUrlMap keeps its
            // earlier value, and a compressed item maps to its compressPath instead of its
            // original path.
            if (media.fileName != "§" && !activity.vm.uploadUrlMap.containsKey(
                    media.path
                )
            ) {
                activity.vm.uploadUrlMap[media.path] =
                    if (media.isCompressed) media.compressPath else media.path
            }
        }
        activity.vm.fillMediaArray()
        adapter.notifyDataSetChanged()
        // Each upload gets its list index. For example, with picks [local, remote http] plus the
        // placeholder, index 0 is uploaded and index 1 is skipped.
        for ((index, media) in activity.vm.mediaList.withIndex()) {
            if (media.path != null && !media.path.startsWith("http")) {
                activity.vm.uploadMedia(media, index)
            }
        }
    }
}
