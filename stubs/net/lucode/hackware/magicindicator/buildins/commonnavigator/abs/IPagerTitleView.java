/*
 * Stand-in for MagicIndicator's IPagerTitleView (published only on JitPack): a tab title told when
 * it becomes selected or deselected and how far the pager has moved onto or off it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
