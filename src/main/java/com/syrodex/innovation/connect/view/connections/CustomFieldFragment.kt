/*
 * Shows a form for creating a custom field or renaming an existing one, and sends the result as a
 * JSON string over LiveEventBus. A non-empty json_str argument switches to edit mode, where only
 * the name can change and the result goes out on edit_custom_field. Otherwise the user picks a
 * type from a popup and fills option rows for choice types, and the ViewModel builds the JSON sent
 * on add_new_custom_field. Option rows are inflated into nameLabel and tracked in the ViewModel's
 * viewList, optionInputs and textInputs lists, which adding, removing, type changes and validation
 * all read. Saving sets vm.flag so that onStop, which otherwise posts an unsaved draft marked
 * auto_save, does not send it a second time.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.get
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.setFragmentTopView
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.base.showTipPopup
import com.syrodex.innovation.connect.databinding.FragmentCustomFieldBinding
import com.syrodex.innovation.connect.popup.CustomFieldPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
class CustomFieldFragment : BaseFragment2<CustomFieldViewModel, FragmentCustomFieldBinding>() {

    /**
     * Empty when there are no arguments or no json_str entry. Every branch between edit mode and
     * new mode tests this value for emptiness, and in edit mode it must parse as a JSON object.
     */
    private val jsonStr: String by lazy {
        arguments?.getString("json_str", "") ?: ""
    }
    /**
     * Set by onEditFocusChanged whenever a field bound through bindClearIcon gains focus.
     * addOptionAndScroll reads its text to pick the scroll delay.
     */
    private var focusedEditText: EditText? = null
    override fun initView(view: View?) {
        val binding = vb
        // Setup is posted so it runs after the view is attached and laid out. When the view is
        // null, nothing is set up at all.
        if (view != null) {
            view.post { setupViews(binding, view) }
        }
    }

    override fun initData() {
    }

    override fun createViewModel( ): CustomFieldViewModel {
        // The ViewModel is scoped to this fragment, so the option lists and vm.flag live as long
        // as the fragment does.
        return ViewModelProviders.of(this)[CustomFieldViewModel::class.java]
    }

    /**
     * The callback is enabled from creation, and a back press leaves through
     * exitFragmentToActivity. setupViews registers it and onDestroy unregisters it.
     */
    private val callBack by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitFragmentToActivity(this@CustomFieldFragment)
            }
        }
    }

    /**
     * The popup is built once and reused. It shares vm.customFieldBeans, and its selection
     * callback passes a row index. The form is redrawn only when vm.setFieldType accepts the
     * chosen bean's id.
     */
    private val popupView: BasePopupView by lazy {
        XPopup.Builder(activity)
            .asCustom(
                CustomFieldPopupView(
                    requireActivity(),
                    vm.customFieldBeans,
                    { index: Int ->
                        // 检查是否可以移除字段
                        if (vm.setFieldType(vm.customFieldBeans[index].id)) {
                            updateForType(index)
                        }
                    }
                ))
    }


    companion object {
        /**
         * An empty jsonStr produces a fragment in new mode. A JSON object string produces one in
         * edit mode.
         */
        fun newInstance(
            jsonStr: String
        ): CustomFieldFragment {
            return CustomFieldFragment().apply {
                arguments = Bundle().apply {
                    putString("json_str", jsonStr)
                }
            }
        }
    }

    private fun setupViews(binding: FragmentCustomFieldBinding, rootView: View) {
        // 添加返回按钮拦截
        activity?.onBackPressedDispatcher?.addCallback(callBack)
        
        bindClearIcon(binding.inputText, binding.addIcon)
        // The right-hand text of the top bar acts as the save button. Any change to the name
        // enables it.
        val saveBtn = rootView.findViewById<TextView>(R.id.top_tip_right_text)

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Past 15 characters, a LengthFilter is installed and the text is set again so the
            // filter cuts it. For example, 20 pasted characters become 15, and this method then
            // runs again at length 15 without looping. The filter stays installed afterwards, so
            // later typing stops at 15.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 15) {
                    showToast2("最多可输入15个字符")
                    // 直接截断文本
                    val maxLength = 15
                    binding.inputText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                    val text = binding.inputText.text.toString()
                    binding.inputText.setText(text) // 重新设置文本以触发过滤
                    binding.inputText.setSelection(binding.inputText.text.length) // 光标移到末尾
                }
                // This also runs for the setText in edit mode below, so the save button is enabled
                // as soon as the old name is loaded.
                saveBtn.isEnabled = true
            }
        })

        binding.addIcon.setOnClickListener {
            clearNameField(binding, it)
        }
        binding.inputText.bindFocusListener(binding.addIcon)
        KeyboardUtils.showSoftInput(binding.inputText)

        if (jsonStr.isNotEmpty()) {
            // 编辑模式
            setFragmentTopView(this, rootView, "编辑自定义字段", "保存")
            // Fields other than name (for example type and any id) are kept on this object and
            // sent back by confirmEdit.
            val json = JsonParser.parseString(jsonStr).asJsonObject
            binding.inputText.setText(json.get("name").jsonElementToString())
            binding.inputText.setSelection(binding.inputText.text.length) // 光标移到末尾

            // Edit mode hides the controls that only matter when choosing a type.
            binding.switchButton.visibility = View.GONE
            binding.descText.visibility = View.GONE
            binding.backIcon.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.valueText.setPadding(0, 0, dpToPx(15), 0)
            binding.valueText.setTextColor(0xffb6b6b6.toInt())
            // Maps the stored type to a label: 0 single choice, 1 multiple choice, 2 date, 3
            // single-line text, 4 multi-line text. Every other value, such as 7, shows the
            // star-rating label.
            binding.valueText.text = when (json.getIntOrZero("type")) {
                0 -> "单选"
                1 -> "多选"
                2 -> "日期"
                3 -> "单行文本"
                4 -> "多行文本"
                else -> "星级"
            }
            binding.titleText.text = "编辑时，仅支持修改名称"

            // 修改保存按钮的点击事件
            val saveBtn = rootView.findViewById<TextView>(R.id.top_tip_right_text)
            saveBtn.setOnClickListener {
                confirmEdit(binding, json, it)
            }
        } else {
            // 新增模式
            setFragmentTopView(this, rootView, "自定义字段", "保存")
            val saveBtn = rootView.findViewById<TextView>(R.id.top_tip_right_text)
            saveBtn.setOnClickListener {
                confirmNewField(binding, it)
            }
            // In new mode, the type row opens the type popup. Tapping the option container itself
            // appends a user option row.
            binding.errorText.setOnClickListener {
                showPopup(binding, it)
            }
            binding.nameLabel.setOnClickListener {
                addOptionAndScroll(binding, it)
            }
        }
    }

    private fun confirmEdit(
        binding: FragmentCustomFieldBinding,
        obj: JsonObject,
        it: View?
    ) {
        // An empty name shows a tip and keeps the fragment open. Otherwise only the name is
        // replaced and the rest of the original JSON is posted unchanged.
        if (binding.inputText.text.isNullOrEmpty()) {
            context?.showTipPopup(toastPopup, "请输入名称")
        } else {
            // Set before leaving so that onStop, which runs during the exit, skips its own
            // auto-save post.
            vm.flag = true // 标记为已提交
            obj.remove("name")
            obj.addProperty("name", binding.inputText.text.toString())
            LiveEventBus.get<Any>("edit_custom_field").post(obj.toString())
            KeyboardUtils.hideSoftInput(requireActivity())
            exitFragmentToActivity(this)
        }
    }

    private fun confirmNewField(binding: FragmentCustomFieldBinding, it: View?) {
        if (binding.inputText.text.isNullOrEmpty()) {
            context?.showTipPopup(toastPopup, "请输入名称")
        } else if (vm.fieldType == 0 && !hasFilledOptions()) {
            context?.showTipPopup(toastPopup, "请至少填写一个选项")
        } else if (vm.fieldType == 1 && (vm.textInputs + vm.optionInputs).count { !it.text.isNullOrEmpty() } < 2) {
            context?.showTipPopup(toastPopup, "请至少填写两个选项")
        } else {
            // 标记为已提交，避免onStop重复提交
            vm.flag = true

            if (jsonStr.isNotEmpty()) {
                // 编辑模式
                val obj = JsonParser.parseString(jsonStr).asJsonObject
                obj.remove("name")
                obj.addProperty("name", binding.inputText.text.toString())
                obj.addProperty("auto_save", "T")
                LiveEventBus.get<Any>("edit_custom_field").post(obj.toString())
                KeyboardUtils.hideSoftInput(requireActivity())
            } else {
                // 新增模式
                if ((vm.fieldType == 0 || vm.fieldType == 1) && !hasFilledOptions()) {
                    // 不添加无选项的字段
                } else {
                    // fillProperties receives the name and the switch state, and the result is
                    // read back from vm.json.
                    vm.fillProperties(binding.inputText.text.toString(), binding.switchButton.isChecked)
                    // auto_save is written to vm.json just below and in onStop. Finding it already
                    // present marks a field whose json was posted before, and is_save is added for
                    // that case.
                    if (vm.json.has("auto_save")) {
                        vm.json.addProperty("is_save", "T")
                    }
                    vm.json.addProperty("auto_save", "T")
                    // 发送事件
                    LiveEventBus.get<Any>("add_new_custom_field")
                        .post(vm.json.toString())
                    KeyboardUtils.hideSoftInput(requireActivity())
                }
            }

            // Every path that passes validation leaves the fragment here.
            exitFragmentToActivity(this@CustomFieldFragment)
        }
    }

    private fun showPopup(binding: FragmentCustomFieldBinding, view: View) {
        // Guards against opening the popup twice. The keyboard is hidden so it does not stay up
        // over the popup.
        if (!popupView.isShow) {
            popupView.show()
            KeyboardUtils.hideSoftInput(binding.inputText)
        }
    }

    // region 通用方法
    private fun addOptionAndScroll(binding: FragmentCustomFieldBinding, view: View) {
        TransitionManager.beginDelayedTransition(binding.root)
        // 获取当前聚焦的EditText的文本
        val delay = if (focusedEditText?.text.isNullOrEmpty()) 500L else 800L
        binding.scrollContainer.postDelayed(
            {
                scrollToBottom(binding)
            },
            delay
        )
        addOptionView()
    }

    private fun scrollToBottom(binding: FragmentCustomFieldBinding) {
        // The delayed scroll can fire after the view binding is gone, so it returns early in that
        // case.
        if (!isVbInitialized()) return
        // 滚动到底部
        binding.scrollContainer.run {
            // Uses the container's bottom edge as the target y, which is at least the content
            // height, so the scroll reaches the end.
            smoothScrollTo(0, this.bottom)
        }
    }

    /**
     * 添加一个选项输入框View到LinearLayout底部。
     */
    private fun addOptionView(isEdit: Boolean = true) {
        // 加载选项布局
        LayoutInflater.from(activity)
            .inflate(R.layout.layout_field_edittext, vb.nameLabel, false)
            .apply {
                // Every row inflates the same layout. New ids keep the views of different rows
                // from sharing one id.
                val editText = findViewById<EditText>(R.id.edit_text)
                editText.id = View.generateViewId() // 生成唯一ID
                findViewById<ImageView>(R.id.delete_icon).run {
                    this.id = View.generateViewId() // 生成唯一ID
                    this.run {
                        setOnClickListener {
                            // The delete icon removes only its own row, together with its entry in
                            // the list chosen by isEdit.
                            removeOptionView(this@apply, isEdit, editText, it)
                        }
                    }
                }
                findViewById<ImageView>(R.id.add_icon).run {
                    this.id = View.generateViewId() // 生成唯一ID
                    this.run {
                        setOnClickListener {
                            clearText(editText, it)
                        }
                    }
                }

                // 将选项布局添加到LinearLayout底部
                vb.nameLabel.addView(this)

                // 更新选项的可见性
                updateOptionVisibility(false)
                // User-added rows (isEdit) go into viewList and optionInputs and take focus with
                // the keyboard. Default rows go only into textInputs, so updateForType can remove
                // user rows while keeping the defaults. The updateOptionVisibility(false) call
                // above stops the type-1 single-row case from adding another row during this
                // insertion.
                if (isEdit) {
                    vm.viewList.add(this)
                    vm.optionInputs.add(editText)
                    editText.requestFocus()
                    KeyboardUtils.showSoftInput(editText)
                } else {
                    vm.textInputs.add(editText)
                }
            }
    }

    private fun removeOptionView(
        optionLayout: View,
        isEdit: Boolean,
        editText: EditText,
        view: View
    ) {
        TransitionManager.beginDelayedTransition(vb.container)
        // 找到要删除的View的索引
        val index = vb.nameLabel.indexOfChild(optionLayout)

        // 删除后，所有后面的View的编号都要减一
        val size = vb.nameLabel.childCount - 1 - index
        if (size > 0) {
            var i = index + 1
            // Each later row's label becomes "选项" plus its current index, which equals its 1-based
            // position once the row above is gone. With rows 0 to 3 and row 1 deleted, rows 2 and
            // 3 are relabelled 选项2 and 选项3. The label is the second child of each row's first
            // child group.
            repeat(size) {
                val optionNumber =
                    ((vb.nameLabel[i] as ViewGroup)[0] as ViewGroup)[1] as TextView
                optionNumber.text = "选项$i"
                i++
            }
        }

        // 删除View
        vb.nameLabel.removeView(optionLayout)
        // The row is dropped from the same lists addOptionView put it in.
        if (isEdit) {
            vm.viewList.remove(optionLayout)
            vm.optionInputs.remove(editText)
        } else vm.textInputs.remove(editText)
        // Uses isFirst = true, so a type-1 form reduced to one row gets a default row added back.
        updateOptionVisibility()
    }

    /**
     * 设置选项相关文本视图的可见性
     * @param isVisible 是否显示选项
     */
    private fun setOptionsVisible(isVisible: Boolean) {
        // The hint, label text, container and arrow always change visibility together.
        vb.apply {
            if (isVisible) {
                hintText.visibility = View.VISIBLE
                nameLabelText.visibility = View.VISIBLE
                nameLabel.visibility = View.VISIBLE
                arrowIcon.visibility = View.VISIBLE
            } else {
                hintText.visibility = View.GONE
                nameLabelText.visibility = View.GONE
                nameLabel.visibility = View.GONE
                arrowIcon.visibility = View.GONE
            }
        }
    }

    // 添加控制选项可见性的函数
    private fun updateOptionVisibility(isFirst: Boolean = true) {
        // Only toggles the first view inside each row's first child group. For type 0, one row
        // hides it and two rows show it on both. Other counts leave the rows as they are.
        if (vm.fieldType == 0) {
            when (vb.nameLabel.childCount) {
                1 -> {
                    ((vb.nameLabel[0] as ViewGroup)[0] as ViewGroup)[0].visibility =
                        View.GONE
                }

                2 -> {
                    ((vb.nameLabel[0] as ViewGroup)[0] as ViewGroup)[0].visibility =
                        View.VISIBLE
                    ((vb.nameLabel[1] as ViewGroup)[0] as ViewGroup)[0].visibility =
                        View.VISIBLE
                }
            }
        } else if (vm.fieldType == 1) {
            // For type 1, two rows hide that view on both, and three rows show it on the first
            // two.
            when (vb.nameLabel.childCount) {
                2 -> {
                    ((vb.nameLabel[0] as ViewGroup)[0] as ViewGroup)[0].visibility =
                        View.GONE
                    ((vb.nameLabel[1] as ViewGroup)[0] as ViewGroup)[0].visibility =
                        View.GONE
                }

                3 -> {
                    ((vb.nameLabel[0] as ViewGroup)[0] as ViewGroup)[0].visibility =
                        View.VISIBLE
                    ((vb.nameLabel[1] as ViewGroup)[0] as ViewGroup)[0].visibility =
                        View.VISIBLE
                }

                // A single row under type 1 gets a second default row, but only when isFirst is
                // true. addOptionView passes false so it does not add rows recursively.
                1 -> {
                    if (isFirst) {
                        addOptionView(false)
                    }
                }
            }
        }
    }

    /**
     * 检查选项输入框中是否有内容已填写
     */
    private fun hasFilledOptions(): Boolean {
        // Returns true on the first non-empty field, checking default rows before user rows. Both
        // lists empty gives false.
        vm.textInputs.forEach { editText ->
            if (!editText.text.isNullOrEmpty()) {
                return true
            }
        }
        vm.optionInputs.forEach { editText ->
            if (!editText.text.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    // 给 EditText 绑定焦点监听和 TextChanged
    private fun bindClearIcon(editText: EditText?, imageView: ImageView? = null, rightIconText: View? = null) {
        // With empty text the field starts left-aligned with right-to-left direction. The watcher
        // below switches between this layout and a right-aligned one with left-to-right direction.
        editText?.apply {
            // 初始化对齐方式
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textDirection = View.TEXT_DIRECTION_RTL

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // The clear icon (imageView) and rightIconText are always shown opposite to each
                // other: text present shows the icon, and empty or null text shows rightIconText.
                override fun afterTextChanged(s: Editable?) {
                    // 判断是否有内容
                    if (s == null) {
                        // 隐藏清除按钮
                        imageView?.visibility = View.GONE
                        rightIconText?.visibility = View.VISIBLE
                    } else if (s.isEmpty()) {
                        // 没有内容，清空时设为 TEXT_DIRECTION_RTL
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        textDirection = View.TEXT_DIRECTION_RTL
                        // 隐藏清除按钮
                        imageView?.visibility = View.GONE
                        rightIconText?.visibility = View.VISIBLE
                    } else {
                        // 有内容时，强制右对齐
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        // 文字方向：从左到右
                        textDirection = View.TEXT_DIRECTION_LTR
                        // 显示清除按钮
                        imageView?.visibility = View.VISIBLE
                        rightIconText?.visibility = View.GONE
                    }
                }
            })

            // 调用公共焦点监听方法
            setOnFocusChangeListener { view, hasFocus ->
                onEditFocusChanged(this, imageView, rightIconText, view, hasFocus)
            }
        }
    }

    // 抽离公共焦点监听逻辑
    private fun onEditFocusChanged(
        editText: EditText,
        clearIcon: ImageView?,
        rightIconText: View?,
        view: View,
        hasFocus: Boolean
    ) {
        // Only gaining focus updates focusedEditText, so it keeps pointing at the last focused
        // field after focus is lost.
        if (hasFocus) {
            // 当 EditText 获取焦点时，保存引用
            focusedEditText = view as EditText
        }
        // Gaining focus with empty text leaves both icons as they were. Losing focus always hides
        // the clear icon.
        if (hasFocus && !editText.text.isNullOrEmpty()) {
            // EditText 获取焦点且文本不为空时
            clearIcon?.visibility = View.VISIBLE
            rightIconText?.visibility = View.GONE
        } else if (!hasFocus) {
            // 失去焦点时隐藏清除图标和文本
            clearIcon?.visibility = View.GONE
            rightIconText?.visibility = View.VISIBLE
        }
    }

    private fun updateForType(index: Int) {
        vb.apply {
            TransitionManager.beginDelayedTransition(container)
            // The type label comes from the chosen bean's str, at the same index the popup passed
            // in.
            valueText.text = vm.customFieldBeans[index].str
            // Only types 3 and 4 show the switch whose state fillProperties receives. descText is
            // reset to unselected each time.
            if (vm.fieldType == 3 || vm.fieldType == 4
            ) {
                switchButton.visibility = View.VISIBLE
                descText.visibility = View.VISIBLE
                descText.isSelected = false
            } else {
                switchButton.visibility = View.GONE
                descText.visibility = View.GONE
            }
            // Types 5, 6 and 7 show titleText. Type 7 sets the numeric hint and type 6 blanks it.
            // Type 5 keeps whatever text was already there.
            if (vm.fieldType == 5
                || vm.fieldType == 7
                || vm.fieldType == 6
            ) {
                titleText.visibility = View.VISIBLE
                if (vm.fieldType == 7) {
                    titleText.text = "支持正负整数，正负小数"
                }
                if (vm.fieldType == 6) {
                    titleText.text = ""
                }
            } else {
                titleText.visibility = View.GONE
            }

            // 如果选中的是选项（单选/多选），显示编号和选项
            if (vm.fieldType == 0 || vm.fieldType == 1) {
                // A single row is replaced by two fresh default rows, so choice types start with
                // two option fields.
                if (vb.nameLabel.childCount == 1) {
                    vb.nameLabel.removeAllViews()
                    addOptionView(false)
                    addOptionView(false)
                }
                // With more than two rows and user rows present, only the user rows are removed,
                // and the default rows are kept but emptied. For example, two default rows plus
                // one added row end up as two blank default rows.
                if (vb.nameLabel.childCount > 2 && vm.viewList.isNotEmpty()) {
                    vm.viewList.forEach { view ->
                        vb.nameLabel.removeView(view)
                    }
                    vm.optionInputs.clear()
                    vm.viewList.clear()
                    vm.textInputs.forEach { editText ->
                        editText.setText("")
                    }
                }
                // updateOptionVisibility runs after the rows are rebuilt so it sees the final row
                // count.
                updateOptionVisibility()
                setOptionsVisible(true)
            } else {
                setOptionsVisible(false)
            }
        }
    }

    private fun clearText(editText: EditText?, view: View?) {
        // Setting empty text fires the row's watchers like any other edit.
        editText?.setText("")
    }

    private fun clearNameField(binding: FragmentCustomFieldBinding, view: View) {
        // The cleared text reaches the bindClearIcon watcher, which hides the clear icon, and the
        // length watcher, which enables save.
        binding.inputText.setText("")
    }

    override fun onDestroy( ) {
        super.onDestroy()
        // Unregisters the back-press callback that setupViews added to the activity's dispatcher.
        callBack.remove() // 移除返回按钮回调
    }

    override fun onStop() {
        // 只有在未提交的情况下才处理数据
        if (!vm.flag) {
            // Nothing is posted while the name is empty.
            if (!vb.inputText.text.isNullOrEmpty()) { // 检查是否有内容
                // Edit mode rebuilds from the original json_str each time, so repeated stops post
                // the same shape with auto_save set to "T".
                if (jsonStr.isNotEmpty()) {
                    // 编辑模式
                    val obj = JsonParser.parseString(jsonStr).asJsonObject
                    obj.remove("name")
                    obj.addProperty("name", vb.inputText.text.toString())
                    obj.addProperty("auto_save", "T")
                    LiveEventBus.get<Any>("edit_custom_field").post(obj.toString())
                    KeyboardUtils.hideSoftInput(requireActivity())
                } else {
                    // 新增模式
                    if ((vm.fieldType == 0 || vm.fieldType == 1) && !hasFilledOptions()) {
                        // 不添加无选项的字段
                    } else {
                        vm.fillProperties(vb.inputText.text.toString(), vb.switchButton.isChecked)
                        // When the fragment stops again, vm.json already has auto_save from the
                        // previous stop, so is_save is added to the repeated post.
                        if (vm.json.has("auto_save")) {
                            vm.json.addProperty("is_save", "T")
                        }
                        vm.json.addProperty("auto_save", "T")
                        // 发送事件
                        LiveEventBus.get<Any>("add_new_custom_field")
                            .post(vm.json.toString())
                        KeyboardUtils.hideSoftInput(requireActivity())
                    }
                }
            }
        }
        // super.onStop runs only after any draft has been posted.
        super.onStop()
    }
    //endregion
}
