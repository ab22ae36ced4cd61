/*
 * Centered popup for creating a contact label or renaming one. Callers set labelId, localId and
 * name before showing it. When it appears, refresh picks add or edit mode from labelId and fills
 * the title and the text field, and the keyboard opens. The confirm button checks the text and
 * then asks the shared list view model to add or edit the label. On success it calls the success
 * callback and dismisses the popup. The view model and child views are looked up lazily on first
 * access.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.core.CenterPopupView;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.connections.ContactLabelListActivity;
import com.syrodex.innovation.connect.view.connections.ContactLabelListViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * The host context must be a ContactLabelListActivity, which is cast to get the view model and
 * show duplicate-name messages, and also a BaseNoModelActivity2, which is cast to show the
 * empty-name toast.
 */
public final class ContactLabelEditPopupView extends CenterPopupView {
    /**
     * Called with true after a successful add and false after a successful edit; never called on
     * cancel or failure.
     */
    public final Function1<Boolean, Unit> success;
    public final Lazy editText$delegate;
    public final Lazy vm$delegate;
    public final Lazy titleText$delegate;
    public Context context;
    /**
     * Passed through unchanged to editLabel together with labelId; unused in add mode.
     */
    public long localId;
    public long labelId;
    /**
     * Preset text that refresh copies into the field; the empty default leaves the field blank.
     */
    public String name = "";
    /**
     * Either "add" or "edit". onCreate reads it for the title before doAfterShow recomputes it
     * from labelId.
     */
    public String type = "add";


    public ContactLabelEditPopupView(Context context, Function1<? super Boolean, Unit> success) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(success, "success");
        this.context = context;
        this.success = (Function1<Boolean, Unit>) success;
        this.vm$delegate = LazyKt.lazy(new Function0<ContactLabelListViewModel>() {
            @Override
            public final ContactLabelListViewModel invoke() {
                // Shares the view model of the hosting label list activity
                return ViewModelProviders.of((ContactLabelListActivity) ContactLabelEditPopupView.this.getContext1())
                        .get(ContactLabelListViewModel.class);
            }
        });
        // findViewById only works once the layout is inflated; the first access happens in
        // onCreate after super.onCreate.
        this.editText$delegate = LazyKt.lazy(new Function0<EditText>() {
            @Override
            public final EditText invoke() {
                return (EditText) ContactLabelEditPopupView.this.findViewById(2131297238);
            }
        });
        this.titleText$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) ContactLabelEditPopupView.this.findViewById(androidx.loader.R.id.title);
            }
        });
    }

    private final EditText getEditText() {
        return (EditText) this.editText$delegate.getValue();
    }

    private final TextView getTitleText() {
        return (TextView) this.titleText$delegate.getValue();
    }

    private final ContactLabelListViewModel getVm() {
        return (ContactLabelListViewModel) this.vm$delegate.getValue();
    }

    /**
     * Emptying the field fires ClearIconWatcher, which then hides the clear icon itself.
     */
    public static final void onCreate$lambda$1(ContactLabelEditPopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getEditText().setText("");
    }

    public static final void onCreate$lambda$2(ContactLabelEditPopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Confirm handler: an empty name stops here; otherwise the mode decides whether the view model
     * adds or edits, and only its success callback closes the popup.
     */
    public static final void onCreate$lambda$3(final ContactLabelEditPopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Captured once so the same text goes to the view model and, after an edit succeeds, into
        // the selected list entry.
        final String name = this$0.getEditText().getText().toString();
        CharSequence text = this$0.getEditText().getText();
        // Shows an error toast through the host's toast popup and leaves the popup open for
        // correction.
        if (text == null || text.length() == 0) {
            BaseNoModelActivity2 baseActivity = (BaseNoModelActivity2) this$0.context;
            FunctionExtKt.showToast(baseActivity, baseActivity.getToastPopup(), "标签名称不能为空", "toast_error");
        } else if (Intrinsics.areEqual(this$0.type, "add")) {
            this$0.getVm().addNewLabel(name, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    this$0.getSuccess().invoke(Boolean.TRUE);
                    this$0.dismiss();
                    return Unit.INSTANCE;
                }
            }, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer code) {
                    // Only code 1001 produces the "label already exists" message; any other
                    // failure code leaves the popup open with no feedback.
                    if (code == 1001) {
                        ContactLabelListActivity activity = (ContactLabelListActivity) this$0.getContext1();
                        FunctionExtKt.showMessage(activity, activity.getToastPopup(), "该标签已存在");
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Edit mode sends both ids with the new name; the success path reports false instead
            // of true.
            this$0.getVm().editLabel(this$0.localId, this$0.labelId, name, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Renames the entry at the view model's selectedIndex in place, so
                    // selectedIndex must point at the label being edited.
                    ContactLabelEditPopupView.viewModelOf(this$0).getLabelList().get(ContactLabelEditPopupView.viewModelOf(this$0).getSelectedIndex()).setName(name);
                    this$0.getSuccess().invoke(Boolean.FALSE);
                    this$0.dismiss();
                    return Unit.INSTANCE;
                }
            }, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer code) {
                    if (code == 1001) {
                        ContactLabelListActivity activity = (ContactLabelListActivity) this$0.getContext1();
                        FunctionExtKt.showMessage(activity, activity.getToastPopup(), "该标签已存在");
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Example: labelId 5 gives "edit" and the edit title; 0 or -3 gives "add" and the create
     * title.
     */
    public final void refresh() {
        // A positive label id means an existing label is being edited
        this.type = (this.labelId > 0L ? 1 : (this.labelId == 0L ? 0 : -1)) > 0 ? "edit" : "add";
        getTitleText().setText(Intrinsics.areEqual(this.type, "add") ? "创建人脉标签" : "编辑人脉标签");
        getEditText().setText(this.name);
        // The cursor moves to the end of a preset name so typing appends; an empty name skips
        // setSelection.
        if (this.name.length() > 0) {
            getEditText().setSelection(this.name.length());
        }
    }

    public final Context getContext1() {
        return this.context;
    }

    public final long getLabelId() {
        return this.labelId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public void doAfterShow() {
        // Runs before the base class finishes showing, so fields reflect values set after
        // construction, such as a reused popup given a new labelId.
        refresh();
        super.doAfterShow();
    }

    public final Function1<Boolean, Unit> getSuccess() {
        return this.success;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain every id that findViewById looks up here, or those calls return
        // null.
        return 2131493083;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final ImageView clearIcon = findViewById(2131298129);

        // Provisional title from the default type; refresh overwrites it once the real labelId is
        // known.
        getTitleText().setText(Intrinsics.areEqual(this.type, "add") ? "创建人脉标签" : "编辑人脉标签");
        getEditText().setSingleLine();
        TextView editText = getEditText();
        Intrinsics.checkNotNullExpressionValue(editText, "editText");
        // Keeps the icon in step with the text, including text set by refresh.
        editText.addTextChangedListener(new ClearIconWatcher(clearIcon));
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ContactLabelEditPopupView.onCreate$lambda$1(ContactLabelEditPopupView.this, it);
            }
        });
        // Cancel dismisses without calling success.
        findViewById(2131296562).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ContactLabelEditPopupView.onCreate$lambda$2(ContactLabelEditPopupView.this, it);
            }
        });
        findViewById(2131296655).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ContactLabelEditPopupView.onCreate$lambda$3(ContactLabelEditPopupView.this, it);
            }
        });
    }

    @Override
    public void onDismiss() {
        // The keyboard is hidden before the base class dismisses the popup.
        KeyboardUtils.hideSoftInput(getEditText());
        super.onDismiss();
    }

    @Override
    public void onShow() {
        // Opens the keyboard on the edit field so the user can type right away.
        KeyboardUtils.showSoftInput(getEditText());
        super.onShow();
    }

    public final void setContext1(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }

    /**
     * Static access to the private lazy view model, used by the edit success callback.
     */
    public static final ContactLabelListViewModel viewModelOf(ContactLabelEditPopupView view) {
        return view.getVm();
    }
}
