/*
 * A full-height bottom popup for choosing contact filter conditions. It shows the rows of the
 * shared ContactSearchViewModel's selectedFilterList, and the user can either apply them or save
 * them as a named common filter. onCreate binds the layout, wires the save, reset, confirm and
 * close buttons, and builds ContactFilterAdapter over that list. Row widgets and child picker
 * popups therefore change the same PersonFilterBean1 objects that confirm and save later read.
 * Picker results pass through markFilterChanged before being written to bean.value, so a new
 * non-empty value ticks its row. The context must be a ContactSearchActivity, because the view
 * model is taken from it when the popup is constructed.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.TemplateOptionBean_
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.SwitchButton
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView
import com.syrodex.innovation.connect.databinding.DialogContactFilterBinding
import com.syrodex.innovation.connect.popup.EditNameFilterPopupView
import com.syrodex.innovation.connect.popup.MultipleChoicePopupView
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.popup.calendar.AddCityPopupView2
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.util.ViewUtils
import com.syrodex.innovation.connect.view.connections.ContactSearchActivity
import com.syrodex.innovation.connect.view.connections.ContactSearchViewModel
import com.lxj.xpopup.XPopup
import io.objectbox.query.QueryBuilder
import com.lxj.xpopup.interfaces.SimpleCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * callback is run only by the confirm button, after the filter lists and summary text have been
 * rebuilt and just before dismiss. Saving a common filter or closing does not run it.
 */
class ContactFilterPopupView(
    private val context: Context,
    var callback: () -> Unit
) :
    BaseBottomPopupView(context) {
    
    /**
     * Assigned in onCreate. doAfterShow, the click handlers and the adapter all use it, so none of
     * them may run before onCreate.
     */
    private lateinit var binding: DialogContactFilterBinding
    /**
     * The EditText in the list that most recently gained focus, set by onKeywordFocusChange. The
     * scroll listener clears its focus when it hides the keyboard.
     */
    var lastHasFocusEt: EditText? = null
    private val kv by lazy { MMKV.defaultMMKV() }
    private val cacheKv by lazy { MMKV.mmkvWithID("cache") }
    /**
     * Scoped to the ContactSearchActivity, so the filter list, name lists, calendar and focus
     * flags live beyond this popup and are shared with the activity. The cast throws
     * ClassCastException for any other context.
     */
    val viewModel= ViewModelProviders.of(context as ContactSearchActivity).get(
        ContactSearchViewModel::class.java)
    /**
     * Scratch builders reused by every picker callback and cleared at the start of each one. sb
     * collects the display value and localIdSb the matching localIds. Both are appended in the
     * same loop iteration, so their "§"-separated entries line up one to one.
     */
    private val sb by lazy { StringBuilder() }
    private val localIdSb by lazy { StringBuilder() }
    
    /**
     * Puts focus on the close action once the popup is shown, so no row EditText holds focus when
     * the popup opens.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        binding.actionFilterGuide.setFocusableInTouchMode(true)
        binding.actionFilterGuide.setFocusable(true)
        binding.actionFilterGuide.requestFocus()
    }
    
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onCreate() {
        super.onCreate()
        // Must come first: every later step and handler reads binding.
        binding = DialogContactFilterBinding.bind(getPopupImplView())
        // A top margin equal to the status bar height keeps the content below the status bar in
        // this full-height popup.
        val systemComponent = StatusBarUtils.getStatusBarHeight()
        val ll = binding.clContent.layoutParams as ViewGroup.MarginLayoutParams
        ll.topMargin = systemComponent
        // Pads the bottom of the list by dpToPx(100) plus the keyboard height, so the lowest rows
        // can scroll above the keyboard. For example, if dpToPx(100) is 300 and the keyboard is
        // 800 high, the padding is 1100; a height of 0 leaves 300. The height is also stored for
        // the scroll listener.
        KeyboardUtils.registerSoftInputChangedListener(context as AppCompatActivity) { keyboardHeight ->
            binding.recyclerView.setPadding(0,0,0,dpToPx(100) + keyboardHeight)
            viewModel.keyboardHeight = keyboardHeight
        }
        // When the guide flow is active, step 2 of the condition guide is shown on top with no
        // animation. It cannot be closed by back or an outside touch.
        if (viewModel.guideShowing) {
            XPopup.Builder(context).animationDuration(0)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(ContactConditionGuidePopupView(context, 2) {}).show()
        }
        // Save as common filter: at least one row must be ticked, otherwise a toast is shown.
        // After a name is entered and saveCommonFilter completes, the name becomes displayText,
        // true is posted on "contact_filter_create_new", and the popup dismisses without running
        // callback.
        binding.stickSelectStatusImg.setOnClickListener {
            val anySelect = viewModel.selectedFilterList.any {
                it.isSelect
            }
            if (anySelect) {//验证筛选条件是否被选中了
                XPopup.Builder(context).asCustom(
                    EditNameFilterPopupView(context, "") { name ->
                        viewModel.saveCommonFilter(name) {
                            viewModel.displayText = name
                            LiveEventBus.get("contact_filter_create_new", Boolean::class.java)
                                .post(true)
                            dismiss()
                        }
                    }
                ).show()
            } else {
                showToast(context, "至少选择一个筛选条件保存")
            }
        }
        // Reset only clears the beans and the name lists used by the label, group and company
        // pickers. conditionFilterList, keywordFilterList and oldValue are left unchanged until
        // confirm rebuilds them.
        binding.stickFilterGuide.setOnClickListener {
            //重置筛选条件
            viewModel.selectedFilterList.onEach {
                it.isSelect = false
                it.value = ""
            }
            viewModel.groupNameList2.clear()
            viewModel.filterNameList.clear()
            viewModel.labelNameList.clear()
            viewModel.companyNameList.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        // Confirm: ticked rows with a value become value conditions, and ticked rows with an empty
        // value go to keywordFilterList. Both lists hold the same bean objects, so changes made in
        // the loop below are seen through them too.
        binding.followFilterGuide.setOnClickListener {
            // 确认筛选条件
            viewModel.conditionFilterList.clear()
            viewModel.keywordFilterList.clear()
            viewModel.conditionFilterList.addAll(viewModel.selectedFilterList.filter {
                it.isSelect && it.value.isNotEmpty()
            })
            viewModel.keywordFilterList.addAll(viewModel.selectedFilterList.filter {
                it.isSelect && it.value.isEmpty()
            })
            // The summary starts with a fixed prefix naming name and phone, then gets a full-width
            // comma plus the name of each ticked row, in list order. With rows A and B ticked it
            // ends in "，A，B".
            viewModel.searchTextBuilder.clear()
            viewModel.searchTextBuilder.append("筛选条件：姓名，电话")
            viewModel.selectedFilterList.onEach {
                // Every bean gets the current dialogFilterLocalId. Beans are written to pFilterBox
                // only when that id is above 0, so with an id of 0 nothing is stored.
                it.itemLocalId = viewModel.dialogFilterLocalId
                if (it.isSelect) {
                    viewModel.searchTextBuilder.append("，")
                        .append(it.name)
                    // Birth rows never keep a value past confirm; the adapter also empties it on
                    // every bind.
                    if (it.keyword == "birth") {
                        it.value = ""
                    }
                } else {
                    // Unticked rows lose both value and oldValue. For label and group rows, the
                    // name list that their picker callback reads is emptied as well.
                    it.value = ""
                    it.oldValue = ""
                    if (it.keyword == "connectionLabel")
                        viewModel.filterNameList.clear()
                    if (it.keyword == "connectionGroup") {
                        viewModel.groupNameList2.clear()
                    }
                }
                if(it.itemLocalId>0L){
                    viewModel.pFilterBox.put(it)
                }
            }
            // If no row is ticked, nothing was appended, so the text equals the bare prefix. It is
            // then replaced by the shorter prefix without name and phone.
            if (viewModel.searchTextBuilder.toString() == "筛选条件：姓名，电话") {
                viewModel.searchTextBuilder.clear()
                viewModel.searchTextBuilder.append("筛选条件：")
            }
            callback()
            dismiss()
        }
        // Closing applies nothing. Edits already made to the beans stay in the shared list and
        // show up again next time.
        binding.actionFilterGuide.setOnClickListener {
            dismiss()
        }
        // While the keyboard is up, any scroll state change hides it and clears the focused field,
        // unless a field took focus within the last 500 ms. For example, focus at 1000 and a
        // scroll at 1300 leaves the keyboard open, while a scroll at 1600 closes it.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (viewModel.keyboardHeight > 0 &&
                    System.currentTimeMillis() - viewModel.lastFocusTime > 500
                ) {
                    KeyboardUtils.hideSoftInput(binding.actionFilterGuide)
                    //清除keyword的焦点
                    lastHasFocusEt?.clearFocus()
                }
            }
        })
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        // Rows are bound from viewModel.selectedFilterList, which is the list that reset, confirm
        // and save read.
        val list = viewModel.selectedFilterList
        binding.recyclerView.adapter = ContactFilterAdapter(
            data = list
        ).apply {
            // No empty view is shown when the list has no rows.
            isUseEmpty = false
            addChildClickViewIds(R.id.name,com.lxj.xpopupext.R.id.bg)
            // Clicking the name toggles the tick. focusPending takes the new state, so the rebind
            // triggered by notifyItemChanged can move focus in bindKeywordField.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.name,R.id.selectIv -> {
                        val bean: PersonFilterBean1 =
                            adapter.data[position] as PersonFilterBean1
                        bean.isSelect = !bean.isSelect
                        viewModel.focusPending = bean.isSelect
                        adapter.notifyItemChanged(position)
                    }
                    // A click on the row background opens a picker. System rows (isSys == "T") are
                    // chosen by keyword and custom rows by type; any other keyword or type does
                    // nothing.
                    com.lxj.xpopupext.R.id.bg -> {
                        val bean: PersonFilterBean1 =
                            adapter.data[position] as PersonFilterBean1
                        if (bean.isSys == "T") {
                            when (bean.keyword) {
                                "city" -> {
                                    XPopup.Builder(context).moveUpToKeyboard(false).asCustom(
                                        AddCityPopupView2(context, bean.value) { value ->
                                            markFilterChanged(bean, value)
                                            bean.value = value
                                            adapter.notifyItemChanged(position)
                                            binding.actionFilterGuide.requestFocus()
                                        }
                                    ).show()
                                }
                                "referrer" -> {//引荐人
                                    // The existing value (localIds) preselects participants. On
                                    // return, the localIds of participantSelectList become the
                                    // value, and the isSelect marks on participantList are reset
                                    // in the background for the next use.
                                    viewModel.selectTitle = "选择引荐人"
                                    viewModel.selectParticipantsByIds(bean.value)
                                    XPopup.Builder(context)
                                        .hasShadowBg(false)
                                        .isDestroyOnDismiss(true)
                                        .popupAnimation(PopupAnimation.TranslateFromRight)
                                        .asCustom(
                                            SelectContactPopupView(context, viewModel, null) {
                                                sb.clear()
                                                for (p in viewModel.participantSelectList) {
                                                    sb.appendIfAbsent("§")
                                                        .append(p.localId)
                                                }
                                                markFilterChanged(bean, sb.toString())
                                                bean.value = sb.toString()
                                                adapter.notifyItemChanged(position)
                                                runAsync(viewModel) {
                                                    viewModel.participantList
                                                        .forEach {
                                                            it.isSelect = false
                                                        }
                                                }
                                            }
                                        ).show()
                                }
                                "connectionLabel",
                                "connectionGroup",
                                "companyPosition" -> {
                                    // Labels and groups share ConnectLabelPopupView4, and
                                    // labelTypeKey tells it which one to edit. On return, each
                                    // chosen name is looked up by exact, case-sensitive name in
                                    // the matching box.
                                    if (bean.keyword == "connectionLabel" || bean.keyword == "connectionGroup") {
                                        viewModel.labelTypeKey = bean.keyword
                                        XPopup.Builder(context)
                                            .moveUpToKeyboard(false)
                                            .asCustom(
                                                ConnectLabelPopupView4(viewModel, context) {
                                                    sb.clear()
                                                    localIdSb.clear()
                                                    if (bean.keyword == "connectionLabel") {
                                                        viewModel.filterNameList
                                                            .forEach { labelName ->
                                                                val getLabel =
                                                                    viewModel.contactLabelBox
                                                                        .query()
                                                                        .equal(
                                                                            BoxContactLabelBean_.name,
                                                                            labelName, QueryBuilder.StringOrder.CASE_SENSITIVE
                                                                        ).build().use { it.findFirst() }
                                                                // Names with no stored label are skipped, so value
                                                                // (names) and oldValue (localIds) keep the same
                                                                // number of entries.
                                                                if (getLabel != null) {
                                                                    sb.appendIfAbsent("§").append(getLabel.name)
                                                                    localIdSb.appendIfAbsent("§").append(getLabel.localId)
                                                                }
                                                            }
                                                    } else {
                                                        viewModel.groupNameList2
                                                            .forEach { groupName ->
                                                                val getGroup =
                                                                    viewModel.contactGroupBox
                                                                        .query()
                                                                        .equal(
                                                                            BoxContactGroupBean_.name,
                                                                            groupName, QueryBuilder.StringOrder.CASE_SENSITIVE
                                                                        ).build().use { it.findFirst() }
                                                                if (getGroup != null) {
                                                                    sb.appendIfAbsent("§").append(getGroup.name)
                                                                    localIdSb.appendIfAbsent("§").append(getGroup.localId)
                                                                }
                                                            }
                                                    }
                                                    val selectFilter = sb.toString()
                                                    markFilterChanged(bean, selectFilter)
                                                    bean.value = sb.toString()
                                                    bean.oldValue = localIdSb.toString()
                                                    adapter.notifyItemChanged(position)
                                                }
                                            ).show()
                                    } else {
                                        if (bean.keyword == "companyPosition") {
                                            // Seeds groupNameList from the saved value only when
                                            // that list is empty, so earlier picks reappear in the
                                            // company picker. Existing entries are never
                                            // overwritten.
                                            if (bean.value.isNotEmpty() && viewModel.groupNameList.isEmpty()) {
                                                if (bean.value.contains("§")) {
                                                    bean.value.split("§").forEach {
                                                        viewModel.groupNameList.add(it)
                                                    }
                                                } else {
                                                    viewModel.groupNameList.add(bean.value)
                                                }
                                            }
                                            XPopup.Builder(context)
                                                .popupAnimation(PopupAnimation.TranslateFromBottom)
                                                .setPopupCallback(object: SimpleCallback() {
                                                    override fun onDismiss(popupView: BasePopupView?) {
                                                        super.onDismiss(popupView)
                                                        sb.clear()
                                                        localIdSb.clear()
                                                        for (groupName in viewModel.groupNameList) {
                                                            viewModel.companyBox
                                                                .query()
                                                                .equal(
                                                                    BoxCompanyBean_.name,
                                                                    groupName, QueryBuilder.StringOrder.CASE_SENSITIVE
                                                                )
                                                                .build().use { it.findFirst() }
                                                                ?.apply {
                                                                    sb.appendIfAbsent("§").append(name)
                                                                    localIdSb.appendIfAbsent("§").append(localId)
                                                                }
                                                        }
                                                        markFilterChanged(bean, sb.toString())
                                                        bean.value = sb.toString()
                                                        bean.oldValue = localIdSb.toString()
                                                        adapter.notifyItemChanged(position)
                                                    }
                                                })
                                                .moveUpToKeyboard(false)
                                                .asCustom(
                                                    SelectCompanyPopupView2(
                                                        viewModel,
                                                        context
                                                    )
                                                )
                                                .show()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Custom rows: types 0 and 1 (single and multiple choice) open a
                            // choice list, and type 2 opens a date picker.
                            when (bean.type) {
                                0, 1 -> {
                                    val list = mutableListOf<String>()
                                    // options is a "§"-separated list of choices. An empty string
                                    // gives no choices.
                                    if (bean.options.isNotEmpty()) {
                                        if (bean.options.contains("§")) {
                                            bean.options.split("§").forEach {
                                                list.add(it)
                                            }
                                        } else {
                                            list.add(bean.options)
                                        }
                                    }
                                    // The current value is passed with full-width commas turned
                                    // into "§" and wrapped in "§". For example, "A§B" becomes
                                    // "§A§B§".
                                    XPopup.Builder(context)
                                        .asCustom(
                                            MultipleChoicePopupView(
                                                context,
                                                bean.name,
                                                "§" + bean.value.replace("，","§") + "§",
                                                list,
                                                true
                                            ) { it ->
                                                sb.clear()
                                                localIdSb.clear()
                                                // Loads every option stored under this row's name.
                                                // Picked names with no stored option are dropped, so
                                                // value and oldValue stay aligned.
                                                val currentList =
                                                    viewModel.optionBox.query().equal(
                                                        TemplateOptionBean_.itemName,
                                                        bean.name, QueryBuilder.StringOrder.CASE_SENSITIVE
                                                    ).build().use { it.find() }
                                                it.forEach { p ->
                                                    val index = currentList.indexOfFirst { f ->
                                                        f.name == p
                                                    }
                                                    if (index > -1) {
                                                        sb.appendIfAbsent("§").append(p)
                                                        localIdSb.appendIfAbsent("§").append(
                                                            currentList[index].localId
                                                        )
                                                    }
                                                }
                                                val selectFilter = sb.toString()
                                                markFilterChanged(bean, selectFilter)
                                                bean.value = sb.toString()
                                                bean.oldValue = localIdSb.toString()
                                                adapter.notifyItemChanged(position)
                                            }
                                        ).show()
                                }
                                // type2 "1" means date plus time, and the parse pattern has to
                                // match what onTimeConfirm wrote. A value in any other format
                                // makes parse throw ParseException.
                                2 -> {
                                    //设置日期
                                    if (bean.value.isNotEmpty()) {
                                        val time = SimpleDateFormat(
                                            if (bean.type2 == "1") "yyyy-MM-dd HH:mm"
                                            else "yyyy-MM-dd",
                                            Locale.getDefault()
                                        ).parse(bean.value)
                                        // currentCalendar is shared by all date rows. With an
                                        // empty value, the picker opens on whatever date it last
                                        // held.
                                        viewModel.currentCalendar.time =
                                            time ?: viewModel.currentCalendar.time
                                    }
                                    // The mode follows type2, and years are limited to 1960–2060.
                                    // On confirm, the date is formatted with the same pattern used
                                    // for parsing, so it can be read back next time.
                                    XPopup.Builder(context)
                                        .asCustom(
                                            TimePickerPopup(context, "")
                                                .setMode(if(bean.type2=="1") TimePickerPopup.Mode.YMDHM else TimePickerPopup.Mode.YMD)
                                                .setDefaultDate(viewModel.currentCalendar)
                                                .setTimePickerListener(object : TimePickerListener {
                                                    override fun onTimeChanged(date: Date?) {}

                                                    @SuppressLint("SimpleDateFormat")
                                                    override fun onTimeConfirm(date: Date?, view: View?) {
                                                        if (date != null) {
                                                            viewModel.currentCalendar.time = date
                                                            val selectTime = SimpleDateFormat(
                                                                if(bean.type2=="1") "yyyy-MM-dd HH:mm"
                                                                else "yyyy-MM-dd",
                                                                Locale.getDefault()
                                                            ).format(date)
                                                            markFilterChanged(bean, selectTime)
                                                            bean.value = selectTime
                                                        }
                                                        // Runs even when no date came back, simply redrawing
                                                        // the row.
                                                        adapter.notifyItemChanged(position)
                                                    }
                                                })
                                                .setYearRange(1960, 2060)
                                                .setLunar(false)
                                        ).show()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_contact_filter
    }
    
    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * 值有变化且不为空时，标记筛选条件为已选中
     */
    fun markFilterChanged(bean: PersonFilterBean1, value: String) {
        if (bean.value != value && value.isNotEmpty()) {
            bean.isSelect = true
        }
    }
    
    /**
     * Inner class, so rows can use viewModel, binding and markFilterChanged from the popup.
     */
    inner class ContactFilterAdapter(layoutRes: Int=R.layout.dialog_contact_filter_item, data: MutableList<PersonFilterBean1>):
        BaseQuickAdapter<PersonFilterBean1, BaseViewHolder>(layoutRes, data)
    {
        /**
         * Holders are recycled, so every optional widget is first hidden and optionsTv emptied.
         * Only the widgets for this row's keyword or type are then revealed.
         */
        override fun convert(holder: BaseViewHolder, item: PersonFilterBean1) {
            holder.setText(R.id.name, item.name)
                .setImageResource(R.id.selectIv, R.drawable.ic_checked_circle)
                .setVisible(R.id.optionsTv, false)
                .setVisible(R.id.endArrow, false)
                .setGone(R.id.keywordEt, true)
                .setGone(R.id.allDaySb, true)
                .setGone(R.id.ratingRs, true)
                .setGone(R.id.hintTv, true)
                .setGone(R.id.numEt, true)
                .setText(R.id.optionsTv,"")
            holder.getView<ImageView>(R.id.selectIv).apply {
                isSelected = item.isSelect
                // Reassigned on every bind, so the click always toggles the bean now bound to this
                // holder.
                setOnClickListener { onSelectToggle(item, this, this@ContactFilterAdapter, holder, it) }
            }
            if (item.isSys=="T"){//是系统筛选条件
                when (item.keyword) {
                    "city", "connectionGroup", "connectionLabel", "companyPosition" -> {
                        holder.setVisible(R.id.optionsTv, true)
                            .setVisible(R.id.endArrow, true)
                            .setText(R.id.optionsTv, item.value.replace("§","，"))
                    }
                    "referrer" -> {
                        holder.setVisible(R.id.optionsTv, true)
                            .setVisible(R.id.endArrow, true)
                            .setText(R.id.optionsTv, viewModel.formatValueNames(item.value))
                    }
                    "birth" -> {//生日
                        holder.setGone(R.id.hintTv, false)
                            .setText(R.id.hintTv, "")
                        // Birth rows show an empty hint, and their value is cleared on every bind,
                        // so they never carry a value.
                        data[holder.absoluteAdapterPosition].value = ""
                    }
                    "linkEvent", "relationship" -> {
                        holder.setGone(R.id.keywordEt, false)
                        bindKeywordField(holder, item)
                    }
                    else -> {}
                }
            } else {
                when (item.type) {
                    -1 -> {
                        // Type -1 swaps the tick icon for an edit icon and shows no input widget.
                        holder.setImageResource(R.id.selectIv, R.drawable.ic_edit_2)
                    }
                    0, 1, 2 -> {//单选、多选、日期
                        holder.setVisible(R.id.optionsTv, true)
                            .setVisible(R.id.endArrow, true)
                            .setText(R.id.optionsTv, item.value.replace("§","，"))
                    }
                    // Types 3, 4, 8 and 9 use the text field, and type 7 the numeric field; all go
                    // through bindKeywordField.
                    3, 4, 8, 9 -> {
                        holder.setGone(R.id.keywordEt, false)
                        bindKeywordField(holder, item)
                    }
                    5 -> {//评分
                        holder.setGone(R.id.ratingRs, false)
                        val rb = holder.getView<RatingStarView>(R.id.ratingRs)
                        
                        // A ticked rating row with no value gets "0". A value that is not a number
                        // makes toFloat throw NumberFormatException.
                        if (item.isSelect&&item.value.isEmpty()) {
                            item.value = "0"
                        }
                        if (data[holder.absoluteAdapterPosition].value.isNotEmpty()) {
                            rb.rating = data[holder.absoluteAdapterPosition].value.toFloat()
                        } else {
                            rb.rating = 0f
                        }
                        rb.setOnClickListener { onRatingClick(rb, this, holder, it) }
                    }
                    6 -> {//二选一
                        holder.setGone(R.id.allDaySb, false)
                        val sw = holder.getView<SwitchButton>(R.id.allDaySb)
                        // The listener is removed before isChecked is set, so binding a row does
                        // not run onSwitchChanged and rewrite its value.
                        sw.setOnCheckedChangeListener(null)
                        sw.isChecked = data[holder.absoluteAdapterPosition].value == "1"
                        sw.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchChanged(this, holder, buttonView, isChecked) }
                    }
                    7 -> {
                        holder.setGone(R.id.numEt, false)
                        bindKeywordField(holder, item, R.id.numEt)
                    }
                }
            }
        }

        /**
         * Reads item.isSelect before it changes, which is why focusPending and the icon take its
         * negation. The row is not rebound, so only the icon is updated.
         */
        fun onSelectToggle(
            item: PersonFilterBean1,
            imageView: ImageView,
            adapter: ContactFilterAdapter,
            holder: BaseViewHolder,
            view: View
        ) {
            viewModel.focusPending = !item.isSelect
            imageView.isSelected = !item.isSelect
            adapter.data[holder.absoluteAdapterPosition].apply {
                isSelect = !item.isSelect
            }
        }

        /**
         * The rating is read in a post, after the view's own click handling has updated it.
         */
        fun onRatingClick(ratingStarView: RatingStarView, adapter: ContactFilterAdapter, holder: BaseViewHolder, v: View) {
            // 在点击处理完成后再读取评分
            ratingStarView.post { onRatingChanged(adapter, holder, ratingStarView) }
        }

        /**
         * Stores the integer part only, so a rating of 3.5 becomes "3". A rating above 0 ticks an
         * unticked row; a rating of 0 never unticks it.
         */
        fun onRatingChanged(adapter: ContactFilterAdapter, holder: BaseViewHolder, ratingStarView: RatingStarView) {
            // 获取RatingStarView的实际rating值
            val actualRating = ratingStarView.rating

            adapter.data[holder.absoluteAdapterPosition].apply {
                this.value = actualRating.toInt().toString()
            }
            if (!adapter.data[holder.absoluteAdapterPosition].isSelect && ratingStarView.rating > 0f) {
                adapter.data[holder.absoluteAdapterPosition].isSelect = true
                holder.getView<ImageView>(R.id.selectIv).isSelected = true
            }
        }

        /**
         * Checked stores "1" and unchecked "2". Checking ticks the row, while unchecking leaves
         * the tick as it is.
         */
        fun onSwitchChanged(adapter: ContactFilterAdapter, holder: BaseViewHolder, buttonView: CompoundButton, isChecked: Boolean) {
            adapter.data[holder.absoluteAdapterPosition].apply {
                this.value = if (isChecked) "1" else "2"
            }
            if (!adapter.data[holder.absoluteAdapterPosition].isSelect && isChecked) {
                adapter.data[holder.absoluteAdapterPosition].isSelect = true
                holder.getView<ImageView>(R.id.selectIv).isSelected = true
            }
        }

        /**
         * 绑定输入框类型筛选项的逻辑。
         */
        fun bindKeywordField(holder: BaseViewHolder, bean: PersonFilterBean1, field: Int = R.id.keywordEt) {
            val et = holder.getView<ImageView>(R.id.clear)
            val editText = holder.getView<EditText>(field)
            // Setting the text here triggers afterTextChanged, which writes the same value back.
            // The tag is set first, so that this bind (of a row scrolled back into a reused
            // holder) does not count as a change and tick the row again.
            editText.tag = bean.value
            editText.setText(bean.value)
            editText.setSelection(editText.text.length)
            editText.setSingleLine(true)
            (editText.getTag(field) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(e: Editable?) {
                    e ?: return
                    // The clear button shows only while the field has text and focus.
                    et.visibility = if (e.isNotEmpty() && editText.hasFocus()) View.VISIBLE else View.GONE
                    // Writes to the bean at the holder's current position. The tag comparison
                    // means bind-time setText never ticks: with tag "abc", the setText of "abc" is
                    // ignored, but typing "abcd" ticks an unticked row.
                    data[holder.absoluteAdapterPosition].apply {
                        value = e.toString()
                        // 只有当值真正变化且当前条件未选中时，才标记为已选中
                        if (!isSelect && e.isNotEmpty() && editText.tag != e.toString()) {
                            isSelect = true
                            holder.getView<ImageView>(R.id.selectIv).isSelected = true
                        }
                        editText.tag = e.toString()
                    }
                }
            }
            editText.setTag(field, watcher)
            editText.addTextChangedListener(watcher)
            ViewUtils.expandTouchArea(et, 20)
            et.setOnClickListener { onClearKeyword(editText, it) }
            editText.setOnFocusChangeListener { view, hasFocus -> onKeywordFocusChange(editText, et, this@ContactFilterPopupView, view, hasFocus) }
            // 当筛选条件未选中且有焦点时隐藏键盘
            if (!bean.isSelect && editText.hasFocus()) {
                KeyboardUtils.hideSoftInput(binding.actionFilterGuide)
            }
            // focusPending is used once by the first ticked input row bound after a toggle: focus
            // moves to the close action and the flag resets.
            if (bean.isSelect && viewModel.focusPending) {
                viewModel.focusPending = false
                binding.actionFilterGuide.setFocusableInTouchMode(true)
                binding.actionFilterGuide.setFocusable(true)
                binding.actionFilterGuide.requestFocus()
            }
        }

        /**
         * Shows the clear button only when the field gains focus with text, and hides it on blur.
         * Each gain of focus stamps lastFocusTime for the scroll listener's 500 ms window and
         * records the field.
         */
        fun onKeywordFocusChange(editText: EditText, et: ImageView, outer: ContactFilterPopupView, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                editText.text?.let {
                    if (it.isNotEmpty()) {
                        et.visibility = View.VISIBLE
                    }
                }
            } else {
                et.visibility = View.GONE
            }
            if (hasFocus) {
                viewModel.lastFocusTime = System.currentTimeMillis()
                outer.lastHasFocusEt = editText
            }
        }

        /**
         * Setting empty text fires the watcher, which stores "" as the value. The row's tick is
         * left unchanged.
         */
        fun onClearKeyword(editText: EditText, v: View) {
            editText.setText("")
        }
    }
}
