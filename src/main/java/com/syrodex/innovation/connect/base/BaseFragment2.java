/*
 * Binding-based fragment base that adds a view model, created in onAttach so it exists before
 * onCreateView calls initView and before initData runs.
 */
package com.syrodex.innovation.connect.base;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment2<VM extends BaseViewModel, VB extends ViewBinding> extends BaseNoModelFragment2<VB> {

    public VM vm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setVm(createViewModel());
    }

    public abstract VM createViewModel();

    public final VM getVm() {
        return this.vm;
    }

    /**
     * False until onAttach has stored a non-null result of createViewModel.
     */
    public final boolean isVmInitialized() {
        return this.vm != null;
    }

    public final void setVm(VM vm) {
        this.vm = vm;
    }
}
