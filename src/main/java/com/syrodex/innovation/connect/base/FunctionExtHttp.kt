@file:JvmName("FunctionExtKt")
@file:JvmMultifileClass

package com.syrodex.innovation.connect.base

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.util.Md5Utils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.RxHttp
import java.util.UUID

// =====================================================================================================
// Requests: common and signed parameters
// =====================================================================================================

/** The login token the server gave (MMKV "token"), or "". */
fun currentToken(): String = try {
    MMKV.defaultMMKV().decodeString("token", "") ?: ""
} catch (e: Exception) {
    ""
}

/**
 * The signature of a request: the MD5 of its params text, timestamp, nonce and the app key
 * ([Md5Utils.getDefaultKey]).
 */
fun signParams(params: String, timestamp: String, nonce: String): String =
    Md5Utils.md5(params + timestamp + nonce + Md5Utils.getDefaultKey()) ?: ""

/** The AES key of the answers' data (util/AesDecryptor): 16 characters drawn from the app key. */
fun getDefaultKey(): String = Md5Utils.md5(Md5Utils.getDefaultKey()).substring(0, 16)

/**
 * The fields every signed request carries (see [BaseException] 1006-1012): timestamp, nonce, sign over
 * [params], and the token.
 */
fun signatureFields(params: String): LinkedHashMap<String, Any?> {
    val timestamp = System.currentTimeMillis().toString()
    val nonce = UUID.randomUUID().toString().replace("-", "")
    return linkedMapOf(
        "timestamp" to timestamp,
        "nonce" to nonce,
        "sign" to signParams(params, timestamp, nonce),
        "token" to currentToken(),
    )
}

/**
 * The body of a request with parameters: "params" holds the pairs as JSON text, next to the timestamp,
 * nonce, sign and token. Values are written as [toJsonValue] makes them (JSON arrays and objects nest).
 */
fun buildSignedParams(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
    val params = jsonObjectOf(*pairs.filter { it.first.isNotEmpty() }.toTypedArray()).toString()
    return LinkedHashMap<String, Any?>().apply {
        put("params", params)
        putAll(signatureFields(params))
    }
}

/** Signed params of the one pair. */
fun Pair<String, Any?>.buildSignedParams(): Map<String, Any?> = buildSignedParams(this)

fun paramsOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildSignedParams(*pairs)
fun jsonParamsOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildSignedParams(*pairs)
fun buildParamMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildSignedParams(*pairs)
fun jsonBodyOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildSignedParams(*pairs)
fun getSignedParams(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildSignedParams(*pairs)
fun singleDynamicFormBody(vararg pairs: Pair<String, Any?>): Map<String, Any?> = buildSignedParams(*pairs)

/** A signed body whose params are the JSON object [json]. */
fun jsonBody(json: JsonObject): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
    val params = json.toString()
    put("params", params)
    putAll(signatureFields(params))
}

/** The text as a signed body (the text is the params JSON). */
fun String.toJsonBody(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
    put("params", this@toJsonBody)
    putAll(signatureFields(this@toJsonBody))
}

/**
 * Signed params for the request [api] whose params text goes through [encryptText]. Pairs with an empty
 * key are left out (callers pass ("" to "") for fields a case does not send).
 */
fun buildEncryptedParams(api: String, vararg pairs: Pair<String, Any?>): Map<String, Any?> {
    val params = jsonObjectOf(*pairs.filter { it.first.isNotEmpty() }.toTypedArray()).toString().encryptText()
    return LinkedHashMap<String, Any?>().apply {
        put("params", params)
        putAll(signatureFields(params))
    }
}

/**
 * Puts the token in the header and the signature fields in the request. Parameters added later with
 * [buildSignedParams] bring their own signature over their params.
 */
fun <R : RxHttp<R>> R.addCommonParams(): R {
    val token = currentToken()
    addHeader("token", token)
    signatureFields("").forEach { (k, v) -> add(k, v) }
    return this
}

@JvmName("addCommonParamsOf")
fun <R : RxHttp<R>> addCommonParams(request: R): R = request.addCommonParams()

fun <R : RxHttp<R>> R.addCommonFormParams(): R = addCommonParams()
fun <R : RxHttp<R>> R.addCommonJsonParams(): R = addCommonParams()
fun <R : RxHttp<R>> R.addCommonHeaders(): R = addCommonParams()
fun <R : RxHttp<R>> R.withCommonHeaders(): R = addCommonParams()
fun <R : RxHttp<R>> R.withCommonParams(): R = addCommonParams()
fun <R : RxHttp<R>> R.applyCommonParams(): R = addCommonParams()
fun <R : RxHttp<R>> R.addToken(): R = addCommonParams()
fun <R : RxHttp<R>> R.commonInit(): R = addCommonParams()

@JvmName("withCommonParamsOf")
fun <R : RxHttp<R>> withCommonParams(request: R): R = request.addCommonParams()
fun <R : RxHttp<R>> addCommonHeader(request: R): R = request.addCommonParams()
fun <R : RxHttp<R>> prepareRequest(request: R): R = request.addCommonParams()

// =====================================================================================================
// Answers: {code, msg, data}; data may come as JSON text
// =====================================================================================================

/*
 * The server's data field comes sealed (see util/AesDecryptor, which opens it for the converter). These
 * helpers hand it to the same AesDecryptor; text it cannot open (a plain answer) is returned as it is.
 * The second argument, the serialised request or response, is what AesDecryptor takes beside the data.
 * Request params are sent as they are (encryptText): the server reads plain params.
 */

/** The data text opened by [AesDecryptor]; text that is not sealed stays as it is. */
fun openData(data: String, source: String): String = try {
    com.syrodex.innovation.connect.util.AesDecryptor.INSTANCE.decrypt(data, source)
} catch (e: Exception) {
    data
}

fun String.mergeResponseData(source: String): String = openData(this, source)
fun String.combineJsonStrings(source: String): String = openData(this, source)
fun String.decodeData(source: String): String = openData(this, source)
fun String.getLazyDateFormat(source: String): String = openData(this, source)
fun String.resolveData(source: String): String = openData(this, source)
fun String.mergeJson(source: String): String = openData(this, source)
fun String.decodeResponseData(): String = openData(this, "")
fun String.decryptText(): String = openData(this, "")
fun String.encryptText(): String = this
fun mergeJsonStrings(data: String, source: String): String = openData(data, source)
fun combineResponseData(data: String, source: String): String = openData(data, source)
fun decodeResponse(data: String, source: String): String = openData(data, source)
fun resolveResponseData(data: String, source: String): String = openData(data, source)
fun buildToDoPayload(data: String, source: String): String = openData(data, source)
fun buildSmsListJson(data: String, source: String): String = openData(data, source)
fun encryptParams(data: String, key: String): String = openData(data, key)

@JvmName("decodeResponseDataOf")
fun decodeResponseData(data: String): String = openData(data, "")

/** The data of an answer as a JSON element: JSON text is parsed, anything else is kept. */
fun answerData(answer: JsonObject): com.google.gson.JsonElement? {
    val data = answer.get("data") ?: return null
    if (data.isJsonPrimitive && data.asJsonPrimitive.isString) {
        val text = data.asString.mergeResponseData("")
        return try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            data
        }
    }
    return data
}

/** Reads an operation-log report answer; a code other than 0 is thrown as ParseException. */
fun readOptSuccess(response: Response): OptSuccessBean {
    val text = response.body?.string() ?: throw ParseException("-1", "empty answer", response)
    val answer = JsonParser.parseString(text).asJsonObject
    val code = answer.getIntOrDefault("code", -1)
    if (code != 0) {
        if (code == 1012) com.jeremyliao.liveeventbus.LiveEventBus.get<Any>("need_login_again").post(1012)
        throw ParseException(code.toString(), answer.getJsonStringOrEmpty("msg"), response)
    }
    val copy = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", answer.getJsonStringOrEmpty("msg"))
        add("data", answerData(answer)?.takeIf { it.isJsonArray } ?: JsonArray())
    }
    return GsonUtil.buildGson().fromJson(copy, OptSuccessBean::class.java)
}

/** The server's code of a failed request: the code of the answer, -1 when no answer came. */
fun Throwable.getErrorCode(): Int = when (this) {
    is ParseException -> errorCode?.toIntOrNull() ?: -1
    else -> -1
}

@JvmName("getErrorCodeOf")
fun getErrorCode(throwable: Throwable): Int = throwable.getErrorCode()

fun Throwable.errorCode(): Int = getErrorCode()
val Throwable.errorCode: Int
    @JvmName("errorCodeValue") get() = getErrorCode()

/** What to tell the user about a failed request: the server's message, else that the network is down. */
fun Throwable.getErrorMessage(): String = when (this) {
    is ParseException -> message?.takeIf { it.isNotEmpty() } ?: "请求失败(${errorCode})"
    is java.net.UnknownHostException, is java.net.ConnectException, is java.net.SocketTimeoutException -> "当前网络不可用，请检查网络"
    else -> message ?: "当前网络不可用，请检查网络"
}

@JvmName("getErrorMessageOf")
fun getErrorMessage(throwable: Throwable): String = throwable.getErrorMessage()

fun Throwable.errorMessage(): String = getErrorMessage()

/**
 * Runs [success] when the failure is the server's "code 0 but no data" (the request did what was asked);
 * any other failure is told to the user.
 */
fun Throwable.handleError(success: () -> Unit) {
    if (getErrorCode() == 0) success() else showToast(getErrorMessage())
}

/** Tells the user about the failure (unless the server answered code 0) and hands it to [failed]. */
fun Throwable.handleError(failed: (Throwable) -> Unit) {
    if (getErrorCode() != 0) showToast(getErrorMessage())
    failed(this)
}

@JvmName("handleErrorOf")
fun handleError(throwable: Throwable, success: () -> Unit) = throwable.handleError(success)

fun onRequestError(throwable: Throwable, success: () -> Unit) = throwable.handleError(success)
fun handleErrorOrRun(throwable: Throwable, success: () -> Unit) = throwable.handleError(success)
fun Any.handleErrorOrRun(throwable: Throwable, success: () -> Unit) = throwable.handleError(success)

@JvmName("handleErrorOrRunOf")
fun handleErrorOrRun(owner: Any, throwable: Throwable, success: () -> Unit) = throwable.handleError(success)

/** Runs [success] for the server's "code 0 but no data", else [failed]. */
fun handleErrorWithFallback(throwable: Throwable, success: () -> Unit, failed: (Throwable) -> Unit) {
    if (throwable.getErrorCode() == 0) success() else failed(throwable)
}

@JvmName("handleErrorWithFallbackOf")
fun handleErrorWithFallback(owner: Any, throwable: Throwable, success: () -> Unit, failed: (Throwable) -> Unit) =
    handleErrorWithFallback(throwable, success, failed)

fun handleRequestError(throwable: Throwable, success: () -> Unit, failed: (Throwable) -> Unit) =
    handleErrorWithFallback(throwable, success, failed)

@JvmName("onRequestErrorOf")
fun onRequestError(throwable: Throwable, success: () -> Unit, failed: (Throwable) -> Unit) =
    handleErrorWithFallback(throwable, success, failed)

// =====================================================================================================
// Operation logs
// =====================================================================================================

/**
 * The head of an operation log: which interface it calls ([url], e.g. "api/todo/add"), its module, its
 * type, the local id of the row it is about, when it was made, and the server id of that row (0 while
 * the server has not seen it). Callers add its "interfaceParam" and queue it as a BoxOperationLogBean;
 * the logs are reported in "operationLogArray" to /api/operationLog/report.
 */
fun buildOperationLog(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    JsonObject().apply {
        addProperty("interfaceName", url)
        addProperty("module", module)
        addProperty("optType", optType)
        addProperty("localId", localId)
        addProperty("optTime", timeStamp)
        addProperty("id", id)
    }

fun buildOperationLogNoId(url: String, module: String, optType: String, localId: Long, optTime: Long): JsonObject =
    buildOperationLog(url, module, optType, localId, optTime)

fun buildOperation(url: String, module: String, optType: String, localId: Long, createTime: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, createTime, id)

fun buildOperationJson(path: String, field: String, type: String, localId: Long, timestamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(path, field, type, localId, timestamp, id)

fun buildOperationRequest(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildOptJson(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildOptJsonWithId(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildOptLog(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildOptLogJson(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildRequest(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildRequestHead(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildRequestJson(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildConnectOperation(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildConnectionRequest(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun buildUpdateOperationLog(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun createOperation(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun createOperationJson(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun createRequestJson(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun makeInterface(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun getRequestJson(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

fun mefInterfaceV1(url: String, module: String, optType: String, localId: Long, timeStamp: Long, id: Long = 0L): JsonObject =
    buildOperationLog(url, module, optType, localId, timeStamp, id)

/** The interfaceParam of a to-do as the server stores it. */
fun toDoParams(bean: ToDoBean): JsonObject = JsonObject().apply {
    addProperty("id", bean.id)
    addProperty("localId", bean.localId)
    addProperty("title", bean.title)
    addProperty("intro", bean.intro ?: "")
    addProperty("isDone", bean.isDone ?: "F")
    addProperty("istop", bean.istop)
    addProperty("deadline", bean.deadline ?: "")
    addProperty("advanceMinute", bean.advanceMinute ?: "-1")
    addProperty("finishTime", bean.finishTime ?: "")
    addProperty("summaryLocalId", bean.summaryLocalId)
    addProperty("sId", bean.sId)
    bean.eventLocalId?.let { addProperty("eventLocalId", it) }
    bean.eventId?.let { addProperty("eventId", it) }
    addProperty("localCreateTime", DateUtils.date2String(bean.localCreateTime))
    addProperty("localUpdateTime", DateUtils.date2String(bean.localUpdateTime))
}

/** The operation log (as text) that adds the to-do on the server. */
@JvmOverloads
fun buildToDoAddJson(bean: ToDoBean, time: Long, timeText: String = DateUtils.millis2String(time)): String =
    buildOperationLog("api/todo/add", "todo", "add", bean.localId, time).apply {
        add("interfaceParam", toDoParams(bean).apply { addProperty("localUpdateTime", timeText) })
    }.toString()

fun buildAddOperationJson(bean: ToDoBean, time: Long): String = buildToDoAddJson(bean, time)
fun buildToDoLog(bean: ToDoBean, time: Long): String = buildToDoAddJson(bean, time)
fun ToDoBean?.toAddOperation(time: Long): String = if (this == null) "" else buildToDoAddJson(this, time)

/** The server's label list ("[{...}]" text, or the label beans) as the array an event's log sends. */
fun labelsToJsonArray(items: String?): JsonArray = parseJsonArray(items)
fun String?.toLabelArray(): JsonArray = parseJsonArray(this)
fun String?.parseLabelArray(): JsonArray = parseJsonArray(this)
fun buildLabelArray(items: String?): JsonArray = parseJsonArray(items)

// =====================================================================================================
// Sending operation logs
// =====================================================================================================

/**
 * Reports the operation logs to /api/operationLog/report and returns the server's per-log results.
 * A code other than 0 throws ParseException; nothing is retried here (the log stays queued).
 */
suspend fun reportOperationLogs(array: JsonArray): OptSuccessBean = withContext(Dispatchers.IO) {
    val response = RxHttp.postJson("/api/operationLog/report").addCommonParams()
        .addAll(buildSignedParams("operationLogArray" to array))
        .execute()
    response.use { readOptSuccess(it) }
}

/** Reports one operation log (see [reportOperationLogs]). */
suspend fun postOperation(operation: JsonObject): OptSuccessBean = reportOperationLogs(JsonArray().apply { add(operation) })

suspend fun sendOperation(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun submitOperation(operation: JsonObject): OptSuccessBean = postOperation(operation)

@JvmName("submitOperationExt")
suspend fun JsonObject.submitOperation(): OptSuccessBean = postOperation(this)
suspend fun JsonObject.submitOperationLog(): OptSuccessBean = postOperation(this)
suspend fun sendRequest(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun requestOperation(operation: JsonObject): OptSuccessBean = postOperation(operation)

@JvmName("requestOperationExt")
suspend fun JsonObject.requestOperation(): OptSuccessBean = postOperation(this)
suspend fun JsonObject.requestOptSuccess(): OptSuccessBean = postOperation(this)
suspend fun JsonObject.toOptSuccess(): OptSuccessBean = postOperation(this)
suspend fun JsonObject.sendAndCheckData(): OptSuccessBean = postOperation(this)
suspend fun uploadOperation(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun syncOperation(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun syncOperationLog(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun syncOptLog(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun uploadOptLog(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun postOptJson(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun sendOptJson(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun postOpts(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun requestApi(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun sendJsonRequest(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun reqData2(operation: JsonObject): OptSuccessBean = postOperation(operation)
/** Reports one operation log on the calling (background) thread and returns the answer's body as it came. */
fun executeRequest(operation: JsonObject): okhttp3.ResponseBody? = RxHttp.postJson("/api/operationLog/report").addCommonParams()
    .addAll(buildSignedParams("operationLogArray" to JsonArray().apply { add(operation) })).execute().body
suspend fun uploadBindOperation(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun uploadArrangerBean(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun addOfflineArranger(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun deleteToDoRequest(operation: JsonObject): OptSuccessBean = postOperation(operation)
suspend fun postInteractionRecord(operation: JsonObject): OptSuccessBean = postOperation(operation)

/** Reports one operation log and reads the answer as [T]. */
suspend inline fun <reified T> postJson(operation: JsonObject): T {
    val bean = postOperation(operation)
    return (bean as? T) ?: GsonUtil.buildGson().fromJson(GsonUtil.buildGson().toJson(bean), T::class.java)
}

// =====================================================================================================
// Queueing operation logs outside a view model
// =====================================================================================================

/** Queues the operation log in the operation-log box under [logId]; [BaseViewModel.saveOptLog] does the same for view models. */
fun queueOperationLog(operation: JsonObject, optTime: Long, module: String, optType: String, logId: Long, dataId: String, toDoLocalId: Long?) {
    ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
        .put(BoxOperationLogBean(operation.toString(), optTime, module, optType, logId, dataId, toDoLocalId))
}

/**
 * Marks the to-do done on the server (a widget ticked it): queues the finish log, or, while the server
 * has not seen the to-do, an add log that already carries it as done; then reports it in the background
 * and drops the log once the server took it.
 */
fun overToDoWithNet(bean: ToDoBean) {
    val time = System.currentTimeMillis()
    if (bean.id == 0L) {
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java).put(
            BoxOperationLogBean(buildToDoAddJson(bean, time), time, "todo", "add", bean.localId, "", bean.localId)
        )
        return
    }
    val operation = buildOperationLog("api/todo/finish", "todo", "complete", bean.localId, time, bean.id).apply {
        add("interfaceParam", JsonObject().apply {
            addProperty("id", bean.id)
            addProperty("localId", bean.localId)
            addProperty("finishTime", bean.finishTime ?: DateUtils.millis2String(time))
            addProperty("localUpdateTime", DateUtils.millis2String(time))
            addProperty("localCreateTime", DateUtils.date2String(bean.localCreateTime))
        })
    }
    val logId = EventCalendarUtil.nextSnowflakeId()
    queueOperationLog(operation, time, "todo", "complete", logId, bean.id.toString(), bean.localId)
    GlobalScope.launch(Dispatchers.IO) {
        try {
            postOperation(operation)
            ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java).remove(logId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// =====================================================================================================
// Uploads and the network
// =====================================================================================================

/** Whether the device is online. */
fun checkNetwork(): Boolean = com.syrodex.innovation.connect.util.NetworkUtils.isNetworkAvailable()

/**
 * Uploads a gift image (multipart "img" to /api/connectionGift/uploadImg) and returns its url; the local
 * path when the server gives none.
 */
suspend fun uploadImage(path: String): String = withContext(Dispatchers.IO) {
    val response = RxHttp.postForm(Url.UPLOAD_CONNECTION_GIFT_IMG).addCommonParams()
        .addFile("img", java.io.File(path))
        .execute()
    response.use {
        val answer = JsonParser.parseString(it.body?.string() ?: "{}").asJsonObject
        if (answer.getIntOrDefault("code", -1) != 0) throw ParseException(answer.getJsonStringOrEmpty("code"), answer.getJsonStringOrEmpty("msg"), it)
        answerData(answer).toJsonObject().getJsonStringOrEmpty("url").ifEmpty { path }
    }
}
