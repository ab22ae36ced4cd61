package com.syrodex.innovation.connect.service

import android.annotation.SuppressLint
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxBackupFileBean
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.ObjectBox
import java.text.SimpleDateFormat
import java.util.Locale

class InitDataService : JobIntentService() {

    private var syncRunning = false
    private var connectionDataOver = false
    private var needRefreshBean: NeedRefreshBean? = null
    private var eventStartTime = 0L
    private var lastSyncTime2 = 0L

    private var eventChanged = false
    private var eventDataInitialized = false
    /**
     * Each provider is created on its first access, so work that never touches a box doesn't pay
     * for opening it.
     */
    private val eventDetailBox = lazy {
        EventDetailBoxProvider.instance()
    }
    private val operationLogBox = lazy {
        OperationLogBoxProvider()
    }
    private val gsonInstance = lazy {
        SummaryBoxProvider.instance()
    }
    private val jsonCache = lazy {
        JsonCacheProvider.instance()
    }
    private val eventLabelBox = lazy {
        EventLabelBoxProvider.instance()
    }
    private val eventLazy = lazy {
        EventLazyProvider.instance()
    }
    private val contactLabelBox = lazy {
        ContactLabelBoxProvider.instance()
    }
    private val contactGroupBox = lazy {
        ContactGroupBoxProvider.instance()
    }
    private val companyBox = lazy {
        CompanyBoxProvider.instance()
    }
    private val postBox = lazy {
        PostBoxProvider.instance()
    }
    private val lazyValueOne = lazy {
        LazyValueOneProvider()
    }
    private val boxStoreHolder = lazy {
        CityBoxProvider.instance()
    }
    private val areaBox = lazy {
        BoxAreaBoxProvider.instance()
    }
    private val personBox2 = lazy {
        PersonBoxProvider.instance()
    }
    private val arrangerLazy = lazy {
        ArrangerLazyProvider()
    }
    private val colorLazy = lazy {
        PersonBirthdayBoxProvider.instance()
    }
    private val eventBox = lazy {
        ArrangerBoxProvider.instance()
    }
    private val massBox = lazy {
        MassBoxProvider()
    }
    private val contactCommonFilterBox = lazy {
        ContactFilterBoxProvider.instance()
    }
    private val companyTypeCache = lazy {
        CompanyTypeCacheProvider.instance()
    }
    private val interactionRecordBox = lazy {
        InteractionRecordBoxProvider.instance()
    }
    private val contactGiftBoxHolder = lazy {
        ContactGiftBoxLoader()
    }
    private val contactGiftBox = lazy {
        GsonLoader()
    }
    private val eventColorBox = lazy {
        EventColorBoxProvider.instance()
    }
    private val prefStore = lazy {
        PrefStoreProvider()
    }
    private val relationshipBox = lazy {
        RelationshipBoxProvider.instance()
    }
    private val contactListItemBox = lazy {
        ContactListItemBoxProvider.instance()
    }
    private val personBox = lazy {
        PersonGroupRelationBoxProvider.instance()
    }
    private val personLabelRelationBox = lazy {
        PersonLabelRelationBoxProvider.instance()
    }
    /**
     * Both backup boxes share ObjectBox.backupBoxStore. Whichever is read first opens it for the
     * user id stored in MMKV, and the other reuses it. The !! relies on initBackupBoxStore having
     * assigned the store.
     */
    private val backupOperationLogBox = lazy {
        // 备份库尚未打开时按当前用户打开
        if (ObjectBox.backupBoxStore == null) {
            ObjectBox.initBackupBoxStore(
                MyApplication.instance().applicationContext,
                getMmkv().decodeLong("userId", 0L).toString()
            )
        }
        ObjectBox.backupBoxStore!!.boxFor(BoxBackupOperationLogBean::class.java)
    }
    private val backupFileBox = lazy {
        if (ObjectBox.backupBoxStore == null) {
            ObjectBox.initBackupBoxStore(
                MyApplication.instance().applicationContext,
                getMmkv().decodeLong("userId", 0L).toString()
            )
        }
        ObjectBox.backupBoxStore!!.boxFor(BoxBackupFileBean::class.java)
    }
    /**
     * Unlike the lazy fields, this MMKV handle is opened when the service object is constructed.
     */
    private val mmkv = MMKV.mmkvWithID("cache")
    private val mmkvLazy = lazy {
        MmkvLazyLoader()
    }


    private var closeLostOnDone = true
    private var defaultFieldList = "[]"
    private val lastSyncTime = lazy {
        getMmkv().decodeLong("userId", 0L)
    }

    private val gson = lazy {
        GsonProvider.instance()
    }

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe. This instance belongs to one
     * service object and should not be shared across threads without locking.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @SuppressLint("SimpleDateFormat")
    private val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private val gsonLazy = lazy {
        GsonLazyProvider.instance()
    }

    private val calendar = lazy {
        CalendarProvider.instance()
    }
    private var batchIndex = 1
    private val birthdayBoxLazy = lazy {
        BirthdayBoxLazyProvider.instance()
    }
    private var batchSize = 1
    private val occasionBoxLazy = lazy {
        OccasionBoxLazyProvider.instance()
    }
    private val fieldNames = lazy {
        FieldNamesProvider.instance()
    }


    private var boxPhase = 1
    private val tempBuilderBox = lazy {
        TempBuilderProvider.instance()
    }
    private val scratchBuilderBox = lazy {
        ScratchBuilderProvider.instance()
    }

    // 农历月份名,下标 1..12
    private val lunarNumerals = arrayOf("", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    private var summaryPhase = 1
    private val eventDetailList = lazy {
        EventDetailListProvider.instance()
    }


    companion object {
        fun refreshContactLists(service: InitDataService) {
            // Listeners get the refresh events before the lunar correction runs. They may
            // therefore reload data before that correction is applied.
            LiveEventBus.get("contact_list_update").post(
                false
            )//通知联系人列表刷新数据
            LiveEventBus.get("contact_birth_list_update").post(
                false
            )//通知生日列表刷新数据
            // The flag defaults to true, so the first run performs the lunar birthday correction.
            // It is cleared only after changeErrorBirthLunar returns, so a throw there leaves it
            // set and the correction runs again on the next refresh.
            if (service.getMmkv().decodeBool("need_change_error_birth_lunar", true)) {
                service.changeErrorBirthLunar()
                service.getMmkv().encode("need_change_error_birth_lunar", false)
            }
        }

        fun refreshEventLists(service: InitDataService) {
            LiveEventBus.get("update_event_from_days").post("")//通知日历事件控件刷新数据
            LiveEventBus.get("event_list_update_by_time").post(
                2L
            )//通知事件列表刷新数据
            LiveEventBus.get("summary_list_update").post(
                true
            )//通知收藏列表刷新数据
            LiveEventBus.get("to_do_list_update").post(
                false
            )//通知待办列表刷新数据
            LiveEventBus.get("get_all_data_over").post(
                false
            )//通知数据获取完成
            LiveEventBus.get("operationLog_backup_data_over").post(
                true
            )//通知操作日志备份完成
            service.getMmkv().decodeLong(
                "from_html_data_bean_local_id", 0L
            )
            // Removing the key after each event refresh keeps a stale value from being read by a
            // later refresh.
            service.getMmkv().removeValueForKey("from_html_data_bean_local_id")
        }
    }


}
