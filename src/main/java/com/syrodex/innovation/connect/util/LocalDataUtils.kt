package com.syrodex.innovation.connect.util

import com.hjq.permissions.XXPermissions
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.tencent.mmkv.MMKV
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

/**
 * What the local data depends on: the key of the encrypted contact fields, the system-calendar
 * sync switch, and local event look-ups.
 */
object LocalDataUtils {

    /**
     * Whether events are synced with the system calendar: the user turned it on in the settings
     * ("permission_calendar") and the app may read and write the calendar.
     */
    val isCalendarSyncOn: Boolean
        get() = MMKV.defaultMMKV().decodeBool("permission_calendar", false) &&
            XXPermissions.isGranted(
                ApplicationHolder.getContext(),
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
            )

    /** The key of the contact fields that are stored encrypted (names, numbers). */
    fun getSecretKey(): String = Md5Utils.getDefaultKey()

    /** The local id of the default contact filter. */
    fun getDefaultLocalId(): Long = 1L

    /**
     * The undeleted events with contacts that started within the last [days] days (up to now).
     */
    fun eventsWithinDays(eventBox: Box<BoxEventDetailBean>, days: Int): List<BoxEventDetailBean> {
        val now = System.currentTimeMillis()
        val from = now - days * 24L * 60 * 60 * 1000
        return eventBox.query()
            .contains(BoxEventDetailBean_.eventConnectionItems, "ame", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(BoxEventDetailBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.find() }
            .filter { it.startTime.time in from..now }
    }
}
