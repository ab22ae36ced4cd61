/*
 * Returns the device maker's brand exactly as Android's Build reports it.
 */
package deviceinfo;

import android.os.Build;

/**
 * The device maker's brand.
 */
public final class BrandUtils {

    private BrandUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
