/*
 * Hosts a summary detail screen. initData copies the localId, id and to_do_id intent extras (0
 * when absent) into the view model, then queues the detail fragment into frameLayout1 and switches
 * the layout background colors 200 ms later. One lazily built fragment instance serves the whole
 * activity, and onStop asks it to save its content when it reports that it is exiting.
 * startFadeOut clears the background after 200 ms and finishes with no transition animation.
 */
package com.syrodex.innovation.connect.view.summary;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.ActivitySummaryDetailBinding;
import com.syrodex.innovation.connect.util.KeyboardUtils;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SummaryDetailActivity extends BaseActivity2<SummaryDetailViewModel, ActivitySummaryDetailBinding> {

    public final Lazy<SummaryDetailFragment2> detailFragment = LazyKt.lazy(DetailFragmentProvider.INSTANCE);

    @Override
    public void setupStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2F)
                .navigationBarColor(R.color.colorBackground)
                .init();
    }

    @Override
    public void initData() {
        KeyboardUtils.adjustResize(this);
        KeyboardUtils.hideKeyboardOnTouch(this);
        // The to_do_id extra is stored through setCachedTime; all three values are set before
        // startEntryAnimation attaches the fragment.
        getVm().setSummaryLocalId(getIntent().getLongExtra("localId", 0));
        getVm().setDataId(getIntent().getLongExtra("id", 0));
        getVm().setCachedTime(getIntent().getLongExtra("to_do_id", 0));
        startEntryAnimation();
    }

    public final void startEntryAnimation() {
        // post queues the fragment attach for the next turn of the message loop, and the color
        // change follows about 200 ms later.
        getViewBinding().detailLayout.postDelayed(() -> highlightBackground(SummaryDetailActivity.this), 200);
        getViewBinding().detailLayout.post(() -> showDetailFragment(SummaryDetailActivity.this));
    }

    public static final void highlightBackground(SummaryDetailActivity activity) {
        activity.getViewBinding().contentLayout.setBackgroundColor(0xFFF2F6FF);
        activity.getViewBinding().detailLayout.setBackgroundColor(0x55000000);
    }

    public static final void showDetailFragment(SummaryDetailActivity activity) {
        // Hands the fragment and the frameLayout1 container to FunctionExtKt.eventDetailDefault.
        FunctionExtKt.eventDetailDefault(activity, R.id.frameLayout1, activity.getDetailFragment());
    }

    public final SummaryDetailFragment2 getDetailFragment() {
        return detailFragment.getValue();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void startFadeOut() {
        getViewBinding().detailLayout.postDelayed(() -> fadeOutAndFinish(SummaryDetailActivity.this), 200);
    }

    public static final void fadeOutAndFinish(SummaryDetailActivity activity) {
        activity.getViewBinding().detailLayout.setBackgroundColor(0);
        activity.finishWithoutAnimation();
    }

    @Override
    public SummaryDetailViewModel createViewModel() {
        return ViewModelProviders.of(this)
                .get(SummaryDetailViewModel.class);
    }

    public final void finishWithoutAnimation() {
        finish();
        // Passing 0, 0 right after finish suppresses the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving is skipped unless getExiting returns true.
        if (getDetailFragment().getExiting()) getDetailFragment().saveContent();
    }

    /**
     * Builds the single SummaryDetailFragment2 behind detailFragment on first access.
     */
    public static final class DetailFragmentProvider extends Lambda<SummaryDetailFragment2> implements Function0<SummaryDetailFragment2> {
        public static final DetailFragmentProvider INSTANCE = new DetailFragmentProvider();

        public DetailFragmentProvider() {
            super(0);
        }

        public final SummaryDetailFragment2 invoke() {
            return new SummaryDetailFragment2();
        }
    }
}
