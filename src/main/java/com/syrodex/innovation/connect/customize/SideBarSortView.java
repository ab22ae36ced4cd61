/*
 * A vertical index bar. It draws each entry of mList as centred bold text in equal-height rows,
 * with the selected row over a filled blue circle. Touch down or move selects the row under the
 * finger, notifies the listener and redraws; up or cancel tells the listener the gesture ended.
 * Callers can also move the selection by label or by index. Sizes, colours, circle radius and
 * offset are zero until their setters are called, since neither constructor sets them.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SideBarSortView extends View {

    private OnIndexChangedListener mClickListener;
    private int mCircleRadius;
    /**
     * Each constructor seeds the list with one blank entry. The list is public and is read
     * directly for drawing and hit-testing, so callers fill or replace it themselves.
     */
    public ArrayList<String> mList = new ArrayList<String>();
    private int mTextOffset;
    private float mTextSize;
    private float mTextSizeChoose;
    private int mTextColor;
    private int mTextColorChoose;
    private int mSelectIndex = 0;

    public Paint paint = new Paint();
    /**
     * Holds the canvas passed to the current onDraw. paintText draws on it, so paintText only
     * works when called from onDraw.
     */
    private Canvas mCanvas;



    public SideBarSortView(Context context) {
        super(context);
        mList.add(" ");
    }
    public SideBarSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mList.add(" ");
    }

    /**
     * 逐项绘制索引文字，选中项带圆形背景
     */
    private void paintText() {
        // The height minus 10 × mTextOffset is split evenly among the entries. For example, height
        // 960, offset 10 and 26 entries give (960 − 100) / 26 = 33. Row p's text baseline then
        // sits at (p + 1) × 33, the bottom of its row.
        int mEveryGradeHeight = (getHeight() - 10 * mTextOffset) / mList.size();
        for (int position = 0; position < mList.size(); position++) {
            float left = getWidth() / 2.0F;
            int top = position * mEveryGradeHeight + mEveryGradeHeight;
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            if (position == mSelectIndex) {
                paint.setColor(0xFF4D6FE3);
                // The circle is centred 0.55 of a radius above the baseline, so it sits behind the
                // glyphs. A radius of 20 puts the centre 11 px above the baseline.
                mCanvas.drawCircle(left, top - mCircleRadius / 100.0F * 55.0F, mCircleRadius, paint);

                paint.setColor(mTextColorChoose);
                paint.setTextSize(mTextSizeChoose);
            } else {
                paint.setColor(mTextColor);
                paint.setTextSize(mTextSize);
            }
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            if (mList.size() > position && mList.get(position) != null) {
                mCanvas.drawText(mList.get(position), getWidth() / 2.0F, top, paint);
            }
            // reset clears every paint setting after each row. That is why anti-aliasing,
            // alignment and typeface are set again on each pass.
            paint.reset();

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas =canvas;
        if (mList.size() > 0) {
            paintText();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps Y over the same row height used in paintText, e.g. y = 500 with 34 px rows
                // selects index 14.
                int everyGradeHeight = (getHeight() - 10 * mTextOffset) / Math.max(mList.size(), 1);
                int position = (int) (event.getY() / everyGradeHeight);
                // Touches above or below the rows are consumed without changing the selection or
                // calling the listener.
                if (position < 0 || position >= mList.size()) {
                    return true;
                }
                // The listener receives the label and its index before the selection changes and
                // the view redraws.
                if (mClickListener != null) {
                    mClickListener.onSideBarScrollUpdateItem(mList.get(position), position);
                }
                mSelectIndex = position;

                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mClickListener != null) {
                    mClickListener.onSideBarScrollEndHideText();
                }
                break;
        }
        // Every event returns true, so the view keeps receiving the rest of the gesture, including
        // the final up.
        return true;
    }

    /**
     * Every matching entry is visited in turn, so with duplicate labels the last match ends up
     * selected. A label that matches nothing leaves the selection as it was.
     */
    public void onitemScrollUpdateText(String str) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).equals(str) && mSelectIndex != i) {
                mSelectIndex = i;
                invalidate();
            }
        }
    }

    /**
     * There is no bounds check. An index outside the list highlights no row, because paintText
     * only compares positions against it.
     */
    public void updateSelectIndex(int position) {
        mSelectIndex = position;

        invalidate();
    }

    /**
     * None of these setters calls invalidate, so new values show only on the next redraw.
     */
    public void setCircleRadius(int mCircleRadius) {
        this.mCircleRadius = mCircleRadius;
    }

    public void setIndexChangedListener(OnIndexChangedListener listener) {
        this.mClickListener = listener;
    }

    public void setTextOffset(int textOffset) {
        this.mTextOffset = textOffset;
    }

    public void setmTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    public void setmTextSizeChoose(float mTextSizeChoose) {
        this.mTextSizeChoose = mTextSizeChoose;
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public void setmTextColorChoose(int mTextColorChoose) {
        this.mTextColorChoose = mTextColorChoose;
    }


    /**
     * The first method is called on each down or move that lands inside a row. The second is
     * called on up or cancel.
     */
    public interface OnIndexChangedListener {
         void onSideBarScrollUpdateItem(String str, int position);
        void onSideBarScrollEndHideText();
    }
}
