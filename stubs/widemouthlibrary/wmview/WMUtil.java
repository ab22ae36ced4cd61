/*
 * Stand-in for WMRichText's WMUtil (com.widemouth.library.util, published only on JitPack; here
 * beside the other stand-ins in widemouthlibrary.wmview): dp to pixels.
 */
package widemouthlibrary.wmview;

import android.content.Context;

public final class WMUtil {
    private WMUtil() {
    }

    public static int getPixelByDp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
