/*
 * Stand-in for MagicIndicator's IPagerIndicator (published only on JitPack): the mark under the
 * selected tab, given the tab bounds and the pager's scroll.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each tab title, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
