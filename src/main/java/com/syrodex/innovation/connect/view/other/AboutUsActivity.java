/*
 * Shows the about screen. initData sets the top bar title and writes the installed package's
 * version name into the title text, after a version label. createViewModel fetches the view model
 * tied to this activity. Any exception from the package lookup is passed on unchecked through
 * rethrow.
 */
package com.syrodex.innovation.connect.view.other;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.ActivityAboutUsBinding;

@SuppressLint("SetTextI18n")
public final class AboutUsActivity
extends BaseActivity2<AboutUsViewModel, ActivityAboutUsBinding> {
  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    try {
      FunctionExtKt.setActivityTopView(this, "关于我们", "");
      // getPackageInfo declares a checked exception, which is why this sits in the try block. The
      // version name is appended to the label by stringPlus.
      this.getViewBinding().titleText.setText(Intrinsics.stringPlus("版本号", getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
    } catch (Throwable thrown) {
      // Written as a throw so the compiler sees that this branch ends. rethrow itself throws the
      // original throwable, unwrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public AboutUsViewModel createViewModel() {
    // ViewModelProviders scopes the instance to this activity, so the same view model is returned
    // while the activity stays in the same scope.
    ViewModel viewModel = ViewModelProviders.of(this).get(AboutUsViewModel.class);
    Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…tUsViewModel::class.java]");
    return (AboutUsViewModel)viewModel;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
