/*
 * Shows a digest of the shared GlobalSearchViewModel's result lists. initView ties each kind's
 * list and its two "更多" views to a tab number. updateSections rebuilds every section from the view
 * model when lazyLoad runs and each time resultCount changes. The sections hold titles only, so
 * every tap just writes a tab number to selectedTab instead of opening a record.
 */
package com.syrodex.innovation.connect.view.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.highlightKeyword
import com.syrodex.innovation.connect.databinding.FragmentGlobalSearchAllBinding

/**
 * The first page of the global search: up to three hits of each kind (contacts, events, to-dos,
 * summaries) under a title with the count; "更多" opens that kind's own page.
 */
class GlobalSearchAllFragment : BaseLazyFragment2<FragmentGlobalSearchAllBinding>() {

    /**
     * Scoped to GlobalSearchActivity, so all result pages share one instance; the cast throws if
     * any other activity hosts this fragment.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity() as GlobalSearchActivity).get(GlobalSearchViewModel::class.java)
    }

    /**
     * One adapter per section, each fed at most three titles by showSection.
     */
    private val contactAdapter by lazy { TitleAdapter() }
    private val eventAdapter by lazy { TitleAdapter() }
    private val toDoAdapter by lazy { TitleAdapter() }
    private val summaryAdapter by lazy { TitleAdapter() }

    override fun lazyLoad() {
        updateSections()
    }

    override fun initView(rootView: View?) {
        vb.run {
            bindSection(contactLayout, contactAdapter, contactMoreTv, contactMoreIv, 1)
            bindSection(eventLayout, eventAdapter, eventMoreTv, eventMoreIv, 2)
            bindSection(toDoLayout, toDoAdapter, toDoMoreTv, toDoMoreIv, 3)
            bindSection(summaryLayout, summaryAdapter, summaryMoreTv, summaryMoreIv, 4)
        }
    }

    override fun initData() {
        viewModel.resultCount.observe(this) { updateSections() }
    }

    /**
     * Tab numbers follow the order of tabTitles: 1 contacts, 2 events, 3 to-dos, 4 summaries. A
     * tap on any row goes to the same tab as "更多" rather than to that hit.
     */
    private fun bindSection(list: RecyclerView, adapter: TitleAdapter, moreTv: TextView, moreIv: ImageView, tab: Int) {
        list.layoutManager = LinearLayoutManager(requireActivity())
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ -> viewModel.selectedTab.value = tab }
        moreTv.setOnClickListener { viewModel.selectedTab.value = tab }
        moreIv.setOnClickListener { viewModel.selectedTab.value = tab }
    }

    private fun updateSections() {
        // Titles are read fresh from the view model each time. Null names and titles become empty
        // strings, while events with an empty title are dropped and so do not count toward that
        // section's size.
        val contacts = viewModel.contactResults.map { it.name.orEmpty() }
        val events = viewModel.eventList.filter { it.title.isNotEmpty() }.map { it.title }
        val toDos = viewModel.todoResults.map { it.title.orEmpty() }
        val summaries = viewModel.summaryResults.map { it.title }
        vb.run {
            showSection(contacts, contactAdapter, "人脉", contactTitle, contactTitleIv, contactLayout, contactMoreTv, contactMoreIv, contactSpace)
            showSection(events, eventAdapter, "事件", eventTitle, eventTitleIv, eventLayout, eventMoreTv, eventMoreIv, eventSpace)
            showSection(toDos, toDoAdapter, "待办", toDoTitle, toDoTitleIv, toDoLayout, toDoMoreTv, toDoMoreIv, toDoSpace)
            // The summaries section passes null, so showSection has no spacer to toggle for it.
            showSection(summaries, summaryAdapter, "纪要", summaryTitle, summaryTitleIv, summaryLayout, summaryMoreTv, summaryMoreIv, null)
            val nothing = contacts.isEmpty() && events.isEmpty() && toDos.isEmpty() && summaries.isEmpty()
            // The message needs a non-empty keyword, so before the first search an empty page
            // shows nothing instead of "not found".
            if (nothing && viewModel.keyword.isNotEmpty()) {
                emptyLayout.visibility = View.VISIBLE
                emptyTv.text = "找不到关于“${viewModel.keyword}”的内容"
            } else {
                emptyLayout.visibility = View.GONE
            }
        }
    }

    private fun showSection(
        titles: List<String>, adapter: TitleAdapter, name: String, title: TextView, titleIv: ImageView,
        list: RecyclerView, moreTv: TextView, moreIv: ImageView, space: View?
    ) {
        // An empty kind hides its title, icon, list and spacer together. The title counts every
        // hit: 7 contacts show "人脉（7）" with three rows and "更多".
        val visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
        for (v in listOf(title, titleIv, list, space)) v?.visibility = visibility
        title.text = "$name（${titles.size}）"
        // "更多" only when a kind has more hits than the three shown here.
        moreTv.visibility = if (titles.size > 3) View.VISIBLE else View.GONE
        moreIv.visibility = moreTv.visibility
        adapter.setList(titles.take(3))
    }

    /**
     * Inner so that convert reads the view model's current keyword each time a row is bound, which
     * is when the highlight is applied.
     */
    inner class TitleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_global_search_all_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.content, item.highlightKeyword(viewModel.keyword))
        }
    }
}
