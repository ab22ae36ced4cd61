/*
 * Forwards every ViewPager2 page event unchanged to a MagicIndicator: scroll progress, page
 * selection and scroll state.
 */
package com.syrodex.innovation.connect.customize

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/** Makes a tab indicator follow the pages of a ViewPager2. */
object ViewPager2Helper {

    /**
     * Each call registers a new callback and none is ever unregistered, so binding the same pair
     * twice forwards every event twice.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
