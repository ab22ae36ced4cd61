/*
 * Runs a three-page ViewPager whose page views are inflated once and handed out by a plain
 * PagerAdapter. currentPage follows the pager through onPageSelected. showButtons uses it to hide
 * the back button on the first page and to relabel the forward button on the last one.
 */
package com.syrodex.innovation.connect.popup.guide

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogGuideContactBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView

/**
 * Three-page guide to contact templates and custom fields (guide_contact1..3), opened from the
 * field configuration screen. "上一步"/"下一步" move between pages; the last page's button and
 * the close text dismiss it.
 */
@SuppressLint("ViewConstructor")
class GuideContactPopupView(private val context1: Context) : BaseFullScreenPopupView(context1) {

    private lateinit var binding: DialogGuideContactBinding

    private var currentPage = 0

    /**
     * Inflated on first access by the adapter. The same three views are added back each time the
     * pager needs a page.
     */
    private val pages: List<View> by lazy {
        val inflater = LayoutInflater.from(context1)
        listOf(
            inflater.inflate(R.layout.guide_contact1, null),
            inflater.inflate(R.layout.guide_contact2, null),
            inflater.inflate(R.layout.guide_contact3, null)
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_guide_contact

    override fun onCreate() {
        super.onCreate()
        binding = DialogGuideContactBinding.bind(popupImplView)
        binding.text5.text = "人脉模板"
        binding.text1.setOnClickListener { dismiss() }
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            // Pages are their own keys, since instantiateItem returns the view it added.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // Removes the cached view so that it can be added again when the page comes back.
                container.removeView(pages[position])
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                showButtons()
            }
        })
        binding.text2.setOnClickListener {
            if (currentPage > 0) binding.viewPager.currentItem = currentPage - 1
        }
        binding.text4.setOnClickListener {
            // With three pages, on page 2 the button reads 去使用 and closes the guide instead of
            // moving on.
            if (currentPage < pages.size - 1) binding.viewPager.currentItem = currentPage + 1
            else dismiss()
        }
        // Sets the first-page state before any page change: the back button is hidden and the
        // forward button reads 下一步.
        showButtons()
    }

    private fun showButtons() {
        binding.text2.visibility = if (currentPage == 0) View.GONE else View.VISIBLE
        binding.text4.text = if (currentPage == pages.size - 1) "去使用" else "下一步"
    }
}
