/*
 * Image span that reacts to taps on its own area. handleTouch tests a touch point against the
 * rectangle given by left, top, width and height, and when a release lands exactly on the press
 * point it shows the image source in a toast. getSource prefers uri, then source, then resId as
 * text.
 */
package editor.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class ClickableImageSpan extends ImageSpan {
    public Context context;
    public Uri uri;
    public int resId;
    public String source;
    public int width, height;
    public float left, top;
    public float downX, downY;
    public boolean pressed;

    protected ClickableImageSpan() {
        super((Bitmap) null);
    }

    public boolean handleTouch(MotionEvent event, float x, float y) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // When both are 0, the size is taken from the drawable on the first press.
            if (width == 0 && height == 0) {
                width = getDrawable().getIntrinsicWidth();
                height = getDrawable().getIntrinsicHeight();
            }
            // The bounds are strict, so a touch exactly on an edge is a miss.
            if (x > left && x < left + width && y > top && y < top + height) {
                downX = x;
                downY = y;
                pressed = true;
            } else {
                pressed = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release at the exact press position counts as a click
            if (x == downX && y == downY) {
                Toast.makeText(context, getSource(), Toast.LENGTH_SHORT).show();
            }
        }
        // Reports whether the last press hit the image; an up event does not change pressed.
        return pressed;
    }

    @Override
    public String getSource() {
        // uri wins over source, and resId is the fallback when both are null.
        if (uri != null) {
            return uri.toString();
        } else if (source != null) {
            return source;
        }
        return String.valueOf(resId);
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
