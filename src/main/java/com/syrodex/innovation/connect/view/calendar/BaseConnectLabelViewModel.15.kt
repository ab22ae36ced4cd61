package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.runAsyncWithResult
import data.Box
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import node.ContactLabelNode

open class BaseConnectLabelViewModel : ParticipantViewModel() {

    /**
     * Each box is opened from the shared store on first access only.
     */
    val postBox: Box<BoxPostBean> by lazy { ObjectBox.boxStore.boxFor(BoxPostBean::class.java) }
    val occasionBox: Box<BoxOccasionBean> by lazy { ObjectBox.boxStore.boxFor(BoxOccasionBean::class.java) }
    val birthdayBox: Box<PersonBirthdayBean> by lazy { ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java) }
    val templateConnectionBox: Box<TemplateConnectionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java) }
    val contactFilterBox: Box<ContactCommonFilterBean> by lazy { ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java) }
    val eventDetailBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }

    var labelType: String = "connectionLabel" // 标签类型

    var companyKeyword: String = "company" // 公司类型
    var companyPostKeyword: String = "companyPost" // 公司岗位类型
    var defaultTab: Int = 1

    var loadedCount: Int = 0

    val linkList: MutableList<ContactLabelNode> by lazy { mutableListOf() }
    val contactLabelList: MutableList<BoxContactLabelBean> by lazy { mutableListOf() }
    val contactGroupList: MutableList<BoxContactGroupBean> by lazy { mutableListOf() }

    var selectedLabel: BaseContactLabelBean? = null
    var currentLabel: BaseContactLabelBean? = null
    var selectedPostLabel: BaseContactLabelBean? = null
    var selectedCompany: BoxCompanyBean? = null
    var selectedCompanyLabel: BaseContactLabelBean? = null
    /**
     * 0 means no company is selected, the same as matchedCompanyId when nothing matches.
     */
    var selectedCompanyId: Long = 0L
    var selectedPostId: Long = 0L

    var isEnabled = true

    var isEditMode = false
    var isSearchMode = false
    var isRefreshNeeded = false

    val selectedIdList: MutableList<Long> by lazy { mutableListOf() }
    val filterIdList: MutableList<Long> by lazy { mutableListOf() }

    var groupLocalId: Long = 0L

    var selectedCount: Int = 0
    var totalCount: Int = 0
    var tabIndex: Int = 0
    var sortMode: Int = 0

    val labelNameList: MutableList<String> by lazy { mutableListOf() }
    val filterNameList: MutableList<String> by lazy { mutableListOf() }
    val groupNameList: MutableList<String> by lazy { mutableListOf() }
    val companyNameList: MutableList<String> by lazy { mutableListOf() }
    val postNameList: MutableList<String> by lazy { mutableListOf() }
    val companyList: MutableList<BoxCompanyBean> by lazy { mutableListOf() }
    val postList: MutableList<BoxPostBean> by lazy { mutableListOf() }
    val occasionList: MutableList<BoxOccasionBean> by lazy { mutableListOf() }
    val companyFilterList: MutableList<BoxCompanyBean> by lazy { mutableListOf() }
    val postFilterList: MutableList<BoxPostBean> by lazy { mutableListOf() }
    val occasionFilterList: MutableList<BoxOccasionBean> by lazy { mutableListOf() }
    val categoryList: MutableList<String> by lazy { mutableListOf() }
    val optionList: MutableList<String> by lazy { mutableListOf() }

    var selectedCompanyName: String = ""

    var matchedCompanyId: Long = 0L

    var isLoaded = false

    var infoText: String = ""

    var selectTitle: String = "选择人脉" // 弹框标题

    private val fieldArrayStrLazy: Lazy<String>

    private val fieldArrayLazy: Lazy<JsonArray>

    var labelJson: JsonArray? = null

    var lastSearchKeyword: String

    var extraJson: JsonObject? = null

    var groupJson: JsonArray? = null

    var postJson: JsonArray? = null

    var selectedIndex: Int = 0

    var pendingSearchKeyword: String

    var selectionText: String

    var currentText: String

    var lastUpdateTime: Long = 0L

    var isFiltered = false

    var companyState: Int = 0

    var hasPendingChanges = false

    val dateFormat: SimpleDateFormat

    var isSelectAll = false

    private val contentBuilderLazy: Lazy<StringBuilder>

    val fieldArrayStr: String
        get() = fieldArrayStrLazy.value

    val fieldArray: JsonArray
        get() = fieldArrayLazy.value

    val contentBuilder: StringBuilder
        get() = contentBuilderLazy.value

    /**
     * Each read counts the box again; the value is not cached.
     */
    val personCount: Long
        get() = personBox.count()

    // 在给定的人脉中按关键词搜索
    fun searchInList(gList: List<PersonBean>, kw: String, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            // String.contains is case-sensitive, and an empty keyword matches every person.
            gList.filter { it.name.contains(kw) }
        }) { function(it) }
    }

    // 在全部人脉中按关键词搜索
    fun searchPersons(kw: String, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            // This searches only participantList, not personBox. People outside the participant
            // list are never returned.
            participantList.filter { it.name.contains(kw) }
        }) { function(it) }
    }

    fun onPersonSelected(bean: PersonBean) {}

    // 按公司名称（忽略大小写）查找公司并记录其 id，找不到时为 0
    fun matchCompanyId() {
        // The lookup compares names ignoring case. use closes the query even if the lookup throws.
        val bean = companyBox.query()
            .l(BoxCompanyBean_.name, selectedCompanyName, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .use { query -> query.K() }
        matchedCompanyId = bean?.localId ?: 0L
    }

    // 选中标签或分组下的人脉
    fun selectLabelPersons(bclBean: BaseContactLabelBean, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            val list = ArrayList<Long>()
            // Only the exact value "connectionLabel" reads person-label relations. Any other
            // labelType, including companyKeyword or companyPostKeyword, is treated as a group id
            // here.
            if (labelType == "connectionLabel") {
                val ids = plRelationBox.query().equal(PersonLabelRelation_.labelLocalId, bclBean.localId).build()
                    .property(PersonLabelRelation_.personLocalId).findLongs()
                list.addAll(ids.toList())
            } else {
                val ids = pgRelationBox.query().equal(PersonGroupRelation_.groupLocalId, bclBean.localId).build()
                    .property(PersonGroupRelation_.personLocalId).findLongs()
                list.addAll(ids.toList())
            }
            // The shared selectedParticipants list is rebuilt from scratch, and every
            // participant's isSelected is rewritten. Afterwards the selection matches the label's
            // members exactly. Ids from the relation that are not in participantList are dropped.
            selectedParticipants.clear()
            for (bean in participantList) {
                // The check scans the whole id list for each participant. Duplicate relation rows
                // therefore never add a person twice.
                if (list.contains(bean.localId)) {
                    bean.isSelected = true
                    selectedParticipants.add(bean)
                    continue
                }
                bean.isSelected = false
            }
            // The callback gets selectedParticipants itself, not a copy. Later selections clear
            // and refill the same list.
            selectedParticipants
        }) { function(it) }
    }

    // 选中公司下的人脉
    fun selectCompanyPersons(companyBean: BoxCompanyBean, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            // Attaching ties the passed-in bean to companyBox so its personList relation can be
            // loaded. This matters when the bean was built or kept outside this box.
            companyBox.attach(companyBean)
            val list = ArrayList<Long>()
            for (person in companyBean.personList) {
                list.add(person.localId)
            }
            selectedParticipants.clear()
            for (bean in participantList) {
                if (list.contains(bean.localId)) {
                    bean.isSelected = true
                    selectedParticipants.add(bean)
                    continue
                }
                bean.isSelected = false
            }
            selectedParticipants
        }) { function(it) }
    }

    // 选中岗位下的人脉
    fun selectPostPersons(postBean: BoxPostBean, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            // Same as for companies: the post bean must be attached to postBox before personList
            // is read.
            postBox.attach(postBean)
            val list = ArrayList<Long>()
            for (person in postBean.personList) {
                list.add(person.localId)
            }
            selectedParticipants.clear()
            for (bean in participantList) {
                if (list.contains(bean.localId)) {
                    bean.isSelected = true
                    selectedParticipants.add(bean)
                    continue
                }
                bean.isSelected = false
            }
            selectedParticipants
        }) { function(it) }
    }
}
