/*
 * Draws a circle with a check mark in the middle of the view, scaling the stroke and the shape to
 * the view's shorter side.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A check mark ("hook") inside a circle, marking something as done.
 */
public class DrawHookView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawHookView(Context context) {
        this(context, null);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4D6FE3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 64×64 px view: size 64, stroke max(2, 4) = 4, r = 32 − 4 = 28; the stroke is never
        // thinner than 2 px.
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(2f, size / 16f);
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the whole stroke keeps the half of the line that lies outside the radius
        // inside the bounds.
        float r = size / 2f - stroke;
        canvas.drawCircle(cx, cy, r, paint);
        // Both strokes meet at (cx − r/8, cy + r/2.5); with r = 28 that is (cx − 3.5, cy + 11.2).
        canvas.drawLine(cx - r / 2f, cy, cx - r / 8f, cy + r / 2.5f, paint);
        canvas.drawLine(cx - r / 8f, cy + r / 2.5f, cx + r / 2f, cy - r / 3f, paint);
    }
}
