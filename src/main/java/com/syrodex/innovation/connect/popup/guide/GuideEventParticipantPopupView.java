/*
 * Shows a full-screen, single-page guide that reuses the label guide's binding class with its own
 * content layout, so that layout must provide the views the binding names, such as `titleText`,
 * `firstText`, `thirdText` and `viewPager`. Its one page view is inflated lazily on first adapter
 * access and kept in a list that the inline PagerAdapter attaches and detaches. With a single page
 * there is nothing to navigate: the page listener does nothing, `thirdText` is labelled "去使用" once
 * in `onCreate`, and both `firstText` and `thirdText` dismiss the popup.
 */
package com.syrodex.innovation.connect.popup.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.databinding.DialogGuideEventLabelBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GuideEventParticipantPopupView extends BaseFullScreenPopupView {
    /**
     * Set from the content view in `onCreate`; every later read checks it for null and throws
     * `UninitializedPropertyAccessException` named "vb" rather than dereferencing null.
     */
    public DialogGuideEventLabelBinding binding;
    public final Context context1;
    /**
     * Holds the one-element page list from `ViewListProvider`; the lazy delegate runs the provider
     * once and hands back the same list on every later `getValue`.
     */
    public final Lazy viewListLazy;

    /**
     * Builds a list with exactly one page, inflated with a null parent so it comes back unattached
     * for the adapter to add to the pager.
     */
    final class ViewListProvider extends Lambda<ArrayList<View>> implements Function0<ArrayList<View>> {
        ViewListProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final ArrayList<View> invoke() {
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(LayoutInflater.from(GuideEventParticipantPopupView.this.context1).inflate(2131493415, (ViewGroup) null));
            return arrayList;
        }
    }

    /**
     * Only the lazy holder is created here; the page view is not inflated until the adapter first
     * asks for the list.
     */
    public GuideEventParticipantPopupView(Context context) {
        super(context);
        this.context1 = context;
        this.viewListLazy = LazyKt.lazy(new ViewListProvider());
    }

    /**
     * All adapter callbacks read through this, so they share the one cached page view instead of
     * inflating a new one each time.
     */
    private final ArrayList<View> getViewList() {
        return (ArrayList) this.viewListLazy.getValue();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate() {
        super.onCreate();
        // Binds to the content inflated from `getImplLayoutId`; `bind` requires that layout to
        // contain the views `DialogGuideEventLabelBinding` names, even though this popup uses its
        // own layout.
        DialogGuideEventLabelBinding dialogGuideEventLabelBindingBind = DialogGuideEventLabelBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(dialogGuideEventLabelBindingBind, "bind(popupImplView)");
        this.binding = dialogGuideEventLabelBindingBind;
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding = null;
        // The called method always throws, so each dereference after a check like this only runs
        // with a non-null binding.
        if (dialogGuideEventLabelBindingBind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBindingBind = null;
        }
        StatusBarUtils.applyStatusBarMargin(dialogGuideEventLabelBindingBind.titleText);
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding2 = this.binding;
        if (dialogGuideEventLabelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding2 = null;
        }
        StatusBarUtils.applyStatusBarMargin(dialogGuideEventLabelBinding2.firstText);
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding3 = this.binding;
        if (dialogGuideEventLabelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding3 = null;
        }
        // Tapping `firstText` closes the popup.
        dialogGuideEventLabelBinding3.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideEventParticipantPopupView.onCreate$lambda$0(GuideEventParticipantPopupView.this, view);
            }
        });
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding4 = this.binding;
        if (dialogGuideEventLabelBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding4 = null;
        }
        // `getCount` is the list size, 1 here, and the page view doubles as its own key, so
        // `isViewFromObject` only compares the view with the key.
        dialogGuideEventLabelBinding4.viewPager.setAdapter(new PagerAdapter() {
            @Override // androidx.viewpager.widget.PagerAdapter
            public int getCount() {
                return GuideEventParticipantPopupView.this.getViewList().size();
            }

            @Override // androidx.viewpager.widget.PagerAdapter
            public boolean isViewFromObject(View view, Object obj) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(obj, "object");
                return Intrinsics.areEqual(view, obj);
            }

            @Override // androidx.viewpager.widget.PagerAdapter
            public Object instantiateItem(ViewGroup container, int position) {
                Intrinsics.checkNotNullParameter(container, "container");
                // Adds the cached view and returns it as the key; since a View can have only one
                // parent, it must be removed by `destroyItem` before it can be instantiated again.
                container.addView(GuideEventParticipantPopupView.this.getViewList().get(position));
                Object obj = GuideEventParticipantPopupView.this.getViewList().get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "viewList[position]");
                return obj;
            }

            @Override // androidx.viewpager.widget.PagerAdapter
            public void destroyItem(ViewGroup container, int position, Object object) {
                Intrinsics.checkNotNullParameter(container, "container");
                Intrinsics.checkNotNullParameter(object, "object");
                // Removes by position; with one page this is always index 0, the same view
                // `instantiateItem` returned.
                container.removeView(GuideEventParticipantPopupView.this.getViewList().get(position));
            }
        });
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding5 = this.binding;
        if (dialogGuideEventLabelBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding5 = null;
        }
        // All three callbacks are empty, so page events change nothing in this popup.
        dialogGuideEventLabelBinding5.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int i) {
            }
        });
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding6 = this.binding;
        if (dialogGuideEventLabelBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding6 = null;
        }
        // The label is set once here, as no page change ever relabels it.
        dialogGuideEventLabelBinding6.thirdText.setText("去使用");
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding7 = this.binding;
        if (dialogGuideEventLabelBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogGuideEventLabelBinding = dialogGuideEventLabelBinding7;
        }
        // With no further page, the forward control's tap closes the popup, the same as
        // `firstText`.
        dialogGuideEventLabelBinding.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideEventParticipantPopupView.onCreate$lambda$2(GuideEventParticipantPopupView.this, view);
            }
        });
    }

    public static final void onCreate$lambda$0(GuideEventParticipantPopupView guideEventParticipantPopupView, View view) {
        guideEventParticipantPopupView.dismiss();
    }

    public static final void onCreate$lambda$2(GuideEventParticipantPopupView guideEventParticipantPopupView, View view) {
        guideEventParticipantPopupView.dismiss();
    }

    /**
     * The base class inflates this layout as the content `onCreate` binds to; it differs from the
     * label guide's layout but is read through the same binding class.
     */
    @Override
    public int getImplLayoutId() {
        return 2131493216;
    }

    /**
     * Overrides the inherited maximum width with 0.
     */
    @Override
    public int getMaxWidth() {
        return 0;
    }
}
