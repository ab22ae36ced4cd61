// Stand-in for ObjectBox's io.objectbox.query.PropertyQuery: reads the values of one property of the
// objects a query matches (null values are skipped).
package io.objectbox.query;

import java.util.Date;
import java.util.List;

import io.objectbox.Property;

/**
 * Reads the property's values through Query.values and works out each result in Java, where
 * ObjectBox computes property results in its native database core.
 */
public class PropertyQuery {
    private final Query<?> query;
    private final Property<?> property;

    PropertyQuery(Query<?> query, Property<?> property) {
        this.query = query;
        this.property = property;
    }

    public String findString() {
        List<Object> values = query.values(property);
        return values.isEmpty() ? null : values.get(0).toString();
    }

    public String[] findStrings() {
        List<Object> values = query.values(property);
        String[] result = new String[values.size()];
        for (int i = 0; i < result.length; i++) result[i] = values.get(i).toString();
        return result;
    }

    public long[] findLongs() {
        List<Object> values = query.values(property);
        long[] result = new long[values.size()];
        for (int i = 0; i < result.length; i++) result[i] = toLong(values.get(i));
        return result;
    }

    /** The largest value; 0 when no object matches. */
    public long max() {
        List<Object> values = query.values(property);
        if (values.isEmpty()) return 0;
        long max = Long.MIN_VALUE;
        for (Object v : values) max = Math.max(max, toLong(v));
        return max;
    }

    /** The smallest value; 0 when no object matches. */
    public long min() {
        List<Object> values = query.values(property);
        if (values.isEmpty()) return 0;
        long min = Long.MAX_VALUE;
        for (Object v : values) min = Math.min(min, toLong(v));
        return min;
    }

    private static long toLong(Object v) {
        if (v instanceof Date) return ((Date) v).getTime();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        return ((Number) v).longValue();
    }
}
