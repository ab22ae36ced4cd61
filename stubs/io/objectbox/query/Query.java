// Stand-in for ObjectBox's io.objectbox.query.Query: a built query, run over the objects stored in
// the in-memory box. Results are copies; a change to one reaches the store only through put.
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.internal.EntityAccess;

public class Query<T> implements Closeable {

    static final class Order {
        final Property<?> property;
        final int flags;

        Order(Property<?> property, int flags) {
            this.property = property;
            this.flags = flags;
        }
    }

    private final Box<T> box;
    private final List<QueryConditionImpl<T>> conditions;
    private final List<Order> orders;
    private final QueryFilter<T> filter;

    Query(Box<T> box, List<QueryConditionImpl<T>> conditions, List<Order> orders, QueryFilter<T> filter) {
        this.box = box;
        this.conditions = conditions;
        this.orders = orders;
        this.filter = filter;
    }

    /** The stored objects that match, in id order or in the builder's order; call within the store's lock. */
    List<Object> matches() {
        List<Object> result = new ArrayList<>();
        for (Object stored : box.internalStoredObjects()) {
            boolean all = true;
            for (QueryConditionImpl<T> c : conditions) {
                if (!c.matches(stored)) {
                    all = false;
                    break;
                }
            }
            if (all && filter != null) all = filter.keep(box.internalReadCopy(stored));
            if (all) result.add(stored);
        }
        if (!orders.isEmpty()) {
            result.sort(comparator());
        }
        return result;
    }

    private Comparator<Object> comparator() {
        return (a, b) -> {
            for (Order o : orders) {
                int c = compareValues(EntityAccess.readDbValue(a, o.property), EntityAccess.readDbValue(b, o.property), o.flags);
                if (c != 0) return c;
            }
            return 0;
        };
    }

    private static int compareValues(Object x, Object y, int flags) {
        if ((flags & QueryBuilder.NULLS_ZERO) != 0) {
            if (x == null) x = y instanceof String ? "" : 0L;
            if (y == null) y = x instanceof String ? "" : 0L;
        }
        if (x == null || y == null) {
            if (x == y) return 0;
            boolean nullsLast = (flags & QueryBuilder.NULLS_LAST) != 0;
            return (x == null) == nullsLast ? 1 : -1;
        }
        int c;
        if (x instanceof String) {
            String s = (String) x, t = (String) y;
            c = (flags & QueryBuilder.CASE_SENSITIVE) != 0 ? s.compareTo(t)
                    : s.toLowerCase(Locale.ROOT).compareTo(t.toLowerCase(Locale.ROOT));
        } else {
            c = PropertyQueryConditionImpl.compareNumbers(x, y);
        }
        return (flags & QueryBuilder.DESCENDING) != 0 ? -c : c;
    }

    public List<T> find() {
        return box.getStore().callInReadTx(() -> {
            List<T> list = new ArrayList<>();
            for (Object o : matches()) list.add(box.internalReadCopy(o));
            return list;
        });
    }

    public List<T> find(long offset, long limit) {
        return box.getStore().callInReadTx(() -> {
            List<Object> all = matches();
            List<T> list = new ArrayList<>();
            long end = limit <= 0 ? all.size() : Math.min(all.size(), offset + limit);
            for (long i = offset; i < end; i++) list.add(box.internalReadCopy(all.get((int) i)));
            return list;
        });
    }

    public T findFirst() {
        return box.getStore().callInReadTx(() -> {
            List<Object> all = matches();
            return all.isEmpty() ? null : box.internalReadCopy(all.get(0));
        });
    }

    public T findUnique() {
        return box.getStore().callInReadTx(() -> {
            List<Object> all = matches();
            if (all.size() > 1) throw new NonUniqueResultException("Query does not have a unique result (result count " + all.size() + ")");
            return all.isEmpty() ? null : box.internalReadCopy(all.get(0));
        });
    }

    public long count() {
        // A QueryFilter set on the builder is applied here, so the count covers only objects that
        // pass it; ObjectBox instead rejects count() on a query that has a filter.
        return box.getStore().callInReadTx(() -> (long) matches().size());
    }

    public long remove() {
        // A QueryFilter is applied here as well, so only objects that pass it are removed;
        // ObjectBox rejects remove() on a query that has a filter.
        return box.getStore().callInTx(() -> {
            List<Object> all = matches();
            for (Object o : all) box.internalRemoveStored(o);
            return (long) all.size();
        });
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property);
    }

    /** Values of one property over the matching objects, nulls skipped; for PropertyQuery. */
    List<Object> values(Property<?> property) {
        return box.getStore().callInReadTx(() -> {
            List<Object> values = new ArrayList<>();
            for (Object o : matches()) {
                Object v = EntityAccess.readDbValue(o, property);
                if (v != null) values.add(v);
            }
            return values;
        });
    }

    /**
     * Empty here, so the query stays usable after close; in ObjectBox, close() releases the native
     * query, and later calls on it fail.
     */
    @Override
    public void close() {
    }
}
