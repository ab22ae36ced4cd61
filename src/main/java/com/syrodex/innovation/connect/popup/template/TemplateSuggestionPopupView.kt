/*
 * Full-screen popup that lists three fixed templates, each a JsonObject with a name and a
 * description, under a title whose last words act as a link. onCreate binds the inflated layout,
 * pushes the header, back button and list below the status bar, then wires the adapter and the
 * click handlers. Tapping any row opens a template preview popup, and tapping the link opens a
 * feedback popup. Both slide in from the right without a shadow and are destroyed on dismiss,
 * while the back button dismisses this popup.
 */
package com.syrodex.innovation.connect.popup.template

import com.lxj.xpopup.XPopup
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogTemplateSuggestionBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.lxj.xpopup.enums.PopupAnimation

class TemplateSuggestionPopupView(var context1: Context) : BaseFullScreenPopupView(context1) {

    lateinit var vb: DialogTemplateSuggestionBinding

    /**
     * Built on first access from onCreate. Every entry must carry both "name" and "attribute"
     * because convert reads each with asString.
     */
    private val adapter: TemplateAdapter by lazy {
        val list = ArrayList<JsonObject>()
        list.add(JsonObject().apply {
            addProperty("name", "通用模板（默认）")
            addProperty("attribute", "适用于绝大部分身份和职业角色")
        })
        list.add(JsonObject().apply {
            addProperty("name", "销售/市场")
            addProperty("attribute", "适用于销售总监/专员、客户经理、经纪人、渠道和代理商等群体")
        })
        list.add(JsonObject().apply {
            addProperty("name", "商务")
            addProperty("attribute", "适用于企业中高层管理者、投资人、创业者等群体")
        })
        TemplateAdapter(data = list)
    }

    override fun onCreate() {
        super.onCreate()
        // Binding has to happen here, once popupImplView has been inflated from getImplLayoutId,
        // because every later step reads vb.
        vb = DialogTemplateSuggestionBinding.bind(popupImplView)
        // The status bar height moves the header and back button down. The list also gets
        // dpToPx(44) so it starts below the header: with a 24 px bar and 132 px for 44 dp, its top
        // margin becomes 156 px.
        val paddingTop = StatusBarUtils.getStatusBarHeight()
        (vb.top.layoutParams as FrameLayout.LayoutParams).topMargin = paddingTop
        (vb.back.layoutParams as FrameLayout.LayoutParams).topMargin = paddingTop
        (vb.recyclerView.layoutParams as FrameLayout.LayoutParams).topMargin = paddingTop + dpToPx(44)
        vb.back.setOnClickListener(this::onCloseClick)
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = adapter
        // The clicked position is ignored, so every row opens the same preview popup.
        adapter.setOnItemClickListener(this::onAdapterItemClick)
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan below.
        vb.title.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString("没有合适的，去反馈")
        // The span runs from index 6 to 9 of the nine-character string, so only its last three
        // characters are clickable. The exclusive flags keep text inserted at either edge out of
        // the link.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                XPopup.Builder(context1).hasShadowBg(false).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(TemplateFeedbackPopupView(context1)).show()
            }

            // Replaces the default link styling with a fixed opaque colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xff4d6fe3.toInt()
                ds.isUnderlineText = false
            }
        }, 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        vb.title.text = spannableString
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        XPopup.Builder(context1).hasShadowBg(false).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(TemplatePreviewPopupView(context1)).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_template_suggestion
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Binds each JsonObject's two strings to the row's name and attribute views. A missing key
     * makes item[...] null, and asString then throws.
     */
    inner class TemplateAdapter(layoutResId: Int = R.layout.item_template, data: MutableList<JsonObject>) :
        BaseQuickAdapter<JsonObject, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: JsonObject) {
            holder.setText(R.id.name, item["name"].asString)
                .setText(R.id.attribute, item["attribute"].asString)
        }
    }
}
