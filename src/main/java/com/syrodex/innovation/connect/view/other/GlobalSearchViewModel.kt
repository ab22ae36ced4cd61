/*
 * Holds the keyword, the four result lists and the tab setup for the global search, and searches
 * the local ObjectBox boxes. In search, runAsyncThenMain's first lambda gathers contacts, events
 * and summaries into local lists. Its second lambda swaps them into the shared lists, reloads
 * to-dos and increments resultCount. The shared lists are vals that pages hold, so they are
 * cleared and refilled rather than replaced. Marking a to-do done or undone saves it to the box
 * and calls success before any network call; the server update goes through an operation log.
 */
package com.syrodex.innovation.connect.view.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildToDoLog
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.syncOperationLog
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.query.QueryBuilder
import java.util.Date

/**
 * State of the global search screen, shared by GlobalSearchActivity and its five result pages
 * (all, contacts, events, to-dos, summaries). Every finished search bumps resultCount, which the
 * pages observe to redraw.
 */
class GlobalSearchViewModel : BaseViewModel() {

    /**
     * Each title's index is the tab number the pages write to selectedTab; fragments uses the same
     * order.
     */
    val tabTitles = listOf("全部", "人脉", "事件", "待办", "纪要")

    val fragments: MutableList<Fragment> by lazy {
        mutableListOf(
            GlobalSearchAllFragment(),
            GlobalSearchContactFragment(),
            GlobalSearchEventFragment(),
            GlobalSearchToDoFragment(),
            GlobalSearchSummaryFragment()
        )
    }

    val selectedTab = MutableLiveData(0)

    /** Counts finished searches; starts at 0 so that observers can add 1 to it. */
    val resultCount = MutableLiveData(0)

    /**
     * keyword is the live input; lastKeyword is the word the latest search started with.
     */
    var keyword = ""
    var lastKeyword = ""
    var isSearching = false

    /** Index of the first event from today on in eventList, where the event page opens. */
    var tabIndex = 0
    var selectedPosition = 0
    var todoEnabled = false
    var contactEnabled = false
    private var summaryEnabled = false

    val colorPalette = listOf(-13461766, -39168, -21484)
    val iconResIds = listOf(2131230919, 2131230981, 2131230985)

    val eventList: MutableList<EventBean> = ArrayList()
    val contactResults: MutableList<PersonBean> = ArrayList()
    val todoResults: MutableList<ToDoBean> = ArrayList()
    val summaryResults: MutableList<SummaryBean> = ArrayList()

    private val personBox by lazy { ObjectBox.boxStore.boxFor(PersonBean::class.java) }
    private val eventBox by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    private val toDoBox by lazy { ObjectBox.boxStore.boxFor(ToDoBean::class.java) }
    private val summaryBox by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }

    fun setSummaryEnabled(enabled: Boolean) {
        summaryEnabled = enabled
    }

    /** Searches contacts, events, to-dos and summaries for the current keyword. */
    fun search() {
        // The word is captured once so that the first lambda and the staleness check use the same
        // value. An empty keyword starts nothing and leaves the earlier results and isSearching as
        // they were.
        val word = keyword
        if (word.isEmpty()) return
        isSearching = true
        lastKeyword = word
        val contacts = ArrayList<PersonBean>()
        val events = ArrayList<EventBean>()
        val summaries = ArrayList<SummaryBean>()
        // Receives what searchEvents passes to its callback; it becomes tabIndex only if the
        // results are kept.
        var offset = 0
        runAsyncThenMain({
            contacts.addAll(personBox.all.filter {
                // Filtered in memory over the whole box: not deleted, and the word appears in the
                // name or the mobile number. Null fields count as empty, so they never match a
                // non-empty word.
                it.isDel != "T" && (it.name.orEmpty().contains(word) || it.mobile.orEmpty().contains(word))
            })
            events.addAll(EventCalendarUtil.instance.searchEvents(eventBox, word, "") { offset = it })
            // Summaries match on title only, need isDel "F", and come newest first. use closes the
            // query once find returns.
            summaries.addAll(summaryBox.query(SummaryBean_.title.contains(word).and(SummaryBean_.isDel.equal("F")))
                .order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING).build().use { it.find() })
        }, {
            isSearching = false
            // A keyword typed or cleared meanwhile makes these results stale.
            if (word != keyword) return@runAsyncThenMain
            contactResults.clear()
            contactResults.addAll(contacts)
            eventList.clear()
            eventList.addAll(events)
            tabIndex = offset
            summaryResults.clear()
            summaryResults.addAll(summaries)
            // Queried here with the live keyword, which equals word after the check above.
            loadTodos()
            // Incrementing, not setting a fixed value, gives each finished search a new value for
            // observers: 0, then 1, then 2.
            resultCount.value = (resultCount.value ?: 0) + 1
        })
    }

    /** Open to-dos first, then finished ones, each newest first. */
    fun loadTodos() {
        todoResults.clear()
        // Two queries keep all open to-dos (isDone "F") ahead of all done ones (isDone "T"). A row
        // with any other isDone value is left out.
        todoResults.addAll(toDoBox.query(ToDoBean_.title.contains(keyword).and(ToDoBean_.isDone.equal("F"))
            .and(ToDoBean_.isDel.equal("F")))
            .order(ToDoBean_.localCreateTime, QueryBuilder.DESCENDING).build().use { it.find() })
        todoResults.addAll(toDoBox.query(ToDoBean_.title.contains(keyword).and(ToDoBean_.isDone.equal("T"))
            .and(ToDoBean_.isDel.equal("F")))
            .order(ToDoBean_.localCreateTime, QueryBuilder.DESCENDING).build().use { it.find() })
        // time keeps characters 5 through 15 of the formatted creation time, with dashes turned
        // into dots. The substring throws if that text is shorter than 16 characters.
        todoResults.forEach { it.time = DateUtils.millis2String(it.localCreateTime.time).substring(5, 16).replace("-", ".") }
    }

    fun completeTodo(position: Int, success: () -> Unit, failed: (Throwable?) -> Unit) =
        setTodoDone(position, true, success, failed)

    fun revertTodo(position: Int, success: () -> Unit, failed: (Throwable?) -> Unit) =
        setTodoDone(position, false, success, failed)

    /** Saves the done flag locally, then sends api/todo/finish or api/todo/revert; a failed send is queued. */
    private fun setTodoDone(position: Int, done: Boolean, success: () -> Unit, failed: (Throwable?) -> Unit) {
        // Reread from the box by the localId at that position. If the to-do is gone, nothing runs,
        // not even success or failed.
        val todo = toDoBox.get(todoResults[position].localId) ?: return
        val currentTime = System.currentTimeMillis()
        val optType = if (done) "complete" else "cancel"
        val operationLog = buildOperationLog(
            if (done) "api/todo/finish" else "api/todo/revert", "todo", optType, todo.localId, currentTime, todo.id
        )
        todo.isDone = if (done) "T" else "F"
        todo.localUpdateTime = Date()
        if (done) todo.finishTime = DateUtils.millis2String(todo.localUpdateTime.time)
        // The local save and success come before any request, so the caller updates the row even
        // if the server later cannot be reached.
        saveToDo(toDoBox, todo)
        operationLog.add("interfaceParam", JsonObject().apply {
            addProperty("id", todo.id)
            addProperty("localId", todo.localId)
            if (done) addProperty("finishTime", todo.finishTime)
            addProperty("localUpdateTime", DateUtils.millis2String(todo.localUpdateTime.time))
            addProperty("localCreateTime", DateUtils.millis2String(todo.localCreateTime.time))
        })
        success()
        if (todo.id == 0L) {
            // Not yet on the server: the pending "add" carries the new state.
            saveOptLog(BoxOperationLogBean(buildToDoLog(todo, currentTime), currentTime, "todo", "add", todo.localId, "", todo.localId))
            return
        }
        // A successful send stores no log. On failure the same operation is stored through
        // saveOptLog and failed gets the error, after success has already run for this change.
        rxLifeScope.launch({
            syncOperationLog(operationLog)
        }, {
            saveOptLog(BoxOperationLogBean(operationLog.toString(), currentTime, "todo", optType, todo.localId, todo.id.toString()))
            failed(it)
        })
    }
}
