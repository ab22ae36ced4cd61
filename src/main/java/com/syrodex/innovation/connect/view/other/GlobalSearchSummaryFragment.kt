/*
 * Lists the view model's summaryResults with the keyword highlighted and the creation time, above
 * either a "not found" panel or a result count. The adapter is built on summaryResults itself, not
 * on a copy. A search therefore only refills that list and bumps resultCount, and the observer
 * redraws the panel and calls notifyDataSetChanged.
 */
package com.syrodex.innovation.connect.view.other

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.highlightKeyword
import com.syrodex.innovation.connect.databinding.FragmentGlobalSearchSummaryBinding
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.view.summary.SummaryDetailActivity

/** The summaries page of the global search: titles that hold the keyword; a row opens the summary. */
class GlobalSearchSummaryFragment : BaseLazyFragment2<FragmentGlobalSearchSummaryBinding>() {

    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity() as GlobalSearchActivity).get(GlobalSearchViewModel::class.java)
    }

    private val adapter by lazy { SummaryAdapter(viewModel.summaryResults) }

    override fun lazyLoad() {
        updateResultVisibility()
    }

    override fun initView(rootView: View?) {
        // Posted, so the list is set up after initView returns. The click handler indexes
        // summaryResults by position, the same list the adapter shows.
        rootView?.post {
            vb.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            vb.recyclerView.adapter = adapter.apply {
                setOnItemClickListener { _, _, position ->
                    startActivity(Intent(requireActivity(), SummaryDetailActivity::class.java)
                        .putExtra("localId", viewModel.summaryResults[position].localId))
                    requireActivity().overridePendingTransition(2130772027, 2130772029)
                }
            }
        }
    }

    override fun initData() {
        viewModel.resultCount.observe(this) {
            updateResultVisibility()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * With an empty keyword the list stays visible even with no results, so no "not found" text
     * appears before a search. The count line shows only with at least one result, for example
     * "共5条结果".
     */
    private fun updateResultVisibility() {
        vb.run {
            if (viewModel.summaryResults.isEmpty() && viewModel.keyword.isNotEmpty()) {
                linearLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                headerText.text = "找不到关于“${viewModel.keyword}”的纪要"
            } else {
                linearLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
            resultCount.visibility = if (viewModel.summaryResults.isNotEmpty()) View.VISIBLE else View.GONE
            resultCount.text = "共${viewModel.summaryResults.size}条结果"
        }
    }

    inner class SummaryAdapter(data: MutableList<SummaryBean>) :
        BaseQuickAdapter<SummaryBean, BaseViewHolder>(R.layout.fragment_global_search_all_item, data) {
        /**
         * The time is the first 16 characters of the formatted creation time; substring throws if
         * that text is shorter.
         */
        override fun convert(holder: BaseViewHolder, item: SummaryBean) {
            holder.setText(R.id.content, item.title.highlightKeyword(viewModel.keyword))
                .setText(R.id.time, DateUtils.millis2String(item.localCreateTime.time).substring(0, 16) + " 创建")
        }
    }
}
