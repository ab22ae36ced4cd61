// Stand-in for ObjectBox's io.objectbox.query.PropertyQueryCondition: a condition on one property.
package io.objectbox.query;

public interface PropertyQueryCondition<T> extends QueryCondition<T> {
}
