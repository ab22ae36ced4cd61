/*
 * A bottom popup for creating or editing a template's custom field module, sharing its state with
 * the hosting TemplateActivity through TemplateViewModel. onCreate copies the incoming JSON into
 * vm.tempJsonObject. In create mode it leaves the form empty; in edit mode it fills the name, the
 * type controls and the option rows from that JSON. Picking a type opens a separate list popup
 * whose TypeSelectListener stores the type id and calls showFieldType to redraw the matching
 * controls. Option rows are inflated on demand and registered in vm.optionViewList,
 * vm.tempTextList and vm.optionMap so that validation can walk them. confirmAndDismiss checks
 * names and options before dismissing, and doAfterDismiss passes the name and both switches to
 * callback unless the deleted flag was set.
 */
package com.syrodex.innovation.connect.popup.template

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getStringField
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.hasStringValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showTip
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.SwitchButton
import com.syrodex.innovation.connect.databinding.DialogAddCustomFieldBinding
import com.syrodex.innovation.connect.popup.CustomFieldPopupView
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.connections.TemplateActivity
import com.syrodex.innovation.connect.view.connections.TemplateViewModel

/**
 * 自定义字段弹窗：用于新建/编辑自定义字段（模块）。
 *
 * - 支持字段类型选择、名称输入、选项管理、删除等。
 */
@SuppressLint("SetTextI18n")
class AddCustomFieldPopupView(
    private val context1: Context,
    private val json: JsonObject?,
    val del: () -> Unit,
    val callback: (Editable, SwitchButton, SwitchButton) -> Unit
) : BaseBottomPopupView(context1) {

    /**
     * Assigned in onCreate, and every other method reads it, so none of them may run before
     * onCreate.
     */
    private lateinit var binding: DialogAddCustomFieldBinding                        // 视图绑定，用于访问布局中的所有视图元素
    /**
     * Holds the option EditText that last gained focus; only the focus listener in
     * bindOptionTextWatcher sets it and focusing the name field clears it, so keyboard scrolling
     * and hiding the keyboard on outside taps apply to option rows only.
     */
    private var nameEditText: EditText? = null                                       // 当前获得焦点的选项输入框
    /**
     * The cast requires the popup to be built with a TemplateActivity context; the ViewModel
     * belongs to that activity, so type, option and keyboard state stay there after the popup
     * closes.
     */
    private val vm: TemplateViewModel by lazy {                                      // ViewModel，延迟初始化，由TemplateActivity提供
        ViewModelProviders.of(context1 as TemplateActivity).get(TemplateViewModel::class.java)
    }

    /**
     * Name that the module had when editing began; a name still equal to it skips the
     * duplicate-name checks, and doAfterDismiss puts it back when the field is left empty.
     */
    private var originalName = ""

    /**
     * Built once on first access, so every tap on the type row reopens the same popup over
     * vm.fieldTypeList.
     */
    private val fieldTypePopup: BasePopupView by lazy {                              // 字段类型选择弹窗
        XPopup.Builder(context1)
            .hasShadowBg(false)
            .moveUpToKeyboard(false)
            .asCustom(CustomFieldPopupView(context1, vm.fieldTypeList, TypeSelectListener()))
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_add_custom_field          // 布局ID，指向弹窗的XML布局文件

    override fun getMaxWidth(): Int = 0                                              // 最大宽度

    override fun onCreate() {
        super.onCreate()
        // From here on edit state is read from vm.tempJsonObject; a null value means create mode.
        vm.tempJsonObject = json

        // 初始化视图绑定
        binding = DialogAddCustomFieldBinding.bind(popupImplView)
        // 将初始的字段添加到ViewModel的列表中
        vm.fieldViewList.add(binding.inputField)
        vm.fieldViewList.add(binding.switchTwo)
        vm.fieldViewList.add(binding.switchOne)

        // 标题栏按钮点击事件，校验后关闭弹窗
        binding.titleText.setOnClickListener { confirmAndDismiss() }

        // This cast and the Activity cast below assume the popup's context is an activity; the
        // listener writes every reported keyboard height into the ViewModel, which beforeDismiss
        // and scrollToFocusedField read.
        KeyboardUtils.adjustResize(context1 as AppCompatActivity)

        // 监听键盘显示/关闭，更新ViewModel中的键盘高度
        KeyboardUtils.registerSoftInputChangedListener(context1 as Activity) { height ->
            vm.keyboardHeight = height
            // Scrolling is posted on the focused option field, so nothing is scheduled while
            // nameEditText is null or the keyboard height is zero.
            if (vm.keyboardHeight > 0) {
                nameEditText?.postDelayed({
                    scrollToFocusedField()
                }, 300)
            }
        }

        // 添加选项按钮，点击后添加一个新的选项输入框
        binding.labelText.setOnClickListener {
            // Animates the insertion of the row that addOptionView adds synchronously below.
            TransitionManager.beginDelayedTransition(binding.container)
            // The scroll waits 800 ms when the focused option row holds text and 500 ms otherwise;
            // either way it runs after the new row has been added.
            binding.scrollView.postDelayed(
                { scrollToBottom() },
                if (!nameEditText?.text.isNullOrEmpty()) 800L else 500L
            )
            // A null text marks the row as new: addOptionView focuses it and opens the keyboard,
            // and the snowflake id becomes the row's tag.
            addOptionView(null, EventCalendarUtil.nextSnowflakeId())
        }

        // 移除XML中预设的视图，后续通过代码动态添加
        binding.contentLayout.removeAllViews()

        // 编辑模式下首次切换类型需要确认
        var isTypeChangeable = true

        // 字段类型选择点击事件，点击后显示字段类型选择弹窗
        binding.valueSix.setClickListener {
            // In edit mode the first tap asks for confirmation before the type list opens. The
            // flag is cleared at once, so any later tap opens the list directly, even if the
            // dialog was cancelled.
            if (vm.tempJsonObject != null && isTypeChangeable) {
                isTypeChangeable = false
                XPopup.Builder(context1)
                    .borderRadius(13.dpToPx().toFloat())
                    .asConfirm(
                        "是否转换模块类型",
                        "此操作会清除所有人脉中该模块下\n的数据，请谨慎操作，如担心数据操作错\n误，可点击“取消”",
                        "取消",
                        "确定转换",
                        {
                            KeyboardUtils.hideSoftInput(binding.inputField)
                            fieldTypePopup.show()
                        },
                        null,
                        false,
                        R.layout.layout_dialog_button_alert
                    ).show()
                return@setClickListener
            }
            KeyboardUtils.hideSoftInput(binding.inputField)
            fieldTypePopup.show()
        }

        // 设置名称输入监听
        if (vm.tempJsonObject == null) {
            // The name listeners are attached here in create mode; in edit mode only non-keyword
            // modules attach them below.
            setupNameInput()
        }
        // 编辑模式：加载现有字段数据
        vm.tempJsonObject?.let { json ->
            vm.oldDetailString = json.toString()
            binding.valueFive.text = "编辑模块"
            binding.iconThree.visibility = View.VISIBLE
            // The delete icon appears only in edit mode, because only an existing module can be
            // deleted.
            binding.iconThree.setOnClickListener { showDeleteModuleDialog() }

            // 检查关键字字段，设置系统默认模块的不可编辑状态
            val keyword = json.getJsonStringOrEmpty("keyword")
            // A non-empty keyword locks the name and type inputs; the visible divider then only
            // explains the lock when tapped.
            if (!keyword.isNullOrEmpty()) {
                binding.inputField.isEnabled = false
                binding.valueSix.isEnabled = false
                binding.divider.visibility = View.VISIBLE
                binding.divider.setOnClickListener {
                    "该模块为系统默认\n暂不支持修改名称和模块类型".showToast()
                }
            }

            // 设置字段类型
            if (!json.hasKnownKeywordField()) {
                // Looks up the list position whose id equals the stored type, 0 when the key is
                // absent, and shows that type's controls.
                setupNameInput()
                val index = vm.fieldTypeList.indexOfFirst { it.id == json.getIntOrZero("type") }
                showFieldType(index)
                vm.currentFieldType = json.getIntOrZero("type")
            } else {
                // 关键字字段：设置为单选及文本集合类型
                isTypeChangeable = false
                // The argument is a list position, not a type id; keyword modules reuse the
                // controls of position 2 and then override its texts and icon.
                showFieldType(2)
                binding.valueSeven.text = "组合类型"
                binding.valueSix.text = "单选及文本集合"
                binding.iconFour.setImageResource(R.drawable.field_rectangle_icon)
                binding.icon.visibility = View.GONE

                // valueThree's text also works as a mode marker, because addOptionView's delete
                // dialog compares it to choose its wording.
                if (json.get("keyword").jsonElementToString() == "city") {
                    binding.valueThree.text = "城市类型"
                } else {
                    binding.valueThree.text = "相关人类型"
                }
                // Writes type 0 into the shared JSON, so the option branch of the when below loads
                // the rows.
                json.addProperty("type", 0)
                vm.currentFieldType = 0
            }

            // 设置字段名称
            val name = json.getStringField("name")
            // An empty name or the placeholder name leaves the field blank and originalName empty.
            if (!name.isNullOrEmpty() && name != "未命名模块") {
                originalName = json.getStringField("name")
                binding.inputField.setText(json.getStringField("name"))
                binding.inputField.setSelection(binding.inputField.text.length)
                binding.iconEnd.visibility = View.GONE
            }

            // 根据字段类型设置相应的UI状态
            when (json.getIntOrZero("type")) {
                // Date type: toggle flips the current state, so switchTwo ends up on only if it
                // starts off and type2 holds "1".
                2 -> {  // 日期类型
                    if (json.hasStringValue("type2", "1")) {
                        binding.switchTwo.toggle()
                    }
                }

                // Type 3 pre-sets switchOne when isSibling is "T".
                3 -> {
                    if (json.getStringField("isSibling") == "T") {
                        binding.switchOne.toggle()
                    }
                }

                1, 0 -> {  // 选项类型
                    // Cleared so that the map tracks only this module's options.
                    vm.optionMap.clear()

                    // The structured optionLocalIds array is used first, each entry giving a name
                    // and a localId; an entry without a localId gets a fresh snowflake id.
                    if (json.hasMeaningfulValue("optionLocalIds")) {
                        json.get("optionLocalIds").toJsonArray().forEach {
                            addOptionView(
                                it.asJsonObject.getJsonStringOrEmpty("name"),
                                it.asJsonObject.getLongOrDefault("localId", EventCalendarUtil.nextSnowflakeId())
                            )
                        }
                    } else {
                        val options = json.getJsonStringOrEmpty("options")
                        // Older form, a single string: "A§B§C" yields three rows with new ids, a
                        // string without § one row, and an empty string none.
                        if (options.contains("§")) {
                            options.split("§").forEach { addOptionView(it, EventCalendarUtil.nextSnowflakeId()) }
                        } else if (options.isNotEmpty()) {
                            addOptionView(options, EventCalendarUtil.nextSnowflakeId())
                        }
                    }
                }

                else -> {}
            }
        }

        // Marks the current type as selected for the type popup; in create mode this is whatever
        // currentFieldType the ViewModel already holds.
        vm.fieldTypeList.forEach {
            it.setIsSelect(it.id == vm.currentFieldType)
        }

        // The same observer is registered again in doAfterShow and removed in doAfterDismiss.
        vm.deleteLiveData.observe(context1 as LifecycleOwner, deleteObserver)
    }

    /**
     * 展示选中字段类型对应的 UI 设置
     */
    private fun showFieldType(index: Int) {
        // index addresses vm.fieldTypeList by position, while the branches below test the item's
        // id.
        val fieldModel = vm.fieldTypeList[index]
        binding.valueSeven.text = fieldModel.str
        binding.valueSix.text = fieldModel.description
        binding.iconFour.setImageResource(fieldModel.drawableId)

        // 类型3：显示对应的开关
        if (fieldModel.id == 3) {
            // Type 3 shows switchOne with its label and divider; every other type hides them.
            binding.valueOne.visibility = View.VISIBLE
            binding.switchOne.visibility = View.VISIBLE
            binding.divider2.visibility = View.VISIBLE
        } else {
            binding.valueOne.visibility = View.GONE
            binding.switchOne.visibility = View.GONE
            binding.divider2.visibility = View.GONE
        }

        // 日期类型：显示时间格式相关控件
        if (fieldModel.id == 2) {
            // The date type appends an example format to the description and labels valueThree as
            // the time format.
            binding.valueSix.text = fieldModel.description + "，格式如2016-05-21（周六）"
            binding.valueThree.text = "时间格式"
            binding.valueThree.visibility = View.VISIBLE
            binding.valueFour.visibility = View.VISIBLE
            binding.valueTwo.visibility = View.VISIBLE
            binding.switchTwo.visibility = View.VISIBLE
        } else {
            binding.valueThree.visibility = View.GONE
            binding.valueFour.visibility = View.GONE
            binding.valueTwo.visibility = View.GONE
            binding.switchTwo.visibility = View.GONE
        }

        // 类型0/1：显示选项容器
        if (fieldModel.id == 1 || fieldModel.id == 0) {
            // Types 0 and 1 show the option container and the add button, and reuse valueThree as
            // the add-options label.
            binding.contentLayout.visibility = View.VISIBLE
            binding.labelText.visibility = View.VISIBLE
            binding.iconStart.visibility = View.VISIBLE
            binding.valueThree.visibility = View.VISIBLE
            binding.valueThree.text = "添加选项"
        } else {
            // Type 2 keeps valueThree visible, because the date branch above has just set its
            // text.
            if (fieldModel.id != 2) {
                binding.valueThree.visibility = View.GONE
            }
            binding.contentLayout.visibility = View.GONE
            binding.labelText.visibility = View.GONE
            binding.iconStart.visibility = View.GONE
        }

    }

    /**
     * 类型选择变更监听类
     */
    private inner class TypeSelectListener : (Int) -> Unit {
        /**
         * Receives the position picked in the type popup, stores that item's id, writes it into
         * the JSON in edit mode and redraws the controls; rows that already exist stay in
         * contentLayout, hidden when the new type has no options.
         */
        override fun invoke(position: Int) {
            // 更新当前字段类型
            vm.currentFieldType = vm.fieldTypeList[position].id
            vm.tempJsonObject?.addProperty("type", vm.currentFieldType)
            showFieldType(position)
        }

    }

    /**
     * 动态添加选项视图
     * @param text 选项文本，为null表示新添加的空选项
     */
    private fun addOptionView(text: String?, location: Long) {
        val inflater = LayoutInflater.from(context1)
        // Inflated with the container as parent but not attached, so the layout params fit
        // contentLayout and addView below does the attaching.
        val contentView = inflater.inflate(R.layout.item_add_field, binding.contentLayout, false)

        // 删除按钮，点击后删除该选项
        val icon = contentView.findViewById<View>(R.id.icon_end)
        // Each row comes from the same XML, so fresh ids keep the ids of the delete icon, the
        // input and the clear button unique across rows.
        icon.id = View.generateViewId()
        // 选项输入框
        val textView = contentView.findViewById<EditText>(R.id.input_field)
        textView.id = View.generateViewId()
        // The tag carries the option's localId.
        textView.tag = location
        // 清空按钮，点击后清空输入框内容
        val removeView = contentView.findViewById<ImageView>(R.id.removeView)
        removeView.id = View.generateViewId()

        // The confirmation wording depends on valueThree's text, which onCreate sets to a type
        // label for keyword modules.
        icon.setOnClickListener {
            // 显示删除确认弹窗
            XPopup.Builder(context1).borderRadius(13.dpToPx().toFloat())
                .asConfirm(
                    if (binding.valueThree.text.toString() == "相关人类型") "确定删除此类型吗？" else
                        if (binding.valueThree.text.toString() == "城市类型") "确定删除此类型吗？" else "确定删除此选项吗？",
                    if (binding.valueThree.text.toString() == "相关人类型") "删除后，使用该类型的人脉将失去此类型" else
                        if (binding.valueThree.text.toString() == "城市类型") "删除后，使用该类型的人脉将失去此类型" else "删除后，使用该选项的人脉将失去此选项",
                    "取消", "删除", {
                        // Clearing first fires the row's watcher, which for a preloaded option
                        // already writes an empty string under its original name.
                        textView.setText("")
                        // 添加过渡动画
                        TransitionManager.beginDelayedTransition(binding.container)
                        // 从布局中移除选项
                        binding.contentLayout.removeView(contentView)
                        // Dropped from both ViewModel lists so that hasDuplicateOptions and
                        // isDuplicateOption no longer see the row.
                        vm.optionViewList.remove(contentView)
                        vm.tempTextList.remove(textView)
                        // 如果没有选项了，恢复添加按钮的背景
                        if (binding.contentLayout.childCount == 0) {
                            // When the last row is removed, the add button gets its capsule
                            // background back.
                            binding.labelText.setBackgroundResource(R.drawable.field_bg_draw_capsule)
                        }
                        text?.let {
                            // A preloaded option maps its original name to an empty string; new
                            // rows (null text) leave no entry.
                            vm.optionMap[it] = ""
                        }
                    }, null, false, R.layout.layout_dialog_button_alert
                ).show()

        }

        // 清空按钮，点击后清空输入框
        removeView.setOnClickListener {
            // Only the text is cleared; the row itself stays.
            textView.setText("")
        }

        // 设置文本变化与焦点监听
        bindOptionTextWatcher(textView, removeView, text)

        // 如果有初始文本，设置到输入框
        text?.let {
            // The watcher attached just above fires and records the text too, so a preloaded "A"
            // ends up as optionMap["A"] = "A".
            textView.setText(it)
            vm.optionMap[it] = it
        }

        // 如果是第一个选项，更新UI样式
        if (binding.contentLayout.childCount == 0) {
            // Checked before addView, so a child count of 0 means this is the first row.
            binding.labelText.setBackgroundResource(R.drawable.field_bg_draw_capsule_line)
        }

        // 将选项视图添加到布局中
        binding.contentLayout.addView(contentView)

        // 将新添加的视图添加到ViewModel的列表中，以便后续验证
        vm.optionViewList.add(contentView)
        // tempTextList keeps the inputs in row order for the duplicate checks.
        vm.tempTextList.add(textView)

        // 如果是新添加的选项（text为null），设置焦点到输入框并显示键盘
        if (text == null) {
            // 请求焦点
            textView.requestFocus()
            // 显示键盘
            KeyboardUtils.showSoftInput(textView)
        } else {
            // Preloaded rows start with the clear button hidden; the focus listener shows it
            // later.
            removeView.visibility = View.GONE
        }
    }


    // 标记是否已被删除
    private var deleted: Boolean = false

    /**
     * Receives values from vm.deleteLiveData, and deleteModule also sets the flag; when it is
     * true, doAfterDismiss sends nothing to callback.
     */
    private val deleteObserver = Observer<Boolean> { delete ->
        this.deleted = delete
    }

    /**
     * 设置名称输入框监听
     */
    private fun setupNameInput() {
        // 监听输入文本变化
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the setText calls that onCreate makes in edit
                // mode.
                s?.let { text ->
                    // 根据输入长度显示/隐藏清空按钮
                    binding.iconEnd.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE

                    // 限制最多输入10个字符
                    if (text.length > 10) {
                        "最多可输入10个字符".showToast2()
                        // Past 10 characters a length filter is installed and the text assigned
                        // again, so the filter cuts it; pasting 12 characters leaves the first 10
                        // and fires this watcher once more.
                        binding.inputField.filters = arrayOf(
                            InputFilter.LengthFilter(10)
                        )
                        binding.inputField.setText(binding.inputField.text.toString())
                        binding.inputField.setSelection(binding.inputField.text.length)
                    }

                    // 更新tempJsonObject中的名称字段
                    vm.tempJsonObject?.addProperty("name", text.toString())
                }
            }
        })

        // 清空按钮点击事件
        binding.iconEnd.setOnClickListener {
            // Clearing fires the watcher, which hides this button again.
            binding.inputField.setText("")
        }

        // 焦点变化：控制清空按钮，失去焦点时检查模块名称是否重复
        binding.inputField.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            if (b && !binding.inputField.text.isNullOrEmpty()) {
                binding.iconEnd.visibility = View.VISIBLE
            } else if (!b) {
                binding.iconEnd.visibility = View.GONE
            }
            if (b) {
                // Focusing the name field clears nameEditText, so keyboard scrolling and
                // outside-tap hiding stop tracking option rows.
                nameEditText = null
            }
            // On focus loss, a non-empty name that differs from originalName and from both
            // reserved names is compared exactly, without trimming, against vm.fieldArray; the
            // warning shows only when more than one module matches, and focus still moves on.
            if (!b && !binding.inputField.text.isNullOrEmpty()
                && binding.inputField.text.toString().trim() != originalName
                && binding.inputField.text.toString().trim() != "姓名"
                && binding.inputField.text.toString().trim() != "电话"
            ) {
                val list = vm.fieldArray.filter {
                    it.asJsonObject.getJsonStringOrEmpty("name") == binding.inputField.text.toString()
                }
                if (list.size > 1) {
                    "该模块名称已存在".showToast2()
                }
            }
        }
    }

    /**
     * 确定并关闭弹窗
     * 检查名称是否合法，如果不合法则阻止关闭
     */
    private fun confirmAndDismiss() {
        // 验证1：名称不为空且为新名称时，检查是否重复
        if (binding.inputField.text.trim().isNotEmpty()
            && binding.inputField.text.toString().trim() != originalName
            && binding.inputField.text.toString().trim() != "姓名"
            && binding.inputField.text.toString().trim() != "电话"
        ) {
            // 检查是否存在重复名称
            val list = vm.fieldArray.filter {
                // Names are compared trimmed, and the entry whose localId equals this module's is
                // skipped, so an edited module never collides with itself; in create mode 0L is
                // compared instead.
                it.asJsonObject.getJsonStringOrEmpty("name").trim() == binding.inputField.text.toString().trim() &&
                    (vm.tempJsonObject?.getNonEmptyLong("localId") ?: 0L) != it.asJsonObject.getNonEmptyLong("localId")
            }
            if (list.isNotEmpty()) {
                // 名称存在于其他模块，阻止关闭并显示提示
                "名称已存在，请重新输入".showToast()
                return
            }
            // The name must also be absent from vm.templateFieldList.
            if (vm.templateFieldList.any { it.asJsonObject.getJsonStringOrEmpty("name").trim() == binding.inputField.text.toString().trim() }) {
                "名称已存在，请重新输入".showToast()
                return
            }
            // With a new, valid name and distinct options the popup closes here, before the
            // empty-name prompt below.
            if (hasDuplicateOptions()) {
                (context1 as AppCompatActivity).showTip("选项名称不能重复")
                return
            }
            // After dismiss, doAfterDismiss passes the new name to callback.
            dismiss()
            return
        }
        // Reached when the name is empty, unchanged or one of the reserved names.
        if (hasDuplicateOptions())
            (context1 as AppCompatActivity).showTip("选项名称不能重复")
        else {
            // 验证2：新建且为未开启开关的单行文本时不检查名称
            if (!(json == null && binding.valueSeven.text.toString() == "单行文本" && !binding.switchOne.isChecked)) {
                // 验证3：检查名称是否为空
                if (binding.inputField.text.isNullOrEmpty()) {
                    // 名称为空，提示填写或放弃
                    XPopup.Builder(context1)
                        .asConfirm(
                            "名称不可为空，可填写名称后再返回",
                            "", "放弃并返回", "去填写",
                            {
                                // Confirming keeps the popup open and opens the keyboard on the
                                // name field after 500 ms; cancelling dismisses, and
                                // doAfterDismiss may then restore originalName.
                                binding.inputField.postDelayed({
                                    KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.inputField)
                                }, 500)
                            },
                            {
                                dismiss()
                            }, false, 2131493121
                        )
                        .show()
                    // Returning here leaves the popup open while the dialog is shown.
                    return
                }
            }
            // Single-line text in create mode with switchOne off may close with an empty name, and
            // callback then receives nothing.
            dismiss()
        }
    }

    /**
     * 弹窗完全关闭后调用，将字段回调给父页面
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Pairs with the observe calls in onCreate and doAfterShow.
        vm.deleteLiveData.removeObserver(deleteObserver)

        // doAfterShow sets this flag to false and it turns back to true here, after the popup has
        // closed.
        vm.isAddCustomField = true

        if (!deleted) {
            // 名称为空时恢复原始名称（未开启开关的单行文本除外）
            if (binding.inputField.text.isNullOrEmpty()) {
                // An empty name returns to originalName, except for single-line text with
                // switchOne off; clearing an edited "Notes" still sends "Notes", while in create
                // mode originalName is empty and nothing is sent.
                if (!(binding.valueSeven.text.toString() == "单行文本" && !binding.switchOne.isChecked)) {
                    binding.inputField.setText(originalName)
                }
            }

            // 名称不为空时，回调给父页面
            if (!binding.inputField.text.isNullOrEmpty()) {
                // Receives the name and both switch views; nothing is sent while the name is
                // empty.
                callback.invoke(binding.inputField.text, binding.switchTwo, binding.switchOne)
            }
        }
    }

    /**
     * 弹窗显示后：编辑模式隐藏键盘，新建模式弹出键盘
     */
    override fun doAfterShow() {
        super.doAfterShow()
        // LiveData accepts the same observer with the same owner again without adding a second
        // registration.
        vm.deleteLiveData.observe(context1 as LifecycleOwner, deleteObserver)
        // Resets the shared modification flag each time the popup shows.
        vm.isFieldModified = false
        vm.isAddCustomField = false
        if (vm.tempJsonObject != null) {
            // In edit mode the title takes focus, so the name field does not keep focus, and the
            // keyboard is closed.
            binding.valueFive.isFocusable = true
            binding.valueFive.isFocusableInTouchMode = true
            binding.valueFive.requestFocus()
            KeyboardUtils.hideSoftInput(binding.inputField)
        } else {
            // In create mode the keyboard opens on the name field after a 500 ms delay.
            binding.inputField.postDelayed({
                KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.inputField)
            }, 500)
        }
    }

    /**
     * 删除模块确认弹窗
     */
    private fun showDeleteModuleDialog() {
        // 显示删除模块确认弹窗
        XPopup.Builder(context1).borderRadius(13.dpToPx().toFloat())
            .asConfirm(
                "确定删除此模块吗？",
                "删除后，使用该模块的人脉数据不会被清空",
                "取消", "删除", { deleteModule() }, null, false, R.layout.layout_dialog_button_alert
            ).show()
    }

    /**
     * 删除模块操作
     * 直接删除模块，调用删除回调处理业务逻辑
     */
    private fun deleteModule() {
        // 标记已删除，阻止doAfterDismiss回调
        deleted = true

        // 调用删除回调
        del.invoke()

        // 清除tempJsonObject和原始数据
        vm.tempJsonObject = null
        // Clearing the JSON and its saved string leaves no edit state in the shared ViewModel once
        // the module is gone.
        vm.oldDetailString = ""

        // 清理相关数据
        vm.tempTextList.clear()
        // These lists live in the shared ViewModel, so they are emptied here.
        vm.fieldViewList.clear()
        vm.optionViewList.clear()

        // 隐藏键盘
        KeyboardUtils.hideSoftInput(binding.inputField)

        // 直接关闭弹窗，不需要保存
        dismiss()
    }

    /**
     * 滚动到底部，确保最新添加的选项可见
     */
    private fun scrollToBottom() {
        // 使用 smoothScrollTo 直接滚动到最底部
        binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).bottom)
    }

    /**
     * 键盘弹出时，若当前输入框被键盘遮挡则向上滚动
     */
    private fun scrollToFocusedField() {
        // vm.rect is reused for both measurements, and rectBottom keeps the scroll view's bottom
        // before the field overwrites it. With parentHeight 2000, keyboard 800 and field bottom
        // 1300, the view scrolls by 100.
        nameEditText?.let { nameEditText ->
            binding.scrollView.getGlobalVisibleRect(vm.rect)
            vm.rectBottom = vm.rect.bottom
            nameEditText.getGlobalVisibleRect(vm.rect)
            if (vm.parentHeight - vm.keyboardHeight < vm.rect.bottom) {
                binding.scrollView.smoothScrollBy(0, vm.rect.bottom - (vm.parentHeight - vm.keyboardHeight))
            }
        }

    }

    /**
     * 拦截触摸事件，隐藏键盘
     * 当点击输入框外部时，隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is inspected, and the event is always passed on, so touch handling
        // works as usual.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (nameEditText != null && isTouchOutside(nameEditText as View, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断触摸位置是否在关联编辑框外
     */
    private fun isTouchOutside(view: View, event: MotionEvent): Boolean {
        // Any view that is not an EditText counts as inside. Edges count as outside: a field at x
        // = 100 that is 200 wide treats rawX 100 and 300 as outside.
        if (view is EditText) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            val h = y + view.height
            val w = x + view.width
            return event.rawX <= x || event.rawX >= w || event.rawY <= y || event.rawY >= h
        }
        return false
    }

    /**
     * 查找动态添加字段中是否存在相同字段
     */
    fun hasDuplicateOptions(): Boolean {
        // Counts the non-empty rows and the distinct trimmed texts among them; "A", " A" and "B"
        // give a count of 3 and a set of 2, so the result is true. Without any rows the result is
        // false.
        if (vm.tempTextList.isNotEmpty()) {
            vm.optionNameSet.clear()
            vm.optionCount = 0
            vm.tempTextList.forEach {
                if (!it.text.isNullOrEmpty()) {
                    vm.optionCount = vm.optionCount + 1
                    vm.optionNameSet.add(it.text.toString().trim())
                }
            }
            if (vm.optionCount != vm.optionNameSet.size) {
                return true
            }
        }
        return false
    }

    /**
     * Counts the rows whose trimmed text equals text; more than one match means another row shares
     * it. Empty text returns false, and the count overwrites the shared vm.optionCount.
     */
    private fun isDuplicateOption(text: String): Boolean {
        if (vm.tempTextList.isNotEmpty() && text.isNotEmpty()) {
            vm.optionCount = 0
            // 内容重复检测
            vm.tempTextList.forEach {
                if (it.text.toString().trim() == text) {
                    vm.optionCount = vm.optionCount + 1
                }
            }
            if (vm.optionCount > 1) {
                return true
            }
        }
        return false
    }

    /**
     * 弹窗销毁前回调
     * 关闭键盘
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        // The keyboard is hidden only if the last reported height was above zero.
        if (vm.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(binding.inputField)
        }
    }

    /**
     * textVal is a preloaded option's original name, used as its key in vm.optionMap; new rows
     * pass null and are never written to the map.
     */
    private fun bindOptionTextWatcher(text: EditText?, removeView: ImageView?, textVal: String?) {

        val textWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // 根据输入长度显示/隐藏清空按钮
                    if (s.isEmpty()) {
                        removeView?.visibility = View.GONE
                    } else {
                        removeView?.visibility = View.VISIBLE
                    }

                    // 限制最多输入10个字符
                    if (s.length > 10) {
                        "字符不能超过10个".showToast2()
                        // Same truncation as the name field: filter, assign again, move the cursor
                        // to the end.
                        text?.filters = arrayOf(
                            InputFilter.LengthFilter(10)
                        )
                        text?.setText(text.text.toString())
                        text?.setSelection(text.text.length)
                        // Returns before the map update; the setText above has already run this
                        // watcher again with the cut text, and that run updated the map.
                        return
                    } else {
                        textVal?.let {
                            // A preloaded "A" edited to " B " stores optionMap["A"] = "B".
                            vm.optionMap[it] = s.toString().trim()
                            return
                        }
                    }
                }
                removeView?.visibility = View.GONE
            }
        }
        text?.addTextChangedListener(textWatcher)
        // 设置焦点变化监听，控制清空按钮的显示/隐藏
        text?.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                // 获得焦点，记录当前输入框
                nameEditText = view as EditText
            }
            // Gaining focus shows the clear button only when the row has text.
            if (b && !text?.text.isNullOrEmpty()) {
                // 获得焦点且有内容，显示清空按钮
                removeView?.visibility = View.VISIBLE
            } else if (!b) {
                // 失去焦点，隐藏清空按钮
                removeView?.visibility = View.GONE
                // On focus loss the trimmed text is checked against all rows, and a tip shows if
                // another row holds the same text.
                val optionText = text?.text?.toString()?.trim() ?: ""
                if (isDuplicateOption(optionText)) {
                    (context1 as AppCompatActivity).showTip("选项名称不能重复")
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back goes through the same checks, and returning true consumes it, so the popup closes
        // only when confirmAndDismiss dismisses it.
        confirmAndDismiss()
        return true
    }
}
