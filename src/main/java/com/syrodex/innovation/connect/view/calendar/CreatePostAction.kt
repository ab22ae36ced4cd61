/*
 * Submits an add-post operation and keeps a log entry for it. A BoxOperationLogBean is saved
 * before submission. It holds the JSON text, lastOptTime, the strings "connectPost" and "add", and
 * the bean's localId and id. If the code is zero and the data is non-empty, the object from
 * bean.copy takes the first dataId, goes into postBox, and cacheKv maps the localId string to that
 * dataId.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.submitOperation

/**
 * 创建职位的业务动作。
 * 提交新建职位操作并更新本地数据。
 */
private class CreatePostAction(
    private val bean: BoxPostBean,
    private val model: BaseConnectLabelViewModel,
    private val operation: JsonObject,
    private val lastOptTime: Long
) {
    /**
     * 执行创建职位动作。
     */
    suspend fun invoke() {
        // 创建副本用于保存。
        val postCopy = bean.copy(
            bean.localId, bean.id, bean.name, bean.localUpdateTime, bean.localCreateTime,
            bean.createTime, bean.updateTime, bean.getAllDataDate
        )
        // An exception from any step in this block leads to another log entry with identical
        // fields.
        try {
            // 创建并保存操作日志。
            val optLog = BoxOperationLogBean(
                operation.toString(),
                lastOptTime,
                "connectPost",
                "add",
                bean.localId,
                bean.id.toString()
            )
            model.saveOptLog(optLog)
            // 提交新建操作。
            val result = submitOperation(operation)
            // 如果成功，更新本地ID。
            if (result.code == 0 && !result.data.isNullOrEmpty()) {
                // Only the object from bean.copy receives the server id, and that object is what
                // postBox stores.
                postCopy.id = result.data[0].dataId
                model.postBox.put(postCopy)
                // 更新ID缓存映射。
                model.cacheKv.encode(postCopy.localId.toString(), result.data[0].dataId)
            }
            // Runs after any normal return from submitOperation, including a nonzero code.
            model.deleteOptLogById(bean.localId)
        } catch (e: Exception) {
            // 失败时保存新的操作日志。
            model.saveOptLog(
                BoxOperationLogBean(
                    operation.toString(),
                    lastOptTime,
                    "connectPost",
                    "add",
                    bean.localId,
                    bean.id.toString()
                )
            )
        }
    }}
