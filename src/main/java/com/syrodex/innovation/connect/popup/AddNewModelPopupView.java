/*
 * Centre popup for entering a model name, with a clear icon, a cancel button and a confirm button.
 * On confirm it takes one of three paths: with an AddContactViewModel present it adds through
 * that; otherwise an empty name field means add through ModelListViewModel, and a non-empty one
 * means update the entry set by setArguments. The name field is also the text each onShow writes
 * into the edit box, so the flows that reset it to empty make the next showing start blank. Each
 * path calls success and dismisses only after its view model reports success, and shows an error
 * message otherwise.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.lxj.xpopup.core.CenterPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;
import com.syrodex.innovation.connect.view.connections.ModelListActivity;
import com.syrodex.innovation.connect.view.connections.ModelListViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddNewModelPopupView extends CenterPopupView {
    /**
     * Looked up in onCreate only when contactVm is null, so it stays null in contact mode; the add
     * and update paths of onConfirmClick depend on that lookup.
     */
    public ModelListViewModel vm;
    /**
     * parentId and contactId are read only by the update path and are set through setArguments.
     */
    public long parentId;
    public long contactId;
    public Context context1;
    public String name;
    public AddContactViewModel contactVm;
    public final Function1<String, Unit> success;
    public final Lazy editTextDelegate;

    public AddNewModelPopupView(Context context1, String name, AddContactViewModel addContactViewModel, Function1<? super String, Unit> success) {
        super(context1);
        this.context1 = context1;
        this.name = name;
        this.contactVm = addContactViewModel;
        this.success = (Function1<String, Unit>) success;
        // The edit box is found on the first getEditText call, and that result, null included, is
        // kept for every later call, so the first call should come after the layout is inflated.
        this.editTextDelegate = LazyKt.lazy(() -> (EditText) findViewById(R.id.et_content));
    }

    // Variant where bit 4 of the mask leaves the contact view model out.
    public AddNewModelPopupView(Context context1, String name, AddContactViewModel addContactViewModel, Function1<? super String, Unit> success, int mask, DefaultConstructorMarker marker) {
        // With mask 6, 6 & 4 is 4, so null is passed on; with mask 3, 3 & 4 is 0 and the given
        // view model is kept.
        this(context1, name, (mask & 4) != 0 ? null : addContactViewModel, success);
    }

    private final EditText getEditText() {
        return (EditText) this.editTextDelegate.getValue();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_pure_et;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a contact view model the host must be a ModelListActivity, or the cast throws
        // ClassCastException.
        if (this.contactVm == null) {
            this.vm = ViewModelProviders.of((ModelListActivity) this.context1).get(ModelListViewModel.class);
        }
        ImageView clearIv = (ImageView) findViewById(R.id.iv_clear);
        ((TextView) findViewById(R.id.title)).setText("模板名称");
        getEditText().setHint("请输入模板名称");
        TextView editText = getEditText();
        // The watcher reacts only to later edits, so the clear icon keeps its layout visibility
        // until the text first changes.
        editText.addTextChangedListener(new ImageVisibilityWatcher(clearIv));
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddNewModelPopupView.onClearClick(AddNewModelPopupView.this, view);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddNewModelPopupView.onCancelClick(AddNewModelPopupView.this, view);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddNewModelPopupView.onConfirmClick(AddNewModelPopupView.this, view);
            }
        });
    }

    public static final void onClearClick(AddNewModelPopupView popup, View view) {
        popup.getEditText().setText("");
    }

    public static final void onCancelClick(AddNewModelPopupView popup, View view) {
        // Clearing name makes the next onShow fill the box with empty text, so a cancelled edit
        // does not come back.
        popup.name = "";
        popup.dismiss();
    }

    public static final void onConfirmClick(AddNewModelPopupView popup, View view) {
        String input = popup.getEditText().getText().toString();
        CharSequence text = popup.getEditText().getText();
        // Empty input shows an error toast and returns with the popup still open; context1 must
        // extend BaseNoModelActivity2 here in every mode.
        if (text == null || text.length() == 0) {
            Context context = popup.context1;
            FunctionExtKt.showTypedToast((BaseNoModelActivity2) context, ((BaseNoModelActivity2) context).getViewBinding().getRoot(),
                    "请输入模板名称", "toast_error");
            return;
        }
        AddContactViewModel contactVm = popup.contactVm;
        if (contactVm != null) {
            // The popup stays open on failure so the name can be edited. The failure message casts
            // context1 to BaseNoModelActivity2, which the contact screen extends.
            contactVm.addModel(input, () -> {
                popup.getSuccess().invoke(input);
                popup.dismiss();
                return Unit.INSTANCE;
            }, code -> {
                // The failure code is ignored, so every failure shows the same already-exists
                // message.
                FunctionExtKt.showTypedToast((BaseNoModelActivity2) popup.getContext1(),
                        ((BaseNoModelActivity2) popup.getContext1()).getViewBinding().getRoot(), "该模板已存在", "toast_error");
                return Unit.INSTANCE;
            });
            return;
        }
        CharSequence currentName = popup.name;
        if (currentName == null || currentName.length() == 0) {
            // No existing name: create a new model
            popup.name = "";
            // Unlike the other two paths, success is handed an empty string here rather than the
            // typed name.
            popup.vm.addNewModelName(input, () -> {
                popup.getEditText().setText("");
                popup.getSuccess().invoke("");
                popup.dismiss();
                return Unit.INSTANCE;
            }, code -> {
                FunctionExtKt.showMessage((ModelListActivity) popup.getContext1(),
                        ((ModelListActivity) popup.getContext1()).getViewBinding().getRoot(), "该模板已存在");
                return Unit.INSTANCE;
            });
        } else {
            // Existing name: update the model
            // updateModel receives contactId before parentId, and success gets the new text.
            popup.vm.updateNewModelName(popup.contactId, popup.parentId, input, it -> {
                // name is reset before success is called, so a later onShow starts with an empty
                // box.
                popup.name = "";
                popup.getEditText().setText("");
                popup.getSuccess().invoke(input);
                popup.dismiss();
                return Unit.INSTANCE;
            }, code -> {
                FunctionExtKt.showMessage((ModelListActivity) popup.getContext1(),
                        ((ModelListActivity) popup.getContext1()).getViewBinding().getRoot(), "该模板已存在");
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onShow() {
        // The text restore is posted, so it runs on a later main-thread pass after onShow returns,
        // while the keyboard request below runs straight away.
        getEditText().post(new Runnable() {
            @Override
            public final void run() {
                AddNewModelPopupView.restoreEditText(AddNewModelPopupView.this);
            }
        });
        KeyboardUtils.showSoftInput(getEditText());
        super.onShow();
    }

    public static final void restoreEditText(AddNewModelPopupView popup) {
        EditText editText = popup.getEditText();
        if (editText != null) {
            // With name "abc" the box shows abc, and setSelection(3) puts the cursor after the
            // last character.
            editText.setText(popup.name);
        }
        EditText editText2 = popup.getEditText();
        if (editText2 != null) {
            editText2.setSelection(popup.name.length());
        }
    }

    @Override
    public void onDismiss() {
        EditText editText = getEditText();
        // Hides the keyboard that onShow opened before the dismiss goes on.
        KeyboardUtils.hideSoftInput(editText);
        super.onDismiss();
    }

    /**
     * A non-empty name makes the next confirm update rather than add.
     */
    public final void setArguments(String name, long parentId, long contactId) {
        this.name = name;
        this.parentId = parentId;
        this.contactId = contactId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final Context getContext1() {
        return this.context1;
    }

    public final void setContext1(Context context) {
        this.context1 = context;
    }

    public final Function1<String, Unit> getSuccess() {
        return this.success;
    }

    public final void setContactVm(AddContactViewModel addContactViewModel) {
        this.contactVm = addContactViewModel;
    }

    public final AddContactViewModel getContactVm() {
        return this.contactVm;
    }
}
