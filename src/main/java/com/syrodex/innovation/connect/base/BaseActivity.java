/*
 * Base for activities that own a view model and react to network and app foreground changes.
 * onCreate builds the view model before calling the parent, then registers two lazily created
 * listeners, and onDestroy unregisters those same instances.
 */
package com.syrodex.innovation.connect.base;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.AppHelper;
import com.syrodex.innovation.connect.util.NetworkUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseActivity<VM extends BaseViewModel> extends BaseNoModelActivity {

    /**
     * Created on first access and then reused, so onDestroy unregisters the exact object that
     * onCreate registered. The listener keeps this activity as the context it enqueues work with.
     */
    private final Lazy<NetworkStatusListener> networkStatusChangedListenerLazy = LazyKt.lazy(() -> new NetworkStatusListener(this));

    private final Lazy<AppStatusListener> appStatusChangedListenerLazy = LazyKt.lazy(AppStatusListenerFactory.INSTANCE);


    public VM vm;
    public abstract VM createViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setVm rejects null, so createViewModel has to return a non-null model. vm is set before
        // super.onCreate, so it is already available during that call.
        setVm(createViewModel());
        super.onCreate(savedInstanceState);
        NetworkUtils.registerNetworkStatusChangedListener(getNetworkStatusListener());
        AppHelper.registerAppStatusChangedListener(getAppStatusListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(getNetworkStatusListener());
        AppHelper.unregisterAppStatusChangedListener(getAppStatusListener());
    }

    public final AppStatusListener getAppStatusListener() {
        return appStatusChangedListenerLazy.getValue();
    }

    public final NetworkStatusListener getNetworkStatusListener() {
        return networkStatusChangedListenerLazy.getValue();
    }

    public final void setVm(VM vm) {
        Intrinsics.checkNotNullParameter(vm, "<set-?>");
        this.vm = vm;
    }
}
