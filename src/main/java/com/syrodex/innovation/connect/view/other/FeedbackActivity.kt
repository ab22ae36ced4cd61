/*
 * Runs a feedback form where the user writes a message, can opt in to leave contact details, and
 * attaches up to three images that are compressed and uploaded before the form is sent. The
 * ViewModel holds the shared state: mediaList backs the image grid, a placeholder entry whose file
 * name is "§" stands for the add tile, and uploadedUrls records which paths have finished
 * uploading. Picking images rebuilds mediaList and starts uploads, and submit only proceeds once
 * every real image has an uploaded entry. On success the form views are hidden and the success
 * views are shown, which also changes how back is handled.
 */
package com.syrodex.innovation.connect.view.other

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.requestStoragePermission
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.databinding.ActivityFeedbackBinding
import com.syrodex.innovation.connect.util.KeyboardUtils
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Uses the activity-scoped FeedbackViewModel as vm and the generated binding as viewBinding, both
 * supplied through BaseActivity2.
 */
class FeedbackActivity : BaseActivity2<FeedbackViewModel, ActivityFeedbackBinding>() {
    /**
     * Built on first access, which happens in initData, and hands vm.mediaList to the adapter as
     * its data.
     */
    private val mediaAdapter: MediaAdapter by lazy {
        MediaAdapter(
            data = vm.mediaList
        )
    }

    /**
     * Once the success views are visible the form has been sent, so back leaves without asking.
     */
    override fun onBackPressed() {
        val flag = viewBinding.successIv.visibility == View.VISIBLE
        if (flag) super.onBackPressed()
        else {
            // The image list counts as empty when it has no items or its first item is the
            // placeholder, so a list holding only the add tile lets back exit directly.
            val flag2 = viewBinding.contactEt.text.isNullOrEmpty() &&
                    viewBinding.contentEt.text.isNullOrEmpty() &&
                    (vm.mediaList.isEmpty() || vm.mediaList[0].fileName == "§")
            if (flag2) {
                super.onBackPressed()
            } else {
                // Only the confirm button of this dialog calls super.onBackPressed(); cancelling
                // keeps the user on the form.
                XPopup.Builder(this)
                    .asConfirm(
                        "返回后，当前编辑的内容将无法保存，确定要退出吗？",
                        "",
                        "取消",
                        "退出",
                        { super.onBackPressed() },
                        null,
                        false,
                        R.layout.popup_exit_confirm
                    ).show()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        viewBinding.contactEt.setSingleLine()
        viewBinding.back.setClickListener { onBackPressed() }

        // Checks run in order: content is required first, then contact text only when the contact
        // toggle is selected.
        viewBinding.submit.setClickListener {
            val flag1 = viewBinding.contentEt.text.isNullOrEmpty()
            if (flag1) {
                showToast(this, "请填写您的建议或问题")
            } else {
                val flag2 = viewBinding.contactIv.isSelected && viewBinding.contactEt.text.isNullOrEmpty()
                if (flag2) {
                    showToast(this, "请填写联系方式")
                } else {
                    // Any real image whose path is not yet in uploadedUrls makes the click return
                    // without a message, so submitting waits until every upload has been recorded.
                    for (media in vm.mediaList) {
                        if ((media.fileName == "§").not() && vm.uploadedUrls.containsKey(media.path)
                                .not()
                        ) return@setClickListener
                    }

                    // The contact toggle state is passed along so the ViewModel knows whether the
                    // contact text applies.
                    vm.submitFeedback(
                        viewBinding.contactEt.text.toString(),
                        viewBinding.contentEt.text.toString(),
                        viewBinding.contactIv.isSelected,
                        success = {
                            TransitionManager.beginDelayedTransition(
                                viewBinding.frameLayout
                            )
                            with(viewBinding) {
                                scrollView.visibility = View.GONE
                                submit.visibility = View.GONE
                                successIv.visibility = View.VISIBLE
                                successTv.visibility = View.VISIBLE
                                successTv1.visibility = View.VISIBLE
                            }
                        },
                        failed = {
                            showToast(this, it)
                        }
                    )
                }
            }
        }

        // A mutable holder lets the touch listener write the last touch y and the keyboard
        // callback read it later.
        val touchY: Ref.FloatRef = Ref.FloatRef()
        // A positive height means the keyboard is open, and zero means it closed and the scroll
        // view goes back to MATCH_PARENT.
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            if (height > 0) {
                val layoutParams1 = viewBinding.scrollView.layoutParams as FrameLayout.LayoutParams

                // For example, with a 2000 px scroll view, an 800 px keyboard and 90 dp equal to
                // 270 px, the new height is 2000 - 800 + 270 = 1470 px.
                layoutParams1.height = viewBinding.scrollView.height - height + 90.dpToPx()
                // The delayed call lets the resized layout settle before the scroll decides
                // whether to move.
                viewBinding.contentEt.postDelayed({
                    scrollToFocusedInput(touchY, height)
                }, 300)
            } else {
                val layoutParams1 = viewBinding.scrollView.layoutParams as FrameLayout.LayoutParams

                layoutParams1.height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            viewBinding.scrollView.requestLayout()
        }

        // Returns false so the touch is only recorded and still reaches the input fields.
        viewBinding.inputLayout.setOnTouchListener { _, event ->
            touchY.element = event.y
            false
        }

        viewBinding.contactClick.setClickListener {
            // contactIv's selected state acts as the opt-in flag that submit checks and forwards.
            viewBinding.contactIv.isSelected = viewBinding.contactIv.isSelected.not()
        }

        // Three columns match the three-image limit, so a full list fills one row.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        viewBinding.recyclerView.adapter = mediaAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    com.lxj.xpopupext.R.id.add -> {
                        requestStoragePermission {
                            // The placeholder is taken out so that setSelectedData receives only
                            // real images, and onResult or onCancel adds it back.
                            val flag = vm.mediaList.any { it.fileName == "§" }
                            if (flag) {
                                vm.mediaList.removeAt(vm.mediaList.indexOfFirst { it.fileName == "§" })
                            }
                            // Opens an image-only gallery with at most three picks and a 50 MB
                            // file size filter, preselecting the images already in mediaList.
                            PictureSelector.create(this@FeedbackActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(3)
                                .setFilterMaxFileSize(50 * 1024 * 1024)
                                .setSelectedData(vm.mediaList)
                                .setCompressEngine(CompressFileEngine { context, source, call ->
                                    Luban.with(context)
                                        .load(source)
                                        .ignoreBy(400)
                                        .setCompressListener(object : OnNewCompressListener {
                                            override fun onStart() {}
                                            // On failure the callback gets a null result path for
                                            // this source.
                                            override fun onError(source: String, e: Throwable) {
                                                call?.onCallback(source, null)
                                            }

                                            override fun onSuccess(
                                                source: String?,
                                                compressFile: File
                                            ) {
                                                // On success the callback gets the compressed file's
                                                // absolute path.
                                                call?.onCallback(source, compressFile.absolutePath)
                                            }
                                        }).launch()
                                })
                                .isAutomaticTitleRecyclerTop(true)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    @SuppressLint("NotifyDataSetChanged")
                                    override fun onResult(result: ArrayList<LocalMedia>?) {
                                        // The picker result replaces the whole list, and the add
                                        // tile is appended only while there are fewer than three
                                        // images.
                                        result?.run {
                                            vm.mediaList.clear()
                                            vm.mediaList.addAll(this)
                                            if (vm.mediaList.size < 3)
                                                vm.mediaList.add(vm.placeholderMedia)
                                            adapter.notifyDataSetChanged()
                                            // Uploads start after a short delay, once the grid has
                                            // rebound and registered its progress bars.
                                            viewBinding.back.postDelayed({
                                                uploadPendingMedia()
                                            }, 500)
                                        }
                                    }

                                    @SuppressLint("NotifyDataSetChanged")
                                    override fun onCancel() {
                                        // Because the placeholder was removed before the gallery
                                        // opened, cancelling has to restore it unless the list is
                                        // already full.
                                        if (vm.mediaList.size < 3 && vm.mediaList.none { it.fileName == "§" })
                                            vm.mediaList.add(vm.placeholderMedia)
                                        adapter.notifyDataSetChanged()
                                    }
                                })
                        }
                    }

                    R.id.remove -> {
                        TransitionManager.beginDelayedTransition(viewBinding.frameLayout)
                        // If the list was full with three images, removing one leaves two and no
                        // placeholder, so the add tile is appended at index 2.
                        adapter.removeAt(position)
                        if (vm.mediaList.none { it.fileName == "§" }) {
                            vm.mediaList.add(vm.placeholderMedia)
                            adapter.notifyItemInserted(vm.mediaList.size - 1)
                        }
                    }

                    R.id.flImg -> {
                        // pendingMedia is rebuilt with only the real images. The placeholder is
                        // appended at the end in each path here, so the tapped position indexes
                        // the same image in pendingMedia.
                        vm.pendingMedia.clear()
                        vm.mediaList.forEach {
                            if (it.fileName != "§") {
                                vm.pendingMedia.add(it)
                            }
                        }
                        requestStoragePermission {
                            PictureSelector.create(this@FeedbackActivity)
                                .openPreview()
                                .isHidePreviewDownload(true)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(position, false, vm.pendingMedia)
                        }
                    }
                }
            }
        }
        // Only these child ids send clicks to the listener above.
        mediaAdapter.addChildClickViewIds(R.id.flImg, R.id.remove, com.lxj.xpopupext.R.id.add)
    }

    /**
     * Scrolls by the keyboard height only when the content field has focus and the last touch was
     * lower than that height.
     */
    private fun scrollToFocusedInput(touchY: Ref.FloatRef, height: Int) {
        if (viewBinding.contentEt.hasFocus() && touchY.element > height) {
            // 如果有焦点，滚动到焦点位置
            viewBinding.scrollView.smoothScrollBy(0, height)
        }
    }

    /**
     * Starts uploads only for images with a path that is not yet in uploadedUrls, and passes the
     * list index so the ViewModel can match each upload to its grid slot.
     */
    private fun uploadPendingMedia() {
        vm.mediaList.forEachIndexed { index, localMedia ->
            localMedia.path?.let {
                if (vm.uploadedUrls.containsKey(it).not()) {
                    vm.uploadImg(localMedia, index)
                }
            }
        }
    }

    /**
     * Binds each grid cell as either the add tile or an image tile with remove, preview and upload
     * progress views.
     */
    inner class MediaAdapter(
        layoutResId: Int = R.layout.item_add_media,
        data: MutableList<LocalMedia>
    ) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            // 文件名为 "§" 的是添加图片的占位项
            holder.setGone(com.lxj.xpopupext.R.id.add, item.fileName != "§")
                .setGone(R.id.remove, item.fileName == "§")
                .setGone(R.id.flImg, item.fileName == "§")
                .setGone(R.id.cap, item.fileName == "§")
                .setGone(R.id.progress_bar, item.fileName == "§")
            // Shows the compressed file when one exists, otherwise the original path.
            item.path?.let {
                holder.getView<ImageView>(R.id.iv).loadImage(
                    this@FeedbackActivity,
                    if (item.isCompressed) item.compressPath else item.path
                )
                // While the image is not yet uploaded, its progress bar is shown and stored in
                // vm.progressBars under the cell's adapter position.
                if (vm.uploadedUrls.containsKey(item.path).not()) {
                    holder.setGone(R.id.progress_bar, false)
                    vm.progressBars[holder.absoluteAdapterPosition] =
                        holder.getView(R.id.progress_bar)
                    // A rebound cell whose bar already reached 100 hides it again.
                    if (vm.progressBars[holder.absoluteAdapterPosition]?.progress == 100) {
                        holder.setGone(R.id.progress_bar, true)
                    }
                } else {
                    holder.setGone(R.id.progress_bar, true)
                }
            }
        }
    }

    override fun initView() {}

    /**
     * ViewModelProviders scopes the ViewModel to this activity, so the form state survives
     * configuration changes.
     */
    override fun createViewModel(): FeedbackViewModel {
        return ViewModelProviders.of(this).get(FeedbackViewModel::class.java)
    }
}
