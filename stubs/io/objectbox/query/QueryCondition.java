// Stand-in for ObjectBox's io.objectbox.query.QueryCondition: a condition that can be combined with others.
package io.objectbox.query;

public interface QueryCondition<T> {
    QueryCondition<T> and(QueryCondition<T> queryCondition);

    QueryCondition<T> or(QueryCondition<T> queryCondition);
}
