/*
 * Full-screen popup that shows one feedback entry: its text, a creation time relative to now, up
 * to three thumbnails taken from a comma-separated URL string, and any team replies. onCreate
 * binds the layout and fills each section from the FeedbackBean. Each thumbnail click goes through
 * a static handler to openImagePreview with that thumbnail's position. openImagePreview rebuilds
 * the lazily created media list from the same URL string on every call, then opens a preview
 * starting at that position, so the context must be an AppCompatActivity.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FeedbackBean;
import com.syrodex.innovation.connect.base.FeedbackReplyBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.customize.GlideEngine;
import com.syrodex.innovation.connect.databinding.DialogMyFeedbackDetailBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class MyFeedbackDetailPopupView extends BaseFullScreenPopupView {
    public final Context context;
    /**
     * Lazy holder for the preview media list. It is created empty through MediaListFactory on
     * first access and reused after that, so openImagePreview clears it before refilling.
     */
    public final Lazy showList;
    public final FeedbackBean bean;
    public DialogMyFeedbackDetailBinding binding;

    public MyFeedbackDetailPopupView(Context context1, FeedbackBean bean) {
        super(context1);
        this.context = context1;
        this.bean = bean;
        this.showList = LazyKt.lazy(MediaListFactory.INSTANCE);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_my_feedback_detail;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate() {
        super.onCreate();

        DialogMyFeedbackDetailBinding inflate = DialogMyFeedbackDetailBinding.bind(getPopupImplView());
        this.binding = inflate;

        inflate.backImage.setOnClickListener((v) ->
                onCloseClick(this, v));

        // Setting the top spacer to the status bar height keeps the header below the system bar in
        // this full-screen popup.
        inflate.top.getLayoutParams().height = StatusBarUtils.getStatusBarHeight();

        inflate.content.setText(bean.getContent());

        TextView timeText = inflate.time;
        Calendar calendar = Calendar.getInstance();
        // The time is formatted against the current moment, read from a fresh Calendar.
        timeText.setText(FunctionExtKt.formatRelativeTime(calendar, bean.getCreateTime()));

        //img展示区
        if (bean.getImgUrl().length() > 0) { //如果图片地址不为空
            if (StringsKt.contains(bean.getImgUrl(), ",", false)) { //列表里多张图片
                // Example: "a,b" splits to ["a","b"], so img1 loads a and img2 loads b; with a
                // limit of 0 every segment is kept.
                List<String> imgList = StringsKt.split(bean.getImgUrl(), new String[]{","}, false, 0);
                int index = 0;
                for (Object item : imgList) {
                    if (index < 0) CollectionsKt.throwIndexOverflow();
                    String string = (String) item;
                    // The counter is copied into an effectively final local so that each listener
                    // captures its own position rather than the changing counter.
                    int position = index;
                    // Only positions 0 to 2 have an ImageView, so a fourth or later URL gets no
                    // thumbnail, though openImagePreview still puts it in the preview list.
                    switch (index) {
                        case 0:
                            inflate.img1.setVisibility(View.VISIBLE);

                            FunctionExtKt.loadImage(inflate.img1, context, string);

                            inflate.img1.setOnClickListener(v -> onImage1Click(this, position, v));
                            break;

                        case 1:
                            inflate.img2.setVisibility(View.VISIBLE);

                            FunctionExtKt.loadImage(inflate.img2, context, string);

                            inflate.img2.setOnClickListener(v -> onImage2Click(this, position, v));
                            break;

                        case 2:
                            inflate.img3.setVisibility(View.VISIBLE);

                            FunctionExtKt.loadImage(inflate.img3, context, string);

                            inflate.img3.setOnClickListener(v -> onImage3Click(this, position, v));
                            break;
                    }
                    index++;
                }
            } else { //列表里一张图片
                inflate.img1.setVisibility(View.VISIBLE);

                FunctionExtKt.loadImage(inflate.img1, context, bean.getImgUrl());

                // With a single image, the preview always starts at position 0.
                inflate.img1.setOnClickListener(v -> onSingleImageClick(this, v));
            }
        } else { //如果图片地址为空
            // When there is no URL, the whole image area is removed from the layout.
            inflate.imgLayout.setVisibility(View.GONE);
        }

        //回复区
        if (!bean.getFeedBackReplyList().isEmpty()) { //如果reply列表不为空
            inflate.replyLayout.setVisibility(View.VISIBLE);

            // Clearing first leaves exactly one generated TextView per reply.
            inflate.replyLayout.removeAllViews();

            for (FeedbackReplyBean data : bean.getFeedBackReplyList()) {
                LinearLayout contentReplyLayout = inflate.replyLayout;

                TextView newTextView = new TextView(context);
                // The text goes through HTML conversion so that the fixed team label is shown bold
                // before the reply content.
                newTextView.setText(FunctionExtKt.htmlToSpanned("<b>产研团队：</b>" + data.getContent()));
                newTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                // 7dp of top and bottom padding spaces the replies apart, and 0xFF333333 is an
                // opaque dark gray.
                newTextView.setPadding(0, FunctionExtKt.dpToPx(7), 0, FunctionExtKt.dpToPx(7));
                newTextView.setTextColor(0xFF333333);
                contentReplyLayout.addView(newTextView);
            }
        } else { //如果reply列表为空
            inflate.replyLayout.setVisibility(View.GONE);

            // The divider is hidden along with the empty reply area.
            inflate.line.setVisibility(View.GONE);
        }
    }

    public static void onCloseClick(MyFeedbackDetailPopupView popupView, View pe) {
        popupView.dismiss();
    }

    /**
     * The image handlers forward the position captured when the listener was set, so img2 previews
     * from 1 and img3 from 2.
     */
    public static void onImage1Click(MyFeedbackDetailPopupView popupView, int index, View pe) {
        popupView.openImagePreview(index);
    }

    public static void onSingleImageClick(MyFeedbackDetailPopupView popupView, View pe) {
        popupView.openImagePreview(0);
    }

    public static void onImage2Click(MyFeedbackDetailPopupView popupView, int index, View pe) {
        popupView.openImagePreview(index);
    }

    public static void onImage3Click(MyFeedbackDetailPopupView popupView, int index, View v) {
        popupView.openImagePreview(index);
    }

    /**
     * The first call creates the lazy list; every later call returns the same instance.
     */
    private final ArrayList<LocalMedia> getShowList() {
        return (ArrayList<LocalMedia>) showList.getValue();
    }

    public final FeedbackBean getBean() {
        return bean;
    }

    public final void openImagePreview(int index) {
        // The list is cleared each time so that repeated taps do not append duplicate items.
        getShowList().clear();

        // The list is rebuilt with the same comma rule as onCreate, so thumbnail position n maps
        // to preview item n.
        if (StringsKt.contains(bean.getImgUrl(), ",", false)) { //如果列表里有多个图片名称
            List<String> imgList = StringsKt.split(bean.getImgUrl(), new String[]{","}, false, 0);
            for (String data : imgList) {
                ArrayList<LocalMedia> showList2 = getShowList();
                LocalMedia baseLocalMedia = new LocalMedia();
                baseLocalMedia.setPath(data);
                showList2.add(baseLocalMedia);
            }
        } else {
            ArrayList<LocalMedia> showList2 = getShowList();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(getBean().getImgUrl());
            showList2.add(localMedia);
        }

        // The cast needs the popup's context to be an AppCompatActivity. The preview opens at the
        // tapped index with the download option hidden and loads images through the Glide engine.
        PictureSelector.create((AppCompatActivity) context)
                .openPreview()
                .isHidePreviewDownload(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(index, true, getShowList());
    }
}
