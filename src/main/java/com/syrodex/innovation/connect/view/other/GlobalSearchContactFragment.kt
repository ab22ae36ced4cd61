/*
 * Shows the contact results of the global search from the activity's shared GlobalSearchViewModel.
 * The adapter is built on viewModel.contactResults, and the whole list is rebound whenever
 * resultCount changes. updateResultCount switches between the no-result header and the list and
 * writes the count line. Tapping a row opens AddContactActivity with the contact's id and localId
 * and posts go_to_contact_detail on the event bus.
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
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.databinding.FragmentGlobalSearchContactBinding
import com.syrodex.innovation.connect.view.connections.AddContactActivity

class GlobalSearchContactFragment : BaseLazyFragment2<FragmentGlobalSearchContactBinding>() {

    /**
     * Scoped to the host activity so that every search page shares one instance; the cast requires
     * the host to be GlobalSearchActivity.
     */
    private val viewModel: GlobalSearchViewModel by lazy {
        ViewModelProviders.of(requireActivity() as GlobalSearchActivity).get(GlobalSearchViewModel::class.java)
    }

    private val adapter: ContactAdapter by lazy {
        ContactAdapter(data = viewModel.contactResults)
    }

    override fun initData() {
        viewModel.resultCount.observe(this) {
            updateResultCount()
            adapter.notifyDataSetChanged()
            viewModel.todoEnabled= true
        }
    }

    override fun initView(view: View?) {
        // The setup is posted to the view's queue and runs later; when view is null, no list setup
        // happens.
        view?.post {
            vb.contactList.layoutManager = LinearLayoutManager(requireActivity())
            adapter.setOnItemClickListener { _, _, position ->
                // 打开联系人详情，带入 id 与 localId
                val extras = arrayOf<Pair<String, Any?>>("id" to viewModel.contactResults[position].id,
                    "localId" to viewModel.contactResults[position].localId)
                val host = activity as AppCompatActivity
                if (extras.isNotEmpty()) {
                    val intent = Intent(host, AddContactActivity::class.java)
                    for ((key, value) in extras) {
                        when (value) {
                            is Int -> intent.putExtra(key, value)
                            is String -> intent.putExtra(key, value)
                            is Boolean -> intent.putExtra(key, value)
                            is Long -> intent.putExtra(key, value)
                            is Parcelable -> intent.putExtra(key, value)
                        }
                    }
                    host.startActivity(intent)
                    host.overridePendingTransition(2130772027, 2130772029)
                } else {
                    host.startActivity(Intent(host, AddContactActivity::class.java))
                    host.overridePendingTransition(2130772027, 2130772028)
                }
                // The payload is this class's name, which tells receivers where the jump came
                // from.
                LiveEventBus.get<Any>(/**跳转到指定的联系人，点击联系人列表里的item .*/
                    "go_to_contact_detail").post("GlobalSearchContactFragment")
            }

            vb.contactList.adapter = adapter
        }
    }

    /**
     * Brings the header and count in line with any results that already exist when the page is
     * first loaded.
     */
    override fun lazyLoad() {
        updateResultCount()
    }

    private fun updateResultCount() {
        // 搜索无结果时显示提示，列表隐藏
        if (viewModel.contactResults.isEmpty() && viewModel.keyword.isNotEmpty()) {
            vb.headerLayout.visibility = View.VISIBLE
            vb.contactList.visibility = View.GONE
        } else {
            vb.headerLayout.visibility = View.GONE
            vb.contactList.visibility = View.VISIBLE
        }

        // The count line is hidden when there are no contacts; 3 contacts give 共3条结果.
        vb.resultCount.visibility = if (viewModel.contactResults.isNotEmpty()) View.VISIBLE else View.GONE
        vb.resultCount.text = "共" + viewModel.contactResults.size +"条结果"
    }

    inner class ContactAdapter(layoutResId: Int = R.layout.layout_add_contact_list_item, data: MutableList<PersonBean>)
        : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        @SuppressLint("InflateParams")
        override fun convert(helper: BaseViewHolder, item: PersonBean) {
            helper.setText(R.id.contact_name_text, item.name)
                .setGone(R.id.contact_head_img, item.headImg.isNullOrEmpty())
                .setText(R.id.short_contact_head_img, item.lastTwo)
            // The image is loaded only when a URL exists and the fragment has a context. Without a
            // URL the image view is gone, and the lastTwo text is set on every row.
            if (!item.headImg.isNullOrEmpty() && this@GlobalSearchContactFragment.attachedContext != null) {
                helper.getView<ImageView>(R.id.contact_head_img)
                    .loadImage(this@GlobalSearchContactFragment.attachedContext!!, item.headImg!!)
            }
        }
    }
}
