/*
 * Shows a horizontal, drag-reorderable strip of image paths that ends in an empty-string
 * placeholder acting as the add button. setupImageList loads the paths from a JSON array string on
 * the view model's detail bean into vm.selectedTitles, and on its first call it binds the
 * RecyclerView, the adapter built over that list and a drag helper. Tapping the placeholder opens
 * the gallery through showPictureSelector. Tapping a real image rebuilds mediaList and opens
 * previewImage, whose injected fragment can delete or replace an image. Adapter data and mediaList
 * must stay index-aligned, and picked local files are uploaded after a delay unless titleMap
 * already holds their path.
 */
package com.syrodex.innovation.connect.view.summary

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.requestStoragePermission
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.util.KeyboardUtils
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import java.io.File
import java.util.Collections

/**
 * Subclasses call setupImageList before anything else, because previewImage and
 * showPictureSelector read the lateinit fields it assigns.
 */
open class BaseSummaryDetailFragment<VB : ViewBinding> : BaseNoModelFragment2<VB>() {
    protected lateinit var viewModel: SummaryShareViewModel
    private lateinit var adapter: ImageAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var line: View
    /**
     * LocalMedia entries for the non-empty adapter items, passed to the preview; because the
     * placeholder is always last, index n here matches index n in the adapter data.
     */
    private val mediaList: ArrayList<LocalMedia> by lazy { ArrayList() }

    protected fun setupImageList(
        vm: SummaryShareViewModel,
        rv: RecyclerView,
        line: View
    ) {
        // A string of five characters or fewer, such as "[]", counts as no images and leaves
        // selectedTitles as it was.
        vm.summaryDetailBean?.images?.takeIf { it.isNotEmpty() && it.length > 5 }?.let {
            JsonParser.parseString(it).toJsonArray().let { array ->
                vm.selectedTitles.clear()
                for (e in array) {
                    vm.selectedTitles.add(e.asString)
                }
                // 末尾的空字符串作为“添加图片”按钮的占位
                if (vm.selectedTitles.size > 0) {
                    // An empty array adds no placeholder, so the list stays empty and the strip is
                    // not shown.
                    vm.selectedTitles.add("")
                }
                // On the first call the adapter is built further down, so only later calls need to
                // refresh here.
                if (::adapter.isInitialized) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // One-time setup keyed on recyclerView; on later calls the vm, rv and line arguments are
        // ignored and only the data above is reloaded.
        if (!::recyclerView.isInitialized) {
            this.viewModel = vm
            this.line = line
            this.recyclerView = rv
            // Visibility is only switched on here; with no images the strip and divider keep the
            // state set by the layout.
            if (vm.selectedTitles.isNotEmpty()) {
                this.recyclerView.isVisible = true
                line.isVisible = true
            }
            rv.layoutManager = LinearLayoutManager(attachedContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImageAdapter(data = vm.selectedTitles).apply {
                addChildClickViewIds(R.id.add, R.id.remove)
                setOnItemChildClickListener { _, view, i ->
                    if (view.id == R.id.add) {
                        // The last position is the placeholder, so a tap there opens the picker
                        // instead of the preview.
                        if (i == adapter.data.size - 1) {
                            showPictureSelector()
                        } else {
                            // Rebuilds mediaList from the adapter without the placeholder, e.g.
                            // data [a, b, ""] with a tap on b gives mediaList [a, b] and a preview
                            // at index 1.
                            mediaList.clear()
                            for (t in adapter.data) {
                                if (t.isNotEmpty()) {
                                    mediaList.add(LocalMedia().apply {
                                        path = t
                                    })
                                }
                            }
                            previewImage(i)
                        }
                    } else if (i < data.size - 1) {
                        XPopup.Builder(attachedContext)
                            .asConfirm("确定删除此图片吗？", "",
                                "取消", "确定",
                                {
                                    removeAt(i)
                                    // One entry left means only the placeholder remains, so the
                                    // strip and divider are hidden.
                                    if (data.size == 1) {
                                        mediaList.clear()
                                        this.recyclerView.isVisible = false
                                        line.isVisible = false
                                    }
                                },
                                null, false, R.layout.dialog_xpopup
                            )
                            .show()
                    }
                }
            }
            rv.adapter = adapter
            ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // The placeholder gets no movement flags, so it cannot be dragged.
                    if (viewHolder.absoluteAdapterPosition == itemCount - 1) {
                        return 0
                    }
                    // Horizontal drag only, with zero swipe flags, which is why onSwiped does
                    // nothing.
                    return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    source: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // A drop onto the placeholder's position is refused, so the placeholder always
                    // stays last.
                    if (target.absoluteAdapterPosition < adapter.data.size - 1) {
                        adapter.notifyItemMoved(
                            source.absoluteAdapterPosition,
                            target.absoluteAdapterPosition
                        )
                        Collections.swap(
                            adapter.data,
                            source.absoluteAdapterPosition,
                            target.absoluteAdapterPosition
                        )
                        return true
                    }
                    return false
                }

                override fun isLongPressDragEnabled(): Boolean {
                    return super.isLongPressDragEnabled()
                }

                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        // Raises the dragged card and vibrates; the cast requires the host
                        // activity to be a BaseNoModelActivity2.
                        viewHolder?.itemView?.findViewById<View>(R.id.item_layout)?.translationZ = 10f
                        (attachedContext as BaseNoModelActivity2<*>).vibrate2()
                    }
                    super.onSelectedChanged(viewHolder, actionState)
                }

                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    // Drops the elevation set in onSelectedChanged once the drag ends.
                    viewHolder.itemView.findViewById<View>(R.id.item_layout).translationZ = 0f
                    super.clearView(recyclerView, viewHolder)
                }

                override fun interpolateOutOfBoundsScroll(
                    recyclerView: RecyclerView,
                    viewSize: Int,
                    viewSizeOutOfBounds: Int,
                    totalSize: Int,
                    msSinceStartScroll: Long
                ): Int {
                    return super.interpolateOutOfBoundsScroll(
                        recyclerView,
                        viewSize,
                        viewSizeOutOfBounds,
                        totalSize,
                        msSinceStartScroll
                    )
                }
            }).attachToRecyclerView(rv)
        }
    }

    /**
     * Opens PictureSelector's preview over mediaList at index i, with download hidden and a
     * SummaryImagePreviewFragment injected in place of the stock preview fragment.
     */
    fun previewImage(i: Int) {
        viewModel.isShareAllowed = true
        PictureSelector.create(requireActivity())
            .openPreview()
            .isHidePreviewDownload(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setInjectActivityPreviewFragment {
                val newFragmentInstance =
                    SummaryImagePreviewFragment.Companion().newInstance()
                newFragmentInstance.listener =
                    object : SummaryImagePreviewFragment.OnImageActionListener {
                        override fun onDelete(position: Int) {
                            // position is a mediaList index, and it equals the adapter index
                            // because the placeholder is last.
                            if (position < mediaList.size) {
                                this@BaseSummaryDetailFragment.adapter.data.removeAt(position)
                                this@BaseSummaryDetailFragment.adapter.notifyDataSetChanged()
                                // Only the placeholder is left, so the strip is hidden and the
                                // preview is not reopened.
                                if (this@BaseSummaryDetailFragment.adapter.data.size == 1) {
                                    mediaList.clear()
                                    recyclerView.isVisible = false
                                    line.isVisible = false
                                } else {
                                    mediaList.clear()
                                    for (t in this@BaseSummaryDetailFragment.adapter.data) {
                                        if (t.isNotEmpty()) {
                                            mediaList.add(LocalMedia().apply {
                                                path = t
                                            })
                                        }
                                    }
                                    // Reopens at the same index, or at the new last image when the
                                    // deleted one was last, e.g. deleting index 2 of three images
                                    // leaves two and reopens at 1.
                                    if (mediaList.size > position)
                                        previewImage(position)
                                    else
                                        previewImage(mediaList.size - 1)
                                }
                            }
                        }

                        override fun onChange(position: Int) {
                            // Replacing goes through a single-pick gallery session aimed at this
                            // index.
                            showPictureSelector(position, true)
                        }
                    }
                newFragmentInstance
            }
            .setInjectLayoutResourceListener { con, resourceSource ->
                return@setInjectLayoutResourceListener if (SelectMimeType.TYPE_VIDEO == resourceSource) R.layout.ps_fragment_preview else 0
            }
            .startActivityPreview(i, false, mediaList)
    }

    protected fun showPictureSelector(previewIndex : Int = -1, replace: Boolean = false) {
        // Eleven entries means ten images plus the placeholder; replacing bypasses the cap because
        // the count does not grow.
        if (adapter.data.size >= 11 && !replace) {
            context?.let { showToast(it, "最多可上传10张图片") }
        } else {
            (requireActivity() as AppCompatActivity).requestStoragePermission {
                viewModel.isShareAllowed = true
                // The max count fills the remaining slots, e.g. four images plus the placeholder
                // allows 11 - 5 = 6 more. With the strip hidden the list is empty and all 10 are
                // allowed. Files over 50 MB are filtered out, and Luban skips files below its
                // ignoreBy threshold.
                PictureSelector.create(requireActivity())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(
                        if (replace) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE
                    )
                    .setMaxSelectNum(
                        if (replace) 1 else
                            if (recyclerView.isVisible)
                                11 - adapter.data.size
                            else 10
                    )
                    .setFilterMaxFileSize(1024L * 1024 * 50)
                    .isPreviewImage(false)
                    .isMaxSelectEnabledMask(true)
                    .setCompressEngine(CompressFileEngine { context, source, call ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(2048)
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {}
                                override fun onError(
                                    source: String,
                                    error: Throwable
                                ) {
                                    // On a compression error, the source is reported with no
                                    // compressed path.
                                    call?.onCallback(source, null)
                                }

                                override fun onSuccess(
                                    source: String?,
                                    compressFile: File
                                ) {
                                    call?.onCallback(source, compressFile.absolutePath)
                                }
                            })
                            .launch()
                    })
                    .isAutomaticTitleRecyclerTop(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (result != null) {
                                if (replace) {
                                    if (previewIndex > -1) {
                                        // Replace mode writes the chosen path into both the
                                        // adapter and mediaList at previewIndex, then reopens the
                                        // preview after layout. The default -1 replaces nothing.
                                        adapter.setData(
                                            previewIndex,
                                            if (result[0].isCompressed) result[0].compressPath else result[0].path
                                        )
                                        mediaList[previewIndex] = result[0]
                                        recyclerView.post {
                                            previewImage(previewIndex)
                                        }
                                    }
                                } else {
                                    // Append mode removes the first empty string, adds the new
                                    // paths and puts the placeholder back at the end.
                                    recyclerView.isVisible = true
                                    line.isVisible = true
                                    mediaList.addAll(result)
                                    if (adapter.data.isNotEmpty()){
                                        adapter.data.remove("")
                                    }
                                    adapter.data.addAll(result.map {
                                        if (it.isCompressed) {
                                            it.compressPath
                                        } else {
                                            it.path
                                        }
                                    })
                                    adapter.data.add("")

                                    adapter.notifyDataSetChanged()
                                    recyclerView.post {
                                        // Posted so the scroll to the placeholder runs after the
                                        // new items are laid out.
                                        recyclerView.scrollToPosition(adapter.data.size - 1)
                                    }
                                }
                                //延迟上传尚未上传过的本地图片
                                recyclerView.postDelayed({
                                    // Uploads each mediaList entry whose path does not start with
                                    // "http". A null path gives null, not false, so it is skipped.
                                    mediaList.forEachIndexed { index, media ->
                                        if (media.path?.startsWith("http") == false) {
                                            // The key, the compressed path when there is one and
                                            // the original otherwise, must match the one stored in
                                            // the callback. Otherwise the same file would upload
                                            // again on the next pick.
                                            if (!viewModel.titleMap.containsKey(if (media.isCompressed) media.compressPath else media.path)) {
                                                viewModel.uploadImage(media, index) {
                                                    viewModel.titleMap.put(if (media.isCompressed) media.compressPath else media.path, it)
                                                }
                                            }
                                        }
                                    }
                                }, 500)
                            }
                        }

                        override fun onCancel() {
                            // A cancelled replace returns to the preview it came from; a cancelled
                            // append does nothing.
                            if (replace)
                                recyclerView.post {
                                    previewImage(previewIndex)
                                }
                        }
                    })
            }
        }
        // Runs on every call, including when the cap toast is shown instead of the picker.
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * Left empty; subclasses do their own setup and call setupImageList.
     */
    override fun initData() {}

    override fun initView(view: View?) {}

    /**
     * Both kinds of row draw into R.id.add: the placeholder shows the upload icon with remove
     * hidden, while a path is loaded through loadImage with remove shown. That is why a tap on add
     * for a real row opens the preview.
     */
    private inner class ImageAdapter(layoutResId: Int = R.layout.adapter_detail_image, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            if (item.isEmpty()) {
                holder.setGone(R.id.remove, true).setImageResource(R.id.add, R.drawable.upload_img)
            } else {
                holder.setGone(R.id.remove, false)
                loadImage(holder.getView<ImageView>(R.id.add), context, item)
            }
        }
    }
}
