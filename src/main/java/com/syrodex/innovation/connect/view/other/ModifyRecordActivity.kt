/*
 * Shows a list of modification records that the view model loads for the source named by the
 * intent's "from" and "from_local_id" extras. initView asks the view model to load records; on
 * success the adapter is refreshed, and after a post highlightRecords measures each record to
 * decide whether it gets an expand toggle. The adapter styles each record by bolding known action
 * phrases from the list chosen by the source. It also renders HTML content through the
 * etDescription editor, and clicking the toggle flips isShowShort and rebinds that row.
 */
package com.syrodex.innovation.connect.view.other

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.ActivityModifyRecordBinding
import com.syrodex.innovation.connect.util.ScreenUtils
import com.elvishew.xlog.XLog
import widemouthlibrary.wmview.BoldTool
import widemouthlibrary.wmview.ImageTool
import widemouthlibrary.wmview.TableTool
import widemouthlibrary.wmview.ToolFontTool
import widemouthlibrary.wmview.WMToolContainer

/**
 * Both the adapter and the measuring code rely on vb.etDescription being set up in initData,
 * because they use it to turn HTML record content into spans.
 */
class ModifyRecordActivity : BaseActivity2<ModifyRecordViewModel, ActivityModifyRecordBinding>() {

    /**
     * An absent extra becomes an empty string, which selects the default phrase list in convert.
     */
    val from: String by lazy {
        intent.getStringExtra("from") ?: ""
    }

    /**
     * Defaults to 0 when the intent carries no "from_local_id" extra.
     */
    val fromLocalId: Long by lazy {
        intent.getLongExtra("from_local_id", 0)
    }

    /**
     * The adapter holds vm.recordList itself rather than a copy, so the view model's changes
     * appear once a notify call is made.
     */
    val adapter: ModifyRecordAdapter by lazy {
        ModifyRecordAdapter(data = vm.recordList)
    }

    override fun createViewModel(): ModifyRecordViewModel {
        val tmpViewModel = ViewModelProviders.of(this).get(ModifyRecordViewModel::class.java)
        return tmpViewModel
    }

    override fun initData() {
        vb.back.setOnClickListener {
            onBackPressed()
        }
        vb.testList.layoutManager = LinearLayoutManager(this)
        vb.testList.adapter = adapter
        adapter.addChildClickViewIds(R.id.morePush)
        // Flips this row between collapsed and expanded; notifyItemChanged reruns convert, which
        // applies the new line limit and arrow rotation.
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            if (view.id == R.id.morePush) {
                val item = baseAdapter.data[position] as ModifyRecordBean
                item.isShowShort = !item.isShowShort
                baseAdapter.notifyItemChanged(position)
            }
        }
        // The save button reloads the list rather than saving anything itself.
        vb.save.setOnClickListener {
            initView()
        }
        val mGlideEngine = ImageTool()
        val mChartsTool = TableTool()
        val mBoldTool = BoldTool()
        val mFontTool = ToolFontTool()
        val container = WMToolContainer(this)
        //WMToolContainer将工具栏和编辑器关联
        vb.container.addView(
            container,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Registers the table, image, bold and font tools, which setupWithToolContainer then links
        // to the description editor.
        container.addToolItem(mChartsTool)
        container.addToolItem(mGlideEngine)
        container.addToolItem(mBoldTool)
        container.addToolItem(mFontTool)
        vb.etDescription.setupWithToolContainer(container)
        // Any "modify_record_add" event reloads the list while this activity is observing.
        LiveEventBus.get("modify_record_add", Boolean::class.java).observe(this) {
            initView()
        }
    }

    // More than three lines, or one of the first three lines wider than a third of the width
    fun exceedsWidth(s: String, realTextWidth: Int, paint: Paint): Boolean {
        // Text with no newline never counts here; the caller's total-width check handles it.
        if (s.contains("\n")) {
            val strings = s.split("\n")
            if (strings.size > 3) {
                return true
            }
            // A newline guarantees at least two parts, so strings[1] exists. realTextWidth holds
            // three lines, so dividing by 3 gives one line; with 2916 px that is 972 px per line,
            // using integer division.
            return paint.measureText(strings[0]) > realTextWidth / 3
                    || paint.measureText(strings[1]) > realTextWidth / 3
                    || (strings.size > 2 && paint.measureText(strings[2]) > realTextWidth / 3)
        }
        return false
    }

    private fun highlightRecords() {
        val currentRecordBean = vm.currentRecord
        // The current record is appended only if it is not already last, judged by
        // localCreateTime, so repeated reloads do not duplicate it.
        if (currentRecordBean != null && vm.recordList.lastOrNull()?.localCreateTime != currentRecordBean.localCreateTime) {
            vm.recordList.add(currentRecordBean)
        }
        val paint = Paint()
        val screenWidth = ScreenUtils.getScreenWidth()
        // This is the width of three lines of text, matching the collapsed maxLines of 3. The 36
        // dp is taken off the screen width before multiplying.
        val realTextWidth = (screenWidth - 36.dpToPx()) * 3
        paint.textSize = 15.dpToPx().toFloat()
        vm.recordList.forEach {
            if (it.localCreateTime == "2023-10-17 17:22:09") {
                XLog.tag("measureText").v((realTextWidth / 2).toString())
                XLog.tag("measureText").v(paint.measureText(it.content).toString())
            }
            val formatContent =
                if (it.content.contains("<html") || it.content.contains("<span")) {
                    vb.etDescription
                        .htmlToSpanned(it.content).toString().trim().replace("\n”", "”")
                } else {
                    it.content
                }
            // hasMore is only ever set to true here, never reset, so a record stays expandable
            // once it has been marked.
            if (paint.measureText(formatContent) > realTextWidth || exceedsWidth(
                    formatContent,
                    realTextWidth,
                    paint
                )
            ) {
                it.hasMore = true
            }
        }
        // The whole list is rebound so that rows pick up the new hasMore flags.
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        val from = from
        // On success the empty-state label shows only when no records came back. On failure the
        // error layout is shown instead.
        vm.loadRecordList(from, fromLocalId, success = {
            vb.linearLayoutDelete.visibility = View.GONE
            vb.name.visibility = if (vm.recordList.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            adapter.notifyDataSetChanged()
            vb.tvDelete.post {
                highlightRecords()
            }
        }, failed = {
            vb.linearLayoutDelete.visibility = View.VISIBLE
        })
    }


    /**
     * The adapter is inner so it can read the activity's from field and vb.etDescription.
     */
    inner class ModifyRecordAdapter(
        layoutResId: Int = R.layout.item_record_modification_new,
        data: MutableList<ModifyRecordBean>
    ) :
        BaseQuickAdapter<ModifyRecordBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Each phrase list is built once per adapter, on first use.
         */
        private val defaultTexts: List<String> by lazy { DefaultEventTexts.invoke() }

        private val summaryTexts: List<String> by lazy { SummaryEventTexts.invoke() }

        private val todoTexts: List<String> by lazy { TodoEventTexts.invoke() }

        /**
         * buildSpannable can set hasMore, so it runs before the expand toggle's visibility is
         * decided.
         */
        override fun convert(holder: BaseViewHolder, item: ModifyRecordBean) {
            holder.setText(R.id.time, item.timeStr)
            val s = item.content.trim()
            val texts =
                when (from) {
                    "summary" -> summaryTexts
                    "todo" -> todoTexts
                    else -> defaultTexts
                }
            val span = buildSpannable(item, s, texts)
            holder.setText(R.id.content, span)
                .setGone(R.id.morePush, !item.hasMore)
                .setGone(R.id.moreLess, !item.hasMore || !item.isShowShort)
            val content = holder.getView<TextView>(R.id.content)
            // Collapsed rows are capped at 3 lines, and 999 effectively means no limit.
            content.maxLines = if (item.isShowShort) 3 else 999
            content.setTextIsSelectable(false)
            // Text becomes selectable only when the whole record is visible, either expanded or
            // short enough to need no toggle.
            if (!item.isShowShort || !item.hasMore) {
                content.measure(-1, -1)
                content.setTextIsSelectable(true)
            }
            // The arrow rotates by 180 degrees when the row is expanded.
            holder.getView<ImageView>(R.id.morePush).rotation =
                if (item.isShowShort) 0f else 180f
        }

        /**
         * Holds the start index of the current line in s during the multi-line branch. It is an
         * adapter field, so every call resets it first.
         */
        var offset = 0

        // Highlights the known action phrases in bold with the accent color
        @SuppressLint("SetTextI18n")
        fun buildSpannable(
            item: ModifyRecordBean,
            s: String,
            texts: List<String>
        ): Spannable {
            offset = 0
            if (s.contains("<html>") || s.contains("</span>")) {
                val flagContent = if (s.contains("<html>")) {
                    // Takes everything from "<html>" through the end of "</html>". The +6 reaches
                    // the closing '>' because the range is inclusive; with "</html>" at index 50
                    // it ends at 56.
                    s.substring(s.indexOf("<html>")..s.indexOf("</html>") + 6)
                } else {
                    // Otherwise the quoted summary body is extracted. It comes from the text after
                    // "了纪要“", or from 3 characters past "纪要“", which is that marker's length, up
                    // to the closing "”。".
                    val durationSpans = s.split("了纪要“")
                    val start = s.indexOf("纪要“")
                    if (durationSpans.size > 1 && durationSpans[1].contains("”。")) {
                        durationSpans[1].substring(0 until durationSpans[1].indexOf("”。"))
                    } else if (start >= 0 && s.indexOf("”。", start + 3) >= 0) {
                        s.substring(start + 3 until s.indexOf("”。", start + 3))
                    } else {
                        // Without the quote markers nothing is extracted, so the whole text is
                        // rendered as HTML below.
                        "§§"
                    }

                }
                // The extracted part is swapped for the "§§" placeholder, so splitting gives the
                // text before it and the text after it.
                val tmp = s.replace(flagContent, "§§")
                val labels = tmp.split("§§")
                var spannableStringBuilder = SpannableStringBuilder()
                // Only the first two pieces are kept: the text before, a newline, the rendered
                // HTML, then the text after.
                if (labels.size > 1) {
                    spannableStringBuilder.append(labels[0]).append("\n")
                        .append(vb.etDescription.htmlToSpanned(flagContent))
                        .append(labels[1])
                } else {
                    // When nothing was extracted, tmp equals s, so unless s itself contains "§§"
                    // the split yields one piece and the whole text is rendered as HTML.
                    spannableStringBuilder = vb.etDescription.htmlToSpanned(s)
                }
                val startNum = ArrayList<Int>()
                val list = HashSet<Int>()
                // Every occurrence of every phrase is styled, so a generic prefix such as "更新了" is
                // also styled inside longer phrases that contain it.
                for (text in texts) {
                    startNum.clear()

                    var e0 = spannableStringBuilder.indexOf(text)
                    while (e0 > -1) {
                        startNum.add(e0)
                        // The next search starts one past the last hit, so overlapping occurrences
                        // are still found.
                        e0 = spannableStringBuilder.indexOf(text, e0 + 1)
                    }
                    startNum.forEach {
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(-0xb2901d),
                            it,
                            it + text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            it,
                            it + text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        list.add(it)
                    }
                }
                // More than two distinct highlight start positions mark the record as expandable,
                // whatever its measured width.
                if (list.size > 2) {
                    item.hasMore = true
                }
                return spannableStringBuilder
            } else {
                val spannableString = SpannableString(s)
                try {
                    if (!s.contains("\n")) {
                        // This picks the first phrase in list order that starts the text, which is
                        // why specific phrases must precede shorter prefixes.
                        val textIndex = texts.firstOrNull { s.startsWith(it) }
                        if (textIndex == null) {
                            // Text that begins with no known phrase is returned without any
                            // styling.
                            return spannableString
                        }
                        spannableString.apply {
                            setSpan(
                                ForegroundColorSpan(-0xb2901d),
                                0,
                                textIndex.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                textIndex.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        val split = s.split("\n")
                        // Only a phrase at the start of each line is styled. With a first line of
                        // "更新了时间" (5 characters), the second line starts at offset 6.
                        split.forEachIndexed { _, lineString ->
                            val textIndex = texts.firstOrNull { lineString.startsWith(it) }
                            if (textIndex != null) {
                                spannableString.apply {
                                    setSpan(
                                        ForegroundColorSpan(-0xb2901d),
                                        offset,
                                        offset + textIndex.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        offset,
                                        offset + textIndex.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                            // The +1 accounts for the newline that split removed.
                            offset += lineString.length + 1
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return spannableString
            }
        }
    }
}
