/*
 * Shows a fixed roster of names as a list with letter headers, a side letter bar that jumps to the
 * first row with that initial, and a search box that filters by substring on submit. The roster is
 * built lazily once per fragment: the name provider feeds participants, which seed the adapter's
 * own list. Search and reset then clear and refill that adapter list from participants, so the
 * source list is never changed. currentLetter remembers the last side bar letter so the same
 * letter does not scroll twice.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.ParticipantsData
import com.syrodex.innovation.connect.databinding.FragmentSelectParticipantsBinding

class SelectParticipantsFragment : BaseFragment2<SelectParticipantsViewModel, FragmentSelectParticipantsBinding>() {
    /**
     * Pairs each name with the value getSurnameInitial gives for it. Both the row headers and the
     * side bar compare against this second value, and a bar letter scrolls only when it equals
     * some row's initials exactly.
     */
    private val participants: List<ParticipantsData> by lazy {
        namesOf(this).map { ParticipantsData(it, com.syrodex.innovation.connect.base.getSurnameInitial(it)) }
    }

    /**
     * lazy accepts DefaultNamesProvider directly as its initializer because the object is itself a
     * function returning the list, so the list is built at most once per fragment.
     */
    private val names: List<String> by lazy(DefaultNamesProvider)

    /**
     * The adapter gets a fresh mutable list and copies participants into it. The later
     * data.clear() calls therefore empty only the adapter's copy, and participants stays whole for
     * resets.
     */
    private val nameAdapter: NameAdapter by lazy {
        NameAdapter(data = mutableListOf()).apply { data.addAll(participantsOf(this@SelectParticipantsFragment)) }
    }

    /**
     * Starts empty, so the first side bar letter always passes the change check in onCharSelected.
     */
    private var currentLetter: String = ""

    override fun createViewModel(): SelectParticipantsViewModel = ViewModelProviders.of(this)[SelectParticipantsViewModel::class.java]

    override fun initView(view: View?) {
        // Wiring is deferred with post, so it runs on a later pass of the main thread's queue
        // rather than inside initView.
        view?.post { initViews(vb, this) }
    }

    override fun initData() {}

    companion object {
        private fun participantsOf(fragment: SelectParticipantsFragment): List<ParticipantsData> = fragment.participants

        private fun namesOf(fragment: SelectParticipantsFragment): List<String> = fragment.names

        private fun nameAdapterOf(fragment: SelectParticipantsFragment): NameAdapter = fragment.nameAdapter

        private fun initViews(binding: FragmentSelectParticipantsBinding, fragment: SelectParticipantsFragment) {
            binding.participantList.layoutManager = LinearLayoutManager(fragment.activity)
            binding.participantList.adapter = nameAdapterOf(fragment)
            binding.sideBar.setSideBarLayout { letter -> onCharSelected(fragment, binding, letter) }
            binding.searchView.queryHint = "搜索"
            // Returning false leaves the SearchView's default close handling in place.
            binding.searchView.setOnCloseListener(SearchView.OnCloseListener { onSearchClose() })
            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Only an empty query acts here. Typing narrows nothing until submit, but clearing
                // the box refills the adapter with every participant.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null && newText.isEmpty()) {
                        val adapter = nameAdapterOf(fragment)
                        val data = adapter.data
                        data.clear()
                        val list = participantsOf(fragment)
                        data.addAll(list);
                        adapter.notifyDataSetChanged()
                    }
                    return false
                }

                // Keeps participants whose name contains the query as a case-sensitive substring,
                // in their original order. An empty query keeps all of them, a query matching none
                // leaves the list empty, and returning false lets the SearchView run its default
                // submit handling.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null) {
                        val adapter = nameAdapterOf(fragment)
                        val data = adapter.data
                        data.clear()
                        val all = participantsOf(fragment).filter { d -> d.name.contains(query) }
                        data.addAll(all)
                        adapter.notifyDataSetChanged()
                    }
                    return false
                }
            }
            )
        }

        private fun onSearchClose(): Boolean = false

        /**
         * Scrolls so that the first row in the adapter's current data with matching initials sits
         * at the top. Because the search covers only what is shown, after a filter a letter with
         * no visible match gives index -1 and does nothing. The same letter is ignored twice in a
         * row, so tapping it again after scrolling away does not scroll back.
         */
        private fun onCharSelected(fragment: SelectParticipantsFragment, binding: FragmentSelectParticipantsBinding, letter: String) {
            if (letter != fragment.currentLetter) {
                fragment.currentLetter = letter
                val index = fragment.nameAdapter.data.indexOfFirst { it.initials == letter }
                if (index > -1) {
                    (binding.participantList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                }
            }
        }
    }

    /**
     * Row headers group correctly only when names with equal initials are adjacent, and map and
     * filter carry this list's order through to the rows.
     */
    private object DefaultNamesProvider : () -> List<String> {
        override fun invoke(): List<String> = mutableListOf<String>().apply {
            add("安禄山")
            add("班超")
            add("包拯")
            add("曹操")
            add("蔡文姬")
            add("陈友谅")
            add("常遇春")
            add("董仲舒")
            add("邓艾")
            add("范仲淹")
            add("房玄龄")
            add("郭嘉")
            add("公孙瓒")
            add("关羽")
            add("韩琦")
            add("贺知章")
            add("韩信")
            add("纪纲")
            add("荆轲")
            add("孔融")
            add("寇准")
            add("李治")
            add("刘秀")
            add("马超")
            add("孟浩然")
            add("努尔哈赤")
            add("欧阳修")
            add("庞统")
            add("裴元庆")
            add("秦琼")
            add("乾隆")
            add("荣禄")
            add("孙思邈")
            add("苏轼")
            add("唐寅")
            add("陶侃")
            add("卫青")
            add("魏延")
            add("夏侯惇")
            add("徐庶")
            add("于谦")
            add("袁崇焕")
            add("周敦颐")
            add("郑成功")
            add("朱厚照")
            add("张三丰")
        }
    }

    inner class NameAdapter(layoutResId: Int = R.layout.activity_sel_participant_list_item, data: MutableList<ParticipantsData>) : BaseQuickAdapter<ParticipantsData, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ParticipantsData) {
            // Hides the header when the row is not first and shares initials with the row above;
            // otherwise it shows the row's initials. For example, with initials A, B, B, rows 0
            // and 1 show A and B, and row 2 hides its header. The comparison reads the adapter's
            // current data, so filtered results group by what is shown.
            if (holder.absoluteAdapterPosition != 0 && (holder.absoluteAdapterPosition == 0 || item.initials == data[holder.absoluteAdapterPosition - 1].initials)) {
                holder.setGone(R.id.initials_tv, true)
            } else {
                holder.setVisible(R.id.initials_tv, true).setText(R.id.initials_tv, item.initials)
            }
            holder.setText(R.id.name_tv, item.name)
        }
    }
}
