/*
 * Shows four tabs in a ViewPager2 linked to a MagicIndicator tab strip, taking titles and
 * fragments from NearFutureContactsViewModel. The fragment list is read by fixed index and cast: 0
 * NearFutureContactsFragment, 1 NearFutureBirthFragment, 2 NearFutureMemorialFragment, 3
 * NearFutureCycleFragment, so the view model must keep that order. Public methods let callers push
 * new person, birthday and memorial lists into the view model and make tab 0 reload. Other public
 * methods forward memorial-detail, reminder and birthday-save actions to the tab that owns them.
 * initData wires the back icon and then builds the tabs and pager through initTabs.
 */
package com.syrodex.innovation.connect.view.connections;


import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;
import com.syrodex.innovation.connect.databinding.ActivityNearFutureContactsBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.elvishew.xlog.XLog;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 近未来联络人详情的activity
 */
public final class NearFutureContactsActivity extends BaseActivity2<NearFutureContactsViewModel, ActivityNearFutureContactsBinding> {

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // BackClickListener is passed as the Function1 that setClickListener takes; its invoke
        // forwards the view to onClick.
        ImageView imageView = getViewBinding().back;
        Intrinsics.checkNotNullExpressionValue(imageView, "vb.back");
        FunctionExtKt.setClickListener(imageView, (Function1) (new BackClickListener()));

        /// 初始化tab
        initTabs();
    }

    /**
     * 初始化tab
     */
    public final void initTabs() {
        MagicIndicator magicIndicator = getViewBinding().indicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // The tab count comes from the view model's titles, while the pager below always
                // reports 4 pages. The titles list therefore needs 4 entries for each title to
                // match a page.
                return getVm().getTabTitles().size();

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(-13421773, -13421773, -13421773, -13421773, -13421773);
                indicator.setLineHeight(FunctionExtKt.dpToPx(2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(getVm().getTabTitles().get(i));
                simplePagerTitleView.setTextSize(16);
                // The selected color is the same value the indicator line uses, so the active
                // title matches the line under it.
                simplePagerTitleView.setNormalColor( -6710887);
                simplePagerTitleView.setSelectedColor( -13421773);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Each title gets its own TabClickListener bound to index i. A tap scrolls the
                // pager to that page, and onPageSelected below then updates the indicator and the
                // search icon.
                FunctionExtKt.setClickListener(simplePagerTitleView, new TabClickListener(NearFutureContactsActivity.this, i));

                return simplePagerTitleView;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        getViewBinding().viewPager.setAdapter(new  FragmentStateAdapter(NearFutureContactsActivity.this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the view model's existing fragment rather than building a new one, so
                // the fragments the activity casts by index are the ones handed to the pager.
                return getVm().getTabFragments().get(position);
            }

            @Override
            public int getItemCount() {
                // Fixed at four pages, matching the four fragment indices this class casts to.
                return 4;
            }
        });
        ImageView searchIcon = getViewBinding().searchIv;
        Intrinsics.checkNotNullExpressionValue(searchIcon, "vb.searchIv");
        // SearchClickListener reads the current page at tap time and acts only on pages 2 and 3.
        FunctionExtKt.setClickListener(searchIcon, new
                SearchClickListener() );
        // Forwards every pager event to the indicator; without it, the tab strip would not follow
        // swipes between pages.
        getViewBinding().viewPager.registerOnPageChangeCallback(new  ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                getViewBinding().indicator.onPageScrollStateChanged(state);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                getViewBinding().indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getViewBinding().indicator.onPageSelected(position);

                // search is only shown on the memorial and cycle tabs
                ImageView search = getViewBinding().searchIv;
                Intrinsics.checkNotNullExpressionValue(search, "vb.searchIv");
                byte showSearch;
                if(position != 2 && position != 3) {
                    showSearch = 0;
                } else {
                    showSearch = 1;
                }

                // The icon is GONE, so it takes no space, on tabs 0 and
                // 1.
                search.setVisibility(showSearch != 0?View.VISIBLE:View.GONE);
                // Reports a one-based tab number, so selecting position 2 sends 2 + 1 = 3. The
                // first argument, 3L, is passed unchanged for every tab.
                getVm().trackFeatureUsage(3L,(long)(position + 1));
                XLog.tag("NearFutureContactsActivity").v(Intrinsics.stringPlus("position:", position));

            }
        });
        // A limit of 4 keeps every one of the four pages created around the current one, so the
        // fragments stay alive when the activity calls into them by index.
        getViewBinding().viewPager.setOffscreenPageLimit(4);

    }




    /**
     * Replaces the view model's person list. The first call creates the list; later calls clear
     * and refill it in place, so anything holding the same list object sees the new contents. An
     * empty input leaves the list empty, and tab 0 then reloads.
     */
    public final void updatePersonList(List<PersonBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if(getVm().getPersons() == null) {
            getVm().setPersons(new ArrayList<>());
        } else {
            List<PersonBean> persons = getVm().getPersons();
            Intrinsics.checkNotNull(persons);
            persons.clear();
        }

        List<PersonBean> persons = getVm().getPersons();
        Intrinsics.checkNotNull(persons);
        persons.addAll(list);
        ((NearFutureContactsFragment)getVm().getTabFragments().get(0)).loadContacts();
    }

    /**
     * Reports whether the connectionGiftList arrays of two records differ, looking only at their
     * sizes and each gift's giftRemark by position. A side whose key fails hasMeaningfulValue
     * counts as an empty array.
     */
    public final boolean hasGiftChanged(JsonObject oldVal, JsonObject newVal) {
        Intrinsics.checkNotNullParameter(oldVal, "oldVal");
        Intrinsics.checkNotNullParameter(newVal, "newVal");
        JsonArray oldList;
        if(FunctionExtKt.hasMeaningfulValue(oldVal, "connectionGiftList")) {
            JsonElement oldElement = oldVal.get("connectionGiftList");
            Intrinsics.checkNotNullExpressionValue(oldElement, "oldVal.get(KeyConstants.CONTACT_GIFT_LIST)");
            oldList = FunctionExtKt.toJsonArray(oldElement);
        } else {
            oldList = new JsonArray();
        }

        JsonArray newList;
        if(FunctionExtKt.hasMeaningfulValue(newVal, "connectionGiftList")) {
            JsonElement newElement = newVal.get("connectionGiftList");
            Intrinsics.checkNotNullExpressionValue(newElement, "newVal.get(KeyConstants.CONTACT_GIFT_LIST)");
            newList = FunctionExtKt.toJsonArray(newElement);
        } else {
            newList = new JsonArray();
        }

        // Different lengths count as a change straight away; for example, one old gift against two
        // new ones returns true. Past this check the sizes are equal, so an empty old list means
        // both lists are empty and the result is false.
        if(oldList.size() != newList.size()) {
            return true;
        } else if(oldList.isEmpty()) {
            return false;
        } else if(newList.isEmpty()) {
            return false;
        } else {
            // Walks both arrays in step, so order matters: remarks "a","b" against "b","a" return
            // true at index 0. Fields other than giftRemark are ignored.
            int i = 0;
            Iterator<JsonElement> iterator = oldList.iterator();

            while(iterator.hasNext()) {
                JsonElement je = iterator.next();
                int next = i + 1;
                if(i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                JsonObject oldGift = je.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(oldGift, "je.asJsonObject");
                String giftRemark = FunctionExtKt.getJsonStringOrEmpty(oldGift, "giftRemark");
                JsonElement newGift = newList.get(i);
                Intrinsics.checkNotNullExpressionValue(newGift, "newList[i]");
                // Intrinsics.areEqual compares with equals and treats two nulls as equal.
                if(!Intrinsics.areEqual(giftRemark, FunctionExtKt.getJsonStringOrEmpty(FunctionExtKt.toJsonObject(newGift), "giftRemark"))) {
                    return true;
                }

                i = next;
            }

            return false;
        }
    }



    /**
     * Uses the same create-or-clear-and-refill pattern as updatePersonList, here for birthdays,
     * and then reloads tab 0.
     */
    public final void updateBirthdayList(List<PersonBirthdayBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if(getVm().getBirthdayBeans() == null) {
            getVm().setBirthdayBeans(new ArrayList<>());
        } else {
            List<PersonBirthdayBean> birthdayBeans = getVm().getBirthdayBeans();
            Intrinsics.checkNotNull(birthdayBeans);
            birthdayBeans.clear();
        }

        List<PersonBirthdayBean> birthdayBeans = getVm().getBirthdayBeans();
        Intrinsics.checkNotNull(birthdayBeans);
        birthdayBeans.addAll(list);
        ((NearFutureContactsFragment)getVm().getTabFragments().get(0)).loadContacts();
    }




    /**
     * Uses the same pattern for memorial days and again reloads tab 0.
     */
    public final void updateMemorialList(List<BoxMemorialDayBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if(getVm().getMemorialDays() == null) {
            getVm().setMemorialDays(new ArrayList<>());
        } else {
            List<BoxMemorialDayBean> memorialDays = getVm().getMemorialDays();
            Intrinsics.checkNotNull(memorialDays);
            memorialDays.clear();
        }

        List<BoxMemorialDayBean> memorialDays = getVm().getMemorialDays();
        Intrinsics.checkNotNull(memorialDays);
        memorialDays.addAll(list);
        ((NearFutureContactsFragment)getVm().getTabFragments().get(0)).loadContacts();
    }



    /**
     * Delegates to the fragment at index 2; the cast fails if the view model orders its fragments
     * differently.
     */
    public void showMemorialDetail(long id) {

        ((NearFutureMemorialFragment)getVm().getTabFragments().get(2)).showMemorialDetail(id);
    }

    /**
     * Delegates to the NearFutureCycleFragment at index 3, which opens its reminder popup for pb.
     */
    public void showSetRemind(PersonBean pb) {
        Intrinsics.checkNotNullParameter(pb, "pb");
        ((NearFutureCycleFragment)getVm().getTabFragments().get(3)).showSetRemindPopup(pb);
    }




    @Override
    public NearFutureContactsViewModel createViewModel() {
        // ViewModelProviders scopes the view model to this activity, so the same instance, along
        // with its lists and fragments, survives configuration changes such as rotation.
        ViewModel viewModel = ViewModelProviders.of(this).get(NearFutureContactsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…ctsViewModel::class.java]");
        return (NearFutureContactsViewModel)viewModel;
    }

    /**
     * Passes all four arguments unchanged to the NearFutureBirthFragment at index 1, which
     * performs the save.
     */
    public   void saveBirthEdit(String jsonStr, PersonBirthdayBean newBd, boolean participantChecked, final JsonObject innerJson) {
        Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
        Intrinsics.checkNotNullParameter(newBd, "ppb");

        Intrinsics.checkNotNullParameter(innerJson, "newJson");
        ((NearFutureBirthFragment)getVm().getTabFragments().get(1)).saveBirthEdit(jsonStr, newBd, participantChecked, innerJson);
    }

   /**
    * Click handler for the search icon. It opens the search popup of NearFutureMemorialFragment on
    * page 2 or NearFutureCycleFragment on page 3, and does nothing on other pages.
    */
   private final class SearchClickListener extends Lambda implements Function1 {
      SearchClickListener() {
         super(1);
      }

      public final void onClick(View it) {
         Intrinsics.checkNotNullParameter(it, "it");
         int currentItem = getViewBinding().viewPager.getCurrentItem();
         if (currentItem != 2) {
            if (currentItem == 3) {
               ((NearFutureCycleFragment) NearFutureContactsActivity.this.getVm().getTabFragments().get(3)).showSearchPopup();
            }
         } else {
            ((NearFutureMemorialFragment) NearFutureContactsActivity.this.getVm().getTabFragments().get(2)).showSearchPopup();
         }

      }

      @Override
      public Object invoke(Object view) {
         this.onClick((View)view);
         return Unit.INSTANCE;
      }
   }

   /**
    * Click handler for the back icon; it hands the press to the activity's normal back handling.
    */
   private final class BackClickListener extends Lambda implements Function1 {
      BackClickListener() {
         super(1);
      }

      public final void onClick(View it) {
         Intrinsics.checkNotNullParameter(it, "it");
         NearFutureContactsActivity.this.onBackPressed();
      }

      @Override
      public Object invoke(Object view) {
         this.onClick((View)view);
         return Unit.INSTANCE;
      }
   }
}
