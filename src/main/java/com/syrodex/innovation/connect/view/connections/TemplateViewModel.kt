/*
 * Keeps the default template's fields as a Gson JsonArray parsed from the cache store, along with
 * the editing state of the custom-field popup. Call loadTemplate before any edit. buildField then
 * builds or replaces one field in fieldArray and reports its index through fieldChange, and it
 * sends option renames to saveData in the background. Library toggles go through
 * updateLibraryFields, which rewrites the library cache entry by keyword. saveTemplate merges
 * fieldArray with the disabled system fields and the removed fields, writes the result to the
 * cache and the box, and hands an operation log to sendOrQueue.
 */
package com.syrodex.innovation.connect.view.connections

import android.graphics.Rect
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.CustomFieldBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean_
import com.syrodex.innovation.connect.base.TemplateOptionBean_
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.requestOperation
import com.syrodex.innovation.connect.customize.SwitchButton
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import io.objectbox.Box
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 模板页viewmodel：默认模板的系统字段、模板库字段与自定义字段（TemplateActivity及popup/template下的弹窗共用）。
 * The template is the default one cached in the "cache" MMKV store under "default_template_data";
 * the template library lives under "default_template_category_data".
 */
class TemplateViewModel : BaseConnectLabelViewModel() {
    // 用户是否有改动，TemplateActivity离开时据此保存
    var isDirty = false
    /**
     * Holds the inverse of the flag passed to setLocked, so the default call setLocked() posts
     * true.
     */
    val unlockState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * saveTemplate sets this to true right after the cache write, even when no template row exists
     * for the box write and the send.
     */
    val saveState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    // index in fieldArray of the field just added or edited
    val fieldChange: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Decoded once, on first access, from kv under "vip_info_data", with an empty VipInfoBean as
     * the fallback.
     */
    val vipInfo: VipInfoBean by lazy { kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean()) }
    private var configMode = false

    // 模板字段（列表中显示的，与ConfigureCustomFieldPopupView的adapter.data一一对应）
    var templateData = ""
    /**
     * loadTemplate replaces this array as a whole, while buildField changes it in place by index.
     */
    override var fieldArray = JsonArray()
    val sysFieldList: MutableList<JsonObject> = ArrayList()
    /**
     * saveTemplate appends each value whose keyword is missing from fieldArray, after setting
     * isEnable to "F" on that same map object.
     */
    val sysFieldMap: MutableMap<String, JsonObject> = HashMap()
    /**
     * These entries go unchanged at the end of the array that saveTemplate stores.
     */
    val removedFieldList: MutableList<JsonObject> = ArrayList()
    // 系统字段弹窗：页签与模板库各页的字段
    val titles: MutableList<String> by lazy(CategoryNameListProvider.instance)
    /**
     * Parsed only once, so later writes to the library cache by updateLibraryFields do not show up
     * here.
     */
    val templateFieldList: JsonArray by lazy { cacheKv.decodeString("default_template_category_data", "[]").parseJsonArray() }
    /**
     * Needs titles to have at least three entries. Each list keeps the library fields whose
     * "category" string equals that title.
     */
    val basicFields: MutableList<JsonObject> by lazy { categoryFields(titles[1]) }
    val advancedFields: MutableList<JsonObject> by lazy { categoryFields(titles[2]) }
    /**
     * Holds the library fields found in neither list, using JsonObject equality, which compares
     * members rather than identity.
     */
    val defaultFields: MutableList<JsonObject> by lazy {
        templateFieldList.map { it.asJsonObject }.filter { it !in basicFields && it !in advancedFields }.toMutableList()
    }
    /**
     * Filled by the system-field popup and written back by refreshSysFields.
     */
    val changedFields: MutableList<JsonObject> = ArrayList()

    // 自定义字段弹窗（AddCustomFieldPopupView）的编辑状态
    var tempJsonObject: JsonObject? = null
    /**
     * buildField compares this with the rebuilt field's toString(). When they are equal, nothing
     * is stored or reported.
     */
    var oldDetailString = ""
    /**
     * Selects the branch in buildField: 2 sets type2, 3 sets isSibling, and 0 or 1 build the
     * options.
     */
    var currentFieldType = 3
    var isAddCustomField = false
    var isFieldModified = false
    val fieldTypeList: List<CustomFieldBean> by lazy(CustomFieldTypesProvider.INSTANCE)
    val fieldViewList: MutableList<View> = ArrayList()
    val optionViewList: MutableList<View> = ArrayList()
    /**
     * Option inputs. A Long tag keeps that option's existing localId; any other tag gets a new id.
     */
    val tempTextList: MutableList<EditText> = ArrayList()
    // loaded option name -> its current name ("" once removed)
    val optionMap: MutableMap<String, String> = HashMap()
    val optionNameSet: MutableSet<String> = HashSet()
    var optionCount = 0
    val rect = Rect()
    var rectBottom = 0
    var parentHeight = 0

    private val templateBox: Box<TemplateConnectionBean> by lazy {
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }

    private fun categoryFields(title: String): MutableList<JsonObject> =
        templateFieldList.map { it.asJsonObject }.filter { it.getJsonStringOrEmpty("category") == title }.toMutableList()

    fun loadTemplate() {
        // decodeString may return null, so "[]" is the fallback and fieldArray becomes an empty
        // array.
        templateData = cacheKv.decodeString("default_template_data", "[]") ?: "[]"
        fieldArray = templateData.parseJsonArray()
    }

    fun setConfigMode(configMode: Boolean) {
        this.configMode = configMode
    }

    fun setLocked(locked: Boolean = false) {
        unlockState.value = !locked
    }

    /** Writes the template-library fields toggled or removed here back to the library cache. */
    private fun updateLibraryFields(fields: List<JsonObject>) {
        // An empty list returns before the cache is touched, and isDirty stays as it was.
        if (fields.isEmpty()) return
        // Rereads the cache instead of templateFieldList, so writes from earlier calls are kept.
        // Only isEnable is copied, onto the first library entry with the same keyword. Fields with
        // no matching entry are skipped.
        val library = cacheKv.decodeString("default_template_category_data", "[]").parseJsonArray()
        fields.forEach { field ->
            library.firstOrNull { it.asJsonObject.getJsonStringOrEmpty("keyword") == field.getJsonStringOrEmpty("keyword") }
                ?.asJsonObject?.addProperty("isEnable", field.getJsonStringOrEmpty("isEnable"))
        }
        cacheKv.encode("default_template_category_data", library.toString())
        isDirty = true
    }

    fun refreshSysFields() {
        // refreshSysFields sets isDirty even when changedFields is empty.
        updateLibraryFields(changedFields)
        isDirty = true
    }

    fun updateRemovedField(field: JsonObject) {
        updateLibraryFields(listOf(field))
    }

    /**
     * Builds the field from the add/edit popup, puts it in fieldArray (replacing the edited one)
     * and reports its index through fieldChange. An edited option field carries its renamed or
     * removed options over to the stored filters.
     */
    fun buildField(name: Editable, interductionClick: SwitchButton, isMulti: SwitchButton): JsonObject? {
        // Edits a deep copy so that old stays as loaded, for the comparison and for saveData.
        val old = tempJsonObject
        val item = old?.deepCopy() ?: JsonObject().also {
            // A new field gets a fresh snowflake id and starts enabled ("T").
            it.addProperty("localId", EventCalendarUtil.instance.nextSnowflakeId())
            it.addProperty("isEnable", "T")
        }
        item.addProperty("name", name.toString().trim())
        item.addProperty("type", currentFieldType)
        when (currentFieldType) {
            2 -> item.addProperty("type2", if (interductionClick.isChecked) "1" else "0")
            3 -> item.addProperty("isSibling", if (isMulti.isChecked) "T" else "F")
            0, 1 -> {
                val ids = JsonArray()
                // Blank inputs are dropped. For example, the texts "A", " ", "B" give options
                // "A§B" and two optionLocalIds entries.
                tempTextList.filter { it.text.toString().trim().isNotEmpty() }.forEach {
                    ids.add(JsonObject().also { o ->
                        o.addProperty("localId", it.tag as? Long ?: EventCalendarUtil.instance.nextSnowflakeId())
                        o.addProperty("name", it.text.toString().trim())
                    })
                }
                item.addProperty("options", ids.joinToString("§") { it.asJsonObject.getJsonStringOrEmpty("name") })
                item.add("optionLocalIds", ids)
            }
        }
        // An unchanged field is left as it is.
        if (old != null && item.toString() == oldDetailString) return item
        // Only an edited option field (type 0 or 1) sends its old and new versions to saveData.
        if (old != null && (currentFieldType == 0 || currentFieldType == 1)) saveData(old, item)
        // Matches by localId. A new field is not found and is appended: with 3 fields it gets
        // index 3.
        val index = fieldArray.indexOfFirst { it.asJsonObject.getNonEmptyLong("localId") == item.getNonEmptyLong("localId") }
        if (index > -1) fieldArray.set(index, item) else fieldArray.add(item)
        isFieldModified = true
        isDirty = true
        fieldChange.value = if (index > -1) index else fieldArray.size() - 1
        return item
    }

    fun saveData(jo: JsonObject, newJo: JsonObject) {
        val newOptions = newJo.getJsonStringOrEmpty("options")
        val newOptionLocalIds: JsonElement = newJo.get("optionLocalIds") ?: JsonArray()
        // Runs on the IO dispatcher, and buildField returns before this work ends.
        GlobalScope.launch(Dispatchers.IO) {
            saveDataCoroutine(jo, this@TemplateViewModel, newJo, newOptions, newOptionLocalIds)
        }
    }

    /** value with option (one of its §-separated parts) renamed after optionMap, or dropped when removed. */
    fun buildOptionValue(sb: StringBuilder, value: String, option: String): String {
        // Example: for value "A§B§C" with option "B", mapping B to "X" gives "A§X§C", and mapping
        // B to "" gives "A§C". An option missing from optionMap counts as removed. A value that
        // does not contain option comes back unchanged.
        val parts = value.split("§")
        if (option !in parts) return value
        val newName = optionMap[option]
        // sb serves only as a scratch buffer and is cleared before each use.
        sb.setLength(0)
        parts.forEach {
            val part = if (it == option) newName.orEmpty() else it
            if (part.isNotEmpty()) {
                if (sb.isNotEmpty()) sb.append("§")
                sb.append(part)
            }
        }
        return sb.toString()
    }

    /** Renames (or removes) the stored option rows of field jo, and appends the new name to sb. */
    fun appendOptionValue(option: String, jo: JsonObject, sb: StringBuilder) {
        val newName = optionMap[option]
        // Finds the stored option rows of this field (by its localId) that carry the old option
        // name.
        val rows = optionBox.query(
            TemplateOptionBean_.itemLocalId.equal(jo.getNonEmptyLong("localId"))
                .and(TemplateOptionBean_.name.equal(option))
        ).build().use { it.find() }
        // A null or empty new name deletes the rows and appends nothing to sb. Otherwise the rows
        // are renamed and the new name is appended with a "§" separator.
        if (newName.isNullOrEmpty()) {
            optionBox.remove(rows)
        } else {
            rows.forEach { it.name = newName }
            optionBox.put(rows)
            if (sb.isNotEmpty()) sb.append("§")
            sb.append(newName)
        }
    }

    fun savePersonFilter(bean: PersonFilterBean1) {
        // A localId of 0 marks an unsaved filter, so it gets a new snowflake id before the put.
        if (bean.localId == 0L) bean.localId = EventCalendarUtil.instance.nextSnowflakeId()
        pFilterBox.put(bean)
    }

    /** Queues the field with its renamed options (oldOptions[i] -> newOptions[i]). */
    fun saveOptionData(field: JsonObject, oldOptions: JsonArray, newOptions: JsonArray) {
        // Without any template row, nothing is built or sent.
        val template = defaultTemplate() ?: return
        val now = System.currentTimeMillis()
        val operation = buildOperationLog(
            "api/connectionTemplateField/addOrEdit",
            "connectTemplate", "addOrEditField", template.localId, now, template.id
        )
        val interfaceParam = JsonObject()
        // Each parameter is a JSON string. fieldArray holds an array with only this field, and
        // oldOptions and newOptions pair up by index.
        interfaceParam.addProperty("fieldArray", JsonArray().also { it.add(field) }.toString())
        interfaceParam.addProperty("oldOptions", oldOptions.toString())
        interfaceParam.addProperty("newOptions", newOptions.toString())
        operation.add("interfaceParam", interfaceParam)
        sendOrQueue(operation, template, now)
    }

    private fun defaultTemplate(): TemplateConnectionBean? {
        // Uses the id stored under "default_template_data_id". If no row matches, the first row in
        // the box is used.
        val id = cacheKv.decodeLong("default_template_data_id", 0L)
        return templateBox.query().equal(TemplateConnectionBean_.id, id).build().use { it.findFirst() }
            ?: templateBox.all.firstOrNull()
    }

    private fun sendOrQueue(operation: JsonObject, template: TemplateConnectionBean, now: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // On success the send time is stored as "last_opt_time". On any exception the
                // operation is kept through saveOptLog as a BoxOperationLogBean with a new id.
                operation.requestOperation()
                cacheKv.encode("last_opt_time", now)
            } catch (e: Exception) {
                saveOptLog(BoxOperationLogBean(
                    operation.toString(), now, "connectTemplate", "addOrEditField",
                    EventCalendarUtil.instance.nextSnowflakeId(), template.id.toString(), template.localId
                ))
            }
        }
    }

    /**
     * Stores the shown fields plus the disabled system fields and removed library fields as the
     * default template (cache and box) and sends it as a field edit, queued when offline.
     */
    fun saveTemplate() {
        val all = JsonArray()
        // Adds the same element objects, not copies.
        fieldArray.forEach { all.add(it) }
        sysFieldMap.values.forEach { sys ->
            if (sys.hasKnownKeywordField() && all.none { it.asJsonObject.getJsonStringOrEmpty("keyword") == sys.getJsonStringOrEmpty("keyword") }) {
                sys.addProperty("isEnable", "F")
                all.add(sys)
            }
        }
        removedFieldList.forEach { all.add(it) }
        templateData = all.toString()
        cacheKv.encode("default_template_data", templateData)
        // These updates happen before the template lookup, so when no row exists the cache still
        // changes but the box is not written and nothing is sent.
        isDirty = false
        saveState.value = true
        val template = defaultTemplate() ?: return
        template.fieldArray = templateData
        template.localUpdateTime = Date()
        templateBox.put(template)
        val now = System.currentTimeMillis()
        val operation = buildOperationLog(
            "api/connectionTemplateField/addOrEdit",
            "connectTemplate", "addOrEditField", template.localId, now, template.id
        )
        val interfaceParam = JsonObject()
        interfaceParam.addProperty("fieldArray", template.fieldArray)
        // Both timestamps are sent as strings formatted by DateUtils.millis2String.
        interfaceParam.addProperty("localUpdateTime", DateUtils.millis2String(template.localUpdateTime.time))
        interfaceParam.addProperty("localCreateTime", DateUtils.millis2String(template.localCreateTime.time))
        operation.add("interfaceParam", interfaceParam)
        sendOrQueue(operation, template, now)
    }
}
