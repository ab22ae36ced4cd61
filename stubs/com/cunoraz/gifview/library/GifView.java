/*
 * Stand-in for Cutta's GifView (com.cunoraz.gifview.library, published only on JitPack): plays an
 * animated GIF resource through android.graphics.Movie, and pauses and resumes it.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

@SuppressWarnings("deprecation")
public class GifView extends View {
    private Movie movie;
    private int gifResource;
    private boolean paused;
    private long movieStart;
    private int currentAnimationTime;

    public GifView(Context context) {
        this(context, null);
    }

    /**
     * The library's view can take its GIF from an XML attribute, but this stub uses attrs only to
     * build the View, so a GIF shows only after setGifResource is called.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int resourceId) {
        gifResource = resourceId;
        movie = null;
        try (InputStream in = getResources().openRawResource(resourceId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception | LinkageError e) {
            movie = null;
        }
        movieStart = 0;
        paused = false;
        requestLayout();
        invalidate();
    }

    public int getGifResource() {
        return gifResource;
    }

    public void play() {
        if (paused) {
            paused = false;
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime;
            invalidate();
        }
    }

    public void pause() {
        paused = true;
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return !paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) return;
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) movieStart = now;
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentAnimationTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentAnimationTime);
        float scale = movie.width() > 0 ? Math.min(getWidth() / (float) movie.width(), getHeight() / (float) Math.max(1, movie.height())) : 1f;
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
        canvas.restore();
        if (!paused) postInvalidateOnAnimation();
    }
}
