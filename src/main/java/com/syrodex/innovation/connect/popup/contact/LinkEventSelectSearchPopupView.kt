/*
 * Shows a full-screen popup for searching events by keyword and linking them through the
 * AddContactViewModel it is given. Each edit of the search field calls vm.searchEvents, and the
 * callback's list fills a sectioned list of date headers and event rows. Tapping a row's join icon
 * marks the event joined and hands it to vm.saveEvent; tapping anywhere else on the row opens
 * CreateEventActivity for that event. After every join a 0L message goes out on the
 * "event_list_update_by_time" bus key. The binding vb is assigned in onCreate, and every listener
 * and adapter callback reads it.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.DialogLinkEventSelectSearchBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.util.ViewUtils
import com.syrodex.innovation.connect.view.connections.AddContactViewModel
import com.syrodex.innovation.connect.view.event.CreateEventActivity

class LinkEventSelectSearchPopupView(
    context: Context,
    val vm: AddContactViewModel
) :
    BaseFullScreenPopupView(context) {

    /**
     * Set to true each time the join icon is tapped on a row that is not yet joined.
     */
    private var needsRefresh = false
    /**
     * Assigned only in onCreate. Touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: DialogLinkEventSelectSearchBinding
    private val context: Context = context
    /**
     * Starts with an empty list. Rows arrive only from search callbacks, and emptying the search
     * field clears them again.
     */
    private val adapter by lazy { EventAdapter(data = mutableListOf()) }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout returned by getImplLayoutId, so the binding's views come
        // from dialog_link_event_select_search.
        vb = DialogLinkEventSelectSearchBinding.bind(popupImplView)
        (vb.topDivider.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight()
        vb.cancelText.setOnClickListener { dismiss() }
        vb.cancelText.isFocusable = true
        vb.cancelText.isFocusableInTouchMode = true
        // Focus starts on the cancel text, so the search field gets focus and the keyboard only in
        // the delayed block at the end of onCreate.
        vb.cancelText.requestFocus()

        vb.listRecycler.layoutManager = LinearLayoutManager(context)
        vb.listRecycler.adapter = adapter
        adapter.animationEnable = false
        // Only these two child ids reach the listener below. Any click that is not on joinImage
        // therefore came from the row background bg.
        adapter.addChildClickViewIds(R.id.bg, R.id.joinImage)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.joinImage) {
                // Joined rows also hide joinImage in convert, so repeat taps on a joined event do
                // nothing.
                if (adapter.data[position].isJoin) return@setOnItemChildClickListener
                needsRefresh = true
                val item = adapter.data[position]
                // Counts rows with the same localId. If the list holds two rows with localId 7,
                // updating only the tapped row would leave the other showing stale join data. In
                // that case the event is saved and the whole list is fetched again; with a single
                // row the row is patched in place.
                val sameEventCount = adapter.data.count { it.localId == item.localId }
                if (sameEventCount > 1) {
                    // 同一事件有多条：先关联，再重新查询刷新
                    vm.saveEvent(adapter.data[position])

                    // 重新查询当前关键词下的事件列表
                    vm.searchEvents(vb.searchInput.text.toString().trim()) { list ->
                        updateListVisibility(list == null)
                        // A null list means no results: updateListVisibility(true) hides the list
                        // and shows searchBar.
                        if (list != null) {
                            adapter.setList(list)
                            // Waits for the RecyclerView to take the new data before scrolling.
                            // The item at index vm.sourceType is then placed at the top with no
                            // offset.
                            vb.listRecycler.post {
                                val layoutManager = vb.listRecycler.layoutManager as LinearLayoutManager
                                layoutManager.scrollToPositionWithOffset(vm.sourceType, 0)
                            }
                        }
                    }
                } else {
                    // 普通事件：本地更新 UI
                    item.contactCount++
                    item.isJoin = true
                    // Rebuilds the participant JSON that convert parses when its length is over 5.
                    // The count and isJoin flag are changed first so the JSON reflects them.
                    item.eventConnectionItems = vm.buildConnectionsJson(item)
                    // Replaces and redraws only this position, so the row shows the new count and
                    // hides the join icon.
                    adapter.setData(position, item)
                    vm.saveEvent(adapter.data[position])
                }
                // Runs after both kinds of join, but not for already-joined rows, which returned
                // earlier.
                LiveEventBus.get<Long>("event_list_update_by_time")
                    .post(0L)
            } else {
                // The popup's context must be an AppCompatActivity; any other context makes this
                // cast throw ClassCastException.
                val nextActivity = context as AppCompatActivity
                val bundle = listOf<Pair<String, Any?>>(
                    "id" to adapter.data[position].id,
                    "localId" to adapter.data[position].localId,
                )
                val intent = Intent(nextActivity, CreateEventActivity::class.java)
                // Only Int, String, Boolean, Long and Parcelable values become extras. A null or
                // other-typed value is skipped without error.
                bundle.forEach { (key, value) ->
                    when (value) {
                        is Int -> intent.putExtra(key, value)
                        is String -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Long -> intent.putExtra(key, value)
                        is Parcelable -> intent.putExtra(key, value)
                    }
                }
                nextActivity.startActivity(intent)
                // Called right after startActivity so the new screen uses these enter and exit
                // animations.
                nextActivity.overridePendingTransition(
                    R.anim.slide_in_from_bottom,
                    R.anim.fade_out_slide_down
                )
            }
        }

        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is ignored and leaves the list unchanged.
                s ?: return
                // The clear button shows only while the field has text and holds focus.
                vb.clear.visibility =
                    if (s.isNotEmpty() && vb.searchInput.hasFocus()) View.VISIBLE else View.GONE
                // Here the raw text is sent, while the re-query after a join sends the trimmed
                // text.
                if (s.isNotEmpty()) {
                    vm.searchEvents(s.toString()) { list ->
                        updateListVisibility(list == null)
                        if (list != null) {
                            adapter.setList(list)
                            vb.listRecycler.post {
                                val layoutManager = vb.listRecycler.layoutManager as LinearLayoutManager
                                layoutManager.scrollToPositionWithOffset(vm.sourceType, 0)
                            }
                        }
                    }
                } else {
                    // An empty field clears the list in place. Passing false keeps the empty list
                    // visible and hides searchBar.
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    updateListVisibility(false)
                }
            }
        })
        // Enlarges the clear button's tap area by 20 around its visible bounds.
        ViewUtils.expandTouchArea(vb.clear, 20)
        vb.clear.setOnClickListener {
            // Setting empty text triggers afterTextChanged, which clears the list and hides the
            // clear button.
            vb.searchInput.setText("")
        }
        vb.searchInput.bindFocusListener(vb.clear)

        // After 300 ms, focus moves from the cancel text to the search field and the soft keyboard
        // opens. This needs the context to be an AppCompatActivity.
        vb.searchInput.postDelayed({
            vb.searchInput.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            KeyboardUtils.showSoftInput(context as AppCompatActivity, vb.searchInput)
        }, 300)
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_link_event_select_search

    override fun getMaxWidth(): Int = 0

    /**
     * true hides the list and shows searchBar; false does the reverse.
     */
    private fun updateListVisibility(isEmpty: Boolean) {
        vb.listRecycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
        vb.searchBar.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Sectioned adapter: header items are drawn from time_text_view by convertHeader, and normal
     * items from layoutResId (event_row by default) by convert.
     */
    @SuppressLint("SimpleDateFormat")
    inner class EventAdapter(layoutResId: Int = R.layout.event_row, data: MutableList<EventBean>) :
        BaseSectionQuickAdapter<EventBean, BaseViewHolder>(R.layout.time_text_view, data) {
        init {
            setNormalLayout(layoutResId)
        }

        override fun convert(holder: BaseViewHolder, item: EventBean) {
            // An item with an empty title becomes a placeholder row. It shows fixed text in grey
            // (-0x535354, that is 0xFFACACAC), hides every other view and returns early.
            if (item.title.isEmpty()) {
                holder.setText(R.id.content, "暂无事件安排")
                    .setTextColor(R.id.content, -0x535354)
                    .setGone(R.id.time, true)
                    .setGone(R.id.victoryImage, true)
                    .setGone(R.id.lockImage, true)
                    .setGone(R.id.enterImage, true)
                    .setGone(R.id.joinText, true)
                    .setGone(R.id.joinImage, true)
                    .setGone(R.id.joinStatus, true)
                    .setGone(R.id.participantRow, true)
                    .setGone(R.id.space2, true)
                    .setGone(R.id.eventImage, true)
                    .setGone(R.id.eventImage1, true)
                    .setGone(R.id.eventImage2, true)
                return
            }
            // Future events use darker, colored text and past ones grey. The colorBar is hidden
            // when the color is null, empty or "#FF4D6FE3", and an empty color falls back to that
            // value. The join text has three cases: joined with contactCount 3 gives
            // "共3个参与者，已加入该事件"; not joined with 0 gives "未添加参与者，"; not joined with 3 gives
            // "共3个参与者，". All three event images start hidden so that recycled rows do not keep old
            // pictures.
            holder.setText((R.id.content), item.title)
                .setTextColor(R.id.content, if (item.isFuture) 0xFF333333.toInt() else 0xFF8E90A4.toInt())
                .setTextColor(R.id.eventTypeText, if (item.isFuture) 0xFFFFAC14.toInt() else 0xFF999999.toInt())
                .setTextColor(R.id.participantText, if (item.isFuture) 0xFF70CCAB.toInt() else 0xFF999999.toInt())
                .setTextColor(R.id.autoJoinText, if (item.isFuture) 0xFF4D6FE3.toInt() else 0xFF999999.toInt())
                .setText(R.id.time, item.duration)
                .setGone(R.id.time, false)
                .setGone(R.id.victoryImage, true)
                .setGone(R.id.colorBar, item.color == null || item.color.isEmpty() || item.color == "#FF4D6FE3")
                .setBackgroundColor(
                    R.id.colorBar,
                    (if (item.color.isNotEmpty()) item.color else "#FF4D6FE3").parseHexColor()
                )
                .setGone(R.id.tagText, true)
                .setGone(R.id.participantText, true)
                .setGone(R.id.enterImage, true)
                .setGone(R.id.eventTypeText, true)
                .setGone(R.id.shareImage, true)
                .setGone(R.id.remarkText, true)
                .setGone(R.id.autoJoinText, true)
                .setGone(R.id.joinText, false)
                .setText(
                    R.id.joinText, if (item.isJoin) {
                        "共${item.contactCount}个参与者，已加入该事件"
                    } else if (item.contactCount <= 0) {
                        "未添加参与者，"
                    } else {
                        "共${item.contactCount}个参与者，"
                    }
                )
                .setGone(R.id.joinImage, item.isJoin)
                .setGone(R.id.joinStatus, true)
                .setGone(R.id.participantRow, true)
                .setGone(R.id.space2, false)
                .setGone(R.id.eventImage, true)
                .setGone(R.id.eventImage1, true)
                .setGone(R.id.eventImage2, true)
            // Treats text longer than 5 characters as a non-empty member array; "[]" has length 2
            // and takes the else branch. With members, the two spacers grow to 26 dp and 15 dp
            // instead of 13 dp and 12 dp.
            if (item.eventConnectionItems.length > 5) {
                val space2 = holder.getView<Space>(R.id.space2)
                val params = space2.layoutParams
                params.height = dpToPx(26)
                space2.layoutParams = params
                val eventSpace = holder.getView<Space>(R.id.eventSpace)
                val params2 = eventSpace.layoutParams
                params2.height = dpToPx(15)
                eventSpace.layoutParams = params2
                val participantRow = holder.getView<LinearLayout>(R.id.participantRow)
                // Recycled holders keep the avatars of their previous item, so the row is emptied
                // before any new ones are added.
                participantRow.removeAllViews()
                participantRow.visibility = View.VISIBLE
                // Past events draw participants at 70% opacity, the same as the event images.
                participantRow.alpha = if (item.isFuture) 1.0f else 0.7f
                val members = JsonParser.parseString(item.eventConnectionItems).toJsonArray()
                if (members.size() > 0) {
                    // Only the first three members get a 26 dp circle, each with a 10 dp end
                    // margin.
                    members.forEachIndexed { index, element ->
                        if (index < 3) {
                            // A member with a headImg gets an avatar image. Otherwise a white-text
                            // circle shows the last two characters of connectionName, or of name
                            // when connectionName gives nothing.
                            if (element.asJsonObject.getStrNotNull("headImg").isNotEmpty()) {
                                val img = ImageView(context).apply {
                                    setBackgroundResource(R.drawable.avatar_circle_bg)
                                    loadAvatar(context, element.asJsonObject.getStrNotNull("headImg"))
                                }
                                val params = ViewGroup.MarginLayoutParams(dpToPx(26), dpToPx(26)).apply { marginEnd = dpToPx(10) }
                                participantRow.addView(img, params)
                            } else {
                                val textView = TextView(context).apply {
                                    text = element.asJsonObject.getStrNotNull("connectionName")
                                        .lastTwoChars().ifEmpty {
                                            element.asJsonObject.getStrNotNull("name").lastTwoChars()
                                        }
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                    gravity = Gravity.CENTER
                                    setTextColor(Color.WHITE)
                                    setBackgroundResource(R.drawable.ic_time_circle_future)
                                }
                                val params = ViewGroup.MarginLayoutParams(dpToPx(26), dpToPx(26)).apply { marginEnd = dpToPx(10) }
                                participantRow.addView(textView, params)
                            }
                        }
                    }
                }
            } else {
                val space2 = holder.getView<Space>(R.id.space2)
                val params = space2.layoutParams
                params.height = dpToPx(13)
                space2.layoutParams = params
                val eventSpace = holder.getView<Space>(R.id.eventSpace)
                val params2 = eventSpace.layoutParams
                params2.height = dpToPx(12)
                eventSpace.layoutParams = params2
            }
            // A null images value counts as empty. Only text longer than 5 characters is parsed as
            // a JSON array of image paths.
            if ((item.images ?: "").length > 5) {
                val paths = JsonParser.parseString(item.images ?: "[]").toJsonArray()
                paths.forEachIndexed { index, element ->
                    if (index < 3) {
                        // 通过 viewId 直接找到对应的 ImageView
                        val iv = holder.getView<ImageView>(
                            when (index) {
                                // Index 0 fills eventImage, 1 fills eventImage1 and 2 fills
                                // eventImage2. Paths past the third are ignored, and slots without
                                // a path stay hidden from the chain above.
                                1 -> R.id.eventImage1
                                2 -> R.id.eventImage2
                                else -> R.id.eventImage // index=0 和默认情况
                            }
                        )
                        iv.visibility = View.VISIBLE
                        // ic_gallery is passed as the fallback image for each path.
                        iv.loadImage(iv.context, element.asString, R.drawable.ic_gallery)
                        iv.alpha = if (item.isFuture) 1.0f else 0.7f
                    }
                }
            }
        }

        /**
         * Headers whose timeStr contains "今天" get blue text, show the small circle and use the
         * future circle background. Other headers hide the small circle, and isFuture picks their
         * text color and whether the future or past circle background is used.
         */
        override fun convertHeader(
            helper: BaseViewHolder,
            item: EventBean
        ) {
            helper.setText(R.id.text, item.timeStr)
                .setTextColor(
                    R.id.text,
                    if (item.timeStr.contains("今天")) {
                        0xFF4D6FE3.toInt()
                    } else if (item.isFuture) {
                        0xFF333333.toInt()
                    } else {
                        0xFF8E90A4.toInt()
                    }
                )
                .setGone(R.id.smallCircle, !item.timeStr.contains("今天"))
                .setBackgroundResource(
                    R.id.bigCircleBg,
                    if (item.timeStr.contains("今天") || item.isFuture) {
                        // 今天、将来
                        R.drawable.ic_time_circle_future
                    } else {
                        // 过去
                        R.drawable.ic_time_circle_past
                    }
                )
        }
    }
}
