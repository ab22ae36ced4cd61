/*
 * Fragment base that inflates getLayoutId() in onCreateView and hands the view to initView. It
 * calls initData once the host activity is created, by which point context, activity and kv are
 * set.
 */
package com.syrodex.innovation.connect.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.popup.IconToastPopupView;

public abstract class BaseNoModelFragment extends Fragment {
    public Context context;
    public FragmentActivity activity;
    public MMKV kv;

    public IconToastPopupView toastPopup;
    public LoadingDialog loadingDialog;

    public abstract void initData();

    public abstract void initView(View v);

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        initView(v);
        // kv is assigned after initView, so the first time the view is created, initView still
        // sees kv as null.
        kv = MMKV.defaultMMKV();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initData();
    }

}
