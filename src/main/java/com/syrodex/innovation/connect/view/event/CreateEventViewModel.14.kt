package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean_
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import io.objectbox.Box
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

class CreateEventViewModel : SummaryShareViewModel() {

    // ==================== 事件状态 ====================

    var labelIndex: Int = 0

    var remindTime: Long = 0

    var eventStatus: Int = 0

    var hasChanged: Boolean = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var remindRule: String

    var eventDetail: EventDetailBean? = null

    /**
     * Same rule as remindRule: assign before the first read.
     */
    lateinit var startTimeStr: String

    var isAllDay: Boolean = false

    var dateChanged: Boolean = false

    var dayOffset: Int = 0

    var month: Int = 0

    var day: Int = 0

    var isLoaded: Boolean = false

    var submitting: Boolean = false

    var isLocated: Boolean = false

    var isInvalid: Boolean = false

    var weekday: Int = 0

    var isFetching: Boolean = false

    var attachments: JsonArray? = null

    // ==================== 事件字段 ====================

    var title: String = ""

    var description: String = ""

    var location: String = ""

    var summary: String = ""

    var creatorName: String = ""

    var ownerName: String = ""

    var selectedIndex: Int = -1

    var isVisible: Boolean = true

    var autoSave: Boolean = true

    var holidayMode: Boolean = true

    var repeatRule: String = ""

    var repeatType: String = "1"

    var colorHex: String = "#FF4D6FE3"

    val labelJsonArray: JsonArray by lazy { JsonArray() }

    val toDoList: MutableList<ToDoBean> by lazy { ArrayList<ToDoBean>() }

    val labelList: MutableList<JsonObject> by lazy { ArrayList<JsonObject>() }

    val yearOffset: Int by lazy { 0 }

    val labelCount: Int by lazy { 0 }

    val reminderOptions: Array<Int> by lazy { emptyArray<Int>() }

    val reminderValues: Array<Int> by lazy { emptyArray<Int>() }

    /**
     * Each Calendar is captured on first access rather than at construction, and thisYear and
     * calendar are separate instances.
     */
    val thisYear: Calendar by lazy { Calendar.getInstance() }

    val vipInfoBean: VipInfoBean by lazy { VipInfoBean() }

    val interactionRecordBox: Box<InteractionRecordBean> by lazy {
        // Both boxes come from the store behind labelFlowOf and are opened only on first use.
        labelFlowOf.store.boxFor(InteractionRecordBean::class.java)
    }

    val templateConnectionBox: Box<TemplateConnectionBean> by lazy {
        labelFlowOf.store.boxFor(TemplateConnectionBean::class.java)
    }

    val calendar: Calendar by lazy { Calendar.getInstance() }

    val weekdays: Array<String> by lazy { emptyArray<String>() }

    // ==================== Loading Functions ====================

    fun syncEventDetail(bean: BoxEventDetailBean?, refresh: Boolean) {
        if (bean != null) {
            GlobalScope.launch(Dispatchers.IO) {
            }
        }
    }

    /**
     * 加载标签列表：本地模式读本地库，否则请求服务端
     */
    fun getLabelList(success: () -> Unit) {
        // Runs in rxLifeScope, so an exception thrown by either branch goes to the error lambda
        // instead of escaping.
        rxLifeScope.launch({
            // Both branches yield a list of JsonObject; the local branch fills in only id, localId
            // and name.
            val list: List<JsonObject> = if (EventCalendarUtil.isLocalMode()) {
                val jsonList = ArrayList<JsonObject>()
                // 按本地创建时间倒序
                val dataList = labelFlowOf.query().order(BoxEventLabelBean_.localCreateTime, 1).build().find()
                for (bean in dataList) {
                    val json = JsonObject()
                    json.addProperty("id", bean.id)
                    json.addProperty("localId", bean.localId)
                    json.addProperty("name", bean.name)
                    jsonList.add(json)
                }
                jsonList
            } else {
                RxHttp.postJson("/api/eventLabel/list").addCommonParams()
                    .toResponse<List<JsonObject>>().await()
            }
            // The lists are cleared only after a list has been obtained, so a failed load leaves
            // the previous labels in place.
            labelList.clear()
            labelList.addAll(list)
            // labelJsonList is refilled from the same result so that both lists match before
            // success runs.
            labelJsonList.clear()
            labelJsonList.addAll(list)
            success()
        }, {
            this.handleErrorOrRun(it, success)
        }, {}, {})
    }
}
