/*
 * A bottom popup where the user turns fields on or off, spread over tabbed pages. The view model's
 * titles set how many tabs the MagicIndicator strip shows and how many pages the ViewPager2 holds,
 * and ViewPager2Helper links the two. Page 0 uses one lazily built adapter over sysFieldList; a
 * click there flips "isEnable" and reports the position through change. Each other page gets a new
 * FieldAdapter over the basic, advanced or default list; a click there flips "isEnable", records
 * the item in the view model's changedFields and passes it to editCategory. changedFields is
 * cleared each time the popup finishes showing.
 */
package com.syrodex.innovation.connect.popup.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.customize.ViewPager2Helper;
import com.syrodex.innovation.connect.databinding.DialogCustomSysFieldBinding;
import com.syrodex.innovation.connect.popup.account.MemberGuidePopupView;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.connections.TemplateActivity;
import com.syrodex.innovation.connect.view.connections.TemplateViewModel;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 功能描述：自定义显示字段的选择界面
 **/
public final class CustomSysFieldPopupView extends BaseBottomPopupView {

    /**
     * Context from the constructor, also used for the navigator, the page lists and the member
     * guide popup; the view model lookup casts it to TemplateActivity.
     */
    public Context context1;
    /**
     * Called with the sysFieldList position after each toggle on page 0, once the new "isEnable"
     * value is already set.
     */
    public final Function1<Integer, Unit> change;
    public DialogCustomSysFieldBinding binding;
    /**
     * Called with the toggled JsonObject after each accepted click on any page other than 0.
     */
    public final Function1<JsonObject, Unit> editCategory;

    /**
     * Resolved on first use from the TemplateActivity, so this popup reads and changes the
     * activity's shared field lists, not copies of them.
     */
    public final Lazy vm$delegate;
    private TemplateViewModel getVm() {
        return (TemplateViewModel) vm$delegate.getValue();
    }

    /**
     * Built once and reused each time page 0 is bound, so page 0 keeps a single adapter and click
     * listener.
     */
    public final Lazy fieldAdapter$delegate;
    private FieldAdapter getFieldAdapter() {
        return (FieldAdapter) fieldAdapter$delegate.getValue();
    }


    public CustomSysFieldPopupView(
            Context context1,
            final Function1<? super Integer, Unit> change,
            final Function1<? super JsonObject, Unit> editCategory
    ) {
        super(context1);
        this.context1 = context1;
        this.change = (Function1<Integer, Unit>) change;
        this.editCategory = (Function1<JsonObject, Unit>) editCategory;
        // Throws ClassCastException on first access if context1 is not a TemplateActivity.
        this.vm$delegate = LazyKt.lazy((Function0)(new Function0() {
            public final TemplateViewModel invoke() {
                return ViewModelProviders
                        .of((TemplateActivity) getContext1())
                        .get(TemplateViewModel.class);
            }

        }));
        this.fieldAdapter$delegate = LazyKt.lazy((Function0)(new Function0() {
            public final FieldAdapter invoke() {
                // A mask of 1 makes the adapter ignore the 0 layout id and use its default item
                // layout.
                final FieldAdapter fieldAdapter = new FieldAdapter(0, ((TemplateViewModel) vm$delegate.getValue()).getSysFieldList(), 1, (DefaultConstructorMarker)null);
                fieldAdapter.setOnItemClickListener((OnItemClickListener) (new OnItemClickListener() {
                    public final void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                        // The limit only applies to enabling: the item must read "F" and the VIP
                        // status must not be "3". For example, with 18 entries in fieldArray such
                        // a click opens the member guide and changes nothing, while turning a
                        // field off is always allowed.
                        if (!Intrinsics.areEqual(((TemplateViewModel) vm$delegate.getValue()).getVipInfo().getValidStatusType(), "3") && FunctionExtKt.hasStringValue((JsonObject) ((TemplateViewModel) vm$delegate.getValue()).getSysFieldList().get(position), "isEnable", "F")) {
                            if (((TemplateViewModel) vm$delegate.getValue()).getFieldArray().size() >= 18) {
                                (new XPopup.Builder(CustomSysFieldPopupView.this.getContext1())).asCustom(new MemberGuidePopupView(CustomSysFieldPopupView.this.getContext1(), 2)).show();
                                return;
                            }
                        }

                        JsonObject field;
                        // A field that reads "F" becomes "T"; any other value becomes "F".
                        if (FunctionExtKt.hasStringValue(((TemplateViewModel) vm$delegate.getValue()).getSysFieldList().get(position), "isEnable", "F")) {
                            field = ((TemplateViewModel) vm$delegate.getValue()).getSysFieldList().get(position);
                            field.addProperty("isEnable", "T");
                        } else {
                            field = ((TemplateViewModel) vm$delegate.getValue()).getSysFieldList().get(position);
                            field.addProperty("isEnable", "F");
                        }

                        // The callback runs before the redraw and already sees the flipped value;
                        // notifyDataSetChanged then rebinds every row, select icons included.
                        CustomSysFieldPopupView.this.getChange().invoke(position);
                        fieldAdapter.notifyDataSetChanged();
                    }
                }));
                return fieldAdapter;
            }
        }));
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_sys_field;
    }


    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Order matters here: the navigator gets its adapter before it is attached to the indicator,
     * and the pager gets its adapter before the helper binds the two.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DialogCustomSysFieldBinding b = DialogCustomSysFieldBinding.bind(this.getPopupImplView());
        this.binding = b;
        b.backText.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                CustomSysFieldPopupView.this.dismiss();
            }
        }));
        MagicIndicator indicatorView = b.indicator;
        final CommonNavigator navigator = new CommonNavigator(this.context1);
        // With adjust mode off, each title keeps its own padded width and the strip can scroll,
        // rather than the strip being split evenly.
        navigator.setAdjustMode(false);
        navigator.setAdapter((CommonNavigatorAdapter)(new CommonNavigatorAdapter() {
            public int getCount() {
                return ((TemplateViewModel) vm$delegate.getValue()).getTitles().size();
            }

            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText((CharSequence)((TemplateViewModel) vm$delegate.getValue()).getTitles().get(index));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title text is 14sp.
                titleView.setTextSize(2, 14.0F);
                titleView.setNormalColor(-6710887);
                titleView.setSelectedColor(-11702301);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setPadding(FunctionExtKt.dpToPx(15), 0, FunctionExtKt.dpToPx(15), 0);
                titleView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // Tapping a title only moves the pager; the indicator then follows the
                        // pager through the helper binding.
                        binding.viewPager.setCurrentItem(index);
                    }
                }));
                return titleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Every entry is the same color, so the line never changes color whatever tab it
                // sits under.
                indicator.setColors(new Integer[]{-11702301, -11702301, -11702301, -11702301, -11702301});
                indicator.setLineHeight((float)FunctionExtKt.dpToPx(2));
                return indicator;
            }
        }));
        indicatorView.setNavigator(navigator);

        // One page per title. Each page is a bare RecyclerView made in code, not inflated from a
        // layout.
        b.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public int getItemCount() {
                return ((TemplateViewModel) vm$delegate.getValue()).getTitles().size();
            }

            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView recyclerView = new RecyclerView(CustomSysFieldPopupView.this.getContext1());
                // -1 is MATCH_PARENT for both width and height.
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(CustomSysFieldPopupView.this.getContext1())));
                // With clipping off, the 100dp bottom padding lets the last rows scroll up past
                // the bottom edge instead of being hidden.
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(0, 0, 0, FunctionExtKt.dpToPx(100));
                return (RecyclerView.ViewHolder)(new MyViewHolder(recyclerView));
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder.itemView instanceof RecyclerView) {
                    View itemView = holder.itemView;
                    RecyclerView recyclerView = (RecyclerView)itemView;
                    // Pages map as follows: 0 is sysFieldList through the shared adapter, 1 is
                    // basicFields, 2 is advancedFields, and 3 or more is defaultFields.
                    if (position == 0) {
                        recyclerView.setAdapter(getFieldAdapter());
                    } else {
                        // Each bind makes a new adapter over the view model's own list, so toggles
                        // change those JsonObjects in place.
                        final FieldAdapter adapter = new FieldAdapter(0, position == 1 ? ((TemplateViewModel) vm$delegate.getValue()).getBasicFields() :
                                (position == 2 ? ((TemplateViewModel) vm$delegate.getValue()).getAdvancedFields() : ((TemplateViewModel) vm$delegate.getValue()).getDefaultFields()), 1, (DefaultConstructorMarker)null);
                        adapter.setOnItemClickListener((OnItemClickListener) (new OnItemClickListener() {
                            public final void onItemClick(BaseQuickAdapter adapter, View view, final int pos) {
                                // This is the same 18-entry limit as page 0, but it reads the
                                // clicked item from this adapter's data.
                                if (!Intrinsics.areEqual(((TemplateViewModel) vm$delegate.getValue()).getVipInfo().getValidStatusType(), "3") && FunctionExtKt.hasStringValue((JsonObject)adapter.getData().get(pos), "isEnable", "F")) {
                                    if (((TemplateViewModel) vm$delegate.getValue()).getFieldArray().size() >= 18) {
                                        (new XPopup.Builder(CustomSysFieldPopupView.this.getContext1())).asCustom(new MemberGuidePopupView(CustomSysFieldPopupView.this.getContext1(), 2)).show();
                                        return;
                                    }
                                }

                                // Only when enabling, the code searches fieldArray for an entry
                                // with the same "name". For example, if the third entry has that
                                // name, index becomes 2 and a toast saying a module with the same
                                // name is already customized stops the click.
                                if (Intrinsics.areEqual(FunctionExtKt.getJsonStringOrEmpty((JsonObject)adapter.getData().get(pos), "isEnable"), "F")) {
                                    // index of the first selected field with the same name, -1 if none
                                    int index = -1;
                                    int current = 0;
                                    Iterator<?> iterator = ((TemplateViewModel) vm$delegate.getValue()).getFieldArray().iterator();
                                    while (iterator.hasNext()) {
                                        JsonObject it = ((JsonElement)iterator.next()).getAsJsonObject();
                                        if (Intrinsics.areEqual(FunctionExtKt.getJsonStringOrEmpty(it, "name"), FunctionExtKt.getJsonStringOrEmpty((JsonObject)adapter.getData().get(pos), "name"))) {
                                            index = current;
                                            break;
                                        }
                                        current++;
                                    }

                                    if (index > -1) {
                                        FunctionExtKt.showToast("已自定义相同名称的模块");
                                        return;
                                    }
                                }

                                // "T" becomes "F"; any other value becomes "T". This differs from
                                // page 0, where only "F" turns into "T".
                                if (Intrinsics.areEqual(FunctionExtKt.getJsonStringOrEmpty((JsonObject)adapter.getData().get(pos), "isEnable"), "T")) {
                                    ((JsonObject)adapter.getData().get(pos)).addProperty("isEnable", "F");
                                } else {
                                    ((JsonObject)adapter.getData().get(pos)).addProperty("isEnable", "T");
                                }

                                adapter.notifyDataSetChanged();
                                // Removing by keyword before adding means this path leaves at most
                                // one entry per keyword in changedFields. If the clicked object
                                // itself was already listed, it is removed and added again at the
                                // end.
                                List<JsonObject> changedFields = ((TemplateViewModel) vm$delegate.getValue()).getChangedFields();
                                changedFields.removeIf((item) -> matchesKeyword(adapter, pos, item));
                                ((TemplateViewModel) vm$delegate.getValue()).getChangedFields().add((JsonObject)adapter.getData().get(pos));
                                (CustomSysFieldPopupView.this.getEditCategory()).invoke((JsonObject)adapter.getData().get(pos));
                            }
                        }));
                        recyclerView.setAdapter((RecyclerView.Adapter)adapter);
                    }

                }

            }
        });
        // The helper keeps the indicator's tab selection in step with pager swipes.
        ViewPager2Helper helper = ViewPager2Helper.INSTANCE;
        MagicIndicator indicator = b.indicator;
        ViewPager2 viewPager = b.viewPager;
        helper.bind(indicator, viewPager);
        // With a limit of 5, pages this close stay created, so their RecyclerViews and per-page
        // adapters are not rebuilt while swiping.
        b.viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Clearing here makes each showing start a fresh record, so changedFields only holds edits
     * made since the popup opened.
     */
    @Override
    public void doAfterShow() {
        super.doAfterShow();
        ((TemplateViewModel) vm$delegate.getValue()).getChangedFields().clear();
    }

    public final Context getContext1() {
        return this.context1;
    }


    /**
     * Replacing the context after the view model is resolved does not change which view model is
     * used; the lazy value stays fixed.
     */
    public final void setContext1(Context context1) {
        this.context1 = context1;
    }

    public final Function1<Integer, Unit> getChange() {
        return this.change;
    }

    public final Function1<JsonObject, Unit> getEditCategory() {
        return this.editCategory;
    }

    /**
     * The removeIf predicate. It is true when the item's "keyword" string equals the "keyword" of
     * the adapter item at the given position.
     */
    public static final boolean matchesKeyword(BaseQuickAdapter adapter, int position, JsonObject it) {
        return Intrinsics.areEqual(FunctionExtKt.getJsonStringOrEmpty(it, "keyword"), FunctionExtKt.getJsonStringOrEmpty((JsonObject)adapter.getData().get(position), "keyword"));
    }

    /**
     * Renders one field per row: the "name" as the title, "attribute1" as the content, and the
     * select icon shown as selected exactly when "isEnable" is "T".
     */
    public final class FieldAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

        public FieldAdapter(int layoutResId, List<JsonObject> data) {
            super(layoutResId, data);
        }

        // bit 0 of mask set: use the default item layout
        public FieldAdapter(int layoutResId, List data, int mask, DefaultConstructorMarker marker) {
            // Bit 0 of the mask swaps the given layout id for a fixed layout resource id; if bit 0
            // is clear, layoutResId passes through unchanged.
            this((mask & 1) != 0 ? 2131493162 : layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, JsonObject item) {
            holder.setText(R.id.title_text, FunctionExtKt.jsonElementToString(item.get("name")));
            // A missing keyword falls back to "123". The contains check is a plain substring test
            // on the joined list, so "hobby" shows the hint icon and indents the content with six
            // spaces, while "123" shows no icon.
            String keyword = FunctionExtKt.getJsonStringOrDefault(item, "keyword", "123");
            if (StringsKt.contains("birth§linkEvent§§referrer§firstContactDate§coreRequirement§cooperationWay§importantEvent§helpRecord§giftPreference§hobby§longGoal§", keyword, false)) {
                holder.setVisible(R.id.hint_icon, true)
                        .setText(R.id.content_text, "      " + FunctionExtKt.jsonElementToString(item.get("attribute1")));
            } else {
                holder.setVisible(R.id.hint_icon, false).setText(R.id.content_text, FunctionExtKt.jsonElementToString(item.get("attribute1")));
            }
            ((ImageView) holder.getView(R.id.select_icon)).setSelected(Intrinsics.areEqual(FunctionExtKt.getJsonStringOrEmpty(item, "isEnable"), "T"));
        }

    }

    /**
     * A bare holder for a page's RecyclerView; it adds no state of its own.
     */
    public final class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(ViewGroup itemView) {
            super(itemView);
        }

    }

}
