package com.syrodex.innovation.connect.service

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean
import com.syrodex.innovation.connect.base.BoxCityBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.EventColorBean
import com.syrodex.innovation.connect.base.ExceptionCrashBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.InteractionRecordBean_
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.fillContactListItem
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InitDataService : JobIntentService() {

    private val backupOperationLogBox: Box<BoxBackupOperationLogBean> by lazy { ObjectBox.boxStore.boxFor(BoxBackupOperationLogBean::class.java) }

    private val operationLogBox: Box<BoxOperationLogBean> by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }

    private val postBox: Box<BoxPostBean> by lazy { ObjectBox.boxStore.boxFor(BoxPostBean::class.java) }

    private val giftBox: Box<ContactGiftBean> by lazy { ObjectBox.boxStore.boxFor(ContactGiftBean::class.java) }

    private val memorialDayBox: Box<BoxMemorialDayBean> by lazy { ObjectBox.boxStore.boxFor(BoxMemorialDayBean::class.java) }

    private var batchIndex: Int = 0
    private var batchSize: Int = 0

    private val contactLabelBox: Box<BoxContactLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java) }
    private val contactGroupBox: Box<BoxContactGroupBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java) }
    private val companyBox: Box<BoxCompanyBean> by lazy { ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java) }
    private val eventLabelBox: Box<BoxEventLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java) }

    private val occasionBox: Box<BoxOccasionBean> by lazy { ObjectBox.boxStore.boxFor(BoxOccasionBean::class.java) }

    private val cityBox: Box<BoxCityBean> by lazy { ObjectBox.boxStore.boxFor(BoxCityBean::class.java) }

    private val areaBox: Box<BoxAreaBean> by lazy { ObjectBox.boxStore.boxFor(BoxAreaBean::class.java) }

    private val personBox: Box<PersonBean> by lazy { ObjectBox.boxStore.boxFor(PersonBean::class.java) }

    private val templateOptionBox: Box<TemplateOptionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java) }

    private val personFilterBox: Box<PersonFilterBean1> by lazy { ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java) }

    private val personBirthdayBox: Box<PersonBirthdayBean> by lazy { ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java) }

    private val summaryBox: Box<SummaryBean> by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }

    private val eventBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }

    private val massBox: Box<BoxMassBean> by lazy { ObjectBox.boxStore.boxFor(BoxMassBean::class.java) }

    private val contactCommonFilterBox: Box<ContactCommonFilterBean> by lazy { ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java) }

    private val interactionBox: Box<InteractionRecordBean> by lazy { ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java) }

    private val relationshipBox: Box<BoxRelationshipBean> by lazy { ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java) }

    private val todoListLazy = lazy { mutableListOf<ToDoBean>() }
    private val exceptionCrashBox: Box<ExceptionCrashBean> by lazy { ObjectBox.boxStore.boxFor(ExceptionCrashBean::class.java) }

    /**
     * One Calendar is created on first access and then shared, so anything it is set to carries
     * over to the next caller.
     */
    private val calendarLazy = lazy { Calendar.getInstance() }
    private val calendar get() = calendarLazy.value

    private val contactListBox: Box<ContactListItemBean> by lazy { ObjectBox.boxStore.boxFor(ContactListItemBean::class.java) }

    private val fieldNamesLazy = lazy { arrayOf("name", "workUnit", "position", "spec", "remark", "phone", "email", "qq", "wechat") }
    private val fieldNames get() = fieldNamesLazy.value

    private val eventColorBox: Box<EventColorBean> by lazy { ObjectBox.boxStore.boxFor(EventColorBean::class.java) }

    private val personGroupRelationBox: Box<PersonGroupRelation> by lazy { ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java) }

    /**
     * Loaded once on first read and sorted by occasion; records written afterwards do not show up
     * in this list.
     */
    private val eventDetailListLazy: Lazy<List<BoxEventDetailBean>> = lazy { eventBox.query().order(BoxEventDetailBean_.occasion).build().find() }
    private val eventDetailList get() = eventDetailListLazy.value

    private val gsonLazy = lazy { Gson() }
    private val gson get() = gsonLazy.value

    private val personLabelRelationBox: Box<PersonLabelRelation> by lazy { ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java) }

    /**
     * Month and day only, e.g. 7 March formats as "03-07", so the same day in different years
     * gives the same text. SimpleDateFormat keeps internal state, so calls on this shared instance
     * must not overlap across threads.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("MM-dd")

    /**
     * 24-hour clock, e.g. "14:05".
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat2 = SimpleDateFormat("HH:mm")
    private val timeFormat get() = dateFormat2

    private val todoList: List<ToDoBean> get() = todoListLazy.value

    private val mmkvLazy = lazy { MMKV.defaultMMKV() }
    private val mmkv get() = mmkvLazy.value
    /**
     * Unlike mmkv, this is fetched when the service is constructed, so MMKV must already be
     * initialised by then.
     */
    private val cacheKv: MMKV = MMKV.defaultMMKV()

    /**
     * Fixed at the first read, not when the service is constructed.
     */
    private val initTimeLazy = lazy { System.currentTimeMillis() }
    private val initTime get() = initTimeLazy.value

    private var connectionDataOver = false
    private var eventStartTime = 0L

    // Each upload job picks the records whose images still point to local files.
    private fun uploadEventImages() {
        // GlobalScope ties this job to no lifecycle, so it keeps running after the service is
        // destroyed and nothing here can cancel it.
        GlobalScope.launch(Dispatchers.IO) {
            // The app's own path prefix is matched case-sensitively and the device storage and
            // media URI prefixes case-insensitively; any one match selects the record, and use
            // closes the query once find returns.
            val localSummaryList = eventBox.query().contains(BoxEventDetailBean_.images, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(BoxEventDetailBean_.images, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(BoxEventDetailBean_.images, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (boxEventDetailBean in localSummaryList) {
                // Records are uploaded one after another inside this coroutine, so a slow upload
                // delays every record after it.
                uploadEventDetailImage(this, boxEventDetailBean)
            }
        }
    }

    private fun uploadHeadImgs() {
        GlobalScope.launch(Dispatchers.IO) {
            val localAvatarList = personBox.query().contains(PersonBean_.headImg, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(PersonBean_.headImg, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(PersonBean_.headImg, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (person in localAvatarList) {
                // The stored avatar is replaced by whatever the upload returns, and it is saved
                // before the contact list entry is rebuilt from it.
                person.headImg = uploadAvatar(this, person)
                personBox.put(person)

                // Keeps the denormalised contact list row in step with the new avatar, so the list
                // need not be rebuilt from scratch.
                fillContactListItem(person, contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)
            }
            // Posted once after the whole loop, even when no avatar was uploaded.
            LiveEventBus.get("update_contact_avatar").post(false)
        }
    }

    private fun uploadInteractionImages() {
        GlobalScope.launch(Dispatchers.IO) {
            val list = interactionBox.query().contains(InteractionRecordBean_.images, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(InteractionRecordBean_.images, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(InteractionRecordBean_.images, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (interactionRecordBean in list) {
                uploadInteractionRecord(this, interactionRecordBean)
            }
        }
    }

    private fun uploadSummaryImages() {

        GlobalScope.launch(Dispatchers.IO) {
            val localSummaryList = summaryBox.query().contains(SummaryBean_.images, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(SummaryBean_.images, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(SummaryBean_.images, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (summaryBean in localSummaryList) {
                uploadSummary(this, summaryBean)
            }
        }
    }

    private fun CoroutineScope.launchTask(index: Int): Deferred<Unit> = async { offlineConnectionPageLoader(index) }

    private fun CoroutineScope.launchRangeTask(start: Int, end: Int, size: Int): Deferred<Unit> = async { rangeLoader(start, end, size) }

    private fun addLocalRelationshipData() {
        // The two cleanup tasks run at the same time and both must finish before the data is
        // marked complete.
        GlobalScope.launch(Dispatchers.IO) {
            val localRelationshipData1 = async { cleanUpEventLabels() }
            val localRelationshipData2 = async { linkSummaryEvents() }
            // If either task throws, await rethrows it and the flag, log and finishDataSync below
            // are skipped.
            localRelationshipData1.await()
            localRelationshipData2.await()
            // Stays false until both relationship tasks above have finished.
            connectionDataOver = true
            // Logs the milliseconds since eventStartTime.
            d9.c.d("updateDataOverEvent").i("addLocalRelationshipData == ${System.currentTimeMillis() - eventStartTime}ms")
            finishDataSync()
        }
    }
}
