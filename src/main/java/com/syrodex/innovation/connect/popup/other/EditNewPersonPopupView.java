/*
 * Bottom popup that lists recently added contacts stored as a JSON array in MMKV and lets the user
 * open each one for editing. onCreate binds the layout, parses the stored array into the lazily
 * created dataList, and wires a PersonAdapter over that list. Clicking a row starts
 * AddContactActivity in edit mode with that row's localId. An event observer rebuilds the rows
 * when the stored array changes. After the popup shows, a second observer drops rows whose
 * PersonBean is gone and dismisses once none remain, and dismissal runs the constructor's
 * callback.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.databinding.DialogEditNewPersonBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.elvishew.xlog.XLog;

/**
 * 新增人脉后提醒维护的底部弹窗
 */
public final class EditNewPersonPopupView extends BaseBottomPopupView {

    /**
     * The click handler casts this to AppCompatActivity to launch the edit screen, so a context
     * that is not an AppCompatActivity fails that cast on the first row click.
     */
    public final Context context;

    /**
     * context参数表示依赖的上下文
     *
     * @param context  上下文
     * @param callback 弹窗关闭时的回调
     */
    public EditNewPersonPopupView(Context context, kotlin.jvm.functions.Function0<Unit> callback) {
        super(context);
        this.context = context;
        // Run from onDismiss.
        this.callback = callback;
    }

    /**
     * Each Lazy runs its singleton initializer on the first getValue, so the list, box, MMKV
     * instance and background array are created once per popup and then shared by onCreate, the
     * click handler, the observers and the adapter.
     */
    public final Lazy dataList = LazyKt.lazy(EditNewPersonPopupView$dataList.INSTANCE);
    public final Lazy personBox = LazyKt.lazy(EditNewPersonPopupView$personBox.INSTANCE);
    public final Lazy kv = LazyKt.lazy(EditNewPersonPopupView$kv.INSTANCE);
    public final Lazy bgArray = LazyKt.lazy(EditNewPersonPopupView$bgArray.INSTANCE);

    public final kotlin.jvm.functions.Function0<Unit> callback;
    /**
     * Assigned in onCreate, and doAfterShow and both observers dereference it, so they depend on
     * onCreate having run first.
     */
    public DialogEditNewPersonBinding binding;

    private final int[] getBgArray() {
        return (int[]) bgArray.getValue();
    }

    private final List<JsonObject> getDataList() {
        return (List<JsonObject>) dataList.getValue();
    }

    private final MMKV getKv() {
        return (MMKV) kv.getValue();
    }

    private final io.objectbox.Box<PersonBean> getPersonBox() {
        return (io.objectbox.Box<PersonBean>) personBox.getValue();
    }

    public final kotlin.jvm.functions.Function0<Unit> getCallback() {
        return callback;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_edit_new_person;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        super.onCreate();
        this.binding = DialogEditNewPersonBinding.bind(getPopupImplView());
        // The Ref.ObjectRef holder lets the event-bus lambda below reassign the same variable.
        Ref.ObjectRef<String> arrayStr = new Ref.ObjectRef<>();
        arrayStr.element = getKv().decodeString("is_need_show_edit_new_person", "");
        XLog.tag("NEED_SHOW_EDIT_NEW_PERSON").v(arrayStr.element);
        // Any string under five characters, such as "[]" with length 2, counts as no pending
        // contacts. dismiss() does not return early, so the layout manager, adapter and listeners
        // below are still set up.
        if (arrayStr.element == null || arrayStr.element.length() < 5) {
            dismiss();
        } else {
            // The stored text must be a JSON array of objects: parseString throws on malformed
            // text, and getAsJsonArray and getAsJsonObject throw on other shapes.
            JsonArray arr = JsonParser.parseString(arrayStr.element).getAsJsonArray();
            int i = 0;
            // distinct relies on JsonElement equality, so identical objects are kept once, and
            // colorIndex is only assigned to the entries that remain.
            Iterator it = CollectionsKt.distinct(arr).iterator();
            while (it.hasNext()) {
                JsonObject jsonObject = ((JsonElement) it.next()).getAsJsonObject();
                // 背景色在三种之间轮换
                jsonObject.addProperty("colorIndex", i);
                i++;
                // Wrapping at three matches the length of bgArray, so the adapter's index stays in
                // range; for example, four entries get 0, 1, 2, 0.
                if (i == 3) {
                    i = 0;
                }
                getDataList().add(jsonObject);
            }
            // The count shown is the size after duplicates are removed.
            binding.title.setText("刚刚新增了" + getDataList().size() + "个人脉，快来维护吧");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over dataList, the same list the click handler reads and
        // doAfterShow prunes.
        PersonAdapter adapter = new PersonAdapter(2131493177, getDataList());
        // p is the clicked position, and it is looked up in dataList rather than in the adapter's
        // current data.
        adapter.setOnItemClickListener((a, v, p) -> {
            AppCompatActivity activity = (AppCompatActivity) context;
            Intent intent = new Intent(activity, AddContactActivity.class);
            // The extras are id 0, the row's localId from getNonEmptyLong, and is_edit true.
            Pair[] pairs = new Pair[]{
                    TuplesKt.to("id", 0),
                    TuplesKt.to("localId", FunctionExtKt.getNonEmptyLong(getDataList().get(p), "localId")),
                    TuplesKt.to("is_edit", true),
            };
            // Each value goes to the putExtra overload matching its runtime type; a value of any
            // other type is skipped without error.
            for (Pair pair : pairs) {
                Object value = pair.getSecond();
                if (value instanceof Integer) {
                    intent.putExtra((String) pair.getFirst(), (int) pair.getSecond());
                } else if (value instanceof String) {
                    intent.putExtra((String) pair.getFirst(), (String) pair.getSecond());
                } else if (value instanceof Boolean) {
                    intent.putExtra((String) pair.getFirst(), (boolean) pair.getSecond());
                } else if (value instanceof Long) {
                    intent.putExtra((String) pair.getFirst(), (long) pair.getSecond());
                } else if (value instanceof Parcelable) {
                    intent.putExtra((String) pair.getFirst(), (Parcelable) pair.getSecond());
                }
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_fade);
        });
        binding.recyclerView.setAdapter(adapter);

        // The observer is bound to this popup as its lifecycle owner. It ignores the payload s and
        // rereads MMKV, so the event only signals that the stored array changed.
        LiveEventBus.get("is_need_show_edit_new_person", String.class).observe(this, s -> {
            arrayStr.element = getKv().decodeString("is_need_show_edit_new_person", "");
            if (arrayStr.element == null || arrayStr.element.length() < 5) {
                dismiss();
            } else {
                // This builds a separate list for setList and the title. dataList is not updated
                // here.
                List<JsonObject> list = new ArrayList<>();
                JsonArray arr = JsonParser.parseString(arrayStr.element).getAsJsonArray();
                int i = 0;
                Iterator it = CollectionsKt.distinct(arr).iterator();
                while (it.hasNext()) {
                    JsonObject jsonObject = ((JsonElement) it.next()).getAsJsonObject();
                    jsonObject.addProperty("colorIndex", i);
                    i++;
                    if (i == 3) {
                        i = 0;
                    }
                    list.add(jsonObject);
                }
                binding.title.setText("刚刚新增了" + list.size() + "个人脉，快来维护吧");
                adapter.setList(list);
            }
        });
        binding.close.setOnClickListener(v -> dismiss());
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Posting to the RecyclerView's message queue means the observer is registered after
        // doAfterShow returns.
        binding.recyclerView.post(() -> {
            // 联系人被删除后，移除列表中已不存在的人脉
            LiveEventBus.get("contact_list_update", Boolean.TYPE).observe(EditNewPersonPopupView.this, a -> {
                if (binding.recyclerView != null) {
                    int index = -1;
                    int k = 0;
                    // The loop checks every row but keeps only the last index whose PersonBean is
                    // missing. One event therefore removes at most one row, even if several
                    // contacts were deleted.
                    for (Object obj : getDataList()) {
                        int i = k + 1;
                        // k can only go negative after int overflow, and in that case
                        // throwIndexOverflow throws.
                        if (k < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        JsonObject je = (JsonObject) obj;
                        // The lookup uses localId as the ObjectBox id, and Box.get returns null
                        // when no entity has that id.
                        PersonBean pb = getPersonBox().get(FunctionExtKt.getNonEmptyLong(je.getAsJsonObject(), "localId"));
                        if (pb == null) {
                            index = k;
                        }
                        k = i;
                    }
                    if (index > -1) {
                        // Passing an int selects remove-by-position.
                        getDataList().remove(index);
                        RecyclerView.Adapter<?> adapter1 = binding.recyclerView.getAdapter();
                        if (adapter1 != null) {
                            // The whole list is redrawn, because only dataList changed and no
                            // single-item notification is sent.
                            adapter1.notifyDataSetChanged();
                        }
                        binding.title.setText("刚刚新增了" + getDataList().size() + "个人脉，快来维护吧");
                    }
                    // This runs whether or not a row was removed, so a list that is already empty
                    // also dismisses.
                    if (getDataList().isEmpty()) {
                        dismiss();
                    }
                }
            });
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The callback runs after the base class finishes its dismissal work, so the caller reacts
        // once the popup is closed.
        callback.invoke();
    }

    public final class PersonAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        /**
         * @param layoutResId 条目布局
         * @param data        人脉数据
         */
        public PersonAdapter(int layoutResId, List<JsonObject> data) {
            super(layoutResId, data);
        }

        /**
         * 绑定人脉条目的文字和背景色
         */
        @Override
        public void convert(BaseViewHolder holder, JsonObject item) {
            // Sets the name and lastTwo texts, then gives the lastTwo view the background at
            // colorIndex in bgArray. onCreate keeps colorIndex between 0 and 2, which matches the
            // array's three entries.
            holder.setText(2131297452, FunctionExtKt.jsonElementToString(item.get("name")))
                    .setText(2131296956, FunctionExtKt.jsonElementToString(item.get("lastTwo")))
                    .getView(2131296956).setBackgroundResource(getBgArray()[FunctionExtKt.getIntOrZero(item, "colorIndex")]);
        }
    }
}
