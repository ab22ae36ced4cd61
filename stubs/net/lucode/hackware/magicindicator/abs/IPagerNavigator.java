/*
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs, published
 * only on JitPack): what a MagicIndicator hands the pager's scroll events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
