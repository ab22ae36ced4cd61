/*
 * Fragment base built on a ViewBinding. onCreateView inflates the binding, passes its root to
 * initView, records the fragment's simple class name in MMKV under simpleClassName_fragment and
 * returns that root; onViewCreated then calls initData. A flag records whether the binding exists,
 * and an optional Timer running LocalCacheTimerTask drives the onCacheTimer hook.
 */
package com.syrodex.innovation.connect.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.popup.IconToastPopupView;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseNoModelFragment2<VB extends ViewBinding> extends Fragment {

    public VB vb;
    /**
     * Raised by initViewBinding and cleared only in onDetach, so between onDestroyView and
     * onDetach it still reports true.
     */
    private boolean isVbNotNull;

    private FragmentActivity fragmentActivity;
    private Context attachedContext;

    public final FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public final Context getAttachedContext() {
        return attachedContext;
    }

    // default MMKV instance, created on first access
    private final Lazy kvDelegate = LazyKt.lazy(() -> MMKV.defaultMMKV());

    public final MMKV getKv() {
        return (MMKV) kvDelegate.getValue();
    }
    private long lastClickTime;

    public final long getLastClickTime() {
        return lastClickTime;
    }

    public final void setLastClickTime(long value) {
        this.lastClickTime = value;
    }


    private LoadingDialog loadingDialog;

    private IconToastPopupView toastPopup;
    private Timer localCacheTimer;

    private LocalCacheTimerTask localCacheTimerTask;

    public final Timer getLocalCacheTimer() {
        return this.localCacheTimer;
    }

    public final void setLocalCacheTimer(Timer localCacheTimer) {
        this.localCacheTimer = localCacheTimer;
    }

    public final LocalCacheTimerTask getLocalCacheTimerTask() {
        return this.localCacheTimerTask;
    }

    public final void setLocalCacheTimerTask(LocalCacheTimerTask localCacheTimerTask) {
        this.localCacheTimerTask = localCacheTimerTask;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isVbNotNull = false;

    }

    public abstract void initData();

    public abstract void initView(View v);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
        // getActivity() is read after super.onAttach has attached the host, so the stored activity
        // is that host.
        this.fragmentActivity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViewBinding();
        // initViewBinding must run first; getVb() returns null until it has.
        initView(getVb().getRoot());
        getKv().encode("simpleClassName_fragment", this.getClass().getSimpleName());
        return getVb().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public final VB getVb() {
        return this.vb;
    }

    public final void setVb(VB vb) {
        this.vb = vb;
    }

    public final boolean isVbInitialized() {
        return isVbNotNull;
    }

    public final IconToastPopupView getToastPopup() {
        return toastPopup;
    }

    public final void initViewBinding() {
        // Inflates with this fragment's own getLayoutInflater() rather than the inflater passed to
        // onCreateView, and no container is given. The binding is stored before the flag is
        // raised.
        this.setVb(ViewBindingUtil.inflateWithGeneric(this, this.getLayoutInflater()));
        this.isVbNotNull = true;
    }

    /**
     * Empty hook; override it to act on each run of LocalCacheTimerTask.
     */
    public void onCacheTimer() {
    }

    /**
     * An inner class, so run can call the fragment's onCacheTimer. java.util.Timer runs it on the
     * timer's own background thread, so overrides must not touch views directly.
     */
    public final class LocalCacheTimerTask extends TimerTask {
        @Override
        public void run() {
            onCacheTimer();
        }
    }
}
