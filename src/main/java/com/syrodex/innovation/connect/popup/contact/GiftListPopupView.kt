/*
 * Shows a full-screen, filterable list of a contact's gifts, with entry points to add a new gift
 * or open an existing one. All state lives in the shared view model: giftListType picks the
 * filter, giftBean carries the chosen item to the detail popup, and loadGiftList hands the result
 * to a callback that fills the adapter and toggles the empty state. onCreate binds the views, then
 * doAfterShow runs the first load. Later loads run when the filter changes or when an
 * "update_contact_gift_list" event arrives.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.formatDateWithWeekday
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.DialogGiftListBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("NotifyDataSetChanged", "ViewConstructor")
class GiftListPopupView(
    private val context1: Context,
    val vm: BaseConnectLabelViewModel
) : BaseFullScreenPopupView(context1) {
    private lateinit var vb: DialogGiftListBinding
    /**
     * Created lazily with an empty list. It is first touched when onCreate attaches it to the
     * RecyclerView, and every later load replaces its contents through setList.
     */
    private val adapter by lazy {
        GiftListAdapter(
            data = arrayListOf()
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any other member uses vb, because vb is lateinit and is only assigned
        // here.
        vb = DialogGiftListBinding.bind(popupImplView)
        // The popup is full-screen, so the container and the close button are each pushed down by
        // the status bar height to keep them from sitting under it.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()
        (vb.llContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            statusBarHeight
        (vb.tvClose.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            statusBarHeight
        vb.rvList.adapter = adapter
        vb.tvClose.setOnClickListener {
            dismiss()
        }
        adapter.setOnItemClickListener { _, _, position ->
            vm.giftBean = adapter.getItem(position).copy()
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .isViewMode(true)
                .asCustom(GiftDetailPopupView(context1, vm))
                .show()
        }
        setClickListener(vb.check) {
            XPopup.Builder(context1)
                .atView(vb.checkLayout)
                .isDestroyOnDismiss(true)
                .asCustom(GiftListCheckPopupView(context1, vb.check.text.toString()) {
                    vb.check.text = it
                    // Turns the chosen label into the filter code the view model uses. For
                    // example, picking "我送Ta" stores "1", and any label other than the two listed
                    // falls back to "0".
                    vm.giftListType = when (it) {
                        "Ta送我" -> "2"
                        "我送Ta" -> "1"
                        else -> "0"
                    }
                    vm.loadGiftList { displayList ->
                        vb.emptyLayout.visibility =
                            if (displayList.isEmpty()) View.VISIBLE else View.GONE
                        // Code "0" gets the generic empty message. The other codes put their own
                        // label into the message.
                        vb.tvEmptyText.text = if (vm.giftListType == "0") {
                            "暂无礼物"
                        } else {
                            "暂无${if (vm.giftListType == "1") "我送Ta" else "Ta送我"}的礼物"
                        }
                        adapter.setList(displayList)
                    }
                }).show()
        }
        setClickListener(vb.addIv) {
            // Cleared before the detail popup opens, so that popup starts without a selected gift.
            vm.giftBean = null
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .isViewMode(true)
                .asCustom(GiftDetailPopupView(context1, vm))
                .show()
        }
        // Positions the add icon according to the stored button position setting.
        vb.clBaseView.alignAddIcon(vb.addIv, R.id.add, vm.settingBean.buttonPosition)
        // Observed with the popup as lifecycle owner. The icon is realigned only when the incoming
        // position differs from the stored one, and that stored value is updated first.
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) {
            if (vm.settingBean.buttonPosition != it.buttonPosition) {
                vm.settingBean.buttonPosition = it.buttonPosition
                vb.clBaseView.alignAddIcon(vb.addIv, R.id.add, vm.settingBean.buttonPosition)
            }
        }
        LiveEventBus.get("update_contact_gift_list", String::class.java).observe(this) {
            // This reload reuses the current filter. It updates the list and its visibility but
            // leaves the empty-state text unchanged.
            vm.loadGiftList { displayList ->
                vb.emptyLayout.visibility =
                    if (displayList.isEmpty()) View.VISIBLE else View.GONE
                adapter.setList(displayList)
            }
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Puts the filter back to "1" after closing, so the next load starts from that filter.
        vm.giftListType = "1"
    }

    @SuppressLint("SetTextI18n")
    override fun doAfterShow() {
        super.doAfterShow()
        // Without giftPb nothing is loaded. Only the empty layout is shown.
        if (vm.giftPb != null) {
            vm.loadGiftList { displayList ->
                vb.emptyLayout.visibility =
                    if (displayList.isEmpty()) View.VISIBLE else View.GONE
                vb.tvEmptyText.text = if (vm.giftListType == "0") {
                    "暂无礼物"
                } else {
                    "暂无${if (vm.giftListType == "1") "我送Ta" else "Ta送我"}的礼物"
                }
                adapter.setList(displayList)
            }
        } else {
            vb.emptyLayout.visibility = View.VISIBLE
        }
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_list
    }

    inner class GiftListAdapter(layoutResId: Int = R.layout.item_contact_gift, data: MutableList<ContactGiftBean>) :
        BaseQuickAdapter<ContactGiftBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Parses stored gift dates in the "yyyy-MM-dd" format, using the device's default locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        /**
         * A single Calendar that every bind overwrites, so its value only holds for the item
         * currently being bound.
         */
        private val today = Calendar.getInstance()
        /**
         * Midnight of the day the adapter was created. It is never recomputed.
         */
        private val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: ContactGiftBean) {
            // An images string of five characters or fewer counts as no image and shows the
            // default drawable. A longer one is parsed as a JSON array, and its first element is
            // loaded as the image source.
            if (item.images.length > 5) {
                holder.getView<ImageView>(R.id.item_image_view).loadImage(
                    context1,
                    JsonParser.parseString(item.images).toJsonArray()[0].asString,
                    R.drawable.ic_default
                )
            } else {
                holder.getView<ImageView>(R.id.item_image_view).setImageResource(R.drawable.ic_default)
            }
            // If parsing fails, ParsePosition(0) makes parse return null, and the date falls back
            // to the current time.
            today.time = dateFormat.parse(item.giftDate, ParsePosition(0)) ?: Date()
            // Type "2" takes priority over state for the tag text, color and background. Otherwise
            // state "1" picks the planned style and any other state picks the sent style. The time
            // prefix follows a different rule: type "2" or state "2" selects the occurred prefix.
            // For example, type "1" with state "1" gets the planned tag and the planned prefix.
            holder.setText(R.id.item_title, item.name)
                .setText(
                    R.id.tag_view,
                    if (item.type == "2") "Ta送我" else if (item.state == "1") "计划送" else "已送"
                )
                .setTextColor(
                    R.id.tag_view,
                    if (item.type == "2") 0xFF4D6FE3.toInt() else if (item.state == "1") 0xFFFFAC14.toInt() else 0xFF219C71.toInt()
                )
                .setBackgroundResource(
                    R.id.tag_view,
                    if (item.type == "2") R.drawable.bg_rec_gift else if (item.state == "1") R.drawable.bg_txt_gift else R.drawable.bg_send_gift
                )
                .setText(
                    R.id.time,
                    "${if (item.type == "2" || item.state == "2") "发生" else "计划"}时间：${
                        today.timeInMillis.formatDateWithWeekday()
                    }"
                )
                // only shown for planned gifts of type "1" whose date lies before today
                .setGone(
                    R.id.swipe_check,
                    !(item.state == "1" && item.type == "1" && today.timeInMillis < startOfToday.timeInMillis)
                )
        }
    }
}
