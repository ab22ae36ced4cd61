/*
 * Holds the user's feedback entries and marks feedback replies as read on the server.
 * loadFeedbackList replaces feedbackList from a posted list request and then notifies the caller.
 * markRepliesRead sends reply ids and does not report back. Both requests run in rxLifeScope, and
 * only thrown errors reach a failure handler.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.FeedbackBean
import com.syrodex.innovation.connect.base.FeedbackReplyBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import java.util.Calendar
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class MyFeedbackViewModel : BaseViewModel() {
    val feedbackList: MutableList<FeedbackBean> by lazy { ArrayList<FeedbackBean>() }
    val calendar by lazy {
        val calendar = Calendar.getInstance()
        calendar
    }
    val pictureList by lazy { ArrayList<LocalMedia>() }

    fun loadFeedbackList(function: () -> Unit, failed: () -> Unit) {
        rxLifeScope.launch({
            val response = addCommonParams(RxHttp.postJson("/api/feedback/list"))
            val baseNetDataBean: BaseNetDataBean<List<FeedbackBean>> = response
                .toAwait(object : SimpleParser<BaseNetDataBean<List<FeedbackBean>>>() {})
                .await()

            // A nonzero code or null data leaves the old list in place, yet the success callback
            // below still runs.
            if (baseNetDataBean.code == 0 && baseNetDataBean.data != null) {
                feedbackList.clear()
                feedbackList.addAll(baseNetDataBean.data!!)
            }
            function.invoke()
        }, {
            // Only thrown request or parse errors reach failed.
            failed()
        }, {}, {})
    }

    /**
     * Runs without waiting for a result: the reply is parsed and dropped, and errors are ignored.
     * The ids go out as the JSON array's text, so an empty list sends "[]".
     */
    fun markRepliesRead(feedBackReplyList: List<FeedbackReplyBean>) {
        val replyIdArray = JsonArray().apply {
            feedBackReplyList.forEach {
                add(it.id)
            }
        }
        rxLifeScope.launch({
            val response = addCommonParams(RxHttp.postJson("/api/feedback/setReplyRead"))
                .addAll(
                    buildSignedParams(
                        "idArray" to replyIdArray.toString(),
                    )
                )
            response
                .toAwait(object : SimpleParser<BaseNetDataBean<String>>() {})
                .await()
        }, {}, {}, {})
    }
}
