package com.syrodex.innovation.connect.view.calendar

import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.OptSuccessData
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.submitOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil

import io.objectbox.Box
import io.objectbox.kotlin.equal

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Creates companies, groups, labels and persons, and checks whether a label has child labels.
open class BaseConnectLabelViewModel: ParticipantViewModel() {
    /**
     * Only the exact value "connectionLabel" makes hasChildLabels search the label box. Any other
     * value searches the group box.
     */
    var labelType: String = "connectionLabel"
    var currentLabel2: BaseContactLabelBean? = null


    /**
     * Each box is fetched from the application's store on first use, not when the view model is
     * built.
     */
    private val companyBoxLazy: Lazy<Box<BoxCompanyBean>> = lazy {
        MyApplication.getInstance().boxStore.boxFor(BoxCompanyBean::class.java)
    }
    private val contactLabelBox: Lazy<Box<BoxContactLabelBean>> = lazy {
        MyApplication.getInstance().boxStore.boxFor(BoxContactLabelBean::class.java)
    }
    private val groupBoxLazy: Lazy<Box<BoxContactGroupBean>> = lazy {
        MyApplication.getInstance().boxStore.boxFor(BoxContactGroupBean::class.java)
    }
    private fun getCompanyBox(): Box<BoxCompanyBean> {
        return companyBoxLazy.value
    }

    private fun getContactLabelBox(): Box<BoxContactLabelBean> {
        return contactLabelBox.value
    }

    private fun getContactGroupBox(): Box<BoxContactGroupBean> {
        return groupBoxLazy.value
    }


    /**
     * An empty name and an existing name are both refused before anything is stored. Note that a
     * name of only spaces passes the empty check here.
     */
    fun createNewCompany(name:String, success: ()->Unit, failed:(msg: String)->Unit) {
        if(name.isEmpty()){
            failed("公司/组织名称不可为空")
        }else{
            val exists=  getCompanyBox().query(BoxCompanyBean_.name equal name).build().use{
                it.findFirst()
            }
            if(exists!=null){
                failed("公司/组织名称已存在")
            }else {

                // Stored locally first with server id 0. The server id replaces it only after a
                // successful add.
                val bean = BoxCompanyBean(EventCalendarUtil.newLocalId(), 0L, name, Date(), Date())
                getCompanyBox().put(bean)
                val localCreateTime = System.currentTimeMillis()
                val addRequest = buildOperation( "api/connectionCompany/add","connectCompany","add", bean.localId,localCreateTime)
                val params = JsonObject().apply {
                    addProperty("name", bean.name)
                    addProperty("localId", bean.localId)
                    addProperty("localCreateTime", DateUtils.formatDateTime(bean.createTime.time))
                    addProperty("localUpdateTime", DateUtils.formatDateTime(bean.updateTime.time))
                }
                addRequest.add("interfaceParam",params)
                // Bound to viewModelScope, so clearing the view model cancels the upload.
                viewModelScope.launch(Dispatchers.IO) {
                    // Kept as a pending operation until the server confirms it
                    try {
                        // Logged before submitting, so the add can still be found if the request
                        // never completes.
                        saveOptLog(BoxOperationLogBean(addRequest.toString(), localCreateTime, "connectCompany", "add",
                            bean.localId, bean.id.toString()))
                        // A response that is not an OptSuccessBean throws here and takes the catch
                        // path, which logs the operation again.
                        val addResult = submitOperation(addRequest) as OptSuccessBean
                        if (addResult.code == 0) {
                            val dataList = addResult.data
                            if (dataList != null && dataList.isNotEmpty()) {
                                val optData = dataList[0] as OptSuccessData
                                bean.id = optData.id
                                getCompanyBox().put(bean)
                            }
                        }
                        deleteOptLogById(bean.localId)
                    } catch (ex: Exception) {
                        saveOptLog(BoxOperationLogBean(addRequest.toString(), localCreateTime, "connectCompany", "add",
                            bean.localId, bean.id.toString()))
                    }
                }
                // Called without waiting for the server. The upload goes on in the background.
                success()
            }
        }
    }

    fun createNewGroup(name:String,success:()->Unit, failed:(code: Int)->Unit) {
                val bean = BoxContactGroupBean().apply {
                    this.localId = EventCalendarUtil.newLocalId()
                    this.id = 0
                    this.name = name
                    this.createTime = Date()
                    this.updateTime = Date()
                }
                // The level comes from the current label: a child sits one below its parent, and
                // with no current label the group is a root at level 1. For example, a parent at
                // level 2 gives a new group at level 3.
                if(this@BaseConnectLabelViewModel.getCurrentLabel()!=null) {
                    bean.pLocalId=this.getCurrentLabel()!!.localId
                    bean.pid=  this.getCurrentLabel()!!.id
                    bean.lev = this.getCurrentLabel()!!.lev+1
                }else{
                    bean.lev = 1
                }

    // Levels 1 to 3 each get their own typed bean. Any deeper level falls back to the first-level
    // type.
    currentLabel2 = when (bean.lev) {
        1 -> FirstContactLabelBean()
        2 -> SecondContactLabelBean()
        3 -> ThirdContactLabelBean()
        else -> {
            FirstContactLabelBean()
        }
    }
    copyGroupFields(currentLabel2!!, bean)

                // The duplicate check covers every group in the box, not just the siblings under
                // the same parent.
                val nameExist=  getContactGroupBox().query(BoxContactGroupBean_.name equal name).build().findFirst()
                if(nameExist!=null){
                    // 1001: the name is already taken
                    failed(1001)
                }else {
                    getContactGroupBox().put(bean)
                    val localCreateTime = System.currentTimeMillis()
                    val addRequest = buildOperation("api/connectionGroup/add", "connectGroup", "add", bean.localId, localCreateTime)
                    val params = JsonObject().apply() {
                        // A root group has no parent ids set, so pid and pLocalId are only sent
                        // when they are positive.
                        if(bean.pid>0){
                            addProperty("pid",bean.pid)
                        }
                        if(bean.pLocalId>0){
                            addProperty("pLocalId",bean.pLocalId)
                        }
                        addProperty("localId",bean.localId)
                        addProperty("lev",bean.lev)
                        addProperty("name", name)

                        addProperty("localUpdateTime", DateUtils.formatDateTime(bean.updateTime.time))
                        addProperty("localCreateTime", DateUtils.formatDateTime(bean.createTime.time))
                    }

                    addRequest.add("interfaceParam",params)
                    // The caller is told of success once the local save is done, before the upload
                    // starts. The server id arrives later.
                    success()
                    // Launched on GlobalScope, so the upload keeps running after this view model
                    // is cleared.
                    GlobalScope.launch(Dispatchers.IO) {
                        // Kept as a pending operation until the server confirms it
                        try {
                            val logBean = BoxOperationLogBean(addRequest.toString(),localCreateTime,"connectGroup","add",bean.localId,
                                bean.id.toString())
                            // The pending operation is written before submitting. If the app dies
                            // mid-request, the record of the add remains.
                            saveOptLog(logBean)
                            val addResp = submitOperation(addRequest)
                            val addResult = addResp as OptSuccessBean
                            if (addResult.code == 0) {

                                val dataList = addResult.data
                                if (dataList == null || dataList.isEmpty()) {

                                } else {
                                    val optData = dataList[0] as OptSuccessData
                                    bean.id = optData.id

                                    val parent = getSelectedCompanyLabel()
                                    // The selected company label, if there is one, takes the new
                                    // server id.
                                    parent?.id = bean.id
                                    getContactGroupBox()
                                        .put(bean)
                                }
                            }
                            // Runs whenever the submit returns without throwing, whatever the
                            // response code.
                            deleteOptLogById(bean.localId)
                        } catch (ex: Exception) {
                            val logBean = BoxOperationLogBean(addRequest.toString(),localCreateTime,"connectGroup","add",bean.localId,
                                bean.id.toString())
                            saveOptLog(logBean)

                        }
                    }
                }
    }

    /**
     * Looks two levels down. It returns true only when some direct child of labelId has a child of
     * its own. For example, labelId → A → B gives true, while labelId → A alone gives false.
     */
    fun hasChildLabels(labelId: Long): Boolean{
        // Labels and groups are kept in separate boxes but have the same pLocalId parent links, so
        // both branches walk them the same way.
        if(labelType=="connectionLabel"){
            val groupLabels = getContactLabelBox().query().equal(BoxContactLabelBean_.pLocalId,labelId).build().find()
            for(gp in groupLabels){
                val childCount = getContactLabelBox().query().equal(BoxContactLabelBean_.pLocalId,gp.localId).build().findFirst()
                if(childCount!= null){
                    return true
                }
            }
            return false
        }else {
            val groupLabels = getContactGroupBox().query().equal(BoxContactGroupBean_.pLocalId,labelId).build().find()
            for(gp in groupLabels){
                val childCount = getContactGroupBox().query().equal(BoxContactGroupBean_.pLocalId,gp.localId).build().findFirst()
                if(childCount!= null){
                    return true
                }
            }
            return false
        }
    }

    fun createNewLabel(name:String,success:()->Unit, failed:(code: Int)->Unit) {
            val bean = BoxContactLabelBean().apply {
                this.localId = EventCalendarUtil.newLocalId()
                this.id = 0
                this.name = name
                this.createTime = Date()
                this.updateTime = Date()
            }
            // Same level rule as for groups: parent level + 1, or 1 for a root label.
            if (this.getCurrentLabel() != null) {
                bean.pLocalId = this.getCurrentLabel()!!.localId
                bean.pid = this.getCurrentLabel()!!.id
                bean.lev = this.getCurrentLabel()!!.lev + 1
            } else {
                bean.lev = 1
            }

            currentLabel2 = when (bean.lev) {
                1 -> FirstContactLabelBean()
                2 -> SecondContactLabelBean()
                3 -> ThirdContactLabelBean()
                else -> {
                    FirstContactLabelBean()
                }
            }
            copyLabelFields(currentLabel2!!, bean)

            // use closes the query once the first match is read. Any existing label with this
            // name, at any level, blocks the add.
            val nameExist =
                getContactLabelBox().query(BoxContactLabelBean_.name equal name)
                    .build().use {
                        it.findFirst()
                    }
            if (nameExist != null) {
                // 1001: the name is already taken
                failed(1001)
            } else {
                getContactLabelBox().put(bean)
                val localCreateTime = System.currentTimeMillis()
                val addRequest = buildOperation(
                    "api/connectionLabel/add",
                    "connectLabel",
                    "add",
                    bean.localId,
                    localCreateTime
                )
                val params = JsonObject().apply() {
                    if (bean.pid > 0) {
                        addProperty("pid", bean.pid)
                    }
                    if (bean.pLocalId > 0) {
                        addProperty("pLocalId", bean.pLocalId)
                    }
                    addProperty("localId", bean.localId)
                    addProperty("lev", bean.lev)
                    addProperty("name", name)

                    addProperty("localUpdateTime", DateUtils.formatDateTime(bean.updateTime.time))
                    addProperty("localCreateTime", DateUtils.formatDateTime(bean.createTime.time))
                }

                addRequest.add("interfaceParam", params)

                // Success is reported before the upload, so the UI shows the label straight away
                // while it still has id 0.
                success()
                GlobalScope.launch(Dispatchers.IO) {
                    // Kept as a pending operation until the server confirms it
                    try {
                        val logBean = BoxOperationLogBean(
                            addRequest.toString(),
                            localCreateTime,
                            "connectLabel",
                            "add",
                            bean.localId,
                            bean.id.toString()
                        )
                        saveOptLog(logBean)
                        val addResp = submitOperation(addRequest)
                        val addResult = addResp as OptSuccessBean
                        if (addResult.code == 0) {

                            val dataList = addResult.data
                            if (dataList == null || dataList.isEmpty()) {

                            } else {
                                val optData = dataList[0] as OptSuccessData
                                bean.id = optData.id

                                getSelectedCompanyLabel()?.id = bean.id
                                getContactLabelBox()
                                    .put(bean)
                            }
                        }
                        // Runs whenever the submit returns without throwing, whatever the response
                        // code.
                        deleteOptLogById(bean.localId)
                    } catch (ex: Exception) {
                        val logBean = BoxOperationLogBean(
                            addRequest.toString(),
                            localCreateTime,
                            "connectLabel",
                            "add",
                            bean.localId,
                            bean.id.toString()
                        )
                        saveOptLog(logBean)
                    }
                }
            }
    }
    
    /**
     * A name that is empty after trimming creates nothing, and the callback gets null.
     */
    fun createNewPerson(name: String, success: (PersonBean?)->Unit){ //创建联系人 名称
        if (name.trim().isEmpty()){
            success(null)
        }else {
                val newPerson = createPersonByName(name) //用名称创建联系人
                val createTime = System.currentTimeMillis()
                val addRequest = buildOperation(
                    "api/connection/add", "connect", "add",
                    newPerson.localId, createTime
                )

                val applicationContext = MyApplication.getInstance().applicationContext
                // The shared click map is cleared first, so this event carries only the create
                // flag.
                var map = getClickMap()
                map.clear()
                map["whether_create_contacts"] = "是"
                MobclickAgent.onEventObject(

                    applicationContext,

                    "app_contacts_establish",

                    map
                )


                val params = JsonObject().apply() {
                    addProperty("headImg", "")
                    addProperty("name", name)
                    addProperty("mobile", "")
                    addProperty("dataFrom", 1)
                    addProperty("localId", newPerson.localId)
                    addProperty("templateFieldArray", "")
                    addProperty("localUpdateTime", DateUtils.formatDateTime(newPerson.updateTime.time))
                    addProperty("localCreateTime", DateUtils.formatDateTime(newPerson.createTime.time))
                }

                addRequest.add("interfaceParam", params)
                // Unlike the other creates, this log is saved on the calling thread before the
                // launch. That way it already exists when the request starts.
                val logBean1 = BoxOperationLogBean(
                    addRequest.toString(), createTime,
                    "connect",
                    "add",
                    newPerson.localId,  newPerson.id.toString()
                )
                this.saveOptLog(logBean1)

                // rxLifeScope ties the request to this view model. The second block handles any
                // error thrown by the first.
                this.rxLifeScope.launch(
                    {
                        val addResp = submitOperation(addRequest)
                        val addResult = addResp as OptSuccessBean
                        if (addResult.code == 0) {
                            val dataList = addResult.data
                            if (dataList != null && dataList.isNotEmpty()) {
                                val optData = dataList[0] as OptSuccessData
                                newPerson.id = optData.id
                            }
                        }
                        deleteOptLogById(newPerson.localId)
                        // The callback gets the person whether or not the server returned an id.
                        // When data is empty, the id is left as it was.
                        success(newPerson)
                    },
                    {
                        val logBean = BoxOperationLogBean(
                            addRequest.toString(), createTime,
                            "connect",
                            "add",
                            newPerson.localId,  newPerson.id.toString()
                        )
                        this.saveOptLog(logBean)
                        // On failure the person is still handed back, and the logged operation is
                        // kept for a later retry.
                        success(newPerson)
                    },
                    {},
                    {}
                )
        }
    }

}
