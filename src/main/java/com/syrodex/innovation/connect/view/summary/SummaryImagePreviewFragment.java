/*
 * Extends the PictureSelector preview fragment with two extra buttons that report the page being
 * shown to an optional listener and then close the preview. Tapping ivDelete calls onChange with
 * the ViewPager2 current item at once, while tapping ivDelete2 first asks for confirmation in an
 * XPopup dialog and calls onDelete only when the user confirms. Both paths then post a step that
 * pops the fragment, finishes the host activity and turns off the transition animation. A listener
 * must be set with setListener before a tap for events to arrive; when it is null, the call is
 * skipped.
 */
package com.syrodex.innovation.connect.view.summary;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;

import com.lxj.xpopup.XPopup;

import kotlin.Unit;

public final class SummaryImagePreviewFragment extends PictureSelectorPreviewFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until setListener is called; both button handlers check it before use.
     */
    public OnImageActionListener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View changeView = view.findViewById(R.id.ivDelete);
        Intrinsics.checkNotNullExpressionValue(changeView, "changeView");
        changeView.setVisibility(View.VISIBLE);
        FunctionExtKt.setClickListener(changeView, v -> {
            Intrinsics.checkNotNullParameter(v, "it");
            if (getListener(SummaryImagePreviewFragment.this) != null) {
                // The position is read before closing, so the listener gets the page that was
                // visible at the tap.
                getListener(SummaryImagePreviewFragment.this).onChange(getViewPager2().getCurrentItem());
            }
            // Posted so the close runs after the click handler returns; it finishes the whole
            // activity as well as the fragment.
            changeView.post(() -> {
                closeFragment(SummaryImagePreviewFragment.this);
                requireActivity().finish();
                requireActivity().overridePendingTransition(0, 0);
            });
            return Unit.INSTANCE;
        });

        View deleteView = view.findViewById(R.id.ivDelete2);
        Intrinsics.checkNotNullExpressionValue(deleteView, "deleteView");
        deleteView.setVisibility(View.VISIBLE);
        FunctionExtKt.setClickListener(deleteView, v -> {
            Intrinsics.checkNotNullParameter(v, "it");
            // Confirmation dialog with the question text, an empty body, 取消 and 确定 buttons and the
            // alert_puzzle_detail_new layout; no cancel callback is passed, so nothing here runs
            // on cancel.
            new XPopup.Builder(requireActivity()).asConfirm(
                    "确定删除此图片吗？",
                    "",
                    "取消",
                    "确定",
                    () -> {
                        if (getListener(SummaryImagePreviewFragment.this) != null) {
                            // onDelete receives the pager position shown when the user confirmed.
                            getListener(SummaryImagePreviewFragment.this).onDelete(getViewPager2().getCurrentItem());
                        }
                        requireActivity().overridePendingTransition(0, 0);
                        if (deleteView != null) {
                            deleteView.post(() -> {
                                closeFragment(SummaryImagePreviewFragment.this);
                                requireActivity().finish();
                                requireActivity().overridePendingTransition(0, 0);
                            });
                        }
                    },
                    null,
                    false,
                    R.layout.alert_puzzle_detail_new).show();
            return Unit.INSTANCE;
        });
    }


    public interface OnImageActionListener {
        void onChange(int position);

        void onDelete(int position);
    }

    public final void setListener(OnImageActionListener onImageActionListener) {
        Intrinsics.checkNotNullParameter(onImageActionListener, "listener");
        listener = onImageActionListener;
    }


    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Attaches an empty Bundle as the fragment's arguments.
         */
        public final SummaryImagePreviewFragment newInstance() {
            Bundle bundle = new Bundle();
            SummaryImagePreviewFragment previewFragment = new SummaryImagePreviewFragment();
            previewFragment.setArguments(bundle);
            return previewFragment;
        }
    }

    /**
     * Static accessor the click lambdas use to read the listener field.
     */
    public static final OnImageActionListener getListener(SummaryImagePreviewFragment fragment) {
        return fragment.listener;
    }

    /**
     * Delegates to the base class's onBackCurrentFragment to pop this preview.
     */
    public static final void closeFragment(SummaryImagePreviewFragment fragment) {
        fragment.onBackCurrentFragment();
    }
}
