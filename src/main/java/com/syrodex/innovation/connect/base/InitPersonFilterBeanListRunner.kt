/*
 * Runs parsePersonFilters once for each person in pbList, handing it the same date format, the
 * same two Calendar objects and the same set of ObjectBox boxes on every call. Only the
 * StringBuilder is new for each person. An empty list makes run do nothing.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
import java.text.SimpleDateFormat
import java.util.Calendar

class InitPersonFilterBeanListRunner(
    private val pbList: List<PersonBean>,
    private val relationshipBox: Box<BoxRelationshipBean>,
    private val sdf6: SimpleDateFormat,
    private val companyBox: Box<BoxCompanyBean>,
    private val birthBox: Box<PersonBirthdayBean>,
    private val todayCal: Calendar,
    private val tempCal: Calendar,
    private val pFilterBox: Box<PersonFilterBean1>,
    private val postBox: Box<BoxPostBean>,
    private val personBox: Box<PersonBean>,
    private val clBox: Box<BoxContactLabelBean>,
    private val cgBox: Box<BoxContactGroupBean>,
    private val pgRelationBox: Box<PersonGroupRelation>,
    private val plRelationBox: Box<PersonLabelRelation>,
) {
    fun run() {
        // People are handled in list order, one call at a time, since the shared Calendar and
        // format objects are passed to every call.
        pbList.forEach { pb ->
            parsePersonFilters(
                relationshipBox,
                pb,
                StringBuilder(),
                sdf6,
                companyBox,
                birthBox,
                todayCal,
                tempCal,
                pFilterBox,
                postBox,
                personBox,
                clBox,
                cgBox,
                pgRelationBox,
                plRelationBox
            )
        }
    }
}
