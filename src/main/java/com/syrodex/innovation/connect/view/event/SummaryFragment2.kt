/*
 * Edits one summary entry of the event being created: a rich-text title plus a list of to-do
 * items. The entry is stored as a JSON object in the activity-scoped view model's customFields
 * array. setupView either loads the entry at viewModel3.selectedIndex into the title editor and
 * the to-do adapter, or starts a fresh SummaryBean. saveSummary writes the editor state back into
 * customFields, either updating that entry in place or replacing the whole array with one new
 * entry, and onPause calls it whenever there is content. A soft-keyboard listener resizes the
 * scroll view and shows the formatting toolbar, and saveSummary requires that toolbar to be the
 * first child of editorContainer. Sharing runs shareText2, then arranger selection, then
 * shareOrSave, which uploads first while the summary has no server id.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.clearJsonArray
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.getLongValue
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.hasNonEmptyJsonValue
import com.syrodex.innovation.connect.base.hideKeyboard
import com.syrodex.innovation.connect.base.isTrueFlag
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.customize.selectable.OnSelectListener
import com.syrodex.innovation.connect.customize.selectable.SelectableTextHelper4
import com.syrodex.innovation.connect.databinding.FragmentSummary2Binding
import com.syrodex.innovation.connect.popup.summary.SummaryCollatorPopupView
import com.syrodex.innovation.connect.popup.summary.SummarySharePopupView
import com.syrodex.innovation.connect.popup.summary.SummaryTopRightPopupView
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity
import com.syrodex.innovation.connect.view.summary.BaseSummaryDetailFragment
import java.util.Date
import java.util.Locale
import widemouthlibrary.wmview.WMToolContainer
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.billy.android.swipe.consumer.SlidingConsumer
import widemouthlibrary.wmview.BoldTool
import widemouthlibrary.wmview.ImageTool
import widemouthlibrary.wmview.TableTool
import widemouthlibrary.wmview.UnderlineTool

/**
 * The vb binding, isVbInitialized and attachedContext used throughout come from
 * BaseSummaryDetailFragment.
 */
class SummaryFragment2 : BaseSummaryDetailFragment<FragmentSummary2Binding>() {

    /**
     * Scoped to the host activity, so the fragment shares this state with CreateEventActivity; the
     * cast throws if the fragment is hosted by any other activity.
     */
    val viewModel3: CreateEventViewModel by lazy { ViewModelProviders.of(activity as CreateEventActivity).get(CreateEventViewModel::class.java) }
    /**
     * Registered with the back-press dispatcher in setupView and removed again in onDestroy.
     */
    private val callBack: BackPressedCallback by lazy { BackPressedCallback(this) }
    /**
     * Built once and reused for every server-side to-do deletion, so selectedPosition must already
     * point at the row when show is called; onItemChildClick sets it first. Confirming deletes
     * that row, marks the entry changed and closes the open swipe drawer, then posts update events
     * only for sent or edited summaries. Cancelling only closes the drawer.
     */
    private val deleteConfirmPopup: ConfirmPopupView by lazy {
        XPopup.Builder(activity).asConfirm(
            "确定删除此待办吗？", "", "取消", "删除", {
                deleteCurrentTodo()
                viewModel3.allDay3 = true
                vb.save.isEnabled = true
                swipeExclusiveGroup.markNoCurrent()
                if (viewModel3.isSent) {
                    LiveEventBus.get<String>("to_do_detail_update").post("event")
                }
                if (viewModel3.isEdit) LiveEventBus.get<String>("summary_detail_update").post("event")
            },
            {
                swipeExclusiveGroup.markNoCurrent()
            }, false, 2131493121
        )
    }
    /**
     * Adapter position of the row whose delete, flag or alarm view was clicked last; stays -1
     * until the first click, and deleteCurrentTodo indexes the to-do list with it.
     */
    private var selectedPosition = -1
    private val adapter2: ToDoAdapter by lazy { ToDoAdapter(data = viewModel3.toDoList) }
    /**
     * Lets only one swipeable to-do row be open at a time; markNoCurrent closes whichever row is
     * open.
     */
    val swipeExclusiveGroup = SwipeConsumerExclusiveGroup2()
    /**
     * Stays null on Samsung devices, where setupView never builds it, so every use goes through a
     * safe call.
     */
    var textHelper: SelectableTextHelper4? = null
    /**
     * The to-do EditText that last took focus; it is cleared when the title gains focus on Huawei
     * devices or when text in the title is selected.
     */
    var focusedEditText: EditText? = null
    /**
     * Moment the current focusedEditText gained focus; onItemHuaweiFocusChange uses it to undo a
     * focus loss that follows within 100 ms.
     */
    private var focusTimeMillis: Long = 0L
    /**
     * While above zero, touching the scroll view or focusing a to-do row closes the open swipe
     * drawer.
     */
    var focusCount: Int = 0

    /**
     * Set to false while the auto-save indicator animation runs and back to true only when it
     * finishes, so autoSave calls in between do nothing.
     */
    private var autoSaveEnabled = true

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View?) {
        // Deferred to the view's message queue so that setup runs after the view has been
        // attached.
        view?.post {
            setupView()
        }
    }

    override fun onDestroy() {
        callBack.remove()
        super.onDestroy()
    }

    override fun onPause() {
        // An empty editor is not saved on pause, so the empty-summary cleanup inside saveSummary
        // is reached only through its other callers.
        if (!vb.titleEt.text.isNullOrEmpty() || viewModel3.toDoList.size > 0) {
            saveSummary()
        }
        // keyboardHeight is written by the soft-input listener in setupView; a positive value
        // means the keyboard is open.
        if (viewModel3.keyboardHeight > 0) KeyboardUtils.hideSoftInput(requireActivity())
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the share button's end margin each time the fragment starts.
        adjustShareButton()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun initData() {

    }

    private fun addToDo3() {
        adapter2.addData(ToDoBean().apply { title = "" })
        updateEmptyView()
        // Posted so that the RecyclerView has laid out the new row before focusLastTodoItem looks
        // up its view.
        vb.toDoRecyclerView.post {
            focusLastTodoItem()
        }
    }

    /**
     * Scrolls to the bottom, then looks up the content EditText of the last row; getViewByPosition
     * returns null when the row is not bound. The keyboard opens only when that field is empty, so
     * a row that already has text does not take focus.
     */
    private fun focusLastTodoItem() {
        val adapter = adapter2
        vb.scrollView.fullScroll(View.FOCUS_DOWN)
        val view = adapter.getViewByPosition(adapter.data.size - 1, com.lxj.xpopupext.R.id.content)
        if (view != null && view is EditText) {
            if (view.text.isEmpty()) {
                swipeExclusiveGroup.setFocusView(view)
                KeyboardUtils.showSoftInput(view)
            }
        }
    }

    private fun finishEditing() {
        // Asks the host to refresh its summary list after an entry has been updated in place.
        if (activity != null) (activity as CreateEventActivity).refreshSummaryList()
    }

    private fun scrollToLastTodo() {
        (activity as CreateEventActivity).onSummaryAdded()
        // Points selectedIndex at the last entry. After saveSummary replaces the array with one
        // entry, the size is 1, so the index becomes 0, and the next save updates that entry in
        // place instead of replacing the array again.
        viewModel3.selectedIndex = viewModel3.customFields.size() - 1
    }

    companion object {
        /**
         * End margin for the share button, in dp; converted with dpToPx wherever it is applied.
         */
        private const val SHARE_MARGIN_DP = 8
    }

    private fun setupView() {
        activity?.onBackPressedDispatcher?.addCallback(callBack)
        vb.back.setOnClickListener {
            hideKeyboard()
            (requireActivity() as CreateEventActivity).onBackClick()
        }

        vb.crash.visibility = View.GONE
        vb.crash.setOnClickListener { throw RuntimeException("测试崩溃保存") }

        // The edit branch below and the new-summary branch both hide this button again.
        vb.share.visibility = View.VISIBLE

        // last touch position, used to keep the touched line above the keyboard
        var touchY = 0f
        // Height from the system display metrics; compared with touchY to tell whether the touched
        // point lies under the keyboard.
        val screenHeight by lazy { Resources.getSystem().displayMetrics.heightPixels }
        // Keyboard shown: the scroll view shrinks by the keyboard height plus the 50 dp toolbar,
        // so 2000 px minus an 800 px keyboard minus 150 px at density 3 leaves 1050 px. After 300
        // ms, if the title is focused and the last touch lies below the keyboard's top edge, the
        // view scrolls so that point ends 150 dp under the top. Keyboard hidden: full height is
        // restored and the toolbar is hidden.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { keyboardHeight ->
            viewModel3.keyboardHeight = keyboardHeight
            // The listener belongs to the activity and can fire when this fragment's binding is
            // not initialized.
            if (isVbInitialized) {
                if (keyboardHeight > 0) {
                    (vb.scrollView.layoutParams as FrameLayout.LayoutParams).height = vb.scrollView.height - keyboardHeight - 50.dpToPx()
                    vb.bottomBar.setBackgroundResource(2131230944)
                    vb.saveTv.postDelayed({
                        // The delayed block runs 300 ms later, when the views may no longer be
                        // usable, so errors are caught and only printed.
                        try {
                            if (isVbInitialized && vb.titleEt.hasFocus() && touchY > screenHeight - keyboardHeight) {
                                vb.scrollView.smoothScrollTo(0, touchY.toInt() - 150.dpToPx())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 300)
                    vb.editorContainer.visibility = View.VISIBLE
                } else {
                    (vb.scrollView.layoutParams as FrameLayout.LayoutParams).height = ViewGroup.LayoutParams.MATCH_PARENT
                    vb.bottomBar.setBackgroundColor(Color.WHITE)
                    // Moving focus to the back button takes it away from the title and to-do
                    // editors once the keyboard closes.
                    vb.back.isFocusable = true; vb.back.isFocusableInTouchMode = true; vb.back.requestFocus()
                    vb.editorContainer.visibility = View.GONE
                }
            }
        }
        // Only records the y coordinate for the keyboard listener; returning false leaves the
        // touch to the normal handlers.
        vb.touchLayout.setOnTouchListener { _, event ->
            touchY = event.y
            false
        }
        // The toolbar must stay the first child of editorContainer: saveSummary only proceeds when
        // that container has a child, and it reads index 0 as a WMToolContainer.
        val toolContainer = WMToolContainer(attachedContext)
        vb.editorContainer.addView(toolContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 50.dpToPx()))
        toolContainer.addToolItem(TableTool())
        toolContainer.addToolItem(ImageTool())
        toolContainer.addToolItem(BoldTool())
        toolContainer.addToolItem(UnderlineTool())
        vb.titleEt.setupWithToolContainer(toolContainer)
        // Cleared before loading so that running setup again does not duplicate the to-dos.
        viewModel3.toDoList.clear()
        // Edit mode: an entry is selected and customFields is not empty; otherwise a new summary
        // is started.
        if (viewModel3.selectedIndex > -1 && viewModel3.customFields.size() > 0) {
            vb.titleTv.text = "编辑纪要"
            val currentJson = viewModel3.customFields[viewModel3.selectedIndex].asJsonObject
            if (currentJson.has("todoArray") && currentJson.get("todoArray").isJsonArray && currentJson.get("todoArray").asJsonArray.size() > 0) {
                viewModel3.toDoList.clear()
                val gson = GsonUtil.buildGson()
                val array = currentJson.get("todoArray").asJsonArray
                array.forEach { item ->
                    val todoBean = gson.fromJson(item.asJsonObject, ToDoBean::class.java)
                    // When saveStep is neither 0 nor 3, to-dos that already have a server id are
                    // reset to id 0 and given the current user id, so saveSummary serialises them
                    // without an id.
                    if (viewModel3.saveStep != 0 && viewModel3.saveStep != 3 && todoBean.id > 0) {
                        todoBean.id = 0L
                        todoBean.setUserId(EventCalendarUtil.currentUserId().toInt())
                    }
                    viewModel3.toDoList.add(todoBean)
                }
                adapter2.notifyDataSetChanged()
            }
            vb.titleEt.isEnabled = false
            // htmlTitle is preferred because it keeps formatting; the plain title is used when
            // htmlTitle is missing or empty.
            if (getJsonStringOrEmpty(currentJson, "htmlTitle").isNullOrEmpty()) {
                vb.titleEt.setText(jsonElementToString(currentJson.get("title")))
            } else {
                vb.titleEt.fromHtml(getJsonStringOrEmpty(currentJson, "htmlTitle"))
            }
            vb.titleEt.isEnabled = true

            // The remark text, its divider and its icon are shown only when shareDesc holds a
            // non-empty value.
            if (currentJson.hasNonEmptyJsonValue("shareDesc")) {
                vb.remarkTv.text = jsonElementToString(currentJson.get("shareDesc"))
                vb.remarkTv.visibility = View.VISIBLE
                vb.remarkLine.visibility = View.VISIBLE
                vb.remarkIcon.visibility = View.VISIBLE
            } else {
                vb.remarkTv.visibility = View.GONE
                vb.remarkLine.visibility = View.GONE
                vb.remarkIcon.visibility = View.GONE
            }
            val shareParams = vb.share.layoutParams as FrameLayout.LayoutParams
            shareParams.setMargins(0, 0, SHARE_MARGIN_DP.dpToPx(), 0)
            shareParams.marginEnd = SHARE_MARGIN_DP.dpToPx()
            vb.share.layoutParams = shareParams
            vb.share.requestLayout()
            // A summary without a bean, or with server id 0, cannot be shared yet.
            if (viewModel3.summaryDetailBean != null) {
                if (viewModel3.summaryDetailBean!!.id == 0L)
                    vb.share.visibility = View.GONE

            } else {
                vb.share.visibility = View.GONE
            }
            // The record feature is offered only for entries that have a localId key and a
            // positive server id; every other entry hides all four record views.
            if (currentJson.has("localId") && currentJson.getLongOrZero("id") > 0) {
                // Any status other than "3" gets the wider 36 dp badge; onVipInfoUpdate later
                // switches it to the 16 dp one.
                if (viewModel3.vipInfoBean.validStatusType != "3") {
                    vb.vipLevelIv.layoutParams.width = 36.dpToPx()
                    vb.vipLevelIv.setImageResource(2131231457)
                }
                vb.recordLayout.setOnClickListener {
                    openRecordEditor(currentJson)
                }
                // Bound to the fragment's lifecycle, so updates stop arriving once the fragment is
                // destroyed.
                LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(this) {
                    onVipInfoUpdate(it)
                }
            } else {
                vb.recordIv.visibility = View.GONE
                vb.vipLevelIv.visibility = View.GONE
                vb.recordTv.visibility = View.GONE
                vb.recordLayout.visibility = View.GONE
            }

            vb.share.imageTintList = ColorStateList.valueOf(Color.BLACK)
            vb.more.visibility = View.VISIBLE
            vb.share.visibility = View.GONE
            // Opens the top-right menu below the more button with fixed offsets; it needs
            // summaryDetailBean to be non-null and passes its localId and its star flag,
            // defaulting to "F".
            vb.more.setClickListener {
                XPopup.Builder(activity).atView(vb.more).popupPosition(
                    PopupPosition.Bottom
                ).offsetX(
                    5.dpToPx()
                ).offsetY(-15.dpToPx()).asCustom(
                    SummaryTopRightPopupView(
                        requireActivity(),
                        viewModel3.summaryDetailBean!!.localId,
                        viewModel3.summaryDetailBean!!.isStar ?: "F", true,
                        MenuItemHandler(this@SummaryFragment2)
                    )
                ).show()
            }
        } else {
            // A fresh bean gives the title and star handlers something to write into; the keyboard
            // opens after 500 ms.
            viewModel3.summaryDetailBean = SummaryBean()
            vb.titleEt.postDelayed({
                showKeyboard()
            }, 500)
            vb.share.visibility = View.GONE
            vb.recordIv.visibility = View.GONE
            vb.vipLevelIv.visibility = View.GONE
            vb.recordTv.visibility = View.GONE
            vb.recordLayout.visibility = View.GONE

            vb.more.visibility = View.GONE
            vb.star.visibility = View.VISIBLE
        }

        // Image list setup comes from the base fragment and uses the same view model.
        setupImageList(viewModel3, vb.imgRecyclerView, vb.imgLine)
        vb.star.setClickListener {
            // Flips the star flag between "T" and "F", updates the icon, and sets allDay3 as the
            // other change paths do.
            viewModel3.summaryDetailBean!!.isStar = if (viewModel3.summaryDetailBean!!.isStar.isTrueFlag()) "F" else "T"
            vb.star.setImageResource(if ((viewModel3.summaryDetailBean!!.isStar ?: "F") == "F") 2131231653 else 2131231654)
            viewModel3.allDay3 = true
            showToast(if (viewModel3.summaryDetailBean!!.isStar == "T") "已标记纪要" else "已取消标记纪要")
        }
        vb.share.setClickListener {
            // Shares the current text selection, or an empty string when there is no selection
            // helper.
            viewModel3.shareText = textHelper?.selectTextStr ?: ""
            shareText2()
        }
        LiveEventBus.get("get_summary_id_success", String::class.java).observe(this) {
            // Sharing restarts only when the posted id is null or empty; any other value is
            // ignored.
            onSummaryIdReceived(it)
        }
        updateEmptyView()
        vb.toDoRecyclerView.layoutManager = LinearLayoutManager(activity)
        vb.toDoRecyclerView.adapter = adapter2
        // Child clicks are delivered only for view ids registered here.
        adapter2.addChildClickViewIds(R.id.delete_action, R.id.flag_action, R.id.alarm_action)
        adapter2.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        vb.addImgIv.setClickListener {
            showPictureSelector()
        }
        vb.addToDoIv.setClickListener {
            addToDo3()
        }
        if ("HUAWEI" == Build.MANUFACTURER) {
            // On Huawei devices, focusing the title drops the remembered to-do field.
            vb.titleEt.setOnFocusChangeListener { view, hasFocus ->
                onHuaweiFocusChange(view, hasFocus)
            }
        }
        vb.previewText.visibility = View.GONE
        // The selection helper, with its add-to-do and share actions, is built on every
        // manufacturer except Samsung.
        if (Build.MANUFACTURER.lowercase(Locale.ROOT) != "samsung") {
            textHelper =
                SelectableTextHelper4.Builder(vb.titleEt, null).build()
            textHelper?.setActivity(requireActivity())
            textHelper?.setSelectListener(object : OnSelectListener {
                override fun afterTextChanged(s: Editable?) = onTitleChanged(s)

                // Adds a to-do whose title is the selected text; a null selection adds nothing,
                // and unlike addToDo3 it neither scrolls nor opens the keyboard.
                override fun addToDo(selectedText: CharSequence?) {
                    selectedText?.let {
                        adapter2.addData(ToDoBean().apply { title = it.toString() })
                        updateEmptyView()
                    }
                }

                override fun onTextSelected(selectedText: CharSequence?) {
                    focusedEditText?.clearFocus()
                    focusedEditText = null
                }

                override fun shareText(selectedText: String?) {
                    viewModel3.shareText = selectedText ?: ""
                    shareText2()
                }

                override fun onTouchY(y: Float) {
                    // Passes the touch y to a shared static field of SlidingConsumer.
                    SlidingConsumer.touchY = y
                }
            })
        }
        // Returns false so that scrolling still works after the open drawer is closed.
        vb.scrollView.setOnTouchListener { _, _ ->
            if (focusCount > 0) swipeExclusiveGroup.markNoCurrent()
            false
        }
    }

    private fun onSummaryIdReceived(summaryId: String?) {
        if (summaryId.isNullOrEmpty()) shareText2()
    }

    private fun showKeyboard() {
        if (isVbInitialized) KeyboardUtils.showSoftInput(requireActivity(), vb.titleEt)
    }

    /**
     * Delete: a to-do with a server id needs confirmation and a server delete. A to-do that only
     * has a localId is removed from the local box and its operation log right away. A to-do with
     * neither is just dropped from the list. Flag: only for to-dos with a title that have been
     * stored locally or on the server; isDone flips between "T" and "F" only after the view
     * model's success callback, and failure does nothing.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedPosition = position
        when (view.id) {
            R.id.delete_action -> {
                if (viewModel3.toDoList[position].id > 0) {
                    deleteConfirmPopup.show()
                } else {
                    if (viewModel3.toDoList[position].localId > 0L) {
                        viewModel3.toDoBox.remove(viewModel3.toDoList[position].localId)
                        viewModel3.deleteOptLogById(viewModel3.toDoList[position].localId)
                    }
                    // Animates the row removal inside the to-do container.
                    TransitionManager.beginDelayedTransition(vb.toDoLayout)
                    adapter.data.removeAt(position)
                    adapter.notifyDataSetChanged(); updateEmptyView(); vb.save.isEnabled = true
                }
            }

            R.id.flag_action -> {
                if (viewModel3.toDoList[position].title.isNotEmpty() && (viewModel3.toDoList[position].id > 0 || viewModel3.toDoList[position].localId > 0)) {
                    if (viewModel3.toDoList[position].isDone == "T") {
                        viewModel3.revertToDo(
                            position,
                            {
                                viewModel3.toDoList[position].isDone = "F"
                                adapter.notifyDataSetChanged()
                                vb.save.isEnabled = true
                                LiveEventBus.get<Boolean>("to_do_list_update_from_event").post(false)
                            },
                            { })
                    } else {
                        viewModel3.overToDo(
                            position,
                            {
                                viewModel3.toDoList[position].isDone = "T"
                                adapter.notifyDataSetChanged()
                                vb.save.isEnabled = true
                                LiveEventBus.get<Boolean>("to_do_list_update_from_event").post(false)
                            },
                            { })
                    }
                }

            }
        }
    }

    /**
     * A focus loss does nothing here; only a focus gain clears the remembered to-do field.
     */
    private fun onHuaweiFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusedEditText?.clearFocus()
            focusedEditText = null
        }
    }

    /**
     * Status "3" opens ModifyRecordActivity with the source tag and the entry's localId; any other
     * status opens the member center instead. Each extra is put with the putExtra overload that
     * matches its runtime type, and a value of any other type is skipped.
     */
    private fun openRecordEditor(currentJson: JsonObject) {
        val isVipValid = viewModel3.vipInfoBean.validStatusType == "3"
        val hostActivity = activity as AppCompatActivity
        if (!isVipValid) {
            hostActivity.startActivity(Intent(hostActivity, MemberCenterActivity::class.java))
            hostActivity.overridePendingTransition(2130772027, 2130772028)
        } else {
            hostActivity.startActivity(
                Intent(hostActivity, ModifyRecordActivity::class.java).apply {
                    mapOf("from" to "summary", "from_local_id" to currentJson.getLongValue("localId")).forEach {
                        when (it.value) {
                            is Int -> putExtra(it.key, it.value as Int)
                            is String -> putExtra(it.key, it.value as String)
                            is Boolean -> putExtra(it.key, it.value as Boolean)
                            is Long -> putExtra(it.key, it.value as Long)
                            is Parcelable -> putExtra(it.key, it.value as Parcelable)
                        }
                    }
                }
            )
            hostActivity.overridePendingTransition(2130772027, 2130772029)
        }
    }

    /**
     * Copies only the status type into the view model and always switches to the narrow 16 dp
     * badge, whatever status arrived.
     */
    private fun onVipInfoUpdate(vipInfoBean: VipInfoBean) {
        viewModel3.vipInfoBean.validStatusType = vipInfoBean.validStatusType
        vb.vipLevelIv.layoutParams.width = 16.dpToPx()
        vb.vipLevelIv.setImageResource(2131231458)
    }

    private fun adjustShareMargin() {
        (vb.share.layoutParams as FrameLayout.LayoutParams).setMargins(0, 0, SHARE_MARGIN_DP.dpToPx(), 0)
        vb.share.requestLayout()
    }

    /**
     * The to-do header and its divider are hidden while the adapter has no rows.
     */
    private fun updateEmptyView() {
        val isEmpty = adapter2.data.isEmpty()
        vb.toDoTitle.visibility = if (isEmpty) View.GONE else View.VISIBLE
        vb.toDoLine.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Non-empty text enables saving, bolds the save label and darkens the share icon; empty text
     * removes the bold and greys the icon but leaves saving enabled. The bean's title keeps the
     * trimmed text.
     */
    private fun onTitleChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) {
            vb.save.isEnabled = true
            vb.saveTv.paint.isFakeBoldText = true
            vb.share.imageTintList = ColorStateList.valueOf(Color.BLACK)
        } else {
            vb.saveTv.paint.isFakeBoldText = false
            vb.share.imageTintList = ColorStateList.valueOf(-6710887)
        }
        vb.previewText.text = s ?: ""
        viewModel3.summaryDetailBean?.title = s.toString().trim()
    }

    /**
     * Runs only while the activity is alive, the binding is ready and no indicator animation is
     * running. It asks the host to save the draft, then starts the indicator.
     */
    fun autoSave() {
        if (activity == null) return
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing && isVbInitialized && autoSaveEnabled) {
            (requireActivity() as CreateEventActivity).autoSaveDraft()
            saveSummaryAutoSave()
        }
    }

    private fun saveSummaryAutoSave() {
        autoSaveEnabled = false
        // Goes through runOnUiThread so autoSave may be called from a non-UI thread.
        requireActivity().runOnUiThread {
            showAutoSaveIndicator()
        }
    }

    /**
     * Indicator sequence: shown now, the icon hides after 2500 ms, the overlay hides 1000 ms
     * later, and only then is auto-save enabled again, about 3.5 s in total.
     */
    private fun showAutoSaveIndicator() {
        TransitionManager.beginDelayedTransition(vb.autoSaveLayout)
        vb.autoSave.visibility = View.VISIBLE
        vb.autoSaveOver.visibility = View.VISIBLE
        vb.autoSave.loadImage(requireActivity(), 2131230845)
        vb.autoSave.postDelayed({ hideAutoSaveIndicator() }, 2500)
    }

    private fun hideAutoSaveIndicator() {
        // Each delayed step checks again, because the activity may have finished during the delay.
        if (activity == null) return
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing && isVbInitialized) {
            TransitionManager.beginDelayedTransition(vb.autoSaveLayout)
            vb.autoSave.visibility = View.GONE
            vb.autoSave.postDelayed({ hideAutoSaveOver() }, 1000)
        }
    }

    private fun hideAutoSaveOver() {
        if (activity == null) return
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing && isVbInitialized) {
            TransitionManager.beginDelayedTransition(vb.autoSaveLayout)
            vb.autoSaveOver.visibility = View.GONE
            autoSaveEnabled = true
        }
    }

    /**
     * When the delete button is visible, the share margin is left unchanged.
     */
    private fun adjustShareButton() {
        if (vb.delete.visibility == View.VISIBLE) {
            return
        }
        vb.share.post {
            adjustShareMargin()
        }
    }

    /**
     * A summary with server id 0 is first stored, when it has content, then uploaded. On success
     * the method calls itself again, and once the id is positive it opens the share popup; if the
     * id is still 0 after the upload, nothing more happens. Failure callbacks are empty.
     */
    internal fun shareOrSave() {
        if (viewModel3.summaryDetailBean!!.id == 0L) {
            // the summary has to exist on the server before it can be shared
            if (!vb.titleEt.text.isNullOrEmpty() || viewModel3.toDoList.size > 0) saveSummary()
            viewModel3.uploadSummary(viewModel3.eventId3,
                viewModel3.eventViewData.title, viewModel3.eventViewData.startTime, {
                    if (viewModel3.summaryDetailBean!!.id > 0) {
                        shareOrSave()
                    }
                }, { })

            return
        }
        val context = attachedContext
        val activity = requireActivity()
        XPopup.Builder(context).moveUpToKeyboard(false).asCustom(
            SummarySharePopupView(activity, viewModel3)
        ).show()
    }

    /**
     * Deletes on the server using selectedPosition; only the success callback removes the row,
     * reapplies the share margin, notifies listeners and updates the header.
     */
    private fun deleteCurrentTodo() =
        viewModel3.deleteTodo(viewModel3.toDoList[selectedPosition].id,
            viewModel3.toDoList[selectedPosition].localId, selectedPosition, {
                TransitionManager.beginDelayedTransition(vb.toDoLayout)
                adapter2.data.removeAt(selectedPosition)
                adapter2.notifyDataSetChanged(); adjustShareButton()
                LiveEventBus.get<Boolean>("to_do_list_update_from_event").post(false)
                updateEmptyView()
            }, { })

    /**
     * Runs only when the view model's availability check passes and the title is not empty. If an
     * arranger must be chosen, a picker asks first. Otherwise the first arranger is used, cast to
     * ArrangerBean, and an arranger without a positive id has its name saved before shareOrSave.
     */
    fun shareText2() {
        viewModel3.isAvailable({
            if (!vb.titleEt.text.isNullOrEmpty()) {
                if (viewModel3.arrangerInfo.needSelect) {
                    XPopup.Builder(attachedContext).asCustom(
                        SummaryCollatorPopupView(requireActivity(), viewModel3) { shareOrSave() }
                    ).show()
                } else {
                    viewModel3.arranger = viewModel3.arrangerInfo.arrangers[0] as ArrangerBean
                    if (viewModel3.arranger!!.id > 0L) {
                        shareOrSave()
                    } else {
                        viewModel3.saveArrangerName(viewModel3.arranger!!.name) { shareOrSave() }
                    }
                }
            }
        }, { })
    }

    /**
     * Does nothing until the toolbar exists, and syncs pending input first. A blank title with no
     * to-dos and an images string of at most 5 characters (so "[]" counts as no images) saves
     * nothing. In that case, outside the event-summary page, when the first entry has no server
     * id, every local-only entry and its to-dos are removed from the boxes and customFields is
     * emptied.
     */
    fun saveSummary(isTempSave: Boolean = false) {
        if (!isVbInitialized) return
        if (vb.editorContainer.childCount > 0) {
            viewModel3.syncInput()
            if ((vb.titleEt.text.isNullOrEmpty() || vb.titleEt.text.toString().trim().isEmpty()) && viewModel3.toDoList.size <= 0) {
                // nothing entered: a summary never saved to the server is dropped instead of stored empty
                if ((viewModel3.summaryDetailBean?.images ?: "").length <= 5) {
                    if (viewModel3.customFields.size() > 0 && (requireActivity() as CreateEventActivity).pageTitle != "事件纪要") {
                        val firstJson = viewModel3.customFields[0].asJsonObject
                        if (firstJson.getLongOrDefault("id", 0L) == 0L) {
                            for (element in viewModel3.customFields) {
                                if (element.asJsonObject.getLongOrZero("localId") > 0L) {
                                    if (element.asJsonObject.getLongOrDefault("id", 0L) == 0L) {
                                        viewModel3.summaryBox.remove(element.asJsonObject.getLongOrZero("localId"))
                                        if (element.asJsonObject.hasMeaningfulValue("todoArray")) {
                                            for (todoObject in element.asJsonObject.get("todoArray").toJsonArray()) {
                                                if (todoObject.asJsonObject.getLongOrZero("localId") > 0L) {
                                                    viewModel3.toDoBox.remove(todoObject.asJsonObject.getLongOrZero("localId"))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (viewModel3.localEventId > 0L) {
                                viewModel3.deleteOptLogById(viewModel3.localEventId)
                            }
                            viewModel3.customFields.clearJsonArray()
                            return
                        }
                    }
                    return
                }
            }
            // A selected entry is updated in place; otherwise the whole array is replaced below.
            if (viewModel3.selectedIndex > -1) {
                val currentJsonObject = viewModel3.customFields[viewModel3.selectedIndex].asJsonObject
                val wmToolContainer: WMToolContainer = vb.editorContainer[0] as WMToolContainer
                // Keeps the toolbar's tool state in the view model.
                viewModel3.toolState = wmToolContainer.tools
                // Title and htmlTitle are rewritten only when the title is not blank and either
                // its trimmed text or its HTML length differs from what is stored.
                if (!vb.titleEt.text.isNullOrEmpty() && vb.titleEt.text.toString().trim().isNotEmpty()) {
                    if (vb.titleEt.text.toString().trim() != getJsonStringOrEmpty(
                            currentJsonObject, "title"
                        ) || vb.titleEt.html.length != getJsonStringOrEmpty(currentJsonObject, "htmlTitle").length
                    ) {
                        currentJsonObject.addProperty(
                            "title", vb.titleEt.text.toString().trim()
                        )

                        currentJsonObject.addProperty(
                            "htmlTitle", vb.titleEt.html
                        )

                        if (vb.titleEt.text.toString().trim().isEmpty()) {
                            currentJsonObject.addProperty("title", "未命名纪要")
                            currentJsonObject.addProperty(
                                "htmlTitle",
                                "<html><body><p dir=\"ltr\">&#26410;&#21629;&#21517;&#32426;&#35201;</p></body></html>"
                            )
                        }
                    }
                }

                // The creation time is written once; the update time below changes on every save.
                if (!currentJsonObject.has("localCreateTime")) {
                    currentJsonObject.addProperty(
                        "localCreateTime", DateUtils.date2String(
                            Date()
                        )
                    )
                }
                currentJsonObject.addProperty("localUpdateTime", DateUtils.date2String(Date()))
                currentJsonObject.addProperty("isStar", viewModel3.summaryDetailBean?.isStar ?: "F")
                currentJsonObject.addProperty("images", viewModel3.summaryDetailBean?.images ?: "[]")
                if (viewModel3.toDoList.size > 0) {
                    val copyList = arrayListOf<ToDoBean>()
                    viewModel3.toDoList.forEach {
                        if (it.title.isNotEmpty()) copyList.add(it)
                    }
                    if (copyList.isNotEmpty()) {
                        viewModel3.allDay3 = true
                        val todoArray = JsonArray()
                        copyList.forEach {
                            JsonObject().apply {
                                // To-dos already on the server keep their id; new ones record
                                // their own local creation time.
                                if (it.id > 0) addProperty("id", it.id)
                                else {
                                    addProperty(
                                        "localCreateTime", DateUtils.date2String(
                                            it.localCreateTime
                                        )
                                    )
                                }
                                if (it.localId > 0) addProperty("localId", it.localId)
                                if (it.isDone.isNotEmpty()) {
                                    addProperty("isDone", it.isDone)
                                }
                                addProperty("localUpdateTime", DateUtils.date2String(Date()))

                                addProperty("title", it.title)
                                it.eventId?.let { eventId -> addProperty("eventId", eventId.toLong()) }
                                it.eventName?.let { eventName -> addProperty("eventName", eventName) }
                            }.also { jsonObject ->
                                todoArray.add(jsonObject)
                            }
                        }
                        currentJsonObject.add("todoArray", todoArray)
                    } else {
                        currentJsonObject.remove("todoArray")
                    }
                } else {
                    currentJsonObject.remove("todoArray")
                }
                viewModel3.customFields[viewModel3.selectedIndex] = currentJsonObject

                (activity as CreateEventActivity).runOnUiThread {
                    // Posted to the UI thread before the host refreshes its list.
                    finishEditing()
                }
            } else {
                // Replacing the array first removes the local copies of every existing entry and
                // of its to-dos from the boxes.
                if (viewModel3.customFields.size() > 0) {
                    for (element in viewModel3.customFields) {
                        if (element.asJsonObject.getLongOrZero("localId") > 0L) viewModel3.summaryBox.remove(
                            element.asJsonObject.getLongOrZero(
                                "localId"
                            )
                        )
                        if (element.asJsonObject.hasMeaningfulValue("todoArray")) {
                            for (todoObject in element.asJsonObject.get("todoArray").toJsonArray()) {
                                if (todoObject.asJsonObject.getLongOrZero("localId") > 0L) {
                                    viewModel3.toDoBox.remove(
                                        todoObject.asJsonObject.getLongOrZero(
                                            "localId"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                viewModel3.customFields.clearJsonArray()
                viewModel3.customFields.add(JsonObject().apply {
                    // A null or blank title is stored as the fixed default title and the matching
                    // fixed HTML; otherwise the untrimmed text is stored.
                    addProperty("title", when (vb.titleEt.text.isNullOrEmpty()) {
                        true -> "未命名纪要"
                        else -> when (vb.titleEt.text.toString().trim().isEmpty()) {
                            true -> "未命名纪要"
                            else -> vb.titleEt.text.toString()
                        }
                    })
                    addProperty("htmlTitle", when (vb.titleEt.text.isNullOrEmpty()) {
                        true -> "<html><body><p dir=\"ltr\">&#26410;&#21629;&#21517;&#32426;&#35201;</p></body></html>"
                        else -> when (vb.titleEt.text.toString().trim().isEmpty()) {
                            true -> "<html><body><p dir=\"ltr\">&#26410;&#21629;&#21517;&#32426;&#35201;</p></body></html>"
                            else -> vb.titleEt.html
                        }
                    })
                    addProperty("localUpdateTime", DateUtils.date2String(Date()))
                    addProperty("localCreateTime", DateUtils.date2String(Date()))
                    addProperty("isStar", viewModel3.summaryDetailBean?.isStar ?: "F")
                    addProperty("images", viewModel3.summaryDetailBean?.images ?: "[]")
                    if (viewModel3.toDoList.size > 0) {
                        val copyList = arrayListOf<ToDoBean>()

                        viewModel3.toDoList.forEach {
                            if (it.title.isNotEmpty()) copyList.add(it)
                        }
                        if (copyList.isNotEmpty()) {
                            viewModel3.allDay3 = true
                            val todoArray = JsonArray()
                            copyList.forEach {
                                JsonObject().apply {
                                    if (it.id > 0) addProperty("id", it.id)
                                    if (it.localId > 0) addProperty("localId", it.localId)
                                    if (it.isDone.isNotEmpty()) {
                                        addProperty("isDone", it.isDone)
                                    } else addProperty("isDone", "F")
                                    addProperty("localUpdateTime", DateUtils.date2String(Date()))
                                    addProperty("localCreateTime", DateUtils.date2String(Date()))
                                    addProperty("title", it.title)
                                    it.eventId?.let { eventId -> addProperty("eventId", eventId.toLong()) }
                                    it.eventName?.let { eventName -> addProperty("eventName", eventName) }
                                }.also { jsonObject ->
                                    todoArray.add(jsonObject)
                                }
                            }
                            add("todoArray", todoArray)
                        }
                    }
                })
                if (activity != null) {
                    (activity as CreateEventActivity).runOnUiThread {
                        // Moves selectedIndex to the new entry so the next save takes the in-place
                        // path.
                        scrollToLastTodo()
                    }
                }
            }
        }
    }

    /**
     * Inner class, so its handlers use the fragment's swipe group, focus fields and binding
     * directly.
     */
    inner class ToDoAdapter(layoutResId: Int = 2131493041, data: MutableList<ToDoBean>) : BaseQuickAdapter<ToDoBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Each row is wrapped in a SmartSwipe sliding consumer, with an inflated right drawer that
         * holds the delete action. Joining the exclusive group keeps only one drawer open, and
         * SwipeFocusListener receives the fragment and that delete view.
         */
        override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
            val view: View = LayoutInflater.from(context).inflate(2131493042, null)
            val deleteAction: View = view.findViewById(R.id.delete_action)
            // wrap the item so it can be swiped open to show the delete action
            val wrapper = SmartSwipe.wrap(parent.getItemView(layoutResId)).addConsumer(SlidingConsumer()).setRightDrawerView(view).addToExclusiveGroup(
                swipeExclusiveGroup
            ).addListener(
                SwipeFocusListener(
                    this@SummaryFragment2, deleteAction
                )
            ).wrapper
            return createBaseViewHolder(wrapper)
        }

        override fun convert(holder: BaseViewHolder, item: ToDoBean) {
            // Done rows get their own text colour, and the top divider is hidden on the first row.
            holder.setTextColor(
                com.lxj.xpopupext.R.id.content, if (item.isDone == "T") -4340016 else -13421773
            ).setGone(R.id.line, holder.absoluteAdapterPosition == 0)
            holder.getView<ImageView>(R.id.flag_action).isSelected = item.isDone == "T"
            holder.getView<EditText>(com.lxj.xpopupext.R.id.content).apply {
                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                setText(item.title)
                if ("HUAWEI" == Build.MANUFACTURER) setOnFocusChangeListener { _, hasFocus ->
                    onItemHuaweiFocusChange(this, holder, hasFocus)
                } else setOnFocusChangeListener { v, hasFocus ->
                    onEditorFocusChange(v, this, hasFocus)
                }

                // The editor-action result decides whether the key event is consumed.
                setOnEditorActionListener { _, actionId, event ->
                    onEditorActionWrap(actionId, event)
                }
                addTextChangedListener(ItemTextWatcher(this@SummaryFragment2, this@ToDoAdapter, holder).also { tag = it })
            }
        }

        /**
         * Gaining focus on a different to-do clears the title's focus and records this field and
         * the time. A focus loss within 100 ms of that gain, on the same field, asks for focus
         * again: focus gained at t=1000 and lost at t=1060 gives 60 < 100.
         */
        private fun onItemHuaweiFocusChange(et: EditText, holder: BaseViewHolder, hasFocus: Boolean) {
            if (hasFocus && focusCount > 0) swipeExclusiveGroup.markNoCurrent()
            if (hasFocus && focusedEditText != et) {
                vb.titleEt.clearFocus()
                focusedEditText = et
                focusTimeMillis = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - focusTimeMillis < 100 && focusedEditText == et) {
                et.requestFocus()
            }
            textHelper?.hideView()
        }

        /**
         * While focusCount is above zero, focusing closes the open drawer and takes focus back.
         * With the keyboard still below 10 px, the view scrolls down 50 dp after 300 ms. The
         * cursor shows only while the field is focused.
         */
        private fun onEditorFocusChange(view: View, et: EditText, hasFocus: Boolean) {
            if (hasFocus && focusCount > 0) {
                swipeExclusiveGroup.markNoCurrent()
                view.requestFocus()
            }
            if (hasFocus && viewModel3.keyboardHeight < 10) vb.scrollView.postDelayed({
                vb.scrollView.smoothScrollBy(0, 50.dpToPx())
            }, 300)
            textHelper?.hideView()
            et.isCursorVisible = hasFocus
        }

        private fun onEditorActionWrap(actionId: Int, event: KeyEvent?): Boolean {
            // IME_ACTION_NONE or the Enter key adds a new to-do through the throttle and consumes
            // the event; other actions are not handled here.
            val isEnter = actionId == EditorInfo.IME_ACTION_NONE || event?.keyCode == KeyEvent.KEYCODE_ENTER
            if (isEnter) {
                throttleFragmentClick { addToDo3() }
                return true
            }
            return false
        }
    }
}
