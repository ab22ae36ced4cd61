/*
 * Edits one related-person entry (relationship, name, gender, age, remark, birthday) in a
 * full-screen popup, or a batch of entries picked from contacts. All state lives in
 * AddContactViewModel: extraJson holds the single entry, groupJson the batch, selectRelationStr
 * the chosen relationship and selectRealPostId the linked contact. doAfterShow either starts a
 * blank entry through initData or loads the existing extraJson through setInfoData. The
 * relationship list, the contact picker (showModify) and the birthday picker (onBirthInfoClick)
 * each write back into that shared state. On dismiss, doAfterDismiss copies the form into
 * extraJson, normalises it and decides whether to invoke callBack.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopupext.bean.SelectDateBean
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindClearIconToEditText
import com.syrodex.innovation.connect.base.daysUntilBirthday
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getIntOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getStarSign
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.hasNonNullValue
import com.syrodex.innovation.connect.base.hasSelectedDate
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.databinding.DialogAddParticipantBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * context1 must be an AppCompatActivity, because onCreate casts it for the LiveEventBus observer
 * and the keyboard listener. callBack runs only from doAfterDismiss, after the view model holds
 * the final JSON.
 */
@SuppressLint("SimpleDateFormat", "ViewConstructor", "NotifyDataSetChanged")
class AddParticipantPopupView(
    private val context1: Context,
    val vm: AddContactViewModel,
    val callBack: () -> Unit
) : BaseFullScreenPopupView(context1) {

    /**
     * Bound in onCreate. Because it is lateinit, any method here that touches vb before onCreate
     * throws.
     */
    private lateinit var vb: DialogAddParticipantBinding
    /**
     * Set to true only when doAfterShow finds an existing extraJson, and never reset in this
     * class. doAfterDismiss uses it so that emptying an existing entry is still reported, while an
     * untouched new entry is not.
     */
    private var isRecordAdd = false

    /**
     * Lazily built over vm.participantNames itself, not a copy. Names appended to that list
     * elsewhere appear here after notifyDataSetChanged.
     */
    private val adapter: ParticipantNameAdapter by lazy {
        ParticipantNameAdapter(data = vm.participantNames).apply {
            setOnItemClickListener { _, _, position ->
                vm.selectRelationStr = vm.participantNames[position]
                // Every row must rebind, because convert marks a row as selected by comparing it
                // with vm.selectRelationStr.
                notifyDataSetChanged()
                // Started before tgvConnectView changes heights and visibilities, so the list
                // collapse is animated.
                TransitionManager.beginDelayedTransition(vb.contentLayout)
                // Collapses the list and shows the form. initData then writes the new relationship
                // into extraJson under "connection".
                tgvConnectView()
                initData()
            }
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so this binding matches
        // dialog_add_participant.
        vb = DialogAddParticipantBinding.bind(popupImplView)
        vm.isPostBtn = false
        // Posted so that the layout params exist. Each header frame is pushed below the status
        // bar, and sv1 gets a further 65 dp offset.
        vb.fl1.post {
            (vb.fl1.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
            (vb.fl6.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
            (vb.fl7.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
            (vb.sv1.layoutParams as FrameLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight() + dpToPx(65)
        }
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = adapter
        // etTup's rotation acts as the open/closed flag for the relationship list: 0 means
        // collapsed and 90 means expanded, as set by showRelationList.
        vb.etContact.setOnClickListener {
            TransitionManager.beginDelayedTransition(vb.contentLayout)
            if (vb.etTup.rotation == 0f) {
                showRelationList()
                KeyboardUtils.hideSoftInput(vb.nameEt)
            } else {
                // Closing the list with nothing chosen shows the placeholder text. That
                // placeholder is later mapped to "" wherever the relationship is stored.
                if (vm.selectRelationStr.isEmpty()) {
                    vm.selectRelationStr = "请选择关系"
                }
                vb.recyclerView.layoutParams.height = 0
                vb.etTup.rotation = 0f
                vb.vp.visibility = View.GONE
                vb.etContact.text = vm.selectRelationStr
                // Batch mode needs more than one group entry. In that mode the relationship is
                // written into every entry and the selected-people list is shown. Otherwise the
                // single-person form is shown. This branch mirrors tgvConnectView, except that it
                // does not move focus to fl6.
                if (vm.groupJson != null && vm.groupJson!!.size() > 1) {
                    vb.selectListLayout.visibility = View.VISIBLE
                    vm.groupJson?.forEach { je ->
                        je.toJsonObject().addProperty(
                            "connection",
                            if (vm.selectRelationStr != "请选择关系") vm.selectRelationStr else ""
                        )
                    }
                } else {
                    vb.addInfoConstraint.visibility = View.VISIBLE
                }
                vb.tv2.visibility = View.GONE
                vb.addRelationLayout.visibility = View.GONE
                vb.line.visibility = View.GONE
            }
        }
        // Opens a field guide popup keyed by "connectionParticipant" without a shadow background.
        vb.fl7.setOnClickListener {
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .asCustom(ContactFiledGuidePopupView(context1, "connectionParticipant"))
                .show()
        }

        // nameClick is visible only while a contact is linked (see updateContactView). It explains
        // that a linked person's name cannot be edited there; the person must be removed and
        // chosen again.
        vb.nameClick.setOnClickListener {
            XPopup.Builder(context1)
                .asConfirm(
                    "来自于人脉的相关人姓名不可修改",
                    "若想更换相关人，可以先移除当前相关人，再“手动录入”或“从人脉库”重新选择",
                    "",
                    "知道了",
                    {}, {}, true, 2131493118
                )
                .show()
        }
        // fl5 has two roles, chosen by selectRealPostId. When a contact is linked, it unlinks it.
        // Otherwise it opens the contact picker, possibly after a tips popup.
        vb.fl5.setOnClickListener {
            // 已关联人脉时，点击解除关联
            if (vm.selectRealPostId > 0) {
                // The unlinked id is remembered in noTagIds. The contains check keeps it from
                // being added twice.
                if (!vm.noTagIds.contains(vm.selectRealPostId)) {
                    vm.noTagIds.add(vm.selectRealPostId)
                }
                vm.selectRealPostId = 0
                updateContactView()
                // Clearing the name and reopening the keyboard returns the entry to manual input.
                // updateContactView has already swapped the name field back in.
                vb.nameEt.setText("")
                vb.contactName.text = ""
                KeyboardUtils.showSoftInput(vb.nameEt)
                // Dropping connectionLocalId stops the old link from being saved. doAfterDismiss
                // writes it back only while selectRealPostId is above 0.
                vm.extraJson!!.remove("connectionLocalId")
                vm.participantSelectList.clear()
                // The picker's isSelect flags are reset through runAsync, so the next showModify
                // starts with nothing ticked.
                vm.runAsync { vm.participantList.forEach { it.isSelect = false } }
                return@setOnClickListener
            }
            // 尚未填写任何信息时直接进入选择
            if (vb.removeIvBirth.visibility != View.VISIBLE && vb.nameEt.text.isNullOrEmpty()
                && vb.etMessage.text.isNullOrEmpty() && vb.tgViewAge.text.isNullOrEmpty()
            ) {
                showModify()
                return@setOnClickListener
            }
            // The tips popup is shown until the user opts out; the flag in cacheKv defaults to
            // true. A true callback argument stores that opt-out, and showModify runs either way.
            if (vm.cacheKv.getBoolean("is_need_show_add_participant_tips", true)) {
                XPopup.Builder(context1)
                    .asCustom(AddNewParticipantTipsView(context1) {
                        if (it) {
                            vm.cacheKv.putBoolean("is_need_show_add_participant_tips", false)
                        }
                        showModify()
                    })
                    .show()
            } else {
                showModify()
            }
        }

        // Returning true consumes every event, including ACTION_DOWN, so the later ACTION_UP or
        // ACTION_CANCEL reaches this listener and closes the popup.
        vb.fl6.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                dismiss()
            }
            true
        }

        // Scoped to the activity's lifecycle. When the contact list changes elsewhere, a linked
        // person's name and birthday are reloaded through vm.getPerson. Nothing happens while
        // unlinked or when getPerson returns null.
        LiveEventBus.get("contact_list_update", Boolean::class.java)
            .observe(context1 as AppCompatActivity) {
                if (vm.selectRealPostId > 0) {
                    vm.getPerson(vm.selectRealPostId)?.let { posBean ->
                        setPersonInfo(posBean)
                    }
                }
            }

        // A custom relationship is appended to the shared name list and selected. The list then
        // collapses and the relationship is recorded in extraJson. tv2's colour and text are
        // restored, because doAfterShow greys it when the list is empty.
        vb.addRelationLayout.setOnClickListener {
            XPopup.Builder(context1)
                .asCustom(AddNewParticipantView(context1, vm.participantNames) {
                    vm.participantNames.add(it)
                    vm.selectRelationStr = it
                    adapter.notifyDataSetChanged()
                    TransitionManager.beginDelayedTransition(vb.contentLayout)
                    tgvConnectView()
                    initData()
                    vb.tv2.setTextColor(0xFF333333.toInt())
                    vb.tv2.text = "以上没有合适的，添加一个"
                    vm.sendOperation(it)
                })
                .show()
        }

        //监听输入法打开或关闭
        KeyboardUtils.registerSoftInputChangedListener(context1 as Activity) { height ->
            if (height > 0) {
                vb.vFoot.layoutParams.height = dpToPx(30) + height
                // 判断哪个 EditText 获得了焦点
                if (vb.etMessage.hasFocus()) {
                    vb.sv1.postDelayed({ scrollToBottom() }, 30)
                } else if (vb.tgViewAge.hasFocus()) {
                    vb.sv1.postDelayed({ scrollToEditText() }, 30)
                }
            } else {
                vb.vFoot.layoutParams.height = dpToPx(85)
            }
            // Only the params field was changed, so a layout pass must be requested for the new
            // height to take effect.
            vb.vFoot.requestLayout()
        }

        vb.nameEt.setSingleLine()
        //edittext清理文本的图标
        vb.nameEt.bindClearIconToEditText(vb.nameEtClear)
        // The two gender icons exclude each other, but both may be off: tapping the selected one
        // again clears it. getDataFromView stores "" in that case.
        vb.tvNan.setOnClickListener {
            vb.iconNan.isSelected = !vb.iconNan.isSelected
            vb.iconNv.isSelected = false
        }

        vb.tvNv.setOnClickListener {
            vb.iconNv.isSelected = !vb.iconNv.isSelected
            vb.iconNan.isSelected = false
        }
    }

    /**
     * A blank entry with empty name, age, gender and remark is created only when none exists, and
     * any contact link is dropped with it. Batch mode also drops the link, since no single contact
     * applies. "connection" is always overwritten, even with the placeholder; doAfterDismiss
     * strips that placeholder later.
     */
    fun initData() {
        if (vm.extraJson == null) {
            vm.extraJson = JsonObject()
            vm.extraJson?.addProperty("name", "")
            vm.extraJson?.addProperty("age", "")
            vm.extraJson?.addProperty("gender", "")
            vm.extraJson?.addProperty("remark", "")
            vm.selectRealPostId = 0
        }
        if (vm.groupJson != null && vm.groupJson!!.size() > 1) {
            vm.selectRealPostId = 0
        }
        vm.extraJson?.addProperty("connection", vm.selectRelationStr)
    }

    fun showModify() {
        // The selection count is captured before the picker changes it. This lets the callback
        // tell a cleared selection apart from a picker that was closed with nothing chosen before
        // or after.
        val hasRelation = vm.participantSelectList.size
        XPopup.Builder(context1)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .enableDrag(true)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false).asCustom(
                SelectRelationshipPopupView(
                    context1,
                    vm,
                    vm.postJson,
                    vm.selectRealPostId
                ) {
                    // The callback has three outcomes. One person links the entry to that contact.
                    // Several people switch to batch mode. An emptied selection resets the entry.
                    // A selection that was already empty changes nothing.
                    if (vm.participantSelectList.isNotEmpty()) {
                        if (vm.participantSelectList.size == 1) {
                            // Linking uses the contact's localId. Age, gender and remark are
                            // cleared, because setPersonInfo fills only the name and birthday from
                            // the contact.
                            vm.selectRealPostId = vm.participantSelectList[0].localId
                            vb.tgViewAge.setText("")
                            vb.iconNan.isSelected = false
                            vb.iconNv.isSelected = false
                            vb.selectListLayout.visibility = View.GONE
                            vb.addInfoConstraint.visibility = View.VISIBLE
                            vb.etMessage.setText("")
                            setPersonInfo(vm.participantSelectList[0])
                            updateContactView()
                            // The picker's flags are reset so the single chosen person is not
                            // pre-ticked next time.
                            vm.runAsync { vm.participantList.forEach { it.isSelect = false } }
                        } else {
                            // In batch mode, tapping either the list area or any tag reopens the
                            // picker for a new choice.
                            vb.selectListLayout.setClickListener {
                                //调到选择人员界面进行再次选择
                                showModify()
                            }
                            vb.tgv.setOnTagClickListener { _, _, _ ->
                                showModify()
                                true
                            }
                            vb.selectListLayout.visibility = View.VISIBLE
                            vb.addInfoConstraint.visibility = View.GONE
                            // Each tag is a plain TextView holding the person's name, built from
                            // the current participantSelectList.
                            vb.tgv.adapter = object : TagAdapter<PersonBean>(vm.participantSelectList) {
                                override fun getView(parent: FlowLayout, position: Int, t: PersonBean): View {
                                    return TextView(context1).apply { text = t.name }
                                }
                            }
                        }
                        // groupJson is rebuilt in both branches. With one person it holds a single
                        // element, so the size() > 1 checks elsewhere still treat the entry as
                        // single mode.
                        initBatchData()
                    } else if (hasRelation > 0 && vm.participantSelectList.isEmpty()) {
                        // Both JSON holders are dropped. initData then rebuilds a blank extraJson
                        // with selectRealPostId 0 and the current relationship, and hideBirthDate
                        // clears the birthday block.
                        vm.groupJson = null
                        vm.extraJson = null
                        vm.selectRealPostId = 0
                        vb.tgViewAge.setText("")
                        vb.iconNan.isSelected = false
                        vb.iconNv.isSelected = false
                        vb.etMessage.setText("")
                        vb.selectListLayout.visibility = View.GONE
                        vb.addInfoConstraint.visibility = View.VISIBLE
                        initData()
                        hideBirthDate()
                        vm.runAsync { vm.participantList.forEach { it.isSelect = false } }
                    }
                }
            )
            .show()
        //键盘已弹出时收起
        if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(vb.nameEt)
    }

    //把选中的多个相关人生成批量数据
    fun initBatchData() {
        // A fresh array is built on each call, with one object per selected person. Each object
        // holds connectionLocalId as a string, the name, an empty age and remark, and the
        // relationship, with "" standing in for the placeholder.
        vm.groupJson = JsonArray()
        vm.participantSelectList.forEach { bean ->
            vm.groupJson!!.add(JsonObject().apply {
                addProperty("connectionLocalId", bean.localId.toString())
                addProperty("name", bean.name)
                addProperty("age", "")
                addProperty("remark", "")
                if (vm.selectRelationStr != "请选择关系") {
                    addProperty("connection", vm.selectRelationStr)
                } else {
                    addProperty("connection", "")
                }
                // fieldList strings of five characters or fewer are skipped without parsing; "[]"
                // is one example.
                if (!bean.fieldList.isNullOrEmpty() && bean.fieldList!!.length > 5) {
                    JsonParser.parseString(bean.fieldList).toJsonArray().forEach { tmp ->
                        if (tmp.asJsonObject.hasKnownKeywordField()) {
                            // Only the entry whose keyword is "birth" is used. Its "val" is stored
                            // as "birthVal" so each batch object has the same birthday keys as
                            // extraJson.
                            if (tmp.asJsonObject.getJsonStringOrEmpty("keyword") == "birth") {
                                if (tmp.asJsonObject.has("lunarDate")) {
                                    add("lunarDate", tmp.asJsonObject["lunarDate"])
                                }
                                if (tmp.asJsonObject.has("solarDate")) {
                                    add("solarDate", tmp.asJsonObject["solarDate"])
                                }
                                if (tmp.asJsonObject.hasNonNullValue("val")) {
                                    add("birthVal", tmp.asJsonObject["val"])
                                }
                                if (tmp.asJsonObject.has("remindType")) {
                                    add("remindType", tmp.asJsonObject["remindType"])
                                }
                                if (tmp.asJsonObject.has("advanceGiftDay")) {
                                    add("advanceGiftDay", tmp.asJsonObject["advanceGiftDay"])
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    //设置相关人信息从当前信息
    fun setPersonInfo(p: PersonBean) {
        // The name goes to both the editable field and the linked-name label. Only one of them is
        // visible, depending on updateContactView.
        vb.nameEt.setText(p.name)
        vb.contactName.text = p.name
        // The previous person's birthVal, lunarDate and solarDate are removed first, so they do
        // not show when the new person has no birthday field.
        if (vm.extraJson!!.has("birthVal")) {
            vm.extraJson!!.remove("birthVal")
        }
        if (vm.extraJson!!.has("lunarDate")) {
            vm.extraJson!!.remove("lunarDate")
        }
        if (vm.extraJson!!.has("solarDate")) {
            vm.extraJson!!.remove("solarDate")
        }
        if (!p.fieldList.isNullOrEmpty() && p.fieldList!!.length > 5) {
            // The same "birth" extraction as in initBatchData, with the same five-character guard,
            // but written into extraJson.
            JsonParser.parseString(p.fieldList).toJsonArray().forEach {
                if (it.asJsonObject.hasKnownKeywordField()) {
                    if (it.asJsonObject.getJsonStringOrEmpty("keyword") == "birth") {
                        if (it.asJsonObject.has("lunarDate")) {
                            vm.extraJson!!.add("lunarDate", it.asJsonObject["lunarDate"])
                        }
                        if (it.asJsonObject.has("solarDate")) {
                            vm.extraJson!!.add("solarDate", it.asJsonObject["solarDate"])
                        }
                        if (it.asJsonObject.hasNonNullValue("val")) {
                            vm.extraJson!!.add("birthVal", it.asJsonObject["val"])
                        }
                        if (it.asJsonObject.has("remindType")) {
                            vm.extraJson!!.add("remindType", it.asJsonObject["remindType"])
                        }
                        if (it.asJsonObject.has("advanceGiftDay")) {
                            vm.extraJson!!.add("advanceGiftDay", it.asJsonObject["advanceGiftDay"])
                        }
                    }
                }
            }
        }
        // The contact's localId is stored as a string. doAfterDismiss writes it again from
        // selectRealPostId.
        vm.extraJson?.addProperty("connectionLocalId", p.localId.toString())
        // The birthday block is redrawn from the merged data, or hidden when no usable birthday is
        // present.
        setBirthView(vm.extraJson!!)
        vb.labelText3.visibility = View.GONE
        vb.labelText4.visibility = View.GONE
        if (vm.extraJson!!.hasNonNullValue("birthVal")) {
            // A birthVal whose text is six characters or shorter is skipped before its "selected"
            // member is read. Only the value "solar" counts as the solar calendar.
            if (vm.extraJson!!.getJsonTextOrEmpty("birthVal").length > 6) {
                val sd = vm.extraJson!!.getJsonStringOrEmpty("solarDate")
                val ld = vm.extraJson!!.getJsonStringOrEmpty("lunarDate")
                val rt = vm.extraJson!!.get("birthVal").toJsonObject().get("selected")
                    .jsonElementToString()
                onBirthDateChanged(sd, ld, rt == "solar")
            }
        }
    }

    /*
    *根据生日计算年龄
     */
    fun calculateAge(sbStr: String, lsStr: String, isSolar: Boolean): String {
        // Returns the completed years since the birthday, as a string, or "" when neither date is
        // usable. Dates that start with "2121" count as absent. As a side effect, vm.ageChangeTip
        // is set.
        var ss = ""
        var ll = ""
        var bs: String
        if (sbStr.isNotEmpty() && !sbStr.startsWith("2121"))
            ss = sbStr
        if (lsStr.isNotEmpty() && !lsStr.startsWith("2121"))
            ll = lsStr
        // The solar date wins only when it is present and isSolar is true. In every other case the
        // lunar string is used, with "-00" parts turned into "-01" so it can be parsed.
        if (ss.isNotEmpty() && isSolar) {
            bs = ss
        } else {
            bs = ll
            bs = bs.replace("-00", "-01")
        }
        if (bs.isNotEmpty()) {
            val nowAge = Calendar.getInstance()
            // 农历生日与当前农历日期比较
            if (!isSolar) {
                // For a lunar birthday, today is converted to a lunar year, month and day, so both
                // sides are compared in the same calendar. The returned month is 1-based, hence
                // the minus one for Calendar.
                val tmpDate = LunarCalendar.solarToLunar(
                    nowAge.get(Calendar.YEAR),
                    nowAge.get(Calendar.MONTH) + 1,
                    nowAge.get(Calendar.DAY_OF_MONTH)
                )
                nowAge.apply {
                    set(Calendar.YEAR, tmpDate[0])
                    set(Calendar.MONTH, tmpDate[1] - 1)
                    set(Calendar.DAY_OF_MONTH, tmpDate[2])
                }
            }
            val birthAge = Calendar.getInstance()
            // A five-character month-day value gets the "2121-" year prefix so it parses as a full
            // yyyy-MM-dd date.
            bs = if (bs.length == 5) "2121-" + bs else bs
            val birthDay =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(bs.replace("-00", "-01"))
            // A null parse result falls back to the current time, which leads to an age of 0.
            birthAge.time = birthDay ?: Date()
            //年份差
            var yearBet = nowAge.get(Calendar.YEAR) - birthAge.get(Calendar.YEAR)
            // One year is taken off if this year's birthday is still ahead. Example: a birthday of
            // May 20 and today March 10, 34 calendar years later, gives 34 − 1 = 33.
            if (nowAge.get(Calendar.MONTH) < birthAge.get(Calendar.MONTH) ||
                (nowAge.get(Calendar.MONTH) == birthAge.get(Calendar.MONTH) &&
                        nowAge.get(Calendar.DAY_OF_MONTH) < birthAge.get(Calendar.DAY_OF_MONTH))
            ) {
                yearBet -= 1
            }
            // Future birth years, including the prefixed placeholder year, would give negative
            // values, so they are clamped to 0.
            if (yearBet <= 0) yearBet = 0
            // Uses the current age field text. The prompt reads, in effect, "birthday is in year
            // Y; change the current age X to N?".
            vm.ageChangeTip =
                "生日是${birthAge.get(Calendar.YEAR)}年\n是否把当前年龄${vb.tgViewAge.text}改为${yearBet}"
            return yearBet.toString()
        }
        return ""
    }

    override fun doAfterShow() {
        // Runs on every show. Inputs and the picker selection are reset, and the relationship
        // options are reloaded before the list is redrawn.
        super.doAfterShow()
        clearInput()
        vm.participantSelectList.clear()
        vm.loadParticipantOptions()
        adapter.notifyDataSetChanged()
        // With no options yet, the add-relationship label becomes a grey "add a relationship"
        // hint. The add-relationship handler restores it.
        if (vm.participantNames.isEmpty()) {
            vb.tv2.setTextColor(0xFF999999.toInt())
            vb.tv2.text = "为相关人添加关系"
        }
        // The popup always opens in single mode; batch mode is entered only through showModify.
        vm.groupJson = null
        if (vm.extraJson == null) {
            // A new entry: the relationship list opens at once, and a blank extraJson is created
            // with no birthday and no original age.
            vm.participantSelectList.clear()
            vm.selectRelationStr = "请选择关系"
            showRelationList()
            initData()
            hideBirthDate()
            vm.originalAge = ""
        } else {
            // An existing entry: the list stays collapsed and the fields are filled from
            // extraJson.
            isRecordAdd = true
            tgvConnectView()
            setInfoData()
            // An unnamed entry shows "未命名", with the cursor after its three characters. Focus is
            // moved to fl1 instead of the name field. doAfterDismiss treats that text as no name.
            if (vb.nameEt.text.isNullOrEmpty()) {
                vb.nameEt.setText("未命名")
                vb.nameEt.setSelection(3)
                vb.fl1.isFocusable = true
                vb.fl1.isFocusableInTouchMode = true
                vb.fl1.requestFocus()
            }
            // The clear icons are hidden after filling, since the fields were not typed in.
            vb.ageClear.visibility = View.GONE
            vb.remarkClear.visibility = View.GONE
            vb.nameEtClear.visibility = View.GONE
        }
        // Shows either the linked-contact label or the editable name, based on the
        // selectRealPostId that was just set.
        updateContactView()
        vm.runAsync { vm.participantList.forEach { it.isSelect = false } }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    fun setInfoData() {
        // An empty or missing "connection" shows the placeholder instead of a blank label.
        vb.etContact.text =
            if (vm.extraJson?.getJsonStringOrEmpty("connection").isNullOrEmpty()) "请选择关系" else vm.extraJson?.getJsonStringOrEmpty(
                "connection"
            )
        vb.contactName.text = vm.extraJson?.getJsonStringOrEmpty("name") ?: ""
        vb.nameEt.setText(vm.extraJson?.getJsonStringOrEmpty("name") ?: "")
        vb.nameEt.setSelection(vb.nameEt.text.toString().length)

        vb.tgViewAge.setText(vm.extraJson?.getJsonStringOrEmpty("age") ?: "")
        // originalAge is the baseline that doAfterDismiss compares against to decide whether to
        // stamp ageCreateTime.
        vm.originalAge = vm.extraJson?.getJsonStringOrEmpty("age") ?: ""
        vb.etMessage.setText(vm.extraJson?.getJsonStringOrEmpty("remark") ?: "")
        val localId = vm.extraJson?.getJsonStringOrEmpty("connectionLocalId") ?: ""
        // A non-empty connectionLocalId links the entry to that contact; otherwise any earlier
        // link is dropped.
        if (localId.isNotEmpty()) {
            vm.selectRealPostId = vm.extraJson!!.getNonEmptyLong("connectionLocalId")
        } else {
            vm.selectRealPostId = 0
        }
        // Only the exact strings "男" and "女" select an icon. Any other value leaves both icons
        // off.
        when (vm.extraJson?.getJsonStringOrEmpty("gender")) {
            "男" -> {
                vb.iconNan.isSelected = true
                vb.iconNv.isSelected = false
            }

            "女" -> {
                vb.iconNan.isSelected = false
                vb.iconNv.isSelected = true
            }

            else -> {
                vb.iconNan.isSelected = false
                vb.iconNv.isSelected = false
            }
        }
        vm.extraJson?.let {
            val lunarDate = it.getJsonStringOrEmpty("lunarDate")
            val solarDate = it.getJsonStringOrEmpty("solarDate")
            // The birthday is drawn only when a lunar or solar date exists and birthVal's text is
            // longer than six characters. The early return skips the hideBirthDate call below,
            // which would undo setBirthView.
            if (lunarDate.isNotEmpty() || solarDate.isNotEmpty()) {
                //重新设置生日信息
                if (it.getJsonTextOrEmpty("birthVal").length > 6) {
                    setBirthView(it)
                    val sd = it.getJsonStringOrEmpty("solarDate")
                    val ld = it.getJsonStringOrEmpty("lunarDate")
                    val rt = it.get("birthVal").toJsonObject().get("selected").jsonElementToString()
                    // calculateAge also overwrites vm.ageChangeTip, using the age text filled in
                    // above.
                    vm.birthAge = calculateAge(sd, ld, rt == "solar")
                    return
                }
            }
            hideBirthDate()
        }
    }

    /**
     * Collapses the relationship list. With no relationship selected, the stored "connection" is
     * used instead. The final focus request on fl6 moves focus off the text fields.
     */
    fun tgvConnectView() {
        if (vm.selectRelationStr.isEmpty()) {
            vm.selectRelationStr = vm.extraJson?.getJsonStringOrEmpty("connection") ?: ""
        }
        vb.recyclerView.layoutParams.height = 0
        vb.etTup.rotation = 0f
        vb.vp.visibility = View.GONE
        vb.etContact.text = vm.selectRelationStr

        if (vm.groupJson != null && vm.groupJson!!.size() > 1) {
            vb.selectListLayout.visibility = View.VISIBLE
            vm.groupJson?.forEach { je ->
                je.toJsonObject().addProperty(
                    "connection",
                    if (vm.selectRelationStr != "请选择关系") vm.selectRelationStr else ""
                )
            }
        } else {
            vb.addInfoConstraint.visibility = View.VISIBLE
        }
        vb.tv2.visibility = View.GONE
        vb.addRelationLayout.visibility = View.GONE
        vb.line.visibility = View.GONE
        vb.fl6.isFocusable = true
        vb.fl6.isFocusableInTouchMode = true
        vb.fl6.requestFocus()
    }

    //展开关系列表
    fun showRelationList() {
        vb.etContact.text = "请选择关系"
        vb.vp.visibility = View.VISIBLE
        vb.etTup.rotation = 90f
        vb.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        adapter.notifyDataSetChanged()
        vb.addInfoConstraint.visibility = View.GONE
        vb.selectListLayout.visibility = View.GONE
        vb.tv2.visibility = View.VISIBLE
        vb.addRelationLayout.visibility = View.VISIBLE
        vb.line.visibility = View.VISIBLE
    }

    //关联人脉时显示人脉名，否则可手动输入名字
    fun updateContactView() {
        if (vm.selectRealPostId > 0) {
            vb.nameEt.visibility = View.GONE
            vb.nameClick.visibility = View.VISIBLE
            vb.contactTag.visibility = View.VISIBLE
            vb.contactName.visibility = View.VISIBLE
            vb.fl5.setImageResource(2131230837)
        } else {
            vb.nameEt.visibility = View.VISIBLE
            vb.nameClick.visibility = View.GONE
            vb.contactTag.visibility = View.GONE
            vb.contactName.visibility = View.GONE
            vb.fl5.setImageResource(2131230819)
        }
    }

    /**
     * Clears the visible fields only. extraJson is left untouched, so callers that start a new
     * entry also reset it.
     */
    fun clearInput() {
        vb.nameEt.setText("")
        vb.contactName.text = ""
        vb.tgViewAge.setText("")
        vb.etMessage.setText("")
        vb.labelText5.text = ""
        vb.iconNan.isSelected = false
        vb.iconNv.isSelected = false
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_participant
    }

    private fun scrollToBottom() {
        vb.sv1.fullScroll(View.FOCUS_DOWN) // 滚动到底部
    }

    private fun getDataFromView() {
        // Each call is a no-op while extraJson is null. doAfterDismiss calls this only after
        // checking that it is not.
        vm.extraJson?.addProperty("name", vb.nameEt.text.toString())
        vm.extraJson?.addProperty("age", vb.tgViewAge.text.toString())
        vm.extraJson?.addProperty("remark", vb.etMessage.text.toString())
        // With neither icon selected, the stored gender is cleared.
        if (vb.iconNan.isSelected) {
            vm.extraJson?.addProperty("gender", "男")
        } else if (vb.iconNv.isSelected) {
            vm.extraJson?.addProperty("gender", "女")
        } else {
            vm.extraJson?.addProperty("gender", "")
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.nameEt)
        vm.selectRelationStr = ""
        // In batch mode the hidden form holds nothing to copy. groupJson already carries the data,
        // so the callback runs at once.
        if (vm.groupJson != null && vm.groupJson!!.size() > 1) {
            callBack()
            return
        }
        if (vm.extraJson == null) return
        //获取输入布局的，保存基础信息
        getDataFromView()

        // The current link is written back as a string. This restores connectionLocalId after
        // edits that removed it, as long as the entry is still linked.
        if (vm.selectRealPostId > 0) {
            vm.extraJson!!.addProperty(
                "connectionLocalId",
                vm.selectRealPostId.toString()
            )
        }
        // The age is stamped whenever it differs from the value loaded at show. Example: "30"
        // changed to "31", or "30" cleared to "", both get the current time.
        if (vm.originalAge != (vm.extraJson?.getJsonStringOrEmpty("age") ?: "")) {
            vm.extraJson!!.addProperty(
                "ageCreateTime",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            )
        }
        val tmpAge = vm.extraJson?.getJsonStringOrEmpty("age") ?: ""
        // A non-empty age that has no timestamp yet is stamped as well, so every stored age
        // carries one.
        if (tmpAge.isNotEmpty()) {
            if (vm.extraJson!!.getJsonStringOrEmpty("ageCreateTime").isNullOrEmpty()) {
                vm.extraJson!!.addProperty(
                    "ageCreateTime",
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                )
            }
        }

        //判断当前关系，没有时为空
        if (vm.extraJson!!.getJsonStringOrEmpty("connection") == "请选择关系") {
            vm.extraJson!!.addProperty("connection", "")
        }

        //基础信息全为空、没有出生日期且未关联人脉时，只在编辑已有记录时回调
        val name = vm.extraJson!!.getJsonStringOrEmpty("name")
        // "未命名" counts as no name. Among birthdays, only a birthVal whose text contains
        // "isUncertainYear" counts. A linked contact always makes the entry count as filled.
        if (!(name.isNotEmpty() && name != "未命名")
            && vm.extraJson!!.getJsonStringOrEmpty("remark").isEmpty()
            && vm.extraJson!!.getJsonStringOrEmpty("gender").isEmpty()
            && !vm.extraJson!!.getJsonTextOrEmpty("birthVal").contains("isUncertainYear")
            && vm.selectRealPostId <= 0
        ) {
            if (isRecordAdd) {
                callBack()
            }
            return
        }
        callBack()
    }

    fun onBirthDateChanged(s: String, l: String, isSolar: Boolean) {
    }

    /**
     * Shown for the remove icon that setBirthView binds. In the shown calls, b is vm.extraJson, so
     * connectionGiftList is read from the current entry.
     */
    private fun onDeleteBirthClick(b: JsonObject) {
        //键盘已弹出时收起
        if (vm.keyboardHeight > 0) KeyboardUtils.hideSoftInput(vb.nameEt)
        XPopup.Builder(context1)
            .asConfirm(
                "确定删除此数据吗？", "",
                "取消", "删除",
                {
                    //重置数据
                    hideBirthDate()
                    val data = vm.extraJson!!
                    val bt = b.get("birthVal").toJsonObject()
                    // birthVal is replaced with blank dates and selection instead of being
                    // removed, and the existing gift list is kept. The top-level remind fields
                    // become 0.
                    data.add("birthVal", JsonObject().apply {
                        addProperty("solarDate", "")
                        addProperty("lunarDate", "")
                        addProperty("selected", "")
                        addProperty("giftRemark", "")
                        if (bt.has("connectionGiftList"))
                            add("connectionGiftList", bt.get("connectionGiftList"))
                    })
                    vm.extraJson!!.addProperty("lunarDate", "")
                    vm.extraJson!!.addProperty("solarDate", "")
                    vm.extraJson!!.addProperty("remindType", 0)
                    vm.extraJson!!.addProperty("advanceGiftDay", 0)
                    if (vm.selectRealPostId > 0) {
                        // For a linked contact, a deep copy is recorded under its id, so later
                        // edits to extraJson do not change the recorded snapshot.
                        vm.recordBirth.append(vm.selectRealPostId, vm.extraJson!!.deepCopy())
                    }
                }, null, false, 2131493121
            )
            .show()
    }

    @SuppressLint("SetTextI18n")
    private fun setBirthView(b: JsonObject) {
        // Starts from the hidden state and then reveals only the parts the data supports. Because
        // hideBirthDate rebinds the picker click, the birthday can be re-picked even while it is
        // shown.
        hideBirthDate()
        // The block is drawn only when birthVal's text is longer than six characters and it has a
        // selected date. Otherwise it stays hidden.
        if (b.getJsonTextOrEmpty("birthVal").length > 6 &&
            b.get("birthVal").toJsonObject().hasSelectedDate()
        ) {
            vb.fl3.visibility = View.GONE
            vb.icon6.visibility = View.GONE
            vb.removeIvBirth.visibility = View.VISIBLE
            vb.removeIvBirth.setOnClickListener {
                onDeleteBirthClick(b)
            }
            // Both icons start grey. remindType then turns blue the lunar icon (iconYi, "1"), the
            // solar icon (iconGongli, "2") or both ("3").
            vb.iconYi.imageTintList = ColorStateList.valueOf(0xFF666666.toInt())
            vb.iconGongli.imageTintList = ColorStateList.valueOf(0xFF666666.toInt())
            val birthVal = b.get("birthVal").toJsonObject()
            if (birthVal["lunarDate"].jsonElementToString().isNotEmpty()) {
                vb.tvYi.text = birthVal["lunarDate"].jsonElementToString()
                vb.goneYiTxt.visibility = View.VISIBLE
                vb.tvYi.visibility = View.VISIBLE
                vb.iconYi.visibility = View.VISIBLE
            }
            if (birthVal["solarDate"].jsonElementToString().isNotEmpty()) {
                vb.tvGongli.text = birthVal["solarDate"].jsonElementToString()
                vb.goneGongliTxt.visibility = View.VISIBLE
                vb.tvGongli.visibility = View.VISIBLE
                vb.iconGongli.visibility = View.VISIBLE
                val birthArr = b.getJsonStringOrEmpty("solarDate").split("-")
                // The star sign needs month and day, so a solar date must split into at least
                // three parts. The label is hidden when getStarSign returns empty.
                if (birthArr.isNotEmpty() && birthArr.size > 2) {
                    vb.starSign.text = getStarSign(birthArr[1], birthArr[2])
                    vb.starSign.visibility = if (vb.starSign.text.isNullOrEmpty()) {
                        View.GONE //星座为空，隐藏
                    } else {
                        View.VISIBLE //星座不为空，显示
                    }
                }
            }
            when (b.getJsonStringOrEmpty("remindType")) {
                "1" -> vb.iconYi.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                "2" -> vb.iconGongli.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                "3" -> {
                    vb.iconYi.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                    vb.iconGongli.imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                }

                else -> {}
            }
            if (b.hasMeaningfulValue("advanceGiftDay")) {
                // A non-zero advanceGiftDay shows a reminder line. Example: 3 with remindType 2
                // reads "公历生日，提前3天提醒". An unknown remindType falls back to the calendar in
                // birthVal.selected.
                if (b["advanceGiftDay"].jsonElementToString() != "0") {
                    vb.goneTxt.visibility = View.VISIBLE
                    vb.tvTxt.visibility = View.VISIBLE
                    val gd = if (b.has("advanceGiftDay") && !b["advanceGiftDay"].isJsonNull)
                        b["advanceGiftDay"].jsonElementToString() else "0"
                    val tip =
                        if (gd != "0")
                            "提前${gd}天"
                        else "当天"
                    when (b.getIntOrDefault("remindType", 0)) {
                        1 -> vb.tvTxt.text =
                            "农历生日，${tip}提醒"

                        2 -> vb.tvTxt.text =
                            "公历生日，${tip}提醒"

                        3 -> vb.tvTxt.text =
                            "农历、公历生日，${tip}提醒"

                        else -> vb.tvTxt.text =
                            if (birthVal.get("selected").jsonElementToString() == "solar")
                                "公历生日，${tip}提醒"
                            else
                                "农历生日，${tip}提醒"
                    }
                }
            }
            // Age is shown when either date is meaningful and does not contain "2121".
            // calculateAge then chooses which date to use.
            if ((b.hasMeaningfulValue("solarDate") && !b.getJsonStringOrEmpty("solarDate")
                    .contains("2121"))
                || (
                        b.hasMeaningfulValue("lunarDate") &&
                                !b.getJsonStringOrEmpty("lunarDate").contains("2121")
                        )
            ) {
                vb.ageTagTvBirth.visibility = View.VISIBLE
                vb.ageTextTvBirth.visibility = View.VISIBLE
                vb.ageTextTvBirth.text = calculateAge(
                    b.getJsonStringOrEmpty("solarDate"),
                    b.getJsonStringOrEmpty("lunarDate"),
                    birthVal.getJsonStringOrEmpty("selected") == "solar"
                ) + "岁"
            } else {
                vb.ageTagTvBirth.visibility = View.GONE
                vb.ageTextTvBirth.visibility = View.GONE
            }

            // When either uncertainty flag is "T", only the marker for the selected calendar is
            // shown.
            if (birthVal.getJsonStringOrEmpty("isUncertainYear") != "T" &&
                birthVal.getJsonStringOrEmpty("isUncertainBirth") != "T"
            ) {
                vb.uncertainSolar.visibility = View.GONE
                vb.uncertainLunar.visibility = View.GONE
            } else {
                vb.uncertainSolar.visibility =
                    if (birthVal.getJsonStringOrEmpty("selected") == "solar") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                vb.uncertainLunar.visibility =
                    if (birthVal.getJsonStringOrEmpty("selected") == "lunar") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            // The solar countdown takes priority. It needs a full 10-character yyyy-MM-dd date
            // with no "-00" part and calls daysUntilBirthday in mode 1. The lunar date is used, in
            // mode 0, only when the solar one fails these checks.
            if (b.getJsonStringOrEmpty("solarDate").length == 10 && !b.getJsonStringOrEmpty("solarDate")
                    .contains("-00")
            ) {
                vb.labelText5.visibility = View.VISIBLE
                vb.labelText5.text =
                    daysUntilBirthday(1, b.getJsonStringOrEmpty("solarDate").split("-")
                        .let {
                            SelectDateBean().apply {
                                solarYear = it[0]
                                solarMonth = it[1]
                                solarDay = it[2]
                            }
                        })
                return
            }
            if (b.getJsonStringOrEmpty("lunarDate").length == 10 && !b.getJsonStringOrEmpty("lunarDate")
                    .contains("-00")
            ) {
                vb.labelText5.visibility = View.VISIBLE
                vb.labelText5.text =
                    daysUntilBirthday(0, b.getJsonStringOrEmpty("lunarDate").split("-")
                        .let {
                            SelectDateBean().apply {
                                lunarYear = it[0]
                                lunarMonth = it[1]
                                lunarDay = it[2]
                            }
                        })
                return
            }
            vb.labelText5.visibility = View.GONE
        }
    }

    /**
     * 隐藏生日的显示部分
     */
    fun hideBirthDate() {
        // The empty state: the add-birthday entry (fl3, icon6) is shown and every birthday detail
        // is hidden.
        vb.fl3.visibility = View.VISIBLE
        vb.icon6.visibility = View.VISIBLE
        vb.uncertainLunar.visibility = View.GONE
        vb.uncertainSolar.visibility = View.GONE
        vb.tvYi.visibility = View.GONE
        vb.tvGongli.visibility = View.GONE
        vb.starSign.visibility = View.GONE
        vb.removeIvBirth.visibility = View.GONE
        vb.goneYiTxt.visibility = View.GONE
        vb.goneGongliTxt.visibility = View.GONE
        vb.goneTxt.visibility = View.GONE
        vb.iconYi.visibility = View.GONE
        vb.iconGongli.visibility = View.GONE
        vb.tvTxt.visibility = View.GONE
        vb.ageTagTvBirth.visibility = View.GONE
        vb.ageTextTvBirth.visibility = View.GONE
        vb.labelText5.visibility = View.GONE
        // Rebound on every call, so tapping the birthday row always opens the picker for the
        // current extraJson.
        vb.secondLayout.setOnClickListener { onBirthInfoClick() }
    }

    //打开生日选择弹窗，并把选择结果写回当前数据
    private fun onBirthInfoClick() {
        XPopup.Builder(context1)
            .hasShadowBg(false).isDestroyOnDismiss(true)
            .asCustom(BirthPopupView(context1, vm.extraJson!!) { birthData ->
                //判断并赋值内容
                vm.extraJson!!.addProperty("age", "")
                // The picker's "val" becomes "birthVal" in both objects, and a missing "val"
                // removes the stored birthday. The other keys are copied only when present, so
                // absent ones keep their earlier values.
                if (birthData.has("val")) {
                    birthData.add("birthVal", birthData.get("val"))
                    vm.extraJson!!.add("birthVal", birthData.get("val"))
                } else vm.extraJson!!.remove("birthVal")
                if (birthData.has("lunarDate")) vm.extraJson!!.add("lunarDate", birthData.get("lunarDate"))
                if (birthData.has("solarDate")) vm.extraJson!!.add("solarDate", birthData.get("solarDate"))
                if (birthData.has("remindType")) vm.extraJson!!.add("remindType", birthData.get("remindType"))
                if (birthData.has("advanceGiftDay")) vm.extraJson!!.add(
                    "advanceGiftDay",
                    birthData.get("advanceGiftDay")
                )
                setBirthView(vm.extraJson!!)
                if (birthData.has("birthVal")) {
                    val sd = birthData.getJsonStringOrEmpty("solarDate")
                    val ld = birthData.getJsonStringOrEmpty("lunarDate")
                    val rt = birthData.get("birthVal").toJsonObject().get("selected")
                    onBirthDateChanged(sd, ld, rt.jsonElementToString() == "solar")
                }
                // As in onDeleteBirthClick, a linked contact gets a deep-copied snapshot recorded
                // under its id.
                if (vm.selectRealPostId > 0) {
                    vm.recordBirth.append(vm.selectRealPostId, vm.extraJson!!.deepCopy())
                }
            })
            .show()
    }

    private fun scrollToEditText() {
        // Scrolls so that the age field's top edge reaches the top of the viewport.
        vb.sv1.smoothScrollTo(0, vb.tgViewAge.top)
    }

    /**
     * Each row shows one relationship name. Its icon is selected only for the row equal to
     * vm.selectRelationStr, so the placeholder or an empty value selects no row.
     */
    inner class ParticipantNameAdapter(id: Int = R.layout.item_select_relationship, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(id, data) {

        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<ImageView>(R.id.icon).isSelected = item == vm.selectRelationStr
            holder.setText(R.id.name, item)
        }
    }

}
