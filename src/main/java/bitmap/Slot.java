/*
 * Pairs two zxing data characters with a finder pattern and a tied flag; either character and the
 * pattern may be null. equals and hashCode cover first, second and meta through null-aware helpers
 * and leave tied out, so slots that differ only in tied are equal and hash alike.
 */
package bitmap;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class Slot {
    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern meta;
    public final boolean tied;

    public Slot(DataCharacter first, DataCharacter second, FinderPattern meta, boolean tied) {
        this.first = first;
        this.second = second;
        this.meta = meta;
        this.tied = tied;
    }

    public boolean equals(Object object) {
        if (!(object instanceof Slot)) {
            return false;
        }

        DataCharacter thisFirst = this.first;
        DataCharacter otherFirst = ((Slot) object).first;
        boolean equal = true;
        // equal stays true only when all three fields match, and two nulls count as a match.
        if (!equalsNullable(thisFirst, otherFirst) || !equalsNullable(this.second, ((Slot) object).second) || !equalsNullable(this.meta, ((Slot) object).meta)) {
            equal = false;
        }
        return equal;
    }

    public String toString() {
        return "[ " + this.first + " , " + this.second + " : "
                + (this.meta == null ? "null" : Integer.valueOf(this.meta.getValue())) + " ]";
    }

    public FinderPattern getMeta() {
        return meta;
    }

    public static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public DataCharacter getFirst() {
        return first;
    }

    public DataCharacter getSecond() {
        return second;
    }

    public boolean hasNoSecond() {
        return this.second == null;
    }

    public int hashCode() {
        // XOR of the three field hashes, with null counted as 0. Equal first and second characters
        // with a null meta cancel out to a hash of 0.
        return hashOrZero(this.first) ^ hashOrZero(this.second) ^ hashOrZero(this.meta);
    }

    public static int hashOrZero(Object object) {
        return object == null ? 0 : object.hashCode();
    }
}
