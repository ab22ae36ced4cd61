package com.syrodex.innovation.connect.details

import android.view.View
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.connections.NearFutureContactsActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33: 联络提醒 from the 人脉 tab's top menu; a tap on each of its four titles shows that tab. */
@RunWith(RobolectricTestRunner::class)
class NearFutureTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()

        /** Taps the title of tab [index] of 联络提醒 and waits for its page. */
        fun showTab(screen: NearFutureContactsActivity, index: Int) {
            val titles = screen.viewBinding.indicator.navigator as CommonNavigator
            tap(titles.getPagerTitleView(index) as View)
            try {
                await { screen.viewBinding.viewPager.currentItem == index && screen.vm.tabFragments[index].isResumed }
            } catch (e: AssertionError) {
                throw AssertionError("tab $index: page ${screen.viewBinding.viewPager.currentItem}, resumed " +
                    screen.vm.tabFragments.map { it.isResumed } + ", pager " + screen.viewBinding.viewPager.width + "x" + screen.viewBinding.viewPager.height)
            }
        }
    }

    @Test
    fun job33_fourTabsSwitch() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        val screen = ToolsSupport.open<NearFutureContactsActivity>(main, "联络提醒")
        assertEquals(listOf("联络提醒", "生日清单", "纪念日", "周期提醒"), screen.vm.tabTitles)
        for (index in listOf(3, 1, 2, 0)) {
            showTab(screen, index)
            assertEquals(index, screen.viewBinding.viewPager.currentItem)
            assertTrue(screen.vm.tabFragments[index].isResumed)
            // The search icon is only on the memorial and cycle tabs.
            assertEquals(index >= 2, screen.viewBinding.searchIv.visibility == View.VISIBLE)
        }
    }
}
