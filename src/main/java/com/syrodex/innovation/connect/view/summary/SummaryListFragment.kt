/*
 * Shows the user's summaries in a paged RecyclerView backed by SummaryListViewModel, with swipe
 * drawers on rows and a header that serves as the empty-state view. initView posts bindViews,
 * which wires the adapter, load-more, row clicks and long-clicks, pull-to-refresh and LiveEventBus
 * observers. initData resets paging, reloads vm.summaryList and then restores the scroll position
 * or jumps to the top. Row actions (star, delete, assign to an event, share, image preview) go
 * through the view model, then rebind or remove the row and post refresh events that other lists
 * observe. The handlers index adapter.data and vm.summaryList with the same position.
 */
package com.syrodex.innovation.connect.view.summary

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.FromHtmlBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.floatDpToPx
import com.syrodex.innovation.connect.base.isIsoDateSeparator
import com.syrodex.innovation.connect.base.loadTransformedImage
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.CustomLoadMoreView
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.FragmentSummaryListBinding
import com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryCollatorPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryEventGuidePopupView
import com.syrodex.innovation.connect.popup.summary.SummaryEventSelectPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryImportPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryMorePopupView
import com.syrodex.innovation.connect.popup.summary.SummarySharePopupView
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.other.WebActivity
import com.billy.android.swipe.consumer.SlidingConsumer

/**
 * Fragment whose vm and vb come from BaseFragment2; kv is the key-value store that the code below
 * reads and writes.
 */
class SummaryListFragment : BaseFragment2<SummaryListViewModel, FragmentSummaryListBinding>() {
    /**
     * Built lazily on first use in bindViews, with vm.summaryList as its starting data, so vm must
     * already exist at that point.
     */
    private val adapter: SummaryListAdapter by lazy { SummaryListAdapter(data = vm.summaryList) }
    /**
     * Every row's swipe consumer joins this group in createBaseViewHolder; scroll-state changes
     * and every child click call markNoCurrent on it.
     */
    private val swipeExclusiveGroup = SwipeConsumerExclusiveGroup2()
    /**
     * The nodata_layout inside the adapter header; visible only while the list is empty, and
     * rechecked after each reload, removal or unstar.
     */
    private var headerView: View? = null
    /**
     * Text target for updateEmptyTip; stays null until the header is inflated in bindViews.
     */
    private var emptyTipView: TextView? = null
    override fun createViewModel(): SummaryListViewModel =
        ViewModelProviders.of(this)[SummaryListViewModel::class.java]

    /**
     * Runs once, posted from initView, so the binding views exist; it must run before initData's
     * callback can touch headerView or emptyTipView.
     */
    private fun bindViews() {
        vb.contentLayout.alignAddIcon(vb.firstImage, 2131296369, vm.settingBean.buttonPosition)
        // The add icon is realigned only when the broadcast buttonPosition differs from the cached
        // one; the cache is updated first so a repeat broadcast does nothing.
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java)
            .observe(this) {
                if (vm.settingBean.buttonPosition != it.buttonPosition) {
                    vm.settingBean.buttonPosition = it.buttonPosition
                    vb.contentLayout.alignAddIcon(vb.firstImage, 2131296369, vm.settingBean.buttonPosition)
                }
            }
        vb.secondImage.setOnClickListener { onSearchClick(it) }
        vb.thirdImage.setOnClickListener { onToggleClick(it) }
        vb.firstImage.setOnClickListener { onAddClick(it) }
        vb.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        vb.recyclerView.adapter = adapter
        // Any change in scroll state clears the swipe group's current row.
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                swipeExclusiveGroup.markNoCurrent()
            }
        })
        // The empty-state layout is added as the adapter header, so it sits above the rows and is
        // toggled by visibility rather than removed.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_empty_view_with_space, null).apply {
            headerView = findViewById(R.id.nodata_layout)
            headerView?.setPadding(floatDpToPx(18.5f), 0, 0, 0)
            headerView?.isVisible = vm.summaryList.isEmpty()
            val titleImage = findViewById<ImageView>(R.id.to_do_title_image)
            titleImage.setImageResource(R.mipmap.image_summary_nodata)
            titleImage.layoutParams.also {
                it.width = dpToPx(228)
            }
            findViewById<View>(R.id.top).isVisible = true
            emptyTipView = findViewById(R.id.nodata_text)
            emptyTipView?.setPadding(0, 0, 0, dpToPx(13))
            // Called here because emptyTipView has only just been assigned; before this,
            // updateEmptyTip would have no view to write to.
            updateEmptyTip()
        }
        adapter.setHeaderView(view)
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load-more fires once the scroll is within 4 items of the end, not at the very bottom.
        adapter.loadMoreModule.preLoadNumber = 4
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The footer is completed before the page request starts; when loadLocalPage leaves
            // vm.localId at -1, loadMoreEnd(true) ends paging with the end view hidden.
            adapter.loadMoreModule.loadMoreComplete()
            vm.loadLocalPage {
                // -1 marks that there is no further page
                if (vm.localId == -1L) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        }
        // A long press on a row's bg opens SummaryMorePopupView; each when branch below handles
        // one id the popup reports.
        adapter.addChildLongClickViewIds(R.id.bg)
        adapter.setOnItemChildLongClickListener { _, _, position ->
            requireLogin(vm.isLogin) {
                XPopup.Builder(requireActivity()).asCustom(SummaryMorePopupView(requireActivity(), adapter.data[position]) { id: Int ->
                    when (id) {
                        // Assigns the summary to an event: the chosen row is stored in
                        // vm.summaryDetailBean so the selection popup and its callback work on the
                        // same bean.
                        2131296350 -> {
                            vm.summaryDetailBean = adapter.data[position]
                            XPopup.Builder(requireActivity())
                                .popupAnimation(PopupAnimation.TranslateFromRight)
                                .isDestroyOnDismiss(true)
                                .asCustom(SummaryEventSelectPopupView(requireActivity(), vm) {
                                    // After choosing an event, the row is replaced with
                                    // vm.summaryDetailBean and the event and repeat-date lists are
                                    // told to refresh. The to-do list is refreshed only if this
                                    // summary has to-dos.
                                    adapter.setData(position, vm.summaryDetailBean!!)
                                    LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
                                    LiveEventBus.get<Any>("repeat_date_update_from_event").post(JsonObject().apply {
                                        addProperty("title", "")
                                    }.toString())
                                    if (vm.summaryDetailBean!!.todoCount > 0) {
                                        LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
                                    }
                                }).show()
                        }
                        2131296796 -> {
                            XPopup.Builder(activity)
                                .asConfirm(
                                    "确定删除此纪要吗？",
                                    if (vm.summaryList[position].eId <= 0L && vm.summaryList[position].eventLocalId <= 0L) {
                                        if (vm.summaryList[position].todoCount > 0) "删除后，该纪要下的待办将一并删除" else ""
                                    } else "删除后，该纪要将从所属事件中删除",
                                    "取消", "删除", {
                                        removeItem(position, adapter)
                                    }, {}, false, 2131493122
                                ).show()
                        }
                        // Share: with needSelect, the collator popup picks a name, and sharing
                        // runs from the follow-up confirm only if both the returned name and
                        // vm.arranger's name are non-empty. Otherwise the first arranger is used;
                        // an id > 0 shares at once, and any other id first saves the name, then
                        // shares in the callback.
                        2131297931 -> {
                            vm.summaryDetailBean = adapter.data[position]
                            if (vm.arrangerInfo.needSelect) {
                                XPopup.Builder(attachedContext).asCustom(SummaryCollatorPopupView(requireActivity(), vm) { name: String ->
                                    if (name.isNotEmpty() && vm.arranger != null && vm.arranger!!.name.isNotEmpty()) {
                                        XPopup.Builder(attachedContext)
                                            .asConfirm(
                                                "整理人名称设置成功",
                                                "可在「个人中心」-「设置」-「纪要选项」中\n的“整理人名称”进行修改",
                                                "", "知道了", { shareSummary() }, {}, true, 2131493118
                                            ).show()
                                    }
                                }).show()
                            } else {
                                vm.arranger = vm.arrangerInfo.arrangers[0]
                                if (vm.arranger!!.id > 0L) {
                                    shareSummary()
                                } else {
                                    vm.saveArrangerName(vm.arranger!!.name) { shareSummary() }
                                }
                            }
                        }
                        // Same star toggle as the R.id.star click handler.
                        2131298019 -> {
                            adapter.data[position].apply {
                                // isStar becomes "F" when it passes isIsoDateSeparator, otherwise
                                // "T", and is then saved through vm.updateSummary.
                                isStar = if (isStar.isIsoDateSeparator()) "F" else "T"
                                vm.updateSummary(this)
                                // In starred-only mode the row leaves the list and the empty
                                // header is rechecked; otherwise the row is rebound in place.
                                if (vm.isStarredOnly) {
                                    adapter.removeAt(position)
                                    headerView?.isVisible = adapter.data.isEmpty()
                                    updateEmptyTip()
                                } else adapter.setData(position, this)
                            }
                        }
                    }
                }).show()
            }
            // Returning true marks the long click as consumed.
            return@setOnItemChildLongClickListener true
        }
        adapter.addChildClickViewIds(R.id.bg, R.id.save_event, R.id.delete, R.id.star, R.id.item_image, R.id.item_image2, R.id.item_image3)
        // Every branch needs login and runs throttled; the swipe group's current row is cleared
        // before the action.
        adapter.setOnItemChildClickListener { _, view, position ->
            requireLogin(vm.isLogin) {
                throttleFragmentClick {
                    swipeExclusiveGroup.markNoCurrent()
                    when (view.id) {
                        R.id.bg -> {
                            // Saves the row index and its pixel top so initData can restore the
                            // view on return, for example position 5 at top -40 gives
                            // scrollToPositionWithOffset(5, -40); the offset is 0 if the holder is
                            // not laid out.
                            vm.summary_position = position
                            vm.offlineCount = vb.recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.top ?: 0
                            (activity as AppCompatActivity).apply {
                                startActivity(Intent(this, SummaryDetailActivity::class.java).apply {
                                    putExtra("localId", vm.summaryList[position].localId)
                                    putExtra("id", vm.summaryList[position].id)
                                })
                                overridePendingTransition(2130772027, 2130772029)
                            }
                        }
                        R.id.save_event -> {
                            (activity as AppCompatActivity).apply {
                                startActivity(Intent(this, CreateEventActivity::class.java).apply {
                                    // Opens CreateEventActivity for the summary's event using both
                                    // its server and local ids, with from_page 1.
                                    putExtra("id", vm.summaryList[position].eId)
                                    putExtra("localId", vm.summaryList[position].eventLocalId)
                                    putExtra("from_page", 1)
                                })
                                overridePendingTransition(2130772027, 2130772029)
                            }
                        }
                        R.id.item_image, R.id.item_image2, R.id.item_image3 -> {
                            // vm.imageList is rebuilt from the row's images JSON array, with null
                            // read as "[]"; each element's string becomes a LocalMedia path.
                            vm.imageList.clear()
                            val imageListStr = adapter.data[position].images
                            JsonParser.parseString(imageListStr ?: "[]").toJsonArray().forEach {
                                vm.imageList.add(LocalMedia().apply {
                                    path = it.asString
                                })
                            }
                            // The preview opens only when at least one image was parsed; it starts
                            // at index 0, 1 or 2 to match the tapped thumbnail.
                            if (vm.imageList.isNotEmpty()) {
                                PictureSelector.create(attachedContext).openPreview()
                                    .isHidePreviewDownload(true)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .startActivityPreview(when (view.id) {
                                        R.id.item_image2 -> 1
                                        R.id.item_image3 -> 2
                                        else -> 0
                                    }, false, vm.imageList)
                            }
                        }
                        // Same delete confirmation as the long-press menu, with the same message
                        // rules.
                        R.id.delete -> {
                            XPopup.Builder(activity)
                                .asConfirm(
                                    "确定删除此纪要吗？",
                                    if (vm.summaryList[position].eId <= 0L && vm.summaryList[position].eventLocalId <= 0L) {
                                        if (vm.summaryList[position].todoCount > 0) "删除后，该纪要下的待办将一并删除" else ""
                                    } else "删除后，该纪要将从所属事件中删除",
                                    "取消", "删除", {
                                        removeItem(position, adapter)
                                    }, {}, false, 2131493122
                                ).show()
                        }
                        // Same toggle as the long-press star branch: flip isStar, save, then
                        // remove or rebind.
                        R.id.star -> {
                            adapter.data[position].apply {
                                isStar = if (isStar.isIsoDateSeparator()) "F" else "T"
                                vm.updateSummary(this)
                                if (vm.isStarredOnly) {
                                    adapter.removeAt(position)
                                    headerView?.isVisible = adapter.data.isEmpty()
                                    updateEmptyTip()
                                } else adapter.setData(position, this)
                            }
                        }
                    }
                }
            }
        }
        vb.secondText.setOnClickListener { onDrawerClick(it) }
        // Pull-to-refresh reloads through initData and closes the header after a fixed 1000 ms
        // delay without waiting for getDataList; the refresh layout's own load-more is off because
        // the adapter's module pages.
        vb.refreshLayout.setHeaderMaxDragRate(1.0f)
        vb.refreshLayout.setEnableLoadMore(false)
        vb.refreshLayout.setOnRefreshListener {
            initData()
            vb.refreshLayout.finishRefresh(1000)
        }
        LiveEventBus.get("summary_list_update", Boolean::class.java).observe(this) {
            vm.isLoading = it
            vm.todoOnly = kv.decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean()).tipAssociateEvent == "T" && kv.decodeBool("tipAssociateEvent", false)
            initData()
        }
        // The feedback dot starts from the awaken bean's tipFeedback and then follows
        // show_feedback_red_point broadcasts.
        vb.plainView.isVisible = kv.decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean()).tipFeedback == "T"
        LiveEventBus.get("show_feedback_red_point", Boolean::class.java).observe(this) { isNeedShow ->
            vb.plainView.isVisible = isNeedShow
        }
    }

    /**
     * Can be called before bindViews has run; the isVbInitialized check makes the call a no-op
     * until the binding exists.
     */
    fun scrollToTop() {
        if (isVbInitialized()) {
            vb.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * In normal mode the tip becomes a link; in starred-only mode it becomes plain text.
     * LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    private fun updateEmptyTip() {
        if (!vm.isStarredOnly) {
            emptyTipView?.movementMethod = LinkMovementMethod.getInstance()
            emptyTipView?.apply {
                text = SpannableString("查看使用手册").apply {
                    // The span covers indices 2 to 5 of the six-character text, the last four
                    // characters; tapping it opens WebActivity with the manual's url.
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            (activity as AppCompatActivity).apply {
                                startActivity(Intent(this, WebActivity::class.java).apply {
                                    putExtra("url", "https://www.app.example/docs/#/article/summary-manage")
                                })
                                overridePendingTransition(2130772027, 2130772029)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Sets a fixed colour for the link text; the default underline is
                            // kept.
                            ds.color = -11702301
                        }
                    }, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            emptyTipView?.text = "暂无标记纪要"
        }
    }

    /**
     * Handles a pending import stored under from_html_data_bean, only when it is present with sId
     * > 0. The key is removed and the time recorded before saving, so a later initData does not
     * import it again.
     */
    private fun importFromHtml() {
        val fhb = kv.decodeParcelable("from_html_data_bean", FromHtmlBean::class.java, null)
        if (fhb != null && fhb.sId > 0L) {
            kv.encode("from_html_data_bean_time", System.currentTimeMillis())
            kv.removeValueForKey("from_html_data_bean")
            // Nothing happens when saveSummary returns null. The previous fromHtmlTime is posted
            // to dismiss any open share popup, and only then replaced by this import's time.
            vm.saveSummary(fhb) { bean ->
                if (bean != null) {
                    LiveEventBus.get<Any>("dismiss_share_popup_view").post(fromHtmlTime)
                    fromHtmlTime = fhb.time.time
                    if (bean.isDel == "T") {
                        showToast("该纪要不存在")
                    } else XPopup.Builder(attachedContext).asCustom(SummaryImportPopupView(requireActivity(), bean, fhb) { id: Int ->
                        vm.importSummary(bean, fhb, id == 2131296350) {
                            kv.encode("from_html_data_bean_local_id", bean.localId)
                        }
                    }).show()
                }
            }
        }
    }

    /**
     * Time of the last handled import; it starts at 0 and is posted on dismiss_share_popup_view
     * before being overwritten.
     */
    private var fromHtmlTime = 0L

    /**
     * Callers set vm.summaryDetailBean and vm.arranger first, because the share popup reads them
     * from vm.
     */
    private fun shareSummary() {
        XPopup.Builder(attachedContext).moveUpToKeyboard(false).asCustom(SummarySharePopupView(requireActivity(), vm)).show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        vm.localId = 0L
        vm.localPage = 1
        if (vm.summaryList.isNotEmpty() && vm.summaryList.size > vm.maxListSize) {
            vm.maxListSize = vm.summaryList.size
        }
        kv.encode("tipAssociateEvent", false)
        // The adapter is emptied before the fetch, and the loaded vm.summaryList is set in the
        // callback only if the binding still exists.
        adapter.setNewInstance(ArrayList())
        vm.getDataList {
            if (isVbInitialized()) {
                adapter.setNewInstance(vm.summaryList)
                headerView?.isVisible = vm.summaryList.isEmpty()
                updateEmptyTip()
                // A pending isLoading jumps to the top once; otherwise a saved row position above
                // 0 is restored with its offset and then cleared, so position 0 is never restored.
                if (vm.isLoading) {
                    vm.isLoading = false
                    vb.recyclerView.scrollToPosition(0)
                } else if (vm.summary_position > 0) {
                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(vm.summary_position, vm.offlineCount)
                    vm.summary_position = 0
                    vm.offlineCount = 0
                }
                if (vm.todoOnly && vm.summaryList.isNotEmpty() && vm.summaryList[0].eventLocalId == 0L) {
                    vm.todoOnly = false
                    kv.encode("tipAssociateEvent", false)
                    kv.decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean()).apply {
                        tipAssociateEvent = "F"
                        kv.encode("awaken_bean", this)
                        vm.updateTipStatus("tipAssociateEvent", "F")
                    }
                    XPopup.Builder(requireActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(SummaryEventGuidePopupView(requireActivity())).show()
                }
            }
        }
        // Pending imports are processed only for a logged-in user, after the list reload has
        // started.
        if (vm.isLogin) {
            importFromHtml()
        }
    }

    private fun onSearchClick(view: View) {
        requireLogin(vm.isLogin) {
            (activity as AppCompatActivity).apply {
                startActivity(Intent(this, SearchSummaryActivity::class.java))
                overridePendingTransition(2130772027, 2130772028)
            }
        }
    }

    /**
     * Flips starred-only mode, swaps the star icon and reloads the list; the empty tip follows the
     * mode in initData's callback.
     */
    private fun onToggleClick(view: View) {
        requireLogin(vm.isLogin) {
            throttleFragmentClick {
                vm.isStarredOnly = !vm.isStarredOnly
                vb.thirdImage.setImageResource(if (vm.isStarredOnly) R.mipmap.star_enable else R.mipmap.star_disable)
                initData()
            }
        }
    }

    /**
     * Opens SummaryDetailActivity with no ids, unlike the row click, which passes localId and id.
     */
    private fun onAddClick(view: View) {
        requireLogin(vm.isLogin) {
            (activity as AppCompatActivity).apply {
                startActivity(Intent(this, SummaryDetailActivity::class.java))
                overridePendingTransition(2130772027, 2130772028)
            }
        }
    }

    /**
     * The drawer opens without the login check that the other toolbar actions use.
     */
    private fun onDrawerClick(view: View) {
        throttleFragmentClick {
            XPopup.Builder(requireActivity())
                .popupPosition(PopupPosition.Left)
                .isDestroyOnDismiss(true)
                .asCustom(LeftDrawerPopupView(requireActivity()))
                .show()
        }
    }

    private fun removeItem(position: Int, adapter: BaseQuickAdapter<*, *>) {
        vm.deleteSummary(vm.summaryList[position]) {
            if (vm.summaryList[position].eId > 0L || vm.summaryList[position].eventLocalId > 0L) {
                LiveEventBus.get<Any>("event_list_update").post(vm.summaryList[position].localCreateTime.time)
                LiveEventBus.get<Any>("repeat_date_update_from_event").post(JsonObject().apply {
                    addProperty("title", "")
                }.toString())
            }
            if (vm.summaryList[position].todoCount > 0) {
                LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
            }
            adapter.removeAt(position)
            headerView?.isVisible = adapter.data.isEmpty()
            updateEmptyTip()
        }
    }

    @SuppressLint("InflateParams")
    override fun initView(view: View?) {
        // Posting delays bindViews until the view has been attached and laid out, so vb and the
        // header exist only after this runnable runs.
        view?.post {
            bindViews()
        }
    }

    /**
     * Inner class so it can read vm and swipeExclusiveGroup from the fragment.
     */
    inner class SummaryListAdapter(
        layoutResId: Int = R.layout.summary_item_layout,
        data: MutableList<SummaryBean>,
    ) : BaseQuickAdapter<SummaryBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: SummaryBean) {
            // createTime is filled lazily through vm.getTime when empty, before it is shown.
            if (item.createTime.isEmpty()) vm.getTime(item)
            holder.setText(R.id.content, item.title)
                .setText(R.id.time, "${item.createTime} 创建")
                .setText(R.id.star, if (item.isStar.isIsoDateSeparator()) "取消标记" else "标记")
                .setGone(R.id.delete, false)
                .setTextColor(R.id.time, -6710887)
                .setGone(R.id.item_image, item.imagesCount == 0)
                .setGone(R.id.item_image2, item.imagesCount < 2)
                .setGone(R.id.item_image3, item.imagesCount < 3)
                .setGone(R.id.image_num, item.imagesCount < 3)
                .setGone(R.id.bg, false)
                .setGone(R.id.content, false)
                .setGone(R.id.time, false)
                .setGone(2131298019, !item.isStar.isIsoDateSeparator())
                .setGone(R.id.save_event_num, item.todoCount == 0)
                .setGone(R.id.line1, item.todoCount == 0)
                .setText(R.id.save_event_num, item.todoCount.toString())
                .setText(R.id.image_num, "共${item.imagesCount}张")
                .setGone(R.id.save_event, item.eventName.isEmpty())
                .setGone(R.id.event_name_layout, item.eventName.isEmpty())
                .setText(R.id.save_event, if (item.eId < 1L && item.eventLocalId < 1L) "" else "所属事件：${item.eventName}")
            if (item.imagesCount > 0) {
                // Loads at most the first three image strings, by index, into the three
                // thumbnails; later entries are skipped.
                JsonParser.parseString(item.images ?: "[]").toJsonArray().forEachIndexed { index, je ->
                    if (index < 3) {
                        val imageView = holder.getView<ImageView>(when (index) {
                            1 -> R.id.item_image2
                            2 -> R.id.item_image3
                            else -> R.id.item_image
                        })
                        imageView.loadTransformedImage(context, je.asString, R.drawable.ic_placeholder_photo)
                    }
                }
            }
        }

        @SuppressLint("InflateParams")
        override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
            // A drawer view is inflated for each row and attached as the right drawer of a
            // SlidingConsumer wrapping the item view; the consumer joins the shared exclusive
            // group.
            val rightView = LayoutInflater.from(context).inflate(R.layout.category_item_del, null)
            val consumer = SmartSwipe.wrap(parent.getItemView(layoutResId)).addConsumer(SlidingConsumer()).setRightDrawerView(rightView).addToExclusiveGroup(swipeExclusiveGroup).addListener(object : SwipeListener {
                override fun onSwipeProcess(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int,
                    settling: Boolean,
                    progress: Float,
                ) {
                }

                override fun onSwipeStateChanged(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    state: Int,
                    direction: Int,
                    progress: Float,
                ) {
                }

                override fun onConsumerAttachedToWrapper(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?) {
                }

                override fun onConsumerDetachedFromWrapper(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?) {
                }

                // While a swipe is in progress the row's bg uses the _02 gradient; onSwipeClosed
                // restores _01. The other listener callbacks do nothing.
                override fun onSwipeStart(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int,
                ) {
                    if (consumer != null) {
                        consumer.wrapper.findViewById<View>(R.id.bg).setBackgroundResource(R.drawable.black_gradual_change_shape_02)
                    }
                }

                override fun onSwipeRelease(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int,
                    progress: Float,
                    xVelocity: Float,
                    yVelocity: Float,
                ) {
                }

                override fun onSwipeOpened(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int,
                ) {
                }

                override fun onSwipeClosed(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int,
                ) {
                    if (consumer != null) {
                        consumer.wrapper.findViewById<View>(R.id.bg).setBackgroundResource(R.drawable.black_gradual_change_shape_01)
                    }
                }
            })
            // The holder is built on the wrapper, not the raw item view, so view lookups and
            // registered click ids search the whole wrapped row.
            return createBaseViewHolder(consumer.wrapper)
        }
    }
}
