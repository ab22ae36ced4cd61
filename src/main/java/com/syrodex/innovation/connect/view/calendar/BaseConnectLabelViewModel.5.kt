package com.syrodex.innovation.connect.view.calendar

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOccasionBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.buildOptJson
import com.syrodex.innovation.connect.base.buildOptJsonWithId
import com.syrodex.innovation.connect.base.getFirstLetter
import com.syrodex.innovation.connect.base.getPinyin
import com.syrodex.innovation.connect.base.postOptJson
import com.syrodex.innovation.connect.base.updateContactListItem
import com.syrodex.innovation.connect.base.updatePersonFilter
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ra.d

open class BaseConnectLabelViewModel : ParticipantViewModel() {
    var selectedLocalId = 0L
    var selectedIndex = 0
    var selectedType = 0
    var matchedCompanyId = 0L
    var selectedCompanyName = ""
    val dateFormat: SimpleDateFormat

    fun modifyCompany(
        bean: BoxCompanyBean,
        name: String,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        if (name.isEmpty()) {
            failed("公司/组织名称不可为空")
            return
        }

        // The duplicate check runs only on a real rename, so saving an unchanged name never fails
        // here.
        if (bean.name != name) {
            // check if company already exists
            val companies =
                companyBox.query(BoxCompanyBean_.name.d(name)).build().use { query ->
                    query.K()
                }
            if (companies != null) {
                failed("公司/组织名称已存在")
                return
            }
        }
        // The old name is kept for syncCompanyName, since bean.name is overwritten below.
        val originalName = bean.name

        bean.localUpdateTime = Date()
        bean.name = name

        // A record with no server id yet takes the id cached under its localId, and that entry is
        // removed so it is consumed once.
        if (bean.id == 0L && bean.localId > 0L) {
            //uid
            bean.id = cacheKv.get(bean.localId.toString(), 0L)
            cacheKv.remove(bean.localId.toString())
        }

        // Keeps the displayed company name in step when the edited company is the matched one.
        if (matchedCompanyId == bean.localId) {
            selectedCompanyName = bean.name
        }
        companyBox.put(bean)
        syncCompanyName(bean, originalName, name)

        val updateTime = System.currentTimeMillis()
        val json = buildOptJson(
            "api/connectionCompany/modify",
            "connectCompany",
            "modify",
            bean.localId,
            updateTime
        )
        val params = JsonObject()
        params.addProperty("name", bean.name)
        params.addProperty("id", bean.id)
        params.addProperty("localId", bean.localId)
        params.addProperty("localCreateTime", DateUtils.formatTime(bean.localCreateTime.time))
        params.addProperty("localUpdateTime", DateUtils.formatTime(bean.localUpdateTime.time))
        json.add("interfaceParam", params)
        // success runs before the change reaches the server; the local store already holds the new
        // name.
        success()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The op log is written before posting and removed only after the post returns, so
                // an interrupted or failed post leaves a log entry behind.
                saveCompanyOptLog(bean, updateTime, json)
                postOptJson(json)
                deleteOptLog(bean.localId)
            } catch (e: Exception) {
                saveCompanyOptLog(bean, updateTime, json)
            }
        }
    }

    fun addOccasion(name: String, success: () -> Unit, failed: (String) -> Unit) {
        if (name.isEmpty()) {
            failed("场合名称不可为空")
            return
        }

        // check if occasion already exists
        val occasions =
            occasionBox.query(BoxOccasionBean_.name.d(name)).build().use { query ->
                query.K()
            }
        if (occasions != null) {
            failed("场合名称已存在")
            return
        }
        // The server id starts at 0 until the server assigns one.
        val occasion = BoxOccasionBean(
            EventCalendarUtil.instance.generateLocalId(),
            0,
            name,
            Date(),
            Date()
        )
        occasionBox.put(occasion)
        val updateTime = System.currentTimeMillis()
        val json = buildOptJson(
            "api/connectionGiftOccasion/add",
            "connectionGiftOccasion",
            "add",
            occasion.localId,
            updateTime
        )
        val params = JsonObject()
        params.addProperty("name", occasion.name)
        params.addProperty("localId", occasion.localId)
        params.addProperty("localCreateTime", DateUtils.formatTime(occasion.localCreateTime.time))
        params.addProperty("localUpdateTime", DateUtils.formatTime(occasion.localUpdateTime.time))
        json.add("interfaceParam", params)

        // Failures are swallowed here; success below does not wait for the post.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                postOptJson(json)
                deleteOptLog(occasion.localId)
            } catch (e: Exception) {
            }
        }
        success()
    }


    fun modifyGroup(
        b: BaseContactLabelBean,
        name: String, success: () -> Unit,
        failed: (code: Int) -> Unit
    ) {
        // 1001 signals that another group already has this name.
        if (name != b.name) {
            // check if group already exists
            val groups = cgBox.query(BoxContactGroupBean_.name.d(name)).build().K()
            if (groups != null) {
                failed(1001)
                return
            }
        }
        val preName = b.name
        val updateTime = System.currentTimeMillis()
        // modify name
        val groupBean = if (b.localId > 0){
            // A positive localId finds the stored row directly; otherwise the row is looked up by
            // server id. If none is found, neither callback runs.
            cgBox.get(b.localId)
        } else {
            cgBox.query().equal(BoxContactGroupBean_.id, b.id).build().K()
        }
        if (groupBean != null) {
            groupBean.localUpdateTime = Date()
            groupBean.pLocalId = currentLabel?.localId ?: 0
            groupBean.pid = currentLabel?.id ?: 0
            // With no currentLabel the group sits at the top, level 1; otherwise it is one level
            // below currentLabel.
            if (currentLabel == null) {
                groupBean.lev = 1
            } else {
                groupBean.lev = currentLabel!!.lev + 1
            }
            // A group with neither parent localId nor parent id is kept at level 1, whatever
            // currentLabel implied.
            if (groupBean.pLocalId == 0L && groupBean.pid == 0L && groupBean.lev > 1){
                groupBean.lev = 1
            }
            if (originalLabel != null && groupBean.lev != originalLabel!!.lev) {
                cgBox.query().equal(
                    BoxContactGroupBean_.pLocalId,
                    b.localId
                ).build().find().forEach {
                    // Children of the renamed group are re-levelled: 3 if the group moved deeper
                    // than it was, otherwise 2.
                    it.lev = if (groupBean.lev > originalLabel!!.lev) {
                        3
                    } else {
                        2
                    }
                    cgBox.put(it)
                }
                // A change of level also resets localCreateTime.
                if (originalLabel!!.lev != groupBean.lev) {
                    groupBean.localCreateTime = Date()
                }
            }
            // originalLabel mirrors the saved name, parent and level.
            originalLabel?.name = name
            originalLabel?.pid = groupBean.pid
            originalLabel?.pLocalId = groupBean.pLocalId
            originalLabel?.lev = groupBean.lev
            groupBean.name = name

            cgBox.put(groupBean)
            val json = buildOptJsonWithId(
                "api/connectionGroup/modify",
                "connectGroup",
                "modify",
                groupBean.localId,
                updateTime, groupBean.id
            )
            val params = JsonObject()
            params.addProperty("name", name)
            params.addProperty("id", groupBean.id)
            params.addProperty("localId", groupBean.localId)
            params.addProperty("pLocalId", groupBean.pLocalId)
            params.addProperty("pid", groupBean.pid)
            params.addProperty("lev", groupBean.lev)
            params.addProperty("localUpdateTime", DateUtils.formatTime(groupBean.localUpdateTime.time))
            params.addProperty("localCreateTime", DateUtils.formatTime(groupBean.localCreateTime.time))
            json.add("interfaceParam", params)
            success()
            // Cached name lists swap the old name for the new one only where the old name was
            // present.
            if (groupNameList2.contains(preName)){
                groupNameList2.remove(preName)
                groupNameList2.add(groupBean.name)
            }
            if (companyNameList.contains(preName)){
                companyNameList.remove(preName)
                companyNameList.add(groupBean.name)
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    saveGroupOptLog(groupBean, json, updateTime)
                    postOptJson(json)
                    deleteOptLog(groupBean.localId)
                } catch (e: Exception) {
                    saveGroupOptLog(groupBean, json, updateTime)
                }
                // Runs whether or not the post succeeded.
                syncGroupName(preName, name, groupBean)
            }
        }
    }
    fun createPersonByName(name: String) : PersonBean {
        val initial = getFirstLetter(name)
        val pid = EventCalendarUtil.instance.generateLocalId()
        val pinyinS = getPinyin(name)
        val initials = initials
        // A first letter outside initials is filed under "#".
        val initialS = if (initials.indexOf(initial) >= 0) {
            initial
        } else {
            "#"
        }
        val bean = PersonBean(
            pid,
            name,
            "",
            pinyinS,
            initialS,
            0,
            false,
            name,
            0,
            "",
            "",
            kv.get("userId", 0L),
            Date(),
            Date()
        )
        // The person is stored first so the filter and contact-list rows built next can refer to
        // it.
        personBox.put(bean)
        updatePersonFilter(
            relationshipBox, bean, StringBuilder(), dateFormat, companyBox, birthBox, todayCal,
            tempCal, pFilterBox, postBox, personBox, contactLabelBox, cgBox, pgRelationBox, plRelationBox
        )
        updateContactListItem(
            bean, contactListBox, giftBox, tcBox, eventBox,
            personBox, interactionBox, relationshipBox
        )
        return bean
    }
}
