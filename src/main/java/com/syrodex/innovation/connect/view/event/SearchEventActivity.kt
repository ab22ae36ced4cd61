/*
 * Runs an event search screen in which each edit to searchEt is saved as vm.keyword and passed to
 * updateSearchState. That call either clears the results (and, in 标签 mode, shows a tappable list
 * of labels) or asks the view model to search, then refreshes the section adapter and the result
 * count. The IME search action runs the same search, hides the keyboard and scrolls to
 * vm.pageIndex shortly afterwards. The activity and its companion handlers share state through vm:
 * keyword, titleLabel (the search type picked in an XPopup list and written to kv on destroy),
 * keyboardHeight (kept current by a soft-input listener), labelCache, and eventList, which is the
 * very list the adapter renders.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.loadImageWithPlaceholder
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.toHighlight
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.ActivitySearchEventBinding
import com.syrodex.innovation.connect.popup.event.EventSearchCheckListPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Listeners registered here forward to companion functions that take the activity as a parameter
 * and reach its viewBinding, vm and private members, so most behaviour is in the companion at the
 * bottom.
 */
class SearchEventActivity : BaseActivity2<SearchEventViewModel, ActivitySearchEventBinding>() {


    /**
     * The adapter is handed vm.eventList itself, so clearing or refilling that list and then
     * notifying the adapter is how the results change; lazy delays creation until initData first
     * attaches it to the RecyclerView.
     */
    private val resultAdapter by lazy {
        SearchResultAdapter(data = vm.eventList)
    }


    /**
     * ViewModelProviders.of scopes the view model to this activity, so keyword, titleLabel and the
     * result list survive a configuration change of this screen.
     */
    override fun createViewModel(): SearchEventViewModel {
        return ViewModelProviders.of(this)[SearchEventViewModel::class.java]
    }

    /**
     * Left empty; all wiring happens in initData.
     */
    override fun initView() {
    }

    /**
     * The soft-input listener is registered before the field takes focus and raises the keyboard,
     * so vm.keyboardHeight is tracked from the first keyboard change onward.
     */
    override fun initData() {

        // vm.keyboardHeight is the only record of whether the keyboard is up; onFilterClick,
        // hideKeyboardIfFull, focusIfEmpty and the text watcher all read it before showing or
        // hiding the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(this) { height -> onKeyboardStateChanged(this, height) }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = resultAdapter

        // The title text and the back button both end the screen; onBackClick and onCloseClick
        // each just call finish().
        viewBinding.titleText.setOnClickListener { onBackClick(this, it) }
        viewBinding.backButton.setOnClickListener { onCloseClick(this, it) }

        // Starts hidden; updateResultCount shows it only after a search leaves vm.eventList empty.
        viewBinding.historyLayout.visibility = View.GONE

        // The listener returns handleEditorAction's result, so only the search action is consumed
        // and other IME actions keep their default handling.
        viewBinding.searchEt.setOnEditorActionListener { view, actionId, keyEvent ->
            SearchEventActivity.handleEditorAction(this, view, actionId, keyEvent)
        }

        // The field is focused and the keyboard raised as soon as the screen opens; in 标签 mode
        // updateLabelLayout may hide the keyboard again half a second later.
        viewBinding.searchEt.requestFocus()
        KeyboardUtils.showSoftInput(viewBinding.searchEt)

        viewBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Every change lands here, including setText from a label tap or the clear button, so
            // the keyword is stored before updateSearchState runs and the search and highlighting
            // see the new text.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    vm.keyword = editable.toString()
                    updateSearchStateOf(this@SearchEventActivity, editable.toString())
                    if (editable.isEmpty()) {
                        viewBinding.clear.visibility = View.GONE
                        // vm.keyboardHeight is 0 while the keyboard is hidden. In 标签
                        // mode the labels are shown instead of raising the keyboard.
                        if (vm.keyboardHeight == 0 && vm.titleLabel != "标签") {
                            viewBinding.searchEt.requestFocus()
                            KeyboardUtils.showSoftInput(viewBinding.searchEt)
                        }
                    } else {
                        viewBinding.clear.visibility = View.VISIBLE
                    }
                }
            }
        })

        viewBinding.clear.setOnClickListener { onClearClick(this, it) }

        viewBinding.searchEt.bindFocusListener(viewBinding.clear)

        // 点击搜索结果，执行相应的操作
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            onResultItemClick(this, adapter, view, position)
        }


        // No text change has fired yet while the field is empty, so in 标签 mode the label panel has
        // to be built here directly.
        if (vm.titleLabel == "标签") {
            updateLabelLayout()
        }


        // 设置搜索类型选择点击事件
        viewBinding.cancelText.setOnClickListener { onFilterClick(this, it) }
        // The filter button shows the current type, and the hint appends it unless it is 全文: for
        // example 标题 gives "请搜索事件标题", while 全文 gives just "请搜索事件".
        viewBinding.cancelText.text = vm.titleLabel
        viewBinding.searchEt.hint =
            "请搜索事件" + if (vm.titleLabel == "全文") "" else vm.titleLabel
        // The observer is bound to this activity's lifecycle and reruns the current keyword
        // whenever the event is posted, whatever Boolean it carries.
        LiveEventBus.get("event_list_update_search", Boolean::class.java)
            .observe(this) { onListUpdated(this, it) }
    }


    override fun onDestroy() {
        super.onDestroy()
        kv.encode(
            "event_search_type_str",
            vm.titleLabel
        )//记录上次选择的搜索类型
    }

    /**
     * Checked in dispatchTouchEvent, before any child handles the touch, so a tap outside the
     * focused field closes the keyboard even when a child consumes it; the event is still always
     * passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 获取当前具有焦点的视图
        val v = currentFocus
        // 检查触摸事件是否是按下操作
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 调用方法判断触摸点是否在EditText外部
            if (isTouchOutsideEditText(v, ev)) {
                // 仅当需要时隐藏键盘
                KeyboardUtils.hideSoftInput(viewBinding.searchEt)
                // Clearing focus alone can let Android hand focus back to the first focusable
                // view, which may be the field itself; making titleText focusable and giving it
                // focus keeps focus away from the field.
                viewBinding.searchEt.clearFocus()
                viewBinding.titleText.isFocusable = true
                viewBinding.titleText.isFocusableInTouchMode = true
                viewBinding.titleText.requestFocus()
            }
        }
        // 调用父类的方法继续传递触摸事件
        return super.dispatchTouchEvent(ev)
    }

    //返回触摸点是否不在EditText内部，焦点不在EditText上时返回false
    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        // rawX and rawY are screen coordinates, matching getLocationOnScreen. For a field at (40,
        // 100) that is 600 by 120 px, a touch counts as inside only when 40 < x < 640 and 100 < y
        // < 220, so a touch exactly on an edge is treated as outside.
        if (view is EditText) {
            // 获取EditText的位置
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val left: Int = location[0]
            val top: Int = location[1]
            val bottom = top + view.height //EditText的下边缘
            val right = left + view.width //EditText的右边缘

            // 触摸点在EditText的外部，返回true
            return !((event.rawX > left) && (event.rawX < right) && (event.rawY > top) && (event.rawY < bottom))
        }
        return false
    }


    /**
     * Shows the history area in place of the list when a search returns nothing; otherwise it
     * shows the list and the count.
     */
    private fun updateResultCount() {
        if (vm.eventList.isEmpty()) {
            viewBinding.historyLayout.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE

            viewBinding.resultCount.visibility = View.GONE

        } else {
            viewBinding.historyLayout.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE

            viewBinding.resultCount.visibility = View.VISIBLE
            // Only entries with a non-empty title are counted, the same entries onResultItemClick
            // responds to; for example, 10 entries with 3 untitled ones give 共7条结果.
            val count = vm.eventList.count {
                it.title.isNotEmpty()
            }
            viewBinding.resultCount.text = "共${count}条结果"

        }
    }

    /**
     * The label adapter and the header text are set up only on the first call, when emptyText is
     * still empty; later calls only update visibility and possibly hide the keyboard.
     */
    private fun updateLabelLayout() {


        viewBinding.labelLayout.visibility = View.VISIBLE

        // This must run before the header text below, because the text is chosen from this
        // visibility.
        viewBinding.labelFlowLayout.visibility = if (vm.labelCache.isNotEmpty()) View.VISIBLE else View.GONE

        //输入框有焦点时，延迟判断是否收起键盘
        if (viewBinding.searchEt.hasFocus()) {
            // Delayed so vm.keyboardHeight is current before deciding whether to
            // hide it.
            viewBinding.searchEt.postDelayed({ hideKeyboardIfFull(this) }, 500)
        }
        // The header is exactly "全部标签" (4 characters) when labels exist and longer when the note
        // is appended; hideKeyboardIfFull and focusIfEmpty compare its length with 4 to tell the
        // two cases apart.
        if (viewBinding.emptyText.text.isNullOrEmpty()) {
            viewBinding.emptyText.text =
                "全部标签" + if (viewBinding.labelFlowLayout.visibility == View.VISIBLE)
                    ""
                else
                    "（您还没有事件标签）"

            // A tag click puts the label's name into the field, and the text watcher then runs the
            // search for it.
            viewBinding.labelFlowLayout.setOnTagClickListener { view, position, parent ->
                onLabelTagClick(this, view, position, parent)
            }
            // The adapter reads vm.labelCache, and each tag is a plain TextView whose 16dp by 8dp
            // padding is converted to pixels once per adapter.
            viewBinding.labelFlowLayout.adapter = object :
                TagAdapter<BoxEventLabelBean>(vm.labelCache) {
                private val horizontalPadding = dpToPx(16)
                private val verticalPadding = dpToPx(8)
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    bean: BoxEventLabelBean?
                ): View {
                    return TextView(this@SearchEventActivity).apply {
                        textSize = 15f
                        setTextColor(Color.GRAY)
                        text = bean?.name
                        setBackgroundResource(R.drawable.button_hollow)
                        gravity = Gravity.CENTER
                        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

                        // 通过设置此属性，让View能获取焦点
                        isFocusable = true
                        // 当使用触控模式时，让View能进入焦点状态
                        isFocusableInTouchMode = true
                    }
                }


            }


        }
    }

    //根据输入内容更新搜索框下方区域的显示：清空时显示标签，否则执行搜索
    private fun updateSearchState(keyword: String) {

        // Called from the text watcher, the filter popup and the list-update event, so it
        // recomputes the clear button itself rather than relying on the caller.
        viewBinding.clear.visibility = if (keyword.isNotEmpty()) View.VISIBLE else View.GONE

        // With no keyword, results are emptied while the list stays visible and blank, rather than
        // showing history, and in 标签 mode the label panel returns.
        if (keyword.isEmpty()) {//未输入搜索内容
            viewBinding.historyLayout.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.resultCount.visibility = View.GONE
            vm.eventList.clear()
            resultAdapter.notifyDataSetChanged()
            if (vm.titleLabel == "标签") {
                updateLabelLayout()
            }

        } else {
            // Label panel is hidden while results are shown.
            viewBinding.labelLayout.visibility = View.GONE
            // When vm.search calls back, eventList already backs the adapter, so notifying it is
            // enough; the list then scrolls to vm.pageIndex, with a negative index treated as 0.
            vm.search(keyword) {
                resultAdapter.notifyDataSetChanged()
                updateResultCountOf(this)
                (viewBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    if (vm.pageIndex < 0) 0 else vm.pageIndex, 0
                )
            }
        }
    }



    // 搜索结果适配器
    inner class SearchResultAdapter(
        sectionHeadResId: Int = R.layout.recycler_sub_item_event_header,
        data: MutableList<EventBean>
    ) : BaseSectionQuickAdapter<EventBean, BaseViewHolder>(sectionHeadResId, data) {

        /**
         * The section header layout comes from the constructor default; only the normal item
         * layout is set here.
         */
        init {
            setNormalLayout(R.layout.recycler_item_search_result)
        }

        private val columnCount = 2
        private val backgroundIds = arrayOf(
            R.drawable.button_hollow_orange,
            R.drawable.button_hollow_blue,
            R.drawable.button_hollow_purple
        )
        private var lastPosition = 0

        // 可显示宽度与纪要文本宽度之比
        var cutScale = 0f

        /**
         * A header whose timeStr contains "今天" gets its own colour, the press-and-hold icon and
         * the normal border; other headers hide the icon, and past headers (not today and not
         * isFuture) get a muted colour and the grey border.
         */
        override fun convertHeader(helper: BaseViewHolder, item: EventBean) {
            helper.setText(R.id.text, item.timeStr)
                .setTextColor(
                    R.id.text,
                    if (item.timeStr.contains("今天"))
                        Color.parseColor("#FF4D6FE3")
                    else
                        if (item.isFuture)
                            Color.parseColor("#FF333333")
                        else
                            Color.parseColor("#FF8E90A4")
                )
                .setGone(R.id.press_and_hold_icon, !item.timeStr.contains("今天"))
                .setBackgroundResource(
                    R.id.line,
                    if (!item.timeStr.contains("今天") && !item.isFuture)
                        R.drawable.shortcut_circle_border_gray
                    else
                        R.drawable.shortcut_circle_border
                )
        }

        /**
         * Titles are highlighted only in 标题 or 全文 mode, and summaries in 纪要 or 全文. The colour bar
         * is hidden for an empty colour or the default blue. The period group is hidden when
         * calEventId is 0, the reminder when advanceMinute is "-1", and the repeat tag when
         * repeatType is "" or "1". The divider between them is hidden only when both are. Avatars,
         * participant count and images are reset to hidden on every bind because holders are
         * reused, and are shown again below only when the item has data.
         */
        override fun convert(helper: BaseViewHolder, item: EventBean) {
            helper.setText(
                R.id.content,
                if (vm.titleLabel == "标题" || vm.titleLabel == "全文")
                    item.title.toHighlight(vm.keyword)
                else item.title
            )
                .setTextColor(
                    R.id.content,
                    if (item.isFuture)
                        Color.parseColor("#FF333333")
                    else
                        Color.parseColor("#FF8E90A4")
                )
                .setText(R.id.time, item.duration)
                .setGone(R.id.time, false)
                .setTextColor(
                    R.id.tag_title,
                    if (item.isFuture) Color.parseColor("#FF4D6FE3") else Color.parseColor("#FF999999")
                )
                .setTextColor(
                    R.id.tip_title,
                    if (item.isFuture) Color.parseColor("#FF70CCAB") else Color.parseColor("#FF999999")
                )
                .setGone(
                    R.id.color_indicator,
                    item.color.isNullOrEmpty() ||
                            item.color == "#FF4D6FE3"
                )
                .setBackgroundColor(
                    R.id.color_indicator,
                    (if (item.color.isEmpty()) "#FF4D6FE3" else item.color).parseHexColor()
                )
                .setGone(R.id.period_group, item.calEventId == 0L)
                .setGone(R.id.tip_icon_image, item.advanceMinute == "-1")
                .setGone(R.id.tip_title, item.advanceMinute == "-1")
                .setGone(R.id.summary_image, item.summaryCount == 0)
                .setGone(R.id.summary_text, item.summaryCount == 0)
                .setGone(R.id.summary_arrow, item.summaryCount == 0)
                .setText(
                    R.id.summary_text,
                    if (vm.titleLabel == "纪要" || vm.titleLabel == "全文")
                        ellipsizeText(
                            item.summaryStr.replace("\n", " "),
                            helper.getView(R.id.summary_text)
                        ).toHighlight(vm.keyword)
                    else
                        item.summaryStr
                )
                .setGone(R.id.tag_tip_divider, item.advanceMinute == "-1" && (item.repeatType == "" || item.repeatType == "1"))
                .setGone(R.id.tag_icon_image, item.repeatType == "" || item.repeatType == "1")
                .setGone(R.id.tag_title, item.repeatType == "" || item.repeatType == "1")
                .setGone(R.id.context_view, true)
                .setGone(R.id.participant_title, true)
                .setGone(R.id.head_image1, true) // 默认隐藏所有图片
                .setGone(R.id.head_image2, true)
                .setGone(R.id.head_image3, true)


            // Icon tints follow isFuture in the same way the text colours above do.
            helper.getView<ImageView>(R.id.summary_image)
                .imageTintList = ColorStateList.valueOf(
                    if (item.isFuture)
                        Color.parseColor("#FFFFAC14")
                    else
                        Color.parseColor("#FF999999")
                )
            helper.getView<ImageView>(R.id.tip_icon_image)
                .imageTintList = ColorStateList.valueOf(
                    if (item.isFuture)
                        Color.parseColor(
                            "#FF70CCAB"
                        ) else Color.parseColor("#FF999999")
                )
            helper.getView<ImageView>(R.id.tag_icon_image)
                .imageTintList = ColorStateList.valueOf(
                    if (item.isFuture)
                        Color.parseColor("#FF4D6FE3") else Color.parseColor(
                        "#FF999999"
                    )
                )


            "measureText:${helper.getView<TextView>(R.id.summary_text).paint.measureText(item.summaryStr)}"
            "width:${dpToPx(255)}"
            // 标签
            val labels = item.labelArray
            // An item with no labels hides both the tag row and the arrow.
            if (labels.isNullOrEmpty()) {

                helper.setGone(R.id.tag_layout, true).setGone(R.id.arrow, true)
            } else {

                // 获取 FlowLayout 视图实例
                val flowLayout = helper.setGone(R.id.tag_layout, false)
                    .getView<com.syrodex.innovation.connect.customize.FlowLayout>(R.id.tag_layout)

                // A reused holder still holds the previous item's tags, so they are removed before
                // new ones are added.
                flowLayout.removeAllViews() // 清除所有子视图

                // 循环使用三组标签配色
                var colorIndex = 0
                // Future events draw colours and backgrounds from vm.colors and vm.icons by
                // colorIndex, while past events use one grey style.
                labels.forEach { label ->
                    val textView = TextView(this@SearchEventActivity).apply {


                        text = label.labelName

                        if (item.isFuture) {
                            setTextColor(vm.colors[colorIndex])
                            setBackgroundResource(vm.icons[colorIndex])
                        } else {
                            setTextColor(Color.parseColor("#FF8E90A4"))
                            setBackgroundResource(R.drawable.button_gray_hollow)
                        }

                        // 设置文本大小（单位：sp）
                        textSize = 12f

                        // 设置文本垂直居中
                        gravity = Gravity.CENTER_VERTICAL

                        // 设置内边距：左右 6dp，上下 5dp
                        val padding = dpToPx(6)
                        setPadding(padding, dpToPx(5), padding, dpToPx(5))
                    }
                    // colorIndex wraps after 2, so five labels use indices 0, 1, 2, 0, 1;
                    // vm.colors and vm.icons therefore need at least three entries.
                    if (++colorIndex == 3) {
                        colorIndex = 0
                    }
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.MATCH_PARENT
                    ).apply {
                        marginEnd = dpToPx(10)
                        topMargin = dpToPx(10)
                    }
                    flowLayout.addView(textView, params)
                }
            }

            // 加载头像
            if (item.eventConnectionItems.length > 5) {
                val container = helper.getView<LinearLayout>(R.id.context_view)
                container.removeAllViews()
                container.visibility = View.VISIBLE
                // Past events are drawn at 0.7 alpha here and for the images below.
                container.alpha = if (item.isFuture) 1.0f else 0.7f

                val jsonArray = JsonParser.parseString(item.eventConnectionItems).toJsonArray()
                if (jsonArray.size() > 0) {
                    jsonArray.forEachIndexed { index, element ->
                        if (index < 6) {
                            // A participant with a headImg shows the picture; otherwise it shows
                            // the last two characters of connectionName, or of name when that
                            // result is empty.
                            if (element.asJsonObject.getJsonStringOrEmpty("headImg").isNotEmpty()) {
                                val imageView = ImageView(context).apply {
                                    setBackgroundResource(R.drawable.shortcut_circle_border3)
                                    loadImage(context, element.asJsonObject.getJsonStringOrEmpty("headImg"))
                                }
                                val params = ViewGroup.MarginLayoutParams(dpToPx(26), dpToPx(26)).apply {
                                    marginEnd = dpToPx(10)
                                }
                                container.addView(imageView, params)
                            } else {
                                val textView = TextView(context)
                                textView.text = element.asJsonObject.getJsonStringOrEmpty("connectionName").lastTwoChars().ifEmpty {
                                    element.asJsonObject.getJsonStringOrEmpty("name").lastTwoChars()
                                }
                                textView.textSize = 10f

                                textView.gravity = Gravity.CENTER
                                textView.setTextColor(Color.WHITE)
                                textView.setBackgroundResource(R.drawable.shortcut_circle_border)
                                val params = ViewGroup.MarginLayoutParams(dpToPx(26), dpToPx(26)).apply {
                                    marginEnd = dpToPx(10)
                                }
                                container.addView(textView, params)
                            }
                        }
                    }
                    helper.setGone(R.id.participant_title, false)
                        .setText(R.id.participant_title, "共${jsonArray.size()}人")
                }
            }

            // 加载事件图片
            if ((item.images ?: "").length > 5) {
                // At most three images go into head_image1 to head_image3 by index; slots that are
                // not filled stay hidden from the reset above.
                JsonParser.parseString(item.images ?: "[]").toJsonArray().forEachIndexed { index, element ->
                    if (index < 3) {
                        helper.getView<ImageView>(
                            when (index) {
                                1 -> R.id.head_image2
                                2 -> R.id.head_image3
                                else -> R.id.head_image1
                            }
                        ).apply {
                            visibility = View.VISIBLE
                            loadImageWithPlaceholder(context, element.asString, R.drawable.image_placeholder)
                            alpha = if (item.isFuture) 1f else 0.7f
                        }
                    }


                }
            }
            lastPosition = helper.absoluteAdapterPosition
        }

        /**
         * Assumes the summary gets two lines of 255dp each. Text narrower than that is returned
         * unchanged; longer text is cut so that the first occurrence of the keyword stays in the
         * visible part, with the ellipsis placed at the start when the text is cut from the front.
         */
        fun ellipsizeText(
            text: String,
            view: TextView
        ): String {
            // 设置默认省略号效果
            view.ellipsize = TextUtils.TruncateAt.END

            // 两行内能显示完整时直接返回
            if (view.paint.measureText(text) < dpToPx(255) * 2) {
                return text
            }

            // 关键字首次出现的位置，未找到时为 -1
            val beginIndex = text.replace(
                oldValue = vm.keyword,
                newValue = "§"
            ).indexOf('§')

            // cutScale is the visible fraction of the text's width; for example, 510dp of room for
            // text measuring 1020dp gives 0.5.
            cutScale = dpToPx(255) * 2f / view.paint.measureText(text)
            var result = text
            // True when the keyword starts less than 3 characters before the end of the visible
            // part, or beyond it. For 100 characters at cutScale 0.5, about 50 characters fit, so
            // a keyword at index 60 gives 50 - 60 = -10 and the text is cut.
            if (text.length * cutScale - beginIndex < 3) {//关键字超出可显示范围
                // Keyword past length × (1 − cutScale): with 100 characters and 0.5, index 60 > 50
                // keeps the tail from index 51 (round of 50, plus 1) after "…".
                if (beginIndex > text.length * (1 - cutScale)) {
                    view.ellipsize = TextUtils.TruncateAt.START
                    result = "…" + text.substring(
                        (text.length * (1 - cutScale)).roundToInt() + 1,
                        text.length
                    )
                } else {
                    // Otherwise the text starts half a visible width before the keyword: a keyword
                    // at 48, with 100 characters and 0.5, gives 48 − 25 = 23, so the result is "…"
                    // followed by the text from index 23.
                    result = "…" + text.substring(
                        beginIndex - (text.length * (cutScale / 2)).toInt(),
                        text.length
                    )
                }
            }


            return result
        }

    }


    /**
     * The handlers take the activity explicitly and may read its private members, since a
     * companion object can access its class's private members.
     */
    companion object {

        /**
         * Only the IME search action is handled; it returns true even when the field is empty, so
         * the key is consumed without a search. After results arrive the list is replaced, the
         * count is updated, the keyboard is closed, and the scroll to vm.pageIndex is posted 30 ms
         * later.
         */
        @JvmStatic
        fun handleEditorAction(activity: SearchEventActivity, view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
            return when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val keyword = activity.viewBinding.searchEt.text.toString()
                    if (keyword.isNotEmpty()) {
                        activity.vm.search(keyword) {

                            activity.resultAdapter.setList(activity.vm.eventList)

                            updateResultCountOf(activity)

                            KeyboardUtils.hideSoftInput(activity.viewBinding.searchEt)

                            activity.viewBinding.recyclerView.postDelayed({ SearchEventActivity.scrollToCurrent(activity) }, 30)
                        }
                    }
                    true
                }

                else -> false
            }
        }

        /**
         * setText("") goes through the text watcher first, which stores the empty keyword and
         * takes the empty path of updateSearchState; the block below acts only if the list still
         * has entries afterward.
         */
        @JvmStatic
        fun onClearClick(activity: SearchEventActivity, view: View?) {

            activity.viewBinding.searchEt.setText("")

            if (activity.vm.eventList.isNotEmpty()) {
                activity.vm.eventList.clear()
                activity.resultAdapter.notifyDataSetChanged()
                activity.viewBinding.historyLayout.visibility = View.GONE
                activity.viewBinding.recyclerView.visibility = View.VISIBLE
            }
        }

        /**
         * position indexes vm.eventList directly, the same list the adapter shows, and only titled
         * entries open an event.
         */
        @JvmStatic
        fun onResultItemClick(activity: SearchEventActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val event = activity.vm.eventList[position]
            if (event.title.isNotEmpty()) {
                val localId = activity.vm.eventList[position].localId
                val eventId = activity.vm.eventList[position].id
                // The date string is parsed as yyyy-MM-dd, the current date is used if parse
                // returns null, and the date is sent as epoch milliseconds.
                val date =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(activity.vm.eventList[position].date)
                        ?: Date()
                val duration = activity.vm.eventList[position].duration
                val params = listOf(
                        "id" to eventId,
                        "localId" to localId,
                        "cal_event_id" to activity.vm.eventList[position].calEventId,
                        "date" to date.time,
                        "duration" to duration
                )

                // Each extra is put with the overload matching its runtime type; a value that is
                // not Int, String, Boolean, Long or Parcelable is left out of the intent.
                val intent = Intent(activity, CreateEventActivity::class.java).apply {
                    params.forEach {
                        when (val value = it.second) {
                            is Int -> putExtra(it.first, value)
                            is String -> putExtra(it.first, value)
                            is Boolean -> putExtra(it.first, value)
                            is Long -> putExtra(it.first, value)
                            is Parcelable -> putExtra(it.first, value as Parcelable)
                        }
                    }
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.anim_no, R.anim.push_up_out)
            }
        }

        /**
         * The keyboard is closed before the popup opens below bottomDivider. Choosing the type
         * already selected does nothing; a new type updates the button and hint, hides the label
         * panel and reruns the current keyword in the new mode.
         */
        @JvmStatic
        fun onFilterClick(activity: SearchEventActivity, view: View?) {
            if (activity.vm.keyboardHeight > 0) {
                KeyboardUtils.hideSoftInput(activity.viewBinding.searchEt)
            }
            XPopup.Builder(activity)
                .atView(activity.viewBinding.bottomDivider)
                .hasShadowBg(true)
                .asCustom(
                    EventSearchCheckListPopupView(activity, activity.vm.titleLabel) { type ->
                        if (type != activity.vm.titleLabel) {
                            activity.vm.titleLabel = type
                            activity.viewBinding.cancelText.text = activity.vm.titleLabel
                            //update ui
                            activity.viewBinding.searchEt.hint = "请搜索事件${if (type == "全文") "" else type}"

                            activity.viewBinding.labelLayout.visibility = View.GONE

                            updateSearchStateOf(activity, activity.vm.keyword)

                            // The 400 ms delay lets the popup close before focusIfEmpty decides
                            // whether to raise the keyboard.
                            activity.viewBinding.searchEt.postDelayed({ SearchEventActivity.focusIfEmpty(activity) }, 400)
                        }
                    }).show()
        }

        /**
         * Header length 4 means "全部标签" alone, so labels exist; the keyboard is then closed to
         * leave them visible for tapping.
         */
        @JvmStatic
        fun hideKeyboardIfFull(activity: SearchEventActivity) {
            if (activity.vm.keyboardHeight > 0 && activity.viewBinding.emptyText.text.length == 4) {
                KeyboardUtils.hideSoftInput(activity.viewBinding.searchEt)
            }
        }

        /**
         * The bounds check skips positions beyond labelCache, and returning true marks the tap as
         * handled.
         */
        @JvmStatic
        fun onLabelTagClick(activity: SearchEventActivity, view: View?, position: Int, parent: FlowLayout?): Boolean {
            if (activity.vm.labelCache.size > position) {
                activity.viewBinding.searchEt.setText(activity.vm.labelCache[position].name)
            }
            return true
        }

        /**
         * Forwards to the activity's private updateSearchState for callers that only hold the
         * activity.
         */
        @JvmStatic
        fun updateSearchStateOf(activity: SearchEventActivity, text: String) {
            activity.updateSearchState(text)
        }

        @JvmStatic
        fun updateResultCountOf(activity: SearchEventActivity) {
            activity.updateResultCount()
        }

        /**
         * A negative vm.pageIndex is treated as 0, so the list is never asked to scroll to a
         * negative position.
         */
        @JvmStatic
        fun scrollToCurrent(activity: SearchEventActivity) {
            (activity.viewBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                if (activity.vm.pageIndex < 0) 0 else activity.vm.pageIndex, 0
            )
        }

        @JvmStatic
        fun focusIfEmpty(activity: SearchEventActivity) {
            // In label mode, the field takes focus only when there are no labels to tap (the
            // header is longer than 4 characters). The keyboard is raised only if it is currently
            // down (height 0) and the field is empty.
            if (activity.vm.keyword.isEmpty() && activity.vm.keyboardHeight == 0 && (activity.vm.titleLabel != "标签" || activity.viewBinding.emptyText.text.length > 4)) {
                activity.viewBinding.searchEt.requestFocus()
                KeyboardUtils.showSoftInput(activity.viewBinding.searchEt)
            }
        }

        @JvmStatic
        fun onKeyboardStateChanged(activity: SearchEventActivity, height: Int) {
            // Called by the soft-input listener with the new keyboard height, which is 0 while the
            // keyboard is hidden.
            activity.vm.keyboardHeight = height
        }

        @JvmStatic
        fun onBackClick(activity: SearchEventActivity, view: View?) {
            activity.finish()
        }

        /**
         * The Boolean carried by the event is ignored; the current keyword is always searched
         * again, or cleared if it is empty.
         */
        @JvmStatic
        fun onListUpdated(activity: SearchEventActivity, updated: Boolean?) {
            activity.updateSearchState(activity.vm.keyword)
        }

        @JvmStatic
        fun onCloseClick(activity: SearchEventActivity, view: View?) {
            activity.finish()
        }
    }
}
