// Stand-in for ObjectBox's io.objectbox.query.QueryConditionImpl: the base of the conditions; here a
// condition tests a stored object in memory.
package io.objectbox.query;

public abstract class QueryConditionImpl<T> implements QueryCondition<T> {

    /** True when the stored object matches this condition. */
    abstract boolean matches(Object entity);

    @Override
    public QueryCondition<T> and(QueryCondition<T> queryCondition) {
        return new LogicQueryCondition<>(this, (QueryConditionImpl<T>) queryCondition, true);
    }

    @Override
    public QueryCondition<T> or(QueryCondition<T> queryCondition) {
        return new LogicQueryCondition<>(this, (QueryConditionImpl<T>) queryCondition, false);
    }

    static final class LogicQueryCondition<T> extends QueryConditionImpl<T> {
        private final QueryConditionImpl<T> left;
        private final QueryConditionImpl<T> right;
        private final boolean and;

        LogicQueryCondition(QueryConditionImpl<T> left, QueryConditionImpl<T> right, boolean and) {
            this.left = left;
            this.right = right;
            this.and = and;
        }

        @Override
        boolean matches(Object entity) {
            return and ? left.matches(entity) && right.matches(entity) : left.matches(entity) || right.matches(entity);
        }
    }
}
