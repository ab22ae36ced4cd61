/*
 * Hosts a four-page ViewPager2 under a MagicIndicator tab strip. The tab titles and the page
 * fragments both come from the view model. A page change goes through the view model's currentPage
 * LiveData: tapping a tab sets the value, and its observer scrolls the pager. Event bus messages
 * can close the screen or return it to the first page. The "unlock_scroll_back_to_last" event has
 * two observers, one from initView and one from initData. onBackPressed posts a timestamp unless
 * the exit came through that unlock event, and onDestroy releases the view model.
 */
package com.syrodex.innovation.connect.view.other;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.customize.ViewPager2Helper;
import com.syrodex.innovation.connect.databinding.ActivityDataBackupBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class DataBackupActivity
extends BaseActivity2<DataBackupViewModel, ActivityDataBackupBinding> {
  // Set when leaving through "unlock_scroll_back_to_last"; suppresses the back-time event.
  public boolean unlockedByScroll;

  /**
   * Must run after the view model has titles and at least four fragments. The strip's count
   * follows the titles list, but the pager always has four pages.
   */
  public final void initTabs() {
    MagicIndicator indicator = this.getViewBinding().indicator;
    CommonNavigator navigator = new CommonNavigator(this);
    // Adjust mode spreads the titles evenly across the strip's width instead of letting it scroll.
    navigator.setAdjustMode(true);
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public IPagerIndicator getIndicator(Context context) {
         LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
         // Uses the same color value as the selected title, so the underline matches the active
         // tab.
         linePagerIndicator.setColors(new Integer[]{-13421773, -13421773, -13421773, -13421773, -13421773});
         linePagerIndicator.setLineHeight(FunctionExtKt.dpToPx(2));
         return linePagerIndicator;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int position) {
         SimplePagerTitleView titleView = new SimplePagerTitleView(context);
         titleView.setText((CharSequence)DataBackupActivity.this.getVm().getTitles().get(position));
         // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 16sp.
         titleView.setTextSize(2, 16.0f);
         titleView.setNormalColor(-6710887);
         titleView.setSelectedColor(-13421773);
         titleView.getPaint().setFakeBoldText(true);
         // A tap does not move the pager itself. It sets currentPage, and the observer set up in
         // initView scrolls the pager to that position.
         titleView.setOnClickListener(view -> DataBackupActivity.this.getVm().getCurrentPage().setValue(position));
         return titleView;
      }

      @Override
      public int getCount() {
         return DataBackupActivity.this.getVm().getTitles().size();
      }
   });
    indicator.setNavigator(navigator);
    ViewPager2 viewPager = this.getViewBinding().viewPager;
    viewPager.setAdapter(new FragmentStateAdapter(this) {
      @Override
      public int getItemCount() {
         // The count is fixed at 4, so createFragment asks for indexes 0 to 3 of the view model's
         // fragment list.
         return 4;
      }

      @Override
      public Fragment createFragment(int position) {
         return DataBackupActivity.this.getVm().getFragments().get(position);
      }
   });
    // Links the strip to the pager so that swiping also updates the selected tab.
    ViewPager2Helper.INSTANCE.bind(indicator, viewPager);
    // A limit of 4 keeps every page of the four-page pager attached once it is created.
    viewPager.setOffscreenPageLimit(4);
}

   public static final void onPageRequested(DataBackupActivity this$0, Integer it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The Integer is unboxed here, so a null value posted to currentPage would throw.
      this$0.getViewBinding().viewPager.setCurrentItem(it, true);
   }

   public static final void onGoBackToHome(DataBackupActivity this$0, Boolean it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.onBackPressed();
   }

   public static final void resetToFirstPage(DataBackupActivity this$0, String it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Handles the same unlock event that onUnlockScrollBack also receives.
      this$0.getViewBinding().viewPager.setCurrentItem(0);
   }

   @Override
   public void initView() {
      this.getVm().getCurrentPage().observe(this, it -> onPageRequested(this, it));
      LiveEventBus.get("go_back_to_home", Boolean.TYPE).observe(this, it -> onGoBackToHome(this, it));
      LiveEventBus.get("unlock_scroll_back_to_last", String.class).observe(this, it -> resetToFirstPage(this, it));
   }

   @Override
   public void initData() {
      this.initTabs();
      this.getViewBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
      LiveEventBus.get("unlock_scroll_back_to_last", String.class).observe(this, it -> onUnlockScrollBack(this, it));
   }

   public static final void onBackClick(DataBackupActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.onBackPressed();
   }

   public static final void onUnlockScrollBack(DataBackupActivity this$0, String it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The flag is set before calling onBackPressed so that the override skips the back-time
      // post.
      this$0.unlockedByScroll = true;
      this$0.onBackPressed();
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      if (!this.unlockedByScroll) {
         // Each exit that did not come through the unlock event posts the current time in
         // milliseconds.
         LiveEventBus.get("back_contact_detail_time").post(System.currentTimeMillis());
      }
   }

   @Override
   public DataBackupViewModel createViewModel() {
      ViewModel viewModel = ViewModelProviders.of(this).get(DataBackupViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…kupViewModel::class.java]");
      return (DataBackupViewModel)viewModel;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Runs after super.onDestroy, so the view model is released only once the activity is torn
      // down.
      this.getVm().release();
   }
}
