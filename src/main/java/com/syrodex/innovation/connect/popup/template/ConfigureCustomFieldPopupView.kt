/*
 * Shows a full-screen bottom popup where the user arranges the fields of a contact template,
 * backed by the TemplateViewModel of the hosting TemplateActivity. The lazy adapter loads the
 * cached template from MMKV and splits it into visible rows and a table of system fields. From
 * then on, every add, remove or drag has to change the view model's fieldArray and adapter.data
 * together at the same index, since later lookups index one list with positions taken from the
 * other. Two fixed header rows sit at adapter position 0, so data index i is adapter position i +
 * 1. If the popup closes while the save state is false, the template is saved and the activity is
 * finished.
 */
package com.syrodex.innovation.connect.popup.template

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getIntValue
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.hasStringValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showTip
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.throttleActivityClick
import com.syrodex.innovation.connect.base.throttlePopupClick
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.customize.SwitchButton
import com.syrodex.innovation.connect.databinding.DialogConfigureCustomFieldBinding
import com.syrodex.innovation.connect.popup.account.MemberGuidePopupView
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.guide.GuideContactPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.TemplateActivity
import com.syrodex.innovation.connect.view.connections.TemplateViewModel
import java.util.Collections
import com.billy.android.swipe.consumer.SlidingConsumer

/**
 * Bottom popup for editing the template's field list; it needs a TemplateActivity as its context,
 * because several members cast context1 to that type.
 */
class ConfigureCustomFieldPopupView : BaseBottomPopupView {

    /**
     * Kept as its own field because the activity casts and XPopup builders below all read it.
     */
    val context1: Context

    lateinit var binding: DialogConfigureCustomFieldBinding
    /**
     * Updated from vm.saveState; doAfterDismiss reads it to decide whether to save and close the
     * activity.
     */
    var isSaved: Boolean = false
    /**
     * Created in onCreate; until then the drag handle's touch listener does nothing, because of
     * the safe call.
     */
    var itemTouchHelper:ItemTouchHelper ?= null

    constructor(context1: Context):super(context1){
        this.context1 = context1
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_configure_custom_field
    }

    override fun doAfterShow() {
        super.doAfterShow()

    }

    private val vm by lazy {
        // Scoped to the activity, so this popup and the popups it opens with vm share one view
        // model instance.
        ViewModelProviders.of(context1 as TemplateActivity).get(TemplateViewModel::class.java)
    }

    /**
     * Observer of vm.fieldChange: if fieldArray has grown past the adapter, the element at the
     * given index is appended; otherwise the row at that index is replaced with the current
     * fieldArray element.
     */
    private fun onFieldListChanged(integer: Int) {
        if (vm.fieldArray.size() > adapter.data.size) {
            adapter.data.add(vm.fieldArray.get(integer).asJsonObject)
            // Row index n is adapter position n + 1 because of the header layout, so scrolling to
            // data.size lands on the row that was just appended.
            binding.recycleView.scrollToPosition(adapter.data.size)
        } else {
            adapter.data[integer] = vm.fieldArray.get(integer).asJsonObject
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The first access loads state into the view model as a side effect: templateData, fieldArray,
     * sysFieldMap and sysFieldList are all set here, so this must run before anything else reads
     * those fields.
     */
    private val adapter by lazy {
        val mmkv = MMKV.mmkvWithID("cache")
        val ea = JsonArray()
        // A missing cache entry parses as an empty array, leaving only the two header rows.
        val tmpStr = mmkv.decodeString("default_template_data", "[]")
        vm.templateData = tmpStr
        vm.fieldArray = vm.templateData.parseJsonArray()
        val array = ArrayList<JsonObject>()
        vm.sysFieldList.clear()

        for (jItem: JsonElement in (vm.fieldArray)){
            // Elements stored as strings are reparsed as JSON objects; a string that isn't an
            // object makes asJsonObject throw.
            val temp = if (jItem.isJsonObject) {
                jItem.asJsonObject
            } else {
                JsonParser.parseString(jItem.jsonElementToString()).asJsonObject
            }
            if (temp.hasKnownKeywordField()){
                //系统字段只显示已启用的，但都记录到系统字段表中
                if (temp.hasStringValue("isEnable", "T")) {
                    array.add(temp)
                    ea.add(temp)
                }
                // Keyed by keyword, so a later element with the same keyword replaces the earlier
                // one.
                vm.sysFieldMap.put(temp.getJsonStringOrEmpty("keyword"), temp)
            }else{
                //如果是用户自定义选项，也需要添加到列表里显示
                array.add(temp)
                ea.add(temp)
            }
        }
        //按固定顺序把已记录的系统字段放入系统字段列表
        addFieldIfPresent("companyPosition")
        addFieldIfPresent("city")
        addFieldIfPresent("connectionLabel")
        addFieldIfPresent("connectionGroup")
        addFieldIfPresent("relationship")
        addFieldIfPresent("birth")
        addFieldIfPresent("linkEvent")
        addFieldIfPresent("referrer")
        // array and ea hold the same JsonObject instances in the same order, so fieldArray and
        // adapter.data start aligned index for index.
        vm.fieldArray = ea
        ConfigureAdapter(data=array)
    }

    /**
     * Appends the recorded system field for this keyword, if there is one; calling order sets the
     * order of sysFieldList.
     */
    fun addFieldIfPresent(fieldName: String) {
        if (fieldName in vm.sysFieldMap) {
            vm.sysFieldList.add(vm.sysFieldMap[fieldName]!!)
        }
    }

    /**
     * Rows of the field list; each JsonObject item is one field, and system fields are told apart
     * by their "keyword" value.
     */
    inner class ConfigureAdapter(layoutResId: Int =R.layout.activity_template_item, data: MutableList<JsonObject>) : BaseQuickAdapter<JsonObject, BaseViewHolder>(layoutResId, data) {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_field_delete, null)
            // Each row is wrapped in a SmartSwipe sliding container whose right drawer is the
            // delete layout, and the wrapper joins exclusiveGroup, which the remove click handler
            // later tells to markNoCurrent.
            val consumer = SmartSwipe.wrap(parent.getItemView(R.layout.activity_template_item))
                .addConsumer(SlidingConsumer())
                .setRightDrawerView(view)
                .addToExclusiveGroup(exclusiveGroup)

            consumer.getWrapper().setBackgroundResource(R.drawable.bg_round_11_ffffff)
            // The wrapper, not the inflated row, becomes the holder's itemView, so it carries the
            // rounded background.
            return createBaseViewHolder(consumer.getWrapper())

        }
        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: JsonObject) {
            holder.setText(R.id.infoCustomName, item.get("name").jsonElementToString())

            // Any touch on the drag handle starts a drag at once; returning false lets the event
            // carry on to other handlers.
            holder.getView<View>(R.id.dragger).setOnTouchListener { v, event ->
                itemTouchHelper?.startDrag(holder)
                return@setOnTouchListener false
            }

            if(item.getJsonStringOrEmpty("keyword").isNotEmpty()){
                // This is a substring test on one §-joined string, so any keyword found inside it,
                // such as "hobby", gets the indented, visible description layout.
                if("birth§linkEvent§§referrer§firstContactDate§coreRequirement§cooperationWay§importantEvent§helpRecord§giftPreference§hobby§longGoal§"
                        .contains(item.getJsonStringOrDefault("keyword","123"))){
                    holder.setVisible(R.id.custom_text_layout,true).setText(R.id.infoCustomOptionText,"      " + item.get("attribute1").jsonElementToString())
                }else{
                    holder.setVisible(R.id.custom_text_layout,false).setText(R.id.infoCustomOptionText,item.get("attribute1").jsonElementToString())
                }
            }else{
                // Custom fields show a label for their numeric type: 0 single choice, 1 multiple
                // choice, 2 date, 4 multi-line text, 5 stars, 6 switch, 7 number, 8 email, 9 link;
                // any other value, including 3, shows single-line text.
                holder.setVisible(R.id.custom_text_layout,false).setText(R.id.infoCustomOptionText,
                    when (item.getIntValue("type")) {
                        0 -> "单选"
                        1 -> "多选"
                        2 -> "日期"
                        4 -> "多行文本"
                        5 -> "星级"
                        6 -> "开关"
                        7 -> "数字"
                        8 -> "电子邮件"
                        9 -> "链接"
                        else -> "单行文本"
                    }
                )
            }

        }

    }

    override fun onCreate() {
        super.onCreate()
        // Order matters here: the view model's config mode is set before the adapter is first
        // read, and the adapter is first read at the recycler binding below.
        binding = DialogConfigureCustomFieldBinding.bind(popupImplView)
        vm.setConfigMode(true)
        // Every top-level view is pushed down by the status bar height, and the list is pushed
        // 51dp further, below the title bar.
        val realHeight = StatusBarUtils.getStatusBarHeight()

        (binding.topTitle.layoutParams as FrameLayout.LayoutParams).topMargin = realHeight

        (binding.tipIcon.layoutParams as FrameLayout.LayoutParams).topMargin = realHeight

        (binding.arrowIcon.layoutParams as FrameLayout.LayoutParams).topMargin = realHeight

        (binding.top.layoutParams as FrameLayout.LayoutParams).topMargin = realHeight
        (binding.recycleView.layoutParams as FrameLayout.LayoutParams).topMargin = realHeight + dpToPx(51)

        binding.arrowIcon.setOnClickListener {
            dismiss()
        }

        binding.tipIcon.setOnClickListener {
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(GuideContactPopupView(context1))
                .show()
        }

        binding.recycleView.layoutManager = LinearLayoutManager(context1)
        // First access to the lazy adapter, which is where the cached template is loaded.
        binding.recycleView.adapter = adapter

        // Tied to the activity's lifecycle, while the event bus and field-change observers below
        // are tied to this popup.
        vm.saveState.observe(context1 as AppCompatActivity, this::onSavedChanged)

        LiveEventBus.get("configure_custom_field_remove", Boolean::class.java)
            .observe(this, this::onRemoveEvent)

        // 为列表项的删除按钮和内容区域添加点击事件
        adapter.addChildClickViewIds(R.id.infoCustomRemove, R.id.custom_other_layout)
        // The position passed here is used directly as an index into fieldArray and adapter.data,
        // that is, as a data index.
        adapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }

        // All drag rules, including the fixed header and the list-size check, live in
        // touchCallback.
        itemTouchHelper = ItemTouchHelper(touchCallback)

        itemTouchHelper?.attachToRecyclerView(binding.recycleView)

        // Two fixed rows, name (single-line text) and phone (number), go into the header layout;
        // their drag handles are hidden, and the header can't be moved because it sits at adapter
        // position 0.
        var headView = LayoutInflater.from(context1).inflate(R.layout.activity_template_item,null)
        headView.findViewById<TextView>(R.id.infoCustomName).text = "姓名"
        headView.findViewById<TextView>(R.id.infoCustomOptionText).text = "      单行文本"
        headView.findViewById<View>(R.id.custom_text_layout).visibility = View.VISIBLE
        headView.findViewById<View>(R.id.dragger).visibility = View.INVISIBLE
        headView.findViewById<View>(R.id.custom_other_layout).setBackgroundResource(R.drawable.bg_round_11_ffffff)
        adapter.addHeaderView(headView)

        headView = LayoutInflater.from(context1).inflate(R.layout.activity_template_item,null)
        headView.findViewById<TextView>(R.id.infoCustomName).text = "电话"
        headView.findViewById<TextView>(R.id.infoCustomOptionText).text = "      数字"
        headView.findViewById<View>(R.id.custom_text_layout).visibility = View.VISIBLE
        headView.findViewById<View>(R.id.dragger).visibility = View.INVISIBLE
        headView.findViewById<View>(R.id.custom_other_layout).setBackgroundResource(R.drawable.bg_round_11_ffffff)
        // After this call, headerLayout children 0 and 1 are the name and phone rows, and the
        // lines below size both to 65dp and set the side margins.
        adapter.addHeaderView(headView)

        (adapter.headerLayout?.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = dpToPx(18)
        (adapter.headerLayout?.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = dpToPx(18)
        (adapter.headerLayout?.get(1)?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpToPx(10)

        (adapter.headerLayout?.get(1)?.layoutParams as ViewGroup.MarginLayoutParams).height = dpToPx(65)
        (adapter.headerLayout?.get(0)?.layoutParams as ViewGroup.MarginLayoutParams).height = dpToPx(65)

        // Keeps vm.vipInfo current, because the add limit below reads validStatusType.
        LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(this, this::onVipInfoUpdate)

        binding.addText.setClickListener {
            requireLogin(context1 as AppCompatActivity, vm.isLogin) {
                // When validStatusType isn't "3", a list that already holds 18 fields opens the
                // membership guide instead: 17 rows still allow an add, 18 do not.
                if (vm.vipInfo.validStatusType != "3" && adapter.data.size >= 18) {
                    XPopup.Builder(context1)
                        .asCustom(
                            MemberGuidePopupView(context1, 2)
                        )
                        .show()
                }else{
                    // Marks a new field; submitField checks currentFieldType for the choice types
                    // 0 and 1.
                    vm.currentFieldType = 3
                    lateinit var self: AddCustomFieldPopupView
                    // A null item opens the popup in create mode, and its first callback does
                    // nothing.
                    self = AddCustomFieldPopupView(context1, null, {
                    },{ name,interductionClick,isMulti ->
                        //否则就是需要创建
                        submitField(name, interductionClick, isMulti)
                    })
                    XPopup.Builder(context1)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .asCustom(self)
                        .show()
                }
            }
        }

        binding.bottom.setClickListener {
            requireLogin(context1 as AppCompatActivity, vm.isLogin) {
                // Opens the list where system fields are switched on and off; each change is
                // applied to fieldArray and the adapter at once, so both stay aligned.
                XPopup.Builder(context1)
                    .moveUpToKeyboard(false)
                    .setPopupCallback(object :SimpleCallback() {
                        override fun onDismiss(view: BasePopupView?) {
                            super.onDismiss(view)
                            // Once that list closes, the view model refreshes its system field
                            // state.
                            vm.refreshSysFields()
                        }
                    })
                    .asCustom(
                        CustomSysFieldPopupView(context1, { position ->
                            // 启用/禁用的变化(item的位置)
                            // 判断是否启用，以此来决定是添加还是删除
                            val isDisabled = vm.sysFieldList[position].asJsonObject.hasStringValue("isEnable", "F")
                            // A field now marked "F" is removed. The fieldArray element whose
                            // keyword equals it is taken, and the same index is removed from the
                            // adapter to keep both lists aligned.
                            if (isDisabled) {
                                val keyword = vm.sysFieldList[position].asJsonObject.getJsonStringOrEmpty("keyword")
                                // 找到并移除匹配的item
                                val fieldIndex = vm.fieldArray.indexOfFirst { 
                                    it.isJsonObject && it.asJsonObject.getJsonStringOrEmpty("keyword") == keyword
                                }
                                if(fieldIndex>-1){
                                    adapter.removeAt(fieldIndex)
                                    vm.fieldArray.remove(fieldIndex)
                                }
                            } else {
                                // An enabled field is appended to the end of both lists.
                                adapter.addData(vm.sysFieldList[position])
                                vm.fieldArray.add(vm.sysFieldList[position])
                                binding.recycleView.scrollToPosition(adapter.data.size)
                            }
                        }, { sysCheckboxItem ->
                            if(sysCheckboxItem.getJsonStringOrEmpty("isEnable") != "T"){
                                // The second callback gets the item itself; anything whose
                                // isEnable isn't exactly "T" counts as disabled and is removed by
                                // keyword.
                                val keyword = sysCheckboxItem.getJsonStringOrEmpty("keyword")
                                // 找到并移除匹配的item
                                val fieldIndex = vm.fieldArray.indexOfFirst { 
                                    it.isJsonObject && it.asJsonObject.getJsonStringOrEmpty("keyword") == keyword
                                }
                                if(fieldIndex>-1){
                                    adapter.removeAt(fieldIndex)
                                    vm.fieldArray.remove(fieldIndex)
                                }
                            }else{
                                // Adding straight to data bypasses the adapter's insert
                                // notifications, so the whole list is redrawn.
                                adapter.data.add(sysCheckboxItem)
                                vm.fieldArray.add(sysCheckboxItem)
                                adapter.notifyDataSetChanged()
                            }
                        }))
                    .show()
            }

        }

        // Registered last, after the adapter exists, so every change event finds a loaded list.
        vm.fieldChange.observe(this, this::onFieldListChanged)

    }

    /**
     * Only the status type is copied, since that is all the add limit checks.
     */
    private fun onVipInfoUpdate(vipInfo: VipInfoBean) {
        vm.vipInfo.validStatusType = vipInfo.validStatusType
    }

    /**
     * Stores the latest save state for doAfterDismiss.
     */
    private fun onSavedChanged(isSaved: Boolean) {
        this.isSaved = isSaved
    }

    /**
     * Removes the row whose content was opened last (vm.loadedCount, set by onItemChildClick); the
     * event's own value is ignored.
     */
    private fun onRemoveEvent(isRemove: Boolean) {
        removeItem(vm.loadedCount,adapter)
    }

    /**
     * Handles the two child views registered in onCreate: the delete button in the swipe drawer
     * and the content area of a row.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        requireLogin(context1 as AppCompatActivity, vm.isLogin) {
            throttlePopupClick {
                when (view.id) {
                    R.id.infoCustomRemove -> { // 删除字段
                        // Before the confirmation opens, the exclusive swipe group is told it has
                        // no current item.
                        exclusiveGroup.markNoCurrent()
                        XPopup.Builder(context1)
                            .borderRadius(dpToPx(13).toFloat())
                            .asConfirm("确定删除此模块吗？",
                                "删除后，使用该模块的人脉数据不会被清空",
                                "取消",
                                "删除", {
                                    removeItem(position,adapter)
                                }, null, false, R.layout.dialog_common_popup)
                            .show()
                    }

                    else -> { // 点击了展开字段内容
                        // Remembered so that a later remove event or the edit popup's delete
                        // callback targets this row.
                        vm.loadedCount = position
                        // A position that has gone stale after list changes throws
                        // IndexOutOfBoundsException, which is caught below by redrawing the list.
                        try {
                            val keyword: String = vm.fieldArray[position].asJsonObject.getJsonStringOrDefault("keyword","123")
                            // Same substring list as in convert: these fields only show a tip and
                            // can't be edited.
                            if("birth§linkEvent§§referrer§firstContactDate§coreRequirement§cooperationWay§importantEvent§helpRecord§giftPreference§hobby§longGoal§".contains(keyword)){
                                context1.showTip("该模块为高级模块，不可修改")
                            }else{
                                when (vm.fieldArray[position].asJsonObject.getJsonStringOrEmpty("keyword")) {
                                    "companyPosition" -> {
                                        (context1 as TemplateActivity).throttleActivityClick {
                                            XPopup.Builder(context1)
                                                .popupAnimation(PopupAnimation.TranslateFromBottom)
                                                .asCustom(
                                                    ConnectCompanyPopupView(
                                                        context1,
                                                        vm
                                                    )
                                                )
                                                .show()
                                        }

                                    }

                                    "connectionLabel","connectionGroup" -> {
                                        // Tells the shared label popup whether it edits labels or
                                        // groups.
                                        vm.labelTypeKey = vm.fieldArray[position].asJsonObject.getJsonStringOrEmpty("keyword")
                                        (context1 as TemplateActivity).throttleActivityClick {
                                            XPopup.Builder(context1)
                                                .popupAnimation(PopupAnimation.TranslateFromBottom)
                                                .asCustom(
                                                    ConnectLabelPopupView(
                                                        context1,
                                                        vm
                                                    )
                                                )
                                                .show()
                                        }
                                    }

                                    else -> {

                                        lateinit var self: AddCustomFieldPopupView
                                        // The clicked row's own object is passed in, so the edit
                                        // popup works on the item that is shown in the list.
                                        val item = adapter.data[position] as JsonObject
                                        self = AddCustomFieldPopupView(context1, item, {
                                            removeItem(position,adapter)
                                        },{ name,interductionClick,isMulti ->
                                            //否则就是需要修改
                                            submitField(name, interductionClick, isMulti)
                                        })
                                        XPopup.Builder(context1)
                                            .enableDrag(false)
                                            .autoOpenSoftInput(false)
                                            .moveUpToKeyboard(false)
                                            .asCustom(self)
                                            .show()
                                    }
                                }
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            // 下标越界时刷新适配器
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }

    /**
     * Removes the field at a data index from both the adapter and fieldArray; the position must be
     * valid in fieldArray, because nothing here catches an index error.
     */
    private fun removeItem(position: Int, adapter: BaseQuickAdapter<*, *>) {
        val itemToRemove = vm.fieldArray[position].asJsonObject
        // 检查 item 是否为系统字段
        if (itemToRemove.hasKnownKeywordField()) {
            // 在系统字段列表中找到对应的项并设置 isEnable 为 F
            vm.sysFieldList.forEach {
                if (it.asJsonObject.getJsonStringOrEmpty("keyword") == itemToRemove.getJsonStringOrEmpty("keyword")) {
                    // Only the system field table is marked disabled here, so the field stays
                    // available to be switched back on from the system field list.
                    it.asJsonObject.addProperty("isEnable", "F")
                }
            }
        } else {
            // 并非属性，而是用户添加的自定义字段，将其移除
            val keyword = itemToRemove.getJsonStringOrEmpty("keyword")
            // 克隆 itemToRemove
            if (keyword.isNotEmpty()) {
                // A copy is marked disabled and handed to the view model, which leaves the object
                // shown in the list unchanged until it is removed below.
                val clonedItem = itemToRemove.deepCopy()
                clonedItem.addProperty("isEnable", "F")
                vm.removedFieldList.add(clonedItem)
                vm.updateRemovedField(clonedItem)
            }
        }
        // Both removals use the same index, so both lists stay aligned.
        adapter.removeAt(position)
        vm.fieldArray.remove(position)
    }

    /**
     * Lazy, because the adapter's view holders read it as rows are created.
     */
    private val exclusiveGroup by lazy { SwipeConsumerExclusiveGroup2() }
    /**
     * Drag rules for the list: the header can't move, only vertical drags are allowed, and the
     * data lists are swapped in step with the adapter.
     */
    private val touchCallback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

            // Adapter position 0 is the header layout, so it gets no movement flags.
            return if (viewHolder.absoluteAdapterPosition == 0) {
                0
            }else{
                val flag = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                flag
            }

        }

        // Drops the raised elevation from onSelectedChanged with an animated transition once the
        // drag ends.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            TransitionManager.beginDelayedTransition(binding.recycleView)
            viewHolder.itemView.translationZ = 0f
            super.clearView(recyclerView, viewHolder)
        }

        // When a drag starts, the row is raised to 10f elevation and the device vibrates; the
        // activity cast needs a BaseNoModelActivity2 host.
        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, i: Int) {
            if (i != ItemTouchHelper.ACTION_STATE_IDLE) {
                TransitionManager.beginDelayedTransition(binding.recycleView)
                holder?.itemView?.translationZ = 10f

                (context1 as BaseNoModelActivity2<*>).vibrate2()
            }
            super.onSelectedChanged(holder, i)
        }

        override fun interpolateOutOfBoundsScroll(
            recyclerView: RecyclerView,
            viewSize: Int,
            viewSizeOutOfBounds: Int,
            totalSize: Int,
            msSinceStartScroll: Long
        ): Int {
            // Leaves the default auto-scroll speed unchanged.
            return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll)
        }

        // Drops onto the header are refused, and so are moves while fieldArray and adapter.data
        // differ in size, because the swaps below assume they are aligned.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (target.absoluteAdapterPosition < 1) {
                return false
            }
            //列表数据与字段数组数量一致时才允许移动
            if (vm.fieldArray.size() != adapter.data.size) {
                return false
            }
            // Adapter positions count the header layout, so data indices are one lower: moving
            // position 3 onto 2 swaps data items 2 and 1.
            adapter.notifyItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
            Collections.swap(adapter.data, viewHolder.absoluteAdapterPosition - 1, target.absoluteAdapterPosition - 1)
            if (vm.fieldArray.size() > 0) {
                // The inner set writes the dragged element into the target index and returns the
                // old target element, which the outer set puts at the dragged index, so the two
                // elements trade places.
                vm.fieldArray.set(viewHolder.absoluteAdapterPosition - 1, vm.fieldArray
                    .set(
                        target.absoluteAdapterPosition - 1,
                        vm.fieldArray[viewHolder.absoluteAdapterPosition - 1]
                    )
                )
            }
            return true
        }

        // Swipe flags are 0, so this is never reached.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {

        }

    }

    /**
     * Closing this popup while unsaved saves the template and finishes the activity with no exit
     * animation.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        val tag = "ccf" + vm.saveState

        if (!isSaved) {
            vm.saveTemplate()
            (context1 as TemplateActivity).finish()
            (context1 as TemplateActivity).overridePendingTransition(0, 0)
        }
    }

    /**
     * Validates the name and choice options for a field being created or edited, then clears the
     * view model's editing state.
     */
    private fun submitField(
        name: Editable,
        interductionClick: SwitchButton,
        isMulti: SwitchButton
    ) {
        if (name.length != 0) {
            val item = vm.buildField(name, interductionClick, isMulti)
            if (item != null) {
                // Types 0 and 1 are single and multiple choice; a built field with no "options"
                // value, or an empty one, brings up the missing-options toast.
                if (vm.currentFieldType == 0 || vm.currentFieldType == 1){
                    if (item.has("options")) {
                        val optionsStr = item.get("options").jsonElementToString()
                        if (optionsStr.isNullOrEmpty()) {
                            showToast("您还没有添加选项")
                        }
                    } else {
                        showToast("您还没有添加选项")
                    }
                }
            }
        }
        // This clearing runs after every submit, including an empty name or a null build result.
        vm.tempJsonObject = null
        vm.oldDetailString = ""
        vm.tempTextList.clear()
        vm.fieldViewList.clear()
        vm.optionViewList.clear()
    }


}
