/*
 * Stand-in for PatternLocker's PatternLockerView (com.github.ihsg.patternlocker, published only on
 * JitPack): a 3×3 grid of cells numbered 0–8 row by row. A drag joins the cells it passes in
 * order; the listener hears the start, each new cell, the finished list and, a second after the
 * finger lifts, the clearing of the drawing. updateStatus(true) shows the last pattern as wrong.
 */
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private static final long FREEZE_MS = 1000;

    private final List<Integer> hitIndexList = new ArrayList<>();
    private OnPatternChangeListener listener;
    private boolean isError;
    private float lastX, lastY;
    private boolean drawing;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable autoClear = this::clearHitState;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores attrs and fixes every colour, stroke width and the one-second freeze
     * before clearing. The library reads these, and whether to clear by itself, from XML
     * attributes.
     */
    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        normalPaint.setColor(0xffdddddd);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(density);
        hitPaint.setColor(0xff4d6fe3);
        hitPaint.setStrokeWidth(2 * density);
        errorPaint.setColor(0xfff44336);
        errorPaint.setStrokeWidth(2 * density);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Marks the pattern now shown as wrong (true) or right. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        removeCallbacks(autoClear);
        hitIndexList.clear();
        isError = false;
        drawing = false;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        float size = cellSize();
        float left = (getWidth() - size * 3) / 2;
        return left + size * (index % 3) + size / 2;
    }

    private float centerY(int index) {
        float size = cellSize();
        float top = (getHeight() - size * 3) / 2;
        return top + size * (index / 3) + size / 2;
    }

    /** The cell whose circle holds the point, or -1. */
    private int hitCell(float x, float y) {
        float radius = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        lastX = event.getX();
        lastY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(autoClear);
                hitIndexList.clear();
                isError = false;
                drawing = true;
                if (listener != null) listener.onStart(this);
                hit(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) hit(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    hit(lastX, lastY);
                    drawing = false;
                    if (listener != null) listener.onComplete(this, new ArrayList<>(hitIndexList));
                    if (!hitIndexList.isEmpty()) postDelayed(autoClear, FREEZE_MS);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        int cell = hitCell(x, y);
        if (cell >= 0 && !hitIndexList.contains(cell)) {
            hitIndexList.add(cell);
            if (listener != null) listener.onChange(this, new ArrayList<>(hitIndexList));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 3;
        Paint linePaint = isError ? errorPaint : hitPaint;
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centerX(i), centerY(i), radius,
                    hitIndexList.contains(i) ? linePaint : normalPaint);
        }
        for (int i = 1; i < hitIndexList.size(); i++) {
            int a = hitIndexList.get(i - 1), b = hitIndexList.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        if (drawing && !hitIndexList.isEmpty()) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), lastX, lastY, linePaint);
        }
    }
}
