/*
 * Stand-in for PatternLocker's OnPatternChangeListener (com.github.ihsg.patternlocker, published
 * only on JitPack): what a PatternLockerView reports while a pattern is drawn.
 */
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
