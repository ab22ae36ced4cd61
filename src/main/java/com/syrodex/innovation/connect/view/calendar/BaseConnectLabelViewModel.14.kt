package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.buildOperationJson
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.util.Calendar
import l4.b

open class BaseConnectLabelViewModel : ParticipantViewModel() {

    val interactionBox: Box<InteractionRecordBean> by lazy {
        personBox.store.boxFor(InteractionRecordBean::class.java)
    }

    var currentLocalId: Long = 0L
    var isLoadingGroups: Boolean = false
    var editMode: Boolean = false
    var fieldAdded: Boolean = false
    var targetLocalId: Long = 0L
    var selectMode: Boolean = false
    var currentPosition: Int = 0
    var singleChoice: Boolean = false
    var showAll: Boolean = false
    var selectedName: String = ""
    var labelType: String = "connectionLabel"
    val labelNodeList: MutableList<b> by lazy { ArrayList<b>() }
    var firstLabelName: String = ""
    var secondLabelName: String = ""
    var thirdLabelName: String = ""
    /**
     * Created on first use and then reused, so parsePersonFilters always sees that first moment as
     * today.
     */
    private val todayCal: Calendar by lazy { Calendar.getInstance() }

    fun addCompanyInfo(personIdList: JsonArray, companyBeanBox: BoxCompanyBean) {
        if (personIdList.size() != 0) {
            // Attaching lets the company's personBeanList relation be changed before the company
            // is stored.
            companyBox.attach(companyBeanBox)

            var personBean: PersonBean?
            personIdList.forEach {
                personBean = personBox[it.asLong]
                if (personBean == null) return@forEach

                // A null, empty or under-five-character field list is replaced by fieldArrayStr
                // before parsing.
                if (personBean!!.fieldList.isNullOrEmpty() || personBean!!.fieldList!!.length < 5) {
                    personBean!!.fieldList = fieldArrayStr
                }
                hasData = false

                val fieldArray: JsonArray =
                    JsonParser.parseString(personBean!!.fieldList).toJsonArray()
                // Ensures the loop below finds a companyPosition field whenever the template has
                // one.
                ensureKeywordField(fieldArray, "companyPosition")
                fieldArray.forEach { fieldItem ->

                    if (fieldItem.asJsonObject.getJsonStringOrEmpty("keyword") == "companyPosition") {
                        val originValueStr = fieldItem.asJsonObject.getJsonTextOrEmpty("val")
                        val originArrayNode: JsonArray =
                            if (originValueStr.length > 5) {
                                JsonParser.parseString(originValueStr).toJsonArray()
                            } else {
                                JsonArray()
                            }
                        originArrayNode.add(
                            JsonObject().apply {
                                addProperty("company", companyBeanBox.name)
                                addProperty("companyLocalId", companyBeanBox.localId)
                                addProperty("post", "")
                            })
                        // fieldItem lives inside fieldArray, so this change is carried into the
                        // string written back below.
                        fieldItem.asJsonObject.add("val", originArrayNode)
                        updatePersonField(personBean!!, fieldItem.asJsonObject)
                    }
                }
                personBean!!.fieldList = fieldArray.toString()
                // Both sides of the relation are linked before the person is stored and its
                // filters rebuilt.
                companyBeanBox.personBeanList.add(personBean!!)
                personBean!!.personCompanies.add(companyBeanBox)
                personBox.put(personBean)
                parsePersonFilters(
                    relationshipBox,
                    personBean!!,
                    StringBuilder(),
                    dateFormat,
                    companyBox,
                    birthBox,
                    todayCal,
                    tempCal,
                    pFilterBox,
                    postBox,
                    personBox,
                    contactLabelBox,
                    cgBox,
                    pgRelationBox,
                    plRelationBox
                )

                refreshPerson(personBean!!)
            }


            // The company is stored once, after every person, which saves all the new links. An
            // empty id list stores nothing.
            companyBox.put(companyBeanBox)
        }
    }

    fun switchToGroup() {
        labelType = "connectionGroup"    //公共变量
        editMode = true
    }

    fun isCurrentBoxEmpty(): Boolean {
        // Any labelType other than "connectionLabel" is treated as the group box.
        return if (labelType == "connectionLabel")  contactLabelBox.isEmpty
        else cgBox.isEmpty
    }

    // Collects the label and its ancestors so the tree opens on it; a third-level label is a leaf.
    fun expandLabelPath(name: String) {
        val bean = contactLabelBox.query(BoxContactLabelBean_.name.equal(name)).build().findFirst()
        if (bean != null) {
            if (bean.lev < 3) {
                expandIds.add(bean.localId)
                if (bean.lev == 2) {
                    expandIds.add(bean.pLocalId)
                }
            } else if (bean.pLocalId > 0L) {
                // For a third-level label, the parent and grandparent open, and the grandparent is
                // read from the stored parent row.
                expandIds.add(bean.pLocalId)
                expandIds.add(contactLabelBox[bean.pLocalId].pLocalId)
            }
        }
    }

    fun findTemplateField(keyword: String): JsonElement? {
        return templateFieldArray.firstOrNull {
            it.asJsonObject.getJsonStringOrEmpty("keyword") == keyword
        }
    }

    // Collects the group and its ancestors so the tree opens on it; a third-level group is a leaf.
    fun expandGroupPath(name: String) {
        val bean = cgBox.query(BoxContactGroupBean_.name.equal(name)).build().findFirst()
        if (bean != null) {
            if (bean.lev < 3) {
                expandIds.add(bean.localId)
                if (bean.lev == 2) {
                    expandIds.add(bean.pLocalId)
                }
            } else if (bean.pLocalId > 0L) {
                // For a third-level group, the parent and grandparent open, and the grandparent is
                // read from the stored parent row.
                expandIds.add(bean.pLocalId)
                expandIds.add(cgBox[bean.pLocalId].pLocalId)
            }
        }
    }

    // Adds the template field for the keyword when the person's field list lacks it.
    fun ensureKeywordField(fieldArray: JsonArray, keyword: String) {
        val field = fieldArray.firstOrNull { f ->
            f.asJsonObject.getJsonStringOrEmpty("keyword") == keyword
        }
        if (field == null) {
            val template = findTemplateField(keyword)
            if (template != null) {
                // The template object itself goes into fieldArray, since Gson adds it without
                // copying, so its "val" is also reset to "" inside templateFieldArray.
                template.asJsonObject.addProperty("val", "")
                fieldArray.add(template.asJsonObject)
            }
            // Set even when the template has no such field and nothing was added.
            fieldAdded = true
        }
    }

    fun loadGroupTree(success: () -> Unit) {
        // A call made while a load is running returns without invoking its callback; only the
        // first caller's success runs, once the flag is cleared on the main thread.
        if (isLoadingGroups) {
            return
        }
        isLoadingGroups = true
        runAsyncThenMain({
            // Roots are level-1 groups with no remote or local parent, newest first.
            val firstGroups = cgBox.query()
                .equal(BoxContactGroupBean_.lev, 1L).equal(BoxContactGroupBean_.pid, 0L)
                .equal(BoxContactGroupBean_.pLocalId, 0L)
                .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING)
                .build().use { it.find() }
            // The list is cleared and refilled inside the background block, so readers should wait
            // for success before using it.
            labelNodeList.clear()
            for (group in firstGroups) {
                if (group.pid == 0L) {
                    val firstNode = FirstContactLabelBean()
                    firstNode.id = group.id
                    firstNode.localId = group.localId
                    firstNode.name = group.name
                    firstNode.localCreateTime = group.localCreateTime
                    firstNode.pid = group.pid
                    firstNode.pLocalId = group.pLocalId
                    firstNode.personCount = pgRelationBox.query()
                        .equal(PersonGroupRelation_.groupLocalId, group.localId).build().count()
                    // Selection matches by name, so every group sharing a selected name is marked.
                    firstNode.isSelected = selectedNames.contains(group.name)
                    firstNode.c(expandIds.contains(group.localId))
                    val secondLb = cgBox.query().equal(BoxContactGroupBean_.pLocalId, group.localId)
                        .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
                    if (secondLb.isNotEmpty()) {
                        var totalPersonCount = 0L
                        var grandChildCount = 0
                        for (second in secondLb) {
                            val children = firstNode.a()
                            if (children != null) {
                                val secondNode = SecondContactLabelBean()
                                secondNode.id = second.id
                                secondNode.lev = 2
                                secondNode.localId = second.localId
                                secondNode.name = second.name
                                secondNode.localCreateTime = second.localCreateTime
                                secondNode.pid = second.pid
                                secondNode.pLocalId = second.pLocalId
                                secondNode.personCount = pgRelationBox.query()
                                    .equal(PersonGroupRelation_.groupLocalId, second.localId).build().count()
                                secondNode.isSelected = selectedNames.contains(second.name)
                                secondNode.c(expandIds.contains(second.localId))
                                totalPersonCount += secondNode.personCount
                                // Only three levels are loaded; groups below the third level never
                                // appear in the tree.
                                val thirdLb = cgBox.query()
                                    .equal(BoxContactGroupBean_.pLocalId, second.localId)
                                    .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING)
                                    .build().find()
                                if (thirdLb.isNotEmpty()) {
                                    var subPersonCount = 0L
                                    for (third in thirdLb) {
                                        val thirdChildren = secondNode.a()
                                        if (thirdChildren != null) {
                                            val thirdNode = ThirdContactLabelBean()
                                            thirdNode.id = third.id
                                            thirdNode.lev = 3
                                            thirdNode.localId = third.localId
                                            thirdNode.name = third.name
                                            thirdNode.localCreateTime = third.localCreateTime
                                            thirdNode.pid = third.pid
                                            thirdNode.pLocalId = third.pLocalId
                                            thirdNode.personCount = pgRelationBox.query()
                                                .equal(PersonGroupRelation_.groupLocalId, third.localId)
                                                .build().count()
                                            thirdNode.isSelected = selectedNames.contains(third.name)
                                            totalPersonCount += thirdNode.personCount
                                            subPersonCount += thirdNode.personCount
                                            thirdChildren.add(thirdNode)
                                        }
                                    }
                                    // Set only when the second-level group has children; otherwise
                                    // countText keeps its default.
                                    secondNode.countText =
                                        "${secondNode.personCount} 含子级共${secondNode.personCount + subPersonCount}"
                                    secondNode.childPersonCount = subPersonCount
                                }
                                secondNode.childCount = secondNode.a()?.size ?: 0
                                grandChildCount += secondNode.childCount
                                children.add(secondNode)
                            }
                        }
                        // Counts descendants on both lower levels. For example, two second-level
                        // groups holding three third-level groups in total give 5.
                        firstNode.childCount = secondLb.size + grandChildCount
                        // personCount sums relation rows per group, so a person in both a group
                        // and its subgroup is counted twice. For example, a root with 4, children
                        // with 2 and 3, and grandchildren with 1 and 5 gives "4 含子级共15".
                        firstNode.countText =
                            "${firstNode.personCount} 含子级共${firstNode.personCount + totalPersonCount}"
                        firstNode.childPersonCount = totalPersonCount
                    }
                    labelNodeList.add(firstNode)
                }
            }
        }, {
            isLoadingGroups = false
            success()
        })
    }

    fun logOccasionOperation(
        oBean: BoxOccasionBean,
        userId: Long,
        interfaceParam: JsonObject,
    ) {

        // An id of 0 means the occasion has no remote id, so an "add" is logged with a payload
        // built here and remoteId "0". The interfaceParam argument is used only for "modify".
        if (oBean.id == 0L) {
            val operation1 = buildOperationJson(
                "api/connectionGiftOccasion/add",
                "connectionGiftOccasion",
                "add",
                oBean.localId,
                userId
            )
            val interFaceParamData = JsonObject()
            interFaceParamData.addProperty("name", oBean.name)
            interFaceParamData.addProperty("localId", oBean.localId)
            // Times are sent in DateUtils.formatDateTime form, not as epoch millis.
            interFaceParamData.addProperty(
                "localCreateTime",
                DateUtils.formatDateTime(oBean.localCreateTime.time)
            )
            interFaceParamData.addProperty(
                "localUpdateTime",
                DateUtils.formatDateTime(oBean.localUpdateTime.time)
            )
            operation1.add("interfaceParam", interFaceParamData)
            saveOperationLog(
                BoxOperationLogBean(
                    optString = operation1.toString(),
                    operationUserId = userId,
                    tb = "connectionGiftOccasion",
                    operation = "add",
                    tbLocalId = oBean.localId,
                    remoteId = oBean.id.toString()
                )
            )
        } else {
            // For an existing occasion, the caller's interfaceParam is stored as the whole
            // operation string.
            saveOperationLog(
                BoxOperationLogBean(
                    optString = interfaceParam.toString(),
                    operationUserId = userId,
                    tb = "connectionGiftOccasion",
                    operation = "modify",
                    tbLocalId = oBean.localId,
                    remoteId = oBean.id.toString()
                )
            )
        }

    }

    fun logPostOperation(postBeanBox: BoxPostBean, userId: Long, interfaceParam: JsonObject) {
        // An id of 0 means the post has no remote id, so an "add" is logged with a payload built
        // here. The interfaceParam argument is used only for "modify".
        if (postBeanBox.id == 0L) {
            val operation1 = buildOperationJson(
                "api/connectionPost/add",
                "connectPost",
                "add",
                postBeanBox.localId,
                userId
            )
            val interFaceParamData = JsonObject()
            interFaceParamData.addProperty("name", postBeanBox.name)
            interFaceParamData.addProperty("localId", postBeanBox.localId)
            interFaceParamData.addProperty(
                "localCreateTime",
                DateUtils.formatDateTime(postBeanBox.localCreateTime.time)
            )
            interFaceParamData.addProperty(
                "localUpdateTime",
                DateUtils.formatDateTime(postBeanBox.localUpdateTime.time)
            )
            operation1.add("interfaceParam", interFaceParamData)
            saveOperationLog(
                BoxOperationLogBean(
                    optString = operation1.toString(),
                    operationUserId = userId,
                    tb = "connectPost",
                    operation = "add",
                    tbLocalId = postBeanBox.localId,
                    remoteId = postBeanBox.id.toString()
                )
            )
        } else {
            // For an existing post, the caller's interfaceParam is stored as the whole operation
            // string.
            saveOperationLog(
                BoxOperationLogBean(
                    optString = interfaceParam.toString(),
                    operationUserId = userId,
                    tb = "connectPost",
                    operation = "modify",
                    tbLocalId = postBeanBox.localId,
                    remoteId = postBeanBox.id.toString()
                )
            )
        }
    }
}
