package com.syrodex.innovation.connect.view.other

import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxSummaryData
import com.syrodex.innovation.connect.base.ContactListItemData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.mergeJson
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.GsonUtil
import io.objectbox.query.QueryBuilder
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.wrapper.param.RxHttp

class DataBackupViewModel {
    object PrintErrorAction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}



object NoOpAction32 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction4 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction5 : () -> Unit {
    override fun invoke() { }
}


/**
 * The result is true only for the "#" initials group, and a Boolean orders false before true.
 */
object ContactHashKey : (ContactListItemData) -> Comparable<*> {
    override fun invoke(it: ContactListItemData) = it.initials == "#"
}


object ContactSortKey : (ContactListItemData) -> Comparable<*> {
    override fun invoke(it: ContactListItemData) = it.initials
}


object EventListFactory : () -> MutableList<BoxEventDetailBean> {
    override fun invoke() = mutableListOf<BoxEventDetailBean>()
}


    object TabFragmentsFactory : () -> MutableList<Fragment> {
        override fun invoke(): MutableList<Fragment> {
            return mutableListOf(
                DataBackupListFragment.newInstance("event"),
                DataBackupListFragment.newInstance("contact"),
                DataBackupListFragment.newInstance("todo"),
                DataBackupListFragment.newInstance("summary")
            )
        }
    }

class LoadSummaryTask(private val mode: Int, private val viewModel: DataBackupViewModel) : () -> Unit {
    override fun invoke() {
        // Mode 2 pages further through the local box; other modes refresh the box from the server first
        if (mode == 2) {
            // Nothing more is loaded once summaryOffset has reached summaryTotal, so repeated mode
            // 2 calls at the end add no rows.
            if (viewModel.summaryTotal > viewModel.summaryOffset) {
                // A full page is taken while more than summaryLimit rows remain; otherwise only
                // the remainder is read. With total 45, limit 20 and offset 40, 5 rows are added
                // and the offset becomes 45.
                if (viewModel.summaryTotal - viewModel.summaryOffset > viewModel.summaryLimit) {
                    viewModel.cachedSummaries.addAll(
                        viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                            .build().use { query ->
                                query.find(viewModel.summaryOffset, viewModel.summaryLimit)
                            })
                    viewModel.summaryOffset = viewModel.summaryOffset + viewModel.summaryLimit
                } else {
                    viewModel.cachedSummaries.addAll(
                        viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                            .build().use { query ->
                                query.find(viewModel.summaryOffset, viewModel.summaryTotal - viewModel.summaryOffset)
                            })
                    viewModel.summaryOffset = viewModel.summaryTotal
                }
            }
            return
        }
        // The cached list restarts on every refresh, so rows from earlier pages are not kept
        // alongside the reloaded ones.
        viewModel.cachedSummaries.clear()
        try {
            val request = RxHttp.postJson("/api/summary/offline/page/list").addCommonParams()
            // Only page 1 is requested, with up to 2000 rows, so at most that many server rows
            // arrive per refresh.
            val paramList = buildSignedParams("isDel" to "T", "current" to 1, "rows" to 2000)
            val requestBody = request.addAll(paramList).execute().body
            if (requestBody != null) {
                val payload = JsonParser.parseString(requestBody.string()).toJsonObject()
                if (payload.has("data") && !payload.get("data").jsonElementToString().isNullOrEmpty()) {
                    val gson = GsonUtil.buildGson()
                    val data = gson.fromJson(
                        payload.get("data").jsonElementToString().mergeJson(GsonUtil.buildGson().toJson(requestBody)),
                        BoxSummaryData::class.java
                    )
                    // An empty page writes nothing, so the box keeps the rows it already held.
                    if (data.rows.isNotEmpty()) {
                        viewModel.summaryBox.put(data.rows)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The total is counted from the box after the write, so it covers rows stored earlier as
        // well as the ones just fetched.
        viewModel.summaryTotal = viewModel.summaryBox.count()
        // With fewer rows than one page, everything is loaded and the offset is set to the total,
        // so a later mode 2 call adds nothing.
        if (viewModel.summaryTotal < viewModel.summaryLimit) {
            viewModel.cachedSummaries.addAll(
                viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build().use { query -> query.find() })
            viewModel.summaryOffset = viewModel.summaryTotal
        } else {
            viewModel.cachedSummaries.addAll(
                viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build().use { query ->
                        query.find(viewModel.summaryOffset, viewModel.summaryLimit)
                    })
            viewModel.summaryOffset = viewModel.summaryOffset + viewModel.summaryLimit
        }
    }
}


object NoOpAction42 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction22 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction6 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction7 : () -> Unit {
    override fun invoke() { }
}


    class SummaryListTask(
        private val callback: (MutableList<SummaryBean>) -> Unit,
        private val viewModel: DataBackupViewModel
    ) : () -> Unit {
        override fun invoke() {
            // The callback gets the view model's own list rather than a copy, so later paging
            // changes what it holds.
            callback(viewModel.cachedSummaries)
        }
    }

    class SummaryListCallback(
        private val callback: (MutableList<SummaryBean>) -> Unit
    ) : (MutableList<SummaryBean>) -> Unit {
        override fun invoke(data: MutableList<SummaryBean>) {
            callback(data)
        }
    }

class ToDoBeanType2 : TypeToken<ToDoBean>() { }


class BaseNetStringType2 : SimpleParser<BaseNetDataBean<String>>() { }


object PrintErrorAction2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}


object PrintErrorAction3 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}


    class ContactListTask(
        private val callback: (MutableList<ContactListItemData>) -> Unit,
        private val viewModel: DataBackupViewModel
    ) : () -> Unit {
        override fun invoke() {
            callback(viewModel.cachedContacts)
        }
    }

class EventListCallback(private val callback: (MutableList<BoxEventDetailBean>) -> Unit) : (MutableList<BoxEventDetailBean>) -> Unit {
    override fun invoke(data: MutableList<BoxEventDetailBean>) {
        callback(data)
    }
}


class EventDetailType : TypeToken<BoxEventDetailBean>() { }


class BaseNetStringType3 : SimpleParser<BaseNetDataBean<String>>() { }


class EventDetailComparator<T> : Comparator<BoxEventDetailBean> {
    override fun compare(o1: BoxEventDetailBean, o2: BoxEventDetailBean): Int {
        // The arguments are swapped so that a later startTime sorts first.
        return compareValues(o2.startTime, o1.startTime)
    }
}


    class ContactListCallback(
        private val callback: (MutableList<ContactListItemData>) -> Unit
    ) : (MutableList<ContactListItemData>) -> Unit {
        override fun invoke(data: MutableList<ContactListItemData>) {
            callback(data)
        }
    }

class ToDoBeanType : TypeToken<ToDoBean>() { }


class PersonBeanType : TypeToken<PersonBean>() { }


class BaseNetStringType : SimpleParser<BaseNetDataBean<String>>() { }

}
