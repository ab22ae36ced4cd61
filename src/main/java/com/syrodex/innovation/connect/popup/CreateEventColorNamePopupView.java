/*
 * Bottom popup for renaming event colours. It lists a fixed set of colour strings, and each row
 * shows a swatch built with Color.parseColor beside an editable name. Each name is read from and
 * written back to the colour map on the shared CreateEventViewModel. onCreate binds the layout,
 * wires cancel and save, attaches the adapter and hooks the soft-input listener; when the keyboard
 * height changes, adjustListHeight grows a spacer divider based on the row that last took focus.
 * The host context must be an AppCompatActivity, and a BaseNoModelActivity2 while rows are
 * dragged. After dismissal the caller's callback runs.
 */
package com.syrodex.innovation.connect.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogCreateEventColorNameBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.event.CreateEventViewModel;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class CreateEventColorNamePopupView extends BaseBottomPopupView {
    public final CreateEventViewModel vm;
    public final Function0<Unit> callback;
    /**
     * Cast to AppCompatActivity in onCreate and to BaseNoModelActivity2 when a drag starts, so it
     * must be an activity of both kinds.
     */
    public Context context;

    public CreateEventColorNamePopupView(Context context1, CreateEventViewModel vm, Function0<Unit> callback) {
        super(context1);
        this.vm = vm;
        this.callback = callback;
        context = context1;
    }

    public final Function0<Unit> getCallback() {
        return callback;
    }

    public final Context getContext1() {
        return context;
    }

    public final void setContext1(Context context1) {
        context = context1;
    }

    public final CreateEventViewModel getVm() {
        return vm;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_create_event_color_name;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Assigned in onCreate; the scroll, keyboard, drag and adapter callbacks all read it, so none
     * of them may run before onCreate.
     */
    public DialogCreateEventColorNameBinding binding;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate() {
        super.onCreate();
        binding = DialogCreateEventColorNameBinding.bind(getPopupImplView());

        FunctionExtKt.setClickListener(binding.cancel, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                dismiss();
                return Unit.INSTANCE;
            }
        });

        FunctionExtKt.setClickListener(binding.save, SaveClickListener.INSTANCE);

        // Item clicks have no action
        getAdapter().setOnItemClickListener((adapter, view, i) -> {

        });
        binding.itemList.setAdapter(getAdapter());
        binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard only when a finger starts dragging the list while the view
                // model reports a keyboard height above zero; settling and idle state changes
                // leave it alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && vm.getKeyboardHeight() > 0) {
                    KeyboardUtils.hideSoftInput(binding.cancel);
                }
            }
        });

        // Each keyboard change reports a keyboardHeight that adjustListHeight uses; the cast fails
        // unless the context is an AppCompatActivity.
        KeyboardUtils.registerSoftInputChangedListener((AppCompatActivity) context, keyboardHeight -> adjustListHeight(this, keyboardHeight));
    }

    /**
     * Records keyboardHeight on the view model through setKeyboardHeight, then sizes the divider. For positions 0 to
     * 3 the divider collapses to 0. From position 4 on, each further row adds
     * FunctionExtKt.dpToPx(70) on top of keyboardHeight. Example: keyboardHeight = 800, selectedPosition = 6 and dpToPx(70)
     * = 210 give 800 + 2 × 210 = 1220.
     */
    private static void adjustListHeight(CreateEventColorNamePopupView popupView, int keyboardHeight) {
        popupView.vm.setKeyboardHeight(keyboardHeight);
        // 根据选中项位置调整分隔线高度
        if (popupView.selectedPosition > 3) {
            popupView.binding.divider.getLayoutParams().height = keyboardHeight + (popupView.selectedPosition - 4) * FunctionExtKt.dpToPx(70);
            popupView.binding.divider.requestLayout();
            // Posted so the scroll runs after the relayout requested above, when the container
            // already includes the new divider height.
            popupView.binding.divider.post(() -> scrollToBottom(popupView));
        } else {
            popupView.binding.divider.getLayoutParams().height = 0;
            popupView.binding.divider.requestLayout();
        }
    }

    private static void scrollToBottom(CreateEventColorNamePopupView popupView) {
        // 滚动到底部
        popupView.binding.scrollView.smoothScrollTo(0, popupView.binding.scrollView.getBottom());
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Made focusable before requestFocus so the title field takes focus once the popup is
        // visible.
        binding.title.setFocusable(true);
        binding.title.setFocusableInTouchMode(true);
        binding.title.requestFocus();
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Runs after the base dismissal work, so the caller acts on a popup that is already gone.
        callback.invoke();
    }

    /**
     * Built once on first access by ColorListInit and then handed to the adapter as its data.
     */
    public final Lazy colorList$delegate = LazyKt.lazy(ColorListInit.INSTANCE);

    private List<String> getColorList() {
        return (List<String>) colorList$delegate.getValue();
    }

    /**
     * Drag handling for rows: vertical reordering only, with the picked row lifted and a vibration
     * on pickup.
     */
    public final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // Notifies the move, then swaps the two entries in the adapter's data at the same
            // positions so row order and data order stay equal; dragging row 2 over row 3 swaps
            // entries 2 and 3. Returning true accepts each step.
            getAdapter().notifyItemMoved(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
            Collections.swap(getAdapter().getData(), viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Swipe flags are 0, so rows can only be dragged up or down and onSwiped has no work.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state starts a list transition, raises the row's bg view to
            // translationZ 10 so it draws above its neighbours, and vibrates through the host
            // activity. The holder and bg lookups are null-guarded.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                DialogCreateEventColorNameBinding binding = CreateEventColorNamePopupView.this.binding;
                TransitionManager.beginDelayedTransition(binding.itemList);

                View itemView;
                View background = (viewHolder == null || (itemView = viewHolder.itemView) == null) ? null : itemView.findViewById(R.id.bg);
                if (background != null) {
                    background.setTranslationZ(10f);
                }

                ((BaseNoModelActivity2) getContext1()).vibrate2();
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            DialogCreateEventColorNameBinding binding = CreateEventColorNamePopupView.this.binding;
            TransitionManager.beginDelayedTransition(binding.itemList);
            // Drops the row back to translationZ 0 once it is released, undoing the lift from
            // onSelectedChanged.
            viewHolder.itemView.findViewById(R.id.bg).setTranslationZ(0f);
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
            return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
        }
    };

    /**
     * Set by a row's focus listener to the name field that last gained focus.
     */
    public EditText focusedEditText;

    /**
     * Adapter position of the row whose name field last gained focus; adjustListHeight reads it to
     * size the divider. It starts at 0.
     */
    public int selectedPosition;

    /**
     * Created lazily over the colour list, so the first getAdapter call in onCreate builds it.
     */
    public final Lazy adapter$delegate =
            LazyKt.lazy(() -> new ColorNameAdapter(2131493156, getColorList()));

    private ColorNameAdapter getAdapter() {
        return (ColorNameAdapter) this.adapter$delegate.getValue();
    }


    public final class ColorNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ColorNameAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            // Color.parseColor turns the row's colour string into the swatch colour and throws
            // IllegalArgumentException on a malformed one. The clear button is always hidden, and
            // the name comes from the view model's colour map keyed by that string.
            holder.setBackgroundColor(R.id.color_preview, Color.parseColor(item))
                    .setGone(R.id.clear_btn, true)
                    .setText(R.id.color_name, vm.getColorMap().get(item));
            EditText nameEt = holder.getView(R.id.color_name);
            nameEt.setSingleLine();
            // Gaining focus records the row position and field for adjustListHeight; losing focus
            // keeps the previous values.
            nameEt.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    selectedPosition = holder.getAbsoluteAdapterPosition();
                    focusedEditText = nameEt;
                }
            });
            // Each bind attaches a watcher that writes edits back into the colour map under this
            // row's colour string.
            nameEt.addTextChangedListener(new ColorNameTextWatcher(CreateEventColorNamePopupView.this, item));
        }
    }


}
