package com.syrodex.innovation.connect.base

import com.google.gson.JsonObject

/**
 * The "data" of one page of /api/trunk/offline/page/list: every kind of record changed on the
 * server since the last sync. Each list is empty (and each group default) when the page has none.
 */
class AllUpdateData(
    var summaryData: BoxSummaryData = BoxSummaryData(),
    var companies: ArrayList<BoxCompanyBean> = ArrayList(),
    var posts: ArrayList<BoxPostBean> = ArrayList(),
    var toDoData: BoxToDoData = BoxToDoData(),
    var contactLabels: ArrayList<BoxContactLabelBean> = ArrayList(),
    var contactGroups: ArrayList<BoxContactGroupBean> = ArrayList(),
    var eventLabels: ArrayList<BoxEventLabelBean> = ArrayList(),
    var templateConnection: TemplateConnectionPage = TemplateConnectionPage(),
    var templateCategories: ArrayList<JsonObject> = ArrayList(),
    var interactionRecords: ArrayList<InteractionRecordBean> = ArrayList(),
    var memorialDays: ArrayList<BoxMemorialDayBean> = ArrayList(),
    var personData: BoxPersonData = BoxPersonData(),
    var connectionRelations: ArrayList<JsonObject> = ArrayList(),
    var contactGifts: ArrayList<ContactGiftBean> = ArrayList(),
    var eventData: BoxEventData = BoxEventData(),
    var contactFilters: ArrayList<ContactCommonFilterBean> = ArrayList(),
    var gesture: GestureBean = GestureBean(),
    var offLines: ArrayList<OffLineBean> = ArrayList(),
    var settings: AppSettingBean? = null,
    var arrangers: ArrayList<ArrangerBean> = ArrayList(),
    var massList: ArrayList<BoxMassBean> = ArrayList(),
    var eventColors: ArrayList<EventColorBean> = ArrayList(),
) {
    /** The changed contact templates. */
    class TemplateConnectionPage(var list: ArrayList<TemplateConnectionBean> = ArrayList())
}
