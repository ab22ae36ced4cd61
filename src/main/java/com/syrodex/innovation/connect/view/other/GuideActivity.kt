/*
 * Runs a four-page ViewPager of full-screen images, with per-page indicators and two buttons.
 * initData supplies the adapter. initView wires the page listener and both buttons and draws the
 * first page's indicators. Both buttons end in leaveGuide.
 */
package com.syrodex.innovation.connect.view.other

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.databinding.ActivityGuideBinding

/**
 * First-run guide, opened by SplashActivity while MMKV "is_guide1" is true: four pages, a dot per
 * page (the current page shows a bar instead), "跳过" and a next arrow. Leaving it clears
 * "is_guide1" and goes on to the main screen, which sends a user who is not logged in to login.
 */
class GuideActivity : BaseNoModelActivity2<ActivityGuideBinding>() {

    /**
     * The number of pages, and so the last-page checks, come from this array's size. points and
     * rectangles each hold four views to match.
     */
    private val pageArts = intArrayOf(
        R.drawable.appwide_guide_page1, R.drawable.appwide_guide_page2,
        R.drawable.appwide_guide_page3, R.drawable.appwide_guide_page4
    )

    private val points by lazy {
        vb.run { listOf(acWdCirclePoint1, acWdCirclePoint2, acWdCirclePoint3, acWdCirclePoint4) }
    }

    private val rectangles by lazy {
        vb.run { listOf(acWdCirclePoint5, acWdCirclePoint6, acWdCirclePoint7, acWdCirclePoint8) }
    }

    override fun initData() {
        vb.vpGuide.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pageArts.size

            // Each page's key object is its own ImageView, so identity decides the match.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = ImageView(container.context)
                // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
                page.scaleType = ImageView.ScaleType.FIT_XY
                page.setImageResource(pageArts[position])
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    override fun initView() {
        vb.vpGuide.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
        vb.buttonSkip.setOnClickListener { leaveGuide() }
        vb.buttonNext.setOnClickListener {
            val next = vb.vpGuide.currentItem + 1
            // On the last page (index 3), next is 4, which equals the size, so the arrow leaves
            // the guide instead of paging.
            if (next < pageArts.size) vb.vpGuide.currentItem = next else leaveGuide()
        }
        // ViewPager does not report its initial page through onPageSelected, so page 0's
        // indicators and label are set here.
        showPage(0)
    }

    private fun showPage(position: Int) {
        // For position 1, dot 1 hides and bar 1 shows, while the other three dots show and their
        // bars hide.
        points.forEachIndexed { i, v -> v.visibility = if (i == position) View.GONE else View.VISIBLE }
        rectangles.forEachIndexed { i, v -> v.visibility = if (i == position) View.VISIBLE else View.GONE }
        vb.buttonSkip.text = if (position == pageArts.size - 1) "立即体验" else "跳过"
    }

    private fun leaveGuide() {
        // Written before leaving, so a later launch does not open the guide again.
        kv.encode("is_guide1", false)
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(2130772027, 2130772028)
        // finish takes the guide off the back stack, so pressing back on the main screen does not
        // return here.
        finish()
    }
}
