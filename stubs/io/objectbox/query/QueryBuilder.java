// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder: collects conditions and orderings of a
// query over one box. Conditions are joined with AND unless or() stands between two of them.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.PropertyQueryConditionImpl.Op;

public class QueryBuilder<T> {

    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    /**
     * No ordering code reads UNSIGNED, so integers with this flag still sort as signed values; in
     * ObjectBox this flag makes integer ordering unsigned.
     */
    public static final int UNSIGNED = 4;
    public static final int NULLS_LAST = 8;
    public static final int NULLS_ZERO = 16;

    private final Box<T> box;
    private final List<QueryConditionImpl<T>> conditions = new ArrayList<>();
    private final List<Query.Order> orders = new ArrayList<>();
    private Boolean combineWithAnd;
    private QueryFilter<T> filter;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this(box);
        add((QueryConditionImpl<T>) condition);
    }

    private QueryBuilder<T> add(QueryConditionImpl<T> condition) {
        if (combineWithAnd != null && !conditions.isEmpty()) {
            QueryConditionImpl<T> last = conditions.remove(conditions.size() - 1);
            condition = (QueryConditionImpl<T>) (combineWithAnd ? last.and(condition) : last.or(condition));
        } else if (combineWithAnd != null) {
            throw new IllegalStateException("No previous condition to combine with");
        }
        combineWithAnd = null;
        conditions.add(condition);
        return this;
    }

    private QueryBuilder<T> add(Property<T> property, Op op, Object value, Object value2, StringOrder order) {
        return add(new PropertyQueryConditionImpl<>(property, op, value, value2, order));
    }

    public QueryBuilder<T> and() {
        combineWithAnd = Boolean.TRUE;
        return this;
    }

    /**
     * This stub does not check whether a condition came before, or whether and() was already
     * pending, and a second operator call just overwrites the first; ObjectBox throws
     * IllegalStateException right at the operator call in both cases.
     */
    public QueryBuilder<T> or() {
        combineWithAnd = Boolean.FALSE;
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, Op.EQUAL, value, null, null);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(property, Op.EQUAL, value, null, null);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(property, Op.EQUAL, value, null, order);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return add(property, Op.NOT_EQUAL, value, null, null);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(property, Op.NOT_EQUAL, value, null, order);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(property, Op.LESS, value, null, null);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, long value) {
        return add(property, Op.LESS_OR_EQUAL, value, null, null);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, Date value) {
        return add(property, Op.LESS_OR_EQUAL, value, null, null);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, String value, StringOrder order) {
        return add(property, Op.LESS_OR_EQUAL, value, null, order);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(property, Op.GREATER, value, null, null);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, long value) {
        return add(property, Op.GREATER_OR_EQUAL, value, null, null);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, Date value) {
        return add(property, Op.GREATER_OR_EQUAL, value, null, null);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, String value, StringOrder order) {
        return add(property, Op.GREATER_OR_EQUAL, value, null, order);
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return add(property, Op.BETWEEN, value1, value2, null);
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(property, Op.CONTAINS, value, null, order);
    }

    /** Objects that match the conditions must also pass this filter. */
    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        if (this.filter != null) throw new IllegalStateException("A filter was already defined, you can only assign one filter");
        this.filter = filter;
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        if (combineWithAnd != null) {
            throw new IllegalStateException("An operator is pending. Use operators like and() and or() only between two conditions.");
        }
        orders.add(new Query.Order(property, flags));
        return this;
    }

    public Query<T> build() {
        if (combineWithAnd != null) {
            throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
        }
        return new Query<>(box, new ArrayList<>(conditions), new ArrayList<>(orders), filter);
    }
}
