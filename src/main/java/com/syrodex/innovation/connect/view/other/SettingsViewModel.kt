package com.syrodex.innovation.connect.view.other

import bh.toParser
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.uploadArrangerBean
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager
import kh.HttpClient
import lh.GenericType
import ra.notEqual

open class SettingsViewModel {

    // Looks up the secret for the given content and stores it in currentText.
    suspend fun fetchSecretCoroutine(lookKey: String, onSuccess: () -> Unit) {
        // Common params are added first, then the signed content param.
        val result: JsonObject = HttpClient.postJson("/api/secretLog/view")
            .addCommonParams()
            .addAll(buildSignedParams("content" to lookKey))
            .toParser(JsonObjectResponseParser())
            .await()
        // currentText is set before onSuccess so the callback reads the new value.
        currentText = result.getStrNotNull("secret")
        onSuccess()
    }

    // Uploads the arranger data, then reports the saved arranger bean.
    suspend fun uploadArrangerFirst(json: JsonObject) {
        uploadArrangerBean(json)
        // Throws NullPointerException if arrangerBean is still null after the upload.
        val bean = arrangerBean!!
        onArrangerSaved(bean.id)
    }

    // Uploads the arranger data, then reports the saved arranger bean.
    suspend fun uploadArrangerSecond(json: JsonObject) {
        uploadArrangerBean(json)
        val bean = arrangerBean!!
        onArrangerSaved(bean.id)
    }

    object DefaultRemindList : () -> List<RemindData> {
        override fun invoke(): List<RemindData> {
            // A new mutable list is built on every call, so callers can change it freely. Values
            // are minutes before the event: 60 is 1 hour, 1440 = 24 × 60 is 1 day, 10080 = 7 ×
            // 1440 is 1 week. -1 marks the no-reminder entry, the only one created selected.
            return mutableListOf(
                RemindData("不提醒", -1L, true),
                RemindData("准时", 0L, false),
                RemindData("提前5分钟", 5L, false),
                RemindData("提前10分钟", 10L, false),
                RemindData("提前15分钟", 15L, false),
                RemindData("提前30分钟", 30L, false),
                RemindData("提前1小时", 60L, false),
                RemindData("提前2小时", 120L, false),
                RemindData("提前1天", 1440L, false),
                RemindData("提前2天", 2880L, false),
                RemindData("提前1周", 10080L, false)
            )
        }
    }

    object NoOpActionFirst : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionSecond : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionThird : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionFourth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionFifth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionSixth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionSeventh : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionEighth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionNinth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionTenth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    object ArrangerFirstLeadingAction : () -> Unit {
        override fun invoke() {
        }
    }

    object ArrangerFirstErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    object ArrangerFirstTrailingAction : () -> Unit {
        override fun invoke() {
        }
    }

    object ArrangerSecondLeadingAction : () -> Unit {
        override fun invoke() {
        }
    }

    object ArrangerSecondErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    object ArrangerSecondTrailingAction : () -> Unit {
        override fun invoke() {
        }
    }

    // Passes a non-zero error code to onCode, otherwise calls onOther.
    class ErrorCodeHandler(
        private val onCode: (Int) -> Unit,
        private val onOther: () -> Unit
    ) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // A code of 0 counts as no error code, and onOther runs instead.
            if (throwable.getErrorCode() != 0) {
                onCode(throwable.getErrorCode())
            } else {
                onOther()
            }
        }
    }

    // When enabled, imports the events of every calendar account into the box;
    // otherwise removes the stored events selected by the calEventId condition.
    class RefreshCalendarEventsAction(val enabled: Boolean, val model: SettingsViewModel) :
        () -> Unit {
        override fun invoke() {
            if (enabled) {
                val idList = CalendarProviderManager.getCalendarAccountID(
                    MyApplication.instance.applicationContext
                )
                for (calId in idList) {
                    // Only account ids of zero or more are queried; anything below zero is
                    // skipped.
                    if (calId > -1L) {
                        val list = CalendarProviderManager.queryAccountEventToBoxEvent(
                            MyApplication.instance.applicationContext, calId
                        )
                        model.eventDetailBox.put(list)
                    }
                }
                // Both branches post these two refresh events after changing the box, so listeners
                // reload whether events were added or removed.
                LiveEventBus.get<String>("update_event_from_days").post("")
                LiveEventBus.get<Long>("event_list_update_by_time").post(0L)
            } else {
                // Only events whose calEventId is not 0 are matched; those with calEventId 0 stay
                // in the box.
                val query = model.eventDetailBox
                    .query(notEqual(BoxEventDetailBean_.calEventId, 0L))
                    .build()
                // use closes the query after find, so the list removed below is the only thing
                // kept from it.
                val list = query.use { it.find() }
                model.eventDetailBox.remove(list)
                LiveEventBus.get<String>("update_event_from_days").post("")
                LiveEventBus.get<Long>("event_list_update_by_time").post(0L)
            }
        }
    }

    class StringResponseParser : ResponseParser<String>()

    class StringNetDataBeanType : GenericType<BaseNetDataBean<String>>()

    class JsonObjectResponseParser : ResponseParser<JsonObject>()
}
