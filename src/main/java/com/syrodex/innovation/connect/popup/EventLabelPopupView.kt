/*
 * Shows a popup for picking event labels from lists held in the activity's CreateEventViewModel,
 * with a search mode that filters those labels by name. Selected labels live in
 * viewModel.personJsonList, and viewModel.labelList is the displayed list, which
 * mergeSelectedLabels rebuilds from labelJsonList with the selected entries first. onCreate binds
 * the views and listeners and asks the view model for labels. Tapping searchTv enters search mode
 * through animUpSet, and the confirm button either commits and dismisses or leaves search through
 * animDownSet. doAfterShow resets the view state each time the popup appears, and doAfterDismiss
 * calls change and reorders the selections.
 */
package com.syrodex.innovation.connect.popup

import com.lxj.xpopup.XPopup
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.showErrorToast
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.ScrollLinearLayoutManager
import com.syrodex.innovation.connect.popup.guide.GuideEventLabelPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.event.CreateEventViewModel
import kotlin.math.roundToInt

/**
 * The view model lookup casts context1 to CreateEventActivity, so building this popup from any
 * other context throws a ClassCastException. change runs on the confirm tap and again in
 * doAfterDismiss.
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged", "InflateParams")
class EventLabelPopupView(var context1: Context, val change: () -> Unit) : SearchAnimPopupView(context1) {
    /**
     * Copy of personJsonList, refreshed in onCreate, after dismissal, and after a merge in
     * doAfterShow.
     */
    private val lastSelectList: MutableList<JsonObject> by lazy { arrayListOf() }
    /**
     * Backing list of searchAdapter. filterLabels clears it and refills it with the current
     * matches.
     */
    private val resultList: MutableList<JsonObject> by lazy { arrayListOf() }
    /**
     * Scoping to the activity makes the popup share its label lists with the activity and anything
     * else using the same view model.
     */
    private val viewModel =
        ViewModelProviders.of(context1 as CreateEventActivity)[CreateEventViewModel::class.java]
    private var labelRecycler: RecyclerView? = null
    private var searchRecycler: RecyclerView? = null
    var guideIv: ImageView? = null
    var searchTv: TextView? = null
    var scrollView: NestedScrollView? = null
    var root: ViewGroup? = null
    var searchEt: EditText? = null
    var searchIv: ImageView? = null
    var emptyLayout: LinearLayout? = null
    var cancel: TextView? = null
    var confirm: TextView? = null
    /**
     * Set to true on confirm and after every dismissal, and reset to false in onShow.
     */
    private var dismissed = false
    /**
     * Set from outside to ask the next doAfterShow to re-merge the selections and redraw the list
     * once; doAfterShow then clears it.
     */
    var needNotifyDataSetChanged = false

    /**
     * Built on first use and reused after that. A non-empty result string must parse as a JSON
     * object, or parsing throws. The parsed label is put at index 0 of personJsonList, so it
     * starts out selected, and the same object goes to the front of labelList and labelJsonList,
     * so it is listed first.
     */
    private val addNewPopup: BasePopupView by lazy {
        XPopup.Builder(context1)
            .asCustom(AddNewLabelPopupView(context1, "event") {
                if (it.isNotEmpty()) {
                    viewModel.personJsonList.add(
                        0,
                        JsonParser.parseString(it).asJsonObject
                    )
                    viewModel.labelList.add(
                        0,
                        viewModel.personJsonList[0]
                    )
                    viewModel.labelJsonList.add(
                        0,
                        viewModel.personJsonList[0]
                    )
                    refreshLabels()
                }
            })
    }

    // Scale factor for wider screens; 0 means sizes are plain dp values
    private val width1 by lazy {
        // Height over width decides the scaling. A 1080x2340 screen gives about 2.17, so width1 is
        // 0 and dp values are used. A 1600x2000 screen gives 1.25, so width1 is 1600/375, about
        // 4.27 px per design unit.
        val screenRatio = ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth()
        if (screenRatio < 1.6f) ScreenUtils.getScreenWidth() / 375f
        else 0f
    }

    /**
     * Moves the search field up from a 74dp to a 15dp top margin while it shrinks from 339 to 290
     * width units, both over 300 ms. Because the set is lazy, computeWidth runs only on the first
     * start, and those widths are kept for every later start.
     */
    private val animUpSet: AnimatorSet by lazy {
        val animatorSet = AnimatorSet()

        val animatorWidth = ValueAnimator.ofInt(computeWidth(339), computeWidth(290))
        animatorWidth.addUpdateListener {
            val layoutParams = (searchEt?.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.width = it.animatedValue as Int
            searchEt?.requestLayout()
        }
        animatorWidth.setDuration(300)

        val animatorMarginTop = ValueAnimator.ofInt(74.dpToPx(), 15.dpToPx())
        animatorMarginTop.addUpdateListener {
            val layoutParams = (searchEt?.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = it.animatedValue as Int
            searchEt?.requestLayout()
        }
        animatorMarginTop.setDuration(300)

        // play().with() starts the margin and width animators together, so the field slides and
        // narrows at once.
        animatorSet.play(animatorMarginTop)
            .with(animatorWidth)
        animatorSet
    }

    /**
     * Reverses animUpSet: the margin goes back to 74dp and the width back to 339 units. The end
     * listener then puts the popup back into list mode.
     */
    private val animDownSet: AnimatorSet by lazy {
        val animatorSet = AnimatorSet()
        val animatorSearchWidth = ValueAnimator.ofInt(computeWidth(290), computeWidth(339))
        animatorSearchWidth.addUpdateListener {
            val layoutParams = (searchEt?.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.width = it.animatedValue as Int
            searchEt?.requestLayout()
        }
        animatorSearchWidth.setDuration(300)

        val animatorMarginTop = ValueAnimator.ofInt(15.dpToPx(), 74.dpToPx())
        animatorMarginTop.addUpdateListener {
            val layoutParams = (searchEt?.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = it.animatedValue as Int
            searchEt?.requestLayout()
        }
        animatorMarginTop.setDuration(300)

        animatorSet.play(animatorMarginTop)
            .with(animatorSearchWidth)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Runs only once the field has slid back, so nothing is hidden mid-animation. It hides
            // the keyboard and the search controls, shows the list, cancel and guide again, and
            // hides and blanks confirm. The refresh makes selections toggled in search show up in
            // the main list.
            override fun onAnimationEnd(animation: Animator) {
                KeyboardUtils.hideSoftInput(searchEt!!)
                searchEt?.visibility = View.GONE
                searchIv?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
                cancel?.visibility = View.VISIBLE
                guideIv?.visibility = View.VISIBLE
                confirm?.visibility = View.INVISIBLE
                confirm?.text = ""
                labelAdapter.notifyDataSetChanged()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        animatorSet
    }

    // Search widths follow the search bar once it has been laid out, else scale by screen width
    private fun computeWidth(raw: Int): Int {
        if (width1 > 0f) {
            // Once searchTv has a width, 339 maps to that width and 290 maps to 90% of it. For
            // example, searchTv at 1000 px gives 1000 and 900. Before layout, or for other values,
            // the raw number is scaled, so 339 × 4.27 rounds to 1448.
            if (raw == 339) {
                if ((searchTv?.width ?: 0) > 0) {
                    return searchTv?.width ?: 0
                }
            }

            if (raw == 290) {
                if ((searchTv?.width ?: 0) > 0) {
                    return ((searchTv?.width ?: 0) * 0.9f).toInt()
                }
            }
            return (raw * width1).roundToInt()
        } else {
            // With no scaling (width1 is 0), the raw numbers are plain dp.
            return raw.dpToPx()
        }
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // This id and the scrollView id come from the xpopupext library's resources, so the layout
        // has to declare views with those ids.
        val labelRecycler = findViewById<RecyclerView>(com.lxj.xpopupext.R.id.recyclerView)
        labelRecycler.layoutManager = ScrollLinearLayoutManager(context1)
        labelRecycler.adapter = labelAdapter
        this.labelRecycler = labelRecycler

        val searchRecycler = findViewById<RecyclerView>(R.id.searchRecycler)
        searchRecycler.layoutManager = LinearLayoutManager(context1)
        searchRecycler.adapter = searchAdapter
        this.searchRecycler = searchRecycler
        guideIv = findViewById(R.id.guideIv)
        searchTv = findViewById(R.id.searchTv)
        scrollView = findViewById(com.lxj.xpopupext.R.id.scrollView)
        root = findViewById(com.umeng.socialize.core.R.id.root)
        searchEt = findViewById(R.id.searchEt)
        searchIv = findViewById(R.id.searchIv)
        val clear = findViewById<ImageView>(R.id.clearIv)
        searchEt!!.bindFocusListener(clear)
        emptyLayout = findViewById(R.id.emptyView)
        val emptyTv = findViewById<TextView>(R.id.tv)
        val emptyCreateTv = findViewById<TextView>(R.id.createTv)
        guideIv?.setOnClickListener {
            XPopup.Builder(context1)
                .dismissOnTouchOutside(true)
                .asCustom(GuideEventLabelPopupView(context1)).show()
        }
        // Creates a label from the search text, and an empty text only shows an error toast. On
        // success the view model's extraJson is put at the front of all three lists, so the new
        // label is selected, and the search reruns so it appears in the results. Failure code 1001
        // shows an error toast, and other codes show nothing.
        emptyCreateTv.setOnClickListener {
            val key = searchEt?.text.toString()
            if (key.isEmpty()) {
                (context1 as BaseNoModelActivity2<*>).showErrorToast("标签名称不能为空", "toast_error")
            } else {
                viewModel.addNewLabel(key,
                    success = {
                        this@EventLabelPopupView.searchRecycler?.visibility = View.VISIBLE
                        emptyLayout?.visibility = View.GONE
                        viewModel.extraJson?.let {
                            viewModel.personJsonList.add(0, it)
                            viewModel.labelList.add(0, it)
                            viewModel.labelJsonList.add(0, it)
                            // Reads the field again because it may have changed while the request
                            // was running.
                            val key1 = searchEt?.text.toString()
                            filterLabels(
                                key1,
                                this@EventLabelPopupView.searchRecycler!!,
                                emptyLayout!!,
                                emptyTv,
                                emptyCreateTv,
                                clear
                            )
                            showToast("创建成功")
                        }
                    },
                    failed = { code ->
                        if (code == 1001) {
                            (context1 as BaseNoModelActivity2<*>).showErrorToast("该标签已存在", "toast_error")
                        }

                    })
            }
        }
        clear.setOnClickListener {
            searchEt?.setText("")
        }
        searchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty query hides the results, the empty view and the clear icon, leaving a
                // blank search area. Any other text reruns filterLabels.
                if (s.isNullOrEmpty()) {
                    this@EventLabelPopupView.searchRecycler?.visibility = View.GONE
                    this@EventLabelPopupView.emptyLayout?.visibility = View.GONE
                    clear.visibility = View.GONE
                } else {
                    val key = s.toString()

                    filterLabels(
                        key,
                        this@EventLabelPopupView.searchRecycler!!,
                        this@EventLabelPopupView.emptyLayout!!,
                        emptyTv,
                        emptyCreateTv,
                        clear
                    )
                }
            }
        })
        cancel = findViewById(R.id.cancel)
        cancel?.setOnClickListener {
            dismiss()
        }
        val confirmTv = findViewById<TextView>(R.id.confirm)
        confirmTv.setOnClickListener {
            // The button has two roles, chosen by its text. doAfterShow sets "确定", and in that
            // state the tap commits the selection and dismisses. Search mode sets "取消", and in
            // that state the tap leaves search.
            if (confirmTv.text.toString() == "确定") {
                change()
                dismissed = true
                dismiss()
            } else {
                animDownSet.start()
                // Clearing the text also fires the watcher, which hides the results and the empty
                // view.
                searchEt?.setText("")
                this@EventLabelPopupView.searchRecycler?.visibility = View.GONE
            }
        }
        confirm = confirmTv
        // The snapshot is only replaced when there is an existing selection.
        if (viewModel.personJsonList.isNotEmpty()) {
            lastSelectList.clear()
            lastSelectList.addAll(viewModel.personJsonList)
        }
        searchEt?.clearFocus()
        // Starts the label load. Its callback reorders the selections and redraws the list.
        bindViewModelCallbacks()
        searchTv?.setOnClickListener {
            // The field is made visible before animUpSet starts, so its animated margin and width
            // are seen. Confirm is enabled here so that it can act as the exit button.
            searchEt?.visibility = View.VISIBLE
            searchIv?.visibility = View.VISIBLE
            searchEt?.isEnabled = true
            animUpSet.start()
            scrollView?.visibility = View.GONE
            cancel?.visibility = View.GONE
            confirm?.visibility = View.VISIBLE
            guideIv?.visibility = View.INVISIBLE
            confirm?.text = "取消"
            searchEt?.requestFocus()
            KeyboardUtils.showSoftInput(searchEt!!)
            confirm?.isEnabled = true
        }
    }

    override fun doAfterDismiss() {

        // Runs after every dismissal, including the cancel button and a touch outside. So change
        // is called even when nothing was confirmed.
        change()
        dismissed = true
        // The merge needs both lists non-empty. With no selection, labelList is left in its
        // current order.
        if (viewModel.labelList.isNotEmpty()
            && viewModel.personJsonList.isNotEmpty()
        ) {
            mergeSelectedLabels()
            labelAdapter.notifyDataSetChanged()
            lastSelectList.clear()
            lastSelectList.addAll(viewModel.personJsonList)
        }
        // Clearing fires the text watcher, so any search results are hidden before the popup is
        // shown again.
        searchEt?.setText("")
        searchEt?.visibility = View.GONE
        if (!searchEt?.text.isNullOrEmpty()) {
            labelAdapter.setNewInstance(viewModel.labelList)
        }
        // The non-null assertion needs onCreate to have run, because onCreate is what assigns
        // searchEt.
        KeyboardUtils.hideSoftInput(searchEt!!)
        super.doAfterDismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Every show starts in list mode, and confirm stays disabled until a label in the main
        // list is tapped.
        confirm?.isEnabled = false
        confirm?.text = "确定"
        confirm?.visibility = View.INVISIBLE
        scrollView?.visibility = View.VISIBLE
        searchRecycler?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        searchEt?.visibility = View.GONE
        searchIv?.visibility = View.GONE
        cancel?.visibility = View.VISIBLE
        if (needNotifyDataSetChanged) {
            needNotifyDataSetChanged = false
            if (viewModel.labelList.isNotEmpty()) {
                mergeSelectedLabels()
                labelAdapter.notifyDataSetChanged()
                lastSelectList.clear()
                lastSelectList.addAll(viewModel.personJsonList)
            }
        }

        // Only when scaling is active, and only after layout, searchTv and searchEt are matched to
        // the label list's measured width.
        if (width1 > 0f) {
            searchTv?.post {
                syncSearchWidths(this@EventLabelPopupView)
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Keeps the keyboard down when the popup opens in list mode.
        searchEt?.let { KeyboardUtils.hideSoftInput(it) }
        dismissed = false
    }

    private fun bindViewModelCallbacks() {

        // When the view model delivers labels, the selected ones are moved to the top before the
        // list is drawn.
        viewModel.getLabelList {
            mergeSelectedLabels()
            labelAdapter.notifyDataSetChanged()
        }
    }

    private fun refreshLabels() {
        labelAdapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.event_label_popup
    }

    /**
     * Header row of the main list. Its add action opens addNewPopup. Because the header takes
     * adapter position 0, data rows start at position 1.
     */
    private val headView: View by lazy {
        LayoutInflater.from(context1).inflate(R.layout.add_new_label_layout, null).apply {
            findViewById<View>(R.id.constraintLayout).setOnClickListener {
                addNewPopup.show()
            }
            findViewById<View>(R.id.topLine).visibility = View.VISIBLE
        }
    }

    private val labelAdapter: LabelAdapter by lazy {
        // The adapter shares the labelList object itself, so any change the view model makes
        // appears after a notify. A tap toggles the label in personJsonList. Gson's JsonObject
        // compares members by value, so a copy with the same content counts as selected.
        LabelAdapter(data = viewModel.labelList).apply {
            setOnItemClickListener { _, _, position ->
                if (viewModel.personJsonList.contains(
                        viewModel.labelList[position]
                    )
                ) {
                    viewModel.personJsonList.remove(
                        viewModel.labelList[position]
                    )
                } else {
                    viewModel.personJsonList.add(
                        viewModel.labelList[position]
                    )
                }
                notifyDataSetChanged()
                confirm?.isEnabled = true
            }
            addHeaderView(headView)
        }
    }

    private val searchAdapter
            by lazy {
                // Same toggle as the main list, but over resultList, and it does not enable
                // confirm. The header has height 0, so it is never visible, but it still shifts
                // data rows to start at adapter position 1.
                LabelAdapter(data = resultList).apply {
                    setOnItemClickListener { _, _, position ->
                        if (viewModel.personJsonList.contains(resultList[position])) {
                            viewModel.personJsonList.remove(resultList[position])
                        } else {
                            viewModel.personJsonList.add(resultList[position])
                        }
                        notifyDataSetChanged()
                    }
                    addHeaderView(TextView(context1).apply {
                        text = "搜索结果"
                        height = 0
                        setTextColor(0xFF98A8B8.toInt())
                        setPadding(20.dpToPx(), 12.dpToPx(), 0, 6.dpToPx())
                        textSize = 14f
                        setBackgroundColor(0xFFFAFAFA.toInt())
                    })
                }
            }

    // Moves the selected labels to the top of the full label list, without duplicates
    private fun mergeSelectedLabels() {
        // For example, labelJsonList [A, B, C] with selection [C, A] makes target [C, A],
        // labelList [B], and then [C, A, B]. Labels are matched by name. A selected label whose
        // name is missing from labelJsonList drops out of the selection, and duplicates are
        // removed by their JSON text.
        if (viewModel.personJsonList.isNotEmpty()) {
            viewModel.labelList.clear()
            viewModel.labelList.addAll(viewModel.labelJsonList)

            val target = ArrayList<JsonObject>()
            viewModel.personJsonList.forEach {
                viewModel.labelList.find { label ->
                    jsonElementToString(label["name"]) == jsonElementToString(it["name"])
                }?.let { it1 -> target.add(it1) }
            }

            target.forEach {
                // remove takes out the first entry equal by content, so only one copy of each
                // selected label stays in the unselected part.
                viewModel.labelList.remove(it)
            }

            viewModel.personJsonList.clear()
            val distinctBy = target.distinctBy { it.toString() }
            viewModel.personJsonList.addAll(distinctBy)
            viewModel.labelList.addAll(0, viewModel.personJsonList)
        }
    }

    inner class LabelAdapter(layoutId: Int = R.layout.label_item_layout, data: MutableList<JsonObject>) :
        BaseQuickAdapter<JsonObject, BaseViewHolder>(layoutId, data) {
        /**
         * Adapter positions count the header as 0, so the first row is 1 and the last is
         * data.size. The last row has no bottom divider and gets the bottom-rounded background. A
         * single row gets the fully rounded one. The icon's selected state shows whether the item
         * is in personJsonList.
         */
        override fun convert(holder: BaseViewHolder, item: JsonObject) {
            holder.setText(R.id.text, jsonElementToString(item["name"]))
                .setGone(R.id.bottomLine, holder.absoluteAdapterPosition == data.size)
                .setBackgroundResource(R.id.icon, R.drawable.long_press_white)
            if (data.size == 1) {
                holder.setBackgroundResource(R.id.itemLayout, R.drawable.top_bottom_while)
            } else {
                when (holder.absoluteAdapterPosition) {
                    1 -> {
                        holder.setBackgroundResource(R.id.itemLayout, R.drawable.left_top_while)
                    }

                    data.size -> {
                        holder.setBackgroundResource(
                            R.id.itemLayout,
                            R.drawable.left_bottom_while
                        )
                    }

                    else -> {
                        holder.setBackgroundColor(R.id.itemLayout, Color.WHITE)
                    }
                }
            }

            holder.getView<ImageView>(R.id.icon)
                .isSelected = viewModel.personJsonList.contains(item)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun filterLabels(
        key: String,
        searchRecycler: RecyclerView,
        emptyLayout: LinearLayout,
        emptyTv: TextView,
        emptyCreateTv: TextView, clear: ImageView
    ) {
        // Case-sensitive substring match on the name, over the full labelList. For example, "run"
        // matches "Morning run" but not "Run".
        val list = viewModel.labelList.filter {
            jsonElementToString(it["name"]).contains(key)
        }
        // When nothing matches, the results list is hidden and the empty view shows the query in
        // both messages, so the user can create that label directly.
        if (list.isEmpty()) {
            searchRecycler.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
            emptyTv.text = "找不到关于“$key”的事件标签"
            emptyCreateTv.text = "直接创建“$key”"
        } else {
            searchRecycler.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            resultList.clear()
            resultList.addAll(list)
            // resultList is already the adapter's list, so this resets the adapter's state while
            // keeping the same list object.
            searchAdapter.setNewInstance(resultList)
            searchAdapter.notifyDataSetChanged()
        }
        clear.visibility = if (key.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Gives searchTv and searchEt the measured width of labelRecycler. labelRecycler must have
     * been set in onCreate first.
     */
    private fun syncSearchWidths(popup: EventLabelPopupView) {
        popup.searchTv?.layoutParams?.width = popup.labelRecycler!!.width
        popup.searchEt?.layoutParams?.width = popup.labelRecycler!!.width
        popup.searchTv?.requestLayout()
    }
}
