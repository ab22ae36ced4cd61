// Stand-in for ObjectBox's io.objectbox.query.PropertyQueryConditionImpl: compares one property of a
// stored object with the given values. A null stored value matches only IS_NULL.
package io.objectbox.query;

import java.util.Date;
import java.util.Locale;

import io.objectbox.Property;
import io.objectbox.internal.EntityAccess;
import io.objectbox.query.QueryBuilder.StringOrder;

/**
 * Tests each stored object in Java against one operation, where ObjectBox runs conditions inside
 * its native query engine.
 */
public class PropertyQueryConditionImpl<T> extends QueryConditionImpl<T> implements PropertyQueryCondition<T> {

    public enum Op { EQUAL, NOT_EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL, BETWEEN, CONTAINS, STARTS_WITH, ENDS_WITH, IS_NULL, NOT_NULL }

    private final Property<T> property;
    private final Op op;
    private final Object value;
    private final Object value2;
    private final StringOrder order;

    public PropertyQueryConditionImpl(Property<T> property, Op op, Object value, Object value2, StringOrder order) {
        this.property = property;
        this.op = op;
        this.value = value;
        this.value2 = value2;
        this.order = order;
    }

    @Override
    boolean matches(Object entity) {
        Object stored = EntityAccess.readDbValue(entity, property);
        if (op == Op.IS_NULL) {
            return stored == null;
        }
        if (stored == null) {
            return false;
        }
        if (op == Op.NOT_NULL) {
            return true;
        }
        if (stored instanceof String || value instanceof String) {
            boolean sensitive = order != StringOrder.CASE_INSENSITIVE;
            String s = sensitive ? stored.toString() : stored.toString().toLowerCase(Locale.ROOT);
            String v = value == null ? null : (sensitive ? value.toString() : value.toString().toLowerCase(Locale.ROOT));
            switch (op) {
                case EQUAL: return s.equals(v);
                case NOT_EQUAL: return !s.equals(v);
                case CONTAINS: return s.contains(v);
                case STARTS_WITH: return s.startsWith(v);
                case ENDS_WITH: return s.endsWith(v);
                default: return compare(s.compareTo(v));
            }
        }
        if (op == Op.BETWEEN) {
            return compareNumbers(stored, value) >= 0 && compareNumbers(stored, value2) <= 0;
        }
        return compare(compareNumbers(stored, value));
    }

    private boolean compare(int c) {
        switch (op) {
            case EQUAL: return c == 0;
            case NOT_EQUAL: return c != 0;
            case LESS: return c < 0;
            case LESS_OR_EQUAL: return c <= 0;
            case GREATER: return c > 0;
            case GREATER_OR_EQUAL: return c >= 0;
            default: throw new IllegalStateException("Operation " + op + " does not fit property " + property.name);
        }
    }

    /** Compares two scalar values: numbers, booleans (1/0) and dates (epoch milliseconds). */
    static int compareNumbers(Object a, Object b) {
        Object x = scalar(a);
        Object y = scalar(b);
        if (x instanceof Double || y instanceof Double) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
    }

    static Object scalar(Object v) {
        if (v instanceof Date) return ((Date) v).getTime();
        if (v instanceof Boolean) return ((Boolean) v) ? 1L : 0L;
        if (v instanceof Character) return (long) (Character) v;
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        throw new IllegalArgumentException("Not a scalar value: " + v);
    }
}
