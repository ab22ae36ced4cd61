package com.syrodex.innovation.connect.view.other

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.uploadOperation
import oa.a_2

/**
 * Label edits and the operation-log entries written when a label request fails.
 */
open class SearchLabelViewModel : BaseViewModel() {

    // 各实体对应的 Box 获取
    private object PersonBoxFactory : () -> a_2<PersonBean> {
        /**
         * Each factory is a stateless singleton function that calls ObjectBox.boxStore.i again on
         * every invoke and keeps no result.
         */
        override fun invoke(): a_2<PersonBean> {
            return ObjectBox.boxStore.i(PersonBean::class.java)
        }
    }

    private object PersonGroupRelationBoxFactory : () -> a_2<PersonGroupRelation> {
        override fun invoke(): a_2<PersonGroupRelation> {
            return ObjectBox.boxStore.i(PersonGroupRelation::class.java)
        }
    }

    private object PersonLabelRelationBoxFactory : () -> a_2<PersonLabelRelation> {
        override fun invoke(): a_2<PersonLabelRelation> {
            return ObjectBox.boxStore.i(PersonLabelRelation::class.java)
        }
    }

    private object BoxRelationshipBoxFactory : () -> a_2<BoxRelationshipBean> {
        override fun invoke(): a_2<BoxRelationshipBean> {
            return ObjectBox.boxStore.i(BoxRelationshipBean::class.java)
        }
    }

    private object TemplateConnectionBoxFactory : () -> a_2<TemplateConnectionBean> {
        override fun invoke(): a_2<TemplateConnectionBean> {
            return ObjectBox.boxStore.i(TemplateConnectionBean::class.java)
        }
    }

    // 编辑事件标签
    suspend fun editEventLabel(bean: BoxEventLabelBean?, callback: () -> Unit, operation: JsonObject, model: SearchLabelViewModel, optTime: Long, name: String, id: Long) {
        // A null bean skips every write, but the callback, the upload and the "last_opt_time"
        // update below still run.
        bean?.apply {
            this.name = name
            if (event.size > 0) {
                event.forEach { detail ->
                    val arrayEventLabel = JsonParser.parseString(detail.eventLabelItems).asJsonArray
                    arrayEventLabel.forEach { labelItem ->
                        if (getNonEmptyLong(labelItem.asJsonObject, "id") == id) {
                            labelItem.asJsonObject.addProperty("name", name)
                            labelItem.asJsonObject.addProperty("labelName", name)
                        }
                    }
                    // The edits exist only in the parsed tree, so the array is serialised back
                    // into the detail before it is saved.
                    detail.eventLabelItems = arrayEventLabel.toString()
                    // Every detail is saved, including ones with no matching item.
                    model.eventDetailBoxOf().r(detail)
                }
            }
            model.eventLabelBoxOf().r(this)
        }
        callback()
        uploadOperation(operation)
        model.mmkv.m("last_opt_time", optTime)
    }

    // 联系人标签请求失败时记录操作日志
    fun connectLabelErrorReport(bean: BoxContactLabelBean?, operation: JsonObject, model: SearchLabelViewModel, optTime: Long, localId: Long, id: Long): (Throwable) -> Unit {
        // The handler reads the bean's id when the failure happens, not when it is built, and it
        // changes the given operation in place.
        return {
            bean?.let {
                // An id of 0 means the label is logged as an add with the localId and id passed
                // in; otherwise it is logged as a modify with the bean's own ids.
                if (it.id == 0L) {
                    operation.addProperty("interfaceName", "api/connectionLabel/add")
                    operation.addProperty("packageId", model.ownerName)
                    operation.addProperty("optType", "add")
                    // Throws if "interfaceParam" is missing or is not an object.
                    operation.get("interfaceParam").asJsonObject.remove("id")
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, CONNECT_LABEL, ADD, localId, id.toString()))
                } else {
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, CONNECT_LABEL, MODIFY, it.localId, it.id.toString()))
                }
            }
        }
    }

    // 事件标签请求失败时记录操作日志
    fun eventLabelErrorReport(bean: BoxEventLabelBean?, operation: JsonObject, model: SearchLabelViewModel, localId: Long, optTime: Long, id: Long): (Throwable) -> Unit {
        return {
            bean?.let {
                if (it.id == 0L) {
                    operation.addProperty("interfaceName", "api/eventLabel/add")
                    operation.addProperty("packageId", model.ownerName)
                    operation.addProperty("optType", "add")
                    operation.get("interfaceParam").asJsonObject.remove("id")
                    // Unlike the contact-label handler, the event-label add also puts localId into
                    // the request parameters.
                    operation.get("interfaceParam").asJsonObject.addProperty("localId", localId)
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, EVENT_LABEL, ADD, localId, id.toString()))
                } else {
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, EVENT_LABEL, MODIFY, it.localId, it.id.toString()))
                }
            }
        }
    }

    // 联系人标签获取
    private fun connectLabelOf(callback: (List<BoxContactLabelBean>) -> Unit): (List<BoxContactLabelBean>) -> Unit {
        // Forwards the list to the callback unchanged.
        return { labels: List<BoxContactLabelBean> ->
            callback(labels)
        }
    }

    // 事件标签获取
    private fun eventLabelOf(callback: (List<BoxEventLabelBean>) -> Unit): (List<BoxEventLabelBean>) -> Unit {
        return { labels: List<BoxEventLabelBean> ->
            callback(labels)
        }
    }

    companion object {
        /**
         * Type and action values stored in BoxOperationLogBean.
         */
        const val CONNECT_LABEL = "connectLabel"
        const val EVENT_LABEL = "eventLabel"
        const val ADD = "add"
        const val MODIFY = "modify"
    }
}
