package statistic;

import com.syrodex.innovation.connect.base.FunctionCollectData;
import com.syrodex.innovation.connect.base.ObjectBox;

import java.util.List;

import io.objectbox.Box;

/**
 * The feature-use counts (FunctionCollectData box) waiting to be reported.
 */
public final class FunctionCollectStore {

    private final Box<FunctionCollectData> box = ObjectBox.INSTANCE.getBoxStore().boxFor(FunctionCollectData.class);

    public boolean isEmpty() {
        return box.isEmpty();
    }

    public List<FunctionCollectData> getFunctionCollectList() {
        return box.getAll();
    }

    /** Drops the counts once they have been reported. */
    public void clear() {
        box.removeAll();
    }
}
