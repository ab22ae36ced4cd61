package com.syrodex.innovation.connect.service

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOccasionBean_
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.combineResponseData
import com.syrodex.innovation.connect.base.forEachPersonInRange
import com.syrodex.innovation.connect.base.updatePersonDerivedData
import com.syrodex.innovation.connect.util.EventCalendarUtil
import http.HttpClient
import io.objectbox.BoxStore
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logger.LogUtil
import logging.Logger

class InitDataService : JobIntentService() {

    private var connectionDataOver = false

    private val personBox by lazy { BoxStore.getDefault().boxFor(PersonBean::class.java) }
    private val contactListItemBox by lazy { BoxStore.getDefault().boxFor(PersonFilterBean1::class.java) }
    private val prefStore by lazy { MMKV.defaultMMKV() }
    private val eventLabelBox by lazy { MMKV.defaultMMKV() }

    private lateinit var needRefreshBean: NeedRefreshBean
    private var eventStartTime = 0L
    private var lastSyncTime2 = 0L
    private var eventDataInitialized = false

    fun onConnectionDataLoaded(n: Int) {
        // Calls with n of 3 or less do nothing, so the sync-done flag and the view refresh wait
        // for a later call.
        if (n > 3) {
            LogUtil.tag("updateDataOver").i("getConnectionData == ${System.currentTimeMillis() - lastSyncTime2}ms")
            connectionDataOver = true
            refreshDataViews()

            // The filter rebuild and tab refreshes run on an IO coroutine after this method
            // returns, so refreshDataViews above sees the new flag first.
            GlobalScope.launch(Dispatchers.IO) {
                val filterId = prefStore.f("dialog_contact_filter_local_id", 0L)
                val filterList = arrayListOf<PersonFilterBean1>()
                // With no saved filter id (0 or less), filterList stays empty and the box is left
                // cleared below.
                if (filterId > 0L) {
                    val filterBeanList = contactListItemBox.query()
                        .equal(PersonFilterBean1_.itemLocalId, filterId).build().use {
                            it.find()
                        }
                    filterList.addAll(filterBeanList)
                }
                // The query above must run before removeAll. Afterwards only the records matching
                // the saved filter id survive, and every other row is discarded.
                contactListItemBox.removeAll()
                contactListItemBox.put(filterList)
                val stringBuilder by lazy { StringBuilder() }
                var doCount1 = 0
                val personBoxTG = personBox
                // The walk over all persons only counts them. The builder is reset each time and
                // never read.
                forEachPersonInRange(
                    0L, personBoxTG.count(),
                    personBoxTG
                ) {
                    doCount1++
                    stringBuilder.setLength(0)
                }
                "doCount $doCount1"
                // The flag is persisted before the bus post and the tab refreshes, so readers that
                // check the preference after the event see it set.
                eventLabelBox.q("init_person_filter_bean_over", true)
                LiveEventBus.get<Boolean>("init_person_filter_bean_over").post(false)
                refreshPersonTabs()
                refreshOccasionTabs()
                refreshEventTabs()
                refreshCalendarTabs()
                refreshSummaryTabs()
            }
        }
    }

    /**
     * Only records whose eventConnectionItems is neither "" nor "[]" (an exact, case-sensitive
     * match) are relinked. Each one is written back with its own put.
     */
    fun migrateEventConnectionItems() {
        val list = eventDetailBox.query()
            .notEqual(BoxEventDetailBean_.eventConnectionItems, "",
                QueryBuilder.StringOrder.CASE_SENSITIVE)
            .notEqual(BoxEventDetailBean_.eventConnectionItems, "[]",
                QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().find()
        if (list.isNotEmpty()) {
            for (bean in list){
                linkEventConnections(bean)
                eventDetailBox.put(bean)
            }
        }
    }

    fun syncEventData() {
        // The flag is set before any work, so a second call returns at once even if the first one
        // threw partway.
        if (eventDataInitialized) return
        eventDataInitialized = true
        if (EventCalendarUtil.isSyncEnabled()) {
            val bean = eventDetailBox.query().q(
                BoxEventDetailBean_.getAllDataDate, lastSyncTime2
            ).build().use { it.K() }
            // Removal runs when the first query finds a match or when the box has any rows at all.
            if (bean != null || !eventDetailBox.isEmpty()) {
                val beanList = eventDetailBox.query().w(
                    BoxEventDetailBean_.getAllDataDate, lastSyncTime2
                ).build().use { it.find() }
                eventDetailBox.remove(beanList)
            }
        }
        Logger.tag("EventDataPage").v(
            "oldCount=${eventDetailBox.count()} " +
                    "time=${System.currentTimeMillis() - eventStartTime}ms"
        )
        // Relationship data is added whether or not calendar sync is enabled.
        addLocalRelationshipData()
    }

    fun savePerson(bean: PersonBean) {
        bean.let {
            // The merge must come before put so the stored record is the merged one. The derived
            // data is then rebuilt from that stored bean.
            mergePersonBean(it)
            personBeanBox.put(it)
            updatePersonDerivedData(
                templateOptionBox,
                relationshipBox,
                it,
                personBirthdayBox
            )
        }
    }

    fun fetchServerData() {
        // One try wraps all three requests, so an exception in the company step skips the post and
        // occasion steps, and their refresh flags stay false.
        try {
            //获取公司列表
            // start companyList
            HttpClient.postJson("/api/connectionCompany/list").addCommonParams().execute().body
                ?.let {
                    val companyJson = JsonParser.parseString(it.string()).asJsonObject
                    if (companyJson.has("data")) {
                        // An empty "data" string skips the whole block, including cleanup, so
                        // needRefreshBean.company stays unchanged. A "data" value that is not a
                        // primitive makes asString throw, and the outer catch takes it.
                        if (!companyJson.get("data").asString.isNullOrEmpty()) {
                            val companyList: ArrayList<BoxCompanyBean> =
                                gson.fromJson(
                                    combineResponseData(
                                        companyJson.get("data").asString,
                                        gson.toJson(it)
                                    ),
                                    object : TypeToken<ArrayList<BoxCompanyBean>>() {}.type
                                )
                            // the fixed timestamp marks a local time that was not set yet
                            for (company in companyList) {
                                if (company.localCreateTime.time == 2631064748000L) {
                                    company.localCreateTime = company.createTime
                                }
                            }
                            if (companyList.isNotEmpty()) {
                                // A unique-constraint conflict is only logged, so the cleanup
                                // query and the refresh flag below still run.
                                try {
                                    companyBox.put(companyList)
                                } catch (e: io.objectbox.exception.UniqueViolationException) {
                                    e.printStackTrace()
                                }
                            }

                            // The cleanup runs even when the parsed list is empty, as long as
                            // "data" was non-empty.
                            val bean = companyBox.query().q(
                                BoxCompanyBean_.getAllDataDate, lastSyncTime2
                            ).build().use { query -> query.K() }
                            if (bean != null || !companyBox.isEmpty()) {
                                val beans = companyBox.query().w(
                                    BoxCompanyBean_.getAllDataDate, lastSyncTime2
                                ).build().use { query -> query.find() }
                                companyBox.remove(beans)
                            }
                            needRefreshBean.company = true
                        }
                    }
                }
            // end companyList

            //获取职位列表
            // start postList
            HttpClient.postJson("/api/connectionPost/list").addCommonParams().execute().body?.let {
                val postJson = JsonParser.parseString(it.string()).asJsonObject
                if (postJson.has("data")) {
                    if (!postJson.get("data").asString.isNullOrEmpty()) {
                        val postList: ArrayList<BoxPostBean> =
                            gson.fromJson(
                                combineResponseData(
                                    postJson.get("data").asString,
                                    gson.toJson(it)
                                ),
                                object : TypeToken<ArrayList<BoxPostBean>>() {}.type
                            )
                        if (postList.isNotEmpty()) {
                            // the fixed timestamp marks local times that were not set yet
                            postList.forEach { post ->
                                if (post.localCreateTime.time == 2631064748000L) {
                                    // Unlike companies, posts with the marker copy both the create
                                    // and update times.
                                    post.localCreateTime = post.createTime
                                    post.localUpdateTime = post.updateTime
                                }
                            }

                            try {
                                postBox.put(postList)
                            } catch (e: io.objectbox.exception.UniqueViolationException) {
                                e.printStackTrace()
                            }
                        }

                        val bean = postBox.query().q(
                            BoxPostBean_.getAllDataDate, lastSyncTime2
                        ).build().use { query -> query.K() }
                        if (bean != null || !postBox.isEmpty()) {
                            val beans = postBox.query().w(
                                BoxPostBean_.getAllDataDate, lastSyncTime2
                            ).build().use { query -> query.find() }
                            postBox.remove(beans)
                        }
                        needRefreshBean.post = true
                    }
                }
            }
            // end postList


            // 	重要日子
            // start occasionList
            HttpClient.postJson("/api/connectionGiftOccasion/list").addCommonParams()
                .execute().body?.let {
                    val occasionJson = JsonParser.parseString(it.string()).asJsonObject
                    if (occasionJson.has("data")) {
                        if (!occasionJson.get("data").asString.isNullOrEmpty()) {
                            val occasionList: ArrayList<BoxOccasionBean> =
                                gson.fromJson(
                                    combineResponseData(
                                        occasionJson.get("data").asString,
                                        gson.toJson(it)
                                    ),
                                    object : TypeToken<ArrayList<BoxOccasionBean>>() {}.type
                                )
                            // Occasions get no marker-timestamp adjustment before being stored.
                            if (occasionList.isNotEmpty()) {
                                try {
                                    occasionBox.put(occasionList)
                                } catch (e: UniqueViolationException) {
                                    e.printStackTrace()
                                }
                            }

                            val bean = occasionBox.query().q(
                                BoxOccasionBean_.getAllDataDate, lastSyncTime2
                            ).build().use { query -> query.K() }
                            if (bean != null || !occasionBox.isEmpty()) {
                                val beans = occasionBox.query().w(
                                    BoxOccasionBean_.getAllDataDate, lastSyncTime2
                                ).build().use { query -> query.find() }
                                occasionBox.remove(beans)
                            }
                            needRefreshBean.occasion = true
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
