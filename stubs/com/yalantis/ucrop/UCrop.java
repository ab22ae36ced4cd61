/*
 * Stand-in for UCrop of PictureSelector's uCrop fork (com.yalantis.ucrop, io.github.lucksiege:ucrop,
 * not served on Maven Central). The cropping screen is not here: start() loads the source through
 * the image engine (or the content resolver), cuts the centred part with the options' aspect
 * ratio, writes it to the destination and hands the result to the fragment's onActivityResult as
 * the crop screen would (MediaStore.EXTRA_OUTPUT holds the output uri).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Unlike uCrop, whose start() opens its crop activity so the fragment hears the result only later,
 * this start() calls the fragment's onActivityResult itself, before returning when no image engine
 * is set, and no crop screen ever shows; of the Options only the aspect ratio and the output
 * directory are read, while the other setters just store values.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSources;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSources) {
        this.source = source;
        this.destination = destination;
        this.dataSources = dataSources;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSources) {
        return new UCrop(source, destination, dataSources);
    }

    public UCrop withOptions(Options options) {
        if (options != null) this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        UCropImageEngine.OnCallbackListener<Bitmap> done = bitmap -> deliver(context, fragment, requestCode, bitmap);
        if (imageEngine != null) {
            imageEngine.loadImage(context, source, 1080, 1080, done);
        } else {
            Bitmap bitmap = null;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            done.onCall(bitmap);
        }
    }

    @SuppressWarnings("deprecation")
    private void deliver(Context context, Fragment fragment, int requestCode, Bitmap bitmap) {
        Intent data = new Intent();
        try {
            if (bitmap == null) throw new IllegalStateException("image could not be loaded: " + source);
            Bitmap cropped = cropCentre(bitmap, options.aspectX, options.aspectY);
            Uri output = destination;
            if (output == null) {
                File dir = options.outputDir != null ? new File(options.outputDir) : context.getCacheDir();
                dir.mkdirs();
                output = Uri.fromFile(new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg"));
            }
            try (OutputStream out = open(context, output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, output);
            data.putExtra(EXTRA_OUTPUT_URI, output);
            data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth());
            data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
            data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropped.getWidth() / (float) cropped.getHeight());
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra(EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, RESULT_ERROR, data);
        }
    }

    private static OutputStream open(Context context, Uri uri) throws Exception {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            return new FileOutputStream(file);
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) throw new IllegalStateException("cannot write " + uri);
        return out;
    }

    /** The largest centred part of the bitmap with the ratio x:y (the whole bitmap for 0:0). */
    static Bitmap cropCentre(Bitmap bitmap, float x, float y) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (x <= 0 || y <= 0) return bitmap;
        int cw = w, ch = Math.round(w * y / x);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * x / y);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }

    public static class Options {
        float aspectX, aspectY;
        String outputDir;
        boolean circleDimmedLayer, hideBottomControls, freeStyleCropEnabled = true, showCropFrame = true,
                showCropGrid = true, dragSmoothToCenter = true;
        float maxScaleMultiplier = 10f;
        int statusBarColor, toolbarColor, toolbarWidgetColor;

        public void setCircleDimmedLayer(boolean circle) { circleDimmedLayer = circle; }

        public void setHideBottomControls(boolean hide) { hideBottomControls = hide; }

        public void setFreeStyleCropEnabled(boolean enabled) { freeStyleCropEnabled = enabled; }

        public void setShowCropFrame(boolean show) { showCropFrame = show; }

        public void setShowCropGrid(boolean show) { showCropGrid = show; }

        public void setCropOutputPathDir(String dir) { outputDir = dir; }

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        public void isCropDragSmoothToCenter(boolean smooth) { dragSmoothToCenter = smooth; }

        public void setMaxScaleMultiplier(float multiplier) { maxScaleMultiplier = multiplier; }

        public void setStatusBarColor(int color) { statusBarColor = color; }

        public void setToolbarColor(int color) { toolbarColor = color; }

        public void setToolbarWidgetColor(int color) { toolbarWidgetColor = color; }
    }
}
