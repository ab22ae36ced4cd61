package com.syrodex.innovation.connect.view.calendar

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.buildConnectOperation
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import io.objectbox.Box

open class BaseConnectLabelViewModel : ParticipantViewModel() {
    private var cachedPosts : JsonArray? = null
    protected val clBox: Box<BoxContactLabelBean> by lazy {
        ObjectBox.get().boxFor(BoxContactLabelBean::class.java)
    }
    protected val companyBoxLazy: Lazy<Box<BoxCompanyBean>> = lazy { ObjectBox.get().boxFor(BoxCompanyBean::class.java) }
    private val relationshipBoxLazy: Lazy<Box<BoxRelationshipBean>> = lazy { ObjectBox.get().boxFor(BoxRelationshipBean::class.java) }
    private  val birthdayLazy = lazy {  ObjectBox.get().boxFor(PersonBirthdayBean::class.java) }
    private val filterBoxLazy = lazy { ObjectBox.get().boxFor(PersonFilterBean1::class.java) }
    val groupBoxLazy = lazy { ObjectBox.get().boxFor(BoxPostBean::class.java) }


    /**
     * The list is rebuilt, sorted by namePinyin, before the callback runs, so the callback always
     * sees the refreshed order.
     */
    protected fun reloadCompanyList(function: () -> Unit){
        companyFilterList.clear()
        companyFilterList.addAll(
            companyBox.all.sortedWith(compareBy<BoxCompanyBean> {  it.namePinyin })
        )
        function()
    }

    fun updatePostNames(boxPostBean : BoxPostBean, nextName: String?, remove:Boolean = false){
        if(boxPostBean.personBeanList.size > 0){
            var matchArray = JsonArray()
            boxPostBean.personBeanList.forEach { personBean ->
                if(personBean.fieldList.isNullOrEmpty() || (personBean.fieldList ?: "").length < 5){
                    personBean.fieldList = fieldArrayStr()
                }
                var fieldArray = JsonParser.parseString(personBean.fieldList).asJsonArray
                val index = fieldArray.indexOfFirst { it ->
                    it.asJsonObject.has("keyword") && jsonElementToString(it.asJsonObject["keyword"]) == "companyPosition"
                }

                if(index>-1){
                    val companyPositionField = fieldArray[index].asJsonObject
                    if(hasMeaningfulValue(companyPositionField, "val")){
                        val companyPositionValue = companyPositionField["val"].toString()

                        // A value whose serialized form contains "[]" is left untouched, and the
                        // person's fieldList is not rewritten.
                        if(!companyPositionValue.contains("[]")){
                            if(remove) {
                                // In remove mode each person starts with an empty result, so only
                                // this person's surviving entries are written back.
                                matchArray = JsonArray()
                            }
                            val positionArray = toJsonArray(companyPositionField["val"])
                            positionArray.forEach{
                                // A post may hold several names joined by "§"
                                val postName = it.asJsonObject.getStrNotNull("post")
                                // Names are wrapped in "§" on both sides so only a whole segment
                                // matches. For post "A§B§C" and name "B", "§A§B§C§" contains
                                // "§B§", while a name "AB" would not match.
                                if(postName.contains("§") && "§${postName}§".contains("§${boxPostBean.name}§")){
                                    if(remove){
                                        it.asJsonObject.addProperty("post",
                                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§")))
                                        val postLocalId = it.asJsonObject.getStrNotNull("postLocalId")
                                        if(postLocalId.contains("§") && "§${postLocalId}§".contains("§${boxPostBean.localId}§")){
                                            it.asJsonObject.addProperty("postLocalId",
                                                stripDelimiters("§${postLocalId}§".replace("§${boxPostBean.localId}§", "§")))

                                        }
                                    }
                                    else {
                                        it.asJsonObject.addProperty("post",
                                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§${nextName}§")))

                                    }

                                }
                                else if (postName == boxPostBean.name){

                                    // A single-name post is cleared on remove and its postLocalId
                                    // dropped. On rename only the name changes.
                                    it.asJsonObject.addProperty("post", if(remove) {""} else nextName)
                                    if(remove && it.asJsonObject.has("postLocalId")) it.asJsonObject.remove("postLocalId")

                                }

                                // Entries with both company and post empty after removal are
                                // dropped from the saved list.
                                if(remove &&
                                    (it.asJsonObject.getStrNotNull("company").isNotEmpty() ||
                                            it.asJsonObject.getStrNotNull("post").isNotEmpty())
                                ){
                                    matchArray.add(it)
                                }
                            }
                            if(remove){
                                // The value is stored as a JSON string, not as a nested array.
                                companyPositionField.addProperty("val", matchArray.toString())
                            }

                            else {
                                companyPositionField.addProperty("val", positionArray.toString())
                            }
                            fieldArray[index] = companyPositionField
                            personBean.fieldList = fieldArray.toString()
                        }
                    }
                }
                // Every person with posts is saved and has its filters rebuilt, even if nothing in
                // their fields matched.
                personBox.put(personBean)
                parsePersonFilters(
                    relationshipBox,
                    personBean,
                    StringBuilder(),
                    dateFormat,
                    companyBox,
                    birthBox,
                    todayCal,
                    tempCal,
                    pFilterBox,
                    postBox,
                    personBox,
                    clBox,
                    contactGroupBox,
                    pgRelationBox,
                    plRelationBox
                )
            }
        }
        // The in-memory post list gets the same name edits. Rename edits its objects in place;
        // only remove replaces the array. postLocalId is not changed here.
        cachedPosts?.let {

            var matchArray = JsonArray()
            it.forEach { post ->
                val postName = post.asJsonObject.getStrNotNull("post")
                if(postName.contains("§") && "§${postName}§".contains("§${boxPostBean.name}§")){
                    if(remove){
                        post.asJsonObject.addProperty("post",
                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§")))

                    }
                    else {
                        post.asJsonObject.addProperty("post",
                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§${nextName}§")))

                    }
                }
                else if (postName == boxPostBean.name){
                    post.asJsonObject.addProperty("post", if(remove) {""} else nextName)

                }
                if(remove &&
                    (post.asJsonObject.getStrNotNull("company").isNotEmpty() ||
                            post.asJsonObject.getStrNotNull("post").isNotEmpty())
                ){
                    matchArray.add(post)
                }
            }
            if(remove){
                // Stored as a deep copy, so later edits to the returned elements do not reach the
                // cache.
                cachedPosts = matchArray.deepCopy()
            }
        }

    }



    /**
     * Each label gets its own relation count. Labels below level 3 also get totals over their
     * children, and over grandchildren for level-2 children. Nothing is counted when labelNodes()
     * is empty.
     */
    protected fun updateLabelCounts(labels: List<BoxContactLabelBean>) {
        val labelTree = labelNodes()
        if(labelTree.isNotEmpty()) {
            labels.forEach { parentLabel: BoxContactLabelBean ->
                var labelSQ = plRelationBox.query()
                labelSQ.equal(PersonLabelRelation_.labelLocalId, parentLabel.localId)
                var count = labelSQ.build().use { it.count() }
                if (parentLabel.lev <3){
                    val sList = clBox.query()
                        .equal(BoxContactLabelBean_.pLocalId, parentLabel.localId)
                        .build().use { it.find() }
                    // -1 marks "no children", so the child fields below stay unchanged instead of
                    // showing zero.
                    var seqCount = if(sList.isNotEmpty()) 0.toLong() else -1.toLong()
                    sList.forEach { label2 ->
                            if(label2.lev==2){
                                clBox.query().equal(BoxContactLabelBean_.pLocalId, label2.localId).build().use { it.find() }.forEach { label3 ->
                                    val q3 = plRelationBox.query()
                                    q3.equal(PersonLabelRelation_.labelLocalId, label3.localId)
                                    q3.build().use{
                                        seqCount+=(it.count())
                                    }
                                }
                            }
                            val q2 = plRelationBox.query()
                            q2.equal(PersonLabelRelation_.labelLocalId, label2.localId)
                            val seq = q2.build().use{
                                it.count()
                            }
                            seqCount+=seq
                        }

                    if(seqCount > -1){
                        parentLabel.childConnectionCount = seqCount.toInt()
                        // For 4 direct links, children with 2 and 3, and one grandchild with 1,
                        // seqCount is 6 and the text reads "4 含子级共10".
                        parentLabel.allConnectionCountStr = "$count 含子级共${count+ seqCount}"
                    }
                }

                parentLabel.connectionCount = count
            }
        }
    }


    /**
     * Same counting as updateLabelCounts, applied to groups and their relation box.
     */
    protected fun updateGroupCounts(groups: List<BoxContactGroupBean>) {
        val labelTree = labelNodes()
        if(labelTree.isNotEmpty()) {
            groups.forEach { parentGroup: BoxContactGroupBean ->
                var labelSQ = pgRelationBox.query()
                labelSQ.equal(PersonGroupRelation_.groupLocalId, parentGroup.localId)
                var count = labelSQ.build().use { it.count()
                }
                if (parentGroup.lev <3){
                    val sList = contactGroupBox.query()
                        .equal(BoxContactGroupBean_.pLocalId, parentGroup.localId)
                        .build().use { it.find() }
                    // -1 marks "no children", so the child fields below are only set when
                    // sub-groups exist.
                    var seqCount = if(sList.isNotEmpty()) 0.toLong() else -1.toLong()
                    sList.forEach { group2 ->
                            if(group2.lev==2){
                                contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId, group2.localId).build().use { it.find() }.forEach { group3 ->
                                    val q3 = pgRelationBox.query()
                                    q3.equal(PersonGroupRelation_.groupLocalId, group3.localId)
                                    q3.build().use{
                                        seqCount+=(it.count())
                                    }
                                }
                            }
                            val q2 = pgRelationBox.query()
                            q2.equal(PersonGroupRelation_.groupLocalId, group2.localId)
                            val seq = q2.build().use{
                                it.count()
                            }
                            seqCount+=seq
                        }

                    if(seqCount > -1){
                        parentGroup.childConnectionCount = seqCount.toInt()
                        parentGroup.allConnectionCountStr = "$count 含子级共${count+ seqCount}"
                    }
                }

                parentGroup.connectionCount = count
            }
        }
    }



    fun uploadLocalMedia(lm: LocalMedia, update:(value: JsonObject)->Unit, onFinally:(message:String)->Unit) {
        // Cleared first so onFinally reports only errors from this launch. It receives an empty
        // string when no error occurred.
        stringBuilder.clear()
        rxLifeScope.launch (
            block = {
            },
            onError = {
                stringBuilder.append(getErrorMessage(it));it.printStackTrace()
            },
            onStart = {
            },
            onFinally = {
                onFinally(stringBuilder.toString())
            }
        )
    }

    fun logCompanyOperation( bean: BoxCompanyBean,currentTime: Long,optLog: JsonObject){
        // id 0 marks a company not yet known to the server, so a fresh add payload is built from
        // the bean. Otherwise the caller's optLog is logged as a modify.
        if(bean.id == 0L){
            val logMessage = buildConnectOperation("api/connectionCompany/add","connectCompany","add", bean.localId, currentTime)
            val params = JsonObject()
            params.addProperty("name", bean.name)
            params.addProperty("localId", bean.localId)
            params.addProperty("localCreateTime", DateUtils.formatDateTime(bean.localCreateTime.time))
            params.addProperty("localUpdateTime", DateUtils.formatDateTime(bean.localUpdateTime.time))
            logMessage.add("interfaceParam", params)

            saveOptLog(BoxOperationLogBean(logMessage.toString(),
                currentTime, "connectCompany", "add", bean.localId, "${bean.id}"))
        }
        else {

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectCompany", "modify", bean.localId, "${bean.id}"))
        }
    }


    /**
     * An id of 0 or less turns the caller's optLog into an add request. optLog is modified in
     * place and must hold an "interfaceParam" object.
     */
    fun logGroupOperation( bean: BoxContactGroupBean,optLog: JsonObject,currentTime: Long){
        if(bean.id <=0 ){
            optLog.addProperty("interfaceName","api/connectionGroup/add")
            optLog.addProperty("optType","add")
            optLog.addProperty("packageId", packageId)
            // An add request carries no server id, so "id" is dropped from the parameters.
            optLog["interfaceParam"].asJsonObject.remove("id")

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectGroup", "add", bean.localId, "${bean.id}"))
        }
        else {

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectGroup", "modify",bean.localId, "${bean.id}"))
        }

    }

    /**
     * An id of 0 or less turns the caller's optLog into an add request. optLog is modified in
     * place and must hold an "interfaceParam" object.
     */
    fun logLabelOperation( bean: BoxContactLabelBean,optLog: JsonObject,currentTime: Long){
        if(bean.id <=0 ){
            optLog.addProperty("interfaceName","api/connectionLabel/add")
            optLog.addProperty("optType","add")
            optLog.addProperty("packageId", packageId)
            // An add request carries no server id, so "id" is dropped from the parameters.
            optLog["interfaceParam"].asJsonObject.remove("id")

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectLabel", "add", bean.localId, "${bean.id}"))
        }
        else {

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectLabel", "modify", bean.localId, "${bean.id}"))
        }
    }
}
