package com.syrodex.innovation.connect.view.calendar

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOccasionBean_
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.buildOperationRequest
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.sendRequest
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

open class BaseConnectLabelViewModel: ParticipantViewModel(){


    val defaultFilterCache by lazy {
        cacheKv.s(MMKVManager.CONNECT_GROUP_BEAN)
    }
    val birthdayCache by lazy {
        cacheKv.s(MMKVManager.COMPANY_BIRTHDAY_BEAN)
    }


    val contactLabelBox by lazy {
        box(BoxContactLabelBean::class.java)
    }

    var pendingCount = 0
    var lastSyncTime = 0L
    var pageSize = 0
    var enabled = true

    fun modifyLabel(origin: BaseContactLabelBean, name: String, success: () -> Unit, failed: (errCode: Int) -> Unit) {
        // The duplicate-name check runs only when the name changes, so saving under the same name
        // passes. A clash reports 1001.
        if (name != origin.name) {
            //校验name
            val sameName = contactLabelBox
                .v(BoxContactLabelBean_.name.equal(name))
                .c()
                .K()
            if (sameName != null) {
                failed(1001)
                return
            }
        }
        val timeMillis = System.currentTimeMillis()
        // A positive localId means the local row is looked up directly. Otherwise the label is
        // found by its server id. If neither finds a row, neither success nor failed is called.
        var standardBean = with(origin.localId > 0) {
            if (this) {
                contactLabelBox.f(origin.localId)
            } else {
                contactLabelBox.u().k(BoxContactLabelBean_.id, origin.id)
                    .c()
                    .K()
            }
        }
        standardBean?.run {
            val oldName = origin.name
            this@run.localUpdateTime = Date()
            this@run.pLocalId = currentLabel?.localId ?: 0L
            this@run.pid = currentLabel?.id ?: 0L
            // The level is one below the selected parent, or 1 at the root. For example, a parent
            // at lev 2 gives lev 3.
            this@run.lev = if (currentLabel != null) currentLabel!!.lev + 1 else 1
            //若父label已删除处理
            if (this@run.pLocalId == 0L && this@run.pid == 0L && this@run.lev > 1) {
                this@run.lev = 1
            }
            // Children are found by the label's local id. If the label moved deeper than before,
            // they go to level 3. Otherwise they go to level 2.
            if (originalLabel != null && this@run.lev > originalLabel!!.lev) {
                val children =
                    contactLabelBox.u().k(BoxContactLabelBean_.pLocalId, origin.localId)
                        .c().F()
                children.forEach {
                    it.lev = 3
                    contactLabelBox.r(it)
                }
            } else if (originalLabel != null) {
                //是否有下级？
                val children =
                    contactLabelBox.u().k(BoxContactLabelBean_.pLocalId, origin.localId)
                        .c().F()
                children.forEach {
                    it.lev =  2
                    contactLabelBox.r(it)
                }
            }

            // A level change also resets localCreateTime, and that new time is sent in
            // interfaceParam.
            if (originalLabel != null && originalLabel!!.lev != this@run.lev) {
                this@run.localCreateTime = Date()
            }
            originalLabel?.name = name
            originalLabel?.pid = this@run.pid
            originalLabel?.pLocalId = this@run.pLocalId
            originalLabel?.lev = this@run.lev

            val opLog = buildOperationRequest(
                "api/connectionLabel/modify", "connectLabel", "modify",
                this@run.localId, timeMillis, this@run.id
            )
            val interfaceParam = JsonObject().apply {
                addProperty("name", name)
                addProperty("id", this@run.id)
                addProperty("localId", this@run.localId)
                addProperty("pLocalId", this@run.pLocalId)
                addProperty("pid", this@run.pid)
                addProperty("lev", this@run.lev)
                addProperty("localUpdateTime", DateUtils.formatTimestamp(this@run.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.formatTimestamp(this@run.localCreateTime.time))
            }
            opLog.add("interfaceParam", interfaceParam)
            this@run.name = name
            contactLabelBox.r(this@run)
            // success() runs before the name lists are updated and before the request is sent.
            success()
            if (filterNameList.contains(oldName)) {
                filterNameList.remove(oldName)
                filterNameList.add(this@run.name)
            }
            if (labelNameList.contains(oldName)) {
                labelNameList.remove(oldName)
                labelNameList.add(this@run.name)
            }
            // GlobalScope is not cancelled when this view model is cleared. onLabelRenamed runs
            // whether or not the request succeeded.
            GlobalScope.launch(Dispatchers.IO) {
                // the operation log is stored before sending and removed only once the request succeeds
                try {
                    saveLabelOptLog(this@run, opLog, timeMillis)
                    sendRequest(opLog)
                    deleteOptLogById(this@run.localId)
                } catch (e: Exception) {
                    saveLabelOptLog(this@run, opLog, timeMillis)
                }
                onLabelRenamed(oldName, name, this@run)
            }

        }
    }

    fun addPost(name: String, success: () -> Unit, failed: (errMsg: String) -> Unit) {
        if (name.isEmpty()) {
            failed("职位名称不可为空")
        } else {
            // Names must be unique among posts. An empty name is rejected before the lookup.
            val sameName = postBox.v(BoxPostBean_.name.equal(name)).c().use { q ->
                q.K()
            }
            if (sameName != null) {
                failed("职位名称已存在")
            } else {
                // The server id stays 0 here, so only localId identifies the post in the request.
                val bean = BoxPostBean(EventCalendarUtil.nextLocalId(), 0L, name, Date(), Date())
                postBox.r(bean)
                val timeMillis = System.currentTimeMillis()
                val opLog = buildOperationRequest(
                    "api/connectionPost/add", "connectPost", "add",
                    bean.localId, timeMillis
                )
                val interfaceParam = JsonObject().apply {
                    addProperty("name", bean.name)
                    addProperty("localId", bean.localId)
                    addProperty("localCreateTime", DateUtils.formatTimestamp(bean.localCreateTime.time))
                    addProperty("localUpdateTime", DateUtils.formatTimestamp(bean.localUpdateTime.time))
                }
                opLog.add("interfaceParam", interfaceParam)
                // The log entry is deleted only after a successful send. On failure the exception
                // is printed and nothing else happens.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        sendRequest(opLog)
                        deleteOptLogById(bean.localId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // success() is called without waiting for the request.
                success()
            }
        }
    }

    fun modifyOccasion(bean: BoxOccasionBean, name: String, success: () -> Unit, failed: (errMsg: String) -> Unit) {
        if (name.isEmpty()) {
            failed("场合名称不可为空")
        } else {
            if (bean.name != name) {
                val sameName = occasionBox
                    .v(BoxOccasionBean_.name.equal(name))
                    .c()
                    .use { q ->
                        q.K()
                    }
                if (sameName != null) {
                    failed("场合名称已存在")
                    return
                }
            }

            // The category name is replaced in place, so its position in categoryList is kept.
            if (categoryList.contains(bean.name)) {
                val indexOf = categoryList.indexOfFirst {
                    it == bean.name
                }
                if (indexOf > -1) {
                    categoryList[indexOf] = name
                }
            }

            bean.localUpdateTime = Date()
            bean.name = name

            // An occasion without a server id takes one from birthdayCache, keyed by its localId,
            // defaulting to 0. The key is then removed, so the cached id is used only once.
            if (bean.id == 0L && bean.localId > 0) {
                bean.id = birthdayCache.f(bean.localId.toString(), 0L)
                birthdayCache.x(bean.localId.toString())

            }
            occasionBox.r(bean)
            val timeMillis = System.currentTimeMillis()
            val opLog = buildOperationRequest(
                "api/connectionGiftOccasion/modify", "connectionGiftOccasion", "modify",
                bean.localId, timeMillis
            )
            val interfaceParam = JsonObject().apply {
                addProperty("name", bean.name)
                addProperty("id", bean.id)
                addProperty("localId", bean.localId)
                addProperty("localUpdateTime", DateUtils.formatTimestamp(bean.localUpdateTime.time))
            }
            opLog.add("interfaceParam", interfaceParam)
            success()
            // The log is saved before the send and saved again if the send fails, so a failed
            // modification stays queued.
            GlobalScope.launch(Dispatchers.IO) {
                // the operation log is stored before sending and removed only once the request succeeds
                try {
                    saveOccasionOptLog(bean, timeMillis, opLog)
                    sendRequest(opLog)
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                    saveOccasionOptLog(bean, timeMillis, opLog)
                }
            }

        }
    }

    fun removeFilterValue(value: String, sb: StringBuilder, field: String) {
        val list = pFilterBox
            .u()
            .l(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .l(PersonFilterBean1_.keyword, field, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .h(PersonFilterBean1_.value, value, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .c()
            .F()
        list.forEach { filter ->
            sb.clear()
            if (filter.personLocalId != 0L) {
                // Values are separated by full-width commas, which become § so that a whole item
                // can be matched as "§value§". This branch adds no leading or trailing §, and the
                // result is stored with § still in it.
                sb.append(filter.value.replace("\uff0c", "\u00A7"))
                if (sb.contains(value)) {
                    val value1 = sb.toString().replace("\u00A7$value\u00A7", "\u00A7")
                    if (value1.length > 1) {
                        val substring = value1
                        filter.value = substring
                    } else {
                        filter.value = ""
                    }
                    pFilterBox.r(filter)
                }
            } else {
                // Wrapping the list in § makes every item, the first and last included, match
                // "§value§". For example, removing "B" turns "A，B，C" into "§A§C§", which is stored
                // as "A，C". Removing the only item leaves "§", which is stored as "".
                sb.append("\u00A7")
                sb.append(filter.value.replace("\uff0c", "\u00A7"))
                sb.append("\u00A7")
                // This is a plain substring check. The replace below removes only an exact item,
                // so "B" does not strip "BB".
                if (sb.contains(value)) {
                    val value1 = sb.toString().replace("\u00A7$value\u00A7", "\u00A7")
                    if (value1.length > 1) {
                        filter.value = value1.substring(1, value1.length - 1).replace("\u00A7", "\uff0c")
                    } else {
                        filter.value = ""
                    }
                    pFilterBox.r(filter)
                }
            }
        }

        // This is the field's shared condition row (personLocalId 0). Its localId ties saved
        // contact filters to this field.
        val conditionCacheBean = pFilterBox
            .v(PersonFilterBean1_.keyword.equal(field).and(PersonFilterBean1_.personLocalId.equal(0L)))
            .c()
            .use { q ->
                q.K()
            }
        conditionCacheBean?.let { filterBean ->
            contactFilterBox
                .v(
                    ContactCommonFilterBean_.conditionFieldArray.contains(value)
                        .and(ContactCommonFilterBean_.conditionFieldArray.contains(filterBean.localId.toString()))
                )
                .c()
                .use { q ->
                    q.F()
                }
                .forEach {
                    val parseString = JsonParser.parseString(it.conditionFieldArray)
                    val jsonArray = parseString.toJsonArray()
                    jsonArray.forEach { jsonEle ->
                        if (jsonEle.asJsonObject.get("val").jsonElementToString().contains(value)) {
                            // Only conditions bound to this field's localId are rewritten, even if
                            // another condition's "val" also contains the value.
                            if (jsonEle.asJsonObject.getNonEmptyLong("conditionFieldLocalId") == filterBean.localId) {
                                sb.clear()
                                sb.append("\u00A7")
                                sb.append(jsonEle.asJsonObject.get("val").jsonElementToString().replace("\uff0c", "\u00A7"))
                                sb.append("\u00A7")
                                val value1 = sb.toString().replace("\u00A7$value\u00A7", "\u00A7")
                                if (value1.length > 1) {
                                    val trimStr = value1.substring(1, value1.length - 1).replace("\u00A7", "\uff0c")
                                    jsonEle.asJsonObject.addProperty(
                                        "val", trimStr
                                    )
                                } else {
                                    jsonEle.asJsonObject.addProperty(
                                        "val", ""
                                    )
                                }
                            }
                        }

                    }
                    // Every matched filter is written back, including ones whose conditions were
                    // left unchanged.
                    it.conditionFieldArray = jsonArray.toString()
                    contactFilterBox.r(it)
                }
        }
    }
}
