/*
 * Finishes creating a person in several steps. The person is passed to the callback first. The
 * JSON operation is then submitted, and the person takes the dataId of the first result entry as
 * both id and connectionId. The person is stored in personBox, and its filter and contact-list
 * cache entries are rebuilt from the model's boxes. Finally, deleteOptLogById is called with the
 * local id and lastOptTime is recorded. Storage and cache rebuilding run only after the id is
 * assigned, so they work with the server id. An exception from any step propagates to the
 * suspending caller, and the later steps do not run.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.submitOperation

/**
 * 创建新联系人的业务动作。
 * 提交新建联系人操作并更新本地数据。
 */
internal class CreateNewPersonAction(
    private val callback: (PersonBean) -> Unit,
    private val person: PersonBean,
    private val operation: JsonObject,
    private val model: BaseConnectLabelViewModel,
    private val lastOptTime: Long
) {
    /**
     * 执行创建联系人动作。
     */
    suspend fun invoke() {
        // The callback runs before submission, so it receives the person while id and connectionId
        // still hold their earlier values.
        callback(person)
        // 提交新建操作。
        val result = submitOperation(operation)
        // 更新本地ID。
        person.id = result.data[0].dataId
        // connectionId is given the same value as the server id that was just assigned.
        person.connectionId = person.id
        // 保存到本地数据库。
        model.personBox.put(person)
        // 更新筛选缓存。
        parsePersonFilters(
            relationshipBox = model.relationshipBox,
            bean = person,
            builder = StringBuilder(),
            timeFormat = model.dateFormat,
            companyBox = model.companyBox,
            birthBox = model.birthdayBox,
            todayCal = model.todayCal,
            tempCal = model.tempCal,
            pFilterBox = model.pFilterBox,
            postBox = model.postBox,
            personBox = model.personBox,
            contactLabelBox = model.contactLabelBox,
            contactGroupBox = model.contactGroupBox,
            pgRelationBox = model.pgRelationBox,
            plRelationBox = model.plRelationBox
        )
        // 更新联系人列表缓存。
        fillContactListItem(
            person = person,
            contactListBox = model.contactListBox,
            giftBox = model.giftBox,
            tcBox = ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java),
            eventBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java),
            personBox = model.personBox,
            interactionBox = model.recordBoxLazy.value,
            relationshipBox = model.relationshipBox
        )
        // The localId passed here is the same key the occasion and post actions put into their
        // BoxOperationLogBean.
        model.deleteOptLogById(person.localId)
        // 记录最后操作时间。
        model.cacheKv.encode("last_opt_time", lastOptTime)
    }}
