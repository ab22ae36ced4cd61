package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.InteractiveHeatYearPickerPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.click
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogContactAnalysisBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.connections.AddContactViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import jp.wasabeef.glide.transformations.BlurTransformation
import java.util.Calendar
import java.util.Date

@SuppressLint("NotifyDataSetChanged", "ViewConstructor")
class ContactAnalysisPopupView(private val context1: Context,
                               private val viewModel: AddContactViewModel):
    BaseFullScreenPopupView(context1) {


    lateinit var binding: DialogContactAnalysisBinding

    private val url = "https://api.analysis.example/analysis_connection/?ticket="


    private val itemAdapter by lazy {
        HeatAdapter( data = arrayListOf())
    }


    inner class HeatAdapter(layoutResId: Int = R.layout.item_contact_heat, data: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: Int) {
            // Alpha grows with the count so higher counts look stronger: 1 gives 0.15, 5 gives
            // 0.5, and 10 or more is fully opaque. A count of 0 gives alpha 0.
            holder.getView<View>(R.id.bg).setAlpha(when {
                item == 1 -> 0.15f
                item >= 10 -> 1f
                else -> item.toFloat() / 10f
            })
            holder.setGone(com.lxj.xpopupext.R.id.bg, item > 0)
        }
    }

    private var shownAtMillis = 0L

    inner class DayNameAdapter(layoutResId: Int = R.layout.item_contact_heat_day, data: MutableList<JsonObject>) :
        BaseQuickAdapter<JsonObject, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: JsonObject) {
            holder.setText(R.id.day, item["day"].asString)
                .setText(R.id.name, item["name"].asString)
        }
    }

    val vm: AddContactViewModel
        get() = viewModel
    override fun beforeDismiss() {
        super.beforeDismiss()
        val endTimeMs = System.currentTimeMillis()
        // The duration is reported in whole seconds, and integer division drops the remainder, so
        // 4500 ms is sent as 4.
        val temp = endTimeMs - shownAtMillis
        viewModel.trackFeatureUsageWithDuration(5,8,temp/1000)
    }

    override fun doAfterShow() {
        super.doAfterShow()
        viewModel.requestDayNameList {
            binding.s.adapter = DayNameAdapter(data = it)
        }

        viewModel.requestHeatData {list ->
            itemAdapter.setList(list)
        }
        // The timer starts only after both requests are issued, so their setup time is not counted
        // in the duration reported in beforeDismiss.
        shownAtMillis = System.currentTimeMillis()

        // Only VIP type "3" gets the web analysis. Every other type has the web view and its
        // loading views hidden and sees the membership upsell instead.
        if (viewModel.getVipInfo().getVipType() != "3") {

            binding.p.visibility = View.GONE
            binding.n.visibility = View.GONE
            binding.m.visibility = View.GONE
            binding.v.visibility = View.GONE
            binding.i.visibility = View.VISIBLE
            binding.c.visibility = View.VISIBLE
            binding.u.visibility = View.VISIBLE
            binding.u.click {
                vm.trackFeatureUsage(5,7)
                (context1 as AppCompatActivity).run {
                    startActivity(Intent(this, MemberCenterActivity::class.java))
                    this.overridePendingTransition(R.anim.anim_enter, R.anim.anim_stay)
                }
            }


            Glide.with(context1).load(R.drawable.ic_add_contact_vip_analysis).transform(BlurTransformation(15,5)).into(binding.c)

        }else{
            viewModel.requestTicket {
                loadWebUrl(it)
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebUrl(ticket: String) {

        binding.v.settings.javaScriptEnabled = true
        binding.v.settings.domStorageEnabled = true
        binding.v.settings.databaseEnabled = true
        binding.v.isVerticalScrollBarEnabled = false
        binding.v.isHorizontalScrollBarEnabled = false

        binding.v.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A delay of 0 still queues the hide, so it runs after onPageFinished has returned
                // instead of inside the callback.
                binding.m.postDelayed({
                    binding.p.visibility = View.GONE
                    binding.n.visibility = View.GONE
                    binding.m.visibility = View.GONE
                } , 0)
            }
        }

        // Both branches load the same URL, so when the check fails, LOAD_CACHE_ONLY can still show
        // the copy cached by an earlier successful load.
        viewModel.checkAvailableWithFailure({
            binding.v.settings.cacheMode = WebSettings.LOAD_DEFAULT
            binding.v.loadUrl(url + ticket)
        },{
            // Not available: show only the cached page
            binding.v.settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
            binding.v.loadUrl(url + ticket)

        })
    }

    override fun onCreate() {
        super.onCreate()
        // The binding must be set here because doAfterShow and loadWebUrl both use it.
        binding = DialogContactAnalysisBinding.bind(popupImplView)

        binding.b.click { dismiss() }
        val height = StatusBarUtils.getStatusBarHeight()
        (binding.r.layoutParams as ConstraintLayout.LayoutParams).topMargin = height



        binding.s.layoutManager = GridLayoutManager(context1, 3)

        binding.g.click {
            binding.h.visibility = if (binding.h.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // The calendar is reset to now each time the popup is created, so the heat data and year
        // label start at the current year.
        viewModel.getCalendar4().timeInMillis = System.currentTimeMillis()
        // The heat grid lays out 12 cells per row.
        binding.k.layoutManager = GridLayoutManager(context1, 12)
        binding.k.adapter = itemAdapter

        binding.d.text = "${viewModel.getCalendar4().get(Calendar.YEAR)}年"

        // This is captured once here, so the picker never offers a year after the year the popup
        // was opened.
        val endYear = viewModel.getCalendar4().get(Calendar.YEAR)

        binding.d.click {
            // The arrow is turned to 270 while the picker is open and set back to 90 in the
            // callback below.
            binding.e.rotation = 270f

            XPopup.Builder(context1).hasShadowBg(false)
                .atView(binding.d).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(
                    PopupPosition.Bottom).popupWidth(100.dpToPx())
                .setPopupCallback(object: SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        binding.e.rotation = 90f
                    }
                })
                .asCustom(
                InteractiveHeatYearPickerPopup(context1).setYearRange(1970, endYear)
                    .setDefaultDate(vm.getCalendar4())
                    .setMode(InteractiveHeatYearPickerPopup.Mode.Y)
                    .setTimePickerListener(object : TimePickerListener {
                        override fun onTimeChanged(date: Date?) {

                        }

                        override fun onTimeConfirm(date: Date?, v: View?) {
                            // A null date is ignored. A real date updates the shared calendar
                            // first, so the label and the heat request both use the chosen year.
                            if (date != null) {
                                vm.getCalendar4().time = date
                                binding.d.text = "${vm.getCalendar4().get(Calendar.YEAR)}年"

                                vm.requestHeatData {list ->
                                    itemAdapter.setList(list)
                                }
                            }
                        }

                    })).show()

        }


    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_contact_analysis
    }

    override fun getMaxWidth(): Int {
        return 0
    }

}
