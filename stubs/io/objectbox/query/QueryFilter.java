// Stand-in for ObjectBox's io.objectbox.query.QueryFilter: a test in Java code that an object must pass.
package io.objectbox.query;

public interface QueryFilter<T> {
    boolean keep(T entity);
}
