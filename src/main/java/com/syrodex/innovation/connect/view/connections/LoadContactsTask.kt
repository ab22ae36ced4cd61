/*
 * Rebuilds the view model's contact caches from a list of persons. When includeTemplate is set and
 * a template connection exists, it parses the first template's field array into jsonList and
 * appends non-deleted persons ordered by initials to personList; both are Ref holders shared with
 * whoever created the task. The persons are then sorted, distinct initials and contact items are
 * rebuilt, template summaries are mirrored into EventCalendarUtil's cache, and the results are
 * persisted.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonArray
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.StrListData
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.takeTemplates
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.kotlin.equal
import kotlin.jvm.internal.Ref

internal class LoadContactsTask(
    private val includeTemplate: Boolean,
    private val model: ContactListViewModel,
    private val jsonList: Ref.ObjectRef<JsonArray?>,
    private val personList: Ref.ObjectRef<MutableList<PersonBean>>,
) : () -> Unit {
    override fun invoke() {
        if (includeTemplate) {
            val connectionBox = model.templateConnectionBox
            if (!connectionBox.isEmpty()) {
                val templateConnectionBean = connectionBox.all[0]
                val fieldArray = templateConnectionBean.fieldArray
                // Field arrays of five characters or fewer count as absent and leave jsonList
                // null.
                jsonList.element = if (fieldArray.isNotEmpty() && fieldArray.length > 5) {
                    parseJsonArray(fieldArray)
                } else {
                    null
                }
                personList.element.addAll(
                    model.personBox.query(PersonBean_.isDel.equal("F"))
                        .order(PersonBean_.initials, 2)
                        .build().use { it.find() }
                )
            }
        }
        // With no persons, it returns before anything is cleared, so the existing lists and stored
        // cache are kept.
        if (personList.element.isEmpty()) {
            return
        }
        // Persons with initials "#" go last, then by initials, then by name: initials B, #, A sort
        // to A, B, #.
        personList.element.sortWith(
            compareBy(InitialsSelectorSharpLast, InitialsKeySelector, NameKeySelector)
        )
        model.contactItems.clear()
        model.initialsList.clear()
        model.contactJsonList.clear()
        jsonList.element?.let {
            model.contactJsonList.addAll(takeTemplates(it.map { e -> e.asJsonObject }, model.pageSize))
        }
        EventCalendarUtil.getCachedSummaries().clear()
        EventCalendarUtil.getCachedSummaries().addAll(model.contactJsonList)
        // Because the list is sorted, initialsList gets each distinct initial once, in display
        // order.
        for (person in personList.element) {
            if (!model.initialsList.contains(person.initials)) {
                model.initialsList.add(person.initials)
            }
            model.addContactItem(person)
        }
        // Persistence errors are only printed; an exception after removeAll leaves the box empty
        // while the in-memory lists stay filled.
        try {
            model.cacheKv.encode("initials_list", StrListData(model.initialsList))
            model.contactListBox.removeAll()
            model.contactListBox.put(model.contactItems)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
