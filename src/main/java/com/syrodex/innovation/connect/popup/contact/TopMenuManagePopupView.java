/*
 * A bottom popup that manages the contact list screen's top menu with three three-column grids and
 * a switch, all working on the shared `vm`. The first grid shows `vm.getSortTypes()` and can be
 * reordered by long-press drag through an `ItemTouchHelper`. A tap there reports its position
 * through `click`, and a finished drag calls `change(false)`. The second grid shows four
 * "title§count" cells that are refreshed by `LiveEventBus` observers between `onShow` and
 * `onDismiss`, and its taps open label or company sub-popups after setting a type key on `vm`. The
 * third grid opens the display-count setting, and the switch writes the female-first flag and
 * calls `change(true)`.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.databinding.DialogTopMenuManageBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsModulePopupView;
import com.syrodex.innovation.connect.view.connections.ContactListViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Everything is built in `onCreate`; `onShow` needs `onCreate` to have run first, because it
 * registers and invokes the four observers created there.
 */
@SuppressLint({"NotifyDataSetChanged", "ViewConstructor"})
public final class TopMenuManagePopupView extends BaseBottomPopupView {

    // Stays null until `onCreate` binds it; the drag callback reads it only after the helper is
    // attached in `onCreate`, so it is set by then.
    public DialogTopMenuManageBinding binding;
    public final ContactListViewModel vm;
    // Called with true when the switch flips, and with false when a drag ends or when the
    // display-count setting returns a different value.
    public Function1<? super Boolean, Unit> change;
    // Receives the adapter position tapped in the first grid, which reflects any reordering done
    // by dragging.
    public Function1<? super Integer, Unit> click;
    // Attached only to the first grid; the count and settings grids cannot be dragged.
    public ItemTouchHelper itemTouchHelper;
    // Created in `onCreate`, registered against the activity in `onShow` and removed in
    // `onDismiss`; the same instances must be used for both calls.
    private Observer<Long> labelCountObserver, groupCountObserver, companyCountObserver, postCountObserver;

    // Only stores its arguments; no views or adapters exist until `onCreate`.
    public TopMenuManagePopupView(Context context, ContactListViewModel vm,
            Function1<? super Boolean, Unit> change, Function1<? super Integer, Unit> click) {
        super(context);
        this.context=context;
        this.vm=vm;
        this.change=change;
        this.click=click;
    }

    // Besides inflating, this is cast to `BaseNoModelActivity2` during drags and to
    // `AppCompatActivity`/`LifecycleOwner` in `onShow`.
    public final Context context;
    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_top_menu_manage;
    }

    // Java runs field initializers before the constructor body assigns `vm`, so building the
    // adapter eagerly here would read a null `vm`. The lazy wrapper waits until the first
    // `getAdapter()` call in `onCreate`.
    public final Lazy<TopMenuManageAdapter> adapterLazy=LazyKt.lazy(new Function0<TopMenuManageAdapter>() {
        @Override
        public TopMenuManageAdapter invoke() {
            return new TopMenuManageAdapter(vm.getSortTypes());
        }
    });

    // Returns the same lazily built instance every time, so the drag callback and the first grid
    // share one data list.
    private final TopMenuManageAdapter getAdapter() {
        return adapterLazy.getValue();
    }

    // 拖动排序第一个列表的回调
    public final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The grid allows drags in all four directions; a swipe flag of zero means `onSwiped`
            // is never reached.
            int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlag = 0;
            return makeMovementFlags(dragFlag, swipeFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {


            String sortType = getAdapter().getData().get(viewHolder.getBindingAdapterPosition());
            getAdapter().getData().remove(viewHolder.getBindingAdapterPosition());
            getAdapter().getData().add(target.getBindingAdapterPosition(), sortType);


            getAdapter().notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());

            // Returning true tells `ItemTouchHelper` the move was applied, so dragging can
            // continue past the next target.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // 滑动已在 getMovementFlags 中关闭
        }

        // Defers to the default auto-scroll speed while an item is dragged past the list edge.
        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
            return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when the dragged item is released. It animates the item back down from the
            // raised elevation set in `onSelectedChanged`, then tells the owner through
            // `change(false)`. This fires after every drag, even one that ends where it started.
            TransitionManager.beginDelayedTransition(binding.recyclerView);
            viewHolder.itemView.findViewById(R.id.bg).setTranslationZ(0);
            super.clearView(recyclerView, viewHolder);

            change.invoke(false);

        }

        // The default enables long-press dragging, which is what starts the reordering.
        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state here means a drag has begun. A null holder is guarded because the
            // idle notification passes null.
            if(actionState!=ItemTouchHelper.ACTION_STATE_IDLE) {
                TransitionManager.beginDelayedTransition(binding.recyclerView);
                View bgView=(viewHolder!=null&&viewHolder.itemView!=null)?viewHolder.itemView.findViewById(R.id.bg):null;
                if(bgView!=null){
                    bgView.setTranslationZ(10);
                }
                // 执行震动反馈
               ((BaseNoModelActivity2)context).vibrate2();
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    };

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onCreate() {
        super.onCreate();

        // Binds to the view inflated from `getImplLayoutId`.
        binding=DialogTopMenuManageBinding.bind(getPopupImplView());


        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.setAdapter(getAdapter());
        // The position is read at tap time, so it matches the current order after any drags.
        getAdapter().setOnItemClickListener((adapter, view, position) -> {
            this.click.invoke(position);
        });


        binding.recyclerView1.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView countList = binding.recyclerView1;

        // Each entry is "title§value". `convert` splits on § to fill the title and content, and
        // the observers overwrite entries by these fixed indices 0 to 3.
        List<String> list= new ArrayList<>();
        list.add("人脉标签§"+ vm.getContactLabelBox().count()+"个");
        list.add("人脉群组§"+vm.getContactGroupBox().count()+"个");
        list.add("公司/组织§"+vm.getCompanyBox().count()+"个");
        list.add("职位§"+vm.getPostBox().count()+"个");


        // A separate adapter from the lazy one, captured by the four observers and the click
        // listener below.
        TopMenuManageAdapter adapter=new TopMenuManageAdapter(list);

        // The observers are registered in onShow against the host activity's lifecycle and
        // removed in onDismiss, so the context must be an AppCompatActivity. Each one rereads its
        // count from vm rather than using the posted value.
        labelCountObserver = aLong -> {
            // Index 0 must stay the label entry; the same pairing of index and box holds for the
            // next three observers.
            adapter.getData().set(0,"人脉标签§"+vm.getContactLabelBox().count()+"个");
            adapter.notifyDataSetChanged();
        };

        groupCountObserver = aLong -> {
            adapter.getData().set(1,"人脉群组§"+vm.getContactGroupBox().count()+"个");
            adapter.notifyDataSetChanged();
        };
        companyCountObserver = aLong -> {
            adapter.getData().set(2,"公司/组织§"+vm.getCompanyBox().count()+"个");
            adapter.notifyDataSetChanged();
        };
        postCountObserver = aLong -> {
            adapter.getData().set(3,"职位§"+vm.getPostBox().count()+"个");
            adapter.notifyDataSetChanged();
        };

        // Positions 0 and 1 clear `vm`'s id list and open the label popup with a group or label
        // key. Position 2 sets the "company" key and opens the company popup, and the default
        // branch (position 3) sets "post". The company branches leave the id list as it is.
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            switch (position){
                case 0:
                    vm.getIdList().clear();
                    vm.setLabelTypeKey("connectionLabel");
                    new XPopup.Builder(context).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight)
                            .asCustom(new ConnectLabelPopupView(context,vm)).show();
                    break;
                case 1:
                    vm.getIdList().clear();
                    vm.setLabelTypeKey("connectionGroup");
                    new XPopup.Builder(context).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight)
                            .asCustom(new ConnectLabelPopupView(context,vm)).show();
                    break;
                case 2:
                    vm.setCompanyTypeKey("company");
                    new XPopup.Builder(context).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight)
                            .asCustom(new ConnectCompanyPopupView(context,vm)).show();
                    break;
                default:
                    vm.setCompanyTypeKey("post");
                    new XPopup.Builder(context).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight)
                            .asCustom(new ConnectCompanyPopupView(context,vm)).show();
            }
        });
        countList.setAdapter(adapter);


        binding.recyclerView2.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView settingsList = binding.recyclerView2;

        List<String> settingsItems= new ArrayList<>();
        String number;
        // Maps the stored setting to its label: 1 gives "6个", 2 gives "7个", 3 gives "3个", 4 gives
        // "4个", and any other value, such as 0, gives "5个".
        switch (vm.getSettingBean().getFieldNumShowConnection()){
            case 1:
                number="6个";
                break;
            case 2:
                number="7个";
                break;
            case 3:
                number="3个";
                break;
            case 4:
                number="4个";
                break;
            default:
                number="5个";
                break;
        }
        settingsItems.add("显示数量§"+number);


        TopMenuManageAdapter settingsAdapter=new TopMenuManageAdapter(settingsItems);
        settingsAdapter.setOnItemClickListener((adapter1, view, position) -> {

            // Captured when the tap happens so that the callback can tell whether the setting
            // popup actually changed the value.
            final int oldCount=vm.getSettingBean().getFieldNumShowConnection();

            new XPopup.Builder(context).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(new SettingsModulePopupView(context,vm, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            String num;
                            switch (vm.getSettingBean().getFieldNumShowConnection()){
                                case 1:
                                    num="6个";
                                    break;
                                case 2:
                                    num="7个";
                                    break;
                                case 3:
                                    num="3个";
                                    break;
                                case 4:
                                    num="4个";
                                    break;
                                default:
                                    num="5个";
                                    break;
                            }
                            settingsAdapter.getData().set(0,"显示数量§"+num);
                            // `recyclerView2` holds `settingsAdapter`, so this redraws the
                            // one-entry settings grid with the new label.
                            RecyclerView.Adapter<?> thirdAdapter=binding.recyclerView2.getAdapter();
                            if(thirdAdapter!=null)thirdAdapter.notifyDataSetChanged();
                            // Notifies the owner only when the stored value differs from the one
                            // read before the popup opened.
                            if(oldCount!=vm.getSettingBean().getFieldNumShowConnection())change.invoke(false);
                            return Unit.INSTANCE;
                        }
                    })).show();
        });
        settingsList.setAdapter(settingsAdapter);


        // Only the first grid gets drag support; `touchCallback` edits `getAdapter()`'s data.
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);



        binding.footer.setOnClickListener(view -> dismiss());
        // Dismisses when a touch on the footer ends or is cancelled. Returning true consumes every
        // event, so the footer's own click handling does not run.
        binding.footer.setOnTouchListener((view, event) -> {
            if ((event.getAction() == MotionEvent.ACTION_UP) ||(event.getAction() == MotionEvent.ACTION_CANCEL)) {
                dismiss();
            }
            return true;
        });

        // Syncs the switch before the listener is set, so this initial toggle neither writes `vm`
        // nor calls `change`.
        if(vm.getFemaleFirst()){
            binding.switchBtn.toggle();
        }
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) ->{
            vm.setFemaleFirst(isChecked);
            // True tells the owner that the ordering preference changed, as opposed to the false
            // sent for drags and settings.
            change.invoke(true);
        });

    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
    }

    // Registers all four observers for this showing, then runs each once with 0L. The value is
    // ignored, so this refreshes every count straight away instead of waiting for the next event.
    @Override
    public void onShow() {
        super.onShow();
        LiveEventBus.get("update_setting_label_count",long.class).observe(((AppCompatActivity)context), labelCountObserver);
        LiveEventBus.get("update_setting_group_count",long.class).observe(((LifecycleOwner) context), groupCountObserver);
        LiveEventBus.get("update_company_count",long.class).observe(((LifecycleOwner) context), companyCountObserver);
        LiveEventBus.get("update_post_count",long.class).observe(((LifecycleOwner) context), postCountObserver);
        labelCountObserver.onChanged(0L);
        groupCountObserver.onChanged(0L);
        companyCountObserver.onChanged(0L);
        postCountObserver.onChanged(0L);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        LiveEventBus.get("update_setting_label_count",long.class).removeObserver(labelCountObserver);
        LiveEventBus.get("update_setting_group_count",long.class).removeObserver(groupCountObserver);
        LiveEventBus.get("update_company_count",long.class).removeObserver(companyCountObserver);
        LiveEventBus.get("update_post_count",long.class).removeObserver(postCountObserver);
    }

    // Narrows the stored wildcard type with an unchecked cast; callers receive the same function
    // object.
    public final Function1<Boolean, Unit> getChange() {
        return (Function1<Boolean, Unit>) this.change;
    }

    public final void setChange(Function1<? super Boolean, Unit> param) {
        this.change = param;
    }

    public final Function1<Integer, Unit> getClick() {
        return (Function1<Integer, Unit>) this.click;
    }

    public final void setClick(Function1<? super Integer, Unit> param) {
        this.click = param;
    }

    public final ContactListViewModel getVm() {
        return vm;
    }

    // Renders both kinds of entry from one layout. Plain names show a text and an icon, while
    // "title§value" entries hide those and show a title and content instead.
    public final class TopMenuManageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TopMenuManageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }
        public TopMenuManageAdapter(List<String> data){
            this(R.layout.item_popup_top_menu_manage_simple, data);
        }


        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void convert(BaseViewHolder holder, String item) {

            // `setGone(id, true)` hides a view, so entries containing § show only the title and
            // content views.
            if(item.contains("§")){
                holder.setGone(R.id.text, true)
                        .setGone(R.id.icon, true)
                        .setGone(R.id.title, false)
                        .setGone(R.id.content, false);
                // The split has no limit, so "人脉标签§3个" becomes ["人脉标签", "3个"]. `get(1)` therefore
                // needs at least one §, which the contains check guarantees.
                List<String> list=StringsKt.split(item, new String[]{"§"}, false, 0);
                holder.setText(R.id.title, list.get(0))
                        .setText(R.id.content, list.get(1));
            }

            // Runs for every entry. For § entries the text and icon are filled but stay hidden,
            // and `getIcon` falls back to its default.
            holder.setText(R.id.text, item)
                    .setImageResource(R.id.icon, getIcon(item));


        }

        /**
         * Matches the whole entry text against known names; anything else, including every
         * "title§value" entry, keeps `ic_control_more`.
         */
        private int getIcon(String sort){
            int icon=R.drawable.ic_control_more;
            switch (sort){
                case "联络提醒":
                    icon=R.drawable.ic_contact_manage_21_optdev;
                    break;
                case "周期提醒":
                    icon=R.drawable.ic_contact_manage_22_push;
                    break;
                case "纪念日":
                    icon=R.drawable.ic_contact_manage_15;
                    break;
                case "群发短信":
                    icon=R.drawable.ic_connect_manage_33_1;
                    break;
                case "导入人脉":
                    icon=R.drawable.ic_connect_import_4;
                    break;
                case "搜索人脉":
                    icon=R.drawable.ic_contact_manage_search_new_2;
                    break;
                case "人脉图谱":
                    icon=R.drawable.ic_control_ink4;
                    break;
                case "人脉复盘":
                    icon=R.drawable.ic_topbar_nav2_4;
                    break;
                case "重要关心":
                    icon=R.drawable.ic_contact_manage_16;
                    break;
                case "生日清单":
                    icon=R.drawable.ic_contact_manage_19_communication;
                    break;
                case "名片识别":
                    icon=R.drawable.ic_contact_manage_2;
                    break;
                case "批量编辑":
                    icon=R.drawable.ic_contact_manage_5;
                    break;
            }
            return icon;
        }
    }

}
