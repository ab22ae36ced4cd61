/*
 * Shows one contact as an editable form and keeps the view model's field array in step with what
 * the user changes. render draws the title, name and avatar, then buildRows creates one row per
 * JSON field. Each row picks its behaviour from the field's keyword: a dial, mail or web icon, or
 * a company, relationship, birthday or label/group popup. Popup edits go back through storeField,
 * which finds the array slot from the row's child index and saves the contact at once. Typed text
 * is only written into the array and marks `changed`, so it is saved when the user taps 完成 or
 * presses back. The nested handler classes and companion functions take the activity as a
 * parameter and reach its view model through it.
 */
package com.syrodex.innovation.connect.view.connections
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.google.gson.JsonArray
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.ActivityAddContactBinding
import com.syrodex.innovation.connect.databinding.ActivityAddContactLlTextLinkBinding
import com.syrodex.innovation.connect.popup.contact.AddCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.AddParticipantPopupView
import com.syrodex.innovation.connect.popup.contact.EditAvatarPopupView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import com.zhy.view.flowlayout.TagFlowLayout
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class AddContactActivity : BaseMviActivity2<ContactIntent, AddContactState, AddContactViewModel, ActivityAddContactBinding>() {

    /**
     * Opens the label or group picker for one row. The picker opens only while the layout is
     * enabled; buildRow passes a fresh TagFlowLayout, which is enabled by default. Before the
     * picker shows, vm.labelTypeKey is set from the field's keyword and the matching name list is
     * refilled from the field's value.
     */
    class LabelTagClickHandler(
        private val layout: TagFlowLayout,
        private val activity: AddContactActivity,
        private val json: JsonObject,
        private val popupRef: Ref.ObjectRef<ConnectLabelPopupView2>,
        private val popupLazy: Lazy<out BasePopupView>
    ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            //标签的弹出事件
            if (layout.isEnabled) {
                // The keyword decides which list is refilled. "connectionLabel" uses
                // filterNameList and every other keyword uses groupNameList2.
                activity.getVm().labelTypeKey = json.getStrNotNull("keyword")
                if (activity.getVm().labelTypeKey == "connectionLabel") {
                    // resolveOptionValue gets both the "val" and "newVal" strings and a word
                    // naming the kind. Its result is split on "§" by onTagSelected, which replaces
                    // the list's contents rather than adding to them.
                    activity.onTagSelected(
                        activity.getVm().filterNameList,
                        activity.getVm().resolveOptionValue(
                            json.getStrNotNull("val"),
                            json.getStrNotNull("newVal"),
                            "标签"
                        )
                    )
                } else {
                    activity.onTagSelected(
                        activity.getVm().groupNameList2,
                        activity.getVm().resolveOptionValue(
                            json.getStrNotNull("val"),
                            json.getStrNotNull("newVal"),
                            "群组"
                        )
                    )
                }
                // Kotlin's lazy keeps the popup it built, so the next line reads the same instance
                // that was just shown. The cast requires that the lazy holds a
                // ConnectLabelPopupView2.
                popupLazy.value.show()
                popupRef.element = popupLazy.value as ConnectLabelPopupView2
                activity.getVm().hidden = true
            }
        }

    }

    /**
     * Dial icon of the "mobile" row. With an empty number it only sets vm.hidden. Otherwise it
     * opens the dialer, calls vm.allowSave for this contact and posts false on
     * "update_contact_review_call".
     */
    class DialClickHandler(
        private val numberEdit: EditText,
        private val activity: AddContactActivity
    ) :
        Function1<View, Unit> {
        override fun invoke(it: View) {
            if (numberEdit.text.isNullOrEmpty()) {
            } else {
                activity.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    // The field text is appended as it is, without encoding, so "123 456" becomes
                    // "tel:123 456". ACTION_DIAL only fills in the dialer and does not place the
                    // call.
                    data = android.net.Uri.parse("tel:" + numberEdit.text)
                })
                activity.getVm().allowSave(
                    activity.contactIdOf()
                )
                LiveEventBus.get<Any>("update_contact_review_call").post(false)
            }
            // This runs in both branches, so vm.hidden is set even when the number is empty.
            activity.getVm().hidden = true
        }

    }

    /**
     * Shows the clear icon only while the field has focus and holds text. Focus gained on an empty
     * field leaves the icon as it was, and focus lost always hides it.
     */
    class FocusChangeHandler3(
        private val keywordEdit: EditText,
        private val clearIcon: ImageView
    ) :
        Function2<View, Boolean, Unit> {
        override fun invoke(view: View, hasFocus: Boolean) {
            when {
                hasFocus && keywordEdit.text.isNullOrEmpty() -> Unit
                !hasFocus -> clearIcon.visibility = View.GONE
                else -> clearIcon.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Fills the event section from a list of events. It shows at most three rows, taken from the
     * end of the list with the last entry first. It also keeps vm.synced in line with the count
     * text.
     */
    class EventListUpdater(
        private val emptyView: View,
        private val listLayout: LinearLayout,
        private val rootView: View,
        private val countView: TextView,
        private val activity: AddContactActivity,
        private val enabled: Boolean
    ) :
        Function1<List<BoxEventDetailBean>, Unit> {
        private fun updateEventList(list: List<BoxEventDetailBean>) {
            // With no events, both list views are hidden, the placeholder is shown and the count
            // text is cleared. The check at the end of the method then sets synced to false
            // because the text is empty.
            if (list.isEmpty()) {
                emptyView.setViewHidden(true)
                listLayout.setViewHidden(true)
                rootView.findViewById<View>(R.id.contact_placeholder).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.calendarListLay).visibility = View.GONE
                countView.text = ""
            } else {
                rootView.findViewById<View>(R.id.contact_placeholder).visibility = View.GONE
                rootView.findViewById<View>(R.id.calendarListLay).visibility = View.VISIBLE
                listLayout.setViewHidden(false)
                emptyView.setViewHidden(false)

                // Old rows are removed first, so calling this again does not stack duplicate rows.
                listLayout.removeAllViews()
                val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                // Because the list is reversed, i counts from its last entry. With five events,
                // entries 4, 3 and 2 are shown, in that order.
                list.reversed().forEachIndexed { i, item ->
                    if (i < 3) {
                        //时间格式
                        listLayout.addView(activity.inflater.inflate(
                            R.layout.event_item,
                            listLayout,
                            false
                        )
                            .also {
                                it.findViewById<TextView>(R.id.title).text = item.title
                                val place =
                                    if (item.place == "ContactGift§") {
                                        // The range 0..9 is inclusive and keeps ten characters,
                                        // which is the "yyyy.MM.dd" part. Gift entries therefore
                                        // show only the day, without " HH:mm".
                                        sdf.format(item.startTime).substring(0..9)
                                    } else sdf.format(item.startTime)
                                it.findViewById<TextView>(R.id.time).text = place
                                //打开详情
                                it.findViewById<View>(R.id.linkLayout).setClickListener(
                                    OpenDetailClickHandler(enabled, activity, item)
                                )
                                val lastItemLine: View = it.findViewById(R.id.item_line)
                                //隐藏最后一项横线
                                if (i == minOf(list.size, 3) - 1) {
                                    lastItemLine.visibility = View.INVISIBLE
                                } else {
                                    lastItemLine.visibility = View.VISIBLE
                                }
                            })
                    }
                }
                // The count is rewritten only when it reads "共0条". It then becomes the number of
                // rows added, which is at most three. Any other text already in the view is kept
                // as it is.
                if (countView.text.toString() == "共0条") {
                    countView.text = "共" + listLayout.childCount + "条"
                }
            }
            // synced is true only when the count text is non-empty and is not "共0条".
            activity.getVm().synced =
                countView.text?.isNotEmpty() == true && countView.text.toString() != "共0条"
            if (countView.text.toString() == "共0条") {
                activity.getVm().synced = false
                countView.text = ""
            }
        }

        override fun invoke(p1: List<BoxEventDetailBean>) {
            updateEventList(p1)
        }
    }

    class InteractionDaysHandler(private val daysText: TextView) :
        Function1<Int, Unit> {
        /**
         * The day count is written into the text, but the view is set to GONE, so nothing is
         * shown.
         */
        override fun invoke(it: Int) {
            val days = it
            daysText.text = "距离上次互动已经过去${days}天"
            daysText.visibility = View.GONE
        }

    }

    /** Inflater of the form rows. */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(this) }

    /** The field that had the focus last; the auto-save keeps its text. */
    var lastEditText: EditText? = null

    /** Whether the form changed since it was loaded or last stored. */
    private var changed = false

    /**
     * Scoped to this activity, so the same AddContactViewModel survives configuration changes.
     */
    override fun createViewModel(): AddContactViewModel =
        ViewModelProviders.of(this)[AddContactViewModel::class.java]

    override fun states(): LiveData<AddContactState> = vm.state

    /**
     * Every UI action goes to vm.dispatch as a ContactIntent, and the resulting states come back
     * through vm.state.
     */
    override fun sendIntent(intent: ContactIntent) = vm.dispatch(intent)

    override fun initView() {
        vb.backIcon.setOnClickListener { onBackPressed() }
        vb.tagLabel.text = "完成"
        vb.tagLabel.setOnClickListener {
            // Only the name is passed. Typed field values are already in vm.jsonArray, because
            // storeField wrote them there as they changed.
            sendIntent(ContactIntent.Save(vb.nameInput.text.toString()))
            changed = false
            finish()
        }
        vb.shareIcon.setOnClickListener { showMoreMenu() }
        vb.avatarEditIcon.setOnClickListener { showAvatarPopup() }
        vb.avatarImage.setOnClickListener { showAvatarPopup() }
        vb.topIcon.setOnClickListener { AnalysisPopupAction(this).invoke() }
        vb.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any change sets the flag, including setText calls from initData and render. For
                // that reason render clears the flag again after it has drawn the form.
                changed = true
            }
        })
        // The upload indicator starts hidden.
        setLoadViewHidden(true)
    }

    override fun initData() {
        observeStates()
        // Both extras default to 0L when absent, and Load receives both values. States are
        // observed before Load is sent.
        val localId = intent.getLongExtra("localId", 0L)
        val id = intent.getLongExtra("id", 0L)
        sendIntent(ContactIntent.Load(id, localId))
        // A new contact opened with a name (the search's 直接创建人脉) starts with it; render leaves a new contact's name as typed.
        if (!vm.isStored) intent.getStringExtra("name")?.let { vb.nameInput.setText(it) }
        // The fields configured in ConfigureActivity (更多 → 配置字段) come back here; a stored contact keeps them at once.
        LiveEventBus.get("configure_new_field", Any::class.java).observe(this) {
            // The event payload is passed as its string. The rows are rebuilt from the updated
            // vm.jsonArray. A new contact is not stored here; it waits for 完成 or back.
            vm.applyConfiguredFields(it.toString())
            buildRows(vm.jsonArray)
            if (vm.isStored) vm.backupSaveContact(vb.nameInput.text.toString())
        }
    }

    /** Draws the contact: the title, the name, the avatar and one row per form field. */
    override fun render(state: AddContactState) {
        // A deleted contact draws nothing, not even the title.
        if (state.deleted) return
        vb.topLabel.text = if (state.isNew) "新建人脉" else "人脉详情"
        // A saved state only updates the title. The name and rows are left alone so the text on
        // screen is not replaced.
        if (state.saved) return
        // Comparing first avoids a setText that would reset the cursor and fire the name watcher
        // when nothing differs. A new contact with an empty stored name keeps what was typed.
        if (vb.nameInput.text.toString() != state.name && !(state.isNew && state.name == "")) {
            vb.nameInput.setText(state.name)
        }
        // An empty headImg leaves the avatar that is already shown.
        if (state.headImg.isNotEmpty()) {
            vb.avatarEditIcon.loadAvatar(this, state.headImg)
        }
        buildRows(state.fields)
        // Reset after drawing, because the name setText above has just set the flag through its
        // watcher.
        changed = false
    }

    /**
     * One row per field in tagRow; tagRow's first child is the header slot, so a row's child index
     * minus one is its position in vm.jsonArray.
     */
    private fun buildRows(fields: JsonArray) {
        // The plain View added first is the header slot. It makes every row's child index one
        // higher than its array position, and storeField relies on that offset.
        vb.tagRow.removeAllViews()
        vb.tagRow.addView(View(this))
        // Non-object elements get no row. A row matches its array slot only while every element
        // before it is a JsonObject.
        fields.forEach { element ->
            if (element.isJsonObject) vb.tagRow.addView(buildRow(element.asJsonObject))
        }
    }

    private fun buildRow(field: JsonObject): View {
        // The row is inflated without attaching it; buildRows adds it to tagRow.
        val row = ActivityAddContactLlTextLinkBinding.inflate(inflater, vb.tagRow, false)
        row.lLTextLabel.text = field.getStrNotNull("name")
        // Custom fields of type 8 (电子邮件) and 9 (链接) act as the e-mail and website rows.
        val keyword = field.getStrNotNull("keyword").ifEmpty {
            when (field.getStrNotNull("type")) { "8" -> "email"; "9" -> "website"; else -> "" }
        }
        val value = fieldText(field)
        val isTags = keyword == "connectionLabel" || keyword == "connectionGroup"
        row.llTextEdit.setText(value)
        row.llTextEdit.hint = "请输入" + field.getStrNotNull("name")
        // Typing is allowed only with edit rights, and never for label, group or company rows. The
        // birthday row passes this check but is made non-focusable further down.
        row.llTextEdit.isEnabled = !isTags && keyword != "companyPosition" && vm.isAllowEdit
        // A field that takes no typing passes its touch on to the row, whose listener opens the picker.
        if (!row.llTextEdit.isEnabled) row.llTextEdit.apply { isClickable = false; isLongClickable = false }
        // The icon and value views start hidden. Only the keywords below show them again.
        row.ll2TextIcon.visibility = View.GONE
        row.lLTextValue.visibility = View.GONE
        when (keyword) {
            "mobile" -> {
                row.ll2TextIcon.visibility = View.VISIBLE
                setClickListener(row.ll2TextIcon) { DialClickHandler(row.llTextEdit, this).invoke(it) }
            }
            "email" -> {
                row.ll2TextIcon.visibility = View.VISIBLE
                setClickListener(row.ll2TextIcon, EmailShareClickHandler(row.llTextEdit, this))
            }
            "website" -> {
                row.ll2TextIcon.visibility = View.VISIBLE
                // Each row gets its own empty StringBuilder.
                setClickListener(row.ll2TextIcon, OpenWebsiteListener(StringBuilder(), row.llTextEdit, this))
            }
            // The company/position row: AddCompanyPopupView edits its entry ({company, post}) of the field's list.
            "companyPosition" -> {
                // lateinit lets the popup's callback refer to the popup it belongs to. The
                // callback replaces "val" with a one-entry array, or an empty array when dataJson
                // is null. It then refreshes the text and saves the contact.
                lateinit var company: AddCompanyPopupView
                company = AddCompanyPopupView(this) {
                    field.add("val", JsonArray().apply { company.dataJson?.let { add(it) } })
                    row.llTextEdit.setText(fieldText(field))
                    storeField(row.root, field)
                }
                setClickListener(row.root) {
                    if (vm.isAllowEdit) {
                        // Before it opens, the popup is loaded with the first stored entry, or
                        // with null when the list is empty.
                        company.dataJson = field.get("val").toJsonArray().firstOrNull()?.toJsonObject()
                        XPopup.Builder(this).moveUpToKeyboard(false).asCustom(company).show()
                    }
                }
            }
            // "互动记录"/"互动事件" rows (SysFieldViewModel) open the record list.
            "linkEvent" -> setClickListener(row.root) { LabelPopupClickListener(false, this).invoke(it) }
            // The "相关人" row: persons picked in AddParticipantPopupView are listed in the row and stored.
            "relationship" -> {
                // Listed below the row's field (in the row's FrameLayout it would lie over the word 相关人 and take its touch).
                val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }.also { (row.llTextEdit.parent as android.view.ViewGroup).addView(it) }
                // The row starts from the stored related persons, so that new picks are added to them.
                if (vm.postJson == null && vm.isStored) vm.postJson = vm.storedRelationships()
                // The throwaway layouts fill parameters this row has no view for. expanded is
                // true, so every related person is listed, not only three. row.lLTextValue
                // receives the "共N人" count and row.ll2TextView is hidden once entries exist.
                bindFormRow(this, LinearLayout(this), LinearLayout(this), FrameLayout(this), row.lLTextValue, null, row.ll2TextView,
                    vm.postJson, list, row.root, true, field, null)
                setClickListener(row.root) {
                    // On the first pick with nothing stored, an empty array is created so the
                    // popup has a list to add to.
                    if (vm.postJson == null) vm.postJson = JsonArray()
                    XPopup.Builder(this).asCustom(AddParticipantPopupView(this, vm, RelationshipChangeAction(this, list, row.ll2TextView,
                        field, row.root, LinearLayout(this), LinearLayout(this), row.lLTextValue, FrameLayout(this),
                        Ref.ObjectRef(), vm.isAllowEdit, Ref.ObjectRef(), TextView(this)))).show()
                }
            }
        }
        // The "生日" row opens the birthday popup (BirthPopupView); its dates are kept in the field and stored.
        if (keyword == "birth") {
            // Not focusable, so no keyboard opens; taps on the field and the row both go to the
            // popup.
            row.llTextEdit.isFocusable = false
            val open = { _: View ->
                val data = field.deepCopy().apply { if (field.has("val") && field.get("val").isJsonObject) add("birthVal", field.get("val")); addProperty("connectionLocalId", vm.contactDetail.localId) }
                XPopup.Builder(this).asCustom(com.syrodex.innovation.connect.popup.contact.BirthPopupView(this, data) { json ->
                    json.entrySet().forEach { (k, v) -> field.add(k, v) }
                    // Every key the popup returns overwrites the same key in the field. The shown
                    // text is then rebuilt and the contact saved.
                    row.llTextEdit.setText(fieldText(field))
                    storeField(row.root, field)
                }).show()
            }
            row.root.setOnClickListener { open(it) }
            row.llTextEdit.setOnClickListener { open(it) }
            // Returning here keeps the birthday row free of the tag handler and the text watcher
            // below.
            return row.root
        }
        if (isTags) {
            // The popup is built on the first tap and kept for this row. Picking A and B stores
            // val "A§B", stores their localIds in newVal and shows "A、B".
            val popupRef = Ref.ObjectRef<ConnectLabelPopupView2>()
            val popup = lazy {
                XPopup.Builder(this).moveUpToKeyboard(false)
                    .asCustom(ConnectLabelPopupView2(this, vm) { names ->
                        field.addProperty("val", names.joinToString("§"))
                        field.addProperty("newVal", tagIds(keyword, names))
                        row.llTextEdit.setText(names.joinToString("、"))
                        storeField(row.root, field)
                    })
            }
            // The fresh TagFlowLayout is used only for LabelTagClickHandler's enabled check.
            val open = LabelTagClickHandler(TagFlowLayout(this), this, field, popupRef, popup)
            row.root.setOnClickListener { open(it) }
        } else if (keyword != "companyPosition") {
            // This branch covers every other keyword, including the mobile, mail, website, event
            // and relationship rows.
            row.llTextEdit.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) lastEditText = row.llTextEdit }
            row.llTextEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The trimmed text is compared with the field's shown text, so re-entering the
                    // same value stores nothing. "、" becomes "§", so typing "A、B" stores "A§B",
                    // which fieldText shows as "A、B" again.
                    val text = s.toString().trim()
                    if (text != fieldText(field)) {
                        field.addProperty("val", text.replace("、", "§"))
                        // save = false only writes into the array. `changed` makes the next back
                        // press or 完成 store the contact.
                        storeField(row.root, field, save = false)
                        changed = true
                    }
                }
            })
        }
        return row.root
    }

    /** The localIds ("§"-joined) of the picked label or group names. */
    private fun tagIds(keyword: String, names: List<String>): String = names.mapNotNull { name ->
        if (keyword == "connectionLabel") {
            vm.contactLabelBox.query(com.syrodex.innovation.connect.base.BoxContactLabelBean_.name.equal(name)).build().use { it.findFirst() }?.localId
        } else {
            vm.contactGroupBox.query(com.syrodex.innovation.connect.base.BoxContactGroupBean_.name.equal(name)).build().use { it.findFirst() }?.localId
        }
    }.joinToString("§")

    /** Writes a changed field back into the form at its row's slot and, unless told not to, stores the contact. */
    private fun storeField(rowView: View, field: JsonObject, save: Boolean = true) {
        // Subtracting one skips the header slot. A view not in tagRow gives -2 and is ignored, but
        // the contact is still saved when save is true.
        val index = vb.tagRow.indexOfChild(rowView) - 1
        if (index >= 0 && index < vm.jsonArray.size()) vm.jsonArray.set(index, field)
        if (save) {
            vm.backupSaveContact(vb.nameInput.text.toString())
            changed = false
        }
    }

    /** Picks the label or group names of a row from [value] into [list] (LabelTagClickHandler). */
    fun onTagSelected(list: MutableList<String>, value: String) {
        // Clears the list first, then adds the "§" parts in order, skipping empty and repeated
        // parts. "A§§B§A" gives [A, B].
        list.clear()
        value.split("§").filter { it.isNotEmpty() }.forEach { if (!list.contains(it)) list.add(it) }
    }

    /** The open contact's localId. */
    fun contactIdOf(): Long = vm.contactDetail.localId

    /**
     * Public so the handler classes can show toasts through the activity.
     */
    fun showActivityToast(msg: String) = showToast(msg)

    /** Shows or hides the upload indicator. */
    fun setLoadViewHidden(hidden: Boolean) {
        vb.separatorView.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    private fun showAvatarPopup() {
        // Does nothing without edit rights. The new URL is kept in contactDetail; a new contact
        // stores it only with its first save.
        if (!vm.isAllowEdit) return
        XPopup.Builder(this).asCustom(EditAvatarPopupView(this, vm) { url ->
            vm.contactDetail.headImg = url
            vb.avatarEditIcon.loadAvatar(this, url)
            if (vm.isStored) vm.backupSaveContact(vb.nameInput.text.toString())
        }).show()
    }

    /** The top-right menu: 设为人脉模板 / 礼物往来 / 礼物库 / 删除该人脉 / 配置字段 (MoreMenuActionHandler). */
    private fun showMoreMenu() {
        // A new contact gets only two entries, so the menu's positions differ between stored and
        // new contacts.
        val items = if (vm.isStored) listOf("设为人脉模板", "礼物往来", "礼物库", "删除该人脉", "配置字段") else listOf("设为人脉模板", "配置字段")
        XPopup.Builder(this).asCustom(
            com.syrodex.innovation.connect.popup.contact.SelectTypePopupView(this, "更多", items, MoreMenuActionHandler(this))
        ).show()
    }

    /** Leaving stores the typed changes (an untouched new contact is not stored). */
    override fun onBackPressed() {
        // A back press saves only when the form changed; a contact already saved by a popup is not
        // saved again.
        if (changed) {
            sendIntent(ContactIntent.Save(vb.nameInput.text.toString()))
            changed = false
        }
        super.onBackPressed()
    }

    /** Stores the relationship rows of the relationship field. */
    fun applyFormFields(
        addHint: View, summaryView: View, moreButton: View, countText: TextView, relationshipRow: View,
        emptyView: View, relationshipLl: LinearLayout, item: JsonObject, editable: Boolean,
        onAdd: () -> Unit, onDone: (() -> Unit)?
    ) {
        // Adds one related person as a line of text. The relation comes from relationshipName,
        // then relationship, then connection, and the name from connectionName, then name.
        // Relation "R" with name "N" shows "R：N", and an empty relation shows only "N".
        val row = TextView(this)
        val relation = item.getStrNotNull("relationshipName").ifEmpty { item.getStrNotNull("relationship") }
            .ifEmpty { item.getStrNotNull("connection") }
        val name = item.getStrNotNull("connectionName").ifEmpty { item.getStrNotNull("name") }
        row.text = if (relation.isEmpty()) name else "$relation：$name"
        row.setPadding(0, dpToPx(6), 0, dpToPx(6))
        if (editable) row.setOnClickListener { onAdd() }
        // A long press asks for confirmation first. RemoveRelationshipTask runs only after 清除 is
        // tapped, and a null onDone is replaced with an empty function.
        if (editable) row.setOnLongClickListener { showRemovePopup(this, false, RemoveRelationshipTask(relationshipLl, emptyView, this, relationshipRow, row, addHint, summaryView, moreButton, countText, editable, onAdd, onDone ?: {})); true }
        relationshipLl.addView(row)
        // Once a person is listed, the add hint and summary are shown and the empty view is
        // hidden.
        addHint.visibility = View.VISIBLE
        summaryView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        onDone?.invoke()
    }

    companion object {
        /** The shown text of a field (in the editor and on the contact list's rows): plain values as they are, § lists joined with "、". */
        fun fieldText(field: JsonObject): String {
            // No meaningful "val" gives "".
            if (!field.hasMeaningfulValue("val")) return ""
            val v = field.get("val")
            // For an array, each entry shows company and post separated by a space, and entries
            // are joined with "；". For example, [{company "A", post "x§y"}, {company "B"}] gives
            // "A x、y；B".
            if (v.isJsonArray) return v.asJsonArray.filter { it.isJsonObject }.map { e ->
                listOf(e.asJsonObject.getStrNotNull("company"), e.asJsonObject.getStrNotNull("post").replace("§", "、"))
                    .filter { it.isNotEmpty() }.joinToString(" ")
            }.filter { it.isNotEmpty() }.joinToString("；")
            // A birthday's value is an object: the date of the calendar picked (solar or lunar).
            // A date with no year carries the picker's no-year mark 2121 (TimePickerSolarPopup), shown without it.
            if (v.isJsonObject) return (if (v.asJsonObject.getStrNotNull("selected") == "lunar") field.getStrNotNull("lunarDate") + "（农历）" else field.getStrNotNull("solarDate")).removePrefix("2121-")
            // A plain value "a§§b" shows as "a、b". Any other JSON kind gives "".
            return if (v.isJsonPrimitive) v.asString.split("§").filter { it.isNotEmpty() }.joinToString("、") else ""
        }

        /** Shows [tags] in [tagLayout] and stores them in field [p] of row [view]. */
        fun showTagPopup(
            activity: AddContactActivity,
            tags: List<String>,
            tagLayout: TagFlowLayout,
            tagHint: View,
            p: JsonObject,
            view: View,
            basePopup: BasePopupView?
        ) {
            // Each tag is shown as a plain TextView.
            tagLayout.adapter = object : TagAdapter<String>(tags) {
                override fun getView(parent: FlowLayout, position: Int, t: String): View =
                    TextView(activity).apply { text = t }
            }
            // The hint shows only when there are no tags. The tags are written into "val" and
            // "newVal" and saved immediately.
            tagHint.visibility = if (tags.isEmpty()) View.VISIBLE else View.GONE
            p.addProperty("val", tags.joinToString("§"))
            p.addProperty("newVal", activity.tagIds(p.getStrNotNull("keyword"), tags))
            activity.storeField(view, p)
        }

        /**
         * Reading value builds the popup on first use; later calls return the same popup.
         */
        fun popupFromLazyA(popup: Lazy<BasePopupView?>): BasePopupView? = popup.value

        /** The avatar picked in the picker: uploaded, then shown. */
        fun onTagsReceived(activity: AddContactActivity, list: List<LocalMedia?>?) {
            // A null or empty list, or a null first item, does nothing. Only the first item is
            // uploaded.
            val media = list?.firstOrNull() ?: return
            activity.vm.uploadLocalMedia2(media, AvatarUrlHandler(activity), UploadErrorHandler(activity))
        }

        fun bindFormRow(
            activity: AddContactActivity, middleLayout: LinearLayout, childCountLayout: LinearLayout,
            showMoreLayout: FrameLayout, childCountView: TextView, initJson: JsonObject?, line: View,
            postJson: JsonArray?, relationshipLl: LinearLayout, rowView: View, expanded: Boolean,
            json: JsonObject, popupShow: (() -> Unit)?
        ) {
            // The list is cleared first, so rebinding does not duplicate rows. A null postJson
            // counts as empty and shows "共0人".
            relationshipLl.removeAllViews()
            val list = postJson ?: JsonArray()
            // Only the first three entries are listed unless expanded is true. Tapping an entry
            // runs popupShow when one is given, and edit rights come from vm.isAllowEdit.
            list.forEachIndexed { index, element ->
                if (index < 3 || expanded) {
                    activity.applyFormFields(middleLayout, childCountLayout, showMoreLayout, childCountView,
                        rowView, line, relationshipLl, element.toJsonObject(), activity.vm.isAllowEdit, { popupShow?.invoke() }, null)
                }
            }
            // With five entries and expanded false, three rows appear, the more button shows and
            // the count reads "共5人", which is the total and not the number shown.
            showMoreLayout.visibility = if (list.size() > 3) View.VISIBLE else View.GONE
            childCountView.text = "共" + list.size() + "人"
        }

        /**
         * Forwards to the instance method, with `expanded` passed as its editable flag.
         */
        fun applyFormFields(
            activity: AddContactActivity, middleLayout: LinearLayout, childCountLayout: LinearLayout,
            showMoreLayout: FrameLayout, childCountView: TextView, rowView: View, line: View,
            relationshipLl: LinearLayout, json: JsonObject, expanded: Boolean, onAdd: () -> Unit, onDone: (() -> Unit)?
        ) = activity.applyFormFields(middleLayout, childCountLayout, showMoreLayout, childCountView, rowView, line,
            relationshipLl, json, expanded, onAdd, onDone)

        fun updateLayoutAt(activity: AddContactActivity, layout: LinearLayout) {
            // Starting the delayed transition before the layout request animates the size change
            // in groupContainer.
            TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
            layout.requestLayout()
        }

        /** Clears the birthday row: no date is chosen. */
        fun bindContactViews(
            activity: AddContactActivity, t1: TextView, t2: TextView, i1: ImageView, t3: TextView, i2: ImageView,
            t4: TextView, t5: TextView, t6: TextView, v1: View, v2: View, t7: TextView, v3: View, t8: TextView,
            t9: TextView, t10: TextView, t11: TextView, t12: TextView
        ) {
            // All twelve texts are cleared and all but t1 are hidden. i1, i2, v1 and v3 are hidden
            // too, while v2 is left as it is.
            listOf(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12).forEach { it.text = "" }
            listOf(t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12).forEach { it.visibility = View.GONE }
            i1.visibility = View.GONE
            i2.visibility = View.GONE
            v1.visibility = View.GONE
            v3.visibility = View.GONE
            t1.text = "添加生日"
            t1.visibility = View.VISIBLE
        }

        /** Shows the chosen birthday of [contact] ("val": solarDate / lunarDate / selected) in the birthday row. */
        fun bindProfileFields(
            activity: AddContactActivity, contact: JsonObject, nameText: TextView, emailText: TextView,
            phoneText: TextView, addressText: TextView, companyText: TextView, avatarImage: ImageView,
            avatarBadge: ImageView, birthdayText: TextView, lunarText: TextView, contentView: View, rowView: View,
            noteText: TextView, relationText: TextView, referrerText: TextView, tagsText: TextView, extraText: TextView
        ) {
            // Each date is read from "val" first and from the field itself when missing there. The
            // date of the selected calendar goes into nameText, and each date view shows only when
            // its date is non-empty.
            val value = contact.get("val").toJsonObject()
            val solar = value.getStrNotNull("solarDate").ifEmpty { contact.getStrNotNull("solarDate") }
            val lunar = value.getStrNotNull("lunarDate").ifEmpty { contact.getStrNotNull("lunarDate") }
            nameText.text = if (value.getStrNotNull("selected") == "lunar") lunar else solar
            nameText.visibility = View.VISIBLE
            birthdayText.text = solar
            lunarText.text = lunar
            birthdayText.visibility = if (solar.isEmpty()) View.GONE else View.VISIBLE
            lunarText.visibility = if (lunar.isEmpty()) View.GONE else View.VISIBLE
            contentView.visibility = View.VISIBLE
        }

        fun showRemovePopup(activity: AddContactActivity, hideCancel: Boolean, onRemove: () -> Unit) {
            // onRemove runs only from the 清除 button; hideCancel hides the 取消 button.
            XPopup.Builder(activity).asConfirm("确定清除该内容吗？", "", "取消", "清除",
                { onRemove() }, null, hideCancel, 0).show()
        }

        fun setFocusedEditText(activity: AddContactActivity, editText: EditText) {
            // Records the field that the auto-save keeps the text of.
            activity.lastEditText = editText
        }

        /** Drops the form rows before the contact goes (delete). */
        fun resetFormLayout(activity: AddContactActivity) {
            // This also removes the header slot. Until buildRows runs again, storeField finds no
            // slot and writes nothing into the array. Clearing `changed` stops a back press from
            // saving the contact being deleted.
            activity.vb.tagRow.removeAllViews()
            activity.changed = false
        }

        fun provideInflater(activity: AddContactActivity): LayoutInflater = activity.inflater

        /** The popup naming a new contact template made from this contact's fields. */
        fun getCompanyPopup(activity: AddContactActivity): BasePopupView =
            XPopup.Builder(activity).asCustom(
                com.syrodex.innovation.connect.popup.AddNewModelPopupView(activity, "", activity.vm) {
                    // The toast runs only from the popup's callback.
                    activity.showActivityToast("已设为人脉模板")
                })

        /** Shows one company/position entry [json] in [layout]; tapping it reopens the company popup. */
        fun showCompanyPopup(
            activity: AddContactActivity, view: View, view1: View, layout: LinearLayout, p: AddCompanyPopupView,
            json: JsonObject?, editing: Boolean, onClick: () -> Unit
        ) {
            // A null entry adds nothing. The entry shows company and post joined with " · ",
            // leaving out empty parts.
            if (json == null) return
            val row = TextView(activity)
            row.text = listOf(json.getStrNotNull("company"), json.getStrNotNull("post")).filter { it.isNotEmpty() }.joinToString(" · ")
            row.setPadding(0, dpToPx(6), 0, dpToPx(6))
            if (editing) {
                row.setOnClickListener {
                    // onClick runs before the popup is shown, so it can prepare the popup's data
                    // first.
                    onClick()
                    XPopup.Builder(activity).asCustom(p).show()
                }
            }
            layout.addView(row)
            view1.visibility = View.GONE
        }
    }
}
