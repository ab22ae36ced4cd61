/*
 * Shows a full-screen form for creating or editing one gift record held in the shared
 * ParticipantViewModel. Most handlers here read and write the view model's giftBean,
 * imgSelectList, imgMap and keyboardHeight. onCreate binds the views and wires listeners that copy
 * each edit straight into vm.giftBean. doAfterShow then fills the form, as a new record when
 * giftBean is null and otherwise from the existing bean, and snapshots the bean into initBean.
 * Picking images goes through PictureSelector with Luban compression, rewrites imgSelectList and
 * starts an upload per image, while the grid adapter renders that same list with a trailing add
 * tile. The back key or back button compares the bean with the snapshot and then closes, asks for
 * a missing name, or saves and closes.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.formatDateWithWeekday
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.requestStoragePermission
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.databinding.DialogGiftDetailBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 礼物详情/编辑弹窗
 * 支持新建和编辑模式
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class GiftDetailPopupView(
    private val context1: Context,
    var vm: ParticipantViewModel
    ) : BaseFullScreenPopupView(context1) {
    /**
     * Bound in onCreate from popupImplView; every other method assumes onCreate has already run.
     */
    private lateinit var binding: DialogGiftDetailBinding
    /**
     * Copy of the bean taken at the end of doAfterShow; onBackPressed compares the live bean
     * against it to decide whether anything needs saving.
     */
    private lateinit var initBean: ContactGiftBean
    /**
     * Backed by vm.imgSelectList itself, so adapter calls such as removeAt and addData change the
     * view model's list, and direct edits to that list need a notify call before the grid shows
     * them.
     */
    private val adapter by lazy { GiftMediaAdapter(data = vm.imgSelectList) }
    override fun getImplLayoutId() = R.layout.dialog_gift_detail

    override fun getMaxWidth() = 0

    /**
     * Runs after the popup is visible, so the text watchers from onCreate are already attached and
     * the setText calls below also write their values back into the bean.
     */
    @SuppressLint("SetTextI18n")
    override fun doAfterShow() {
        super.doAfterShow()
        // The list lives in the view model and outlives a single show, so it is emptied before
        // being rebuilt for this record.
        vm.imgSelectList.clear()
        if (vm.giftBean == null) {
            // 新建模式
            binding.titleTv.text = "添加礼物"
            // A null giftBean selects create mode; a fresh bean is made so the watchers and
            // pickers always have a non-null target.
            vm.giftBean = ContactGiftBean()
            KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.nameEt)
            binding.topRemove.visibility = View.GONE
            // In create mode the grid starts with only the add tile.
            vm.imgSelectList.add(vm.addNewLocalMediaBean)
            // 设置今日日期
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // Defaults the gift date to the current day in yyyy-MM-dd, the same pattern the date
            // picker parses and writes.
            vm.giftBean!!.giftDate = today
            binding.timeTv.text = formatDateWithWeekday(vm.giftBean!!.giftDate)
            adapter.notifyDataSetChanged()
        } else {
            // 编辑模式
            binding.titleTv.text = "编辑礼物"
            // Keeps only the first 16 characters of localCreateTime before formatting; a shorter
            // value makes substring throw.
            binding.createTimeTv.text = "创建时间：${formatDateWithWeekday(vm.giftBean!!.localCreateTime.substring(0,16))}"
            binding.nameEt.setText(vm.giftBean!!.name)
            binding.remarkEt.setText(vm.giftBean!!.remark)
            binding.priceEt.setText(vm.giftBean!!.priceRange)
            // Type "1" shows 我送Ta and any other code Ta送我; state "1" shows 计划送 and any other code
            // 已送, matching the codes the choice popups write back.
            binding.typeTv.setText(if (vm.giftBean!!.type == "1") "我送Ta" else "Ta送我")
            binding.statusTv.setText(if (vm.giftBean!!.state == "1") "计划送" else "已送")
            binding.timeTv.text = formatDateWithWeekday(vm.giftBean!!.giftDate)
            refreshStatusViews()
            // Images are stored as a JSON array string; a value of five characters or fewer, such
            // as "[]", counts as no images, while ["a.jpg"] is parsed.
            if (vm.giftBean!!.images.length > 5) {
                val jsonArray = JsonParser.parseString(vm.giftBean!!.images).toJsonArray()
                jsonArray.forEach {
                    // Each stored entry is used as both name and path and is put into imgMap
                    // mapped to itself, so the adapter shows it without a progress bar.
                    vm.imgSelectList.add(LocalMedia().apply { fileName = it.asString; path = it.asString })
                    vm.imgMap[it.asString] = it.asString
                }
            }
            // 添加新建图标
            if (vm.imgSelectList.size < 3) {
                vm.imgSelectList.add(vm.addNewLocalMediaBean)
            }
            // 隐藏名称输入框光标
            binding.nameEt.isCursorVisible = false
            // 编辑模式下让标题获取焦点，避免焦点给到名称输入框
            adapter.notifyDataSetChanged()
            binding.titleTv.isFocusable = true
            binding.titleTv.isFocusableInTouchMode = true
            binding.titleTv.requestFocus()
        }
        // The snapshot is taken only after the defaults and loaded images are set, so an untouched
        // form compares equal on back and closes without saving.
        initBean = vm.giftBean!!.copy()
        // 添加连接提示(一次性)
        if (vm.cacheKv.decodeBool("gift_add_link_tips", true)) {
            // The flag is stored as false right after the tip is shown, so it appears once no
            // matter how the dialog is closed.
            XPopup.Builder(context1).asConfirm("温馨提示", "礼物记录将会自动记录到人脉互动记录中", "", "知道了", null, null, true, R.layout.dialog_layout_confirm).show()
                .apply { vm.cacheKv.encode("gift_add_link_tips", false) }
        }
    }

    /**
     * Always returns true, so the back event is consumed here and the popup closes only through
     * the dismiss calls below. The checks run in order: no change closes, an empty name asks the
     * user, and any other change saves and then closes.
     */
    override fun onBackPressed(): Boolean {
        // 返回键处理
        if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(binding.nameEt)
        // If giftBean is null nothing is compared and the popup stays open.
        vm.giftBean?.let { current ->
            val unchanged = current.name == initBean.name &&
                    current.remark == initBean.remark &&
                    current.giftDate == initBean.giftDate &&
                    current.type == initBean.type &&
                    current.state == initBean.state &&
                    current.priceRange == initBean.priceRange &&
                    current.images == initBean.images

            if (unchanged) {
                dismiss()
                return true
            }

            // An edited record with an empty name is not saved here: the confirm button 去填写
            // refocuses the name field, and the cancel button 放弃并返回 restores the old name and
            // closes.
            if (current.name.isEmpty()) {
                XPopup.Builder(context1).asConfirm("名称不可为空，可填写名称后再返回", "", "放弃并返回", "去填写", { focusNameField() }, { restoreNameAndDismiss() }
                    , false, R.layout.dialog_layout_custom).show()
                return true
            }

            val nameUnchanged = current.name == initBean.name
            val remarkUnchanged = current.remark == initBean.remark
            val dateUnchanged = current.giftDate == initBean.giftDate
            val typeUnchanged = current.type == initBean.type
            val stateUnchanged = current.state == initBean.state
            val priceUnchanged = current.priceRange == initBean.priceRange
            val imagesUnchanged = current.images == initBean.images

            if (nameUnchanged && remarkUnchanged && dateUnchanged && typeUnchanged && stateUnchanged && priceUnchanged && imagesUnchanged) {
                dismiss()
            } else {
                // Reached when any field differs and the name is non-empty; saveGift runs before
                // the popup is dismissed.
                vm.saveGift()
                dismiss()
            }
        }
        return true
    }

    /** 聚焦到名称输入框并打开键盘 */
    private fun focusNameField() {
        // 如果键盘已经打开，不要调用弹出键盘逻辑
        if (vm.keyboardHeight == 0) {
            // Requests the keyboard at once and again after 500 ms; the second request is skipped
            // if the popup has been dismissed by then.
            KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.nameEt)
            // 延迟后再次弹出键盘
            binding.nameEt.postDelayed({ if (!isDismiss) { KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.nameEt) } }, 500)
        }
    }

    /** 恢复名称并关闭 */
    private fun restoreNameAndDismiss() {
        // Only the name is put back; no save call is made, so the other edits left in vm.giftBean
        // are not saved on this path.
        val current = vm.giftBean!!
        if (current.name.isEmpty()) {
            current.name = initBean.name
        }
        dismiss()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Must run before any listener below touches binding.
        binding = DialogGiftDetailBinding.bind(popupImplView)
        vm.clearImgData()
        // 状态栏适配
        val statusHeight = StatusBarUtils.getStatusBarHeight()
        (binding.titleTv.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = statusHeight }
        (binding.back.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = statusHeight }
        // The toolbar back button runs the same save-or-discard logic as the system back key.
        binding.back.setClickListener { onBackPressed() }
        // 清除临时内容
        vm.imgMap.clear()
        // 设置输入框输入参数
        binding.priceEt.setSingleLine()
        // 键盘高度监听，控制光标显示
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { keyboardHeight ->
            vm.keyboardHeight = keyboardHeight
            // 如果键盘收起，关闭游标
            binding.nameEt.isCursorVisible = if (keyboardHeight > 0) binding.nameEt.hasFocus() else false
        }
        // Turns the cursor on when the name field gains focus while the keyboard is already up;
        // the keyboard listener above hides it whenever the height drops to 0.
        binding.nameEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && vm.keyboardHeight > 0) {
                binding.nameEt.isCursorVisible = true
            }
        }
        // 键盘高度设置
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { keyboardHeight ->
            vm.keyboardHeight = keyboardHeight
            // A bottom spacer is sized to the keyboard height so the form can scroll above the
            // keyboard; a height of 0 collapses it.
            binding.keyboardSpace.layoutParams.height = keyboardHeight
            binding.keyboardSpace.requestLayout()
            // 键盘弹出时才滚动
            if (keyboardHeight > 0) {
                // 仅备注输入框有焦点时滚动到底部
                if (!binding.remarkEt.hasFocus()) return@registerSoftInputChangedListener
                // Posted so the scroll runs after the spacer's new height has been laid out.
                binding.scrollView.post { this.scrollToBottom() }
            }
        }
        // 设置状态选择
        val statusOptions = arrayListOf("计划送", "已送")
        // The keyboard is hidden first so it does not cover the choice popup; the type, date,
        // media and delete handlers start the same way.
        binding.statusTag.setClickListener {
            if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(binding.nameEt)
            XPopup.Builder(context1).dismissOnTouchOutside(false).asCustom(
                GiftSingleChoicePopupView(context1, "状态", binding.statusTv.text.toString(),statusOptions) {newStr ->
                    binding.statusTv.text = newStr
                    // Maps the chosen label to a state code: 计划送 gives "1" and 已送 gives "2".
                    vm.giftBean!!.state = if (newStr == "计划送") "1" else "2"
                    refreshStatusViews()
                 }).show()
        }

        // 设置类型选择
        val typeOptions = arrayListOf("我送Ta", "Ta送我")
        binding.typeTag.setClickListener {
            if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(binding.nameEt)
            XPopup.Builder(context1).dismissOnTouchOutside(false).asCustom(
                GiftSingleChoicePopupView(context1, "类型", binding.typeTv.text.toString(),typeOptions) {newStr ->
                    binding.typeTv.text = newStr
                    // Choosing Ta送我 sets type "2", which refreshStatusViews uses to hide the
                    // status row.
                    vm.giftBean!!.type = if (newStr == "我送Ta") "1" else "2"
                    refreshStatusViews()
                }).show()
        }

        // 设置日期选择
        binding.timeTag.setClickListener {
            if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(binding.nameEt)
            XPopup.Builder(context1).dismissOnTouchOutside(false).asCustom(
                DeadlineTimePickerPopup(context1)
                    .setMode(DeadlineTimePickerPopup.Mode.YMD)
                    .setYearRange(1960, 2060)
                    .setLunar(false)
                    .setDefaultDate(Calendar.getInstance().apply {
                        // The picker opens on the bean's current giftDate, parsed with the same
                        // yyyy-MM-dd pattern used to store it.
                        time = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).parse(vm.giftBean!!.giftDate)
                    }).setTimePickerListener(object : TimePickerListener {
                        @SuppressLint("SimpleDateFormat")
                        override fun onTimeConfirm(date: Date?, view: View?) {
                            // A null date from the picker leaves the stored date unchanged.
                            if (date != null) {
                                vm.giftBean!!.giftDate =
                                    SimpleDateFormat("yyyy-MM-dd").format(date)
                                binding.timeTv.text = formatDateWithWeekday(vm.giftBean!!.giftDate)
                            }
                        }

                        override fun onTimeChanged(date: Date?) {}
                    })
            ).show()
        }
        // 设置 名称
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each change writes the full text into the bean, so onBackPressed sees the latest
                // value without reading the view.
                if (s != null) vm.giftBean!!.name = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 设置 备注
        binding.remarkEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) vm.giftBean!!.remark = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 设置 价格
        binding.priceEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The price is kept as free text in priceRange without any numeric parsing.
                if (s != null) vm.giftBean!!.priceRange = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 设置 图片选择 列表
        binding.mediaRv.layoutManager = GridLayoutManager(context1, 3)
        // Three columns match the three-image limit, so the images and the add tile fit on one
        // row.
        binding.mediaRv.adapter = adapter.apply {
            setOnItemChildClickListener { _, view, position ->
                if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(binding.nameEt)
                when (view.id) {
                    R.id.delete -> {
                        TransitionManager.beginDelayedTransition(binding.contentLayout)
                        // Removes from vm.imgSelectList directly, since the adapter shares that
                        // list.
                        removeAt(position)
                        // 如果已经含有新建图标，不需要添加
                        if (vm.imgSelectList.any { it.fileName == "§" }) {
                        } else vm.imgSelectList.add(vm.addNewLocalMediaBean)
                        // After a delete the add tile is appended if absent, so three images minus
                        // one leaves two images plus the tile. The images field then gets the
                        // list's string form, tile included, which the back check compares against
                        // the snapshot.
                        vm.giftBean!!.images = vm.imgSelectList.toString()
                    }


                    R.id.mediaImage -> {
                        // The preview list leaves out the add tile; the tile is always appended
                        // after the images, so the tapped position still indexes the same image in
                        // imgShowList.
                        vm.imgShowList.clear()
                        vm.imgSelectList.forEach {
                            if (it.fileName != "§") {
                                vm.imgShowList.add(it)
                            }
                        }
                        (context1 as AppCompatActivity).requestStoragePermission {
                            PictureSelector.create(context1)
                                .openPreview()
                                .isHidePreviewDownload(true)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(position, false, vm.imgShowList)
                        }
                    }

                    // The add tile is removed first so only real images go to setSelectedData;
                    // onCancel appends it again.
                    com.lxj.xpopupext.R.id.add -> {
                        // 如果已经含有新建图标，需要删除
                        if (vm.imgSelectList.any { it.fileName == "§" }) {
                            removeAt(vm.imgSelectList.indexOfFirst { it.fileName == "§" })
                        }
                        // 选择图片
                        (context1 as AppCompatActivity).requestStoragePermission {
                            PictureSelector.create(context1)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(3)
                                .setFilterMaxFileSize(1024 * 1024 * 50L)
                                .setSelectedData(vm.imgSelectList)
                                .setCompressEngine(CompressFileEngine { context, list, listener ->
                                    this@GiftDetailPopupView.compressImages(
                                        context,
                                        list,
                                        listener
                                    )
                                })
                                .isAutomaticTitleRecyclerTop(true)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                                        if (result != null) {
                                            (result as ArrayList<LocalMedia>).let {
                                                // The result is the whole selection, so the list is
                                                // replaced rather than appended to; picking two
                                                // images yields two images plus the add tile.
                                                vm.imgSelectList.clear()
                                                vm.imgSelectList.addAll(it)
                                                if (vm.imgSelectList.size < 3) vm.imgSelectList.add(vm.addNewLocalMediaBean)
                                                vm.giftBean!!.images = vm.imgSelectList.toString()
                                                // Paths not yet in imgMap are mapped to the
                                                // compressed file when one exists, else to the
                                                // original path; entries already present keep their
                                                // earlier value.
                                                vm.imgSelectList.forEach { local ->
                                                    if (local.fileName != "§" && !vm.imgMap.containsKey(
                                                            local.path
                                                        )
                                                    ) vm.imgMap[local.path] =
                                                        if (local.isCompressed) local.compressPath else local.path
                                                }
                                                adapter.notifyDataSetChanged()
                                                // Starts an upload for every entry with a non-null
                                                // path, passing its index in the list.
                                                vm.imgSelectList.forEachIndexed { index, local -> if (local.path != null) vm.uploadImg(local, index) }
                                            }
                                        }
                                    }

                                    override fun onCancel() {
                                        // On cancel the add tile removed before the gallery opened
                                        // is appended again, so the grid keeps a way to add
                                        // images.
                                        addData(vm.addNewLocalMediaBean)
                                    }
                                })
                        }
                    }
                }
            }
            // Child clicks fire only for these view ids, which must match the when branches above.
            addChildClickViewIds(R.id.delete, R.id.mediaImage, com.lxj.xpopupext.R.id.add)
        }
        // 设置 删除
        binding.topRemove.setClickListener {
            if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(binding.nameEt)
            XPopup.Builder(context1).asConfirm("确定删除此礼物记录吗？","删除后，该礼物将从互动记录中一并删除", "取消", "删除", {
                // deleteGift runs before dismiss, from the dialog's confirm button.
                vm.deleteGift();dismiss()
            }, null, false, R.layout.dialog_layout_custom2).show()
        }
    }

    /** 刷新状态相关视图 */
    @SuppressLint("SetTextI18n")
    private fun refreshStatusViews() {
        // Type "2" (Ta送我) hides the whole status row.
        if (vm.giftBean!!.type == "2") {
            binding.statusTag.visibility = View.GONE
            binding.statusTv.visibility = View.GONE
            binding.statusArrow.visibility = View.GONE
        } else {
            binding.statusTag.visibility = View.VISIBLE
            binding.statusTv.visibility = View.VISIBLE
            binding.statusArrow.visibility = View.VISIBLE
        }
        // The label is 发生时间 when the type or the state is "2", else 计划时间; type "1" with state "1"
        // gives 计划时间, and type "1" with state "2" gives 发生时间.
        binding.timeTag.text = "${if (vm.giftBean!!.type == "2") "发生" else if (vm.giftBean!!.state == "2") "发生" else "计划"}时间"
    }

    /** 滚动到底部 */
    private fun scrollToBottom() {
        // Scrolls down by a distance equal to the scroll view's bottom coordinate; the scroll
        // stops at the end of the content.
        binding.scrollView?.smoothScrollBy(0, binding.scrollView.bottom)
    }

    /**
     * Renders vm.imgSelectList: an item whose fileName is "§" is drawn as the add tile, and every
     * other item as an image with a delete button.
     */
    inner class GiftMediaAdapter(@LayoutRes layoutResId: Int = R.layout.item_add_media_layout, data: MutableList<LocalMedia>) :
        BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            holder.setGone(com.lxj.xpopupext.R.id.add, item.fileName != "§")
                .setGone(R.id.mediaImage, item.fileName == "§")
                .setGone(R.id.delete, item.fileName == "§")
                .setGone(R.id.vPlayPath, item.fileName == "§")
                .setGone(R.id.progressBar, item.fileName == "§")
            if (item.path != null) {
                // Shows the compressed file when the item has one, else its original path, with a
                // placeholder drawable while loading.
                holder.getView<ImageView>(R.id.ivMedia).loadImage(
                    context1,
                    if (item.isCompressed) item.compressPath else item.path,
                    R.drawable.shape_image_replace
                )
                // Items whose path is not yet a key in imgMap show a progress bar stored in
                // vm.progressArray under the holder's adapter position; a bar already at 100 is
                // hidden again.
                if (!vm.imgMap.containsKey(item.path)) {
                    holder.setGone(R.id.progressBar, false)
                    vm.progressArray.put(holder.absoluteAdapterPosition, holder.getView(R.id.progressBar))
                    (vm.progressArray[holder.absoluteAdapterPosition] as ProgressBar?)?.apply {
                        if (this.progress == 100) {
                            holder.setGone(R.id.progressBar, true)
                        }
                    }
                } else {
                    holder.setGone(R.id.progressBar, true)
                }
            }
        }
    }

    /**
     * Luban leaves files under 400 KB uncompressed. Each success reports the source and the
     * compressed file's absolute path, and each error reports the source with null, so the picker
     * falls back to the original.
     */
    private fun compressImages(context: Context, list: ArrayList<Uri>, listener: OnKeyValueResultCallbackListener?) {
        Luban.with(context).load(list).ignoreBy(400)
            .setCompressListener(object: OnNewCompressListener {
                override fun onStart() {}
                override fun onSuccess(source: String?, compressFile: File) {
                    listener?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    listener?.onCallback(source, null)
                }

            }).launch()
    }
}
