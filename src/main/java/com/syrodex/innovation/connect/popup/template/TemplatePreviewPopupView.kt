/*
 * A full-screen preview of the default template's fields. The list is built from a JSON array
 * cached in MMKV and filtered, then shown in a RecyclerView under two fixed header rows for name
 * and phone. The adapter is created lazily, so the cache is read once, when onCreate first
 * attaches it to the list. Each row's convert picks a label from either the item's keyword fields
 * or its numeric type. The header rows reuse the item layout and are resized after both have been
 * added.
 */
package com.syrodex.innovation.connect.popup.template

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getIntValue
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.hasStringValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.databinding.DialogTemplatePreviewBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils

class TemplatePreviewPopupView(var context1: Context) : BaseFullScreenPopupView(context1) {
    private lateinit var binding: DialogTemplatePreviewBinding

    /**
     * The cache is read only once, on first access. If the key is absent, the default "[]" yields
     * an empty list, and only the two header rows show.
     */
    private val adapter by lazy {
        val adapterList = ArrayList<JsonObject>()
        val mmkv = MMKV.mmkvWithID("cache")
        val cacheString = mmkv.decodeString("default_template_data","[]")
        parseJsonArray(cacheString).forEach {
            // Elements that are not JSON objects are turned into text and parsed again. An element
            // whose text is not a JSON object makes asJsonObject throw, which stops the list from
            // being built.
            val item = if (it.isJsonObject) it.asJsonObject
                    else JsonParser.parseString(jsonElementToString(it)).asJsonObject
            // Items with a known keyword field are kept only when isEnable is "T". Items without
            // one are always kept. For example, {"keyword":"birth","isEnable":"F"} is dropped,
            // while {"type":2} stays.
            if (hasKnownKeywordField(item)) {
                if (hasStringValue(item, "isEnable", "T")) {
                    adapterList.add(item)
                }
            } else {
                adapterList.add(item)
            }
        }
        TemplatePreviewAdapter(data = adapterList)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_template_preview
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogTemplatePreviewBinding.bind(popupImplView)
        //获取状态栏高度
        val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight()
        val layoutParams = binding.textView3.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        val layoutParams1 = binding.imageView1.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.topMargin = statusBarHeight
        binding.imageView1.setOnClickListener { v: View? -> dismiss() }
        //模板列表
        binding.recyclerView1.layoutManager = LinearLayoutManager(context1)
        binding.recyclerView1.adapter = adapter
        // Each header is inflated from the same layout as the list rows so that it matches them.
        // The six leading spaces in its type text line up with view1, which is made visible just
        // below.
        val headerView = LayoutInflater.from(context1).inflate(R.layout.item_template_single_query, null)
        headerView.findViewById<TextView>(R.id.textView2).text = "姓名"
        headerView.findViewById<TextView>(R.id.textView1).text = "      单行文本"
        headerView.findViewById<View>(R.id.view1).visibility = VISIBLE
        headerView.findViewById<View>(R.id.view2).visibility = INVISIBLE
        headerView.findViewById<View>(R.id.constraintLayout1).setBackgroundResource(R.drawable.white_radius12_rectangle)
        // Headers are stacked in the order they are added, so name is at index 0 of headerLayout
        // and phone is at index 1.
        adapter.addHeaderView(headerView)
        val headerView1 = LayoutInflater.from(context1).inflate(R.layout.item_template_single_query, null)
        headerView1.findViewById<TextView>(R.id.textView2).text = "电话"
        headerView1.findViewById<TextView>(R.id.textView1).text = "      数字"
        headerView1.findViewById<View>(R.id.view1).visibility = VISIBLE
        headerView1.findViewById<View>(R.id.view2).visibility = INVISIBLE
        headerView1.findViewById<View>(R.id.constraintLayout1).setBackgroundResource(R.drawable.white_radius12_rectangle)
        adapter.addHeaderView(headerView1)

        // This sizing has to come after both addHeaderView calls, because get(1) reads the phone
        // header. The header container gets 18dp side margins. Both headers become 65dp tall, and
        // the phone header also gets a 10dp gap above it.
        var marginParams: ViewGroup.MarginLayoutParams = adapter.headerLayout?.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.leftMargin = 18.dpToPx()
        marginParams.rightMargin = 18.dpToPx()
        marginParams = adapter.headerLayout?.get(1)?.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.topMargin = 10.dpToPx()
        marginParams.height = 65.dpToPx()
        marginParams = adapter.headerLayout?.get(0)?.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.height = 65.dpToPx()


    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /*模板预览列表adapter*/
    inner class TemplatePreviewAdapter(layoutResId: Int = R.layout.item_template_single_query, data: MutableList<JsonObject>) :
        BaseQuickAdapter<JsonObject, BaseViewHolder>(layoutResId, data) {
        @SuppressLint("ClickableViewAccessibility")
        public override fun convert(holder: BaseViewHolder, item: JsonObject) {
            // Every row shows the item's name, hides view2 and gets the rounded white background.
            holder.setText(R.id.textView2, jsonElementToString(item["name"]))
                .setVisible(R.id.view2, false)
                .setBackgroundResource(R.id.constraintLayout1, R.drawable.white_radius12_rectangle)
            // The keywords birth, linkEvent and referrer show view1 and indent attribute1 by six
            // spaces, as the headers do. Any other known keyword hides view1 and shows attribute1
            // without the indent.
            if (hasKnownKeywordField(item)) {
                if (jsonElementToString(item["keyword"]) == "birth"
                    || jsonElementToString(item["keyword"]) == "linkEvent"
                    || jsonElementToString(item["keyword"]) == "referrer") {
                    holder.setVisible(R.id.view1, true)
                        .setText(R.id.textView1, "      " + jsonElementToString(item["attribute1"]))
                } else {
                    holder.setVisible(R.id.view1, false)
                        .setText(R.id.textView1, jsonElementToString(item["attribute1"]))
                }
            } else {
                // Rows without a keyword map their numeric type to a label. Type 3, a missing type
                // and any other unlisted value fall through to single-line text. For example, 4
                // gives multi-line text.
                val stringBuilder: String = when (getIntValue(item, "type")) {
                    0 -> "单选"
                    1 -> "多选"
                    2 -> "日期"
                    4 -> "多行文本"
                    5 -> "星级"
                    6 -> "开关"
                    7 -> "数字"
                    8 -> "电子邮件"
                    9 -> "链接"
                    else -> "单行文本"
                }
                // view1 is hidden for every type-mapped row.
                holder.setVisible(R.id.view1, false).setText(R.id.textView1, stringBuilder)
            }
        }
    }

}
