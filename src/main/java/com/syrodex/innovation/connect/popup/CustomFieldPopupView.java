/*
 * Bottom popup for picking one custom field type for a template. The list comes from the
 * caller (dataList). onCreate wires the back button and attaches the lazily built adapter.
 * Each row shows a field's text, description and icon, plus a check mark for the field id that the
 * popup holds as selected. A tap moves the selection, reports the position through change and
 * dismisses the popup; the keyboard is hidden once the popup shows.
 */
package com.syrodex.innovation.connect.popup;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.CustomFieldBean;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class CustomFieldPopupView extends BaseBottomPopupView {
    public Context context;
    public final List<CustomFieldBean> dataList;
    /**
     * Receives the tapped position after the view model is updated but before the popup dismisses.
     */
    public final Function1<Integer, Unit> change;

    public CustomFieldPopupView(Context context, List<CustomFieldBean> dataList, Function1<? super Integer, Unit> change) {
        super(context);
        this.dataList = dataList;
        this.context = context;
        this.change = (Function1<Integer, Unit>) change;
    }

    public final Function1<Integer, Unit> getChange() {
        return change;
    }

    public final Context getContext1() {
        return context;
    }

    public final List<CustomFieldBean> getDataList() {
        return dataList;
    }

    public final void setContext1(Context context1) {
        context = context1;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493159;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Hides any open soft keyboard once the popup is visible; the cast requires an Activity
        // context.
        KeyboardUtils.hideSoftInput((Activity) context);

    }

    /** The id of the field type picked last in this popup (the check mark). */
    public int selectedFieldId = -1;

    public final class CustomFieldAdapter extends BaseQuickAdapter<CustomFieldBean, BaseViewHolder> {
        public CustomFieldAdapter(int layoutResId, List<CustomFieldBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, CustomFieldBean item) {
            holder.setText(R.id.des_text, item.getStr())
                    .setText(R.id.hint_text, item.getDescription())
                    .setImageResource(R.id.icon, item.getDrawableId());
            ImageView checkIv = holder.getView(R.id.check_iv);
            // Checked only when this field's id equals the view model's selected id, so after
            // notifyDataSetChanged only rows with the newly chosen id show the check.
            checkIv.setSelected(item.getId() == selectedFieldId);
        }
    }

    public final Lazy remindAdapter$delegate =
            LazyKt.lazy(new Function0<CustomFieldAdapter>() {
                @Override
                public CustomFieldAdapter invoke() {
                    CustomFieldAdapter customAdapter = new CustomFieldAdapter(2131493160, dataList);
                    customAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Clears the flag on every row and sets it on
                        // the tapped row. Example: a tap on row 2 sets every other row's isSelect
                        // to false and row 2's to true. The selected id becomes
                        // row 2's id, change receives 2, and selectedPosition becomes 2.
                        for (CustomFieldBean bean : dataList) {
                            bean.setIsSelect(false);
                        }
                        dataList.get(position).setIsSelect(true);
                        selectedFieldId = dataList.get(position).getId();
                        customAdapter.notifyDataSetChanged();
                        change.invoke(position);
                        selectedPosition = position;
                        dismiss();
                    });
                    return customAdapter;
                }
            });

    /**
     * Row tapped last in this popup; it starts at 0 for each new popup.
     */
    public int selectedPosition;

    private CustomFieldAdapter getRemindAdapter() {
        return (CustomFieldAdapter) this.remindAdapter$delegate.getValue();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.back).setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext1()));
        recyclerView.setAdapter(getRemindAdapter());
    }
}
