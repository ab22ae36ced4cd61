package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.popup.contact.AddParticipantPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Job 37: two contacts picked as related persons of the open contact; the relation is stored on every side. */
@RunWith(RobolectricTestRunner::class)
class RelationshipJobTest {
    private val rows get() = ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java).all

    private fun related(from: PersonBean, to: PersonBean) = rows.filter { it.myLocalId == "${from.localId}" && it.connectionLocalId == "${to.localId}" }

    /** The contact screen of [me], its rows built. */
    private fun open(me: PersonBean): AddContactActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddContactActivity::class.java).putExtra("localId", me.localId)
        val activity = Robolectric.buildActivity(AddContactActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 5_000
        while (activity.vb.tagRow.childCount < 3 && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        return activity
    }

    /** [persons] picked as 同学 in the related-person row of the open contact. */
    private fun pick(activity: AddContactActivity, persons: List<PersonBean>) {
        val vm = activity.vm
        ContactsTestSupport.tap(ContactsTestSupport.row(activity, "相关人"))
        val popup = popupIn(activity.window.decorView)!!
        // The relation picked in the popup, then the contacts picked in SelectRelationshipPopupView (its callback).
        vm.selectRelationStr = "同学"
        vm.participantSelectList.clear()
        vm.participantSelectList.addAll(persons)
        popup.initBatchData()
        popup.dismiss()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    /** The open contact [me] with [b] and [c] picked in its related-person row. */
    private fun pickTwo(): Triple<AddContactActivity, PersonBean, List<PersonBean>> {
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java).put(
            TemplateConnectionBean(EventCalendarUtil.newLocalId(), 0L, "默认",
                """[{"localId":"21","name":"相关人","keyword":"relationship","type":"0","optionLocalIds":[{"localId":"370001","name":"同学"}]}]""",
                Date(), Date(), Date(), Date(), null))
        val (me, b, c) = listOf("Li Lei", "Han Meimei", "Lin Tao").map { n -> PersonBean().apply { name = n }.also { ObjectBox.boxStore.boxFor(PersonBean::class.java).put(it) } }
        val activity = open(me)
        pick(activity, listOf(b, c))
        return Triple(activity, me, listOf(b, c))
    }

    /** Rule (job 37): reopened, a contact's related-person row starts from its stored relations, so new picks are added to them. */
    @Test
    fun rules_relatedRowStartsFromStoredRelations() {
        val (first, me, picked) = pickTwo()
        first.finish()
        val again = open(me)
        assertEquals(2, again.vm.postJson!!.size())
        val (d, e) = listOf("Wei Hua", "Xu Li").map { n -> PersonBean().apply { name = n }.also { ObjectBox.boxStore.boxFor(PersonBean::class.java).put(it) } }
        pick(again, listOf(d, e))
        assertEquals((picked + listOf(d, e)).map { it.localId }.toSet(), rows.filter { it.myLocalId == "${me.localId}" }.map { it.connectionLocalId.toLong() }.toSet())
    }

    private fun popupIn(v: View): AddParticipantPopupView? =
        v as? AddParticipantPopupView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { popupIn(g.getChildAt(it)) } }

    @Test
    fun job37_relatedPersonsStoredOnBothSides() {
        val (_, me, picked) = pickTwo()
        val (b, c) = picked
        assertEquals(listOf("370001", "370001"), (related(me, b) + related(me, c)).map { it.relationshipLocalId })
        assertEquals(1, related(b, me).size)
        assertEquals(1, related(c, me).size)
        assertTrue(ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java).all.any { it.operationLogArray.contains("api/relationship/addOrEdit") })
    }

    /** Rule: removing a related person from the list (RemoveRelationshipTask) also removes the relation stored on that person. */
    @Test
    fun rules_removedRelatedPersonLosesTheRelationBack() {
        val (activity, me, picked) = pickTwo()
        val list = (activity.vb.tagRow.getChildAt(2) as ViewGroup).run { getChildAt(childCount - 1) as LinearLayout }
        val (b, c) = picked
        RemoveRelationshipTask(list, TextView(activity), activity, activity.vb.tagRow.getChildAt(2), list.getChildAt(0), TextView(activity),
            TextView(activity), TextView(activity), TextView(activity), false, {}, {}).invoke()
        assertEquals(0, related(me, b).size + related(b, me).size)
        assertEquals(1, related(me, c).size)
        assertEquals(1, related(c, me).size)
    }
}
