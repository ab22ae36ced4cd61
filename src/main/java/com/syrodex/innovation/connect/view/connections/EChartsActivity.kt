package com.syrodex.innovation.connect.view.connections

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.PersonLeaderboardBean
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.ActivityEchartsBinding
import com.syrodex.innovation.connect.databinding.ActivityEchartsInteractiveItemBinding
import com.syrodex.innovation.connect.databinding.ActivityMapsCityPointBinding
import com.syrodex.innovation.connect.databinding.DialogEchartsTypeBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.popup.contact.ContactChartsListPopupView

/**
 * 人脉图谱 (contacts tab, top menu): one of four graphs, picked in the type sheet. 城市分布 puts a point for
 * each city on the map area, 群组分布 draws the group tree, 关系图谱 draws the companies and people (centred on
 * 公司 or on 自己), and 互动排行 lists the people by their interactions. A tap on a city or a group lists its
 * contacts (ContactChartsListPopupView).
 */
class EChartsActivity : BaseActivity2<EChartsViewModel, ActivityEchartsBinding>() {
    // The binding's fields by layout id: txt1 change (the graph type), txt2 changeClick, txt3/img1 check/checkIv
    // (the relation graph's centre), txt5 desc, container2 emptyLayout, graphview1 groupWebView, container3
    // interactiveEmptyLayout, rv interactiveRecyclerView, container4 mapView, graphview2 relationshipWebView.

    override fun createViewModel() = ViewModelProviders.of(this).get(EChartsViewModel::class.java)

    private val leaderboardAdapter by lazy { LeaderboardAdapter() }
    private var companyCentred = false

    override fun initData() {
        setClickListener(vb.back) { onBackPressed() }
        setClickListener(vb.txt2) {
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(EChartsTypePopupView(this) { type ->
                vm.graphType = type
                showGraph()
            }).show()
        }
        // Both relation graphs are kept in cachedGraphJson, so switching the centre builds it anew.
        setClickListener(vb.txt3) {
            companyCentred = !companyCentred
            vm.cachedGraphJson = null
            showGraph()
        }
        // Node "1" is the graph's root (自己); the others are groups.
        vb.graphview1.setOnNodeClickListener { id ->
            id.toLongOrNull()?.takeIf { it > 1L }?.let { openList(0, it, null) }
        }
        vb.rv.layoutManager = LinearLayoutManager(this)
        vb.rv.adapter = leaderboardAdapter
    }

    override fun initView() {
        showGraph()
    }

    private fun showGraph() {
        val type = vm.graphType
        vb.txt1.text = type
        vb.txt3.text = if (companyCentred) "公司" else "人脉"
        vb.txt3.isVisible = type == "关系图谱"
        vb.img1.isVisible = type == "关系图谱"
        vb.container4.isVisible = type == "城市分布"
        vb.graphview1.isVisible = type == "群组分布"
        vb.graphview2.isVisible = type == "关系图谱"
        vb.rv.isVisible = type == "互动排行"
        vb.container2.visibility = View.GONE
        vb.container3.visibility = View.GONE
        vb.txt5.text = ""
        when (type) {
            "城市分布" -> vm.runCityGraph { showCities() }
            "群组分布" -> vm.runGroupGraph { vb.graphview1.showGraph(vm.groupGraphJson) }
            "互动排行" -> vm.loadLeaderboard {
                leaderboardAdapter.setList(it)
                vb.container3.isVisible = it.isEmpty()
            }
            else -> {
                val show = {
                    vb.graphview2.showGraph(vm.cachedGraphJson)
                    vb.txt5.text = "${vm.companyCount}家公司"
                }
                if (companyCentred) vm.buildCompanyGraph(show) else vm.buildPersonGraph(show)
            }
        }
    }

    /** A point for each city that has contacts, placed by its longitude and latitude (China: 73–135°E, 18–54°N). */
    private fun showCities() {
        vb.container4.removeAllViews()
        vb.container2.isVisible = vm.areaPeopleMap.isEmpty()
        val width = vb.container4.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val height = vb.container4.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        vm.areaPeopleMap.forEach { (key, people) ->
            val area = vm.areaById[key] ?: return@forEach
            val point = ActivityMapsCityPointBinding.inflate(layoutInflater, vb.container4, false)
            point.titleText.text = "${area.cityName} ${people.size}"
            point.root.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            point.root.translationX = ((area.lon.toFloatOrNull() ?: 73f) - 73f) / 62f * width * 0.8f
            point.root.translationY = (54f - (area.lat.toFloatOrNull() ?: 54f)) / 36f * height * 0.8f
            setClickListener(point.root) { openList(1, area.id, area) }
            vb.container4.addView(point.root)
        }
        vb.txt5.text = "${vm.areaPeopleMap.size}个城市"
    }

    /** Lists the contacts of the city [area] (viewMode 1) or of the group [localId] (viewMode 0). */
    private fun openList(viewMode: Int, localId: Long, area: BoxAreaBean?) {
        vm.viewMode = viewMode
        vm.selectedLocalId = localId
        vm.selectedArea = area
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(ContactChartsListPopupView(this, vm)).show()
    }

    inner class LeaderboardAdapter :
        BaseQuickAdapter<PersonLeaderboardBean, BaseViewHolder>(R.layout.activity_echarts_interactive_item) {
        override fun convert(holder: BaseViewHolder, item: PersonLeaderboardBean) {
            val row = ActivityEchartsInteractiveItemBinding.bind(holder.itemView)
            row.itemVal.text = item.name
            row.itemIdx.text = item.count.toString()
            row.itemIcon.isVisible = !item.headImg.isNullOrEmpty()
            if (!item.headImg.isNullOrEmpty()) loadAvatar(row.itemIcon, context, item.headImg)
        }
    }
}

/** The graph type sheet (dialog_echarts_type): 城市分布, 群组分布, 互动排行 or 关系图谱; [onPick] gets the tapped name. */
class EChartsTypePopupView(context: Context, private val onPick: (String) -> Unit) : BaseBottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_echarts_type

    override fun onCreate() {
        super.onCreate()
        // The binding's field names do not follow the ids: descriptionText is city, labelText group,
        // subtitleText interactive, valueText relationship and arrowText cancel.
        val vb = DialogEchartsTypeBinding.bind(popupImplView)
        listOf(vb.descriptionText, vb.labelText, vb.subtitleText, vb.valueText).forEach { row ->
            setClickListener(row) {
                dismiss()
                onPick(row.text.toString())
            }
        }
        setClickListener(vb.arrowText) { dismiss() }
    }
}
