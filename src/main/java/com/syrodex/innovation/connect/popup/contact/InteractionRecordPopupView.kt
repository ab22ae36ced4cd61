/*
 * Runs a bottom popup for creating or editing one interaction record held in the shared
 * AddContactViewModel. onCreate wires the listeners and, for a positive localId, loads the record
 * and seeds the time picker's calendar. doAfterShow then fills the views from
 * vm.interactionRecord, rebuilds the image grid and resolves participant tags on a background
 * task. Each edit is written straight into vm.interactionRecord (content, time, type, images and
 * connection ids). beforeDismiss saves the record unless its content is empty or it was deleted,
 * and doAfterDismiss clears the participant selection kept on the view model.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.formatDateWithWeekday
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.requestStoragePermission
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.databinding.DialogInteractionRecordBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.view.connections.AddContactViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * A localId above zero opens a stored record with a delete action, and exactly 0 starts a blank
 * record in doAfterShow; the two branches test different conditions, so a negative id gets
 * neither.
 */
class InteractionRecordPopupView(
    var context1: Context,
    val vm: AddContactViewModel,
    val localId: Long
) : BaseBottomPopupView(context1) {
    private lateinit var binding: DialogInteractionRecordBinding
    /**
     * contactType and timeText are snapshots of the type label and time text taken at the end of
     * doAfterShow; the titleText click compares the current views against them to see whether
     * anything changed.
     */
    private var contactType = ""
    private var timeText = ""
    /**
     * The picker is built on first access, which in onCreate is the listener setup after
     * interactionCal has been set from a loaded record, so it opens at the record's time with
     * minute precision and years 1970–2099.
     */
    private val interactionCal: Calendar by lazy { Calendar.getInstance() }
    private val timePopup: BasePopupView by lazy {
        XPopup.Builder(context1).asCustom(
            DeadlineTimePickerPopup(context1, "请选择时间").setMode(
                DeadlineTimePickerPopup.Mode.YMDHM
            ).setYearRange(1970, 2099).setDefaultDate(interactionCal).setLunar(false)
        )
    }
    /**
     * Set only by the delete confirmation, so that beforeDismiss skips saving a record that has
     * just been deleted.
     */
    private var deleted = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_interaction_record
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    @SuppressLint("SimpleDateFormat", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        binding = DialogInteractionRecordBinding.bind(popupImplView)
        // Initialises the view model's interaction state before any stored record is loaded over
        // it.
        vm.initInteraction()
        if (localId > 0) {
            vm.loadInteractionRecord(localId)
            // An empty stored time leaves the calendar at the current moment; otherwise the
            // "yyyy-MM-dd HH:mm:ss" string is parsed into it so the picker opens on the record's
            // time.
            if (vm.interactionRecord.getInteractionTime().isNotEmpty()) {
                val record = vm.interactionRecord
                interactionCal.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(record.getInteractionTime()) as Date
            }
        }

        // Buffers reused by every keyboard callback rather than allocated on each height change.
        val size = IntArray(2)
        val rect = Rect()
        // Height 0 means the keyboard closed. The bottom divider works as a spacer: 40dp while
        // hidden and the full keyboard height while shown, so the scroll container has room to
        // lift the field above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { height ->
            vm.keyboardHeight = height
            binding.bottomDivider.layoutParams.height = if (height == 0) dpToPx(40) else height
            binding.bottomDivider.requestLayout() // 通知布局更新
            if (height == 0) {
                binding.inputField.clearFocus()
            } else {
                binding.inputField.getLocationOnScreen(size)
                binding.inputField.getFocusedRect(rect)
                // Screen top of the field plus the bottom of its focused rect gives the lowest
                // visible point of the edited area. With a 2400px screen and a 900px keyboard, a y
                // of 1700 is past 1500, so the content scrolls by 900.
                val y = size[1] + rect.bottom
                val sHeight = ScreenUtils.getRealScreenHeight()
                if (y > sHeight - vm.keyboardHeight) {
                    // 任务执行延时
                    binding.bottomDivider.post {
                        binding.scrollContainer.scrollBy(0, height)
                    }
                }
            }
        }
        // Touching the field while the keyboard is up hides it; returning false still lets the
        // EditText handle the touch for focus and cursor placement.
        binding.inputField.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            if (vm.keyboardHeight > 0) {
                KeyboardUtils.hideSoftInput(binding.inputField)
            }
            false
        }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(edit: Editable?) {
                edit?.let {
                    // The counter counts untrimmed characters against 800, but the stored content
                    // is trimmed, so whitespace-only input stores empty content and is not saved
                    // on dismiss.
                    binding.descriptionText.text = "${edit.length}/800"
                    vm.interactionRecord.setContent(edit.toString().trim())
                }
            }
        })
        // Acts as the close button. It blocks only when the content is empty and the time or type
        // differs from the snapshot; otherwise it dismisses, and saving happens in beforeDismiss.
        binding.titleText.setClickListener {
            if (binding.inputField.text.isNullOrEmpty() && (timeText != binding.timeText.text.toString()
                    .trim() || contactType != binding.countText.text.toString().trim())
            ) {
                showToast("请输入互动内容")
            } else {
                dismiss()
            }
        }
        binding.statusText.setClickListener {
            XPopup.Builder(context1)
                .asConfirm(
                    "确定删除此互动记录吗？",
                    "",
                    "取消",
                    "删除",
                    {
                        // deleted must be set before dismiss(), because dismiss runs
                        // beforeDismiss, which reads the flag to skip the save.
                        vm.deleteInteractionRecord()
                        deleted = true
                        dismiss()
                    },
                    {},
                    false,
                    R.layout.popup_confirm
                ).show()
        }
        (timePopup as DeadlineTimePickerPopup).setTimePickerListener(object : TimePickerListener {
            override fun onTimeChanged(date: Date?) {}

            @SuppressLint("SimpleDateFormat", "SetTextI18n")
            override fun onTimeConfirm(date: Date?, view: View?) {
                date?.let {
                    // A time later than now needs a second confirmation. Cancelling it leaves the
                    // picker open and the record unchanged, while confirming applies the same
                    // update as the past-time branch.
                    if (date.time > System.currentTimeMillis()) {
                        XPopup.Builder(context1)
                            .asConfirm(
                                "您设置的互动时间晚于当前时间，请确认是否要使用该时间",
                                "",
                                "取消",
                                "确认使用",
                                {
                                    // The view shows minute precision through
                                    // formatDateWithWeekday, while the model stores the full
                                    // DateUtils.date2String form.
                                    binding.timeText.text = formatDateWithWeekday(SimpleDateFormat("yyyy-MM-dd HH:mm").format(it))
                                    vm.interactionRecord.setInteractionTime(
                                        DateUtils.date2String(date)
                                    )
                                    timePopup.dismiss()
                                },
                                {},
                                false,
                                R.layout.popup_confirm
                            ).show()
                    } else {
                        binding.timeText.text = formatDateWithWeekday(SimpleDateFormat("yyyy-MM-dd HH:mm").format(it))
                        vm.interactionRecord.setInteractionTime(
                            DateUtils.date2String(date)
                        )
                        timePopup.dismiss()
                    }
                }
            }
        })
        binding.timeText.setClickListener { timePopup.show() }

        // Three columns, matching the limit of three selectable images, so the grid holds one row.
        binding.recordList.layoutManager = GridLayoutManager(context1, 3)
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(quickAdapter, view, position)
        }
        binding.recordList.adapter = adapter
        // Child click ids reach onItemChildClick; the add tile's id comes from the xpopupext
        // resources.
        adapter.addChildClickViewIds(R.id.item_media_img, R.id.item_media_delete, com.lxj.xpopupext.R.id.add)

        // Each label in the chooser maps to a type code from "1" to "6", and anything else gives
        // "0". doAfterShow holds the reverse mapping, so the two when blocks must change together.
        binding.dateText.setClickListener {
            XPopup.Builder(context1)
                .asCustom(
                    SelectTypePopupView(
                        context1,
                        "请选择联系方式",
                        arrayListOf("电话", "微信", "邮件", "短信", "当面", "其他")
                    ) { type ->
                        binding.countText.text = type
                        vm.interactionRecord.setType(
                            when (type) {
                                "其他" -> "6"
                                "微信" -> "2"
                                "当面" -> "5"
                                "电话" -> "1"
                                "短信" -> "4"
                                "邮件" -> "3"
                                else -> "0"
                            }
                        )
                    }
                ).show()
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Saves only non-empty, undeleted content, so a new record closed without text is
        // discarded.
        if (vm.interactionRecord.getContent().isNotEmpty() && !deleted) {
            vm.saveInteractionRecord()
        }
        // Restores the selector title that the participant overlay changes to its own title.
        vm.selectTitle = "选择人脉"
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Clearing isSelect runs on the async helper, while the selected list and currentLocalId
        // are reset immediately on the calling thread.
        runAsync(vm) {
            vm.participantList.forEach { person ->
                person.isSelect = false
            }
        }
        vm.participantSelectList.clear()
        vm.currentLocalId = 0L
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Pulls focus onto the header so the input field does not start focused when the popup
        // appears.
        binding.headerTitleText.isFocusable = true
        binding.headerTitleText.isFocusableInTouchMode = true
        binding.headerTitleText.requestFocus()
        // The image list is rebuilt from the record on every show, so it is emptied first.
        vm.imgSelectList.clear()
        // New record: a fresh bean, a calendar reset to now, and an interaction time read from the
        // picker's current date.
        if (localId == 0L) {
            vm.interactionRecord = InteractionRecordBean()
            interactionCal.timeInMillis = System.currentTimeMillis()
            vm.interactionRecord.setInteractionTime(
                DateUtils.date2String((timePopup as DeadlineTimePickerPopup).date.time)
            )
        }
        // The update time comes from vm.eventTime rather than the current clock.
        vm.interactionRecord.setLocalUpdateTime(DateUtils.millis2String(vm.eventTime))
        vm.currentLocalId = vm.interactionRecord.getConnectionLocalId()
        binding.headerTitleText.text = if (localId > 0) "互动记录详情" else "添加互动记录"
        // substring(0, 16) keeps the "yyyy-MM-dd HH:mm" part of the stored time, so the stored
        // value must have at least 16 characters.
        binding.timeText.text = formatDateWithWeekday(vm.interactionRecord.getInteractionTime().substring(0, 16))
        binding.statusText.visibility = if (localId > 0) View.VISIBLE else View.GONE
        binding.countText.text = when (vm.interactionRecord.getType()) {
            "1" -> "电话"
            "2" -> "微信"
            "3" -> "邮件"
            "4" -> "短信"
            "5" -> "当面"
            "6" -> "其他"
            else -> ""
        }
        binding.inputField.setText(vm.interactionRecord.getContent())
        binding.nameText.text =
            if (localId > 0) formatDateWithWeekday(
                vm.interactionRecord.getLocalCreateTime().substring(0, 16)
            ) + "创建" else ""
        // Snapshots taken after the views are filled, giving the titleText check its baseline.
        contactType = binding.countText.text.toString().trim()
        timeText = binding.timeText.text.toString().trim()
        // Image JSON of 5 characters or fewer, such as "[]", is skipped. Each stored string
        // becomes both fileName and path and maps to itself in imgMap, so convert hides its
        // progress bar.
        if (!vm.interactionRecord.getImages().isNullOrEmpty() && vm.interactionRecord
                .getImages()!!.length > 5
        ) {
            toJsonArray(JsonParser.parseString(vm.interactionRecord.getImages())).forEach {
                vm.imgSelectList.add(LocalMedia().apply {
                    fileName = it.asString
                    path = it.asString
                })
                vm.imgMap[it.asString] = it.asString
            }
        }
        // The add tile is appended after the images while there are fewer than three; two stored
        // images give three grid items.
        if (vm.imgSelectList.size < 3) {
            vm.imgSelectList.add(vm.addNewLocalMediaBean)
        }
        adapter.notifyDataSetChanged()
        // Opens the participant selector, whose callback runs refreshTags to redraw the tags and
        // rewrite the stored connection ids.
        binding.overlayView.setClickListener {
            vm.selectTitle = "选择参与者"
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(
                    SelectContactPopupView(context1, vm, null) {
                        refreshTags()
                    }
                ).show()
        }
        // 加载联系人信息
        runAsyncThenMain(vm, {
            // Connection ids shorter than 5 characters are replaced by a one-element array holding
            // the record's own connection id, written as a string value.
            if (vm.interactionRecord.getConnectionLocalIds().isNullOrEmpty() || vm.interactionRecord
                    .getConnectionLocalIds()!!.length < 5
            ) {
                vm.interactionRecord.setConnectionLocalIds(
                    "[{\"localId\": \"${vm.interactionRecord.getConnectionLocalId()}\"}]"
                )
            }
            // If the record's own connection id is missing from the array, it is appended, so the
            // owning contact always becomes a participant.
            toJsonArray(JsonParser.parseString(vm.interactionRecord.getConnectionLocalIds())).let { array ->
                if (array.none { getNonEmptyLong(it as JsonObject, "localId") == vm.interactionRecord.getConnectionLocalId() }
                ) {
                    array.add(
                        JsonObject().apply {
                            addProperty("localId", vm.interactionRecord.getConnectionLocalId())
                        }
                    )
                }
                // Each positive id is marked selected, taken from participantList when present or
                // else loaded from personBox. Ids found in neither are skipped, and duplicate ids
                // add the person twice.
                array.forEach {
                    getNonEmptyLong(it as JsonObject, "localId").let { localId ->
                        if (localId > 0) {
                            val index = vm.participantList.indexOfFirst { person -> person.getLocalId() == localId }
                            if (index > -1) {
                                vm.participantList[index].isSelect = true
                                vm.participantSelectList.add(vm.participantList[index])
                            } else {
                                vm.personBox.get(localId).let { person ->
                                    person?.let {
                                        person.isSelect = true
                                        vm.participantSelectList.add(person)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, {
            // Runs on the main thread once the selection has been built, since it touches views.
            refreshTags()
        })
    }

    /**
     * Rebuilds the tag adapter from participantSelectList and writes connectionLocalIds back from
     * the same list, so the model always matches the tags shown.
     */
    fun refreshTags() {
        binding.tagLayout.adapter = object : TagAdapter<PersonBean>(vm.participantSelectList) {
            override fun getView(parent: FlowLayout?, position: Int, bean: PersonBean?): View {
                val tv = TextView(context1)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tv.setTextColor(0xFF333333.toInt())
                tv.text = bean?.getName()
                tv.setBackgroundResource(R.drawable.p_shape_f3f4f5_100)
                tv.gravity = Gravity.CENTER
                tv.setPadding(
                    vm.glPaddingSE,
                    vm.glPaddingTB,
                    vm.glPaddingSE,
                    vm.glPaddingTB
                )
                tv.isFocusable = true
                tv.isFocusableInTouchMode = true
                return tv
            }
        }
        // The ids are written as JSON numbers: selecting persons 7 and 9 yields
        // [{"localId":7},{"localId":9}].
        vm.interactionRecord.setConnectionLocalIds(
            JsonArray().apply {
                vm.participantSelectList.forEach {
                    add(JsonObject().apply {
                        addProperty("localId", it.getLocalId())
                    })
                }
            }.toString()
        )
    }

    /**
     * 媒体文件列表适配器
     */
    private val adapter: MediaAdapter by lazy {
        // Backed by vm.imgSelectList itself, so every change to that list in this class is
        // followed by a notify call.
        MediaAdapter(data = vm.imgSelectList)
    }

    inner class MediaAdapter(
        layoutId: Int = R.layout.item_media,
        data: MutableList<LocalMedia>,
    ) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(
        layoutId,
        data,
    ) {
        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            // The item whose fileName is "§" is the add tile; it shows only the add view, and real
            // images hide it.
            val isAdd = item.fileName == "§"
            holder.setGone(com.lxj.xpopupext.R.id.add, !isAdd)
                .setGone(R.id.item_media_img, isAdd)
                .setGone(R.id.item_media_delete, isAdd)
                .setGone(R.id.mask, isAdd)
                .setGone(R.id.progress, isAdd)
            // The compressed file is displayed when one exists, and otherwise the original path is
            // used.
            if (item.path != null) {
                loadImage(
                    holder.getView<ImageView>(R.id.image),
                    context1,
                    if (item.isCompressed) item.compressPath else item.path,
                    R.drawable.bg_default,
                )
                // Paths missing from imgMap show a progress bar, which is registered in
                // vm.progressArray under the adapter position and hidden again if it already reads
                // 100.
                if (!vm.imgMap.containsKey(item.path)) {
                    holder.setGone(R.id.progress, false)
                    vm.progressArray.put(
                        holder.absoluteAdapterPosition,
                        holder.getView<ProgressBar>(R.id.progress)
                    )
                    val p = vm.progressArray[holder.absoluteAdapterPosition] as ProgressBar?
                    if (p?.progress == 100) {
                        holder.setGone(R.id.progress, true)
                    }
                } else {
                    holder.setGone(R.id.progress, true)
                }
            }
        }
    }

    /**
     * 媒体列表项的子控件点击事件
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.item_media_img -> {
                // The preview list leaves out the add tile. The add tile is only ever appended
                // after the images, so the grid position still indexes the right image.
                vm.imgShowList.clear()
                vm.imgSelectList.forEach {
                    if (it.fileName != "§") vm.imgShowList.add(it)
                }
                requestStoragePermission(context1 as AppCompatActivity) {
                    PictureSelector.create(context1)
                        .openPreview()
                        .isHidePreviewDownload(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(position, false, vm.imgShowList)
                }
            }

            com.lxj.xpopupext.R.id.add -> {
                requestStoragePermission(context1 as AppCompatActivity) {
                    // The add tile is removed before the list is passed as preselected data, so
                    // the selector sees only real images.
                    val isNew = vm.imgSelectList.any { it.fileName == "§" }
                    if (isNew) {
                        vm.imgSelectList.removeAt(
                            vm.imgSelectList.indexOfFirst { it.fileName == "§" }
                        )
                    }
                    PictureSelector.create(context1)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(3) // 最多选择
                        .setFilterMaxFileSize((50 * 1024 * 1024).toLong()) // 过滤超过多大的资源
                        .setSelectedData(vm.imgSelectList)
                        .setSelectorUIStyle(PictureSelectorStyle().apply {
                            selectMainStyle = SelectMainStyle()
                        })
                        .setCompressEngine(
                            // 压缩引擎
                            CompressFileEngine { context, source, call ->
                                Luban
                                    .with(context)
                                    .load(source)
                                    .ignoreBy(400)
                                    .setCompressListener(object : OnNewCompressListener {
                                        override fun onStart() {
                                        }

                                        override fun onError(source: String, e: Throwable) {
                                            call?.onCallback(source, null)
                                        }

                                        override fun onSuccess(source: String?, compressFile: File) {
                                            call?.onCallback(source, compressFile.absolutePath)
                                        }
                                    })
                                    .launch()
                            }
                        )
                        .isAutomaticTitleRecyclerTop(true) // 开启自动上滚
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            @SuppressLint("NotifyDataSetChanged")
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                result?.let {
                                    // The result replaces the whole selection. The add tile
                                    // returns when fewer than three images are chosen, and the
                                    // images JSON is rewritten from the new list.
                                    vm.imgSelectList.clear()
                                    vm.imgSelectList.addAll(result)
                                    if (vm.imgSelectList.size < 3) {
                                        vm.imgSelectList.add(vm.addNewLocalMediaBean)
                                    }
                                    vm.interactionRecord
                                        .setImages(imagesJson())
                                    // Paths not yet in imgMap are mapped to the compressed path
                                    // when present, otherwise to the original path.
                                    vm.imgSelectList.forEach {
                                        if (it.fileName != "§" && !vm.imgMap
                                                .containsKey(it.path)
                                        ) {
                                            vm.imgMap[it.path] =
                                                if (it.isCompressed) it.compressPath else it.path
                                        }
                                    }
                                    adapter.notifyDataSetChanged()
                                    // 上传图片
                                    vm.imgSelectList.forEachIndexed { index, media ->
                                        if (media.path != null) vm.uploadInteractionImg(
                                            media,
                                            index
                                        )
                                    }
                                }
                            }

                            @SuppressLint("NotifyDataSetChanged")
                            override fun onCancel() {
                                // The add tile was removed before the gallery opened, so
                                // cancelling puts it back unless three images already fill the
                                // grid.
                                if (vm.imgSelectList.size < 3 && vm.imgSelectList.none { it.fileName == "§" }) {
                                    vm.imgSelectList.add(vm.addNewLocalMediaBean)
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                        )
                }
            }

            R.id.item_media_delete -> {
                // adapter.removeAt edits vm.imgSelectList directly. Deleting one of three images
                // leaves two, and the add tile is appended as the third item.
                TransitionManager.beginDelayedTransition(binding.clMain) // 隐藏或展示动画
                adapter.removeAt(position)
                if (!vm.imgSelectList.any { it.fileName == "§" }) {
                    vm.imgSelectList.add(vm.addNewLocalMediaBean)
                    adapter.notifyItemInserted(vm.imgSelectList.size - 1)
                }
                vm.interactionRecord.setImages(imagesJson())
            }
        }
    }

    /**
     * Serialises the original paths of the real images, excluding the add tile, as a JSON string
     * array; compressed paths are never stored here.
     */
    private fun imagesJson(): String = JsonArray().apply {
        vm.imgSelectList.forEach { if (it.fileName != "§") add(it.path) }
    }.toString()
}
