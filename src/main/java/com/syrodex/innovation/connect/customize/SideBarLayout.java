/*
 * Inflates a SideBarSortView and a hint text, styles the index and relays its callbacks. While the
 * finger moves, the hint shows the current letter and the outer listener receives it; when the
 * touch ends, the hint hides again. Letters come from updateList, and updateSelectIndex marks one
 * from outside.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syrodex.innovation.connect.databinding.ViewSidebarLayoutBinding;
import com.syrodex.innovation.connect.util.DensityUtils;

import java.util.List;

/**
 * The letter index beside a list: a SideBarSortView with a bubble that shows the touched letter.
 * The listener is told each letter the finger passes over.
 */
public class SideBarLayout extends FrameLayout {

    /**
     * Receives only the letter; the position the sort view reports is dropped.
     */
    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }

    private final ViewSidebarLayoutBinding binding;
    /**
     * May be null; letters are then only shown in the hint.
     */
    private OnSideBarLayoutListener listener;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent true adds the inflated views into this FrameLayout.
        binding = ViewSidebarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Hidden until the first touch reports a letter.
        binding.hintText.setVisibility(View.GONE);
        // Sizes are dp turned into px: 10 dp for normal letters, 11 dp for the chosen one, and a 7
        // dp circle.
        binding.sideBar.setmTextSize(DensityUtils.dp2px(10));
        binding.sideBar.setmTextSizeChoose(DensityUtils.dp2px(11));
        binding.sideBar.setmTextColor(0xFF333333);
        binding.sideBar.setmTextColorChoose(0xFFFFFFFF);
        binding.sideBar.setCircleRadius(DensityUtils.dp2px(7));
        // Set once here; the callbacks read the current listener field each time.
        binding.sideBar.setIndexChangedListener(new SideBarSortView.OnIndexChangedListener() {
            @Override
            public void onSideBarScrollUpdateItem(String str, int position) {
                // Shown on each move, because the end callback hides it.
                binding.hintText.setVisibility(View.VISIBLE);
                binding.hintText.setText(str);
                if (listener != null) {
                    listener.onSideBarScrollUpdateItem(str);
                }
            }

            @Override
            public void onSideBarScrollEndHideText() {
                binding.hintText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    /** Shows {@code letters} as the index. */
    public void updateList(List<String> letters) {
        // Changes the sort view's own list in place; requestLayout then invalidate make it measure
        // the new count and redraw.
        binding.sideBar.mList.clear();
        binding.sideBar.mList.addAll(letters);
        binding.sideBar.requestLayout();
        binding.sideBar.invalidate();
    }

    /** Marks the letter at {@code index} (e.g. the group of the first row on screen). */
    public void updateSelectIndex(int index) {
        // Forwards to the sort view without a bounds check here.
        binding.sideBar.updateSelectIndex(index);
    }
}
