/*
 * Full-screen popup that shows the stored phone string and, on next, stacks ChangePhonePopupView2
 * sliding in from the right with no shadow. It closes itself when a change_phone_success event
 * arrives on LiveEventBus. The observer for that event is added in onCreate, removed in onDismiss
 * and added again in onShow, with observingPhoneChanged keeping it from being registered twice.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChangePhonePopupView1 extends BaseFullScreenPopupView {
    public final Context context1;
    public final Lazy kvDelegate;
    private Observer<String> phoneChangedObserver;
    /**
     * True while phoneChangedObserver is registered; each add sets it and each removal clears it.
     */
    private boolean observingPhoneChanged;

    private final MMKV getKv() {
        return (MMKV) this.kvDelegate.getValue();
    }

    public ChangePhonePopupView1(Context context1) {
        super(context1);
        this.context1 = context1;
        this.kvDelegate = LazyKt.lazy(KvHolder.INSTANCE);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_change_phone1;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangePhonePopupView1.onBackClick(ChangePhonePopupView1.this, view);
            }
        });
        ((TextView) findViewById(R.id.phone)).setText(getKv().decodeString("phone_num_*", "188****8888"));
        ((TextView) findViewById(R.id.nextTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangePhonePopupView1.onChangePhoneClick(ChangePhonePopupView1.this, view);
            }
        });
        // context1 must be a FragmentActivity. The observer is tied to the activity's lifecycle,
        // so it is removed when this popup is dismissed and added again if it is shown once more.
        this.phoneChangedObserver = new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                ChangePhonePopupView1.onPhoneChanged(ChangePhonePopupView1.this, str);
            }
        };
        LiveEventBus.get("change_phone_success", String.class).observe((FragmentActivity) this.context1, this.phoneChangedObserver);
        this.observingPhoneChanged = true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // On the first showing, onCreate has already registered, so the flag is true and nothing
        // is added; showings after a dismiss register again.
        if (!this.observingPhoneChanged && this.phoneChangedObserver != null) {
            LiveEventBus.get("change_phone_success", String.class).observe((FragmentActivity) this.context1, this.phoneChangedObserver);
            this.observingPhoneChanged = true;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (this.observingPhoneChanged) {
            LiveEventBus.get("change_phone_success", String.class).removeObserver(this.phoneChangedObserver);
            this.observingPhoneChanged = false;
        }
    }

    public static final void onBackClick(ChangePhonePopupView1 popup, View view) {
        popup.dismiss();
    }

    public static final void onChangePhoneClick(ChangePhonePopupView1 popup, View view) {
        // The next popup is built from the view's own context rather than context1 and is shown on
        // top of this one, which stays open until the success event or back.
        new XPopup.Builder(popup.getContext()).hasShadowBg(Boolean.FALSE).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new ChangePhonePopupView2(popup.getContext(), "修改手机号")).show();
    }

    /**
     * The event's payload is ignored, so any delivery closes the popup.
     */
    public static final void onPhoneChanged(ChangePhonePopupView1 popup, String str) {
        popup.dismiss();
    }
}
