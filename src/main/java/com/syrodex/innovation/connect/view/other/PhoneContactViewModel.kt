/*
 * Reads the phone's address book, marks each entry that matches a stored person, filters the
 * entries for search, and imports the selected entries as local person records that are also
 * reported to the server in batches. loadContacts fills contacts and initialsList, and both
 * searchContacts and addContactsBySelect work only on what it last loaded. addContactsBySelect
 * saves each person locally first, then calls reportBatchAdd once per batch. reportBatchAdd stores
 * an operation log and returns a request that has not been awaited. pendingIds holds one id per
 * batch in send order, so each server result is matched to its log by position.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.ContactsBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.OptSuccessData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.StrListData
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.optLong
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.saveToBoxes
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.withCommonHeaders
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.LocalContactsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import com.elvishew.xlog.XLog

class PhoneContactViewModel : BaseViewModel() {

    /**
     * 人士表
     */
    private val personBox by lazy { ObjectBox.boxStore.boxFor(PersonBean::class.java) }

    /**
     * 连接方式
     */
    private val templateBox by lazy {
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }

    /**
     * 赠送礼物表
     */
    private val giftBox by lazy { ObjectBox.boxStore.boxFor(ContactGiftBean::class.java) }

    /**
     * 人士关系数据表
     */
    private val relationshipBox by lazy {
        ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
    }

    /**
     * 互动记录表
     */
    private val interactionBox by lazy {
        ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }

    /**
     * 事件类型详情表
     */
    private val eventBox by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }

    /**
     * 公司表
     */
    private val companyBox by lazy {
        ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java)
    }

    /**
     * 联系人集合表
     */
    val contactListBox by lazy {
        // Unlike the other boxes this one is public; an import passes it to saveToBoxes together
        // with them.
        ObjectBox.boxStore.boxFor(ContactListItemBean::class.java)
    }

    /**
     * MMKV缓存
     */
    private val store = MMKV.mmkvWithID("cache")


    /**
     * 通讯录记录
     */
    val snapshotContacts: MutableList<ContactsBean> by lazy { mutableListOf() }


    /**
     * 通讯录数据
     */
    val contacts: MutableList<ContactsBean> by lazy { mutableListOf() }

    var keyword = ""

    /**
     * 搜索进行中标志
     */
    private var syncing = false

    /** The newest search asked for while another was running; it runs once that one ends. */
    private var heldSearch: (() -> Unit)? = null

    /**
     * 已添加联系人数量
     */
    var processedCount = 0

    /**
     * 列表首字母集合
     */
    val initialsList: MutableList<String> by lazy { mutableListOf<String>() }

    var syncTag = ""

    /**
     * 当前状态提示
     */
    var statusMessage = ""

    /**
     * 批量添加结果解析器
     */
    class OptSuccessResponseType :
        SimpleParser<BaseNetDataBean<ArrayList<OptSuccessData>>>()

    var batchCount = 0

    /**
     * Holds one operation-log id per reported batch, in the order the batches were sent. It is
     * cleared only when an import ends, so the list index of a batch equals its index in that
     * import's result list.
     */
    private val pendingIds: MutableList<Long> by lazy { mutableListOf() }

    /**
     * 离线操作日志-批量添加联系人
     *
     * @param scope 发起请求的协程作用域
     * @param mobileList 联系人参数数组
     */
    private suspend fun reportBatchAdd(
        scope: CoroutineScope,
        mobileList: JsonArray,
    ): Deferred<BaseNetDataBean<ArrayList<OptSuccessData>>> {
        // Each call appends a fresh id, so the last element is this batch's id; it is used in both
        // the request body and the stored log.
        pendingIds.add(EventCalendarUtil.nextSnowflakeId())

        val interfaceParam = JsonObject()

        val requestBody = buildOperationLog(
            "api/connection/batch/add",
            "connect",
            "add",
            pendingIds[pendingIds.size - 1],
            System.currentTimeMillis()
        )

        // mobileList is added by reference, which is why the caller starts a new JsonArray after
        // each full batch instead of clearing this one.
        interfaceParam.add("connectionParamArray", mobileList)
        interfaceParam.addProperty("localCreateTime", DateUtils.millis2String(System.currentTimeMillis()))
        interfaceParam.addProperty("localUpdateTime", DateUtils.millis2String(System.currentTimeMillis()))

        requestBody.add("interfaceParam", interfaceParam)

        // The stored log keeps the serialized body and the same id, so deleteOptLogById can remove
        // it once the batch is answered.
        val opt = BoxOperationLogBean(
            requestBody.toString(),
            System.currentTimeMillis(),
            "connect",
            "add",
            pendingIds[pendingIds.size - 1],
        )

        // The log is stored locally before the request is sent. It is deleted once its own batch
        // gets a non-null response.
        saveOptLog(opt)

        // A single-entry operationLogArray is posted with 20-second timeouts. async(scope) returns
        // a Deferred without waiting, so later batches are built while earlier ones are still in
        // flight.
        return RxHttp.postJson("/api/operationLog/report")
            .withCommonHeaders()
            .addAll(paramsOf("operationLogArray" to JsonArray().apply {
                add(requestBody)
            }))
            .writeTimeout(20000)
            .connectTimeout(20000)
            .readTimeout(20000)
            .toParser(OptSuccessResponseType())
            .async(scope)
    }

    /**
     * 获取用户通讯录列表
     *
     * @param function 加载完成回调
     */
    /** The load state of the screen: [tag] and [message] as syncTag and statusMessage. */
    private fun updateState(state: Int, tag: String?, message: String?) {
        // A null tag or message becomes "", so passing nulls clears both fields.
        syncTag = tag ?: ""
        statusMessage = message ?: ""
    }

    /**
     * Matching is done in the background block. The completion block then swaps in the new list
     * and the cached initials before calling function.
     */
    fun loadContacts(function: () -> Unit) {
        runAsync({
            // Each entry is marked against the stored contacts: the same mobile (spaces and dashes
            // stripped, as the reader strips them) and the same name.
            val stored = personBox.query(PersonBean_.isDel.equal("F")).build().use { it.find() }
            // Null mobiles are skipped, and spaces and dashes are removed, so "138 0000-1111" is
            // stored as "13800001111".
            val phones = stored.mapNotNull { it.mobile?.replace(" ", "")?.replace("-", "") }.toSet()
            val names = stored.map { it.name }.toSet()
            // onEach returns the list it was given, so the block's result is the marked list. An
            // empty phone never counts as a match.
            LocalContactsReader.readContacts(MyApplication.instance.applicationContext).onEach { c ->
                c.isSamePhone = c.phone.isNotEmpty() && c.phone in phones
                c.isSameName = c.name in names
            }
        }) { newList ->
            initialsList.clear()
            // If the cache has no entry under this key, the default is an empty StrListData, so
            // initialsList ends up empty.
            initialsList.addAll(
                store.decodeParcelable(
                    "contact_initials_list",
                    StrListData::class.java,
                    StrListData(ArrayList())
                ).list
            )
            // The list is replaced as a whole, and any selection made on the old entries goes with
            // them.
            contacts.clear()
            contacts.addAll(newList)
            function()
        }
        updateState(1, null, null)
    }

    /**
     *
     * @param changeAll 是否包含已添加的联系人
     * @param function 完成回调
     */
    fun addContactsBySelect(changeAll: Boolean, function: () -> Unit) {
        statusMessage = ""
        viewModelScope.launch(Dispatchers.IO) {
            // Counts the people saved locally, including those whose batch later fails to report.
            processedCount = 0

            var mobileList = JsonArray()

            // The Deferreds are kept in send order; requestList, mapList and pendingIds all share
            // the same index for a batch.
            val requestList =
                mutableListOf<Deferred<BaseNetDataBean<ArrayList<OptSuccessData>>>>()

            val mapList =
                mutableListOf<BaseNetDataBean<ArrayList<OptSuccessData>>?>()

            val startTime = System.currentTimeMillis()
            try {
                // 每满一批即上报一次
                val batchSize = 500
                // Unselected entries are skipped entirely.
                contacts.forEach eachContact@{ item ->
                    if (!item.isSelect) return@eachContact

                    // When changeAll is false, an entry whose phone matches a stored person is
                    // left out. A matching name alone does not exclude it.
                    if (changeAll || (!changeAll && !item.isSamePhone)) {
                        val person = PersonBean().apply {
                            // An entry with the placeholder name is saved under a different
                            // placeholder, but the JSON below still sends the original name.
                            name = if (item.name != "未命名联系人") item.name else "未命名人脉"
                            // The local record strips spaces only, while the request carries the
                            // phone exactly as read.
                            mobile = item.phone.replace(" ", "")
                        }

                        val jsonObService = JsonObject()
                        jsonObService.addProperty("localId", person.localId)
                        jsonObService.addProperty("mobile", item.phone)
                        jsonObService.addProperty("name", item.name)

                        mobileList.add(jsonObService)
                        personBox.put(person)
                        person.saveToBoxes(
                            contactListBox,
                            giftBox,
                            templateBox,
                            eventBox,
                            personBox,
                            interactionBox,
                            relationshipBox
                        )
                        processedCount++

                        if (batchSize > 0 && mobileList.size() == batchSize) {
                            // With batchSize 500 and 1,200 eligible contacts, this line reports at
                            // the 500th and the 1,000th, and the last 200 are reported after the
                            // loop.
                            requestList.add(reportBatchAdd(this, mobileList))
                            mobileList = JsonArray()
                        }
                    }
                }

                // Sends the final partial batch; nothing is sent when no entry qualified.
                if (mobileList.size() > 0) {
                    requestList.add(reportBatchAdd(this, mobileList))
                }

                // Awaited in send order. A failed request yields null here instead of throwing, so
                // one bad batch does not stop the others from being read.
                requestList.forEach { request ->
                    mapList.add(request.tryAwait())
                }

                mapList.forEachIndexed { index, result ->
                    if (!(result != null && result.code == 0)) {
                        // statusMessage ends up holding the message of the last failing batch, or
                        // else the first non-blank item error.
                        statusMessage = result?.msg ?: ""
                    }
                    // A non-null result removes the pending log of its own batch.
                    if (result != null && index < pendingIds.size) {
                        // This runs even when the code is not 0, so a log is kept only when its
                        // batch got no response at all.
                        deleteOptLogById(pendingIds[index])
                    }
                    if (!result?.data.isNullOrEmpty() && result != null) {
                        result.data?.forEach { data ->
                            if (statusMessage.isEmpty() && !data.errorMsg.isNullOrBlank()) {
                                statusMessage = data.errorMsg
                            }
                            // returnExtendData is parsed as JSON and read as an array of objects
                            // that carry localId and id.
                            val element = JsonParser.parseString(data.returnExtendData)
                            // 把服务端返回的id回写到本地人士
                            element.toJsonArray().forEach { item ->
                                val localId = item.asJsonObject.optLong("localId")
                                // Entries without a positive localId, or whose person is no longer
                                // in the box, are skipped.
                                if (localId > 0L) {
                                    val person = personBox.get(localId) ?: return@forEach
                                    // The server id is written to the id field. The record is
                                    // still looked up by localId, which this code uses as its box
                                    // key.
                                    person.id = item.asJsonObject.optLong("id")
                                    personBox.put(person)
                                }
                            }
                        }
                    }
                }
                // Clearing here lets the next import start its batch indices at 0.
                pendingIds.clear()
            } catch (e: Exception) {
                // Any logs already saved stay in storage; only their ids are dropped from the
                // list.
                if (pendingIds.isNotEmpty()) {
                    pendingIds.clear()
                }
                e.printStackTrace()
                statusMessage = "当前网络不可用，请检查网络"
            }

            // Logs the whole import time in milliseconds, including the network waits.
            XLog.tag("OFFLINE_OPERATION")
                .v(System.currentTimeMillis().minus(startTime).toString() + "ms")

            // viewModelScope runs on the main thread, so the callback can update the UI.
            viewModelScope.launch {
                function()
            }
        }
    }

    /**
     * 实时搜索
     *
     * @param kw 搜索关键字
     * @param function 搜索结果回调
     */
    fun searchContacts(kw: String, function: (List<ContactsBean>) -> Unit) {
        // A search that arrives while another is running is held, not run at once; only the
        // newest held one runs, after the running one has delivered its list.
        if (syncing) {
            // Any earlier held search is replaced, so during a burst of typing only the latest
            // keyword runs.
            heldSearch = { searchContacts(kw, function) }
            return
        }
        syncing = true
        runAsync(
            {
                // The flag is set on the calling thread before the background block starts.
                val resultList = mutableListOf<ContactsBean>()
                // The match is a case-sensitive substring test on name, pinyinName or phone, and
                // an empty kw matches every entry.
                contacts.forEach { item ->
                    if (item.name.contains(kw) || item.pinyinName
                            .contains(kw) || item.phone.contains(kw)
                    ) {
                        resultList.add(item)
                    }
                }
                resultList
            },
            { list ->
                function(list)
                // The flag is reset before the held search runs, so that search starts at once
                // instead of being held again.
                syncing = false
                heldSearch?.let { held -> heldSearch = null; held() }
            },
        )
    }

}
