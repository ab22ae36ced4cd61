/*
 * Shows a full-screen, two-page guide in a ViewPager, stepped through with a back control
 * (`secondText`) and a forward control (`thirdText`), while `firstText` closes it from either
 * page. The two page views are inflated once, on first use, and cached in a lazy list that the
 * inline PagerAdapter both attaches and detaches, so each page keeps the same View.
 * `onPageSelected` writes `currentPage` and restyles the controls, and the click handlers read
 * `currentPage` to decide whether to move, hide the back control or dismiss. `onCreate` needs the
 * content view the base class inflates from `getImplLayoutId`, since it binds to that view.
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

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.databinding.DialogGuideEventLabelBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GuideEventLabelPopupView extends BaseFullScreenPopupView {
    /**
     * Set from the popup's content view in `onCreate`; each later read checks it for null and
     * throws `UninitializedPropertyAccessException` named "vb" instead of dereferencing null.
     */
    public DialogGuideEventLabelBinding binding;
    public final Context context1;
    /**
     * Index of the page last reported by `onPageSelected`, 0 or 1 with the two-page list; it
     * starts at 0, matching the pager's first page, before any selection event arrives.
     */
    public int currentPage;
    public final Lazy kvLazy;
    /**
     * Holds the page views built by `ViewListProvider`; the lazy delegate runs the provider once
     * and returns that same list on every later `getValue`.
     */
    public final Lazy viewListLazy;

    /**
     * Builds the page list in pager order, so index 0 is the first inflated layout and index 1 the
     * second; both are inflated with a null parent, so they come back unattached and ready for the
     * adapter to add to the pager.
     */
    final class ViewListProvider extends Lambda<ArrayList<View>> implements Function0<ArrayList<View>> {
        ViewListProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final ArrayList<View> invoke() {
            ArrayList<View> arrayList = new ArrayList<>();
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(GuideEventLabelPopupView.this.context1);
            arrayList.add(layoutInflaterFrom.inflate(2131493413, (ViewGroup) null));
            arrayList.add(layoutInflaterFrom.inflate(2131493414, (ViewGroup) null));
            return arrayList;
        }
    }

    /**
     * Only lazy holders are created here, so no page view is inflated until the adapter first asks
     * for the list after `onCreate` has set it on the pager.
     */
    public GuideEventLabelPopupView(Context context) {
        super(context);
        this.context1 = context;
        this.kvLazy = LazyKt.lazy(GuideEventLabelPopupView$KvLoader.instance);
        this.viewListLazy = LazyKt.lazy(new ViewListProvider());
    }

    private final MMKV getKv() {
        return (MMKV) this.kvLazy.getValue();
    }

    /**
     * Every adapter callback goes through this, so the list is inflated on the first such call and
     * the same View objects are handed out on every later one.
     */
    private final ArrayList<View> getViewList() {
        return (ArrayList) this.viewListLazy.getValue();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate() {
        super.onCreate();
        // `getPopupImplView` is the content inflated from `getImplLayoutId`; `bind` requires that
        // layout to hold the views the binding names, such as `titleText`, `firstText`,
        // `secondText`, `thirdText` and `viewPager`.
        DialogGuideEventLabelBinding dialogGuideEventLabelBindingBind = DialogGuideEventLabelBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(dialogGuideEventLabelBindingBind, "bind(popupImplView)");
        this.binding = dialogGuideEventLabelBindingBind;
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding = null;
        // The called method always throws, so the dereference after each such check only runs with
        // a non-null binding.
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
        // Dismisses the popup from either page, without regard to `currentPage`.
        dialogGuideEventLabelBinding3.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideEventLabelPopupView.onCreate$lambda$1(GuideEventLabelPopupView.this, view);
            }
        });
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding4 = this.binding;
        if (dialogGuideEventLabelBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding4 = null;
        }
        // The page count follows the cached list size, 2 here, and the page views themselves serve
        // as the page keys, which is why `isViewFromObject` only compares the view with the key.
        dialogGuideEventLabelBinding4.viewPager.setAdapter(new PagerAdapter() {
            @Override // androidx.viewpager.widget.PagerAdapter
            public int getCount() {
                return GuideEventLabelPopupView.this.getViewList().size();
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
                // The cached view is added and also returned as its key; a View can have only one
                // parent, so it must have been removed by `destroyItem` before this position is
                // instantiated again.
                container.addView(GuideEventLabelPopupView.this.getViewList().get(position));
                Object obj = GuideEventLabelPopupView.this.getViewList().get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "viewList[position]");
                return obj;
            }

            @Override // androidx.viewpager.widget.PagerAdapter
            public void destroyItem(ViewGroup container, int position, Object object) {
                Intrinsics.checkNotNullParameter(container, "container");
                Intrinsics.checkNotNullParameter(object, "object");
                // Removes by position rather than by the key argument; both name the same cached
                // view because `instantiateItem` returned the list entry for that position.
                container.removeView(GuideEventLabelPopupView.this.getViewList().get(position));
            }
        });
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding5 = this.binding;
        if (dialogGuideEventLabelBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding5 = null;
        }
        // Only `onPageSelected` acts; scroll progress and scroll-state changes are ignored.
        dialogGuideEventLabelBinding5.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int i) {
                // Page 0 hides the back control and labels the forward control "下一步"; page 1 shows
                // the back control and labels it "去使用", the state in which the forward handler
                // dismisses instead of moving.
                if (i == 0) {
                    DialogGuideEventLabelBinding selectedBinding = GuideEventLabelPopupView.this.binding;
                    DialogGuideEventLabelBinding dialogGuideEventLabelBinding6 = null;
                    if (selectedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        selectedBinding = null;
                    }
                    selectedBinding.secondText.setVisibility(View.GONE);
                    DialogGuideEventLabelBinding selectedBinding2 = GuideEventLabelPopupView.this.binding;
                    if (selectedBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        dialogGuideEventLabelBinding6 = selectedBinding2;
                    }
                    dialogGuideEventLabelBinding6.thirdText.setText("下一步");
                } else if (i == 1) {
                    DialogGuideEventLabelBinding selectedBinding3 = GuideEventLabelPopupView.this.binding;
                    DialogGuideEventLabelBinding dialogGuideEventLabelBinding7 = null;
                    if (selectedBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        selectedBinding3 = null;
                    }
                    selectedBinding3.secondText.setVisibility(View.VISIBLE);
                    DialogGuideEventLabelBinding selectedBinding4 = GuideEventLabelPopupView.this.binding;
                    if (selectedBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        dialogGuideEventLabelBinding7 = selectedBinding4;
                    }
                    dialogGuideEventLabelBinding7.thirdText.setText("去使用");
                }
                // Stored for any index, after the controls are restyled; the click handlers depend
                // on this value matching the pager's page.
                GuideEventLabelPopupView.this.currentPage = i;
            }
        });
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding6 = this.binding;
        if (dialogGuideEventLabelBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding6 = null;
        }
        dialogGuideEventLabelBinding6.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideEventLabelPopupView.onCreate$lambda$3(GuideEventLabelPopupView.this, view);
            }
        });
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding7 = this.binding;
        if (dialogGuideEventLabelBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogGuideEventLabelBinding = dialogGuideEventLabelBinding7;
        }
        dialogGuideEventLabelBinding.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideEventLabelPopupView.onCreate$lambda$5(GuideEventLabelPopupView.this, view);
            }
        });
    }

    public static final void onCreate$lambda$1(GuideEventLabelPopupView guideEventLabelPopupView, View view) {
        guideEventLabelPopupView.dismiss();
    }

    /**
     * Steps the pager back one page. Example: on page 1 this hides `secondText`, then
     * `setCurrentItem(0)` leads to `onPageSelected(0)`, which sets `currentPage` to 0 and relabels
     * `thirdText`.
     */
    public static final void onCreate$lambda$3(GuideEventLabelPopupView guideEventLabelPopupView, View view) {
        if (guideEventLabelPopupView.currentPage == 1) {
            DialogGuideEventLabelBinding dialogGuideEventLabelBinding = guideEventLabelPopupView.binding;
            if (dialogGuideEventLabelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogGuideEventLabelBinding = null;
            }
            dialogGuideEventLabelBinding.secondText.setVisibility(View.GONE);
        }
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding2 = guideEventLabelPopupView.binding;
        if (dialogGuideEventLabelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding2 = null;
        }
        // `smoothScroll` is true so the move animates; the page change that follows is what
        // updates `currentPage`.
        dialogGuideEventLabelBinding2.viewPager.setCurrentItem(guideEventLabelPopupView.currentPage - 1, true);
    }

    /**
     * On page 1 this dismisses and returns without touching the pager. On page 0,
     * `setCurrentItem(1)` triggers `onPageSelected(1)`, which sets `currentPage` to 1, shows
     * `secondText` and relabels `thirdText`, so the next tap on `thirdText` closes the popup.
     */
    public static final void onCreate$lambda$5(GuideEventLabelPopupView guideEventLabelPopupView, View view) {
        if (guideEventLabelPopupView.currentPage == 1) {
            guideEventLabelPopupView.dismiss();
            return;
        }
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding = guideEventLabelPopupView.binding;
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding2 = null;
        if (dialogGuideEventLabelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGuideEventLabelBinding = null;
        }
        dialogGuideEventLabelBinding.viewPager.setCurrentItem(guideEventLabelPopupView.currentPage + 1, true);
        DialogGuideEventLabelBinding dialogGuideEventLabelBinding3 = guideEventLabelPopupView.binding;
        if (dialogGuideEventLabelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogGuideEventLabelBinding2 = dialogGuideEventLabelBinding3;
        }
        // The back control is shown directly as well, after the move to the next page has been
        // requested.
        dialogGuideEventLabelBinding2.secondText.setVisibility(View.VISIBLE);
    }

    /**
     * The base class inflates this layout as the popup content that `onCreate` binds to.
     */
    @Override
    public int getImplLayoutId() {
        return 2131493215;
    }

    /**
     * Replaces the inherited maximum width with 0.
     */
    @Override
    public int getMaxWidth() {
        return 0;
    }
}
