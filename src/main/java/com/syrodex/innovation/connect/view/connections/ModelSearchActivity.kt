/*
 * Lets the user search templates by keyword and shows the hits from the view model's filtered
 * list, switching between the result list and an empty-state panel that offers to create a
 * template named after the keyword. Typing, the keyboard search action and two event-bus messages
 * all call vm.searchModels with a callback that runs refreshEmptyState and then notifies the
 * adapter. The adapter is built over vm.filteredList, so it shows whatever the view model puts in
 * that list. Tapping a hit fills and shows a single reused preview popup. Its confirm callback
 * posts the popup's value on "configure_new_field" and closes the screen.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.databinding.ActivityModelSearchBinding
import com.syrodex.innovation.connect.popup.ModelPreviewPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils

/**
 * 模型搜索页
 */
@SuppressLint("NotifyDataSetChanged")
class ModelSearchActivity : BaseActivity2<ModelSearchViewModel, ActivityModelSearchBinding>() {

    //来源
    private val from: String by lazy { intent.getStringExtra("from") ?: "" }

    //预览
    private val previewPopup: BasePopupView by lazy {
        // Built once on first tap and reused, so each click overwrites its fields. The third
        // argument passes "center" only when from is "center"; any other source, such as "other",
        // passes "".
        XPopup.Builder(this)
            .asCustom(ModelPreviewPopupView(this, {
                LiveEventBus.get<Any>("configure_new_field").post(it)
                finish()
            }, from.run {
                if (this == "center") this else ""
            }))
    }

    private val adapter by lazy {
        // Receives vm.filteredList itself, so the later clear() calls followed by
        // notifyDataSetChanged act on the list this adapter displays.
        ModelListAdapter(data = vm.filteredList)
    }

    override fun createViewModel(): ModelSearchViewModel {
        return ViewModelProviders.of(this)[ModelSearchViewModel::class.java]
    }

    override fun initView() {
        // The layout's 筛选条件： belongs to the contact search; templates have no filter.
        vb.textView5.visibility = View.GONE
    }

    override fun setupStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(true).statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initData() {
        vb.back.setOnClickListener(::onBackClick)
        vb.textView.setOnClickListener(::onCloseClick)
        vb.searchInput.setOnEditorActionListener(::onEditorAction)
        vb.textView3.setOnClickListener(::onCreateClick)
        // The search box takes focus and the keyboard opens as soon as the screen is set up.
        vb.searchInput.requestFocus()
        KeyboardUtils.showSoftInput(vb.searchInput)
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The clear icon shows whenever there is text. Empty text clears results and hides the
            // empty-state panel without searching. Non-empty text stores the keyword before
            // searching, because refreshEmptyState builds its messages from vm.keyword.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotEmpty()) {
                        vb.imageView.visibility = View.VISIBLE
                    } else {
                        vb.imageView.visibility = View.GONE
                    }
                    if (s.isEmpty()) {
                        vb.linearLayout.visibility = View.GONE
                        vb.recyclerView.visibility = View.VISIBLE
                        vm.filteredList.clear()
                        adapter.notifyDataSetChanged()
                    } else {
                        vm.keyword = s.toString()
                        vm.searchModels(s.toString()) {
                            refreshEmptyState()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        vb.imageView.setOnClickListener(::onClearClick)
        vb.searchInput.bindFocusListener(vb.imageView)
        vb.recyclerView.layoutManager = LinearLayoutManager(this)
        vb.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(::onItemClick)
        // Removes the first template whose localId equals the posted Long. A null value matches
        // nothing, so the list is only re-searched.
        LiveEventBus.get("model_remove", Long::class.java)
            .observe(this) {
                val index = vm.allTemplates.indexOfFirst { w ->
                    it?.let {
                        w.localId == it
                    } ?: false
                }
                // indexOfFirst gives -1 when nothing matches, so removal runs only for a real
                // index.
                if (index >= 0) vm.allTemplates.removeAt(index)
                // Re-runs the search with the current box text, so the shown hits reflect the
                // removal.
                vm.searchModels(vb.searchInput.text.toString()) {
                    refreshEmptyState()
                    adapter.notifyDataSetChanged()
                }
            }
        LiveEventBus.get("model_list_update", TemplateConnectionBean::class.java)
            .observe(this) {
                // a null post only signals a list refresh
                if (it == null) return@observe
                // Copies the posted name onto the template with the same id in allTemplates, then
                // searches again with the box text to refresh what is shown.
                vm.allTemplates[vm.allTemplates.indexOfFirst { w ->
                    w.id == it.id
                }].name = it.name
                vm.searchModels(vb.searchInput.text.toString()) {
                    refreshEmptyState()
                    adapter.notifyDataSetChanged()
                }
            }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * 搜索框键盘监听
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action is handled. It returns true even when the box is empty
        // and nothing is searched, and false lets other actions fall through.
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                vb.searchInput.text.toString().let {
                    if (it.isNotEmpty()) {
                        vm.keyword = it
                        vm.searchModels(it) {
                            refreshEmptyState()
                            adapter.notifyDataSetChanged()
                            // The keyboard closes only after results arrive.
                            KeyboardUtils.hideSoftInput(vb.searchInput)
                        }
                    }
                }
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * 清空数据
     */
    private fun onClearClick(view: View) {
        // Setting empty text also runs the watcher's empty branch.
        vb.searchInput.setText("")
        if (vm.filteredList.isNotEmpty()) {
            vm.filteredList.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 创建自定义模板
     */
    private fun onCreateClick(view: View) {
        // Uses the trimmed text as the new template name. On success it reloads all data, then
        // repeats the search with the trimmed text. The failure callbacks do nothing.
        vm.addNewModelName(vb.searchInput.text.toString().trim(), {
            vm.loadDataList({
                vm.searchModels(vb.searchInput.text.toString().trim()) {
                    refreshEmptyState()
                    adapter.notifyDataSetChanged()
                }
            }, {})
            // A null post tells other listeners to refresh. This screen's own observer returns
            // early on null.
            LiveEventBus.get<Any>("model_list_update").post(null)
        }, {

        })
    }

    /**
     * 点击搜索结果弹出预览
     */
    private fun onItemClick(adapterOf: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Hides the keyboard, then copies id, localId and name from the tapped position into the
        // popup before showing it.
        KeyboardUtils.hideSoftInput(vb.searchInput)
        (previewPopup as ModelPreviewPopupView).apply {
            newId = vm.filteredList[position].id
            localId = vm.filteredList[position].localId
            newName = vm.filteredList[position].name
            show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshEmptyState() {
        // With no hits, both texts quote vm.keyword, for example "找不到关于"abc"的人脉模板", and the create
        // button carries the same word.
        if (vm.filteredList.isEmpty()) {
            vb.linearLayout.visibility = View.VISIBLE
            vb.recyclerView.visibility = View.GONE
            vb.textView4.text = "找不到关于\"${vm.keyword}\"的人脉模板"
            vb.textView3.text = "创建\"${vm.keyword}\"人脉模板"
        } else {
            vb.linearLayout.visibility = View.GONE
            vb.recyclerView.visibility = View.VISIBLE
        }
    }

    //搜索结果适配器
    private inner class ModelListAdapter(layoutResId: Int = R.layout.layout_name_item,
                                         data: MutableList<TemplateConnectionBean>) :
        BaseQuickAdapter<TemplateConnectionBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Join is always hidden, and "more" is hidden when opened from "center". The tint uses the
         * 1-based position, checked against 4, then 3, then 2. Position 0 (1) gets the last colour
         * and 1 (2) the third. 2 (3) gets the second and 3 (4) the first. 5 (6) matches 3 before
         * 2, and 11 (12) matches 4 first. The Long literal is turned into an ARGB Int by toInt().
         */
        override fun convert(holder: BaseViewHolder, item: TemplateConnectionBean) {
            holder.setText(R.id.name, item.name)
                .setGone(R.id.join, true)
                .setGone(R.id.more, from == "center")
                .getView<ImageView>(R.id.template_icon).apply {
                    imageTintList = ColorStateList.valueOf(
                        when {
                            (holder.absoluteAdapterPosition + 1) % 4 == 0 -> 0xff896af8
                            (holder.absoluteAdapterPosition + 1) % 3 == 0 -> 0xff6e8fee
                            (holder.absoluteAdapterPosition + 1) % 2 == 0 -> 0xff4d6fe3
                            else -> 0xfff7b500
                        }.toInt()
                    )
                }
        }
    }
}
