/*
 * Shrinks one text view's font until its text fits the width between the paddings. On every draw,
 * refitText measures the text with a copy of the view's paint. It lowers the size one pixel at a
 * time until the summed character widths fit or the size reaches 0, then applies the result in
 * pixels.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoAlignTextView extends AppCompatTextView {
    private float cTextSize;
    private Paint testPaint;

    public AutoAlignTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    private void refitText(String text, int viewWidth) {
        // The width is 0 before layout, so nothing is resized then.
        if (viewWidth > 0) {
            this.testPaint = new Paint();
            this.testPaint.set(getPaint());
            int availableWidth = (viewWidth - getPaddingLeft()) - getPaddingRight();
            float[] charWidths = new float[text.length()];
            Rect rect = new Rect();
            this.testPaint.getTextBounds(text, 0, text.length(), rect);
            // The first width comes from the text's bounding rectangle; inside the loop it is
            // recomputed as the sum of each character's advance.
            float width = (float) rect.width();
            this.cTextSize = getTextSize();
            // Shrink the text one pixel at a time until it fits between the paddings
            while (width > ((float) availableWidth) && this.cTextSize > 0.0f) {
                // Example: with 180 px available and 200 px of text at size 40, the size steps to
                // 39, 38 and so on, stopping at the first size whose widths sum to 180 or less.
                this.cTextSize -= 1.0f;
                this.testPaint.setTextSize(this.cTextSize);
                this.testPaint.getTextWidths(text, charWidths);
                width = 0.0f;
                for (float charWidth : charWidths) {
                    width += charWidth;
                }
            }
            // Applied in pixels because cTextSize started from getTextSize, which is in pixels.
            // With empty text the loop never runs and the size stays the same.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.cTextSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        refitText(getText().toString(), getWidth());
    }

    public AutoAlignTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoAlignTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
