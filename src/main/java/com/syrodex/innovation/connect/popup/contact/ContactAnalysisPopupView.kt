/*
 * Shows a full-screen contact analysis popup with a year heat-map grid and a day/name list, both
 * filled from AddContactViewModel callbacks. onCreate binds the views, sets up both grids and
 * wires the year picker. doAfterShow loads data, starts the visible-time clock, and picks a path
 * by VIP type: a blurred preview with a link to the member center, or a ticketed WebView page.
 * beforeDismiss reports how many whole seconds the popup was shown.
 */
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


    /**
     * Created on first use in onCreate and kept for the popup's life, so each heat-map reload
     * calls setList on this one adapter.
     */
    private val itemAdapter by lazy {
        HeatAdapter( data = arrayListOf())
    }


    /**
     * Maps each count to the alpha of its cell background: 1 gives 0.15, 5 gives 0.5, 10 or more
     * gives 1, and 0 or less hides the cell.
     */
    inner class HeatAdapter(layoutResId: Int = R.layout.item_contact_heat, data: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.getView<View>(R.id.bg).setAlpha(when {
                item == 1 -> 0.15f
                item >= 10 -> 1f
                else -> item.toFloat() / 10f
            })
            holder.setGone(R.id.bg, item <= 0)
        }
    }

    /**
     * Set in doAfterShow and read in beforeDismiss to measure how long the popup was visible.
     */
    private var shownAtMillis = 0L

    /**
     * Each JsonObject must have "day" and "name" entries; asString is called on both.
     */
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
        // Whole seconds come from integer division, so 4999 ms reports 4.
        val temp = endTimeMs - shownAtMillis
        viewModel.trackFeatureUsage(5,8,temp/1000)
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Each time the popup is shown, a new adapter is built from the returned list.
        viewModel.requestDayNameList {
            binding.recyclerView2.adapter = DayNameAdapter(data = it)
        }

        viewModel.loadHeatMapData {list ->
            itemAdapter.setList(list)
        }
        shownAtMillis = System.currentTimeMillis()

        // Any VIP type other than "3" hides the WebView and its loading views, then shows the
        // header, blurred image and arrow.
        if (viewModel.getVipInfo().getVipType() != "3") {

            binding.topBallProgress.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.shadowView.visibility = View.GONE
            binding.webView.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            binding.closeImage.visibility = View.VISIBLE
            binding.arrowImage.visibility = View.VISIBLE
            binding.arrowImage.click {
                vm.trackFeatureUsage(5,7)
                (context1 as AppCompatActivity).run {
                    startActivity(Intent(this, MemberCenterActivity::class.java))
                    this.overridePendingTransition(R.anim.anim_enter, R.anim.anim_stay)
                }
            }


            // Blurs the image with Glide's BlurTransformation, using a radius of 15 and a sampling
            // of 5.
            Glide.with(context1).load(R.drawable.ic_add_contact_vip_analysis).transform(BlurTransformation(15,5)).into(binding.closeImage)

        }else{
            // The page can only load once the view model returns a ticket.
            viewModel.requestTicket {
                loadWebUrl(it)
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebUrl(ticket: String) {

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false

        // Hides the loading views only after the page finishes. The post with no delay runs the
        // hide on a later pass of the view's message queue.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.shadowView.postDelayed({
                    binding.topBallProgress.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.shadowView.visibility = View.GONE
                } , 0)
            }
        }

        // Both branches load the same URL with the ticket added. They differ only in cache mode:
        // the normal mode when the check passes, the cache alone when it fails.
        viewModel.isAvailable({
            binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            binding.webView.loadUrl(url + ticket)
        },{
            // Not available: show only the cached page
            binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
            binding.webView.loadUrl(url + ticket)

        })
    }

    override fun onCreate() {
        super.onCreate()
        // Sets the lateinit binding. Every later method uses it, so this must run before
        // doAfterShow or any click.
        binding = DialogContactAnalysisBinding.bind(popupImplView)

        binding.backImage.click { dismiss() }
        // Pushes tvInfo2 down by the status bar height, because the full-screen popup draws behind
        // the status bar.
        val height = StatusBarUtils.getStatusBarHeight()
        (binding.tvInfo2.layoutParams as ConstraintLayout.LayoutParams).topMargin = height



        // The day/name list uses three columns, and the heat map below uses twelve.
        binding.recyclerView2.layoutManager = GridLayoutManager(context1, 3)

        binding.nameText.click {
            binding.summaryText.visibility = if (binding.summaryText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Each creation resets the shared calendar to the current time, so the title and the first
        // data load show this year.
        viewModel.yearCalendar.timeInMillis = System.currentTimeMillis()
        binding.recyclerView.layoutManager = GridLayoutManager(context1, 12)
        binding.recyclerView.adapter = itemAdapter

        binding.titleText.text = "${viewModel.yearCalendar.get(Calendar.YEAR)}年"

        // Captured once at creation and used as the picker's last year, with 1970 as its first.
        val endYear = viewModel.yearCalendar.get(Calendar.YEAR)

        // Turns the arrow to 270 degrees while the picker is open. The dismiss callback turns it
        // back to 90.
        binding.titleText.click {
            binding.moreImage.rotation = 270f

            // isDestroyOnDismiss(true) means each click builds a new picker, which starts from the
            // year stored in yearCalendar.
            XPopup.Builder(context1).hasShadowBg(false)
                .atView(binding.titleText).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(
                    PopupPosition.Bottom).popupWidth(100.dpToPx())
                .setPopupCallback(object: SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        binding.moreImage.rotation = 90f
                    }
                })
                .asCustom(
                InteractiveHeatYearPickerPopup(context1).setYearRange(1970, endYear)
                    .setDefaultDate(vm.yearCalendar)
                    .setMode(InteractiveHeatYearPickerPopup.Mode.Y)
                    .setTimePickerListener(object : TimePickerListener {
                        override fun onTimeChanged(date: Date?) {

                        }

                        // A null date is ignored. Otherwise the chosen date is stored in the view
                        // model's calendar, the title is updated, and the heat-map data is
                        // reloaded into the shared adapter.
                        override fun onTimeConfirm(date: Date?, v: View?) {
                            if (date != null) {
                                vm.yearCalendar.time = date
                                binding.titleText.text = "${vm.yearCalendar.get(Calendar.YEAR)}年"

                                vm.loadHeatMapData {list ->
                                    itemAdapter.setList(list)
                                }
                            }
                        }

                    })).show()

        }


    }

    /**
     * The base popup inflates this layout, and onCreate then binds it through popupImplView.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_contact_analysis
    }

    /**
     * Overrides the base class's maximum width with 0.
     */
    override fun getMaxWidth(): Int {
        return 0
    }

}
