/*
 * Bottom popup for entering a contact's company and position, sharing its state with the host
 * activity's AddContactViewModel. The view model's search keyword backs the company field and its
 * option list backs the position field. onCreate binds the layout, subscribes to two LiveEventBus
 * channels and wires clicks that open a SelectCompanyPopupView after setCompanyTypeKey tells the
 * view model whether a company or a post is being picked. doAfterShow loads an existing entry from
 * dataJson into the fields and the option list. beforeDismiss writes the fields back into
 * dataJson, clears them and invokes callBack. Positions are stored joined by a (char) 167 marker
 * and shown joined by (char) 12289.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogAddCompanyBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

@SuppressLint("ViewConstructor")
public final class AddCompanyPopupView extends BaseBottomPopupView {

    /**
     * Used as the XPopup builder context and, by cast, as the AppCompatActivity and LifecycleOwner
     * for the event observers and as the AddContactActivity that supplies the view model, so it
     * must be that activity.
     */
    public final Context context;
    /**
     * Invoked with false from beforeDismiss, and only when something was saved into dataJson; this
     * class never passes true.
     */
    public final Function1<Boolean, Unit> callBack;
    public final Lazy vm$delegate;
    /**
     * Starts at -1; this class only stores and returns it through its accessors.
     */
    public int clickIndex;
    public long clickItemLocalId;
    /**
     * The entry being edited, or null for none. If set before the popup shows, doAfterShow fills
     * the fields from its company and post keys. beforeDismiss creates it when needed and writes
     * the fields back into it.
     */
    public JsonObject dataJson;
    /**
     * Empty list from PostListFactory, created on first use, holding the post names loaded from
     * dataJson; doAfterShow clears and refills it on each show.
     */
    public final Lazy initSelectPostNameList$delegate;
    /**
     * True only after doAfterShow loaded a dataJson; beforeDismiss resets it to false on both of
     * its exit paths.
     */
    public boolean afterShow;
    public DialogAddCompanyBinding binding;

    public AddCompanyPopupView(Context context1, Function1<? super Boolean, Unit> callBack) {
        super(context1);
        Intrinsics.checkNotNullParameter(context1, "context1");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.context = context1;
        this.callBack = (Function1<Boolean, Unit>) callBack;

        final class ViewModelInitializer extends Lambda<AddContactViewModel> implements Function0<AddContactViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final AddContactViewModel invoke() {
                return ViewModelProviders.of((AddContactActivity) getActivityContext(AddCompanyPopupView.this))
                        .get(AddContactViewModel.class);
            }
        }
        // Resolved on the first getVm call rather than in the constructor, so the cast to
        // AddContactActivity happens then and fails if the context is any other type.
        this.vm$delegate = LazyKt.lazy(new ViewModelInitializer());
        // Both click fields start at -1 as a no-selection value until a caller sets them.
        this.clickIndex = -1;
        this.clickItemLocalId = -1L;
        this.initSelectPostNameList$delegate = LazyKt.lazy(PostListFactory.INSTANCE);
    }

    private final AddContactViewModel getVm() {
        return (AddContactViewModel) vm$delegate.getValue();
    }

    private final List<String> getInitSelectPostNameList() {
        return (List<String>) initSelectPostNameList$delegate.getValue();
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onCreate() {
        super.onCreate();

        // Binds to the already inflated popupImplView. Every later binding access depends on this
        // and throws an uninitialized-property error if binding is still null.
        DialogAddCompanyBinding vb = DialogAddCompanyBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(vb, "bind(popupImplView)");
        binding = vb;

        // When the contact list updates, copy the view model's keyword and joined options into the
        // two fields. The observers follow the activity's lifecycle, not the popup's.
        LiveEventBus.get("contact_list_update", boolean.class)
                .observe((AppCompatActivity) context, t -> updateCompanyField(AddCompanyPopupView.this, t));
        // The removed id is ignored; the handler only re-syncs the fields from the view model.
        LiveEventBus.get("contact_company_list_remove", Long.TYPE)
                .observe((LifecycleOwner) context, id -> onCompanyListRemoved(AddCompanyPopupView.this, id));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        // Releasing or cancelling a touch on fourthText dismisses the popup, which routes through
        // beforeDismiss and saves the entry.
        binding.tvCancel.setOnTouchListener((v, event) -> onTouchDismiss(AddCompanyPopupView.this, v, event));

        binding.secondbackImage.setOnClickListener(v -> showPositionGuide(AddCompanyPopupView.this, v));
        // Keeps a long company name on one line.
        binding.companyName.setSingleLine();
        binding.companyName.setOnClickListener(v -> showCompanySelector(AddCompanyPopupView.this, v));
        TextView position = binding.thirdTextCancel;
        Intrinsics.checkNotNullExpressionValue(position, "vb.thirdTextCancel");

        final class PositionClickAction extends Lambda implements Function1 {
            PositionClickAction() {
                super(1);
            }

            public final void onPostClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The post key makes the shared SelectCompanyPopupView pick positions;
                // showCompanySelector opens the same class with the company key.
                getVm().setCompanyTypeKey("post");
                XPopup.Builder builder = new XPopup.Builder(getActivityContext(AddCompanyPopupView.this));
                XPopup.Builder configured = builder
                        .hasShadowBg(Boolean.FALSE)
                        .moveUpToKeyboard(Boolean.FALSE)
                        .popupAnimation(PopupAnimation.TranslateFromRight);
                AddCompanyPopupView this$0 = AddCompanyPopupView.this;
                // When the selector fires onDismiss, AfterShowListener commits typed company text and
                // rebuilds the position field from the view model's option list.
                XPopup.Builder listenerBuilder = configured.setPopupCallback((SimpleCallback) new AfterShowListener(this$0));
                Context activityContext = getActivityContext(AddCompanyPopupView.this);
                AddContactViewModel vmModel = getVm();
                Intrinsics.checkNotNullExpressionValue(vmModel, "vm");
                BasePopupView popup = listenerBuilder.asCustom(new SelectCompanyPopupView(vmModel, activityContext));
                popup.show();
            }

            @Override
            public Object invoke(Object o) {
                onPostClick((View) o);
                return Unit.INSTANCE;
            }
        }
        FunctionExtKt.setClickListener(position, new PositionClickAction());
    }

    /**
     * Walks the view model's option list, as passed through CollectionsKt.distinct, appending each item after
     * appendIfAbsent(sb, separator), then trims the surrounding whitespace. An empty option list
     * yields an empty string.
     */
    public final String joinPostNames(String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = CollectionsKt.distinct(getVm().getOptionList()).iterator();
        while (it.hasNext()) {
            String item = it.next();
            FunctionExtKt.appendIfAbsent(sb, separator).append(item);
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply {\n…       }\n    }.toString()");
        return StringsKt.trim(result).toString();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_add_company;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Saves the form into dataJson before the popup closes, unless it is completely empty.
     */
    @Override
    public void beforeDismiss() {
        super.beforeDismiss();

        DialogAddCompanyBinding vb = binding;

        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        CharSequence text = vb.companyName.getText();
        boolean isBlank = (text == null || text.length() == 0);

        // If the company text, the position text and dataJson are all empty, nothing is saved and
        // callBack is skipped; only afterShow is reset.
        if (isBlank) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }

            CharSequence rightText = binding.thirdTextCancel.getText();
            boolean isRightEmpty = (rightText == null || rightText.length() == 0);

            if (isRightEmpty && dataJson == null) {
                afterShow = false;
                return;
            }
        }

        // A new contact gets a fresh entry; an edited one keeps its other keys.
        if (dataJson == null) {
            dataJson = new JsonObject();
        }

        JsonObject json = dataJson;
        Intrinsics.checkNotNull(json);
        // Both local ids are removed first, so that after fillLocalIds the entry holds only the
        // ids it adds for the current company and post text.
        json.remove("companyLocalId");
        JsonObject json2 = dataJson;
        Intrinsics.checkNotNull(json2);
        json2.remove("postLocalId");
        JsonObject json3 = dataJson;
        Intrinsics.checkNotNull(json3);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        json3.addProperty("company", binding.companyName.getText().toString());

        JsonObject json4 = dataJson;
        Intrinsics.checkNotNull(json4);
        // Stored with the (char) 167 marker, which is what doAfterShow splits on when the entry is
        // reopened.
        json4.addProperty("post", joinPostNames("" + (char) 167));

        AddContactViewModel vm = getVm();
        JsonObject json5 = dataJson;
        Intrinsics.checkNotNull(json5);
        vm.fillLocalIds(json5);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        // Clearing the fields lets the next show start blank unless a dataJson is set again.
        binding.companyName.setText("");

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        binding.thirdTextCancel.setText("");

        Function1<Boolean, Unit> callBack = this.callBack;
        Boolean bool = Boolean.FALSE;
        callBack.invoke(bool);
        afterShow = false;
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();

        // The keyword, matched id and option list are reset on every show, so a new entry
        // doesn't inherit the previous selection.
        getVm().searchKeyword = "";
        getVm().setMatchedCompanyId(0L);
        getVm().getOptionList().clear();

        JsonObject json = dataJson;
        // Only an existing entry fills the form; with dataJson null, only the focus steps below
        // run.
        if (json != null) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }
            binding.companyName.setText(FunctionExtKt.getJsonStringOrEmpty(json, "company"));

            BaseConnectLabelViewModel vm = getVm();
            String companyName = FunctionExtKt.getJsonStringOrEmpty(json, "company");
            Intrinsics.checkNotNullExpressionValue(companyName, "json.getStrNotNull(KeyConstants.COMPANY)");
            vm.searchKeyword = companyName;

            // The stored companyLocalId is set before matchCompanyByName runs, so that match
            // starts from the saved id as well as the name.
            getVm().setMatchedCompanyId(FunctionExtKt.getNonEmptyLong(json, "companyLocalId"));
            getVm().matchCompanyId();

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }
            TextView positionView = binding.thirdTextCancel;
            String postName = FunctionExtKt.getJsonStringOrEmpty(json, "post");

            List<String> list = getVm().getOptionList();
            // Both lists are cleared before refilling so repeated shows don't pile up old posts.
            list.clear();
            List<String> initList = getInitSelectPostNameList();
            initList.clear();

            String marker = "" + (char) 167;
            boolean postEmpty = (postName == null || postName.length() == 0);
            if (!postEmpty) {
                Intrinsics.checkNotNullExpressionValue(postName, "postName");

                // A multi-post value is split on the marker and duplicates are skipped. For
                // example, A<m>B<m>A gives the options [A, B] in that order.
                if (StringsKt.contains(postName, marker, false)) {
                    List<String> splitPosts = StringsKt.split(postName, new String[]{marker}, false, 0);
                    Iterator<String> it = splitPosts.iterator();
                    while (it.hasNext()) {
                        String item = it.next();

                        if (!getVm().getOptionList().contains(item)) {
                            getVm().getOptionList().add(item);
                        }

                        if (!getInitSelectPostNameList().contains(item)) {
                            getInitSelectPostNameList().add(item);
                        }
                    }
                } else {
                    // A single post name without the marker is added as it is.
                    getVm().getOptionList().add(postName);
                    getInitSelectPostNameList().add(postName);
                }
            }

            Intrinsics.checkNotNullExpressionValue(postName, "postName");
            // The display text comes from StringsKt.replace applied to postName, the marker and the (char)
            // 12289 character, which is the separator the event handlers pass to joinPostNames.
            String display = StringsKt.replace(postName, marker, "" + (char) 12289, false);
            positionView.setText(display);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }
            TextView secondTextView = binding.thirdTextCancel;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }
            // Text longer than 5 characters gets the first gravity value and shorter text gets the
            // second. The same rule is repeated in both event handlers and in AfterShowListener.
            secondTextView.setGravity(binding.thirdTextCancel.getText().length() > 5 ? Gravity.START : Gravity.END);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }
            binding.fourthbackImage.setVisibility(View.GONE);
            // Marks that the form was loaded from an existing entry.
            afterShow = true;
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        // Runs for both new and edited entries, so fourthText ends up focused after every show.
        binding.tvCancel.setFocusableInTouchMode(true);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        binding.tvCancel.setFocusable(true);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        binding.tvCancel.requestFocus();
    }

    /**
     * The Boolean payload is ignored. Both fields are rebuilt from the view model, with the posts
     * joined by (char) 12289.
     */
    public static final void updateCompanyField(AddCompanyPopupView this$0, Boolean bool) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (this$0.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        this$0.binding.companyName.setText(this$0.getVm().searchKeyword);

        if (this$0.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        this$0.binding.thirdTextCancel.setText(this$0.joinPostNames("" + (char) 12289));

        if (this$0.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        TextView secondCompanyView = this$0.binding.thirdTextCancel;

        if (this$0.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        secondCompanyView.setGravity(this$0.binding.thirdTextCancel.getText().length() > 5 ? Gravity.START : Gravity.END);
    }

    public static final void onCompanyListRemoved(AddCompanyPopupView this$0, Long l) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The company text is cleared only while the matched id is 0, the value doAfterShow resets
        // it to. The position text is always rebuilt.
        if (this$0.getVm().getMatchedCompanyId() == 0L) {
            if (this$0.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            }
            this$0.binding.companyName.setText("");
        }

        if (this$0.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        this$0.binding.thirdTextCancel.setText(this$0.joinPostNames("" + (char) 12289));

        if (this$0.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        TextView secondTextView = this$0.binding.thirdTextCancel;

        if (this$0.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        }
        secondTextView.setGravity(this$0.binding.thirdTextCancel.getText().length() > 5 ? Gravity.START : Gravity.END);
    }

    /**
     * Returns true for every event, so fourthText consumes all touches. Only ACTION_UP or
     * ACTION_CANCEL dismisses the popup.
     */
    public static final boolean onTouchDismiss(AddCompanyPopupView this$0, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int action = event.getAction();
        int upAction = MotionEvent.ACTION_UP;
        if (action == upAction || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this$0.dismiss();
        }
        return true;
    }

    /**
     * Opens the field guide popup with the companyPosition key.
     */
    public static final void showPositionGuide(AddCompanyPopupView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        XPopup.Builder builder = new XPopup.Builder(this$0.context);
        BasePopupView popup = builder
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(new ContactFiledGuidePopupView(this$0.context, "companyPosition"));
        popup.show();
    }

    public static final void showCompanySelector(final AddCompanyPopupView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The company key makes the shared selector list companies instead of posts.
        this$0.getVm().setCompanyTypeKey("company");

        XPopup.Builder builder = new XPopup.Builder(this$0.context);
        XPopup.Builder configured = builder
                .moveUpToKeyboard(Boolean.FALSE)
                .hasShadowBg(Boolean.FALSE);

        // When the selector fires onDismiss, the typed company name is committed and the view model's
        // keyword is copied back into firstText, which then takes the focus.
        SimpleCallback listener = new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);

                if (this$0.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                }

                CharSequence text = this$0.binding.companyName.getText();
                boolean isBlank = (text == null || text.length() == 0);

                if (!isBlank) {
                    if (this$0.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    }
                    // assignCompanyByName runs only when the trimmed text differs from the
                    // keyword, so an unchanged name isn't reassigned. refreshCompany then runs in
                    // either case.
                    if (!Intrinsics.areEqual(StringsKt.trim(this$0.binding.companyName.getText().toString()).toString(), this$0.getVm().searchKeyword)) {
                        this$0.getVm().assignCompanyByName(
                                StringsKt.trim(this$0.binding.companyName.getText().toString()).toString(),
                                this$0.getVm().getEventTime()
                        );
                    }
                }

                this$0.getVm().refreshCompany(this$0.getVm().searchKeyword, this$0.getVm().getEventTime());

                if (this$0.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                }
                this$0.binding.companyName.setText(this$0.getVm().searchKeyword);

                if (this$0.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                }
                this$0.binding.companyName.requestFocus();
            }
        };

        BasePopupView popup = configured.setPopupCallback(listener)
                .asCustom(new SelectCompanyPopupView(this$0.getVm(), this$0.context));
        popup.show();
    }

    /**
     * The four static accessors below let AfterShowListener reach this popup's private context,
     * binding and view model.
     */
    public static final Context getActivityContext(AddCompanyPopupView popupView) {
        return popupView.context;
    }

    public static final String joinPostNamesOf(AddCompanyPopupView popupView, String separator) {
        return popupView.joinPostNames(separator);
    }

    public static final DialogAddCompanyBinding getBinding(AddCompanyPopupView popupView) {
        return popupView.binding;
    }

    public static final AddContactViewModel getViewModelOf(AddCompanyPopupView popupView) {
        return popupView.getVm();
    }

    public final boolean getAfterShow() {
        return afterShow;
    }

    public final void setAfterShow(boolean afterShow) {
        this.afterShow = afterShow;
    }

    public final Function1<Boolean, Unit> getCallBack() {
        return callBack;
    }

    public final int getClickIndex() {
        return clickIndex;
    }

    public final void setClickIndex(int i) {
        clickIndex = i;
    }

    public final long getClickItemLocalId() {
        return clickItemLocalId;
    }

    public final void setClickItemLocalId(long clickItemLocalId) {
        this.clickItemLocalId = clickItemLocalId;
    }

    public final JsonObject getDataJson() {
        return dataJson;
    }

    public final void setDataJson(JsonObject jsonObject) {
        dataJson = jsonObject;
    }
}
