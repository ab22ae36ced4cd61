/*
 * Bottom sheet listing operation options for a contact: three fixed labels shown by a lazily
 * created RemindAdapter. Tapping a row passes that row's label text to the click callback and
 * dismisses the sheet, so callers branch on the label strings. removeDeleteOption drops the delete
 * label from the list and refreshes the adapter. Icons follow row position, not label.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class ContactBottomPopupView extends BaseBottomPopupView {
  public final Function1<String, Unit> click;
  public Context context1;
  /**
   * Option labels in display order. The same list is handed to the adapter and read back on click,
   * so its order decides both the icons and the callback values.
   */
  public final List<String> items;
  public TextView textView;
  public final Lazy remindAdapterLazy;

  @Override
  public void onCreate() {
    super.onCreate();
    View closeView = this.findViewById(R.id.closeIv);
    closeView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      public final void onClick(View v) {
        ContactBottomPopupView.this.dismiss();
      }
    }));
    View titleView = this.findViewById(R.id.title);
    Intrinsics.checkNotNullExpressionValue(titleView, "findViewById<TextView>(R.id.title)");
    this.textView = (TextView) titleView;
    if (this.textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textView");
    }
    this.textView.setText("操作选项");
    RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
    // The adapter is created here on first access, unless removeDeleteOption already created it.
    recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext1())));
    recyclerView.setAdapter((RecyclerView.Adapter) this.getRemindAdapter());
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_operate_options;
  }

  @Override
  public int getMaxWidth() {
    return 0;
  }

  /**
   * Removes by string match, so a second call leaves the list as it is, though the adapter still
   * refreshes. After removal the sheet shows two rows, which keep the icons for positions 0 and 1.
   */
  public final void removeDeleteOption() {
    this.items.remove("删除该人脉");
    this.getRemindAdapter().notifyDataSetChanged();
  }

  private final RemindAdapter getRemindAdapter() {
    return (RemindAdapter) this.remindAdapterLazy.getValue();
  }

  public final Function1<String, Unit> getClick() {
    return this.click;
  }

  public final Context getContext1() {
    return this.context1;
  }

  public final void setContext1(Context context1) {
    Intrinsics.checkNotNullParameter(context1, "<set-?>");
    this.context1 = context1;
  }

  @SuppressWarnings("unchecked")
  public ContactBottomPopupView(Context context1, Function1<? super String, Unit> click) {
    super(context1);
    Intrinsics.checkNotNullParameter(context1, "context1");
    Intrinsics.checkNotNullParameter(click, "click");
    this.context1 = context1;
    this.click = (Function1<String, Unit>) click;
    this.items = new ArrayList<>();
    this.items.add("配置字段");
    this.items.add("设为人脉模板");
    this.items.add("删除该人脉");
    // Lazy creation means the adapter is built from items only when first needed.
    this.remindAdapterLazy = LazyKt.lazy((new RemindAdapterProvider()));
  }

  public static final List<String> getItems(ContactBottomPopupView popupView) {
    return popupView.items;
  }

  public final class RemindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RemindAdapter(int layoutResId, List<String> data) {
      super(layoutResId, data);
      Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      holder.setText(R.id.text, item);
      // The icon is chosen by row position, not by label: rows 0, 1 and 2 each get their own
      // drawable. Any later position keeps whatever icon the holder already shows.
      int position = holder.getAbsoluteAdapterPosition();
      switch(position) {
      case 0:
        holder.setImageResource(R.id.icon, 2131231045);
        return;
      case 1:
        holder.setImageResource(R.id.icon, 2131231047);
        return;
      case 2:
        holder.setImageResource(R.id.icon, 2131231046);
        return;
      default:
      }
    }
  }

  private final class RemindAdapterProvider extends Lambda<RemindAdapter> implements Function0<RemindAdapter> {
    RemindAdapterProvider() {
      super(0);
    }

    @Override
    public final ContactBottomPopupView.RemindAdapter invoke() {
      ContactBottomPopupView.RemindAdapter adapter = ((ContactBottomPopupView.this.new RemindAdapter(R.layout.item_operate, ContactBottomPopupView.this.items)));
      // The label is read from items at the tapped position and passed to the callback; the sheet
      // is dismissed after the callback returns.
      adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
        adapter.notifyDataSetChanged();
        ContactBottomPopupView.this.getClick().invoke(ContactBottomPopupView.getItems(ContactBottomPopupView.this).get(position));
        ContactBottomPopupView.this.dismiss();
      });
      return adapter;
    }
  }
}
