/*
 * Shows a full-screen popup where the user types a query, asks the view model for matching events,
 * and lists the results in a sectioned list whose rows offer an add action. Each text change calls
 * vm.searchEvents: a null result switches to the empty state, and a list replaces the adapter data
 * and scrolls to vm.yearIndex. Tapping a row's mainLayout calls vm.updateSummaryFromEvent with
 * that row's localId, then runs callback and dismisses 300 ms later. The binding is assigned in
 * onCreate, and the listeners, applyEmptyState and doAfterDismiss all read it, so they rely on
 * onCreate having run first.
 */
package com.syrodex.innovation.connect.popup.summary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.loadCircleUrl
import com.syrodex.innovation.connect.base.loadUrl
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toast
import com.syrodex.innovation.connect.databinding.DialogLinkEventSelectSearchBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.util.ViewUtils
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel

/**
 * context1 is cast to AppCompatActivity when the keyboard is shown, so a non-activity context
 * fails with a ClassCastException 300 ms after creation.
 */
class SummaryEventSelectSearchPopupView(
    private val context1: Context,
    val vm: SummaryShareViewModel,
    val callback: () -> Unit
) : BaseFullScreenPopupView(context1) {

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogLinkEventSelectSearchBinding
    /**
     * Starts with an empty mutable list that setList later replaces and the clear branch empties
     * in place.
     */
    private val searchAdapter by lazy { SearchResultAdapter(data = ArrayList<EventBean>()) }

    override fun getImplLayoutId(): Int =
        R.layout.dialog_link_event_select_search

    override fun getMaxWidth(): Int = 0

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        // Binds to the view inflated from getImplLayoutId, so the binding and the layout id must
        // stay in step.
        binding = DialogLinkEventSelectSearchBinding.bind(popupImplView)
        (binding.topDivider.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight()
        // The listener returns true and so consumes every touch; both ACTION_UP and ACTION_CANCEL
        // dismiss, so a gesture cancelled by the system also closes the popup.
        binding.cancelText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                dismiss()
            }
            true
        }
        // Focus starts on the cancel text rather than the search input. The input only takes focus
        // in the delayed block below, and the clear button's visibility depends on that focus.
        binding.cancelText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        binding.listRecycler.layoutManager = LinearLayoutManager(context1)
        binding.listRecycler.adapter = searchAdapter
        searchAdapter.animationEnable = false
        // Both ids are registered as child clicks, but the listener below only acts when the
        // clicked view is mainLayout.
        searchAdapter.addChildClickViewIds(R.id.bg, R.id.mainLayout)
        searchAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.mainLayout) {
                context1.toast("已添加到事件")
                // position indexes searchAdapter.data, which holds header and normal entries
                // alike; only normal rows carry a visible mainLayout.
                vm.updateSummaryFromEvent(
                    searchAdapter.data[position].localId
                )
                // The 300 ms delay lets the toast appear before the popup closes; callback runs
                // before dismiss.
                binding.back.postDelayed({
                    callback()
                    dismiss()
                }, 300)
            }
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // The clear button is shown only while the text is non-empty and the input has
                // focus, e.g. "a" with focus shows it and "" hides it.
                binding.clear.visibility = if (s.isNotEmpty() && binding.searchInput.hasFocus()) View.VISIBLE else View.GONE
                if (s.isNotEmpty()) {
                    // Every non-empty edit starts a new search. A null list means the empty state;
                    // a non-null list, even an empty one, keeps the recycler visible.
                    vm.searchEvents(s.toString()) { list ->
                        applyEmptyState(list == null)
                        if (list != null) {
                            searchAdapter.setList(list)
                            // The scroll is posted so it runs after the recycler has laid out the
                            // new list; offset 0 puts the item at vm.yearIndex at the top.
                            binding.listRecycler.post {
                                (binding.listRecycler.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(vm.yearIndex, 0)
                            }
                        }
                    }
                } else {
                    // Clearing the text empties the data in place rather than searching, and shows
                    // the list area (now blank) instead of the empty state.
                    searchAdapter.data.clear()
                    searchAdapter.notifyDataSetChanged()
                    applyEmptyState(empty = false)
                }
            }
        })
        ViewUtils.expandTouchArea(binding.clear, 20)
        binding.clear.setOnClickListener {
            binding.searchInput.setText("")
        }
        binding.searchInput.bindFocusListener(binding.clear)
        // After 300 ms focus moves from the cancel text to the input and the soft keyboard opens;
        // this is where the AppCompatActivity cast happens.
        binding.searchInput.postDelayed({
            binding.searchInput.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.searchInput)
        }, 300)
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Hides the soft keyboard opened in onCreate once the popup is gone.
        KeyboardUtils.hideSoftInput(binding.searchInput)
    }

    /**
     * empty = true hides the list and shows searchBar; false does the reverse, so exactly one of
     * the two is visible after each call.
     */
    private fun applyEmptyState(empty: Boolean) {
        binding.listRecycler.visibility = if (empty) View.GONE else View.VISIBLE
        binding.searchBar.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * A section adapter: header entries render with section_head_view, and normal entries use
     * layoutResId, which init registers through setNormalLayout.
     */
    @SuppressLint("SimpleDateFormat")
    inner class SearchResultAdapter(
        layoutResId: Int = R.layout.search_result_item,
        data: MutableList<EventBean>
    ) : BaseSectionQuickAdapter<EventBean, BaseViewHolder>(R.layout.section_head_view, data) {

        init {
            setNormalLayout(layoutResId)
        }

        /**
         * A header whose timeStr contains the today marker gets the first colour and shows
         * imgToday. Otherwise a future item gets the second colour and any other item the third.
         * The featureInfo background is bg_dot for today or future headers and feature_bg for the
         * rest.
         */
        override fun convertHeader(helper: BaseViewHolder, item: EventBean) {
            val isToday = item.timeStr.contains("今天")
            helper.setText(R.id.text, item.timeStr)
                .setTextColor(
                    R.id.text, when {
                        isToday -> -11702301
                        item.isFuture -> -13421773
                        else -> -7434076
                    }
                )
                .setGone(R.id.imgToday, !isToday)
                .setBackgroundResource(
                    R.id.featureInfo,
                    when {
                        isToday || item.isFuture -> R.drawable.bg_dot
                        else -> R.drawable.feature_bg
                    }
                )
        }

        override fun convert(holder: BaseViewHolder, item: EventBean) {
            // An event with an empty title is drawn as a placeholder row: fixed text and colour,
            // with time, the add action and the contacts text hidden. It returns early, so none of
            // the avatar or image logic below runs.
            if (item.title.isEmpty()) {
                holder.setText(R.id.content, "暂无事件安排")
                    .setTextColor(R.id.content, -5460820)
                    .setGone(R.id.time, true)
                    .setGone(R.id.pointRight, true)
                    .setGone(R.id.spaceEvent4, true)
                    .setGone(R.id.goTo, true)
                    .setGone(R.id.contactsText, true)
                    .setGone(R.id.mainLayout, true)
                return
            }
            // Text colours switch on isFuture. spaceTopAxisColor is hidden when the colour is
            // null, empty or equal to the default, and an empty colour falls back to the default
            // before parsing. After the visible fields are set, the chain hides every optional
            // view; the branches below re-show only the ones that have data.
            holder.setText(R.id.content, item.title)
                .setTextColor(R.id.content, if (item.isFuture) -13421773 else -7434076)
                .setTextColor(R.id.tvCreator, if (item.isFuture) -21484 else -6710887)
                .setTextColor(R.id.tvLabelAddress, if (item.isFuture) -9384789 else -6710887)
                .setTextColor(R.id.tv_participants, if (item.isFuture) -11702301 else -6710887)
                .setText(R.id.time, item.duration)
                .setGone(R.id.time, false)
                .setGone(R.id.pointRight, true)
                .setGone(R.id.spaceTopAxisColor, item.color.isNullOrEmpty() || item.color == "#FF4D6FE3")
                .setBackgroundColor(R.id.spaceTopAxisColor, item.color.ifEmpty { "#FF4D6FE3" }.parseHexColor())

                // 隐藏不在此类型中使用的 View
                .setGone(R.id.spaceEvent1, true)
                .setGone(R.id.tvLabelAddress, true)
                .setGone(R.id.goTo, true)
                .setGone(R.id.tvCreator, true)
                .setGone(R.id.spaceEvent2, true)
                .setGone(R.id.spaceEvent3, true)
                .setGone(R.id.tv_participants, true)
                .setGone(R.id.contactsText, false)
                .setText(
                    R.id.contactsText,
                    if (item.contactCount > 0) "共${item.contactCount}个参与者，" else "无参与者，"
                )
                .setGone(R.id.mainLayout, false)
                .setText(R.id.mainLayout, "添加到该事件")
                .setGone(R.id.imageBg1, true)
                .setGone(R.id.spaceEvent, false)
                .setGone(R.id.spaceEvent5bottom, true)
                .setGone(R.id.ivRelationAvatar1, true)
                .setGone(R.id.ivRelationAvatar2, true)
                .setGone(R.id.ivRelationAvatar3, true)

            // The test is on the raw JSON string length, not on the element count: "[]" has length
            // 2 and skips parsing, while any string longer than 5 characters gets the taller
            // spacing and the avatar strip.
            if (item.eventConnectionItems.length > 5) {
                holder.getView<Space>(R.id.spaceEvent)
                    .updateLayoutParams { height = 26.dpToPx() }
                holder.getView<Space>(R.id.spaceEvent5top)
                    .updateLayoutParams { height = 15.dpToPx() }
                val avatarLayout = holder.getView<LinearLayout>(R.id.imageBg1)
                    .apply {
                        // Rows are recycled, so the previous item's avatars are removed before new
                        // ones are added; without this they would pile up.
                        removeAllViews()
                        visibility = View.VISIBLE
                        // Past events are drawn at 0.7 alpha, future ones fully opaque.
                        alpha = if (item.isFuture) 1.0f else 0.7f
                    }
                val jsonArray = JsonParser.parseString(item.eventConnectionItems).toJsonArray()
                // Only the first three connections get an avatar; the rest are ignored.
                if (jsonArray.size() > 0) {
                    jsonArray.forEachIndexed { index, jsonElement ->
                        if (index < 3) {
                            // A non-empty headImg gives a circular image over the person_unknow
                            // background; otherwise a text badge is built.
                            if (jsonElement.asJsonObject.getJsonStringOrEmpty("headImg").isNotEmpty()) {
                                val imageView = ImageView(context).apply {
                                    setBackgroundResource(R.drawable.person_unknow)
                                    loadCircleUrl(
                                        context,
                                        jsonElement.asJsonObject.getJsonStringOrEmpty("headImg")
                                    )
                                }
                                avatarLayout.addView(
                                    imageView,
                                    ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx()).apply {
                                        marginEnd = 10.dpToPx()
                                    }
                                )
                            } else {
                                val textView = TextView(context)
                                // The badge text uses lastTwoChars of connectionName, and falls
                                // back to the same helper on name when that result is empty.
                                val mLogoText = jsonElement.asJsonObject.getJsonStringOrEmpty("connectionName").lastTwoChars()
                                // 没有连接名时退回到 name
                                textView.text = mLogoText.ifEmpty { jsonElement.asJsonObject.getJsonStringOrEmpty("name").lastTwoChars() }
                                // Badges are 26 dp squares with white 10 sp centred text on bg_dot
                                // and a 10 dp end margin, matching the image avatars' size.
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                textView.gravity = Gravity.CENTER
                                textView.setTextColor(Color.WHITE)
                                textView.setBackgroundResource(R.drawable.bg_dot)
                                avatarLayout.addView(
                                    textView,
                                    ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx()).apply {
                                        marginEnd = 10.dpToPx()
                                    }
                                )
                            }
                        }
                    }
                }
            } else {
                // Without connection data the two spacers shrink to 13 dp and 12 dp; imageBg1
                // stays gone from the chain above.
                holder.getView<Space>(R.id.spaceEvent)
                    .updateLayoutParams { height = 13.dpToPx() }
                holder.getView<Space>(R.id.spaceEvent5top)
                    .updateLayoutParams { height = 12.dpToPx() }
            }
            // A null images value counts as empty, and the same length-over-5 test gates parsing.
            // Each of the first three entries is read as a URL string.
            if ((item.images ?: "").length > 5) {
                JsonParser.parseString(item.images ?: "[]")
                    .toJsonArray()
                    .forEachIndexed { index, jsonElement ->
                        if (index < 3) {
                            // The index < 3 guard means the else branch is never reached. With two
                            // URLs, avatars 1 and 2 become visible and avatar 3 stays gone from
                            // the chain above.
                            holder.getView<ImageView>(
                                when (index) {
                                    0 -> R.id.ivRelationAvatar1
                                    1 -> R.id.ivRelationAvatar2
                                    2 -> R.id.ivRelationAvatar3
                                    else -> R.id.ivRelationAvatar1
                                }
                            ).apply {
                                visibility = View.VISIBLE
                                // mine_img_default is passed to loadUrl along with the URL; the
                                // alpha again dims past events to 0.7.
                                loadUrl(context, jsonElement.asString, R.drawable.mine_img_default)
                                alpha = if (item.isFuture) 1.0f else 0.7f
                            }
                        }
                    }
            }
        }
    }
}
