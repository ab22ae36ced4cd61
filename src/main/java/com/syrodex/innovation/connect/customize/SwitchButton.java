/*
 * Draws a CompoundButton as a switch. onMeasure asks for 44×24 dp, and onDraw paints the track and
 * thumb from isChecked and isEnabled. setChecked invalidates so the new state is redrawn.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb: blue with the thumb on the right
 * when on, grey with the thumb on the left when off. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFF4D6FE3;
    private static final int COLOR_OFF = 0xFFE5E6EB;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        // Removes the default check drawable and background so only onDraw paints.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize takes the parent's exact size or caps 44 dp at an AT_MOST limit; at density
        // 2 it wants 88×48 px.
        int w = resolveSize((int) (44 * density), widthMeasureSpec);
        int h = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height gives round track ends.
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        // A disabled switch draws the track at half opacity.
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb radius is h/2 − 0.1h = 0.4h; with h = 48 it is 19.2 px, centered 24 px from
        // the chosen end.
        float inset = h * 0.1f;
        float cx = isChecked() ? w - radius : radius;
        // setColor with an opaque color also resets the alpha, so the thumb stays opaque when
        // disabled.
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }
}
