/*
 * A full-screen help popup whose visible sections depend on type. When type is 1, it hides the
 * middle sections and the type and velocity texts, and shows the wifi sections and a bottom button
 * that closes the popup. Any other type keeps the default sections and turns the account id inside
 * the velocity text into a tappable CopyLinkSpan that copies it. The back button dismisses the
 * popup in every case.
 */
package com.syrodex.innovation.connect.popup.account;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.syrodex.innovation.connect.databinding.DialogCommonProblemBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;

public final class CommonProblemPopupView extends BaseFullScreenPopupView {

  public final Context context;
  public final int type;
  public DialogCommonProblemBinding binding;

  public CommonProblemPopupView(Context context, int type) {
    super(context);
    this.context = context;
    this.type = type;
  }

  @Override
  public int getMaxWidth() {
    return 0;
  }

  @Override
  public int getImplLayoutId() {
    return 2131493112;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    binding = DialogCommonProblemBinding.bind(getPopupImplView());
    binding.back.setOnClickListener((view) -> {
      this.dismiss();
    });

    // A full-screen popup draws under the status bar, so the top spacer is sized to the status bar
    // height to push the content below it.
    binding.wifiTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight();

    if (type == 1) {
      binding.middle1.setVisibility(View.GONE);
      binding.middle2.setVisibility(View.GONE);
      binding.middle3.setVisibility(View.GONE);
      binding.middle4.setVisibility(View.GONE);

      binding.type.setVisibility(View.GONE);
      binding.typeT.setVisibility(View.GONE);
      binding.typeWH.setVisibility(View.GONE);
      binding.velocity.setVisibility(View.GONE);

      // Type 1 also gives the bottom area a solid background behind the newly shown bottom button.
      binding.bottomBg.setBackgroundColor(0xFFF2F6FF);
      binding.mutual.setVisibility(View.VISIBLE);
      binding.wifi.setVisibility(View.VISIBLE);
      binding.wifiT.setVisibility(View.VISIBLE);
      binding.bottom.setVisibility(View.VISIBLE);
      binding.bottom.setOnClickListener((view) -> {
        this.dismiss();
      });
    } else {
      // Make the account id inside the text clickable so it can be copied
      binding.velocity.setMovementMethod(LinkMovementMethod.getInstance());
      // The span is built over the text already set in the layout, so the id must appear literally
      // in that text.
      String text = binding.velocity.getText().toString();
      SpannableString spannableString = new SpannableString(text);
      int start = text.indexOf("demo789");
      // The highlight colour has zero alpha, so tapping the link leaves no visible press
      // background.
      binding.velocity.setHighlightColor(0x00FFFFFF);
      // 7 is the length of "demo789", so the span covers exactly that id. Flag 33 is
      // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not added to the link.
      spannableString.setSpan(new CopyLinkSpan(), start, start + 7, 33);
      binding.velocity.setText(spannableString);
    }
  }

  public final int getType() {
    return this.type;
  }

  @Override
  public void doAfterDismiss() {
    super.doAfterDismiss();
  }
}
