/*
 * Opens an image-only picker that allows up to three pictures, preselects the view model's
 * mediaList, and sends the result to GalleryResultListener along with the adapter to refresh. The
 * picker compresses each pick through compressImages, which runs Luban on the sources. For each
 * source it reports the compressed file's absolute path, or null on failure, back to the picker's
 * callback.
 */
package com.syrodex.innovation.connect.view.event

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.syrodex.innovation.connect.customize.GlideEngine
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class GalleryOpener(
    private val activity: CreateEventActivity,
    private val adapter: BaseQuickAdapter<*, *>
) : () -> Unit {

    override fun invoke() {
        openGallery3()
    }

    fun openGallery3() {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(3)
            .setFilterMaxFileSize(50L * 1024 * 1024)
            .setSelectedData(activity.vm.mediaList)
            .setCompressEngine(CompressFileEngine { context, source, call -> compressImages(context, source, call) })
            .isAutomaticTitleRecyclerTop(true)
            .forResult(GalleryResultListener(activity, adapter))
    }

    companion object {
        /**
         * Also usable on its own, since it lives in the companion object and needs no
         * GalleryOpener instance.
         */
        fun compressImages(
            context: Context,
            source: ArrayList<*>,
            call: OnKeyValueResultCallbackListener?
        ) {
            Luban.with(context)
                .load(source)
                .ignoreBy(2048)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(srcPath: String?, compressFile: File) {
                        // If call is null, the compressed paths are dropped.
                        call?.onCallback(srcPath, compressFile.absolutePath)
                    }

                    override fun onError(srcPath: String, throwable: Throwable) {
                        // A null result path tells the picker that this source has no compressed
                        // copy.
                        call?.onCallback(srcPath, null)
                    }
                })
                .launch()
        }
    }
}
