/*
 * Edits an ordered list of field definitions, each a Gson JSON object, shown in a RecyclerView
 * whose rows can be dragged to reorder and swiped open to a drawer. ConfigureViewModel keeps two
 * parallel collections, the displayed jsonObjects list and a jsonArray, and each edit updates both
 * and then refreshes the adapter. Fields come from the "array_str" intent extra, from getFields
 * for an existing record, or from fragments that post on LiveEventBus. Every change enables
 * configureBottom, which autoSave checks before saving an existing record. New records are posted
 * on "configure_new_field" instead. Saving runs on back press and in onStop, and the dirty flag
 * stops a second save.
 */
package com.syrodex.innovation.connect.view.connections;

import com.lxj.xpopup.XPopup;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.billy.android.swipe.consumer.SlidingConsumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2;
import com.syrodex.innovation.connect.databinding.ActivityConfigureBinding;
import com.syrodex.innovation.connect.popup.ClassBottomPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.billy.android.swipe.SmartSwipe;
import com.chad.library.adapter.base.util.AdapterUtilsKt;

public final class ConfigureActivity extends BaseActivity2<ConfigureViewModel, ActivityConfigureBinding> {
    /**
     * Each Lazy field is set up in the constructor and computed on the first call to its getter.
     * The adapter is built over the view model's list, so getVm must be usable by the first
     * getAdapter call.
     */
    public final Lazy adapter$delegate;

    /**
     * Read from the "id" extra, and 0 when that extra is absent. With localId, 0 in both marks a
     * record not yet saved.
     */
    public final Lazy id$delegate;

    public final Lazy localId$delegate;

    /**
     * An empty string replaces a missing "from" extra, so getFrom never returns null.
     */
    public final Lazy from$delegate;

    /**
     * The popup is built once. ResetConfirm runs on confirm and NoopAction on cancel.
     */
    public final Lazy resetPopup$delegate;

    /**
     * The snapshot that appendArray compares incoming arrays against. It starts empty through
     * EmptyArrayFactory.
     */
    public final Lazy jsonArray$delegate;

    public final ItemTouchHelper.Callback touchCallback;

    /**
     * One swipe group for the activity, which every row wrapper joins.
     */
    public final Lazy swipeGroup$delegate;

    public ConfigureActivity() {
        final class AdapterFactory extends Lambda<ConfigureAdapter> implements Function0<ConfigureAdapter> {
            public AdapterFactory() {
                super(0);
            }

            @Override
            public final ConfigureAdapter invoke() {
                // Mask 1 makes the four-argument constructor ignore the 0 and use
                // R.layout.item_configure.
                return new ConfigureAdapter(0, ConfigureActivity.this.getVm().getJsonObjects(), 1, null);
            }
        }
        adapter$delegate = LazyKt.lazy(new AdapterFactory());

        final class IdFactory extends Lambda<Long> implements Function0<Long> {
            public IdFactory() {
                super(0);
            }

            @Override
            public final Long invoke() {
                return ConfigureActivity.this.getIntent().getLongExtra("id", 0L);
            }
        }
        id$delegate = LazyKt.lazy(new IdFactory());

        final class LocalIdFactory extends Lambda<Long> implements Function0<Long> {
            public LocalIdFactory() {
                super(0);
            }

            @Override
            public final Long invoke() {
                return ConfigureActivity.this.getIntent().getLongExtra("localId", 0L);
            }
        }
        localId$delegate = LazyKt.lazy(new LocalIdFactory());

        final class FromFactory extends Lambda<String> implements Function0<String> {
            public FromFactory() {
                super(0);
            }

            @Override
            public final String invoke() {
                String stringExtra = ConfigureActivity.this.getIntent().getStringExtra("from");
                return null == stringExtra ? "" : stringExtra;
            }
        }
        from$delegate = LazyKt.lazy(new FromFactory());

        final class ResetPopupFactory extends Lambda<BasePopupView> implements Function0<BasePopupView> {
            public ResetPopupFactory() {
                super(0);
            }

            @Override
            public final BasePopupView invoke() {
                return new XPopup.Builder(ConfigureActivity.this).asCustom(new ClassBottomPopupView(ConfigureActivity.this,
                        "恢复默认后，已配置的字段被恢复\n为初始字段，确定恢复吗？",
                        "字段下的数据依然保留，可手动清空",
                        "不恢复默认", "确定恢复默认", new ResetConfirm(ConfigureActivity.this), NoopAction.instance));
            }
        }
        resetPopup$delegate = LazyKt.lazy(new ResetPopupFactory());

        jsonArray$delegate = LazyKt.lazy(EmptyArrayFactory.instance);

        touchCallback = new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(target, "target");
                // The row move is reported to the adapter, and then the same two positions are
                // swapped in the adapter's data list, so the shown order follows the drag.
                ConfigureActivity.this.getAdapter().notifyItemMoved(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
                Collections.swap(ConfigureActivity.this.getAdapter().getData(), viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
                // keep the backing array in the same order as the list
                if (ConfigureActivity.this.getVm().getJsonArray().size() > 0) {
                    // The nested set is a swap. Take array [A,B,C] and a drag from 0 to 1: the
                    // inner set(1, A) returns B, and the outer set(0, B) gives [B,A,C]. The step
                    // is skipped when the array is empty.
                    ConfigureActivity.this.getVm().getJsonArray().set(viewHolder.getAbsoluteAdapterPosition(), ConfigureActivity.this.getVm().getJsonArray().set(target.getAbsoluteAdapterPosition(), ConfigureActivity.this.getVm().getJsonArray().get(viewHolder.getAbsoluteAdapterPosition())));
                }
                // A reorder counts as a change, so autoSave's button check passes afterwards.
                ConfigureActivity.this.getViewBinding().configureBottom.setEnabled(true);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // getMovementFlags allows no swipe directions, so this callback has nothing to do.
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Drag flags 3 are ItemTouchHelper.UP | DOWN. The swipe flags are 0.
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            }
        };

        swipeGroup$delegate = LazyKt.lazy(SwipeGroupFactory.instance);
    }

    public final ConfigureAdapter getAdapter() {
        return (ConfigureAdapter) this.adapter$delegate.getValue();
    }

    public final long getId() {
        return ((Number) this.id$delegate.getValue()).longValue();
    }

    public final long getLocalId() {
        return ((Number) this.localId$delegate.getValue()).longValue();
    }

    public final String getFrom() {
        return (String) this.from$delegate.getValue();
    }

    public final BasePopupView getResetPopup() {
        return (BasePopupView) this.resetPopup$delegate.getValue();
    }

    public final JsonArray getArrayField() {
        return (JsonArray) this.jsonArray$delegate.getValue();
    }

    public final SwipeConsumerExclusiveGroup2 getSwipeGroup() {
        return (SwipeConsumerExclusiveGroup2) this.swipeGroup$delegate.getValue();
    }

    /**
     * Replaces both collections from a JSON array string. An empty string returns at once and
     * leaves them as they are. The parsed array becomes the view model's jsonArray whole, while
     * the displayed list gets only the entries that pass the filter below.
     */
    public final void applyFieldsJson(String str) {
        if (str.length() > 0) {
            getVm().getJsonObjects().clear();
            ConfigureViewModel vm = getVm();
            JsonArray asJsonArray = JsonParser.parseString(str).getAsJsonArray();
            Intrinsics.checkNotNullExpressionValue(asJsonArray, "parseString(it).asJsonArray");
            vm.setJsonArray(asJsonArray);
            Iterator<JsonElement> iterator = getVm().getJsonArray().iterator();
            while (iterator.hasNext()) {
                JsonElement next = iterator.next();
                // Entries marked delStatus "T", as onChildClick marks them, stay in jsonArray but
                // are not shown. So do entries that have no "name".
                if (next.getAsJsonObject().has("name") && (!next.getAsJsonObject().has("delStatus") || Intrinsics.areEqual(next.getAsJsonObject().get("delStatus").getAsString(), "F"))) {
                    List<JsonObject> jsonObjects = getVm().getJsonObjects();
                    JsonObject asJsonObject = next.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(asJsonObject, "j.asJsonObject");
                    jsonObjects.add(asJsonObject);
                }
            }
            // "[]" has length 2, so an empty array leaves the reset tip as it is. Any longer text
            // shows it.
            if (str.length() > 2) {
                showHintLabel();
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Static bridge that lets FieldsLoaded call applyFieldsJson.
     */
    public static final void applyJson(ConfigureActivity configureActivity, String str) {
        configureActivity.applyFieldsJson(str);
    }

    /**
     * Lets ResetConfirm reach the lazily built adapter.
     */
    public static final ConfigureAdapter adapterOf(ConfigureActivity configureActivity) {
        return configureActivity.getAdapter();
    }

    /**
     * Lets ConfigureAdapter add each row's swipe consumer to the activity's group.
     */
    public static final SwipeConsumerExclusiveGroup2 swipeGroupOf(ConfigureActivity configureActivity) {
        return configureActivity.getSwipeGroup();
    }

    /**
     * Bit 2 of the mask stands for the second parameter. When it is set, the caller left out sync,
     * which then defaults to false.
     */
    public static void appendArray$default(ConfigureActivity configureActivity, JsonArray jsonArray, boolean sync, int mask, Object obj) {
        if ((mask & 2) != 0) {
            sync = false;
        }
        configureActivity.appendArray(jsonArray, sync);
    }

    /**
     * With sync, the first call copies the incoming array into getArrayField. Later calls first
     * remove entries held there from both view model lists whenever StringsKt.contains fails for their
     * keyword against the incoming array's JSON text. An empty incoming array removes all of them.
     * After that, every incoming object is appended to both lists.
     */
    public final void appendArray(JsonArray jsonArray, boolean sync) {
        Intrinsics.checkNotNullParameter(jsonArray, "array");
        if (sync) {
            // The snapshot is taken only when it is empty and the incoming array is not. Later
            // calls only compare against it.
            if (getArrayField().size() == 0 && jsonArray.size() > 0) {
                getArrayField().addAll(jsonArray);
            } else if (getArrayField().size() > 0) {
                String arrayString = jsonArray.toString();
                Intrinsics.checkNotNullExpressionValue(arrayString, "array.toString()");
                // drop earlier entries whose keyword is no longer in the array
                if (jsonArray.size() == 0) {
                    Iterator<JsonElement> iterator = getArrayField().iterator();
                    while (iterator.hasNext()) {
                        JsonElement element = iterator.next();
                        TypeIntrinsics.asMutableCollection(getVm().getJsonObjects()).remove(element);
                        getVm().getJsonArray().remove(element);
                    }
                } else {
                    Iterator<JsonElement> iterator = getArrayField().iterator();
                    while (iterator.hasNext()) {
                        JsonElement element = iterator.next();
                        String asString = element.getAsJsonObject().get("keyword").getAsString();
                        Intrinsics.checkNotNullExpressionValue(asString, "it.asJsonObject.get(KeyConstants.KEYWORD).asString");
                        // The test searches the whole JSON text, not just the keyword values. A
                        // keyword "age" counts as present if the incoming text contains "page"
                        // anywhere, even in a name.
                        if (!StringsKt.contains(arrayString, asString, false)) {
                            TypeIntrinsics.asMutableCollection(getVm().getJsonObjects()).remove(element);
                            getVm().getJsonArray().remove(element);
                        }
                    }
                }
            }
        }
        Iterator<JsonElement> iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement element = iterator.next();
            List<JsonObject> jsonObjects = getVm().getJsonObjects();
            JsonObject asJsonObject = element.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(asJsonObject, "it.asJsonObject");
            jsonObjects.add(asJsonObject);
        }
        // An empty view model array is replaced by the incoming one rather than appended to.
        if (getVm().getJsonArray().size() == 0) {
            getVm().setJsonArray(jsonArray);
        } else {
            getVm().getJsonArray().addAll(jsonArray);
        }
        showHintLabel();
        getAdapter().notifyDataSetChanged();
        getViewBinding().configureBottom.setEnabled(true);
        // Only sync calls save. configureBottom was enabled just above, so an existing record
        // passes autoSave's check.
        if (sync) {
            autoSave();
        }
    }

    /**
     * The isShown check makes the tip visible and sets its listener only when it is not already
     * showing. Tapping the tip opens the reset popup.
     */
    public final void showHintLabel() {
        if (!getViewBinding().environmentConfigureTips.isShown()) {
            getViewBinding().environmentConfigureTips.setVisibility(View.VISIBLE);
            final ConfigureActivity configureActivity = this;
            getViewBinding().environmentConfigureTips.setOnClickListener(view -> showPopup(configureActivity, view));
        }
    }

    public static final void showPopup(ConfigureActivity configureActivity, View view) {
        Intrinsics.checkNotNullParameter(configureActivity, "this$0");
        configureActivity.getResetPopup().show();
    }

    /**
     * Returns at once once dirty is set, which onBackPressed does after its own save.
     */
    public final void autoSave() {
        if (!getVm().getDirty()) {
            if (getId() != 0 || getLocalId() != 0) {
                // For an existing record, saving waits until some edit has enabled
                // configureBottom.
                if (getViewBinding().configureBottom.isEnabled()) {
                    ConfigureViewModel vm = getVm();
                    long localId = getLocalId();
                    long id = getId();
                    String from = getFrom();
                    Intrinsics.checkNotNullExpressionValue(from, "from");
                    vm.autoSaveFields(localId, id, from);
                }
            } else {
                // When both ids are 0 the fields are posted on "configure_new_field", whatever
                // state the button is in.
                LiveEventBus.get("configure_new_field").post(getVm().buildFieldsJson(0L, 0L));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike autoSave, this saves without looking at dirty or the button state.
        if (getId() > 0 || getLocalId() > 0) {
            ConfigureViewModel vm = getVm();
            long localId = getLocalId();
            long id = getId();
            String from = getFrom();
            Intrinsics.checkNotNullExpressionValue(from, "from");
            vm.autoSaveFields(localId, id, from);
        } else {
            LiveEventBus.get("configure_new_field").post(getVm().buildFieldsJson(0L, 0L));
        }
        // Setting dirty before super.onBackPressed means an autoSave from onStop after this
        // returns without saving again.
        getVm().setDirty(true);
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        autoSave();
        super.onStop();
    }

    @Override
    public void initView() {
        // Prebuilt mode also changes removal: onChildClick then marks removed array entries as
        // deleted instead of dropping them.
        String stringExtra = getIntent().getStringExtra("array_str");
        if (stringExtra != null) {
            getVm().setUsePrebuiltJson(true);
            applyFieldsJson(stringExtra);
        }
        new ItemTouchHelper(this.touchCallback).attachToRecyclerView(getViewBinding().configureRv);
        // For an existing record, the loaded string goes to applyFieldsJson, which replaces
        // anything array_str loaded when the string is not empty. Errors go to ErrorIgnorer.
        if (getId() > 0 || getLocalId() > 0) {
            final class FieldsLoaded extends Lambda implements Function1 {
                public FieldsLoaded() {
                    super(1);
                }

                public final void invoke(String str) {
                    Intrinsics.checkNotNullParameter(str, "it");
                    ConfigureActivity.applyJson(ConfigureActivity.this, str);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((String) obj);
                    return Unit.INSTANCE;
                }
            }
            getVm().getFields(getLocalId(), getId(), new FieldsLoaded(), ErrorIgnorer.instance);
        }
    }

    @Override
    public void initData() {
        KeyboardUtils.adjustResize(this);
        KeyboardUtils.hideKeyboardOnTouch(this);
        KeyboardUtils.resetKeyboard();
        final ConfigureActivity configureActivity = this;
        getViewBinding().configureClose.setOnClickListener(view -> onBackClick(configureActivity, view));
        getViewBinding().configure.setOnClickListener(view -> onAddClick(configureActivity, view));
        // These observers take the activity as lifecycle owner. The editor fragments post field
        // JSON strings on these keys.
        LiveEventBus.get("add_new_custom_field", String.class).observe(this, str -> onAddCustomField(configureActivity, str));
        LiveEventBus.get("edit_custom_field", String.class).observe(this, str -> onEditCustomField(configureActivity, str));
        getViewBinding().configureRv.setLayoutManager(new LinearLayoutManager(this));
        getViewBinding().configureRv.setAdapter(getAdapter());
        // Registers the two child views, so onChildClick receives taps on them and not on the
        // whole row.
        getAdapter().addChildClickViewIds(2131296863, 2131297765);
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> onChildClick(configureActivity, adapter, view, position));
        // The title is set only when id is above 0, with a fixed text when the "name" extra is
        // missing. Records with only a localId keep the layout's text.
        if (getId() > 0) {
            TextView footerLabel = getViewBinding().configureTop;
            String name = getIntent().getStringExtra("name");
            footerLabel.setText(name == null ? "配置人脉信息" : name);
        }
    }

    public static final void onBackClick(ConfigureActivity configureActivity, View view) {
        Intrinsics.checkNotNullParameter(configureActivity, "this$0");
        configureActivity.onBackPressed();
    }

    public static final void onAddClick(ConfigureActivity configureActivity, View view) {
        Intrinsics.checkNotNullParameter(configureActivity, "this$0");
        // The fragment gets the current fields as JSON and is shown in the view 2131297009.
        FunctionExtKt.showFragment(configureActivity, 2131297009, SysFieldFragment.Companion.newInstance(configureActivity.getVm().buildFieldsJson(0L, 0L)));
    }

    public static final void onAddCustomField(ConfigureActivity configureActivity, String str) {
        Intrinsics.checkNotNullParameter(configureActivity, "this$0");
        configureActivity.showHintLabel();
        JsonObject asJsonObject = JsonParser.parseString(str).getAsJsonObject();
        // Both marker keys are read and then removed, so they are never stored with the field.
        // is_save writes at index size()-1, so it expects both collections to be non-empty.
        boolean hasAutoSave = asJsonObject.has("auto_save");
        boolean hasIsSave = asJsonObject.has("is_save");
        if (hasAutoSave) {
            asJsonObject.remove("auto_save");
        }
        if (hasIsSave) {
            // replaces the last added entry instead of appending a new one
            asJsonObject.remove("is_save");
            configureActivity.getVm().getJsonObjects().set(configureActivity.getVm().getJsonObjects().size() - 1, asJsonObject);
            JsonArray jsonArray = configureActivity.getVm().getJsonArray();
            jsonArray.set(jsonArray.size() - 1, asJsonObject);
        } else {
            List<JsonObject> jsonObjects = configureActivity.getVm().getJsonObjects();
            Intrinsics.checkNotNullExpressionValue(asJsonObject, "json");
            jsonObjects.add(asJsonObject);
            configureActivity.getVm().getJsonArray().add(asJsonObject);
        }
        configureActivity.getAdapter().notifyDataSetChanged();
        configureActivity.getViewBinding().configureBottom.setEnabled(true);
        // Only a posted object carrying auto_save triggers a save. Other additions just enable the
        // button.
        if (hasAutoSave) {
            configureActivity.autoSave();
        }
    }

    public static final void onEditCustomField(ConfigureActivity configureActivity, String str) {
        Intrinsics.checkNotNullParameter(configureActivity, "this$0");
        JsonObject asJsonObject = JsonParser.parseString(str).getAsJsonObject();
        boolean has = asJsonObject.has("auto_save");
        if (has) {
            asJsonObject.remove("auto_save");
        }
        List<JsonObject> jsonObjects = configureActivity.getVm().getJsonObjects();
        // fieldCount is the row index that onChildClick recorded before it opened
        // CustomFieldFragment. The edited object replaces that index in both collections, which
        // assumes their indices line up.
        int fieldCount = configureActivity.getVm().getFieldCount();
        Intrinsics.checkNotNullExpressionValue(asJsonObject, "json");
        jsonObjects.set(fieldCount, asJsonObject);
        configureActivity.getVm().getJsonArray().set(configureActivity.getVm().getFieldCount(), asJsonObject);
        configureActivity.getAdapter().notifyDataSetChanged();
        configureActivity.getViewBinding().configureBottom.setEnabled(true);
        if (has) {
            configureActivity.autoSave();
        }
    }

    public static final void onChildClick(ConfigureActivity configureActivity, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(configureActivity, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // 2131296863 opens the editor for the row, 2131297765 removes it, and any other id does
        // nothing.
        int id = view.getId();
        if (id != 2131296863) {
            if (id == 2131297765) {
                configureActivity.getVm().getJsonObjects().remove(position);
                baseQuickAdapter.notifyItemRemoved(position);
                // The range change rebinds the rows after the removed one. With 5 rows, removing
                // position 2 leaves 4, so the range is (2, 2).
                baseQuickAdapter.notifyItemRangeChanged(position, configureActivity.getVm().getJsonObjects().size() - position);
                // a removed entry is kept in the array, marked as deleted
                if (configureActivity.getVm().getUsePrebuiltJson()) {
                    // The entry moves to the end of the array, so the array's indices line up with
                    // the list again. For [A,B,C], removing 1 gives the list [A,C] and the array
                    // [A,C,B], with B marked "T".
                    JsonObject asJsonObject = configureActivity.getVm().getJsonArray().get(position).getAsJsonObject();
                    configureActivity.getVm().getJsonArray().remove(position);
                    asJsonObject.addProperty("delStatus", "T");
                    configureActivity.getVm().getJsonArray().add(asJsonObject);
                } else if (configureActivity.getVm().getJsonArray().size() > position) {
                    // Outside prebuilt mode, the array entry is dropped only when the array has
                    // that index.
                    configureActivity.getVm().getJsonArray().remove(position);
                }
                configureActivity.getViewBinding().configureBottom.setEnabled(true);
            }
        } else {
            // The position is recorded for onEditCustomField, and the swipe group is told it has
            // no current item before the editor opens.
            configureActivity.getVm().setFieldCount(position);
            configureActivity.getSwipeGroup().markNoCurrent();
            CustomFieldFragment.Companion companion = CustomFieldFragment.Companion;
            String jsonElement = configureActivity.getVm().getJsonObjects().get(position).toString();
            Intrinsics.checkNotNullExpressionValue(jsonElement, "vm.dataList[position].toString()");
            FunctionExtKt.showFragment(configureActivity, 2131297009, companion.newInstance(jsonElement));
        }
    }

    @Override
    public ConfigureViewModel createViewModel() {
        // The view model is scoped to this activity through ViewModelProviders.
        ViewModel viewModel = ViewModelProviders.of(this).get(ConfigureViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…ureViewModel::class.java]");
        return (ConfigureViewModel) viewModel;
    }

    public final class ConfigureAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        public ConfigureAdapter(int layoutResId, List<JsonObject> data) {
            super(layoutResId, data);
        }

        /**
         * Bit 1 of the mask means the caller left out the layout, and R.layout.item_configure is
         * used.
         */
        public ConfigureAdapter(int layoutResId, List list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? R.layout.item_configure : layoutResId, list);
        }

        // wraps the item view so it can be swiped open to show the right drawer
        @Override
        public BaseViewHolder createBaseViewHolder(ViewGroup viewGroup, int layoutResId) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // The button layout is inflated without a parent and becomes the right drawer. Each
            // wrapper joins the activity's single swipe group.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_configure_btn, (ViewGroup) null);
            SmartSwipeWrapper wrapper = SmartSwipe.wrap(AdapterUtilsKt.getItemView(viewGroup, layoutResId)).addConsumer(new SlidingConsumer()).setRightDrawerView(inflate)
                    .addToExclusiveGroup(ConfigureActivity.swipeGroupOf(ConfigureActivity.this)).getWrapper();
            Intrinsics.checkNotNullExpressionValue(wrapper, "consumer.wrapper");
            // The holder wraps the swipe wrapper and not the bare item view, so each row includes
            // its drawer.
            return createBaseViewHolder(wrapper);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, JsonObject jsonObject) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(jsonObject, "item");
            // Each item must have "name" and "isSys". Gson's get returns null for a missing key,
            // and getAsString would then fail. The edit view 2131296863 is hidden for items whose
            // isSys is "T".
            baseViewHolder.setText(androidx.loader.R.id.text, jsonObject.get("name").getAsString()).setGone(2131296863, Intrinsics.areEqual(jsonObject.get("isSys").getAsString(), "T"));
        }
    }
}
