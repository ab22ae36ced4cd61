/*
 * Shows upcoming birthdays, either all of them or only those within a chosen number of days from
 * today, and lets the user edit a reminder or open the contact behind a row. initView wires
 * everything once the view is laid out. Its handlers and event-bus observers share the scroll
 * anchor, the filter choice and the last-clicked row through local variables they all capture.
 * refreshDays filters viewModel.birthdayList into the adapter, then updateRecentBirthdays passes a
 * 30-day subset to the host activity. saveBirthEdit merges popup edits into the stored JSON and
 * saves them through the view model, and a later update event reloads the list and scrolls back to
 * the edited row.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.text.StaticLayout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.formatMonthDay
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.onSingleClick
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.toSpanned
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.FragmentNearFutureBirthBinding
import com.syrodex.innovation.connect.popup.contact.BirthListCheckPopupView
import com.syrodex.innovation.connect.popup.contact.BirthPopupView
import com.syrodex.innovation.connect.util.DateUtils
import com.elvishew.xlog.XLog
import java.util.ArrayList
import java.util.Date

/**
 * Needs NearFutureContactsActivity as host: the view model lookup, updateRecentBirthdays and
 * saveBirthEdit all cast the activity to it.
 */
class NearFutureBirthFragment :
    BaseLazyFragment2<FragmentNearFutureBirthBinding>() {

    /**
     * Both hooks are empty; all setup happens in initView.
     */
    override fun lazyLoad() {}

    override fun initData() {}

    /**
     * Scoped to the host activity, so this fragment and NearFutureContactsActivity share one
     * ContactListViewModel and its loaded birthdayList. If first read while detached, a plain
     * ContactListViewModel() is created instead, and lazy keeps that instance from then on.
     */
    val viewModel by lazy {
        if (activity != null) {
            val activity = requireActivity() as NearFutureContactsActivity
            ViewModelProviders.of(activity).get(ContactListViewModel::class.java)
        } else ContactListViewModel()
    }

    /**
     * Starts empty; refreshDays and the full-list branches below replace its rows with setList,
     * giving either the whole viewModel.birthdayList or a filtered slice of it.
     */
    val adapter by lazy { BirthListAdapter(data = ArrayList()) }

    /**
     * The observers registered below use this owner, so they are bound to the fragment's view
     * lifecycle.
     */
    override fun initView(view: View?) {
        val owner = viewLifecycleOwner
        // Posting defers setup until the view is attached and laid out; the guard skips it if the
        // fragment has lost its activity or binding by then.
        view?.post{
            if (activity != null && isVbInitialized) {
                vb.recyclerView.adapter = adapter
                // The sticky header shows the year label of the row at the given position,
                // rendered from its HTML; with an empty adapter it is hidden rather than indexing
                // into an empty list.
                vb.stickyContainer.setDataCallback { position ->
                    if (adapter.data.isNotEmpty()) {
                        vb.countText.text = (adapter.data[position].currentYear ?: "").toSpanned()
                        vb.stickyContainer.visibility = View.VISIBLE
                    } else {
                        vb.stickyContainer.visibility = View.INVISIBLE
                    }
                }
                // The 1 passed here is the value getItemViewType returns for rows whose
                // currentYear contains 年.
                vb.recyclerView.addItemDecoration(
                    StickyItemDecoration(
                        vb.stickyContainer,
                        1
                    ).apply {
                        setOnStickyChangeListener(object : OnStickyChangeListener {
                            override fun onInVisible() {
                                vb.stickyContainer.reset()
                                vb.stickyContainer.visibility = View.INVISIBLE
                            }

                            // requestLayout follows scrollChild so the container is measured again
                            // with the new child; an empty list hides the header instead.
                            override fun onScrollable(position: Int) {
                                if (adapter.data.isNotEmpty()) {
                                    vb.stickyContainer.scrollChild(position)
                                    vb.stickyContainer.visibility = View.VISIBLE
                                    vb.stickyContainer.requestLayout()
                                } else {
                                    vb.stickyContainer.visibility = View.INVISIBLE
                                }
                            }
                        })
                    })
                // State shared by every closure below. lastSelectIndex is the current window in
                // days, with 0 meaning the full list. firstVisibleItemPosition and offset are the
                // scroll anchor for returning to the full list. lastClickId and selectIndex
                // identify the last tapped row among rows sharing its localId. isFilter stays
                // false until the first load finishes, so earlier update events do nothing.
                // lastTime throttles those events.
                var lastSelectIndex = 0
                var firstVisibleItemPosition = 0
                // Default pixel offset until a real anchor is captured; the same dpToPx(33) is
                // used whenever a filtered list scrolls back to its top.
                var offset = dpToPx(33)
                var lastClickId = 0L
                var selectIndex = 0
                var isFilter = false
                var lastTime = 0L
                // A general contact-list change is forwarded as a birth-list update carrying
                // false, which clears lastClickId in the observer below.
                LiveEventBus.get(
                    "contact_list_update",
                    Boolean::class.java
                ).observe(owner) {
                    LiveEventBus.get<Boolean>("contact_birth_list_update").post(false)
                }
                LiveEventBus.get("contact_birth_list_update", Boolean::class.java)
                    .observe(owner) {
                        // Events within 1000 ms of the last handled one are dropped; lastTime
                        // starts at 0, so the first one passes. For example, after handling at
                        // t=5000, an event at t=5800 is ignored and one at t=6100 runs.
                        if (System.currentTimeMillis() - lastTime > 1 * 1000) {
                            // A false payload means the reload below restores the saved anchor
                            // rather than a clicked row.
                            if (!it) {
                                lastClickId = 0L
                            }
                            if (isFilter) {
                                // In the full list with no pending clicked row, the current
                                // position is captured now, because setList will replace the rows;
                                // a missing row view gives an offset of 0.
                                if (lastSelectIndex == 0 && lastClickId == 0L) {
                                    firstVisibleItemPosition =
                                        (vb.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                    offset =
                                        adapter.getViewByPosition(
                                            firstVisibleItemPosition, R.id.remindStaff
                                        )?.top ?: 0
                                }


                                viewModel.loadBirthdayList {
                                    // The full list shows the new data as is; a window is
                                    // reapplied with refreshDays and scrolled to its top.
                                    if (lastSelectIndex == 0) {
                                        adapter.setList(viewModel.birthdayList)
                                        // After an edit the row is found again by localId, and
                                        // selectIndex picks the same occurrence as before: with
                                        // matches at positions 4 and 9 and selectIndex 1, the list
                                        // scrolls to 9 with the saved offset. If fewer matches
                                        // remain, no scroll happens.
                                        if (lastClickId > 0) {
                                            val findIndex = viewModel.birthdayList.filter {
                                                it.localId == lastClickId
                                            }
                                            if (findIndex.isNotEmpty()) {
                                                if (findIndex.size > selectIndex) {
                                                    val index =
                                                        viewModel.birthdayList.indexOf(
                                                            findIndex[selectIndex]
                                                        )
                                                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                                        index,
                                                        offset
                                                    )
                                                    XLog.tag("UPDATE_CONTACT_BIRTH_LIST").d(adapter.data[index].localId)
                                                }
                                            }
                                            lastClickId = 0L
                                        } else {
                                            (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                                firstVisibleItemPosition,
                                                offset
                                            )
                                        }
                                        // The empty-state layout and its message replace the list
                                        // when no rows were loaded.
                                        vb.linearLayout.visibility =
                                            if (viewModel.birthdayList.isNotEmpty()) View.GONE else View.VISIBLE
                                        if (viewModel.birthdayList.isEmpty()) {
                                            vb.dateText.text = "无人脉和相关人过生日"
                                        }
                                    } else {
                                        refreshDays(lastSelectIndex)
                                        (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                            0,
                                            dpToPx(33)
                                        )
                                    }
                                }
                            }
                            // Only handled events move lastTime, so events arriving every 500 ms
                            // still get through, but only about once a second.
                            lastTime = System.currentTimeMillis()
                        }
                    }
                // Taps on these child views reach the listener below: remindStaff opens the edit
                // popup and the others open the contact.
                adapter.addChildClickViewIds( R.id.remindStaff, R.id.headImg, R.id.age, R.id.participantPName, R.id.name)
                adapter.setOnItemChildClickListener { _, view, position ->
                    throttleFragmentClick {
                        lastClickId = adapter.data[position].localId
                        // selectIndex is the row's rank among rows with the same localId: if
                        // positions 2, 5 and 8 share a localId and 5 is tapped, selectIndex is 1.
                        selectIndex = adapter.data.filter {
                            it.localId == lastClickId
                        }.indexOf(adapter.data[position])
                        // In the full list the tapped row itself becomes the anchor used when the
                        // list is restored.
                        if (lastSelectIndex == 0) {
                            firstVisibleItemPosition = position
                            offset = adapter.getViewByPosition(position, R.id.remindStaff)?.top ?: 0
                        }
                        if (view.id == R.id.remindStaff) {
                            // A bean from viewModel.birthdayBox with this localId is preferred
                            // over the row's own bean. The same choice supplies the popup's
                            // initial JSON and the record passed to saveBirthEdit. Its jsonStr
                            // must be non-null, as the !! below throws otherwise.
                            val bean = viewModel.birthdayBox.get(adapter.data[position].localId)
                            // The popup cannot be closed by tapping outside it.
                            XPopup.Builder(requireContext())
                                .dismissOnTouchOutside(false)
                                .asCustom(
                                    BirthPopupView(
                                        requireActivity(),
                                        JsonParser.parseString(
                                            (bean
                                                ?: adapter.data[position]).jsonStr
                                        ).toJsonObject()
                                    ) {
                                        // The row's isParticipant decides whether the edit lands
                                        // in birthVal or val.
                                        saveBirthEdit(
                                            (bean
                                                ?: adapter.data[position]).jsonStr!!,
                                            adapter.data[position],
                                            adapter.data[position].isParticipant,
                                            it
                                        )
                                    }
                                )
                                .show()
                        } else {
                            // Any other child opens AddContactActivity with the row's pId under
                            // the key localId; the cast throws unless the host is a
                            // BaseNoModelActivity2.
                            val activity: Activity = requireContext() as BaseNoModelActivity2<*>
                            val pairs = arrayOf<Pair<String, Any?>>("localId" to adapter.data[position].pId)
                            val intent = Intent(activity, AddContactActivity::class.java)
                            // Only Int, String, Boolean, Long and Parcelable values are put, so a
                            // null pId or any other type adds no extra.
                            for ((key, value) in pairs) {
                                when (value) {
                                    is Int -> intent.putExtra(key, value)
                                    is String -> intent.putExtra(key, value)
                                    is Boolean -> intent.putExtra(key, value)
                                    is Long -> intent.putExtra(key, value)
                                    is Parcelable -> intent.putExtra(key, value)
                                }
                            }
                            activity.startActivity(intent)
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        }
                    }
                }
                // Opens the window picker at the title, preselected with lastSelectIndex; the
                // returned days, 0 for all rows, drive the branches below.
                vb.subtitleText.onSingleClick {
                    XPopup.Builder(requireContext())
                        .atView(vb.titleText)
                        .hasShadowBg(true)
                        .asCustom(
                            BirthListCheckPopupView(requireContext(), lastSelectIndex) { days ->
                                if (days == 0) {
                                    adapter.setList(viewModel.birthdayList)
                                    vb.subtitleText.text = "全部"
                                    vb.linearLayout.visibility =
                                        if (viewModel.birthdayList.isNotEmpty()) View.GONE else View.VISIBLE
                                    if (viewModel.birthdayList.isEmpty()) {
                                        vb.dateText.text = "无人脉和相关人过生日"
                                    }
                                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                        firstVisibleItemPosition,
                                        offset
                                    )
                                } else {
                                    // The anchor is captured only when leaving the full list;
                                    // moving between two windows keeps the earlier one.
                                    if (lastSelectIndex == 0) {
                                        firstVisibleItemPosition =
                                            (vb.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                        offset =
                                            adapter.getViewByPosition(
                                                firstVisibleItemPosition, R.id.remindStaff
                                            )?.top ?: 0
                                    }
                                    // 365 is labelled as one year; any other count is shown in
                                    // days.
                                    if (days == 365) {
                                        vb.subtitleText.text = "近1年即将过生日"
                                    } else {
                                        vb.subtitleText.text = "近${days}天即将过生日"
                                    }
                                    refreshDays(days)
                                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0,
                                        dpToPx(33)
                                    )
                                }
                                // Recorded last so the checks above still see the previous choice.
                                lastSelectIndex = days
                            }
                        )
                        .show()
                }
                // First load: the window in viewModel.pageSize sets the subtitle and the filter
                // and becomes lastSelectIndex. isFilter is then set, so later update events reload
                // the list.
                viewModel.loadBirthdayList {
                    if (lastSelectIndex == 0) {
                        // lastSelectIndex is still 0 here unless a window was picked before the
                        // load returned.
                        firstVisibleItemPosition =
                            (vb.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        offset =
                            adapter.getViewByPosition(
                                firstVisibleItemPosition, R.id.remindStaff
                            )?.top ?: 0
                    }
                    if (viewModel.pageSize == 365) {
                        vb.subtitleText.text = "近1年即将过生日"
                    } else {
                        vb.subtitleText.text = "近${viewModel.pageSize}天即将过生日"
                    }
                    isFilter = true
                    refreshDays(viewModel.pageSize)
                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0,
                        dpToPx(33)
                    )
                    lastSelectIndex = viewModel.pageSize
                    // pageSize has already been read for the label, the filter and lastSelectIndex
                    // before it is set to 10.
                    viewModel.pageSize = 10
                }
            }
        }
    }

    /**
     * Shows the rows of viewModel.birthdayList whose time falls from todayMillis to the window's
     * end, inclusive. The window is the choice minus one day: 30 gives day = 29, so now =
     * todayMillis + 29 × 86,400,000 = todayMillis + 2,505,600,000. 365 uses 365 in a leap year and
     * 364 otherwise, and unlisted values fall to 6. A null currentSolarTimeMillis counts as 0, so
     * such rows fall outside the range.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshDays(it: Int) {
        val day = when (it) {
            10 -> 1 * 9
            15 -> 1 * 14
            30 -> 1 * 29
            90 -> 1 * 89
            365 -> if (DateUtils.isLeapYear(Date())) 1 * 365 else 1 * 364
            else -> 1 * 6
        }
        val now = viewModel.todayMillis + (day) * 86400000L
        val curr = viewModel.birthdayList
            .filter { (it.currentSolarTimeMillis ?: 0L) in viewModel.todayMillis..now }
            .toMutableList()

        // The first row gets its year label wrapped in a font tag with 年 appended; the
        // contains("color") check keeps an already wrapped label from being wrapped again, and the
        // adapter strips this tag for the years text.
        if (curr.isNotEmpty() && (curr[0].currentYear ?: "").contains("color")
                .not()
        ) {
            curr[0] = curr[0].copy().apply {
                currentYear = "<font color='#4d6fe3'>${curr[0].currentYear}年</font>"
            }
        }
        // The placeholder is shown only when the window has no rows, with a message naming the
        // window.
        adapter.setList(curr)
        vb.linearLayout.visibility =
            if (curr.isNotEmpty()) {
                View.GONE
            } else View.VISIBLE
        if (curr.isEmpty()) {
            if (it == 365) {
                vb.dateText.text = "近1年内无人脉和相关人过生日"
            } else {
                vb.dateText.text = "近${it}天内无人脉和相关人过生日"
            }
        }
        // Each refresh also updates the activity's 30-day list, whatever window is shown.
        updateRecentBirthdays()
    }

    // Hands the non-participant birthdays of the next 30 days to the activity
    fun updateRecentBirthdays() {
        // Skipped when detached or before binding. As in refreshDays, a null
        // currentSolarTimeMillis counts as 0, and participant rows are left out.
        if (activity != null && isVbInitialized) {
            val end = viewModel.todayMillis + 2592000000L
            val list = viewModel.birthdayList
                .filter { (it.currentSolarTimeMillis ?: 0L) in viewModel.todayMillis..end && !it.isParticipant }
                .toMutableList()
            (activity as NearFutureContactsActivity).updateBirthdayList(list)
        }
    }

    /**
     * Saves an edit from BirthPopupView unless nothing relevant changed. participantChecked picks
     * the stored reminder object: birthVal for participants, val otherwise, or an empty object if
     * absent. If date, remind type, advance days, age and the reminder's remark, selection and
     * uncertainty fields all match, and the activity reports no gift change, the list is only
     * redrawn. Otherwise keys present in newJson overwrite the record, and the merged JSON goes to
     * viewModel.saveBirthdayInfo.
     */
    fun saveBirthEdit(
        jsonStr: String,
        ppb: PersonBirthdayBean,
        participantChecked: Boolean,
        newJson: JsonObject
    ) {
        val jsonNode = JsonParser.parseString(jsonStr).toJsonObject()
        val oldReminderVal = if (participantChecked && jsonNode.hasMeaningfulValue("birthVal")) {
            jsonNode.get("birthVal").toJsonObject()
        } else if (!participantChecked && jsonNode.hasMeaningfulValue("val")) {
            jsonNode.get("val").toJsonObject()
        } else {
            JsonObject()
        }
        // The popup's new reminder is read from val in both cases.
        val reminderVal = if (newJson.hasMeaningfulValue("val")) {
            newJson.get("val").toJsonObject()
        } else {
            JsonObject()
        }
        if (jsonNode.getStrNotNull("advanceGiftDay") == newJson.getStrNotNull("advanceGiftDay")
            && jsonNode.getStrNotNull("remindType") == newJson.getStrNotNull("remindType")
            && jsonNode.getStrNotNull("solarDate") == newJson.getStrNotNull("solarDate")
            && jsonNode.getStrNotNull("lunarDate") == newJson.getStrNotNull("lunarDate")
            && jsonNode.getStrNotNull("age") == newJson.getStrNotNull("age")
            && oldReminderVal.getStrNotNull("giftRemark") == reminderVal.getStrNotNull(
                "giftRemark"
            )
            && oldReminderVal.getStrNotNull("selected") == reminderVal.getStrNotNull(
                "selected"
            )

            && oldReminderVal.getStrNotNull("isUncertainBirth") == reminderVal.getStrNotNull(
                "isUncertainBirth"
            )
            && oldReminderVal.getStrNotNull("isUncertainYear") == reminderVal.getStrNotNull(
                "isUncertainYear"
            )
            && oldReminderVal.getStrNotNull("selectedYear") == reminderVal.getStrNotNull(
                "selectedYear"
            )
        ) {
            // Without an activity the gift check cannot run, so an otherwise unchanged edit is
            // dropped and the rows are only redrawn.
            if (activity == null) {
                adapter.notifyDataSetChanged()
                return
            }

            // Only a gift change can turn a field-for-field match into a save; any field
            // difference above skips this check.
            if (!(activity as NearFutureContactsActivity).hasGiftChanged(
                    oldReminderVal,
                    reminderVal
                )
            ) {
                adapter.notifyDataSetChanged()
                return
            }
        }
        // A participant's reminder goes to birthVal and the top-level age is removed; others keep
        // it under val. Keys missing from newJson leave stored values untouched.
        if (participantChecked) {
            if (newJson.has("val")) {
                jsonNode.add("birthVal", newJson.get("val"))
                if (jsonNode.has("age")) {
                    jsonNode.remove("age")
                }
            }
        } else if (newJson.has("val")) {
            jsonNode.add("val", newJson.get("val"))
        }
        if (newJson.has("lunarDate")) {
            jsonNode.add("lunarDate", newJson.get("lunarDate"))
        }
        if (newJson.has("solarDate")) {
            jsonNode.add("solarDate", newJson.get("solarDate"))
        }
        if (newJson.has("remindType")) {
            jsonNode.add("remindType", newJson.get("remindType"))
        }
        if (newJson.has("advanceGiftDay")) {
            jsonNode.add("advanceGiftDay", newJson.get("advanceGiftDay"))
        }
        if (newJson.has("selectedYear")) {
            jsonNode.add("selectedYear", newJson.get("selectedYear"))
        }
        if (newJson.has("isUncertainYear")) {
            jsonNode.add("isUncertainYear", newJson.get("isUncertainYear"))
        }
        if (newJson.has("isUncertainBirth")) {
            jsonNode.add("isUncertainBirth", newJson.get("isUncertainBirth"))
        }
        // A null pValIndex is sent as 0.
        viewModel.saveBirthdayInfo(ppb.localId, ppb.isParticipant, jsonNode, ppb.pId, ppb.pValIndex ?: 0)
    }

    /**
     * Inner so binding can read the fragment's viewModel for todayMillis and defaultText.
     */
    inner class BirthListAdapter(
        layoutResId: Int = R.layout.item_birth_list,
        data: MutableList<PersonBirthdayBean>
    ) :
        BaseQuickAdapter<PersonBirthdayBean, BaseViewHolder>(
            layoutResId,
            data
        ) {


        /**
         * Most views get colour, alpha and visibility set in both branches of each check, so a
         * recycled holder does not keep them from its previous row.
         */
        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: PersonBirthdayBean) {
            // Participant rows show participantBirthName, or 未命名 when it is null, plus the
            // participantPName line; others show name, age and a head image when set. The years
            // line appears only when both current dates are empty: it strips the known font tags
            // from currentYear, then appends (本年) when it equals viewModel.defaultText, otherwise
            // 年. currentYear must be non-null there, as !! throws.
            helper
                .setText(
                    R.id.name,
                    if (item.isParticipant) {
                        item.participantBirthName ?: "未命名"
                    } else
                        item.name
                )
                .setText(
                    R.id.age,
                    (item.lastTwo))

                .setVisible(
                    R.id.headImg,
                    item.isParticipant.not() && item.headImg.isNullOrEmpty()
                        .not()
                )
                .setGone(
                    R.id.age,
                    item.isParticipant
                )
                .setText(
                    R.id.participantPName,
                    "${item.participantPName}${item.participantBirthStr}"
                )
                .setGone(
                    R.id.participantPName,
                    item.isParticipant.not()
                )
                .setText(R.id.currentSolar, item.currentSolarMonthDay)
                .setGone(
                    R.id.currentSolar,
                    item.currentSolarMonthDay.isNullOrEmpty()
                )
                .setText(R.id.currentLunar, item.currentLunarMonthDay)
                .setGone(
                    R.id.currentLunar,
                    item.currentLunarMonthDay.isNullOrEmpty()
                )
                .setGone(
                    R.id.years,
                    (item.currentSolarMonthDay.isNullOrEmpty() && item.currentLunarMonthDay.isNullOrEmpty()).not()
                )
                .setText(
                    R.id.years,
                    "${"没有设置具体生日无法计算"}${
                        item.currentYear!!.run {
                            if (this.contains("font")) {
                                replace("<font color='#4d6fe3'>", "")
                                    .replace("<font color='#333333'>", "")
                                    .replace("<font color='#999999'>", "")
                                    .replace("年</font>", "")
                            } else this
                        }
                    }${if (item.currentYear == viewModel.defaultText) "(本年)" else "年"}生日"
                )

                .run {
                    // A currentYear containing 年 is also shown as a rendered divider label.
                    if ((item.currentYear ?: "").contains("年")) {
                        this.setGone(R.id.divider, false)
                            .setText(R.id.divider, (item.currentYear ?: "").toSpanned())
                    } else {
                        this.setGone(R.id.divider, true)
                    }
                }
            // A date before todayMillis, or no date at all, gets the muted palette with icons and
            // image at 0.7 alpha; later dates get the normal palette and full alpha.
            if ((item.currentSolarTimeMillis ?: 0L) < viewModel.todayMillis) {
                helper.setTextColor(
                    R.id.name,
                    0xff999999.toInt()
                )
                    .setTextColor(
                        R.id.currentSolar,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.currentLunar,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.lunarTitle,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.lunarText,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.gregorianTitle,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.gregorianText,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.tip,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.remind,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.ageStaff,
                        0xff999999.toInt()
                    )
                    .setTextColor(
                        R.id.participantPName,
                        0xffa7b8f1.toInt()
                    )
                    .setTextColor(
                        R.id.years,
                        0xfff7aaaa.toInt()
                    )
                helper.getView<View>(R.id.age).alpha = 0.7f

                helper.getView<View>(R.id.headImg).alpha = 0.7f
                helper.getView<View>(R.id.lunarIcon).alpha =
                    0.7f
                helper.getView<View>(R.id.gregorianIcon).alpha =
                    0.7f

            } else {
                helper.setTextColor(
                    R.id.name,
                    0xff333333.toInt()
                )
                    .setTextColor(
                        R.id.currentSolar,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.currentLunar,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.lunarTitle,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.lunarText,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.gregorianTitle,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.gregorianText,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.tip,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.remind,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.ageStaff,
                        0xff333333.toInt()
                    )
                    .setTextColor(
                        R.id.participantPName,
                        0xff4d6fe3.toInt()
                    )
                    .setTextColor(
                        R.id.years,
                        0xfff05757.toInt()
                    )

                helper.getView<View>(R.id.age).alpha = 1f
                helper.getView<View>(R.id.headImg).alpha = 1f
                helper.getView<View>(R.id.lunarIcon).alpha =
                    1f
                helper.getView<View>(R.id.gregorianIcon).alpha =
                    1f
            }

            // Each calendar block shows title, text and icon together, only when its string is
            // non-empty.
            if (item.lunarStr.isNotEmpty()) {
                helper.setGone(R.id.lunarTitle, false)
                    .setGone(R.id.lunarText, false)
                    .setGone(R.id.lunarIcon, false)
                    .setText(R.id.lunarText, item.lunarStr)
            } else {
                helper.setGone(R.id.lunarTitle, true)
                    .setGone(R.id.lunarText, true)
                    .setGone(R.id.lunarIcon, true)
            }
            if (item.solarStr.isNotEmpty()) {
                helper.setGone(R.id.gregorianTitle, false)
                    .setGone(R.id.gregorianText, false)
                    .setGone(R.id.gregorianIcon, false)
                    .setText(R.id.gregorianText, item.solarStr)
            } else {
                helper.setGone(R.id.gregorianTitle, true)
                    .setGone(R.id.gregorianText, true)
                    .setGone(R.id.gregorianIcon, true)
            }
            // lunarDetail1 starts hidden and shows only when solarDate splits into at least three
            // parts and formatMonthDay returns text: 1990-05-20 yields 1990, 05 and 20, and
            // formatMonthDay gets 05 and 20.
            helper.setGone(R.id.lunarDetail1, true)
            val solarDate =
                JsonParser.parseString(item.jsonStr).toJsonObject().run {
                    this.getStrNotNull("solarDate")
                }
                    .split("-")
            if (solarDate.isNotEmpty() && solarDate.size > 2) {
                helper.getView<TextView>(R.id.lunarDetail1).run {
                    this.text = formatMonthDay(
                        solarDate[1], solarDate[2]
                    )
                    this.visibility = if (this.text.isNullOrEmpty().not()) {
                        View.VISIBLE
                    } else View.GONE
                }
            }
            // The age at the coming birthday is a difference of two four-digit years, computed
            // only when the strings have the expected lengths. Solar needs solarStr of 10 and
            // currentSolarMonthDay of 13 characters, using their first four: 2030 minus 1990 gives
            // 40. Lunar needs both strings of 12 characters, using characters 3 to 6. Non-digit
            // years make toInt throw.
            helper.getView<TextView>(R.id.ageStaff).run {
                this.visibility = View.GONE
                if (item.isSolar && item.solarStr.length == 10 && (item.currentSolarMonthDay
                        ?: "").length == 13
                ) {
                    this.visibility = View.VISIBLE
                    this.text = "届时${(item.currentSolarMonthDay ?: "").substring(0, 4).toInt() - item.solarStr.substring(0, 4).toInt()}岁"
                } else if (item.isSolar.not() && item.lunarStr.length == 12 && (item.currentLunarMonthDay
                        ?: "").length == 12
                ) {
                    this.visibility = View.VISIBLE
                    this.text = "届时${(item.currentLunarMonthDay ?: "").substring(3, 7).toInt() - item.lunarStr.substring(3, 7).toInt()}岁"
                }
                // A result with a minus sign, from a birth year after the current one, keeps the
                // view hidden.
                if (this.text.contains("-") || this.text.contains("-")) {
                    this.visibility = View.GONE
                }
            }
            // remindType decides which icon gets 0xff4D6FE3: 1 the lunar icon, 2 the Gregorian
            // one, 3 both, anything else neither; the rest get 0xff878787.
            if (item.remindType == 1) {
                helper.getView<ImageView>(R.id.lunarIcon).imageTintList =
                    ColorStateList.valueOf(0xff4D6FE3.toInt())
                helper.getView<ImageView>(R.id.gregorianIcon).imageTintList =
                    ColorStateList.valueOf(0xff878787.toInt())
            } else if (item.remindType == 2) {
                helper.getView<ImageView>(R.id.lunarIcon).imageTintList =
                    ColorStateList.valueOf(0xff878787.toInt())
                helper.getView<ImageView>(R.id.gregorianIcon).imageTintList =
                    ColorStateList.valueOf(0xff4D6FE3.toInt())
            } else if (item.remindType == 3) {
                helper.getView<ImageView>(R.id.lunarIcon).imageTintList =
                    ColorStateList.valueOf(0xff4D6FE3.toInt())
                helper.getView<ImageView>(R.id.gregorianIcon).imageTintList =
                    ColorStateList.valueOf(0xff4D6FE3.toInt())
            } else {
                helper.getView<ImageView>(R.id.lunarIcon).imageTintList =
                    ColorStateList.valueOf(0xff878787.toInt())
                helper.getView<ImageView>(R.id.gregorianIcon).imageTintList =
                    ColorStateList.valueOf(0xff878787.toInt())
            }

            // The reminder line appears only for a positive advanceDay; an unknown remindType
            // falls back to isSolar for the wording.
            if (item.advanceDay > 0) {
                helper.setGone(R.id.remind, false)
                    .setGone(R.id.tip, false).setText(
                        R.id.remind,
                        when (item.remindType) {
                            1 -> "农历生日，提前${item.advanceDay}天提醒"
                            2 -> "公历生日，提前${item.advanceDay}天提醒"
                            3 -> "农历、公历生日，提前${item.advanceDay}天提醒"
                            else ->
                                if (item.isSolar) "公历生日，提前${item.advanceDay}天提醒" else "农历生日，提前${item.advanceDay}天提醒"
                        }
                    )
            } else {
                helper.setGone(
                    R.id.remind,
                    true
                ).setGone(R.id.tip, true)
            }
            // The application instance stands in when the fragment has no context.
            if (item.headImg.isNullOrEmpty().not()) {
                val drawable = helper.getView<ImageView>(
                    R.id.headImg
                )
                drawable.loadImage(
                    this@NearFutureBirthFragment.context ?: MyApplication.instance,
                    item.headImg ?: ""
                )
            }
            // Long participant names are shortened once layout has given the TextView its width
            // and line count. The listener removes itself first, so it runs once per bind, and
            // returning true lets the draw continue. Past two lines, the name loses its last 6
            // characters and gains ..., and ellipsizeText trims further with the birth string kept
            // at the end.
            if (item.participantPName.isNullOrEmpty().not() && item.participantPName!!.length > 20) {
                val drawable = helper.getView<TextView>(
                    R.id.participantPName
                )
                // 布局结束后运行
                drawable.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {

                        drawable.viewTreeObserver.removeOnPreDrawListener(this)

                        XLog.tag("viewTreeObserver").d(drawable.text)

                        if (item.participantBirthStr.isNullOrEmpty().not() && drawable.lineCount > 2) {
                            val birthStr =
                                item.participantBirthStr!!
                            drawable.text = ellipsizeText(
                                drawable,
                                birthStr,
                                "${item.participantPName!!.substring(0, item.participantPName!!.length - 6)}..."
                            )
                        }
                        return true
                    }
                })

            }
            if (item.uncertainBirth != null && item.uncertainYear != null) {
                helper.setVisible(
                    R.id.isSolar,
                    item.isSolar.not() && (item.uncertainBirth == "T" || item.uncertainYear == "T")
                )
                    .setVisible(
                        R.id.isLunar,
                        item.isSolar && (item.uncertainBirth == "T" || item.uncertainYear == "T")
                    )
            }
        }

        // Shortens txt until txt + text fits in two lines of the view
        @RequiresApi(23)
        private fun ellipsizeText(drawable: TextView, text: String, txt: String): String {
            val maxWidth = drawable.width

            // Measures the joined string with the TextView's own paint and width, so the line
            // count matches how the view wraps it; StaticLayout.Builder needs API 23.
            val layout = StaticLayout.Builder.obtain(
                "$txt$text",
                0,
                "$txt$text".length,
                drawable.paint,
                maxWidth
            )
                .build()
            val lineCount = layout.lineCount
            // Only txt shrinks; text, the birth string, is never cut, and a txt under 6 characters
            // is returned even if it still overflows.
            return if (lineCount > 2 && txt.length >= 6) {
                // Each step cuts 6 characters and adds "...", so txt shrinks by 3 characters per
                // call, until it is too short to cut. For example, 30 characters become 27, then 24.
                ellipsizeText(drawable, text, txt.substring(0, txt.length - 6) + "...")
            } else {
                "$txt$text"
            }
        }

        /**
         * Rows whose currentYear contains 年 get type 1, other rows type 2, and the last row takes
         * the base adapter's type.
         */
        override fun getItemViewType(position: Int): Int {
            return if (data.isNotEmpty() && position < data.size - 1) {
                if ((data[position].currentYear ?: "").contains("年")) 1 else 2
            } else super.getItemViewType(position)
        }
    }
}
