package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.base.createRequestJson
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.asStringNotNull
import com.syrodex.innovation.connect.base.toJsonElementList
import com.syrodex.innovation.connect.base.replaceFilterValue
import com.syrodex.innovation.connect.base.getLongNotNull
import com.syrodex.innovation.connect.base.runAsyncThenMain
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ra.a
import ra.c
import ra.d

open class BaseConnectLabelViewModel : ParticipantViewModel() {



    //当前标签
    var currentLabel: BaseContactLabelBean? = null
    //标签类型，默认connectionLabel
    var labelType = "connectionLabel"

    private val birthdayLazy = lazy { postBox }
    //公司、职位列表，jsonArray格式
    var cachedPosts: JsonArray? = null

    //当前标签下没有子标签（或子分组）时为true
    var enabled = true

    private val contactGroupBox by lazy {
        BoxStoreHelper.mBoxStore.boxFor(BoxContactGroupBean::class.java)
    }

    private val contactLabelBox by lazy {
        BoxStoreHelper.mBoxStore.boxFor(BoxContactLabelBean::class.java)
    }

    /**
     * 提交标签、分组或公司与联系人的绑定变化，完成后回调提示文字
     */
    fun bindPersonsToLabel(company: BoxCompanyBean?, label: BaseContactLabelBean?, list: MutableList<PersonBean>, callback : (String)->Unit) {
        // Default message for a pure addition. It is overwritten inside the background block and
        // read only by the main-thread callback, which runs after that block.
        var s = "添加成功"
        runAsyncThenMain({
            val array = JsonArray()
            val arrayUn = JsonArray()

            // The current participants missing from the picked list go into the bind array, and
            // picked persons not yet participants go into the unbind array.
            mParticipantList.forEach {
                if (!list.any { p -> p.localId == it.localId }) {
                    array.add(it.localId)
                }
            }

            list.forEach {
                if (!mParticipantList.any { p -> p.localId == it.localId }) {
                    arrayUn.add(it.localId)
                }
            }

            var localId = 0L
            // Type 1 is a label, 2 a group and 3 a company. With neither label nor company it
            // stays 1 with localId 0.
            var type = 1
            if (label != null) {
                localId = label.localId
                if (labelTypeKey == "connectionLabel") {
                    type = 1
                    updateLabelBind(array, label)
                    updateLabelUnBind(arrayUn, label)
                } else {
                    type = 2
                    updateGroupBind(array, label)
                    updateGroupUnBind(arrayUn, label)
                }
            } else if (company != null) {
                localId = company.localId
                type = 3
                updateCompanyBind(array, company)
                updateCompanyUnBind(arrayUn, company)
            }

            val timestamp = System.currentTimeMillis()
            val v = EventCalendarUtil.generateLocalId()
            // The same timestamp and id are passed to submitBindRequest, so the request and its
            // submission stay paired.
            val obj = createRequestJson("api/connection/bind", "connect", "modify", v, timestamp)
            obj.add("interfaceParam", JsonObject().apply {
                addProperty("type", type)
                addProperty("localId", localId)
                add("bindConnectionLocalIdArray", array)
                add("unbindConnectionLocalIdArray", arrayUn)
            })
            // Only unbind entries gives the removal message, both kinds give the modify message,
            // and anything else keeps the addition message.
            if(array.isEmpty && !arrayUn.isEmpty){
                s = "移除成功"
            }else if(!array.isEmpty && !arrayUn.isEmpty){
                s = "修改成功"
            }
            // The request is launched separately, so the callback can fire before the submission
            // finishes.
            GlobalScope.launch(Dispatchers.IO) {
                submitBindRequest(obj, timestamp, v)
            }

        }, { callback(s) })
    }

    /**
     * 重新加载postBox里的列表并排序
     */
    fun resetPostList(callback: () -> Unit) {
        postFilterList.clear()
        // Sorted ascending by createTime. The callback runs synchronously on the caller's thread.
        postFilterList.addAll(postBox.all.sortedBy { it.createTime })
        callback()
    }

    /**
     * 把筛选条件中的值s1替换为s3
     */
    fun replaceKeywordInFilters(s1: String, s2: StringBuilder, s3: String, keyword: String) {

        val filterList = pFilterBox.u().l(PersonFilterBean1_.isSys,  "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .l(PersonFilterBean1_.keyword , keyword , QueryBuilder.StringOrder.CASE_SENSITIVE)
            .h(PersonFilterBean1_.value, s1, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .c().use { it.F() }
        // s2 is the caller's scratch buffer. It is cleared before each use, and its contents after
        // return mean nothing.
        filterList.forEach {
            s2.setLength(0)
            if (it.personLocalId != 0L) {
                // Person-level values are already stored as §-wrapped items (see saveFilterItem),
                // so they are not wrapped or unwrapped here.
                s2.append(it.value.replace("，", "§"))
                it.value = s2.toString().replace("§$s1§", "§$s3§")
            } else {
                // Wrapping in § lets the first and last items match too. "A，B，AB" with s1="A",
                // s3="X" becomes "§X§B§AB§", then "X，B，AB"; "AB" stays because a match needs § on
                // both sides.
                s2.append("§")
                s2.append(it.value.replace("，", "§"))
                s2.append("§")
                val r = s2.toString().replace("§$s1§", "§$s3§")
                // Safe to trim one character at each end because two § were just added.
                it.value = r.substring(1, r.length - 1).replace("§", "，")
            }
            pFilterBox.r(it)
        }

        val filterValueListJsonArrayFromE = pFilterBox.v(PersonFilterBean1_.keyword.d(keyword).a(
            PersonFilterBean1_.personLocalId.c(0L))).c().use { it.K() }
        if (filterValueListJsonArrayFromE != null) {
            val items = contactFilterBox.v(ContactCommonFilterBean_.conditionFieldArray.a(s1)
                    .a(ContactCommonFilterBean_.conditionFieldArray.a(filterValueListJsonArrayFromE.localId.toString()))).c().use { it.F() }
            items.forEach {
                val array = JsonParser.parseString(it.conditionFieldArray).toJsonElementList()
                array.forEach { itt ->
                    if (itt.asJsonObject.get("val").asStringNotNull().contains(s1)) {
                        // Only entries that point at this filter are rewritten; the contains check
                        // is just a quick pre-filter.
                        if(itt.asJsonObject.getLongNotNull("conditionFieldLocalId") == filterValueListJsonArrayFromE.localId) {
                            s2.setLength(0)
                            s2.append("§")
                            s2.append(
                                (itt.asJsonObject.get("val").asStringNotNull())
                                    .replace("，", "§")
                            )
                            s2.append("§")
                            val r = s2.toString().replace("§$s1§", "§$s3§")
                            itt.asJsonObject.addProperty("val", r.substring(1, r.length - 1).replace("§", "，"))
                        }
                    }
                }
                // The whole array is serialized back, including untouched entries.
                it.conditionFieldArray = array.toString()
                contactFilterBox.r(it)
            }
        }

    }

    /**
     * 保存筛选条件
     */
    fun saveFilterItem(person: PersonBean, tempFilterValItem: JsonObject) {
        val filters = pFilterBox.u()
            .k(PersonFilterBean1_.personLocalId, person.localId)
            .l(PersonFilterBean1_.keyword, tempFilterValItem.getStrNotNull("keyword"), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .c().F()
        // For companyPosition each company is wrapped separately, e.g.
        // [{company:"A"},{company:"B"}] gives "§A§§B§"; any other keyword gives "§val§".
        val valS = if (tempFilterValItem.getStrNotNull("keyword") == "companyPosition") {

            val temp = StringBuilder()
            for (i in tempFilterValItem.get("val").toJsonElementList()) {
                temp.append("§${i.asJsonObject.getStrNotNull("company")}§")
            }
            temp.toString()
        } else {
            "§${tempFilterValItem.getStrNotNull("val")}§"
        }
        //创建多条件筛选，如果已经有一个，将其他的删除
        if (filters.isEmpty()) {
            pFilterBox.r(
                PersonFilterBean1(EventCalendarUtil.generateLocalId(),
                    valS,
                    person.localId,
                    tempFilterValItem.getLongNotNull("localId"),
                    person.userLocalId,
                    tempFilterValItem.getStrNotNull("isEnable"),
                    tempFilterValItem.getStrNotNull("isSibling"),
                    tempFilterValItem.getStrNotNull("name"),
                    tempFilterValItem.getStrNotNull("options"),
                    tempFilterValItem.getStrNotNull("keyword"),
                    tempFilterValItem.getStrNotNull("isEnable"),
                    tempFilterValItem.getStrNotNull("attribute1"))
            )
        } else {
            // Keeps the first matching filter, deletes the rest by localId, and then overwrites
            // the first one's value.
            var i = 0
            filters.forEach {
                if (i++ > 0) {
                    pFilterBox.A(it.localId)
                }
            }
            filters[0].value = valS
            pFilterBox.r(filters[0])
        }
    }

    /**
     * 当前标签没有子标签（或子分组）时才可用
     */
    fun refreshLabelState() {
        // With no current label it is always enabled. Otherwise it is enabled only if no child has
        // pLocalId equal to the label's localId.
        enabled = if(currentLabel == null) {
            true
        }else if (labelType == "connectionLabel") {
            contactLabelBox.u()
                    .k(BoxContactLabelBean_.pLocalId, currentLabel!!.localId).c().K() == null
        } else {
            contactGroupBox.u().k(BoxContactGroupBean_.pLocalId, currentLabel!!.localId).c().K() == null
        }
    }

    /**
     * 如果此公司有设置筛选条件，修改此筛选条件中的公司内容
     * isRemove为true的时候为移除
     */
    fun renameCompanyInFilters(company: BoxCompanyBean, oldName: String, newName: String, isRemove: Boolean) {
        // Filters are updated synchronously, while persons are updated later on the IO dispatcher.
        contactFilterBox.replaceFilterValue("companyPosition", oldValue = oldName, newValue = newName)
        GlobalScope.launch(Dispatchers.IO) {
            updateCompanyInPersons(company, isRemove, oldName, newName)
        }
        //更改当前已加载的列表
        cachedPosts?.let {
            val array = JsonArray()
            it.forEach {  e ->
                if(e.asJsonObject.getStrNotNull("company") == oldName) {
                    // Entries are edited in place, so a rename is visible without replacing the
                    // list.
                    e.asJsonObject.addProperty("company", if(isRemove) "" else newName)
                }
                if(!isRemove || (e.asJsonObject.getStrNotNull("company").isNotEmpty() || e.asJsonObject.getStrNotNull("post").isNotEmpty())) {
                    //移除时公司职位均为空的去掉
                    array.add(e)
                }
            }
            // Only removal replaces the list, dropping entries whose company and post are both
            // empty.
            if(isRemove) {
                cachedPosts = array.deepCopy()
            }
        }
    }

}
