/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (published only on JitPack): gives the
 * CommonNavigator its tab count, a title view for each tab and the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        if (observer != null) observer.run();
    }

    /** Used by CommonNavigator to rebuild its tabs when the data changes. */
    public final void registerDataSetObserver(Runnable observer) {
        this.observer = observer;
    }
}
