/*
 * Shows the to-do section of a global search. Results and the keyword are read from a view model
 * shared through the host activity, listed in a RecyclerView, and swapped for an empty-state
 * header when a keyword finds nothing. Every change of the view model's result count refreshes
 * visibility, the count label and the adapter list. Row taps open a detail screen or toggle
 * completion through the view model, and two event-bus channels either patch one edited item or
 * reload the whole list.
 */
package com.syrodex.innovation.connect.view.other

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.databinding.FragmentGlobalSearchTodoBinding
import com.syrodex.innovation.connect.view.todo.ToDoDetailActivity

class GlobalSearchToDoFragment : BaseLazyFragment2<FragmentGlobalSearchTodoBinding>() {

    /**
     * Scoping to the activity gives this fragment the same GlobalSearchViewModel instance as
     * anything else using that activity; the cast throws if the fragment is hosted by another
     * activity type.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity() as GlobalSearchActivity).get(GlobalSearchViewModel::class.java)
    }

    override fun lazyLoad() {

    }

    override fun initView(rootView: View?) {
        // The adapter and event observers are wired in a runnable posted to the root view, so they
        // exist only after that queued runnable runs, not during initView itself.
        rootView?.post { setupList() }
    }

    override fun initData() {
        // The emitted number itself is ignored; any new count acts only as a signal to re-render
        // from the view model's list.
        viewModel.resultCount.observe(this) {
            onSearchChanged(it)
        }
    }

    private fun onSearchChanged(integer: Int) {
        updateResultVisibility()
        adapter.setList(viewModel.todoResults)
        viewModel.contactEnabled = true
    }

    @SuppressLint("SetTextI18n")
    fun updateResultVisibility() {
        vb.run {
            // The empty state needs both conditions: with no keyword and no results the list stays
            // visible but empty, and no header is shown.
            if (viewModel.todoResults.isEmpty() && viewModel.keyword.isNotEmpty()) {
                linearLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                headerText.text = "找不到关于“${viewModel.keyword}”的待办"
            } else {
                linearLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
            // With zero results the label is hidden, though its text is still set to a count of 0.
            resultCount.visibility = if (viewModel.todoResults.isNotEmpty()) View.VISIBLE else View.GONE
            resultCount.text = "共${viewModel.todoResults.size}条结果"

        }

    }

    private val adapter by lazy {
        // The adapter is created over the view model's list, so in-place edits to that list show
        // up after a notifyDataSetChanged call.
        ToDoAdapter(data = viewModel.todoResults)
    }

    private fun setupList() {
        vb.recyclerView.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@GlobalSearchToDoFragment.adapter.apply {
                addChildClickViewIds(R.id.finish, R.id.bg)
                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.bg -> {
                            // The tapped position is remembered so the update event handled below
                            // can replace that row after the detail screen edits it.
                            viewModel.selectedPosition = position
                            val extras = arrayOf<Pair<String, Any?>>("id" to viewModel.todoResults[position].id, "from" to "search")
                            val hostActivity = activity as AppCompatActivity
                            if (extras.isNotEmpty()) {
                                val intent = Intent(hostActivity, ToDoDetailActivity::class.java)
                                // only these value types are passed on as extras
                                for ((key, value) in extras) {
                                    // Values of any other type, and a null id, match no branch and
                                    // are left out of the intent.
                                    when (value) {
                                        is Int -> intent.putExtra(key, value)
                                        is String -> intent.putExtra(key, value)
                                        is Boolean -> intent.putExtra(key, value)
                                        is Long -> intent.putExtra(key, value)
                                        is Parcelable -> intent.putExtra(key, value)
                                    }
                                }
                                hostActivity.startActivity(intent)
                                hostActivity.overridePendingTransition(2130772027, 2130772029)
                            } else {
                                hostActivity.startActivity(Intent(hostActivity, ToDoDetailActivity::class.java))
                                hostActivity.overridePendingTransition(2130772027, 2130772028)
                            }
                        }
                        R.id.finish -> {
                            // Only "F" counts as open; any other value takes the revert path. The
                            // local flag flips only in the success callback, and the failure
                            // callback is empty, so on failure the row keeps its state.
                            if (viewModel.todoResults[position].isDone == "F") {
                                viewModel.completeTodo(position, {
                                    viewModel.todoResults[position].isDone = "T"
                                    adapter.notifyDataSetChanged()
                                }, { })
                            } else {
                                viewModel.revertTodo(position, {
                                    viewModel.todoResults[position].isDone = "F"
                                    adapter.notifyDataSetChanged()
                                }, { })
                            }
                        }
                    }
                }
            }

            // Edited items are matched by localId. The remembered row is checked first; otherwise
            // the list is searched, and if no row matches (index -1) nothing is replaced, though
            // the adapter is still refreshed.
            LiveEventBus.get("to_do_search_update_item", ToDoBean::class.java).observe(this@GlobalSearchToDoFragment) {
                if (viewModel.todoResults[viewModel.selectedPosition].localId != it.localId) {
                    val i = viewModel.todoResults.indexOfFirst { r ->
                        r.localId == it.localId
                    }
                    if (i > -1) {
                        viewModel.todoResults[i] = it
                    }
                } else {
                    viewModel.todoResults[viewModel.selectedPosition] = it
                }
                this@GlobalSearchToDoFragment.adapter.notifyDataSetChanged()
            }
            // A reload happens only while a keyword is set. Posting the count plus one always
            // produces a new value, which fires the observer in initData and so re-renders the
            // list.
            LiveEventBus.get("to_do_list_update", Boolean::class.java).observe(this@GlobalSearchToDoFragment) { _ ->
                if (viewModel.keyword.isNotEmpty()) {
                    viewModel.loadTodos()
                    this@GlobalSearchToDoFragment.adapter.notifyDataSetChanged()
                    viewModel.resultCount.postValue(viewModel.resultCount.value!! + 1)
                }
            }
        }

    }

    inner class ToDoAdapter(layoutResId: Int = R.layout.item_to_do, data: MutableList<ToDoBean>) : BaseQuickAdapter<ToDoBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Binds one row: title, creation time, pin marker, an optional event or summary label, and
         * the completion icon.
         */
        override fun convert(holder: BaseViewHolder, item: ToDoBean) {
            holder.run {

                // The pin marker is hidden when istop is 0, and the title colour depends on
                // whether isDone is "F".
                setText(R.id.content, item.title).
                setText(R.id.time, "${item.time} 创建").setGone(R.id.top, item.istop==0L).
                setTextColor(R.id.content, if (item.isDone == "F") -0xcccccd else -0x666667).
                setTextColor(R.id.time, -0x666667).
                setGone(R.id.event, item.eventName.isNullOrEmpty()&&item.summaryName.isNullOrEmpty()).
                setGone(R.id.bell, item.eventName.isNullOrEmpty()&&item.summaryName.isNullOrEmpty()).
                setImageResource(R.id.bell, if(item.eventName.isNullOrEmpty()&&!item.summaryName.isNullOrEmpty()) R.drawable.icon_summary else R.drawable.ic_event_note).
                setText(R.id.event, when{
                    // An event name wins over a summary name. When both are empty the label text
                    // is blank and both the label and bell views are hidden by the setGone calls
                    // above.
                    !item.eventName.isNullOrEmpty() -> "所属事件：${item.eventName}"
                    item.summaryName.isNullOrEmpty() -> ""
                    else -> "所属纪要：${item.summaryName}"
                }).setTextColor(R.id.event,if(item.isDone!="T") 0xff4d6fe3.toInt() else 0xff999999.toInt())
                // A blue item always shows the selected star, whatever its completion state;
                // otherwise the icon's selected state follows isDone being "T".
                if (item.isBlue) {
                    setImageResource(2131297564, R.drawable.ic_blue_star)
                    getView<ImageView>(2131297564).isSelected = true
                } else {
                    setImageResource(2131297564, R.drawable.ic_unchecked)
                    getView<ImageView>(2131297564).isSelected = item.isDone=="T"
                }
            }
        }

    }
}
