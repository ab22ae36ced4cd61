/*
 * Shows a full-screen popup that lists the fields of one backed-up history record and lets the
 * user restore it. Once the popup is shown, the view model pushes rows through observeHistory, and
 * the inner adapter renders each HistoryDetailBean according to viewModel.type and the row's title
 * or content markers. Restoring runs in a fixed order: a loading popup appears, one second later
 * restoreAfterDelay hands three callbacks to the view model, and a finished restore shows a toast
 * and closes the page after another second. Taps on the footer, header, list or a row only move
 * focus to the footer text.
 */
package com.syrodex.innovation.connect.popup.other

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.HistoryDetailBean
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.customize.SwitchButton
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView
import com.syrodex.innovation.connect.databinding.DialogDataBackupHistoryDetailBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.other.DataBackupViewModel
import java.util.ArrayList

@SuppressLint("ViewConstructor")
class DataBackupHistoryDetailPopupView(context1: Context, private val viewModel: DataBackupViewModel) :
    BaseFullScreenPopupView(context1) {
    /**
     * Assigned in onCreate, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vb: DialogDataBackupHistoryDetailBinding
    var context1: Context = context1

    /**
     * One adapter instance that starts empty; rows arrive later through setList in doAfterShow.
     */
    private val adapter: BackupHistoryAdapter by lazy {
        BackupHistoryAdapter(
            data = arrayListOf()
        )
    }

    // 创建一个新的PopupBuilder用来显示加载弹窗
    private val loadingPopup: BasePopupView by lazy {
        // context1 must be an AppCompatActivity, or the cast throws ClassCastException the first
        // time this popup is used. With destroy-on-dismiss turned off, the same instance can be
        // shown again on every restore tap.
        val popupView = XPopup.Builder(context1)
            .isDestroyOnDismiss(false)
            .hasShadowBg(false)
            .asCustom(LoadingPopupView(context1 as AppCompatActivity))
        (popupView as LoadingPopupView).setLoadingStr("新旧版本数据对比中...")
        // The cast above relies on asCustom returning the LoadingPopupView it was given.
        popupView
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // 绑定弹窗布局
        vb = DialogDataBackupHistoryDetailBinding.bind(popupImplView)
        // 返回按钮点击监听器
        vb.backButton.setOnClickListener {
            dismiss()
        }
        // 设置顶部View的高度
        vb.topView.layoutParams.height = StatusBarUtils.getStatusBarHeight()
        // 配置RecyclerView
        vb.recyclerView.layoutManager = CatchLinearLayoutManager(context1)
        vb.recyclerView.adapter = adapter
        // 标题点击监听器
        vb.titleText.setOnClickListener {
            // The event is posted before dismiss, so subscribers receive false while this popup is
            // still closing.
            LiveEventBus.get<Any>("go_back_to_home").post(false)
            // 关闭当前页面
            dismiss()
        }
        vb.footerText.setOnClickListener {
            focusEditField()
        }
        adapter.setOnItemClickListener { _, _, _ ->
            focusEditFieldOnItemClick()
        }
        vb.recyclerView.setOnClickListener {
            focusEditFieldOnListClick()
        }
        vb.headerView.setOnClickListener {
            focusEditFieldOnButtonClick()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Each delivery replaces the whole list and sets the restore click listener again, so only
        // the latest listener is active.
        viewModel.observeHistory { dataList ->
            // 更新RecyclerView的数据
            adapter.setList(dataList)
            vb.recoverable.visibility =
                if (viewModel.isRecoverable() && viewModel.getRecoverableKey().isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            vb.recoverable.setOnClickListener {
                loadingPopup.show()
                // The loading popup is visible for this one-second wait before restoreAfterDelay
                // starts.
                vb.recoverable.postDelayed({
                    restoreAfterDelay()
                }, 1000)
            }
        }
    }

    // 1秒后执行的操作
    @SuppressLint("SetTextI18n")
    private fun restoreAfterDelay() {
        // Path that restores with isTrue "F"; after the view model signals completion, it toasts
        // and dismisses one second later.
        val willContinue: () -> Unit = {
            viewModel.restoreData(isTrue = "F") {
                // 恢复完毕
                showToast(context1, "恢复成功")
                // 延迟1秒结束页面
                vb.recoverable.postDelayed({
                    dismiss()
                }, 1000)
            }
        }
        // Shows a confirm dialog. Cancel has an empty action, while "continue" runs the same
        // restore flow as willContinue but with isTrue "T".
        val closeEveryDialog: () -> Unit = {
            XPopup.Builder(context1).asConfirm(
                "该数据恢复时版本不兼容，部分数据可能无法恢复，可“继续恢复”或尝试长按数据，复制文本。",
                "",
                "取消",
                "继续恢复",
                {
                    viewModel.restoreData(isTrue = "T") {
                        // 恢复完毕
                        showToast(context1, "恢复成功")
                        // 延迟1秒结束页面
                        vb.recoverable.postDelayed({
                            dismiss()
                        }, 1000)
                    }
                }, {
                }, false, R.layout.dialog_dialog_tip
            ).show()
        }
        // Only hides the loading popup; when it runs is decided inside setupActions.
        val finallyFun: () -> Unit = {
            loadingPopup.dismiss()
        }
        // Which callback the view model invokes, and in what order, is decided there; this method
        // only supplies them.
        viewModel.setupActions(
            willContinue = willContinue,
            closeEveryDialog = closeEveryDialog,
            finallyFun = finallyFun
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_data_backup_history_detail
    }

    // 全屏模式
    override fun getMaxWidth(): Int {
        return 0
    }

    inner class BackupHistoryAdapter(
        layoutId: Int = R.layout.item_dialog_data_backup_history,
        data: MutableList<HistoryDetailBean>
    ) :
        BaseQuickAdapter<HistoryDetailBean, BaseViewHolder>(layoutId, data) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: HistoryDetailBean) {
            // Every optional view is hidden on each bind because holders are recycled; without
            // this, a previous row's images or colour swatch would show on an unrelated row.
            holder.setText(R.id.title, item.title)
                .setText(R.id.content, item.content.ifEmpty { "-" })
                .setGone(R.id.itemColor, true)
                .setGone(R.id.colorLabel, true)
                .setGone(R.id.image_1, true)
                .setGone(R.id.image_2, true)
                .setGone(R.id.image_3, true)
                .setGone(R.id.image_4, true)
            if (viewModel.type == "event" && item.title == "图片") {
                if (item.content == "-") {
                    holder.setText(R.id.content, item.content)
                } else {
                    // Every thumbnail's click listener captures this same list. Clicks happen only
                    // after the loop has finished, so the preview sees all images and opens at the
                    // tapped index.
                    val imageList = ArrayList<LocalMedia>()
                    // The content must be a JSON array of strings; malformed JSON makes JsonParser
                    // throw during binding.
                    toJsonArray(JsonParser.parseString(item.content)).forEachIndexed { index, element ->
                        val localMedia = LocalMedia()
                        localMedia.fileName = element.asString
                        localMedia.path = element.asString
                        imageList.add(localMedia)
                        val image =
                            holder.getView<ImageView>(
                                when (index) {
                                    // The second image goes to image_2 and the third to image_3.
                                    // The first goes to image_1; later ones get no thumbnail but
                                    // stay in the preview list.
                                    1 -> {
                                        R.id.image_2
                                    }

                                    2 -> {
                                        R.id.image_3
                                    }

                                    0 -> {
                                        R.id.image_1
                                    }

                                    else -> return@forEachIndexed
                                }
                            )
                        image.visibility = View.VISIBLE
                        loadImage(image, context1, element.asString)
                        image.setClickListener {
                            PictureSelector.create(context1)
                                .openPreview()
                                .isHidePreviewDownload(true)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(index, false, imageList)
                        }
                    }
                    holder.setText(R.id.content, "")
                        .setGone(R.id.image_4, false)
                }
            } else if (viewModel.type == "event" && item.title == "事件颜色") {
                // parseColor throws on a string it cannot parse; empty content falls back to the
                // default colour string.
                holder.setBackgroundColor(R.id.itemColor, Color.parseColor(item.content.ifEmpty { "#FF4D6FE3" }))
                    .setGone(R.id.itemColor, false)
                    .setGone(R.id.colorLabel, false)
                    .setText(R.id.content, "")
                    .setText(R.id.colorLabel, item.colorName.ifEmpty { viewModel.getColorLabel(item.content.ifEmpty { "#FF4D6FE3" }) })
            } else if (viewModel.type == "contact") {
                // Content text stays visible only when neither marker is present; "§6" shows the
                // switch and "§5" shows the stars.
                holder.setVisible(R.id.content, !item.content.contains("§6") && !item.content.contains("§5"))
                    .setGone(R.id.switchButton, !item.content.contains("§6"))
                    .setGone(R.id.ratingStarView, !item.content.contains("§5"))
                // For example, "1§6" splits into ["1","6"]; the first part is "1", so the switch
                // must end up checked.
                if (item.content.contains("§6") && item.content.split("§")[0] == "1") {
                    val switchButton = holder.getView<SwitchButton>(R.id.switchButton)
                    if (!switchButton.isChecked) {
                        // toggle flips the state, so it is called only when the current state
                        // differs from the wanted one, and requestLayout redraws it.
                        switchButton.toggle()
                        switchButton.requestLayout()
                    }
                } else if (item.content.contains("§6")) {
                    val switchButton = holder.getView<SwitchButton>(R.id.switchButton)
                    if (switchButton.isChecked) {
                        switchButton.toggle()
                        switchButton.requestLayout()
                    }
                } else if (item.content.contains("§5")) {
                    val rateStarView = holder.getView<RatingStarView>(R.id.ratingStarView)
                    // Disabled so the stars only display the stored rating.
                    rateStarView.isEnabled = false
                    // For example, "3.5§5" gives "3.5" and a rating of 3.5f, while "§5" gives an
                    // empty string and a rating of 0f. A non-numeric prefix makes toFloat throw
                    // NumberFormatException.
                    val rating = item.content.split("§")[0]
                    rateStarView.setRating(if (rating.isEmpty()) 0f else rating.toFloat())
                }
            }
        }
    }

    /**
     * 让footerText获取焦点
     */
    private fun focusEditField() {
        // Both focusable flags are set first, because requestFocus does nothing on a view that
        // cannot take focus.
        vb.footerText.isFocusable = true
        vb.footerText.isFocusableInTouchMode = true
        vb.footerText.requestFocus()
    }

    /**
     * 当itemView被点击时，让footerText获取焦点
     */
    private fun focusEditFieldOnItemClick() {
        // Same focus steps as focusEditField, triggered by a row tap.
        vb.footerText.isFocusable = true
        vb.footerText.isFocusableInTouchMode = true
        vb.footerText.requestFocus()
    }

    /**
     * 当list被点击时，让footerText获取焦点
     */
    private fun focusEditFieldOnListClick() {
        // Same focus steps, triggered by a tap on the RecyclerView itself.
        vb.footerText.isFocusable = true
        vb.footerText.isFocusableInTouchMode = true
        vb.footerText.requestFocus()
    }

    /**
     * 当按钮被点击时，让footerText获取焦点
     */
    private fun focusEditFieldOnButtonClick() {
        // Same focus steps, triggered by a tap on the header view.
        vb.footerText.isFocusable = true
        vb.footerText.isFocusableInTouchMode = true
        vb.footerText.requestFocus()
    }
}
