/*
 * Runs the given callback, then clears the view model's refreshing flag, and, when
 * EventCalendarUtil reports Chinese language, backfills pinyin names in the background. The
 * backfill finds persons whose pinyinName is empty, stores a lowercased pinyin abbreviation of
 * each name, and rebuilds each person's contact list entry through fillContactListItem using the
 * model's boxes. The callback always runs before the flag is reset.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.lifecycle.viewModelScope
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.PinyinUtils
import io.objectbox.query.QueryBuilder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RefreshFinishAction(
    private val callback: () -> Unit,
    private val model: ContactListViewModel,
) : () -> Unit {
    override fun invoke() {
        callback()
        model.isRefreshing = false
        if (EventCalendarUtil.isChineseLanguage()) {
            // launch returns at once, so invoke finishes before the backfill does, and the work
            // stops if viewModelScope is cancelled.
            model.viewModelScope.launch(Dispatchers.IO) {
                val personBox = model.personBox
                val pinyinGroup = personBox.query()
                    .equal(
                        PersonBean_.pinyinName,
                        "",
                        QueryBuilder.StringOrder.CASE_SENSITIVE
                    )
                    .build()
                    .use { it.find() }
                for (personBean in pinyinGroup) {
                    // Spaces are stripped before abbreviating, and Locale.ROOT keeps the
                    // lowercased value independent of the device locale.
                    personBean.pinyinName = if (personBean.name.contains(" ")) {
                        PinyinUtils.toPinyinAbbreviation(personBean.name.replace(" ", ""))
                            .lowercase(Locale.ROOT)
                    } else {
                        PinyinUtils.toPinyinAbbreviation(personBean.name)
                            .lowercase(Locale.ROOT)
                    }
                    // Each person is saved individually before its contact list item is rebuilt.
                    personBox.put(personBean)
                    personBean.fillContactListItem(
                        model.contactListBox,
                        model.giftBox,
                        model.templateConnectionBox,
                        model.eventBox,
                        model.personBox,
                        model.interactionBox,
                        model.relationshipBox
                    )
                }
            }
        }
    }
}
