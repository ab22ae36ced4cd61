package com.syrodex.innovation.connect.base;

import androidx.viewbinding.ViewBinding;

/**
 * A BaseNoModelFragment2 for pages of a pager: besides initView and initData, lazyLoad runs once
 * the page is first shown (its first onResume), and again after its view has been rebuilt.
 */
public abstract class BaseLazyFragment2<VB extends ViewBinding> extends BaseNoModelFragment2<VB> {

    private boolean lazyLoaded;

    /** Loads what the page shows; runs when the page first becomes visible. */
    public abstract void lazyLoad();

    /** Whether lazyLoad has run for the current view. */
    public final boolean isLazyLoaded() {
        return lazyLoaded;
    }

    /** A page that loads itself (from initView) reports here; a load that went through is not repeated on resume. */
    public void onLoadFinished(boolean success) {
        lazyLoaded = success;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }
}
