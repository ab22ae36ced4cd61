package com.syrodex.innovation.connect.service

import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxPersonData
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.mergeResponseData
import http.HttpClient
import io.objectbox.Box
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

object InitDataService {

   // 拉取一页离线人员数据（每页 300 条）并写入本地库
   fun CoroutineScope.getConnectionDataAsync(page: Int) = async {
      try {
         val res = HttpClient.postJson("/api/connection/offline/page/list")
            .addCommonParams()
            .addAll(
               buildSignedParams(
                  "current" to page,
                  "rows" to 300,
               )
            )
            .connectTimeout(20 * 1000)
            .readTimeout(20 * 1000)
            .writeTimeout(20 * 1000)
            .build()
            .execute()

         if (res != null) {
            try {
               val json = JsonParser.parseString( res.string()).asJsonObject
               if(json.has("data")){
                  // 获取data字段的值
                  val dataValue = json.get("data").asString
                  if (!dataValue.isNullOrEmpty()) {
                     // data不为空，获取其字符串形式的值
                     gson.fromJson(
                        json.get("data").asString.mergeResponseData(gson.toJson(res)),
                        BoxPersonData::class.java
                     ).setPersonAllData()
                  }
               }
            }catch (e:Exception){
               e.printStackTrace()
            }
         }
      } catch (e: Exception) {
         // Failures are only logged, so the Deferred still completes normally and a failed page
         // looks the same as an empty one.
         e.printStackTrace()
      }
   }

   private fun BoxPersonData.setPersonAllData() {
      for(item in rows){
         item.savePerson()
      }
      // Reached only after every row is saved; if savePerson throws, the rows stay.
      rows.clear()
   }
   // 在使用的地方通过 personBox 调用 BoxStore.boxFor(PersonBean::class.java)
   val personBox: Box<PersonBean> by lazy {
      // Created on first access, so ObjectBox.boxStore must be initialised first.
      ObjectBox.boxStore.boxFor(PersonBean::class.java)
   }
}
