/*
 * Base activity that also carries a view binding type. It creates and stores the view model before
 * calling the parent's onCreate, while its status bar and destroy overrides only delegate to the
 * parent.
 */
package com.syrodex.innovation.connect.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity2<VM extends BaseViewModel, VB extends ViewBinding> extends BaseNoModelActivity2<VB> {

    public VM vm;
    /**
     * vm is returned once set. Before onCreate sets it, this passes "vm" to Intrinsics.throwUninitializedPropertyAccessException and then returns
     * null.
     */
    public final VM getVm(){
        VM vm1 = this.vm;
        if (vm1 != null) {
            return vm1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vm");
        return null;
    }
    public abstract VM createViewModel();

    public final void setVm(VM vm) {
        Intrinsics.checkNotNullParameter(vm, "<set-?>");
        this.vm = vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // vm is assigned before the parent's onCreate runs, so getVm does not take its
        // uninitialized branch during that call.
        setVm(createViewModel());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
