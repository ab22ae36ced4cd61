/*
 * Holds a run of slots together with a reversed flag and a count. The constructor copies the list
 * it receives, so later changes to the caller's list do not reach the run.
 */
package bitmap;

import java.util.ArrayList;
import java.util.List;

public final class Run {
    public final List<Slot> items;
    public final boolean reversed;
    public final int count;

    public Run(List<Slot> list, int n, boolean reversed) {
        this.items = new ArrayList<>(list);
        this.count = n;
        this.reversed = reversed;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Run)) {
            return false;
        } else {
            Run otherRun = (Run) other;
            // Only items and reversed count for equality, and hashCode uses the same two, so runs
            // that differ only in count are equal.
            return this.items.equals(otherRun.getItems()) && this.reversed == otherRun.reversed;
        }
    }

    public List<Slot> getItems() {
        return this.items;
    }

    public int getCount() {
        return this.count;
    }

    public boolean sameItems(List<Slot> slotList) {
        // Compares the slot list alone and ignores reversed, unlike equals.
        return this.items.equals(slotList);
    }

    public int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.reversed).hashCode();
    }

    public String toString() {
        return "{ " + this.items + " }";
    }
}
