package com.syrodex.innovation.connect.view.connections

import android.os.Looper
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 27: search and filter contacts, saved filters (ContactSearchViewModel; ContactSearchActivity is opened by the contacts tab's 搜索人脉). */
@RunWith(RobolectricTestRunner::class)
class ContactSearchJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun offline() {
            // No server: every report fails at once and stays queued as an operation log.
            System.setProperty("connect.baseUrl", "http://127.0.0.1:9")
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Rules of job 27's text match (ContactSearchViewModel.search): any part of a name matches; deleted contacts are left out. */
    @Test
    fun rules_searchTextMatching() {
        val vm = ContactSearchViewModel()
        listOf("张三", "李四", "张伟").forEach { vm.createNewPerson(it) {} }
        val people = ObjectBox.boxStore.boxFor(PersonBean::class.java)
        waitFor { people.count() == 3L }
        fun search(text: String): List<String> {
            var done = false
            vm.searchKeyword = text
            vm.search(false) { done = true }
            waitFor { done }
            return vm.contactListItems.map { it.name }
        }
        assertEquals(listOf("李四"), search("四"))
        assertEquals(listOf("张三", "张伟"), search("张").sorted())
        people.put(people.all.first { it.name == "张伟" }.apply { isDel = "T" })
        assertEquals(listOf("张三"), search("张"))
    }
}
