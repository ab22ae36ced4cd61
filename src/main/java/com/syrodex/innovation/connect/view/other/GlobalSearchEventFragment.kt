/*
 * Shows the event results of the global search as a sectioned list backed by the
 * GlobalSearchViewModel that it shares with the host activity. Whenever the ViewModel's
 * resultCount changes, the fragment hands the ViewModel's eventList to EventSectionAdapter. It
 * then refreshes the empty-state and count views and scrolls to the ViewModel's tabIndex. Each row
 * is drawn from one EventBean: it shows the keyword highlighted in the title and summary, tag
 * chips, contact avatars parsed from JSON and up to three images, all dimmed or greyed when the
 * event is not joined. Tapping a row that has a title opens CreateEventActivity for that event.
 */
package com.syrodex.innovation.connect.view.other

import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.highlightKeyword
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.loadImageWithPlaceholder
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.FlowLayout
import com.syrodex.innovation.connect.databinding.FragmentGlobalSearchEventBinding
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class GlobalSearchEventFragment: BaseLazyFragment2<FragmentGlobalSearchEventBinding>() {

    /**
     * Scoped to the activity, so every fragment of the search screen reads the same keyword and
     * lists; the cast fails if the host is not a GlobalSearchActivity.
     */
    private val viewModel: GlobalSearchViewModel by lazy {
        ViewModelProviders.of(requireActivity() as GlobalSearchActivity).get(GlobalSearchViewModel::class.java)
    }

    /**
     * The adapter is built on the ViewModel's own eventList, and setList is handed the same
     * list (refilled in place), which it redraws.
     */
    private val adapter by lazy { EventSectionAdapter(data = viewModel.eventList) }

    /**
     * Header rows use item_event_header and ordinary rows use item_event_header_layout, set in
     * init; both are bound from EventBean.
     */
    inner class EventSectionAdapter(sectionHeadResId: Int = R.layout.item_event_header, data: MutableList<EventBean>):
        BaseSectionQuickAdapter<EventBean, BaseViewHolder>(sectionHeadResId, data) {

        /**
         * Holds the absolute adapter position of the row bound most recently, overwritten at the
         * end of every convert call.
         */
        var lastAbsolutePosition = 0

        init {
            setNormalLayout(R.layout.item_event_header_layout)
        }

        /**
         * The header text turns blue and ico_today shows only when timeStr contains the marker
         * string tested here; otherwise joined events get dark text and the highlighted
         * background, and others get grey text and the month background.
         */
        override fun convertHeader(helper: BaseViewHolder, item: EventBean) {
            helper.setText(R.id.text, item.timeStr)
                .setTextColor(R.id.text, when {
                    item.timeStr.contains("今天") -> 0xFF4D6FE3.toInt() //蓝
                    item.isJoin -> 0xFF333333.toInt()
                    else -> 0xFF8E90A4.toInt()
                })
                .setGone(R.id.ico_today, !item.timeStr.contains("今天"))
                .setBackgroundResource(R.id.today_bg, if (item.timeStr.contains("今天") || item.isJoin) R.drawable.corner_event_today else R.drawable.corner_common_month_bg)
        }

        override fun convert(holder: BaseViewHolder, item: EventBean) {
            // A JSON images string of five characters or fewer is treated as holding no images, so
            // the parse below is skipped.
            val haveContent = (item.images ?: "").length > 5
            holder.setText(R.id.content, item.title.highlightKeyword(viewModel.keyword))
                .setTextColor(R.id.content, if (item.isJoin) 0xFF333333.toInt() else 0xFF8E90A4.toInt())
                .setText(R.id.time, item.duration)
                .setGone(R.id.dot_color, item.color.isNullOrEmpty() || item.color == "#FF4D6FE3")
                .setBackgroundColor(R.id.dot_color, (if(item.color.isNullOrEmpty()) "#FF4D6FE3" else item.color).parseHexColor())
                .setGone(R.id.ico_connection, item.calEventId == 0L)
                .setTextColor(R.id.tv_go_summary, if (item.isJoin) 0xFF4D6FE3.toInt() else 0xFF999999.toInt())
                .setTextColor(R.id.tv_dynamics, if (item.isJoin) 0xFF70CCAB.toInt() else 0xFF999999.toInt() )
                .setGone(R.id.time, false)
                .setGone(R.id.ico_dynamics, item.contactCount == 0)
                .setGone(R.id.tv_dynamics, item.contactCount == 0)
                .setGone(R.id.ico_summary, item.summaryCount == 0)
                .setGone(R.id.tv_summary, item.summaryCount == 0)
                .setGone(R.id.summary_img, item.summaryCount == 0)
                .setText(R.id.tv_summary, item.summaryStr.replace("\n", " ")
                    .ellipsizeAroundKeyword(holder.getView<TextView>(R.id.tv_summary))
                    .highlightKeyword(viewModel.keyword))
                .setGone(R.id.summary_layout, item.contactCount == 0)
                .setGone(R.id.face_img1, true)
                .setGone(R.id.face_img2, true)
                .setGone(R.id.images0, true)
                .setGone(R.id.images1, true)
                .setGone(R.id.images2, true)
            // Icon tints follow the join state too, since setTextColor cannot tint an ImageView.
            holder.getView<ImageView>(R.id.ico_summary).imageTintList = ColorStateList.valueOf(if (item.isJoin) 0xFFFFAC14.toInt() else 0xFF999999.toInt())
            holder.getView<ImageView>(R.id.ico_dynamics).imageTintList = ColorStateList.valueOf(if (!item.isJoin) 0xFF999999.toInt() else 0xFF70CCAB.toInt())
            holder.getView<ImageView>(R.id.ico_go_summary).imageTintList = ColorStateList.valueOf(if (!item.isJoin) 0xFF999999.toInt() else 0xFF4D6FE3.toInt())
            //标签
            if (item.labelArray.isNullOrEmpty()) {
                // Rows are recycled, so the chip area must be hidden explicitly when this event
                // has no labels.
                holder.setGone(R.id.flow_layout, true)
                    .setGone(R.id.dot, true)
            } else {
                holder.setGone(R.id.flow_layout, false)
                    .setGone(R.id.dot, false)
                val flowLayout: FlowLayout = holder.getView(R.id.flow_layout)
                // Clears chips left over from the event this recycled row showed before.
                flowLayout.removeAllViews()
                item.labelArray?.forEachIndexed { index, eventLabel ->
                    val textView = TextView(requireActivity())
                    textView.text = eventLabel.labelName
                    if (item.isJoin) {
                        // Chip colours cycle by index % 3, so colorPalette and iconResIds need at
                        // least three entries each.
                        textView.setTextColor(viewModel.colorPalette[index %3])
                        textView.setBackgroundResource(viewModel.iconResIds[index %3])
                    } else  {
                        textView.setTextColor(0xFF8E90A4.toInt())
                        textView.setBackgroundResource(R.drawable.corner_label_bg_0)
                    }
                    textView.textSize = 12f
                    textView.gravity = Gravity.CENTER_VERTICAL
                    textView.setPadding(6.dpToPx(), 5.dpToPx(), 6.dpToPx(), 5.dpToPx())
                    val lp = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT)
                    lp.marginEnd = 10.dpToPx()
                    lp.topMargin = 10.dpToPx()

                    flowLayout.addView(textView, lp)
                }
            }
            //人脉
            if(item.eventConnectionItems.length > 5) {
                val llContactList = holder.getView<LinearLayout>(R.id.face_img1)
                llContactList.removeAllViews()
                llContactList.visibility = View.VISIBLE
                llContactList.alpha = if (item.isJoin) 1f else 0.7f
                val array = JsonParser.parseString(item.eventConnectionItems).toJsonArray()
                if (array.size() > 0) {
                    for((index, obj) in array.withIndex()) {
                        // At most six avatars are drawn; the total is still reported in face_img2
                        // below.
                        if (index >= 6) break
                        val imageUrl = obj.asJsonObject.getStrNotNull("headImg")
                        if (imageUrl.isNotEmpty()) {
                            val ico = ImageView(context)
                            ico.setBackgroundResource(R.drawable.ico_placeholder_bg)
                            ico.loadImage(ico.context, obj.asJsonObject.getStrNotNull("headImg"))
                            val lp = ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx())
                            lp.marginEnd = 10.dpToPx()
                            llContactList.addView(ico, lp)
                        } else {
                            val textView = TextView(context)
                            textView.text = obj.asJsonObject.getStrNotNull("connectionName")
                                .lastTwoChars()
                                .ifEmpty { //空时用联系人姓名
                                    obj.asJsonObject.getStrNotNull("name")
                                        .lastTwoChars()
                                }
                            textView.textSize = 10f
                            textView.gravity = Gravity.CENTER
                            textView.setTextColor(0xFFFFFFFF.toInt())
                            textView.setBackgroundResource(R.drawable.corner_event_today)
                            val lp = ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx())
                            lp.marginEnd = 10.dpToPx()
                            llContactList.addView(textView, lp)
                        }
                    }
                    // Uses the full array size, so a list of nine contacts shows six avatars but
                    // reports all nine.
                    holder.setGone(R.id.face_img2, false)
                        .setText(R.id.face_img2, "共" + array.size() + "人")
                }
            }
            //图片
            if(haveContent) {
                val array = JsonParser.parseString(item.images ?: "[]").toJsonArray()
                for((index, obj) in array.withIndex()) {
                    // Indices 0, 1 and 2 map to images0, images1 and images2; further entries are
                    // ignored.
                    if (index >= 3) break
                    holder.getView<ImageView>(when (index) {
                        1 -> R.id.images1
                        2 -> R.id.images2
                        else -> R.id.images0
                    }).apply {
                        this.visibility = View.VISIBLE
                        this.loadImageWithPlaceholder(this.context, obj.asString, R.drawable.placeholderimage_bg)
                        alpha = if (item.isJoin) 1f else 0.7f
                    }
                }
            }
            lastAbsolutePosition = holder.absoluteAdapterPosition
        }

        /**
         * Overwritten on every call; it keeps the ratio from the last summary that was too long to
         * fit.
         */
        var ellipsizeRatio = 0f
        /**
         * Trims a long summary so that the keyword tends to fall inside the two lines the TextView
         * shows, prefixing an ellipsis when the start is cut.
         */
        fun String.ellipsizeAroundKeyword(textView: TextView): String {
            var result = this
            // Reset to END on every call, because a recycled TextView may still carry START from
            // an earlier row.
            textView.ellipsize = TextUtils.TruncateAt.END

            // Text narrower than the two-line budget of 255.dpToPx() * 2 is returned unchanged.
            if (textView.paint.measureText(this) < 255.dpToPx() * 2) return@ellipsizeAroundKeyword this

            val keyword = viewModel.keyword
            // Characters before the first match are unchanged by the replace, so the index of §
            // equals the keyword's first position in the original text.
            val targetString = this.replace(keyword, "§")
            val position = targetString.indexOfFirst { it == '§' }
            //求两行宽度与整段文字宽度的比率
            ellipsizeRatio = 255.dpToPx() * 2 / textView.paint.measureText(this)
            //TextView从开头显示肯定能显示下前m个字符，根据下标确定关键词的位置是否大约整个字符串的后面，通过比较位置是否为整个长度减去返回的比例
            //大致确定可以从关键字的位置开始返回显示后面所有字符
            //算下需要返回多长的文本可以控制在2_textWeidth之内
            if (this.length*ellipsizeRatio - position < 3) {
                // Example: a text of 90 characters measuring three times the budget gives a ratio
                // of 1/3, so about 30 characters fit; the branch is entered once position > 27. A
                // keyword at position 70 is past 90 × 2/3 = 60, so the text kept runs from 61 to
                // the end.
                if (position > this.length * (1 - ellipsizeRatio)) {
                    //从开头显示时关键词在末尾,只保留末尾部分，从开头省略
                    textView.ellipsize = TextUtils.TruncateAt.START
                    result = "…" + this.substring(
                        (this.length * (1 - ellipsizeRatio)).roundToInt() + 1,
                        this.length)
                } else {
                    // Example, continuing the case above: a keyword at position 40 keeps text from
                    // 40 − (90 × 1/6 = 15) = 25, so about half a window of context stays before
                    // the keyword.
                    result = "…" + this.substring(
                        position - (this.length * (ellipsizeRatio/2)).toInt(),
                        this.length)
                }
            }
            return result
        }
    }

    private fun updateResultViews() {
        // The "not found" header is shown only when a keyword was typed; an empty list with no
        // keyword just shows the empty list.
        if (viewModel.eventList.isEmpty() && viewModel.keyword.isNotEmpty()) {
            vb.headerLayout.visibility = View.VISIBLE
            vb.eventList.visibility = View.GONE
            vb.headerText.text = "找不到关于“${viewModel.keyword}”的事件/纪要/标签"
        } else {
            vb.headerLayout.visibility = View.GONE
            vb.eventList.visibility = View.VISIBLE
        }
        vb.resultCount.visibility = if (viewModel.eventList.isNotEmpty()) View.VISIBLE else View.GONE
        // Entries with an empty title are left out of the count, the same entries the click
        // handler ignores.
        vb.resultCount.text = "共${viewModel.eventList.count { it.title.isNotEmpty() }}条结果"
    }

    override fun lazyLoad() {
        updateResultViews()
    }

    override fun initData() {
        // The observer re-runs the whole refresh on every resultCount change; the value itself is
        // unused because eventList is read directly.
        viewModel.resultCount.observe(this) {
            adapter.setList(viewModel.eventList)
            updateResultViews()
            // Posted with a delay so the scroll runs after the RecyclerView has laid out the new
            // list; tabIndex is used as an adapter position.
            vb.eventList.postDelayed({
                (vb.eventList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(viewModel.tabIndex, 0)
            }, 30)
            // Called only after the list and views have been refreshed for this result.
            viewModel.setSummaryEnabled(true)
        }
    }

    override fun initView(view: View?) {
        // The layout manager and adapter are set in a post, after the view is attached, so
        // initData's observer may fire first and set data on the adapter before it is attached.
        view?.post {
            vb.eventList.layoutManager = LinearLayoutManager(requireActivity())
            vb.eventList.adapter = adapter.apply {
                // The position indexes viewModel.eventList directly, which works because the
                // adapter is built on that same list.
                setOnItemClickListener { adapter, view, position ->
                    if (viewModel.eventList[position].title.isNotEmpty()) {
                        with (getActivity() as AppCompatActivity) {
                            startActivity(Intent(this, CreateEventActivity::class.java)
                                .putExtra("id", viewModel.eventList[position].id)
                                .putExtra("localId", viewModel.eventList[position].localId)
                                .putExtra("cal_event_id", viewModel.eventList[position].calEventId)
                                .putExtra("date", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(viewModel.eventList[position].date)?.time ?: Date().time)
                                .putExtra("duration", viewModel.eventList[position].duration))
                            // Replaces the default activity transition with the bottom-in
                            // animation, and must follow startActivity.
                            overridePendingTransition(R.anim.bottom_in, R.anim.anim_0);
                        }
                    }
                }
            }
        }
    }
}
