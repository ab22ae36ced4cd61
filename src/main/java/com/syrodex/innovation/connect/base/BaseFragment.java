/*
 * Fragment base that adds a view model built by the subclass.
 */
package com.syrodex.innovation.connect.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseFragment<VM extends BaseViewModel> extends BaseNoModelFragment {

    public VM vm;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // vm is built before super runs initData, so initData can already use it.
        vm = createViewModel();
        super.onActivityCreated(savedInstanceState);
    }

    public abstract VM createViewModel();
}
