package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.HashMap

/**
 * Holds the form state for creating or editing an event. It has no logic of its own, so each field
 * keeps its default until a caller assigns it.
 */
class CreateEventViewModel : SummaryShareViewModel() {

    var selectedIndex: Int = 0
    var startTimeMillis: Long = 0L
    var endTimeMillis: Long = 0L
    var originStartMillis: Long = 0L
    var originEndMillis: Long = 0L
    var reminderTimeMillis: Long = 0L
    var repeatIndex: Int = 0
    var contactDetail: ContactDetailBean? = null
    var memberArray: JsonArray? = null
    var isEditMode: Boolean = false
    var isAllDay: Boolean = false
    var sourceText: String? = null
    var eventDetail: EventDetailBean? = null
    var isFirstSave: Boolean = false
    var sourceId: String? = null
    var isInvite: Boolean = false
    var startHour: Int = 0
    var isCopyMode: Boolean = false
    var startMinute: Int = 0
    var contactCount: Int = 0
    var isFromSummary: Boolean = false
    var endHour: Int = 0
    var isFromContact: Boolean = false
    var endMinute: Int = 0
    var isFromBox: Boolean = false
    var pendingEventId: Long = 0L
    var reminderIndex: Int = 0
    var colorIndex: Int = 0
    var visibilityIndex: Int = 0
    var isRepeat: Boolean = false
    var sourceType: Int = 0
    var isLunar: Boolean = false
    var editEventId: Long = 0L
    var hasReminder: Boolean = false
    var isSaving: Boolean = false
    var hasLocation: Boolean = false
    var isDeleted: Boolean = false
    var hasNote: Boolean = false
    var completedType: Int = 0
    var hasAttachment: Boolean = false
    var hasMembers: Boolean = false
    var hasLabel: Boolean = false
    var isColorChanged: Boolean = false
    var isTimeChanged: Boolean = false
    var isTitleChanged: Boolean = false
    var selectedDateMillis: Long = 0L
    var repeatEndMillis: Long = 0L
    var attachments: JsonArray? = null
    var summaryId: Long = 0L
    var avatarJsonArray: JsonArray? = null
    var boxEventDetail: BoxEventDetailBean? = null
    var labelArray: JsonArray? = null
    var summaryBean: SummaryBean? = null
    var locationJson: JsonObject? = null
    var isShared: Boolean = false
    var isPinned: Boolean = false
    var isLoaded: Boolean = false

    var titleText = ""
    var locationText = ""
    var noteText = ""
    var startDateText = ""
    var endDateText = ""
    var startTimeText = ""
    var endTimeText = ""
    var repeatText = ""
    var contactIds = ""
    /**
     * -1 means nothing is selected yet, since 0 would be a valid position.
     */
    var selectedPosition = -1
    var showTime = true
    var showLocation = true
    var showNote = true
    var showMembers = true
    var showReminder = true
    var aiText = ""
    var repeatMode = "-1"
    var privacyType = "1"
    var subtaskArray = JsonArray()
    var coverUrl = ""
    /**
     * This is in #AARRGGBB form, and the leading FF makes it fully opaque.
     */
    var colorValue = "#FF4D6FE3"
    val displayTitle by lazy { MutableLiveData("") }
    val contactBean by lazy { MutableLiveData<PersonBean?>(null) }
    val location by lazy { MutableLiveData("") }
    val note by lazy { MutableLiveData("") }
    val vipPro by lazy { MutableLiveData(false) }
    val date by lazy { MutableLiveData("") }
    val repeatType by lazy { MutableLiveData("") }
    val attachCount by lazy { MutableLiveData(0) }
    val reminderText by lazy { MutableLiveData("") }
    val labelCount by lazy { MutableLiveData(0) }

    // The current user comes first, followed by the selected people
    val members by lazy {
        // The list is built once, on first access. Later changes to getPersonList() are not picked
        // up, so callers must edit this list directly.
        val list = mutableListOf<PersonBean>()
        // A fresh id is generated for this entry on each new ViewModel, so it cannot be matched by
        // id across screens.
        list.add(PersonBean(
            id = EventCalendarUtil.instance.nextSnowflakeId(),
            name = "自己",
            avatarUrl = "",
            nickname = "自己",
            phone = "",
            remindTime = 0L,
            isAdmin = false
        ))
        list.addAll(getPersonList())
        list
    }
    val startTime by lazy { MutableLiveData("") }
    val endTimeStr by lazy { MutableLiveData("") }
    val allDay by lazy { MutableLiveData(false) }
    val endDate by lazy { MutableLiveData("") }
    val visibility by lazy { MutableLiveData("公开") }
    /**
     * Unlike its neighbours this is a var. Assigning a new instance leaves existing observers
     * watching the old one.
     */
    var pendingCountLive = MutableLiveData(0)
    val eventViewData = EventViewData()
    /**
     * These are three separate instances, so changes to one never show up in the others.
     */
    val draftViewData = EventViewData()
    val originViewData = EventViewData()
    val showRawText by lazy { MutableLiveData<List<LocalMedia>?>(null) }
    val vipInfoBean by lazy {
        // This is read from the key-value store only once. Later writes under "vip_info_data" are
        // not seen here, and a missing entry yields an empty VipInfoBean.
        getKv().decodeParcelable(
            "vip_info_data",
            VipInfoBean::class.java,
            VipInfoBean()
        )
    }
    val reminderMinutes by lazy { MutableLiveData<Int?>(null) }
    val memberChips by lazy { MutableLiveData<MutableList<PersonBean>?>(null) }
    val spacesList by lazy { MutableLiveData<List<PersonBean>?>(null) }
    val guideCompleted by lazy { MutableLiveData(false) }
    val localMediaLazy by lazy {
        // The list always starts with one entry from getAddNewLocalMediaBean(), so an empty
        // selection still has size 1.
        mutableListOf<LocalMedia>().apply { add(getAddNewLocalMediaBean()) }
    }
    val membersList by lazy { MutableLiveData<MutableList<PersonBean>?>(null) }
    val memberLive by lazy { MutableLiveData<PersonBean?>(null) }
    val avatarPath by lazy { MutableLiveData("") }
    val liveboxPage by lazy { MutableLiveData<String?>(null) }
    val selectTip by lazy { MutableLiveData<String?>(null) }
    val avatarUri by lazy { MutableLiveData<String?>(null) }
    val selectAllText by lazy { MutableLiveData("") }
    val rawBoxes = HashMap<String, String>()
    var statusCode = "F"
    val loadingText by lazy { MutableLiveData("") }
    val conflictLive by lazy { MutableLiveData<String?>(null) }
    val boxSourceLabel by lazy { MutableLiveData("") }
    val voiceUri by lazy { MutableLiveData<String?>(null) }
    val isExpanded by lazy { MutableLiveData(false) }
    val myName by lazy { MutableLiveData("") }
    val ownerTitle by lazy { MutableLiveData("") }
    var currentPage = 1
    val enableAction by lazy { MutableLiveData(false) }
}
