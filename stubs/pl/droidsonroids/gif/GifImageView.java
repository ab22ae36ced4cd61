/*
 * Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable), whose GIF decoder is a native Android
 * library that can't load on a JVM: an ImageView that shows a resource set on it as a GifDrawable.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose image resource plays as a GIF. */
public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(new GifDrawable(getResources(), resId));
    }
}
