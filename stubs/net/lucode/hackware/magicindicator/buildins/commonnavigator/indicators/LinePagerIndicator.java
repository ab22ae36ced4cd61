/*
 * Stand-in for MagicIndicator's LinePagerIndicator (published only on JitPack): a line under the
 * selected tab that slides with the pager. MODE_MATCH_EDGE spans the whole tab; MODE_WRAP_CONTENT
 * spans the tab less its padding.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> bounds = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** One colour for each tab (the last is reused for the rest). */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        bounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds.isEmpty() || position < 0 || position >= bounds.size()) return;
        Rect current = bounds.get(position);
        Rect next = bounds.get(Math.min(position + 1, bounds.size() - 1));
        float left = current.left + (next.left - current.left) * offset;
        float right = current.right + (next.right - current.right) * offset;
        // MODE_WRAP_CONTENT trims a quarter of the width from each side, and MODE_EXACTLY is drawn
        // like MODE_MATCH_EDGE. MagicIndicator instead uses the title's content bounds for wrap
        // mode and a set line width for exact mode.
        if (mode == MODE_WRAP_CONTENT) {
            float inset = (right - left) / 4;
            left += inset;
            right -= inset;
        }
        // Tabs past the end of the list reuse the last colour, and no colour is blended during a
        // scroll. MagicIndicator instead cycles through the list and blends toward the next tab's
        // colour.
        if (!colors.isEmpty()) {
            paint.setColor(colors.get(Math.min(position, colors.size() - 1)));
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
