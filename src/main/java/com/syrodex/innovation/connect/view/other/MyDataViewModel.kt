/*
 * Tracks backup status with a server and turns locally stored operation-log records into backup
 * files that are zipped and uploaded. Network calls run in rxLifeScope and report back through
 * callbacks. getBackupCondition sets backupCondition, which hasPendingLog later reads to choose
 * its query. saveBackupFiles groups unwritten records by file name, appends each group through
 * BackupFileUtils and marks those records written. uploadZip then zips and posts whatever
 * BackupFileUtils returns.
 */
package com.syrodex.innovation.connect.view.other

import android.util.ArrayMap
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.toJsonObject
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxBackupFileBean
import com.syrodex.innovation.connect.base.BoxBackupFileBean_
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean_
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.addCommonFormParams
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.formatOperationLog
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.getIntOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.util.BackupFileUtils
import io.objectbox.query.Query
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload

class MyDataViewModel : BaseViewModel() {

    /**
     * Decoded from kv under "vip_info_data" on first access only, with an empty VipInfoBean as the
     * fallback, so later writes to that key are not seen by this instance.
     */
    val vipInfoBean: VipInfoBean by lazy {
        kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean())
    }

    /**
     * Becomes true only after the list endpoint returns a non-empty array, and is never reset to
     * false here.
     */
    var hasBackupTimes = false
    /**
     * Set only after a successful response, so a failed request lets the next getBackupTimeList
     * call retry the network.
     */
    private var backupTimesLoaded = false

    private val cacheStore: MMKV = MMKV.mmkvWithID("cache")
    /**
     * Stays 1 until getBackupCondition reads the server's "type" field; 1 selects the stricter
     * pending-log query.
     */
    var backupCondition: Int = 1

    fun hasPendingLog(): Boolean {
        // In mode 1 only records with state -1 count as pending; in any other mode every record
        // whose state isn't 2 counts, so a record in state 0 is pending only in the second mode.
        val query = if (backupCondition == 1)
            backupBox.query().equal(BoxBackupOperationLogBean_.state, -1L).build()
        else
            backupBox.query().notEqual(BoxBackupOperationLogBean_.state, 2L).build()
        val count = query.count()
        query.close()
        return count > 0
    }

    /**
     * Answers from memory after the first successful load; on error it passes the current flag,
     * which is false unless an earlier load set it.
     */
    fun getBackupTimeList(function: (Boolean) -> Unit) {
        if (backupTimesLoaded) {
            function(hasBackupTimes)
            return
        }
        rxLifeScope.launch(
            block = {
                val response = RxHttp.postJson("/api/backup/list").addCommonParams()
                    .toClass<BaseNetDataBean<JsonArray>>().await()
                backupTimesLoaded = true
                val data = response.data
                if (data != null && !data.isJsonNull && data.size() > 0) {
                    hasBackupTimes = true
                    // The raw array is kept as JSON text so it can be read later without a
                    // request.
                    kv.encode("data_backup_time_list", data.toString())
                }
                function(hasBackupTimes)
            },
            onError = {
                function(hasBackupTimes)
            },
            onStart = {},
            onFinally = {}
        )
    }

    fun getBackupCondition(success: (buttonStyle: Int) -> Unit) {
        rxLifeScope.launch(
            block = {
                val response = RxHttp.postJson("/api/operationLog/lost/getCondition").addCommonParams()
                    .toClass<BaseNetDataBean<JsonObject>>().await()
                cacheStore.encode("operation_lost_condition_result", response.data?.toString() ?: "{}")
                backupCondition = response.data?.getIntOrDefault("type", 1) ?: 1
                success(response.data?.getIntOrDefault("buttonText", 1) ?: 1)
            },
            onError = {},
            onStart = {},
            onFinally = {}
        )
    }

    fun getBackupState(success: () -> Unit, onFinally: () -> Unit) {
        rxLifeScope.launch(
            block = {
                val response = RxHttp.postJson("/api/backup/getState").addCommonParams()
                    .toClass<BaseNetDataBean<JsonObject>>().await()
                if (response.data?.getJsonStringOrEmpty("isBackup") == "T") {
                    success()
                }
            },
            onError = { e -> showToast(e.getErrorMessage()) },
            onStart = {},
            onFinally = { onFinally() }
        )
    }

    fun setBackupState(enabled: Boolean) {
        rxLifeScope.launch(
            block = {
                val response = RxHttp.postJson("/api/backup/setState").addCommonParams()
                    .addAll(buildSignedParams("isBackup" to if (enabled) "T" else "F"))
                    .toClass<BaseNetDataBean<JsonObject>>().await()
                val msg = response.msg
                if (response.code != 0 && msg != null) {
                    showToast(msg)
                }
            },
            onError = { e -> showToast(e.getErrorMessage()) },
            onStart = {},
            onFinally = {}
        )
    }

    /**
     * Runs off the main thread and reads only records whose isWrittenToFile flag is still false.
     */
    fun saveBackupFiles() {
        runAsync {
            val fileMap = ArrayMap<String, StringBuilder>()
            val query = fileBox.query()
                .equal(BoxBackupFileBean_.isWrittenToFile, false).build()
            val fileList = query.use { q: Query<BoxBackupFileBean> -> q.find() }
            for (file in fileList) {
                if (fileMap.containsKey(file.fileName)) {
                    // A later record for a file name already seen is joined to that name's text
                    // after appendIfAbsent("\n"); a null operationLogArray is parsed as "{}".
                    fileMap[file.fileName]!!.appendIfAbsent("\n")
                        .append(formatOperationLog(JsonParser.parseString(file.operationLogArray ?: "{}").toJsonObject()))
                } else {
                    fileMap[file.fileName] = StringBuilder().append(formatOperationLog(JsonParser.parseString(file.operationLogArray ?: "{}").toJsonObject()))
                }
                // Each record is flagged as written only after the grouped text is appended to
                // its file below.
            }
            fileMap.entries.forEach { entry ->
                if (!BackupFileUtils.INSTANCE.appendLine(entry.key, entry.value.toString())) return@forEach
                // Every fetched record with this file name is flagged and stored, matching exactly
                // the records merged into this entry.
                fileList.filter { it.fileName == entry.key }.forEach { file ->
                    file.isWrittenToFile = true
                    fileBox.put(file)
                }
            }
        }
    }

    fun uploadZip(success: () -> Unit, error: (String) -> Unit) {
        rxLifeScope.launch(
            block = {
                val zipFile = BackupFileUtils.INSTANCE.zipBackup()
                if (zipFile == null) {
                    // A null zip means there is nothing to upload, so the error callback gets a
                    // fixed message and no request is sent.
                    error("没有可以上报的最新日志")
                    return@launch
                }
                val response = RxHttp.postForm("/api/operationLog/backup/upload").addCommonFormParams()
                    .writeTimeout(20000).connectTimeout(20000).readTimeout(20000)
                    .addFile("file", zipFile)
                    .upload(this) { /* 忽略进度回调 */ }
                    .toClass<BaseNetDataBean<JsonObject>>().await()
                if (response.code == 0) {
                    success()
                } else {
                    // Uses the server's message when present, otherwise the same
                    // network-unavailable text as onError.
                    error(response.msg ?: "当前网络不可用，请检查网络")
                }
            },
            onError = { e ->
                error("当前网络不可用，请检查网络")
                e.printStackTrace()
            },
            onStart = {},
            onFinally = {}
        )
    }
}
