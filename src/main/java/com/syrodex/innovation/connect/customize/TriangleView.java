/*
 * Draws a filled triangle that spans the whole view. With direction 0 the apex is at the top
 * middle and the base runs along the bottom edge. With any other value the base runs along the top
 * edge and the apex is at the bottom middle. setDirection stores the value and invalidates, so the
 * next onDraw rebuilds the shared Path from the current width and height.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small filled triangle pointing up (turned by its rotation), used as an arrow.
 */
public class TriangleView extends View {

    /**
     * Anti-aliased fill whose color is set once in the constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** 0 points up, any other value down. */
    private int direction = 0;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4D6FE3);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same Path object is reused on every draw, so it is cleared first; otherwise each
        // frame's outline would be appended to the last one.
        path.reset();
        if (direction != 0) {
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() / 2f, getHeight());
            path.close();
            canvas.drawPath(path, paint);
            return;
        }
        path.moveTo(getWidth() / 2f, 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
