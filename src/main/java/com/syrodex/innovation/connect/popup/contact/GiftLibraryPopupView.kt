/*
 * A full-screen popup that shows gifts in a two-column grid, with occasion and budget filters that
 * each open a dropdown anchored under their button. onCreate wires everything in one pass: it
 * binds the inflated layout, pushes the header below the status bar, fills the adapter, and
 * attaches the click handlers. Both filters follow one pattern: flip the arrow while the dropdown
 * is open, reset it on dismiss or pick, and store the picked index, where -1 means none.
 * topRightStr picks the mode, which decides whether the repeat toggle and tips show and what the
 * top-right button opens.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.DialogGiftLibraryBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.syrodex.innovation.connect.view.other.WebActivity

class GiftLibraryPopupView(val context1: Context,var vm: BaseConnectLabelViewModel,val topRightStr:String) : BaseFullScreenPopupView(context1) {
    private lateinit var binding: DialogGiftLibraryBinding
    /**
     * Index into the list from vm.getOccasionIds(); -1 means no pick. It is passed back into the
     * dropdown so the current pick can be shown, and the pick callback overwrites it.
     */
    private var occasionIndex = -1 // 场合
    private var budgetIndex = -1 // 预算
    private val adapter: GiftLibraryAdapter by lazy { GiftLibraryAdapter(data = arrayListOf()) }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so binding must happen here, before any
        // binding field is touched below.
        binding = DialogGiftLibraryBinding.bind(popupImplView)
        binding.backIv.setOnClickListener { dismiss() }
        // The same status bar height is used as the top margin of both the title and the back
        // icon, so the header clears the status bar in full screen.
        StatusBarUtils.getStatusBarHeight().also {
            (binding.titleTv.layoutParams as ConstraintLayout.LayoutParams).topMargin = it
            (binding.backIv.layoutParams as ConstraintLayout.LayoutParams).topMargin = it
        }
        // The avoid-repeat toggle starts on; the else branch further down hides it outside the
        // manage mode.
        binding.repeatIv.isSelected = true
        binding.recyclerView.layoutManager = GridLayoutManager(context1, 2)
        binding.recyclerView.adapter = adapter
        adapter.setList(listOf("1","1","1","1","1","1","1","1","1","1","1"))
        binding.emptyLayout.setOnClickListener { onEmptyClick(it) }
        // This is checked only once, right after setList; with the eleven entries above it
        // resolves to GONE.
        binding.emptyLayout.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        // 查看使用手册
        binding.manualTv.movementMethod = LinkMovementMethod.getInstance()
        // The span at 73 covers indices 2 to 6 (exclusive) of this six-character string, so only
        // the last four characters are tappable and the first two stay plain.
        val spannableString = SpannableString("查看使用手册")
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (context1 as AppCompatActivity).also {
                    val intent = Intent(it, WebActivity::class.java)
                    intent.putExtra("url", "https://www.app.example/docs/#/article/gift-exchange")
                    it.startActivity(intent)
                    it.overridePendingTransition(
                        2130772027,
                        2130772029
                    )
                }
            }

            // Not calling super skips ClickableSpan's default styling, so the link gets only this
            // color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = -0xb2901d
            }
        }
        spannableString.setSpan(clickableSpan1, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.manualTv.text = spannableString
        // 送礼场合
        binding.occasion.setClickListener {
            binding.occasionIv.rotationX = 180f
            // The list is fetched on every click, so changes in vm show up the next time the
            // dropdown opens.
            val list = vm.getOccasionIds()
            XPopup.Builder(context1)
                .atView(binding.occasion)
                .isCenterHorizontal(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        binding.occasionIv.rotationX = 0f
                    }
                })
                .asCustom(OccasionCheckPopupView(context1, occasionIndex, list){ it ->
                    binding.occasionIv.rotationX = 0f
                    // A non-negative value is an index into list; -1 clears the filter and
                    // restores the placeholder text and default style.
                    occasionIndex = it
                    if (it > -1) {
                        binding.occasion.text = shortenText(list[it])
                        binding.occasion.setTextColor(-0x8a8ed)
                        binding.occasion.setBackgroundResource(2131230859)
                    } else {
                        binding.occasion.text = "送礼场合"
                        binding.occasion.setTextColor(-0x828283)
                        binding.occasion.setBackgroundResource(2131230939)
                    }
                })
                .show()
        }
        // 价格预算
        val budgetList = listOf("200 元以下","200～500 元之间","500～1000 元之间","1000～2000 元之间","2000～5000 元之间","5000 元以上")
        // Same flow as the occasion filter, but the options come from the fixed budgetList and the
        // pick goes to budgetIndex.
        binding.budget.setClickListener {
            binding.budgetIv.rotationX = 180f
            val list = budgetList
            XPopup.Builder(context1)
                .atView(binding.budget)
                .isCenterHorizontal(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        binding.budgetIv.rotationX = 0f
                    }
                })
                .asCustom(OccasionCheckPopupView(context1, budgetIndex, list){ it ->
                    binding.budgetIv.rotationX = 0f
                    budgetIndex = it
                    if (it > -1) {
                        binding.budget.text = shortenText(list[it])
                        binding.budget.setTextColor(-0x8a8ed)
                        binding.budget.setBackgroundResource(2131230859)
                    } else {
                        binding.budget.text = "价格预算"
                        binding.budget.setTextColor(-0x828283)
                        binding.budget.setBackgroundResource(2131230939)
                    }
                })
                .show()
        }
        // In manage mode the tips, the repeat toggle and the "管理礼物库" label stay visible; any other
        // topRightStr hides them and titles the view as the user's own library.
        if(topRightStr=="管理礼物库") {
            // If giftPb or its name is null, the brackets are left empty.
            binding.tipsTv.text = "您正在为【${vm.giftPb?.name?:""}】挑选礼物，已自动为您打开“避免重复送”，可手动关闭"
            binding.topRightTv.text = topRightStr
            binding.titleTv.text = "选择礼物"
        }else{
            binding.topRightTv.text = topRightStr
            binding.titleTv.text = "我的礼物库"
            binding.tipsTv.visibility = View.GONE
            binding.tipsIv.visibility = View.GONE
            binding.repeatIv.visibility = View.GONE
            binding.repeat.visibility = View.GONE
        }
        // 右上角按钮：创建礼物或打开礼物库
        binding.topRightTv.setClickListener {
            // The label set from topRightStr decides the action. "创建礼物" opens the detail popup;
            // any other label stacks a second GiftLibraryPopupView in "创建礼物" mode that shares the
            // same vm.
            if (binding.topRightTv.text == "创建礼物") {
                XPopup.Builder(context1)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(GiftLibraryDetailPopupView(context1,vm))
                    .show()
            }else{
                XPopup.Builder(context1)
                    .isDestroyOnDismiss(true)
                    .isCenterHorizontal(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .moveUpToKeyboard(false)
                    .isViewMode(true)
                    .asCustom(GiftLibraryPopupView(context1,vm, "创建礼物"))
                    .show()
            }
        }
        // 切换避免重复送
        binding.repeat.setClickListener {
            // Flips the selected state of repeatIv; the state lives only on the view.
            if( binding.repeatIv.isSelected) {
                binding.repeatIv.isSelected = false
            }else{
                binding.repeatIv.isSelected = true
            }
        }

    }
    /**
     * Labels whose code point count is above 4 are cut with safeSubstringByCodePoints(0, 4) and
     * followed by "...". For example, "200 元以下" has length 7 and codePointCount(0, 6) = 6, so it
     * is cut. Any exception is printed, and the text is returned unchanged.
     */
    private fun shortenText(text: String): String {
        try {
            if (text.isNotEmpty()) {
                val length = text.length
                val codeLength = text.codePointCount(0, length - 1)
                if (codeLength <= 4) {
                    return text
                }
                return text.safeSubstringByCodePoints(0, 4) + "..."
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text
    }

    // 空列表 点击
    private fun onEmptyClick(view: View) {

    }
    /**
     * It is an inner class so convert can reach context1 for image loading. Rows are plain Strings
     * inflated from the default layout id.
     */
    inner class GiftLibraryAdapter(layoutResId: Int = 2131493209, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId,data) {
        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder,item: String) {
            holder.getView<ImageView>(R.id.ivIcon)
                .loadImage(context1,"",2131231169)
            holder.setText(R.id.tvName,"SK-II神仙水新春限定版II神仙水新春限定版II神仙水新春限定版II神仙水新春限定版")
        }
    }
    override fun getMaxWidth() = 0

    /**
     * XPopup inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId() = R.layout.dialog_gift_library
}
