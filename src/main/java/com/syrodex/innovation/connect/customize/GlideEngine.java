/*
 * Gives the picture selector one shared ImageEngine that loads every image with Glide. Each load
 * first checks that the Context is still alive and otherwise does nothing. The loads differ in the
 * size they decode to and in cropping.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.syrodex.innovation.connect.util.ContextUtils;

/**
 * Loads the pictures of the picture selector (previews, album covers, grid) with Glide.
 */
public final class GlideEngine implements ImageEngine {

    /**
     * The instance is created eagerly and holds no fields, so one object serves every caller.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // A load for a dead context is dropped silently; Glide.with refuses a destroyed activity.
        if (!ContextUtils.isAlive(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ContextUtils.isAlive(context)) {
            return;
        }
        // override caps the decoded size at maxWidth × maxHeight pixels.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ContextUtils.isAlive(context)) {
            return;
        }
        // asBitmap decodes a still image, center-cropped to 180×180 px.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ContextUtils.isAlive(context)) {
            return;
        }
        // Grid cells are center-cropped to 200×200 px.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume are skipped for a dead context.
        if (ContextUtils.isAlive(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ContextUtils.isAlive(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
