/*
 * Serves as a per-person callback that counts each PersonBean, clears its tempTag and passes it to
 * parsePersonFilters. It also passes the boxes, time format and calendars held by InitDataService.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.parsePersonFilters
import kotlin.jvm.internal.Ref

class PersonRecordProcessor(
    private val counter: Ref.IntRef,
    private val service: InitDataService,
    private val builder: Lazy<StringBuilder>
): (PersonBean) -> Unit {
    private fun processPerson(pb: PersonBean) {
        try {
            // The count goes up before parsing, so the caller's shared counter also includes
            // persons whose parsing then throws.
            counter.element++
            pb.tempTag = ""
            // builder.value creates the StringBuilder on first use and reuses that same one for
            // every later person.
            parsePersonFilters (
                relationshipBox = service.relationshipBox,
                bean = pb,
                builder = builder.value,
                timeFormat = service.timeFormat,
                companyBox = service.companyBox,
                birthBox = service.personBirthdayBox,
                todayCal = service.todayCal,
                tempCal = service.tempCal,
                pFilterBox = service.personFilterBox,
                postBox = service.postBox,
                personBox = service.personBox,
                contactLabelBox = service.contactLabelBox,
                contactGroupBox = service.contactGroupBox,
                pgRelationBox = service.personGroupRelationBox,
                plRelationBox = service.personLabelRelationBox,
            )
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so one failing person does not stop the
            // caller's loop.
            e.printStackTrace()
        }
    }

    override fun invoke(p1: PersonBean) { processPerson(p1) }
}
