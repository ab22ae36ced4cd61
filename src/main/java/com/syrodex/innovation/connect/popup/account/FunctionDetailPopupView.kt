/*
 * Pages through PrivilegeDetailBean entries in a ViewPager, each page inflated from its own
 * binding and filled with the bean's texts and top image. The requested start page is kept in
 * index and applied in three places: at once if the binding exists, at the end of onCreate, and
 * again in onShow. Because of this, setIndex may be called before or after the popup is built.
 */
package com.syrodex.innovation.connect.popup.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PrivilegeDetailBean
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.databinding.DialogFunctionDetailBinding
import com.syrodex.innovation.connect.databinding.DialogFunctionDetailItemBinding

/**
 * The member center's privilege details, one page a privilege. setIndex picks the page shown
 * first; the list is read when the popup is created, so it may still be filling before that.
 */
class FunctionDetailPopupView(
    private val context1: Context,
    private val list: List<PrivilegeDetailBean>
) : CenterPopupView(context1) {
    /**
     * vb stays null until onCreate, so setIndex can run before the view exists without touching
     * it.
     */
    private var vb: DialogFunctionDetailBinding? = null
    private var index = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_function_detail

    fun setIndex(index: Int) {
        this.index = index
        // The pager is notified first so that it counts entries added to list since creation
        // before currentItem moves.
        vb?.recommendByStars?.adapter?.notifyDataSetChanged()
        vb?.recommendByStars?.currentItem = index
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogFunctionDetailBinding.bind(popupImplView)
        vb = binding
        binding.chaptersTitle.setOnClickListener { dismiss() }
        binding.recommendByStars.adapter = object : PagerAdapter() {
            // getCount reads list.size on each call rather than caching a count.
            override fun getCount(): Int = list.size

            // instantiateItem returns the page root itself as its key, so an identity check pairs
            // each page with its key.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = DialogFunctionDetailItemBinding.inflate(LayoutInflater.from(context1), container, false)
                val bean = list[position]
                item.text1.text = bean.title
                item.text2.text = bean.description
                item.icon.text = bean.scene
                item.iconName.text = bean.introduce
                item.bg.loadImage(context1, bean.topImageUrl)
                container.addView(item.root)
                return item.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The key is the page view itself, so it can be removed directly.
                container.removeView(obj as View)
            }
        }
        binding.recommendByStars.currentItem = index
    }

    override fun onShow() {
        super.onShow()
        // ViewPager limits currentItem to the pages it has, so an index set while the list held
        // fewer entries is applied again here.
        vb?.recommendByStars?.currentItem = index
    }
}
