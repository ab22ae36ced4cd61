package dao;

import com.syrodex.innovation.connect.base.FunctionCollectData;
import com.syrodex.innovation.connect.base.FunctionCollectData_;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

/**
 * Counts the use of the app's features in the FunctionCollectData box: one row per feature
 * (functionType) and kind of count (collectType), sent later to /api/statistic/functionCollect/add.
 */
public final class FeatureClickDao {

    private final Box<FunctionCollectData> box = ObjectBox.INSTANCE.getBoxStore().boxFor(FunctionCollectData.class);

    /** One more use of the feature. */
    public void addUsage(long functionType, long collectType) {
        add(functionType, collectType, 1L);
    }

    /** A stay of {@code pageDuration} on the feature's page, added to its total. */
    public void addUsageWithDuration(long functionType, long collectType, long pageDuration) {
        add(functionType, collectType, pageDuration);
    }

    private synchronized void add(long functionType, long collectType, long amount) {
        FunctionCollectData row = box.query()
                .equal(FunctionCollectData_.functionType, functionType)
                .equal(FunctionCollectData_.collectType, collectType)
                .build()
                .findFirst();
        if (row == null) {
            row = new FunctionCollectData(0L, functionType, collectType, amount);
        } else {
            row.setCurrentTotalTimes(row.getCurrentTotalTimes() + amount);
        }
        box.put(row);
    }
}
