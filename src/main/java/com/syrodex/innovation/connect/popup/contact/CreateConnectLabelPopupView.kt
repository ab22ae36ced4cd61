/*
 * Builds a full-screen form for one label or group entry, with its wording switched between 群组 and
 * 标签 by the view model's type key. onCreate fills the form and seeds vm.currentLabel, which is the
 * parent slot that the parent picker writes and that onConfirm checks. When the picker is
 * dismissed, the shown parent name is refreshed. Saving and deleting go through view-model calls
 * that take a success lambda. That lambda posts change events, closes the form and then runs the
 * caller's callback, in that order.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogCreateConnectLabelBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * Creates a contact label or group (vm.labelTypeKey), or edits/deletes [bean] when one is given.
 * A new entry goes under the parent chosen in ParentConnectLabelPopupView (vm.currentLabel). The
 * view model stores it in its box and queues the operation log; [callback] runs after a change.
 */
@SuppressLint("ViewConstructor")
class CreateConnectLabelPopupView @JvmOverloads constructor(
    val vm: BaseConnectLabelViewModel,
    private val context1: Context,
    private val bean: BaseContactLabelBean?,
    private val newName: String = "",
    private val callback: () -> Unit
) : BaseFullScreenPopupView(context1) {

    /**
     * Bound in onCreate. The keyboard hooks and every click handler read it, so they rely on
     * onCreate having run first.
     */
    private lateinit var vb: DialogCreateConnectLabelBinding

    /**
     * Any type key other than "connectionGroup" is treated as a label, both for the wording and
     * for which box and view-model calls are used.
     */
    private val isGroup: Boolean get() = vm.labelTypeKey == "connectionGroup"
    private val kind: String get() = if (isGroup) "群组" else "标签"

    override fun getImplLayoutId(): Int = R.layout.dialog_create_connect_label

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogCreateConnectLabelBinding.bind(popupImplView)
        vb.title.text = if (bean == null) "创建$kind" else "编辑$kind"
        vb.nameInput.hint = "输入${kind}名称"
        // Set before the prefill below, so the filter also trims text given through setText. For
        // example, a 25-character newName shows only its first 20 characters.
        vb.nameInput.filters = arrayOf(InputFilter.LengthFilter(20))
        bindFocusListener(vb.nameInput, vb.deleteIcon)
        vb.deleteIcon.setOnClickListener { vb.nameInput.setText("") }
        vb.confirm.setOnClickListener { dismiss() }
        vb.desc.setOnClickListener { onConfirm() }
        vb.selectedTitleText.text = "父$kind"
        if (bean != null) {
            vb.nameInput.setText(bean.name)
            vb.editTextLength.visibility = View.VISIBLE
            vb.editTextLength.text = "删除$kind"
            // The delete action is wired only in edit mode, so confirmDelete can rely on bean
            // being set.
            vb.editTextLength.setOnClickListener { confirmDelete() }
            // The parent of the edited entry is shown and can be changed.
            vm.currentLabel = parentOf(bean)
        } else {
            vb.editTextLength.visibility = View.GONE
            if (newName.isNotEmpty()) vb.nameInput.setText(newName)
            // Cleared so that a parent picked earlier through the same view model does not carry
            // over to a new entry.
            vm.currentLabel = null
        }
        showParent()
        // Each tap builds a fresh picker, which is destroyed on dismiss. The picker works on the
        // same vm, and showParent redraws whatever vm.currentLabel holds when the picker closes.
        val openParent = View.OnClickListener {
            XPopup.Builder(context1)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        showParent()
                    }
                })
                .asCustom(ParentConnectLabelPopupView(vm, context1)).show()
        }
        vb.selectedTitleText.setOnClickListener(openParent)
        vb.selectedIconText.setOnClickListener(openParent)
        vb.pickColor.setOnClickListener(openParent)
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The keyboard opens by itself only when creating; when editing it stays closed.
        if (bean == null) KeyboardUtils.showSoftInput(vb.nameInput)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.nameInput)
    }

    private fun showParent() {
        vb.selectedIconText.text = vm.currentLabel?.name ?: "无"
    }

    /** The parent bean of [child] from its box, typed by level; null for a root entry. */
    private fun parentOf(child: BaseContactLabelBean): BaseContactLabelBean? {
        // A pLocalId of zero or below marks a top-level entry, so no box lookup is made.
        if (child.pLocalId <= 0L) return null
        return if (isGroup) {
            // The query is closed by use after findFirst. An id with no stored row also yields
            // null, so the entry then shows no parent.
            vm.contactGroupBox.query(BoxContactGroupBean_.localId.equal(child.pLocalId)).build()
                .use { it.findFirst() }?.let { g ->
                    typedBean(g.lev).also { vm.copyGroupFields(it, g) }
                }
        } else {
            vm.contactLabelBox.query(BoxContactLabelBean_.localId.equal(child.pLocalId)).build()
                .use { it.findFirst() }?.let { l ->
                    typedBean(l.lev).also { vm.copyLabelFields(it, l) }
                }
        }
    }

    /**
     * Levels 2 and 3 get their own bean types; every other level, including 1 and 0, gets a
     * FirstContactLabelBean.
     */
    private fun typedBean(lev: Int): BaseContactLabelBean = when (lev) {
        2 -> SecondContactLabelBean()
        3 -> ThirdContactLabelBean()
        else -> FirstContactLabelBean()
    }

    private fun onConfirm() {
        val name = vb.nameInput.text.toString().trim()
        // Checked after trim, so a name made only of spaces is refused.
        if (name.isEmpty()) {
            showToast("请输入${kind}名称")
            return
        }
        // A parent on the third level would give a fourth level, which the lists do not show.
        if ((vm.currentLabel?.lev ?: 0) >= 3) {
            showToast("最多支持三级$kind")
            return
        }
        // Code 1001 is reported as a duplicate name; every other failure code gets the generic
        // save-failed message.
        val failed: (Int) -> Unit = { code ->
            if (code == 1001) showToast("该${kind}名称已存在") else showToast("保存失败")
        }
        val done: () -> Unit = {
            notifyChanged()
            dismiss()
            callback()
        }
        // bean decides between create and modify, and isGroup decides between the group and label
        // calls. Besides bean, only the trimmed name is passed from the form.
        if (bean == null) {
            if (isGroup) vm.createNewGroup(name, done, failed) else vm.createNewLabel(name, done, failed)
        } else {
            if (isGroup) vm.modifyGroup(bean, name, done, failed) else vm.modifyLabel(bean, name, done, failed)
        }
    }

    private fun confirmDelete() {
        // Copied into a local non-null value for the delete lambda; with no bean, no dialog is
        // shown.
        val target = bean ?: return
        // Arguments follow XPopup's asConfirm order: title, message, cancel and confirm texts, the
        // confirm action, no cancel action, the cancel button kept, and 0 for the default layout.
        XPopup.Builder(context1).asConfirm(
            "确认删除该${kind}吗？", "删除后，人脉中的该${kind}也会一并移除", "取消", "删除",
            {
                val done: () -> Unit = {
                    notifyChanged()
                    dismiss()
                    callback()
                }
                // Uses the same finish sequence as a save: events first, then closing this form,
                // then the callback. No failure handler is passed to the delete calls.
                if (isGroup) vm.deleteGroup(target, done) else vm.deleteLabel(target, done)
            }, null, false, 0
        ).show()
    }

    private fun notifyChanged() {
        if (isGroup) {
            // The payload is the current time, so each post carries a new value for observers of
            // the count key.
            LiveEventBus.get<Any>("update_setting_group_count").post(System.currentTimeMillis())
        } else {
            LiveEventBus.get<Any>("update_setting_label_count").post(System.currentTimeMillis())
        }
        // Posted for both labels and groups, after the type-specific count event.
        LiveEventBus.get<Any>("contact_list_update").post(true)
    }
}
