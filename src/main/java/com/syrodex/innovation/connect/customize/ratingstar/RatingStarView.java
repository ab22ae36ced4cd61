/*
 * Draws five stars in equal cells across the width. Each star is painted in a base color and then
 * overlaid in a fill color clipped to that star's share of the rating, so 3.5 fills three stars
 * and half of the fourth. Touch sets whole-star ratings through setRating, which clamps to 0..5
 * and redraws. The default measured size is 20 dp high with a 4 dp gap between stars.
 */
package com.syrodex.innovation.connect.customize.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5. While enabled, a touch on a star sets the rating to
 * that star (and counts as a click); a disabled view only shows the rating.
 */
public class RatingStarView extends View {

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamps the rating, so -1 becomes 0 and 7 becomes 5, while fractions such as 2.5 are
        // kept.
        this.rating = Math.max(0f, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the default is h = 40 and w = 40*5 + 8*4 = 232. resolveSize may replace
        // either value under an exact or tighter parent spec.
        int h = resolveSize((int) (20 * density), heightMeasureSpec);
        int w = resolveSize(h * STARS + (int) (4 * density) * (STARS - 1), widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float cell = getWidth() / (float) STARS;
            // Rounds the touch up to whole stars. With 100 px cells, x = 130 gives ceil(1.3) = 2,
            // and x at or left of 0 gives 0. A touch past the right edge is clamped to 5 by
            // setRating.
            setRating((float) Math.ceil(Math.max(0f, event.getX()) / cell));
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < STARS; i++) {
            // This is the filled share of star i. A rating of 3.5 gives 1 for stars 0 to 2, 0.5
            // for star 3 and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            buildStar(cx, cy, r);
            paint.setColor(0xFFE5E6EB);
            canvas.drawPath(star, paint);
            if (fill > 0f) {
                canvas.save();
                // The clip keeps the left fill fraction of the star's 2r-wide box, so a half
                // rating shows the star's left half in the fill color.
                canvas.clipRect(cx - r, 0, cx - r + 2 * r * fill, getHeight());
                paint.setColor(0xFFFFB800);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten points, 36 degrees apart, alternate between the outer radius r and the inner radius
        // 0.45r, starting at 90 degrees, the top tip. y is subtracted because screen y grows
        // downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
