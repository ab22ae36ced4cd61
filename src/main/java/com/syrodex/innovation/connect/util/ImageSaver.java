/*
 * Creates a gallery entry under Pictures through the application's ContentResolver, then
 * compresses the bitmap into that entry's output stream and returns its Uri. If the stream cannot
 * be opened, compressing fails or an IOException occurs, the new entry is deleted and the failure
 * is rethrown as IllegalStateException.
 */
package com.syrodex.innovation.connect.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures to the device's gallery.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    /**
     * Writes {@code bitmap} to the gallery (Pictures) and returns its address.
     *
     * @throws IllegalStateException when it could not be written
     */
    public static Uri saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentValues values = new ContentValues();
        // The name is the current time in milliseconds plus the extension.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = ApplicationHolder.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IllegalStateException("The gallery did not accept the picture");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100; compress returns false when it cannot write.
            if (out == null || !bitmap.compress(format, 100, out)) {
                throw new IllegalStateException("The picture could not be written");
            }
        } catch (IllegalStateException e) {
            // Removes the entry inserted above so a failed write leaves no empty picture.
            resolver.delete(uri, null, null);
            throw e;
        } catch (IOException e) {
            // Covers errors from closing the stream too, and wraps them so callers catch one
            // exception type.
            resolver.delete(uri, null, null);
            throw new IllegalStateException(e);
        }
        return uri;
    }
}
