/*
 * Replaces its text range with a horizontal line, width pixels long, drawn solid or dashed.
 * getSize reports width, so the layout reserves exactly that space, and draw strokes the line
 * midway through the font's line box.
 */
package editor.spans;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LineSpan extends ReplacementSpan {

    public int width, strokeWidth;
    public LineStyle style;

    public LineSpan(int width, LineStyle style) {
        this.strokeWidth = 1;
        this.width = width;
        this.style = style;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setStrokeWidth(strokeWidth);
        // DOTTED sets a dash pattern of 5 px on and 5 px off on the paint passed in.
        if (style == LineStyle.DOTTED) {
            paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        }
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Example: font top -30, bottom 8 and stroke 1 give y - 30 + (38 - 1) / 2 = y - 12, using
        // integer division.
        int lineY = y + fontMetricsInt.top + (fontMetricsInt.bottom - fontMetricsInt.top - strokeWidth) / 2;

        canvas.drawLine(x, lineY, x + width, lineY, paint);
    }

    public LineStyle getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return width;
    }

    /**
     * Each style carries a drawable resource id.
     */
    public static enum LineStyle {

        SOLID(2131231316),
        DOTTED(2131231315);

        public int resId;

        LineStyle(int resId) {
            this.resId = resId;
        }

        public static LineStyle[] all() {
            return new LineStyle[]{SOLID, DOTTED};
        }

    }

}
