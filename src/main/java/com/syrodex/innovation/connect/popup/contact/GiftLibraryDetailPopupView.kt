/*
 * A full-screen popup for creating or editing a gift held in vm.giftBean, with a three-column grid
 * of up to three images plus an add tile. onCreate binds the views, clears the view model's image
 * state and wires listeners; text watchers write every edit straight into vm.giftBean. doAfterShow
 * then fills the fields from that bean, or creates a new one, and keeps a copy in initBean.
 * onBackPressed compares the bean against that copy to choose between dismissing, asking for a
 * name, or calling vm.saveGift. Picked images go into vm.imgSelectList, are recorded in vm.imgMap
 * and passed to vm.uploadImg; the adapter reads imgMap and vm.progressArray to show upload
 * progress.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.requestStoragePermission
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.databinding.DialogGiftLibraryDetailBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.lxj.xpopup.XPopup
import java.io.File
import com.lxj.xpopup.interfaces.SimpleCallback
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * context1 must be an AppCompatActivity, because the keyboard helpers, permission request and
 * picture selector all cast it to one.
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class GiftLibraryDetailPopupView(private val context1: Context, var vm: BaseConnectLabelViewModel) : BaseFullScreenPopupView(context1) {

    private lateinit var binding: DialogGiftLibraryDetailBinding
    /**
     * The adapter wraps vm.imgSelectList itself, not a copy, so changing that list and then
     * calling notifyDataSetChanged redraws the grid. adapter.removeAt also shrinks the same list.
     */
    private val adapter by lazy {
        GiftAdapter(data = vm.imgSelectList)
    }
    /**
     * Set only at the end of doAfterShow; onBackPressed reads it, so a back press before the popup
     * has been shown would hit an uninitialised lateinit.
     */
    private lateinit var initBean: ContactGiftBean

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_library_detail
    }

    @SuppressLint("SetTextI18n")
    override fun doAfterShow() {
        super.doAfterShow()
        // Emptied first so that showing the popup again does not duplicate image entries.
        vm.imgSelectList.clear()
        // A null bean means create mode; a new bean is assigned at once because every text watcher
        // dereferences vm.giftBean with !!.
        if (vm.giftBean == null){
            binding.titleTv.text = "创建礼物"
            vm.giftBean = ContactGiftBean()
            KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.nameEt)
            binding.topRemove.visibility = View.GONE
            vm.imgSelectList.add(vm.addNewLocalMediaBean)
            adapter.notifyDataSetChanged()
        }else{
            binding.titleTv.text = "编辑礼物"
            binding.nameEt.setText(vm.giftBean!!.name)
            binding.remarkEt.setText(vm.giftBean!!.remark)
            binding.priceEt.setText(vm.giftBean!!.priceRange)
            // A stored images string of five characters or fewer counts as no images. A longer one
            // is parsed as a JSON array of path strings; for example ["a.jpg"] gives one entry
            // whose fileName and path are both a.jpg. Each path is also put into imgMap, mapped to
            // itself, so the adapter hides its progress bar.
            if (vm.giftBean!!.images.length > 5) {
                val imagePathJson = JsonParser.parseString(vm.giftBean!!.images)
                imagePathJson.toJsonArray().forEach {
                    vm.imgSelectList.add(LocalMedia().apply {
                        fileName = it.asString
                        path = it.asString
                    })
                    vm.imgMap[it.asString] = it.asString
                }
            }
            // The add tile is appended only below three images, matching setMaxSelectNum(3). With
            // three stored images the grid is full and has no tile.
            if (vm.imgSelectList.size< 3){
                vm.imgSelectList.add(vm.addNewLocalMediaBean)
            }
            // Focus moves to the title so the name field neither shows a cursor nor takes focus on
            // opening in edit mode.
            binding.nameEt.isCursorVisible = false
            adapter.notifyDataSetChanged()
            binding.titleTv.isFocusable = true
            binding.titleTv.isFocusableInTouchMode = true
            binding.titleTv.requestFocus()
        }


        // Taken after the setText calls above, which already fired the watchers with the same
        // values, so the copy matches what the fields show.
        initBean = vm.giftBean!!.copy()


    }

    /**
     * Always returns true, so the back event is consumed whichever branch runs.
     */
    override fun onBackPressed(): Boolean {
        if (vm.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(binding.nameEt) //关闭输入框
        }
        if (vm.giftBean != null) {
            // Seven fields are compared one by one; if none changed, the popup closes without
            // saving.
            if (vm.giftBean!!.name == initBean.name && vm.giftBean!!.remark == initBean.remark &&
                vm.giftBean!!.giftDate == initBean.giftDate && vm.giftBean!!.type == initBean.type &&
                vm.giftBean!!.state == initBean.state && vm.giftBean!!.priceRange == initBean.priceRange &&
                vm.giftBean!!.images == initBean.images
            ) { //判断是否有修改数据
                dismiss()
            } else {
                // An edited gift with an empty name is not saved. The first lambda is the confirm
                // action: it opens the keyboard on the name field, then retries after 500 ms if
                // the popup is still showing.
                if (vm.giftBean!!.name.isEmpty()) { //判断是否有为录入内容
                    XPopup.Builder(context1)
                        .asConfirm(
                            "名称不可为空，可填写名称后再返回", "", "放弃并返回", "去填写",
                            {
                                if (vm.keyboardHeight == 0) {
                                    KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.nameEt)
                                    binding.nameEt.postDelayed({
                                        if (!isDismiss) {
                                            KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.nameEt)
                                        }
                                    }, 500)
                                }

                            }, { //取消按钮
                                if (vm.giftBean!!.name.isEmpty()) {
                                    // Only the name is put back; other edits stay in vm.giftBean,
                                    // but saveGift is not called on this path.
                                    vm.giftBean!!.name = initBean.name
                                }
                                dismiss()
                            }, false, R.layout.pop_ui_confirm
                        )
                        .show()
                } else {
                    if (vm.giftBean!!.name == initBean.name && vm.giftBean!!.remark == initBean.remark &&
                        vm.giftBean!!.giftDate == initBean.giftDate && vm.giftBean!!.type == initBean.type &&
                        vm.giftBean!!.state == initBean.state && vm.giftBean!!.priceRange == initBean.priceRange &&
                        vm.giftBean!!.images == initBean.images){
                        dismiss()
                        return true
                    }
                    // Reached only with a non-empty name and changed fields: the gift is saved and
                    // the popup closes.
                    vm.saveGift()
                    dismiss()
                }
            }
        }
        return true
    }

    override fun onCreate() {
        super.onCreate()
        //绑定控件
        binding = DialogGiftLibraryDetailBinding.bind(getPopupImplView())

        // Resets the view model's image data before the listeners below are wired.
        vm.clearImgData()

        binding.titleTv.setText("创建礼物")
        // Both the title and the back button get a top margin equal to the status bar height, so
        // they sit below it in this full-screen popup.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()
        (binding.titleTv.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
        (binding.back.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
        binding.back.setClickListener {
            onBackPressed()
        }

        // Cleared so that upload entries from a previously shown gift do not hide progress bars
        // here.
        vm.imgMap.clear()
        //设置只能输入一行
        binding.priceEt.setSingleLine()



        // The name cursor is shown only while the keyboard is open and the name field has focus.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { height ->
            vm.keyboardHeight = height
            binding.nameEt.isCursorVisible = height > 0 && binding.nameEt.hasFocus()
        }

        binding.nameEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (vm.keyboardHeight > 0) binding.nameEt.isCursorVisible = true
            }
        }

        // bodyLayout is resized to the keyboard height as a spacer. When the remark field has
        // focus, the scroll is posted until after layout so that the field moves above the
        // keyboard.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { height ->
            vm.keyboardHeight = height
            binding.bodyLayout.layoutParams.height = height
            binding.bodyLayout.requestLayout()
            if (height > 0) {
                if (binding.remarkEt.hasFocus()) {
                    binding.scrollView.post {
                        binding.scrollView?.smoothScrollBy(0, binding.scrollView.bottom)
                    }
                }
            }
        }

        // Each text watcher copies the field into vm.giftBean on every change, including changes
        // made by setText.
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    vm.giftBean!!.name = s.toString()
                }
            }
        })

        binding.remarkEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    vm.giftBean!!.remark = s.toString()
                }
            }
        })

        binding.priceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    vm.giftBean!!.priceRange = s.toString()
                }
            }
        })

        //设置LayoutManager
        binding.imageRv.layoutManager = GridLayoutManager(context1, 3)
        //设置Adapter
        binding.imageRv.adapter = adapter.apply {
            // Any tap on an item first closes an open keyboard.
            setOnItemChildClickListener { adapter, view, position ->
                if (vm.keyboardHeight > 0) {
                    KeyboardUtils.hideSoftInput(binding.nameEt)
                }


                when (view.id) {
                    // The "§" entry, which the adapter draws as the add tile, is removed first so
                    // that only real images go to setSelectedData as already-chosen items.
                    com.lxj.xpopupext.R.id.add -> {
                        if (vm.imgSelectList.any {it.fileName == "§"}){
                            val indexOfFirst = vm.imgSelectList.indexOfFirst { it.fileName == "§" }
                            removeAt(indexOfFirst)
                        }
                        requestStoragePermission(context1 as AppCompatActivity) {
                            PictureSelector.create(context1 as AppCompatActivity).openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(3)
                                .setFilterMaxFileSize(50 * 1024 * 1024) //限制最大大小
                                .setSelectedData(vm.imgSelectList)
                                .setCompressEngine(CompressFileEngine { context, source, call ->
                                    Luban.with(context).load(source).ignoreBy(400)
                                        .setCompressListener(object : OnNewCompressListener {
                                            // Luban skips files under 400 KB. On error the
                                            // callback gets null instead of a compressed path.
                                            override fun onStart() {
                                            }

                                            override fun onSuccess(source: String?, compressFile: File) {
                                                call?.onCallback(source, compressFile.absolutePath)
                                            }

                                            override fun onError(source: String, e: Throwable) {
                                                call?.onCallback(source, null)
                                            }
                                        }).launch()
                                }).isAutomaticTitleRecyclerTop(true)
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    @SuppressLint("NotifyDataSetChanged")
                                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                                        // The picker result replaces the whole list, and the add
                                        // tile is re-appended only if fewer than three images were
                                        // chosen. images is set from the list's string form, so
                                        // onBackPressed sees a change.
                                        if (result != null) {
                                            vm.imgSelectList.removeAll { true }
                                            vm.imgSelectList.addAll(result as List<LocalMedia>)
                                            if (vm.imgSelectList.size< 3){
                                                vm.imgSelectList.add(vm.addNewLocalMediaBean)
                                            }
                                            vm.giftBean!!.images = vm.imgSelectList.toString()
                                            vm.imgSelectList.forEach {
                                                if (it.fileName != "§") {
                                                    // Only paths not yet in imgMap are added, mapped to
                                                    // compressPath when compressed, so existing entries
                                                    // keep their value. Then each entry with a non-null
                                                    // path is passed to vm.uploadImg with its index.
                                                    if (!vm.imgMap.contains(it.path)) {
                                                        vm.imgMap[it.path] = if(it.isCompressed)
                                                            it.compressPath
                                                        else
                                                            it.path
                                                    }
                                                }
                                            }
                                            adapter.notifyDataSetChanged()
                                            vm.imgSelectList.forEachIndexed { index, it ->
                                                if (it.path != null) {
                                                    vm.uploadImg(it, index)
                                                }
                                            }
                                        }
                                    }

                                    // The add tile was removed before the picker opened, so it is
                                    // put back on cancel.
                                    override fun onCancel() { addData(vm.addNewLocalMediaBean) }
                                })
                        }
                    }

                    // The adapter removes the item from the shared list. If no add tile is left,
                    // one is appended; for example, deleting one of three images gives two images
                    // plus a tile.
                    R.id.imageDelete -> {
                        TransitionManager.beginDelayedTransition(binding.container)
                        adapter.removeAt(position)
                        if (!vm.imgSelectList.any {it.fileName == "§"}){
                            vm.imgSelectList.add(vm.addNewLocalMediaBean)
                        }
                        vm.giftBean!!.images = vm.imgSelectList.toString()
                    }

                    // The preview list leaves out the add tile. The tile is only ever appended at
                    // the end, so a tapped image's grid position is also its index in imgShowList.
                    R.id.image -> {
                        vm.imgShowList.removeAll {true}
                        vm.imgSelectList.forEach {
                            if (it.fileName != "§") {
                                vm.imgShowList.add(it)
                            }
                        }
                        requestStoragePermission(context1 as AppCompatActivity) {
                            PictureSelector.create(context1 as AppCompatActivity).openPreview().isHidePreviewDownload(true)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(position, false, vm.imgShowList)
                        }
                    }
                }

            }
        }
        //绑定点击事件
        adapter.addChildClickViewIds(R.id.image, R.id.imageDelete, com.lxj.xpopupext.R.id.add)

        binding.topRemove.setClickListener {
            if (vm.keyboardHeight > 0) {
                KeyboardUtils.hideSoftInput(binding.nameEt) //关闭输入框
            }

            // The confirm action deletes the gift and closes this popup; cancel has no action.
            XPopup.Builder(context1)
                .asConfirm(
                    "确定删除此礼物吗？",
                    "删除后，礼物往来中使用过此礼物的记录不会有影响",
                    "取消", "删除", { vm.deleteGift(); dismiss() }, null, false, R.layout.pop_ui_confirm_hint
                )
                .show()
        }

        // postTypeKey is set before the picker is built, so SelectCompanyPopupView reads it from
        // the shared view model.
        binding.occasionTag.setClickListener {
            vm.postTypeKey = "giftOccasion"
            XPopup.Builder(context1)
                .moveUpToKeyboard(false)
                .setPopupCallback(object : SimpleCallback() {

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                    }

                })
                .asCustom(SelectCompanyPopupView(vm, context1)).show()
        }
    }

    /**
     * Returning 0 leaves the popup without a maximum width, so it can span the screen.
     */
    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * The "§" entry shows only the add button. Every other entry hides it and shows the image,
     * delete button and state views. The image loads from compressPath when the item is
     * compressed.
     */
    inner class GiftAdapter(layoutId: Int = R.layout.item_image_choice, data: MutableList<LocalMedia>) :
        BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            holder.setGone(com.lxj.xpopupext.R.id.add, item.fileName != "§").setGone(R.id.image, item.fileName == "§")
                .setGone(R.id.imageDelete, item.fileName == "§").setGone(R.id.imageStateRl,item.fileName == "§").setGone(R.id.progressBar,item.fileName == "§")
            // 加载图片
            if (item.path != null) {
                loadImage(holder.getView(R.id.img), context1, if (item.isCompressed) item.compressPath else item.path, R.drawable.ic_writing_card_avatar_place_holder)
                // While a path is not in imgMap, its progress bar is shown and stored in
                // vm.progressArray at the holder's adapter position for the upload code to update.
                // If the bar already reads 100 on rebind, it is hidden again.
                if (!vm.imgMap.containsKey(item.path)) {
                    holder.setGone(R.id.progressBar, false)
                    vm.progressArray[holder.absoluteAdapterPosition] = holder.getView(R.id.progressBar)
                    val progressBar = vm.progressArray[holder.absoluteAdapterPosition] as ProgressBar?
                    if (progressBar?.progress == 100) {
                        holder.setGone(R.id.progressBar, true)
                    }
                } else {
                    holder.setGone(R.id.progressBar, true)
                }
            }
        }
    }
}
