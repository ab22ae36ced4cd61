/*
 * A centered popup for creating a label, either for an event or for a contact depending on the
 * from string. onCreate binds the layout and wires the clear, cancel and confirm buttons.
 * doAfterShow pre-fills the field from newName and picks the title and hint. On confirm a
 * non-empty name goes to the matching view model, which reports success or an error code. Success
 * clears the field, invokes the success callback and dismisses. The keyboard is shown on show and
 * hidden on dismiss.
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

import com.google.gson.JsonElement;
import com.lxj.xpopup.core.CenterPopupView;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogAddNewLabelBinding;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;
import com.syrodex.innovation.connect.view.event.CreateEventViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class AddNewLabelPopupView extends CenterPopupView {
   /**
    * Assigned in onCreate. It is null until then, so doAfterShow depends on onCreate having run
    * first.
    */
   public DialogAddNewLabelBinding binding;
   /**
    * Optional pre-filled text. Set it through setNewName or setText before the popup is shown,
    * because doAfterShow reads it once.
    */
   public String newName;
   public Context context1;
   /**
    * The value "event" selects the event view model path. Any other value takes the contact path,
    * although only "contact" also changes the title in doAfterShow.
    */
   public final String from;
   /**
    * Receives the extra JSON text on the event path and the typed name on the contact path.
    */
   public final Function1<String, Unit> success;
   public final Lazy contactVmLazy;
   public final Lazy eventVmLazy;
   public final Lazy editTextLazy;

   @SuppressWarnings("unchecked")
   public AddNewLabelPopupView(Context context1, String from, Function1<? super String, Unit> success) {
      super(context1);
      this.context1 = context1;
      this.from = from;
      this.success = (Function1<String, Unit>) success;
      // Resolved on first use only, which happens on the contact path. That use casts context1 to
      // AddContactActivity, so the popup must be opened from that activity when from is not
      // "event".
      this.contactVmLazy = LazyKt.lazy(new Function0<AddContactViewModel>() {
         @Override
         public AddContactViewModel invoke() {
            return ViewModelProviders.of((AddContactActivity) AddNewLabelPopupView.this.getContext1())
                    .get(AddContactViewModel.class);
         }
      });
      // First resolved on the event path, where context1 must be a CreateEventActivity or the cast
      // fails.
      this.eventVmLazy = LazyKt.lazy(new Function0<CreateEventViewModel>() {
         @Override
         public CreateEventViewModel invoke() {
            return ViewModelProviders.of((CreateEventActivity) AddNewLabelPopupView.this.getContext1())
                    .get(CreateEventViewModel.class);
         }
      });
      // Looks up the input field lazily, because the popup content is not yet inflated when the
      // constructor runs.
      this.editTextLazy = LazyKt.lazy(new Function0<EditText>() {
         @Override
         public EditText invoke() {
            return (EditText) AddNewLabelPopupView.this.findViewById(2131297238);
         }
      });
   }

   private final AddContactViewModel getContactVm() {
      return (AddContactViewModel) this.contactVmLazy.getValue();
   }

   private final CreateEventViewModel getEventVm() {
      return (CreateEventViewModel) this.eventVmLazy.getValue();
   }

   /**
    * Validates the typed name and dispatches it to one view model by from. The empty-name toast
    * casts context1 to BaseNoModelActivity2.
    */
   public static final void onConfirm(AddNewLabelPopupView popup, View view) {
      String name = popup.getEditText().getText().toString();
      CharSequence text = popup.getEditText().getText();
      if (text == null || text.length() == 0) {
         FunctionExtKt.showToast((BaseNoModelActivity2) popup.context1, "标签名称不能为空", "toast_error");
      } else if (Intrinsics.areEqual(popup.from, "event")) {
         // The first callback handles success. The second receives an error code, and only 1001
         // produces a tip, so any other code is silently ignored.
         popup.getEventVm().addNewLabel(name, new Function0<Unit>() {
            @Override
            public Unit invoke() {
               popup.getEditText().setText("");
               Function1<String, Unit> callback = popup.getSuccess();
               // The event path returns the view model's extra JSON as a string. When it is null
               // the callback receives an empty string instead.
               JsonElement element = popup.getEventVm().getExtraJson();
               String result = "";
               if (element != null) {
                  String jsonText = element.toString();
                  if (jsonText != null) {
                     result = jsonText;
                  }
               }
               callback.invoke(result);
               popup.dismiss();
               return Unit.INSTANCE;
            }
         }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer code) {
               // 1001: the label already exists
               if (code == 1001) {
                  FunctionExtKt.showTip(popup.getContext1(), "该标签已存在", popup.getEditText());
               }
               return Unit.INSTANCE;
            }
         });
      } else {
         // The contact path passes the locally captured name to success. It is read before the
         // field is cleared, so clearing does not affect it.
         popup.getContactVm().createNewLabel(name, new Function0<Unit>() {
            @Override
            public Unit invoke() {
               popup.getEditText().setText("");
               popup.getSuccess().invoke(name);
               popup.dismiss();
               return Unit.INSTANCE;
            }
         }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer code) {
               // 1001: the label already exists
               if (code == 1001) {
                  FunctionExtKt.showTip(popup.getContext1(), "该标签已存在", popup.getEditText());
               }
               return Unit.INSTANCE;
            }
         });
      }
   }

   public static final void onClearClick(AddNewLabelPopupView popup, View view) {
      popup.getEditText().setText("");
   }

   public static final void onCancelClick(AddNewLabelPopupView popup, View view) {
      popup.dismiss();
   }

   public final Context getContext1() {
      return this.context1;
   }

   public final void setContext1(Context context) {
      Intrinsics.checkNotNullParameter(context, "<set-?>");
      this.context1 = context;
   }

   public final String getFrom() {
      return this.from;
   }

   public final Function1<String, Unit> getSuccess() {
      return this.success;
   }

   private final EditText getEditText() {
      return (EditText) this.editTextLazy.getValue();
   }

   @Override
   public void doAfterShow() {
      super.doAfterShow();
      // Puts newName into the field and moves the cursor to its end. For example, "work" gives
      // selection 4, and a null newName gives 0.
      EditText editText = this.getEditText();
      if (editText != null) {
         editText.setText(this.newName);
      }

      editText = this.getEditText();
      if (editText != null) {
         editText.setSelection(this.newName == null ? 0 : this.newName.length());
      }

      CharSequence name = this.newName;
      // The title and hint are changed only for a fresh label, meaning null or empty newName. A
      // pre-filled name keeps the layout's own title.
      boolean empty = name == null || name.length() == 0;
      if (empty && Intrinsics.areEqual(this.from, "contact")) {
         this.binding.titleText.setText("创建人脉标签");
         this.getEditText().setHint("请输入标签");
      }
      if (empty && Intrinsics.areEqual(this.from, "event")) {
         this.binding.titleText.setText("创建事件标签");
         this.getEditText().setHint("请输入标签");
      }
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // Binds the implementation view that CenterPopupView inflates from getImplLayoutId.
      DialogAddNewLabelBinding bound = DialogAddNewLabelBinding.bind(this.getPopupImplView());
      Intrinsics.checkNotNullExpressionValue(bound, "bind(popupImplView)");
      this.binding = bound;
      ImageView clearButton = (ImageView) this.findViewById(2131298129);
      // The event variant relabels this title as soon as the popup is created. doAfterShow may set
      // titleText again afterwards.
      if (Intrinsics.areEqual(this.from, "event")) {
         TextView title = (TextView) this.findViewById(androidx.loader.R.id.title);
         title.setText("设置标签名称");
      }

      EditText editText = this.getEditText();
      Intrinsics.checkNotNullExpressionValue(editText, "editText");
      // The watcher toggles the clear button's visibility as the text changes.
      editText.addTextChangedListener(new ClearButtonWatcher(clearButton));
      AddNewLabelPopupView popup = this;
      clearButton.setOnClickListener(v -> onClearClick(popup, v));
      this.findViewById(2131296562).setOnClickListener(v -> onCancelClick(popup, v));
      this.findViewById(2131296655).setOnClickListener(v -> onConfirm(popup, v));
   }

   @Override
   public void onDismiss() {
      // The keyboard is hidden before the base dismiss logic runs, while the field is still
      // attached.
      KeyboardUtils.hideSoftInput(this.getEditText());
      super.onDismiss();
   }

   @Override
   public void onShow() {
      KeyboardUtils.showSoftInput(this.getEditText());
      super.onShow();
   }

   /**
    * Layout resource id for the popup body, which onCreate binds through DialogAddNewLabelBinding.
    */
   @Override
   public int getImplLayoutId() {
      return 2131493083;
   }

   @Override
   public int getMaxWidth() {
      return 0;
   }

   public final String getNewName() {
      return this.newName;
   }

   public final void setNewName(String name) {
      this.newName = name;
   }

   /**
    * Works like setNewName but rejects null through the Kotlin parameter check.
    */
   public final void setText(String s) {
      Intrinsics.checkNotNullParameter(s, "s");
      this.newName = s;
   }
}
