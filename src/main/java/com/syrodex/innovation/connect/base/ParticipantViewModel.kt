/*
 * Holds the data behind participant picking, contact gift editing and gift image uploads, reading
 * ObjectBox boxes and MMKV stores. participantList is built once from stored non-deleted persons,
 * and a selection is kept in two places at once: the isSelect flags on those beans and
 * participantSelectList, which selectParticipantsByIds rewrites and the group, label and company
 * methods then fill in. Gift methods need giftBean and giftPb set first; saveGift and deleteGift
 * change giftBox, record an operation log, post LiveEventBus events and then submit the request on
 * a background coroutine. Image picking keeps a "§" placeholder entry in imgSelectList, uploads
 * fill imgMap, and saveGift reads imgMap when building the images array.
 */
package com.syrodex.innovation.connect.base

import android.text.TextUtils
import android.util.ArrayMap
import android.util.SparseArray
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.util.DateUtils
import io.objectbox.Box
import io.objectbox.kotlin.equal
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class ParticipantViewModel : BaseViewModel() {

    fun onReferrerLocalIdChanged(referrerLocalId: Long) {
    }

    val personBox: Box<PersonBean> by lazy { ObjectBox.boxStore.boxFor(PersonBean::class.java) }

    val giftBox: Box<ContactGiftBean> by lazy { ObjectBox.boxStore.boxFor(ContactGiftBean::class.java) }

    var interactionRecordConnectionLocalId: Long = 0
    var referrerSelectLocalId: Long = 0
    /**
     * Unlike the other boxes this one is not lazy, so it is opened as soon as the view model is
     * constructed.
     */
    val optBox: Box<BoxOperationLogBean> = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    val clBox: Box<BoxContactLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java) }

    val cgBox: Box<BoxContactGroupBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java) }

    var referrerLocalId: Long = 0
    val relationshipBox: Box<BoxRelationshipBean> by lazy { ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java) }

    val optionBox: Box<TemplateOptionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java) }

    val companyBox: Box<BoxCompanyBean> by lazy { ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java) }

    val contactListBox: Box<ContactListItemBean> by lazy { ObjectBox.boxStore.boxFor(ContactListItemBean::class.java) }

    /**
     * Holds the same PersonBean instances as participantList when filled by
     * selectParticipantsByIds, so flag changes on one are seen through the other.
     */
    val participantSelectList: MutableList<PersonBean> = ArrayList()
    val pgRelationBox: Box<PersonGroupRelation> by lazy { ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java) }

    val plRelationBox: Box<PersonLabelRelation> by lazy { ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java) }

    val cacheKv: MMKV = MMKV.mmkvWithID("cache")

    var keyboardHeight: Int = 0
    /**
     * Half-dp value; the conversion runs on first access, not at construction.
     */
    val glPaddingTB: Int by lazy { 44.5.dp2px() }

    val glPaddingSE: Int by lazy { 20.dp2px() }

    /**
     * The new list is passed in explicitly because the default argument of updateParticipantList
     * is participantList itself, which is still being initialised here.
     */
    val participantList: MutableList<PersonBean> by lazy {
        ArrayList<PersonBean>().also { updateParticipantList(it) }
    }

    val pFilterBox: Box<PersonFilterBean1> by lazy { ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java) }

    val filterLocalIdList: MutableList<Long> by lazy { mutableListOf<Long>() }

    //获取cachekv中存储的 字母列表
    val initialsList: MutableList<String> by lazy {
        // The cached copy only seeds the list; updateParticipantList clears and rebuilds it
        // without writing it back to cacheKv.
        cacheKv.decodeParcelable("initials_list", StrListData::class.java, StrListData(arrayListOf())).list
    }

    val searchInitialsList: MutableList<String> by lazy { mutableListOf<String>() }

    /**
     * Scratch buffer shared by several methods, including their background blocks; its contents
     * are only meaningful within one loop iteration of the method using it.
     */
    val tempSb: StringBuilder by lazy { StringBuilder() }

    val progressArray: SparseArray<ProgressBar> by lazy { SparseArray<ProgressBar>() }

    val imgMap: ArrayMap<String, String> by lazy { ArrayMap<String, String>() }

    val imgSelectList: MutableList<LocalMedia> by lazy {
        // The placeholder is added first, so a freshly created list has exactly one entry that is
        // not a real image.
        mutableListOf<LocalMedia>().also { it.add(addNewLocalMediaBean) }
    }

    val imgShowList: ArrayList<LocalMedia> by lazy { ArrayList<LocalMedia>() }

    /**
     * The "§" fileName is the marker saveGift uses to skip this entry when collecting images.
     */
    val addNewLocalMediaBean: LocalMedia = LocalMedia().also { it.fileName = "§" }

    var giftBean: ContactGiftBean? = null
    var giftPb: PersonBean? = null
    /**
     * "0" means all gift types; any other value is matched exactly against ContactGiftBean.type in
     * loadGiftList.
     */
    var giftListType = "0"
    val settingBean: AppSettingBean by lazy {
        kv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
    }

    /**
     * Returns null when json has no "val", and an empty string when "val" is present but no person
     * with that id is stored.
     */
    fun getPersonName(json: JsonObject): String? {
        if (json.hasValue("val")) {
            val bean = personBox.get(json.optLong("val"))
            return bean?.name ?: ""
        }
        return null
    }

    /**
     * Re-adds the placeholder after clearing, so the picker list is back to its initial one-entry
     * state.
     */
    fun clearImgData() {
        progressArray.clear()
        imgMap.clear()
        imgSelectList.clear()
        imgSelectList.add(addNewLocalMediaBean)
        imgShowList.clear()
    }

    fun isWatchListFull(): Boolean {
        // Full means at least 20 persons whose isWatch is "T", compared case-insensitively.
        return personBox.query().equal(PersonBean_.isWatch, "T", StringOrder.CASE_INSENSITIVE).build().count() >= 20L
    }

    /**
     * Requires giftBean and giftPb to be non-null. An unsaved id of 0 is first replaced by the id
     * of the stored copy with the same localId, if any, and the result decides between a modify
     * request carrying the id and an add request carrying 0.
     */
    fun saveGift() {
        if (giftBean!!.id == 0L) {
            giftBean?.id = giftBox.get(giftBean!!.localId)?.id ?: 0L
        }
        val requestJson = if (giftBean!!.id > 0) {
            getRequestJson("api/connectionGift/modify", "connectionGift", "modify", giftBean!!.localId, System.currentTimeMillis(), giftBean!!.id)
        } else {
            getRequestJson("api/connectionGift/add", "connectionGift", "add", giftBean!!.localId, System.currentTimeMillis(), 0L)
        }
        // Creation time is stamped only once; later saves keep it and refresh just the update
        // time.
        if (giftBean!!.localCreateTime.isEmpty()) {
            giftBean!!.localCreateTime = DateUtils.millis2String(System.currentTimeMillis())
        }
        giftBean!!.localUpdateTime = DateUtils.millis2String(System.currentTimeMillis())
        val jsonArray = JsonArray()
        // Each real image is sent as its uploaded value when imgMap has one, otherwise as the
        // local path; e.g. [placeholder, a.jpg uploaded as u1, b.jpg not uploaded] gives
        // ["u1","b.jpg"].
        if (imgSelectList.isNotEmpty()) {
            imgSelectList.forEach { localMedia: LocalMedia ->
                if (localMedia.fileName != "§") {
                    val img = imgMap[localMedia.path] ?: localMedia.path
                    jsonArray.add(img)
                }
            }
        }
        giftBean!!.images = jsonArray.toString()
        giftBean!!.connectionId = giftPb!!.id
        giftBean!!.connectionLocalId = giftPb!!.localId
        val jsonObject = JsonObject()
        jsonObject.addProperty("type", giftBean!!.type)
        jsonObject.addProperty("name", giftBean!!.name)
        jsonObject.addProperty("state", giftBean!!.state)
        jsonObject.addProperty("giftDate", giftBean!!.giftDate)
        jsonObject.addProperty("priceRange", giftBean!!.priceRange)
        jsonObject.addProperty("remark", giftBean!!.remark)
        jsonObject.addProperty("localId", giftBean!!.localId)
        jsonObject.addProperty("connectionLocalId", giftPb!!.localId)
        jsonObject.addProperty("connectionId", giftPb!!.id)
        jsonObject.addProperty("localCreateTime", giftBean!!.localCreateTime)
        jsonObject.addProperty("localUpdateTime", giftBean!!.localUpdateTime)
        jsonObject.add("images", jsonArray)
        // The id field is only included for modify requests; add requests leave the server to
        // assign it.
        if (giftBean!!.id > 0) {
            jsonObject.addProperty("id", giftBean!!.id)
        }
        requestJson.add("interfaceParam", jsonObject)
        // giftDate is a day-only string, so noon is appended to make a full timestamp for the Date
        // field used alongside it.
        giftBean!!.giftDateDate = java.util.Date(DateUtils.string2Millis("${giftBean!!.giftDate} 12:00:00"))
        // The local write, operation log and events happen before the network call, so screens
        // refresh from the box without waiting for the server.
        giftBox.put(giftBean!!)
        saveOptLog(
            BoxOperationLogBean(
                requestJson.toString(),
                System.currentTimeMillis(),
                "connectionGift",
                if (giftBean!!.id > 0) "modify" else "add",
                giftBean!!.localId
            )
        )
        LiveEventBus.get<Any>("update_contact_gift_list").post(giftBean!!.localId.toString())
        LiveEventBus.get<Any>("update_link_event_list").post(false)
        // GlobalScope is not tied to this view model, so the submit keeps running after the screen
        // is closed.
        GlobalScope.launch(Dispatchers.IO) {
            submitSaveGift(requestJson)
        }
    }

    /**
     * When nothing is selected the callback runs at once on the calling thread; otherwise it is
     * handed to runAsyncThenMain after the lookup block.
     */
    fun updateParticipantGroupAndLabel(callBack: () -> Unit) {
        if (participantSelectList.isNotEmpty()) {
            runAsyncThenMain({
                participantSelectList.forEach {
                    tempSb.clear()
                    tempSb.append(
                        pFilterBox.query().equal(PersonFilterBean1_.personLocalId, it.localId).equal(
                            PersonFilterBean1_.keyword,
                            "connectionGroup",
                            StringOrder.CASE_SENSITIVE
                        ).build().property(PersonFilterBean1_.value).findString() ?: ""
                    )
                    tempSb.append(
                        pFilterBox.query().equal(PersonFilterBean1_.personLocalId, it.localId).equal(
                            PersonFilterBean1_.keyword,
                            "connectionLabel",
                            StringOrder.CASE_SENSITIVE
                        ).build().property(PersonFilterBean1_.value).findString() ?: ""
                    )
                    // A stored value of "null" counts as empty for this check; when both are empty
                    // the bean's existing groupLabelList is left as it was.
                    if (tempSb.toString().replace("null", "").isNotEmpty()) {
                        val list = mutableListOf<String>()
                        if (tempSb.contains("§")) {
                            tempSb.toString().split("§").filter { s -> s.isNotEmpty() }.let { list.addAll(it) }
                        } else {
                            list.add(tempSb.toString())
                        }
                        it.groupLabelList = list
                    }
                }
            }, {
                callBack()
            })
        } else {
            callBack()
        }
    }

    /**
     * Requires giftBean to be non-null. The local gift is removed and the events are posted
     * whether or not a server request was built.
     */
    fun deleteGift() {
        // Called with the gift's localId before any new log entry is saved below.
        deleteOptLogById(giftBean!!.localId)
        // A server delete is only sent for gifts that already have a server id. As in saveGift, the
        // stored copy holds the id that an add's answer gave after this copy was loaded.
        giftBean!!.id = giftBox.get(giftBean!!.localId)?.id ?: giftBean!!.id
        if (giftBean!!.id > 0) {
            val requestJson = getRequestJson("api/connectionGift/delete", "connectionGift", "delete", giftBean!!.localId, System.currentTimeMillis(), giftBean!!.id)
            val jsonObject = JsonObject()
            jsonObject.addProperty("localId", giftBean!!.localId)
            requestJson.add("interfaceParam", jsonObject)
            saveOptLog(
                BoxOperationLogBean(
                    requestJson.toString(),
                    System.currentTimeMillis(),
                    "connectionGift",
                    "delete",
                    giftBean!!.localId
                )
            )
            GlobalScope.launch(Dispatchers.IO) {
                submitDeleteGift(requestJson)
            }
        }
        // Gifts that never got a server id end here with only the local record removed.
        giftBox.remove(giftBean!!.localId)
        LiveEventBus.get<Any>("update_contact_gift_list").post(giftBean!!.localId.toString())
        LiveEventBus.get<Any>("update_link_event_list").post(false)
    }

    /**
     * Does nothing if the list already has entries, so refilling requires clearing the list first.
     */
    open fun updateParticipantList(list: MutableList<PersonBean> = participantList) {
        if (list.isEmpty()) {
            val persons = personBox.query(PersonBean_.isDel equal "F").order(PersonBean_.initials, QueryBuilder.CASE_SENSITIVE).build().find()
            // Persons with initials "#" go last, the rest by initials and then name; this puts
            // equal names next to each other when their initials match, which the neighbour check
            // below relies on.
            persons.sortWith(compareBy<PersonBean>({ it.initials == "#" }, { it.initials }, { it.name }))
            initialsList.clear()
            var colorIndex = 0
            // colorIndex cycles 0, 1, 2, so persons at positions 0 to 4 get 0, 1, 2, 0, 1.
            persons.forEachIndexed { index, personBean ->
                personBean.isSelect = false
                personBean.colorIndex = colorIndex
                colorIndex++
                if (colorIndex == 3) {
                    colorIndex = 0
                }
                // Restores selection from participantSelectList by localId, since the freshly
                // queried beans are new instances.
                if (participantSelectList.indexOfFirst { it.localId == personBean.localId } > -1) {
                    personBean.isSelect = true
                }
                // Persons sharing a name with a neighbour get their groups and labels to tell them apart
                if ((index > 0 && personBean.name == persons[index - 1].name)
                    || (index < persons.size - 1 && personBean.name == persons[index + 1].name)
                ) {
                    personBean.isHasSameName = true
                    tempSb.clear()
                    tempSb.append(
                        pFilterBox.query().equal(PersonFilterBean1_.personLocalId, personBean.localId).equal(
                            PersonFilterBean1_.keyword,
                            "connectionGroup",
                            StringOrder.CASE_SENSITIVE
                        ).build().property(PersonFilterBean1_.value).findString() ?: ""
                    )
                    tempSb.append(
                        pFilterBox.query().equal(PersonFilterBean1_.personLocalId, personBean.localId).equal(
                            PersonFilterBean1_.keyword,
                            "connectionLabel",
                            StringOrder.CASE_SENSITIVE
                        ).build().property(PersonFilterBean1_.value).findString() ?: ""
                    )
                    if (tempSb.toString().replace("null", "").isNotEmpty()) {
                        val list = mutableListOf<String>()
                        if (tempSb.contains("§")) {
                            tempSb.toString().split("§").filter { s -> s.isNotEmpty() }.let { list.addAll(it) }
                        } else {
                            list.add(tempSb.toString())
                        }
                        personBean.groupLabelList = list
                    }
                }
                // initialsList ends up holding each initial once, in the sorted order of the
                // persons.
                if (!initialsList.contains(personBean.initials)) {
                    initialsList.add(personBean.initials)
                }
                // The list declared inside the same-name branch is local to that block, so this
                // adds to the parameter.
                list.add(personBean)
            }
        }
    }

    /**
     * ids is a "§"-separated list of localIds, e.g. "§12§x§40§" selects 12 and 40; the non-digit
     * "x" and ids absent from participantList are skipped. A digit run too long for Long makes
     * toLong throw NumberFormatException.
     */
    fun selectParticipantsByIds(ids: String) {
        // Selection is reset before applying ids, so an empty string clears every selection.
        participantList.forEach { it.isSelect = false }
        participantSelectList.clear()
        if (ids.isNotEmpty()) {
            if (ids.contains("§")) {
                ids.split("§").filter { it.isNotEmpty() }.forEach {
                    if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                        val index = participantList.indexOfFirst { p -> p.localId == it.toLong() }
                        if (index > -1) {
                            participantList[index].isSelect = true
                            participantSelectList.add(participantList[index])
                        }
                    }
                }
            } else {
                if (TextUtils.isDigitsOnly(ids)) {
                    val index = participantList.indexOfFirst { it.localId == ids.toLong() }
                    if (index > -1) {
                        participantList[index].isSelect = true
                        participantSelectList.add(participantList[index])
                    }
                }
            }
        }
    }

    fun refreshSelectedParticipants() {
        if (participantSelectList.isNotEmpty()) {
            participantSelectList.forEach {
                // Only headImg is refreshed; other fields of the selected beans keep their
                // in-memory values.
                it.headImg = personBox.get(it.localId).headImg
            }
        }
    }

    /**
     * Unlike updateParticipantGroupAndLabel, this always goes through runAsyncThenMain, even when
     * nothing is selected.
     */
    fun updateParticipantSelectListCompanyAndGroup(callBack: () -> Unit) {
        runAsyncThenMain({
            val sb = StringBuilder()
            participantSelectList.forEach {
                // Both buffers are cleared per person and again per field, because they are reused
                // for the group and the company values.
                tempSb.clear()
                sb.clear()
                tempSb.append(
                    pFilterBox.query().equal(PersonFilterBean1_.personLocalId, it.localId).equal(
                        PersonFilterBean1_.keyword,
                        "connectionGroup",
                        StringOrder.CASE_SENSITIVE
                    ).build().property(PersonFilterBean1_.value).findString() ?: ""
                )
                if (tempSb.toString().replace("null", "").isNotEmpty()) {
                    if (tempSb.contains("§")) {
                        // Non-empty "§" pieces are appended through appendSeparator("、"), so the
                        // UI shows one joined string rather than a list.
                        it.groupStr = tempSb.split("§").let { list ->
                            list.forEach { s ->
                                if (s.isNotEmpty()) {
                                    sb.appendSeparator("、").append(s)
                                }
                            }
                            sb.toString()
                        }
                    } else {
                        it.groupStr = tempSb.toString()
                    }
                } else {
                    // Here a missing value resets the field to empty, so stale text from an
                    // earlier selection is not shown.
                    it.groupStr = ""
                }
                tempSb.clear()
                sb.clear()
                tempSb.append(
                    pFilterBox.query().equal(PersonFilterBean1_.personLocalId, it.localId).equal(
                        PersonFilterBean1_.keyword,
                        "companyPosition",
                        StringOrder.CASE_SENSITIVE
                    ).build().property(PersonFilterBean1_.value).findString() ?: ""
                )
                if (tempSb.toString().replace("null", "").isNotEmpty()) {
                    if (tempSb.contains("§")) {
                        it.companyStr = tempSb.split("§").let { list ->
                            list.forEach { s ->
                                if (s.isNotEmpty()) {
                                    sb.appendSeparator("、").append(s)
                                }
                            }
                            sb.toString()
                        }
                    } else {
                        it.companyStr = tempSb.toString()
                    }
                } else {
                    it.companyStr = ""
                }
            }
        }, {
            callBack()
        })
    }

    fun getGiftById(id: Long): ContactGiftBean? {
        return giftBox.get(id)
    }

    /**
     * Runs the query on the calling thread and calls back synchronously. Newest giftDate comes
     * first, ties broken by newest localCreateTime; both are compared as stored strings.
     */
    fun loadGiftList(callBack: (List<ContactGiftBean>) -> Unit) {
        if (giftListType == "0") {
            val gifts = giftBox.query().equal(ContactGiftBean_.connectionLocalId, giftPb!!.localId).order(ContactGiftBean_.giftDate, QueryBuilder.DESCENDING)
                .order(ContactGiftBean_.localCreateTime, QueryBuilder.DESCENDING).build().use { it.find() }
            callBack(gifts)
        } else {
            val gifts =
                giftBox.query().equal(ContactGiftBean_.connectionLocalId, giftPb!!.localId).equal(ContactGiftBean_.type, giftListType, StringOrder.CASE_SENSITIVE)
                    .order(ContactGiftBean_.giftDate, QueryBuilder.DESCENDING)
                    .order(ContactGiftBean_.localCreateTime, QueryBuilder.DESCENDING).build().use { it.find() }
            callBack(gifts)
        }
    }

    /**
     * On success the uploaded value is stored under the local path and the row's progress bar is
     * hidden; on failure the error is only printed, so saveGift later sends the local path for
     * that image.
     */
    fun uploadImg(localMedia: LocalMedia, position: Int) {
        rxLifeScope.launch({
            imgMap[localMedia.path] = uploadImage(localMedia.path)
            progressArray[position]?.visibility = View.GONE
        }, {
            it.printStackTrace()
        }, {
        }, {
        })
    }

    /**
     * The result keeps participantList order and only contains persons already loaded there, so
     * deleted persons linked to the group are left out.
     */
    fun getGroupPersonList(bclBean: BaseContactLabelBean, callBack: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            mutableListOf<PersonBean>().apply {
                val list = pgRelationBox.query().equal(PersonGroupRelation_.groupLocalId, bclBean.localId).build().property(PersonGroupRelation_.personLocalId).findLongs()
                    .toList()
                this@ParticipantViewModel.participantList.forEach {
                    if (it.localId in list) {
                        this.add(it)
                    }
                }
            }
        }, { callBack(it) })
    }

    fun getCompanyPersonList(companyBean: BoxCompanyBean, callBack: (List<PersonBean>) -> Unit) {
        runAsyncWithResult(
            {
                // Attaching lets ObjectBox resolve personBeanList for a bean that was not read
                // through companyBox.
                companyBox.attach(companyBean)
                val list = mutableListOf<Long>().apply {
                    companyBean.personBeanList.forEach { re ->
                        add(re.localId)
                    }
                }
                mutableListOf<PersonBean>().apply {
                    this@ParticipantViewModel.participantList.forEach {
                        if (it.localId in list) {
                            this.add(it)
                        }
                    }
                }
            },
            {
                callBack(it)
            }
        )
    }

    /**
     * Same upload handling as uploadImg, writing into the same imgMap and progressArray.
     */
    fun uploadInteractionImg(localMedia: LocalMedia, position: Int) {
        rxLifeScope.launch({
            imgMap[localMedia.path] = uploadImage(localMedia.path)
            progressArray[position]?.visibility = View.GONE
        }, {
            it.printStackTrace()
        }, {
        }, {
        })
    }

}
