package hashing;

/**
 * Builds a hash code from several ints: seed, mix in each value, then finish with their count.
 */
public final class HashCodes {

    private HashCodes() {
    }

    public static int seed() {
        return 17;
    }

    public static int mix(int h, int v) {
        return 31 * h + v;
    }

    /** Spreads the bits of {@code h} (built from {@code count} values). */
    public static int finish(int h, int count) {
        h ^= count;
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        return h;
    }
}
