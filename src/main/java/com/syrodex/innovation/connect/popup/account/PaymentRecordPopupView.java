/*
 * Shows a full-screen popup listing the member's payment records from MemberCenterViewModel.
 * onCreate binds the layout and wires the back button, the list, the refresh text and a
 * LiveEventBus observer, then calls refreshContent. refreshContent asks the view model for
 * records, toggles the empty-state views and redraws the list. The inner adapter renders each
 * PayRecordBean, and tapping a row opens a PaymentDetailPopupView for that record. All view work
 * goes through the binding field, which is set in onCreate, so every callback assumes onCreate has
 * already run.
 */
package com.syrodex.innovation.connect.popup.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.PayRecordBean;
import com.syrodex.innovation.connect.databinding.DialogPaymentRecordBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;
import com.syrodex.innovation.connect.view.account.MemberCenterViewModel;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentRecordPopupView extends BaseFullScreenPopupView {
  public final Context context;
  public final MemberCenterViewModel vm;
  /**
   * Holds the adapter lazily. It is built on the first getAdapter call, so the record list it
   * receives is whatever getRecordList() returns at that moment.
   */
  public final Lazy adapterHolder;
  public DialogPaymentRecordBinding binding;

  public PaymentRecordPopupView(Context context1, MemberCenterViewModel vm1) {
    super(context1);
    this.context = context1;
    this.vm = vm1;
    // Passing layout 0 with mask 1 makes the four-argument constructor use
    // R.layout.item_payment_record in place of the 0.
    this.adapterHolder = LazyKt.lazy(() -> PaymentRecordPopupView.this.new PayRecordAdapter(0, PaymentRecordPopupView.this.getVm().getRecordList(), 1, null));
  }

  private final PayRecordAdapter getAdapter() {
    return (PayRecordAdapter) this.adapterHolder.getValue();
  }

  @Override
  public void doAfterDismiss() {
    super.doAfterDismiss();
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_payment_record;
  }

  @Override
  public int getMaxWidth() {
    return 0;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The binding must be assigned before any listener or refreshContent runs, since each callback
    // below reads this.binding.
    DialogPaymentRecordBinding binding1 = DialogPaymentRecordBinding.bind(this.getPopupImplView());
    this.binding = binding1;
    DialogPaymentRecordBinding binding2 = this.binding;

    // The layout params object is changed in place so the divider takes the status bar height,
    // leaving room for the status bar in the full-screen popup.
    ViewGroup.LayoutParams params = binding2.dividerView.getLayoutParams();
    params.height = StatusBarUtils.getStatusBarHeight();
    DialogPaymentRecordBinding binding3 = this.binding;

    binding3.backImage.setOnClickListener((View.OnClickListener) (v -> PaymentRecordPopupView.onCloseClick(PaymentRecordPopupView.this, v)));
    DialogPaymentRecordBinding binding4 = this.binding;

    binding4.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    DialogPaymentRecordBinding binding5 = this.binding;

    binding5.recyclerView.setAdapter(this.getAdapter());
    // The position indexes the view model's record list directly, so the adapter's data and that
    // list have to stay in step.
    this.getAdapter().setOnItemClickListener((adapter, v, position) -> PaymentRecordPopupView.onItemClick(PaymentRecordPopupView.this, adapter, v, position));
    DialogPaymentRecordBinding binding6 = this.binding;

    // Even an empty listener makes listLayout clickable, so taps on it are consumed instead of
    // reaching the views beneath.
    binding6.listLayout.setOnClickListener((View.OnClickListener) (v -> PaymentRecordPopupView.onBlankClick(v)));
    DialogPaymentRecordBinding binding7 = this.binding;

    binding7.timeText.setOnClickListener((View.OnClickListener) (v -> PaymentRecordPopupView.onRefreshClick(PaymentRecordPopupView.this, v)));
    this.refreshContent();
    // The cast requires the popup's context to be an AppCompatActivity. The observer is tied to
    // that activity's lifecycle, and each update event only redraws the current list without
    // fetching again.
    LiveEventBus.get("vip_record_list_update", Boolean.TYPE).observe((AppCompatActivity) this.context, it -> PaymentRecordPopupView.onVipRecordUpdate(PaymentRecordPopupView.this, it));
  }

  @Override
  public void doAfterShow() {
    super.doAfterShow();
    // isAvailable takes two callbacks: the first hides listLayout and the second shows it. Which
    // one runs is decided inside the view model.
    this.vm.isAvailable(() -> {
      DialogPaymentRecordBinding currentBinding = PaymentRecordPopupView.this.binding;
      currentBinding.listLayout.setVisibility(View.GONE);
      return Unit.INSTANCE;
    }, () -> {
      DialogPaymentRecordBinding currentBinding = PaymentRecordPopupView.this.binding;
      currentBinding.listLayout.setVisibility(View.VISIBLE);
      return Unit.INSTANCE;
    });
  }

  public final MemberCenterViewModel getVm() {
    return this.vm;
  }

  /**
   * Runs from onCreate and from taps on timeText. It fetches again through the view model rather
   * than only redrawing.
   */
  public final void refreshContent() {
    // The first callback hides listLayout and shows the empty-state views only when there are no records.
    this.vm.getRecordList(() -> {
      PaymentRecordPopupView.this.binding.listLayout.setVisibility(View.GONE);
      if (PaymentRecordPopupView.this.getVm().getRecordList().isEmpty()) {
        PaymentRecordPopupView.this.binding.closeImage.setVisibility(View.VISIBLE);
        PaymentRecordPopupView.this.binding.titleText.setVisibility(View.VISIBLE);
        PaymentRecordPopupView.this.binding.amountText.setVisibility(View.VISIBLE);
      } else {
        PaymentRecordPopupView.this.binding.closeImage.setVisibility(View.GONE);
        PaymentRecordPopupView.this.binding.titleText.setVisibility(View.GONE);
        PaymentRecordPopupView.this.binding.amountText.setVisibility(View.GONE);
      }

      PaymentRecordPopupView.this.getAdapter().notifyDataSetChanged();
      return Unit.INSTANCE;
    }, () -> {
      PaymentRecordPopupView.this.binding.listLayout.setVisibility(View.VISIBLE);
      return Unit.INSTANCE;
    });
  }

  public static final void onItemClick(PaymentRecordPopupView this$0, BaseQuickAdapter adapter, View view, int position) {
    // The detail popup is destroyed when dismissed, so a new one is built on each tap. It slides
    // in from the right over this popup.
    new XPopup.Builder(this$0.context).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(new PaymentDetailPopupView(this$0.context, this$0.vm.getRecordList().get(position), this$0.vm)).show();
  }

  public static final void onCloseClick(PaymentRecordPopupView this$0, View view) {
    this$0.dismiss();
  }

  public static final void onVipRecordUpdate(PaymentRecordPopupView this$0, Boolean it) {
    // The Boolean payload is ignored. Only the adapter is notified, so rows change only if the
    // adapter's list already holds new data.
    this$0.getAdapter().notifyDataSetChanged();
  }

  public static final void onBlankClick(View view) {
  }

  public static final void onRefreshClick(PaymentRecordPopupView this$0, View view) {
    this$0.refreshContent();
  }

  /**
   * The annotation silences the lint check on the locale-less SimpleDateFormat that
   * DateFormatProvider builds for this adapter.
   */
  @SuppressLint("SimpleDateFormat")
  public final class PayRecordAdapter extends BaseQuickAdapter<PayRecordBean, BaseViewHolder> {

    /**
     * Holds one date formatter per adapter. DateFormatProvider creates it on the first
     * getDateFormat call, and every row reuses it.
     */
    public final Lazy dateFormatHolder;

    public PayRecordAdapter(int layoutResId, List<PayRecordBean> data) {
      super(layoutResId, data);
      this.dateFormatHolder = LazyKt.lazy(DateFormatProvider.instance);
    }

    @Override
    public void convert(BaseViewHolder holder, PayRecordBean item) {
      String statusType = item.getValidStatusType();
      // A switch on hashCode followed by equals picks the icon for status "1", "2" or "3". Any
      // other status leaves the image unchanged, and an empty status hides vipImage further down.
      switch (statusType.hashCode()) {
         case 49:
            if (statusType.equals("1")) {
               holder.setImageResource(R.id.vipImage, R.drawable.ic_link_permanen_vip);
            }
            break;
         case 50:
            if (statusType.equals("2")) {
               holder.setImageResource(R.id.vipImage, R.drawable.ic_link_monthly_vip);
            }
            break;
         case 51:
            if (statusType.equals("3")) {
               holder.setImageResource(R.id.vipImage, R.drawable.ic_link_period_vip);
            }
      }

      // Payment types 5, 6 and 7 are welfare records and use their own texts.
      if (!Intrinsics.areEqual(item.getPaymentType(), "5") && !Intrinsics.areEqual(item.getPaymentType(), "6") && !Intrinsics.areEqual(item.getPaymentType(), "7")) {
        // typeText maps productType 1, 2 and 3 to fixed labels and any other value to a default
        // label. An empty agreementNo marks a plain purchase: timeText shows the start–end range
        // as yyyy.MM.dd, and buyTimeText shows orderCode with dashes turned to dots (for example
        // "12-34" becomes "12.34"), plus a suffix for product types 3 and 4. A non-empty
        // agreementNo marks an auto-renewal record, whose texts depend on rescindAgreement being
        // "F" and show signTime or rescindTime.
        holder.setText(R.id.titleText, (CharSequence)item.getName()).setText(R.id.typeText, (CharSequence)(item.getProductType() != 1 ? (item.getProductType() != 2 ? (item.getProductType() != 3 ? "（连续包月）" : "（连续包年）") : "（1个月）") : "（12个月）")).setTextColor(R.id.timeText, item.getAgreementNo().length() <= 0 ? -6908266 : -799908).setText(R.id.timeText, item.getAgreementNo().length() <= 0 ? this.getDateFormat().format(item.getStartValidTime()) + " - " + this.getDateFormat().format(item.getEndValidTime()) : (Intrinsics.areEqual(item.getRescindAgreement(), "F") ? "已开通自动续费，暂未扣款" : "已关闭自动续费，未扣款")).setText(R.id.buyTimeText, (CharSequence)(item.getAgreementNo().length() <= 0 ? "购买时间：" + StringsKt.replace(item.getOrderCode(), "-", ".", false) + "   " + (item.getProductType() != 3 && item.getProductType() != 4 ? "" : "自动续费") : (Intrinsics.areEqual(item.getRescindAgreement(), "F") ? "开通自动续费时间：" + item.getSignTime() : "取消自动续费时间：" + item.getRescindTime()))).setGone(R.id.vipImage, item.getValidStatusType().length() == 0).setGone(R.id.timeText2, true).setGone(R.id.remarkText, true);
      } else {
        // Welfare rows always use the first timeText color and put attribute1 in parentheses as
        // the type. They show createTime with dashes as dots, and reveal timeText2 and remarkText,
        // with remarkText filled from attribute2.
        holder.setText(R.id.titleText, (CharSequence)item.getName()).setText(R.id.typeText, (CharSequence)("（" + item.getAttribute1() + '）')).setTextColor(R.id.timeText, -6908266).setText(R.id.timeText, (CharSequence)(this.getDateFormat().format(item.getStartValidTime()) + " - " + this.getDateFormat().format(item.getEndValidTime()))).setText(R.id.buyTimeText, (CharSequence)("福利到账时间：" + StringsKt.replace(item.getCreateTime(), "-", ".", false))).setGone(R.id.vipImage, item.getValidStatusType().length() == 0).setGone(R.id.timeText2, false).setGone(R.id.remarkText, false).setText(R.id.remarkText, (CharSequence)item.getAttribute2());
      }

   }

    // Uses the default item layout when bit 0 of mask is set.
    public PayRecordAdapter(int layoutResId, List<PayRecordBean> data, int mask, DefaultConstructorMarker marker) {
      // For example, mask 1 with layoutResId 0 yields item_payment_record, while mask 0 keeps the
      // id that was passed in.
      this((mask & 1) != 0 ? R.layout.item_payment_record : layoutResId, data);
   }

    /**
     * Returns the shared formatter, creating it on first use.
     */
    public final SimpleDateFormat getDateFormat() {
      return (SimpleDateFormat)this.dateFormatHolder.getValue();
   }
}
}
