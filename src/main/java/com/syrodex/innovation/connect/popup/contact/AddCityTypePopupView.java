/*
 * Presents the AddContactViewModel's labels as a bottom-sheet list and reports one chosen label
 * through the change callback. onCreate copies defaultType into selectedType, builds the list and
 * shows either the list or the description, depending on whether labels exist. Tapping a row
 * selects that label. Tapping subtitleText opens AddNewParticipantView, whose callback appends,
 * sends and selects a new name. Each of these paths calls dismiss, and bottomText dismisses
 * without changing the selection. doAfterDismiss then passes selectedType to change. The view
 * model is looked up through the context, which must therefore be an AddContactActivity.
 */
package com.syrodex.innovation.connect.popup.contact;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogAddCityTypeBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

@SuppressLint({"NotifyDataSetChanged", "ViewConstructor"})
public final class AddCityTypePopupView extends BaseBottomPopupView {
    // Created on the first getAdapter() call, over the list returned by the view model's
    // getLabels().
    public final Lazy adapter = LazyKt.lazy(new AdapterInitializer());
    // Assigned in onCreate; every later access goes through a null check that throws if onCreate
    // has not run.
    public DialogAddCityTypeBinding binding;
    // Kept only for getCityName and setCityName; nothing in this class reads it.
    public String cityName;
    // Invoked once per dismissal, from doAfterDismiss, with the current selectedType.
    public Function1<? super String, Unit> change;
    public final Context context;
    // Becomes the initial selection in onCreate, so it is what change receives if the user closes
    // without choosing.
    public String defaultType;
    // Empty until onCreate copies defaultType into it. Row taps and added names overwrite it, and
    // convert compares each row against it to highlight the chosen label.
    public String selectedType = "";
    // Resolved lazily. The cast in VmInitializer makes the first getVm() call throw if the context
    // is not an AddContactActivity.
    public final Lazy vm = LazyKt.lazy(new VmInitializer());

    // Renders each label string as a row with a selectable icon and the label text.
    public final class ParticipantNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ParticipantNameAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
            Intrinsics.checkNotNullParameter(AddCityTypePopupView.this, "this$0");
            Intrinsics.checkNotNullParameter(data, "data");
        }

        // Falls back to the default item layout when bit 0 of the mask is set.
        public ParticipantNameAdapter(int layoutResId, List<String> data, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? 2131493088 : layoutResId, data);
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public void convert(BaseViewHolder holder, String item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ((ImageView) holder.getView(androidx.loader.R.id.icon)).setSelected(Intrinsics.areEqual(item, AddCityTypePopupView.this.selectedType));
            holder.setText(R.id.avatarInitial, item);
        }
    }

    public AddCityTypePopupView(Context context, String defaultType, String cityName, Function1<? super String, Unit> change) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(defaultType, "defaultType");
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(change, "change");
        this.context = context;
        this.defaultType = defaultType;
        this.cityName = cityName;
        this.change = change;
    }

    public static final void dismissOnClick(AddCityTypePopupView addCityTypePopupView, View view) {
        Intrinsics.checkNotNullParameter(addCityTypePopupView, "this$0");
        addCityTypePopupView.dismiss();
    }

    // Opens the add-name popup with the same labels list and the "city_type" key. The callback
    // below runs once a name has been entered.
    public static final void showAddParticipantDialog(final AddCityTypePopupView addCityTypePopupView, View view) {
        Intrinsics.checkNotNullParameter(addCityTypePopupView, "this$0");
        // Adds the new name to the list, stores it and selects it.
        final class NameAddedCallback extends Lambda<Unit> implements Function1<String, Unit> {
            NameAddedCallback() {
                super(1);
            }

            /**
             * The name is appended before the visibility checks, so the list is non-empty and
             * becomes VISIBLE while the description becomes GONE. selectedType is set before
             * dismiss so that doAfterDismiss reports the new name rather than the previous choice.
             */
            public final void onNameAdded(String name) {
                Intrinsics.checkNotNullParameter(name, "it");
                addCityTypePopupView.getVm().getLabels().add(name);
                boolean recyclerVisible = true;
                DialogAddCityTypeBinding dialogAddCityTypeBinding = addCityTypePopupView.binding;
                if (dialogAddCityTypeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogAddCityTypeBinding = null;
                }
                RecyclerView recyclerView = dialogAddCityTypeBinding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
                recyclerView.setVisibility((addCityTypePopupView.getVm().getLabels().isEmpty() ^ true) ? View.VISIBLE : View.GONE);
                DialogAddCityTypeBinding dialogAddCityTypeBinding2 = addCityTypePopupView.binding;
                if (dialogAddCityTypeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogAddCityTypeBinding2 = null;
                }
                View descView = dialogAddCityTypeBinding2.addCityDesc;
                Intrinsics.checkNotNullExpressionValue(descView, "vb.addCityDesc");
                DialogAddCityTypeBinding dialogAddCityTypeBinding3 = addCityTypePopupView.binding;
                if (dialogAddCityTypeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogAddCityTypeBinding3 = null;
                }
                RecyclerView currentRecyclerView = dialogAddCityTypeBinding3.recyclerView;
                Intrinsics.checkNotNullExpressionValue(currentRecyclerView, "vb.recyclerView");
                // The description's visibility follows the list's actual visibility rather than
                // re-reading the labels, so the two views always end up opposite.
                if (currentRecyclerView.getVisibility() != View.VISIBLE) {
                    recyclerVisible = false;
                }
                descView.setVisibility(recyclerVisible ^ true ? View.VISIBLE : View.GONE);
                addCityTypePopupView.getAdapter().notifyDataSetChanged();
                // Passes the new name to the view model with the "city_type" key as well as adding
                // it locally.
                addCityTypePopupView.getVm().sendOperation(name, "city_type");
                addCityTypePopupView.selectedType = name;
                addCityTypePopupView.dismiss();
            }

            @Override
            public Unit invoke(String name) {
                onNameAdded(name);
                return Unit.INSTANCE;
            }
        }
        // XPopup builds and shows the add-name popup on top of this one, using the same context.
        new XPopup.Builder(addCityTypePopupView.context).asCustom(new AddNewParticipantView(addCityTypePopupView.context, addCityTypePopupView.getVm().getLabels(), "city_type", new NameAddedCallback())).show();
    }

    // Forces the lazy adapter, building it on the first call.
    private final ParticipantNameAdapter getAdapter() {
        return (ParticipantNameAdapter) this.adapter.getValue();
    }

    // Forces the lazy view-model lookup, which is where a wrong context type would fail.
    private final AddContactViewModel getVm() {
        return (AddContactViewModel) this.vm.getValue();
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        this.change.invoke(this.selectedType);
    }

    public final Function1<String, Unit> getChange() {
        return (Function1<String, Unit>) this.change;
    }

    public final String getCityName() {
        return this.cityName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_add_city_type;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate() {
        super.onCreate();
        DialogAddCityTypeBinding dialogAddCityTypeBinding = null;
        DialogAddCityTypeBinding viewBinding = DialogAddCityTypeBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(popupImplView)");
        this.binding = viewBinding;
        // Resetting the selection here, before the adapter is attached, makes the first rendering
        // highlight the default label.
        this.selectedType = this.defaultType;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding = null;
        }
        // The layout manager is set before the adapter so the list can lay out rows as soon as it
        // has data.
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        DialogAddCityTypeBinding dialogAddCityTypeBinding2 = this.binding;
        if (dialogAddCityTypeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityTypeBinding2 = null;
        }
        dialogAddCityTypeBinding2.recyclerView.setAdapter(getAdapter());
        DialogAddCityTypeBinding dialogAddCityTypeBinding3 = this.binding;
        if (dialogAddCityTypeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityTypeBinding3 = null;
        }
        RecyclerView recyclerView = dialogAddCityTypeBinding3.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        boolean recyclerVisible = true;
        // Same rule as after adding a name: the list is VISIBLE when labels exist, else GONE; the
        // description gets the opposite.
        recyclerView.setVisibility((getVm().getLabels().isEmpty() ^ true) ? View.VISIBLE : View.GONE);
        DialogAddCityTypeBinding dialogAddCityTypeBinding4 = this.binding;
        if (dialogAddCityTypeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityTypeBinding4 = null;
        }
        View descView = dialogAddCityTypeBinding4.addCityDesc;
        Intrinsics.checkNotNullExpressionValue(descView, "vb.addCityDesc");
        DialogAddCityTypeBinding dialogAddCityTypeBinding5 = this.binding;
        if (dialogAddCityTypeBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityTypeBinding5 = null;
        }
        RecyclerView currentRecyclerView = dialogAddCityTypeBinding5.recyclerView;
        Intrinsics.checkNotNullExpressionValue(currentRecyclerView, "vb.recyclerView");
        if (currentRecyclerView.getVisibility() != View.VISIBLE) {
            recyclerVisible = false;
        }
        descView.setVisibility(recyclerVisible ^ true ? View.VISIBLE : View.GONE);
        DialogAddCityTypeBinding dialogAddCityTypeBinding6 = this.binding;
        if (dialogAddCityTypeBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityTypeBinding6 = null;
        }
        // Closing via bottomText leaves selectedType untouched, so change receives the default or
        // the last tapped label.
        dialogAddCityTypeBinding6.bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddCityTypePopupView.dismissOnClick(AddCityTypePopupView.this, view);
            }
        });
        DialogAddCityTypeBinding dialogAddCityTypeBinding7 = this.binding;
        if (dialogAddCityTypeBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogAddCityTypeBinding = dialogAddCityTypeBinding7;
        }
        // Starts the flow that lets the user add a label that is not yet in the list.
        dialogAddCityTypeBinding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddCityTypePopupView.showAddParticipantDialog(AddCityTypePopupView.this, view);
            }
        });
    }

    public final void setChange(Function1<? super String, Unit> change) {
        Intrinsics.checkNotNullParameter(change, "<set-?>");
        this.change = change;
    }

    public final void setCityName(String cityName) {
        Intrinsics.checkNotNullParameter(cityName, "<set-?>");
        this.cityName = cityName;
    }

    // Fetches the view model scoped to the activity, so this popup shares label data with that
    // activity.
    final class VmInitializer extends Lambda<AddContactViewModel> implements Function0<AddContactViewModel> {
        VmInitializer() {
            super(0);
        }

        @Override
        public final AddContactViewModel invoke() {
            return ViewModelProviders.of((AddContactActivity) AddCityTypePopupView.this.context).get(AddContactViewModel.class);
        }
    }

    final class AdapterInitializer extends Lambda<ParticipantNameAdapter> implements Function0<ParticipantNameAdapter> {
        AdapterInitializer() {
            super(0);
        }

        /**
         * The position indexes getLabels(), the list the adapter was built over, so row 1 of
         * ["Home", "Work"] selects "Work". The adapter is refreshed before dismiss, and dismiss
         * triggers the callback.
         */
        public static final void onItemClicked(AddCityTypePopupView addCityTypePopupView, ParticipantNameAdapter participantNameAdapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
            Intrinsics.checkNotNullParameter(addCityTypePopupView, "this$0");
            Intrinsics.checkNotNullParameter(participantNameAdapter, "$this_apply");
            Intrinsics.checkNotNullParameter(baseQuickAdapter, "$noName_0");
            Intrinsics.checkNotNullParameter(view, "$noName_1");
            addCityTypePopupView.selectedType = addCityTypePopupView.getVm().getLabels().get(position);
            participantNameAdapter.notifyDataSetChanged();
            addCityTypePopupView.dismiss();
        }

        @Override
        public final ParticipantNameAdapter invoke() {
            // Passing 0 with mask 1 makes the constructor substitute its default row layout.
            final ParticipantNameAdapter participantNameAdapter = AddCityTypePopupView.this.new ParticipantNameAdapter(0, AddCityTypePopupView.this.getVm().getLabels(), 1, null);
            final AddCityTypePopupView addCityTypePopupView = AddCityTypePopupView.this;
            // The listener captures both the popup and this adapter, so a click can update the
            // selection and redraw the rows.
            participantNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    AdapterInitializer.onItemClicked(addCityTypePopupView, participantNameAdapter, baseQuickAdapter, view, position);
                }
            });
            return participantNameAdapter;
        }
    }
}
