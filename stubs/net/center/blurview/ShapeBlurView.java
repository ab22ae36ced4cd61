/*
 * Stand-in for ShapeBlurView (net.center.blurview, published only on JitPack), which blurs what
 * lies behind it. Blurring the window behind is not done here: it shows a translucent white veil.
 */
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCCFFFFFF);
    }
}
