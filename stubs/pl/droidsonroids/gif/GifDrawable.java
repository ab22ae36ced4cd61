/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable), whose GIF decoder is a native Android
 * library that can't load on a JVM. It shows the resource as the platform decodes it (the first frame) and keeps
 * the playback state its callers drive: start, stop and seekTo.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** A GIF resource as a drawable that can be started, stopped and sought. */
public class GifDrawable extends Drawable implements Animatable {
    private final Drawable frame;
    private boolean running;
    private int position;

    public GifDrawable(Resources res, int id) {
        frame = res.getDrawable(id, null);
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Moves playback to the given time in milliseconds. */
    public void seekTo(int position) {
        this.position = Math.max(0, position);
        invalidateSelf();
    }

    public int getCurrentPosition() {
        return position;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        frame.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
