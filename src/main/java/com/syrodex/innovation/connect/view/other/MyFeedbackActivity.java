/*
 * Shows the user's feedback entries in a list, each row with its text, a relative time, a red dot
 * while any reply is unread, and up to three images. The rows come from the view model's feedback
 * list: initView asks the view model to load it, then refreshes the adapter or shows the error
 * layout. Tapping an image opens a preview of that row's images at the tapped one. Tapping a row
 * opens a detail popup and, if the row had unread replies, marks them read; once no row has an
 * unread reply left, it clears the feedback tip and posts false on the red-point event bus.
 */
package com.syrodex.innovation.connect.view.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FeedbackBean;
import com.syrodex.innovation.connect.base.FeedbackReplyBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.customize.GlideEngine;
import com.syrodex.innovation.connect.databinding.ActivityMyFeedbackBinding;
import com.syrodex.innovation.connect.popup.other.MyFeedbackDetailPopupView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MyFeedbackActivity extends BaseActivity2<MyFeedbackViewModel, ActivityMyFeedbackBinding> {

    public MyFeedbackActivity() {
    }

    /**
     * Built on the first getAdapter call from the list getVm().getFeedbackList() returns. Later
     * changes are made to that list through the view model and followed by notifyDataSetChanged,
     * rather than handing the adapter new data.
     */
    public final Lazy<FeedbackAdapter> adapterLazy = LazyKt.lazy(() -> {
        return new FeedbackAdapter(R.layout.item_my_feedback, getVm().getFeedbackList());
    });

    /**
     * Binds one FeedbackBean per row, using the activity's view model for the time base and the
     * activity as the image-loading context.
     */
    public final class FeedbackAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {
        public FeedbackAdapter(@LayoutRes int layoutResId, @NotNull List<FeedbackBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull FeedbackBean item) {
            boolean hasUnread;
            // The time is formatted relative to the view model's calendar, not to the device clock
            // read here.
            holder.setText(R.id.content, item.getContent()).setText(R.id.time, FunctionExtKt.formatRelativeTime(getVm().getCalendar(), item.getCreateTime()));
            // A reply counts as unread when its isRead is "F". A row with no replies, or with only
            // other values, gets no dot.
            if (!item.getFeedBackReplyList().isEmpty()) {
                List<FeedbackReplyBean> feedBackReplyList = item.getFeedBackReplyList();
                boolean foundUnread = false;
                if (!(feedBackReplyList instanceof Collection) || !feedBackReplyList.isEmpty()) {
                    Iterator<FeedbackReplyBean> iterator = feedBackReplyList.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if (Intrinsics.areEqual(iterator.next().getIsRead(), "F")) {
                            foundUnread = true;
                            break;
                        }
                    }
                }
                hasUnread = foundUnread;
            } else {
                hasUnread = false;
            }
            // Every image view is hidden before binding because row views are reused, so a row
            // with fewer images must not keep pictures from an earlier row. other_image is gone
            // only when the URL string is empty.
            holder.setVisible(R.id.prompt_red, hasUnread).setGone(R.id.other_image, item.getImgUrl().length() == 0).setGone(R.id.feedback_image1, true).setGone(R.id.feedback_image2, true).setGone(R.id.feedback_image3, true);
            if ((item.getImgUrl().length() > 0 ? 1 : 0) != 0) {
                // The image URLs are comma-separated; at most the first three are shown
                if (StringsKt.contains(item.getImgUrl(), ",", false)) {
                    MyFeedbackActivity myFeedbackActivity = MyFeedbackActivity.this;
                    int i = 0;
                    // With limit 0 the split is unbounded and keeps empty pieces. For "a,b,c,d",
                    // index 0 to 2 load a, b and c, and d is skipped. For "a,b", image3 stays
                    // hidden.
                    for (Object obj : StringsKt.split(item.getImgUrl(), new String[]{","}, false, 0)) {
                        int nextIndex = i + 1;
                        String str = (String) obj;
                        if (i == 0) {
                            holder.setGone(R.id.feedback_image1, false);
                            FunctionExtKt.loadImage((ImageView) holder.getView(R.id.feedback_image1), myFeedbackActivity, str);
                        } else if (i == 1) {
                            holder.setGone(R.id.feedback_image2, false);
                            FunctionExtKt.loadImage((ImageView) holder.getView(R.id.feedback_image2), myFeedbackActivity, str);
                        } else if (i == 2) {
                            holder.setGone(R.id.feedback_image3, false);
                            FunctionExtKt.loadImage((ImageView) holder.getView(R.id.feedback_image3), myFeedbackActivity, str);
                        }
                        i = nextIndex;
                    }
                    // Returning here skips the single-image path below, which would otherwise load
                    // the whole comma string into image1.
                    return;
                }
                // With no comma the whole string is one URL, so only image1 is shown.
                holder.setGone(R.id.feedback_image1, false);
                FunctionExtKt.loadImage((ImageView) holder.getView(R.id.feedback_image1), MyFeedbackActivity.this, item.getImgUrl());
            }
        }
    }

    public final FeedbackAdapter getAdapter() {
        return this.adapterLazy.getValue();
    }

    @Override
    public MyFeedbackViewModel createViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so the feedback and
        // picture lists live in it.
        return ViewModelProviders.of(this).get(MyFeedbackViewModel.class);
    }

    @Override
    public void initData() {
        getViewBinding().back.setOnClickListener(view -> onBackClick(this, view));
        getViewBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewBinding().recyclerView.setAdapter(getAdapter());
        // Only views registered here reach onItemChildClick. item_container stands for the whole
        // row.
        getAdapter().addChildClickViewIds(R.id.feedback_image1, R.id.feedback_image2, R.id.feedback_image3, R.id.item_container);
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(this, adapter, view, position));
        getViewBinding().reload.setOnClickListener(view -> onReloadClick(this, view));
    }

    public static final void onBackClick(MyFeedbackActivity myFeedbackActivity, View view) {
        myFeedbackActivity.onBackPressed();
    }

    /**
     * i is the adapter position and is used directly as an index into the view model's feedback
     * list, which is the adapter's data. Each image slot maps to the same index in previewImages.
     */
    public static final void onItemChildClick(MyFeedbackActivity myFeedbackActivity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        boolean itemHasUnread;
        switch (view.getId()) {
            case R.id.feedback_image1:
                myFeedbackActivity.previewImages(0, i);
                return;
            case R.id.feedback_image2:
                myFeedbackActivity.previewImages(1, i);
                return;
            case R.id.feedback_image3:
                myFeedbackActivity.previewImages(2, i);
                return;
            case R.id.item_container:
                // The popup opens whether or not anything is unread and is destroyed on dismiss,
                // so each tap builds a fresh one for the tapped bean.
                new XPopup.Builder(myFeedbackActivity).isDestroyOnDismiss(true).hasShadowBg(Boolean.FALSE).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new MyFeedbackDetailPopupView(myFeedbackActivity, myFeedbackActivity.getVm().getFeedbackList().get(i))).show();
                // Marking only happens when the row has at least one "F" reply. A row whose
                // replies are all read just opens the popup.
                if (!myFeedbackActivity.getVm().getFeedbackList().get(i).getFeedBackReplyList().isEmpty()) {
                    List<FeedbackReplyBean> feedBackReplyList = myFeedbackActivity.getVm().getFeedbackList().get(i).getFeedBackReplyList();
                    if (!(feedBackReplyList instanceof Collection) || !feedBackReplyList.isEmpty()) {
                        Iterator<FeedbackReplyBean> iterator = feedBackReplyList.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                itemHasUnread = false;
                                break;
                            } else if (Intrinsics.areEqual(iterator.next().getIsRead(), "F")) {
                                itemHasUnread = true;
                                break;
                            }
                        }
                        if (itemHasUnread) {
                            // Every reply of the row is set to "T", not only the unread ones, so
                            // convert finds no "F" and hides the dot on redraw.
                            for (FeedbackReplyBean feedbackReplyBean : myFeedbackActivity.getVm().getFeedbackList().get(i).getFeedBackReplyList()) {
                                feedbackReplyBean.setIsRead("T");
                            }
                            baseQuickAdapter.notifyDataSetChanged();
                            // The view model receives the same reply list that was just updated,
                            // after the local change and redraw.
                            myFeedbackActivity.getVm().markRepliesRead(myFeedbackActivity.getVm().getFeedbackList().get(i).getFeedBackReplyList());
                            // The tip is cleared only when no feedback has an unread reply left
                            List<FeedbackBean> feedbackList = myFeedbackActivity.getVm().getFeedbackList();
                            // The flag starts true, so an empty list clears the tip. Once an
                            // unread reply is found, the flag turns false, and "&& noUnreadLeft" skips all
                            // later items.
                            boolean noUnreadLeft = true;
                            if (!(feedbackList instanceof Collection) || !feedbackList.isEmpty()) {
                                for (FeedbackBean feedbackBean : feedbackList) {
                                    if ((!feedbackBean.getFeedBackReplyList().isEmpty()) && noUnreadLeft) {
                                        List<FeedbackReplyBean> feedBackReplyList2 = feedbackBean.getFeedBackReplyList();
                                        boolean hasUnreadReply = false;
                                        if (!(feedBackReplyList2 instanceof Collection) || !feedBackReplyList2.isEmpty()) {
                                            Iterator<FeedbackReplyBean> iterator2 = feedBackReplyList2.iterator();
                                            while (iterator2.hasNext()) {
                                                if (Intrinsics.areEqual(iterator2.next().getIsRead(), "F")) {
                                                    hasUnreadReply = true;
                                                    break;
                                                }
                                            }
                                        }
                                        // Example: rows with replies [read], [unread], [unread].
                                        // The flag stays true after the first row, turns false at
                                        // the second, and the third is skipped, so the tip is
                                        // kept.
                                        noUnreadLeft = !hasUnreadReply;
                                    }
                                }
                            }
                            if (noUnreadLeft) {
                                // The tip status and the bus event are sent only when the last
                                // unread row has just been read. Otherwise the red point elsewhere
                                // stays on.
                                myFeedbackActivity.getVm().updateTipStatus("tipFeedback", "F");
                                LiveEventBus.get("show_feedback_red_point").post(Boolean.FALSE);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static final void onReloadClick(MyFeedbackActivity myFeedbackActivity, View view) {
        // Reload runs the same load as the first display, including both result callbacks.
        myFeedbackActivity.initView();
    }

    /**
     * slot is the tapped image (0 to 2) and position is the row. Both this method and convert split
     * the same string the same way, so each slot maps to the picture at the same index.
     */
    public final void previewImages(int slot, int position) {
        // The list is cleared first, so pictures from a previously previewed row do not pile up
        // ahead of this row's.
        getVm().getPictureList().clear();
        // The same comma test and unbounded split as convert, so the slot index lines up with the
        // shown image. A string without a comma becomes a single picture.
        if (StringsKt.contains(getVm().getFeedbackList().get(position).getImgUrl(), ",", false)) {
            for (String str : StringsKt.split(getVm().getFeedbackList().get(position).getImgUrl(), new String[]{","}, false, 0)) {
                LocalMedia media = new LocalMedia();
                media.setPath(str);
                getVm().getPictureList().add(media);
            }
        } else {
            LocalMedia media = new LocalMedia();
            media.setPath(getVm().getFeedbackList().get(position).getImgUrl());
            getVm().getPictureList().add(media);
        }
        // slot is the starting index in the preview, and the download button is hidden.
        PictureSelector.create(this).openPreview().isHidePreviewDownload(true).setImageEngine(GlideEngine.createGlideEngine()).startActivityPreview(slot, true, getVm().getPictureList());
    }

    @Override
    public void initView() {
        // The first callback runs on success: it hides the error view and shows the empty layout
        // only when the loaded list has no entries. The second runs on failure and shows the error
        // view, whose reload button calls this method again. Both return Unit because they are
        // passed as Kotlin function values.
        getVm().loadFeedbackList(() -> {
            getViewBinding().emptyLinear.setVisibility(View.GONE);
            getViewBinding().emptyLayout.setVisibility(getVm().getFeedbackList().isEmpty() ? View.VISIBLE : View.GONE);
            getAdapter().notifyDataSetChanged();
            return Unit.INSTANCE;
        }, () -> {
            getViewBinding().emptyLinear.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        });
    }
}
