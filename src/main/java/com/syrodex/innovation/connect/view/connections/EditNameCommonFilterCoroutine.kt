/*
 * Sends an add-or-edit request for a contact common filter to the server. The request body is
 * saved as an operation log through the view model before posting. That log is deleted by localId
 * once the server answers with code 0.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.buildRequest
import com.syrodex.innovation.connect.base.postJson
import com.syrodex.innovation.connect.util.DateUtils

suspend fun EditNameCommonFilterCoroutine(context: ContactCommonFilterBean,userId:Long,viewModel: ContactSearchViewModel){

    val postData = buildRequest("api/connectionCondition/addOrEdit","connectionCondition","addOrEdit",context.localId,userId)

    val inParamJson = JsonObject().apply {

        // A positive id marks a filter already on the server. With id 0, no id is sent and
        // conditionFieldArray goes instead.
        if(context.id>0){
            addProperty("id",context.id)
        }
        addProperty("localId",context.localId)
        addProperty("name",context.name)
        addProperty("localCreateTime",DateUtils.date2String(context.localCreateTime))
        addProperty("localUpdateTime",DateUtils.date2String(context.localUpdateTime))
        if(context.id==0L){
            addProperty("conditionFieldArray",context.conditionFieldArray)
        }
    }
    postData.add("interfaceParam",inParamJson)
    // The log is written before the post, so a failed or throwing request leaves it stored.
    viewModel.saveOptLog(
        BoxOperationLogBean(postData.toString(),userId,"connectionCondition","addOrEdit",context.localId)
    )

    //发起保存请求
    val result = postJson<OptSuccessBean>(postData)
    //把结果存到本地
    if(result.code==0){
        // A new filter takes the first returned dataId as its id and is put back into the cache.
        if(context.id==0L && result.data.isNotEmpty()){
            context.id = result.data[0].dataId
            viewModel.ccfBoxCache.put(context)
        }

        viewModel.deleteOptLogById(context.localId)
    }

}
