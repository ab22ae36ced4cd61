/*
 * Converts dp and sp dimensions to pixels using the display metrics of the given Resources, reads
 * colors against an optional theme, and returns an activity unchanged. Each method fails fast on a
 * null receiver.
 */
package resources;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.ColorRes;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

public final class ResourcesKt {
    public static final int dpToPx(Resources resources, float f) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        // applyDimension multiplies by the display density, and roundToInt rounds to the nearest
        // integer with halves going up. For example, 1.5 dp at density 2.0 gives 3, and 10 dp at
        // density 2.75 gives 27.5, which rounds to 28.
        return MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, resources.getDisplayMetrics()));
    }

    public static final int intDpToPx(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        return MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, resources.getDisplayMetrics()));
    }

    public static final float spToPx(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        // Returned unrounded and scaled by the display's sp factor, which also follows the user's
        // font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i, resources.getDisplayMetrics());
    }

    public static final int getColorCompat(Resources resources, @ColorRes int i, Resources.Theme theme) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        // Resources.getColor with a theme argument needs API level 23 or later, and it throws
        // Resources.NotFoundException for an unknown id.
        return resources.getColor(i, theme);
    }

    // Default-argument bridge: bit 2 of the mask drops the theme
    public static int getColorCompat$default(Resources resources, int i, Resources.Theme theme, int mask, Object marker) {
        // A dropped theme reaches getColorCompat as null, so the color is read without a theme;
        // the marker argument is never used.
        return getColorCompat(resources, i, (mask & 2) != 0 ? null : theme);
    }

    public static final Activity asActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Returns its argument as is after the null check.
        return activity;
    }
}
