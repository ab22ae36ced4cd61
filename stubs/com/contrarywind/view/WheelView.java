/*
 * Stand-in for com.contrarywind.view.WheelView of contrarywind's WheelView (Android-PickerView's wheel, not served
 * on Maven Central). A vertical wheel of adapter items with the current one in the middle between two divider
 * lines; dragging it up or down moves by whole items and, when the finger lifts, tells the
 * OnItemSelectedListener the index it settled on. setCurrentItem moves it without telling the listener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    private boolean centerLabel = true;
    private int gravity = Gravity.CENTER;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private boolean alphaGradient;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        this.currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        // The stub keeps the odd count as given, while WheelView stores two more rows, one partly
        // hidden above and one below.
        this.itemsVisible = visibleCount;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
        }
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    private float itemHeight() {
        float text = paint.descent() - paint.ascent();
        return (text > 0 ? text : paint.getTextSize()) * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        // With centerLabel true this stub never draws the label; WheelView then draws it once,
        // fixed beside the middle row.
        return label != null && !label.isEmpty() && !centerLabel ? text + label : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerTop = (getHeight() - h) / 2f;
        paint.setColor(dividerColor);
        // WRAP and CIRCLE draw the same inset lines here, while WheelView draws a circle around
        // the middle item for CIRCLE.
        float left = dividerType == DividerType.FILL ? 0 : getWidth() * 0.1f;
        float right = dividerType == DividerType.FILL ? getWidth() : getWidth() * 0.9f;
        canvas.drawLine(left, centerTop, right, centerTop, paint);
        canvas.drawLine(left, centerTop + h, right, centerTop + h, paint);
        int half = itemsVisible / 2;
        int shift = Math.round(dragOffset / h);
        for (int i = -half; i <= half; i++) {
            int index = currentItem - shift + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = textAt(index);
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            if (alphaGradient && i != 0) {
                paint.setAlpha(Math.max(40, 255 - 60 * Math.abs(i)));
            }
            float width = paint.measureText(text);
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START
                    || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0 : (getWidth() - width) / 2f;
            float y = centerTop + i * h + (h - (paint.descent() + paint.ascent())) / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * No fling or tap here: a drag snaps to whole rows and the listener is told at once on
     * release, while WheelView flings on, scrolls to a tapped row and reports after the scroll
     * stops.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round((event.getY() - downY) / itemHeight());
                dragOffset = 0;
                if (count > 0 && steps != 0) {
                    int index = currentItem - steps;
                    index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
                    currentItem = index;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
