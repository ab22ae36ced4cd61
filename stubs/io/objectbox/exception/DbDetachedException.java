// Stand-in for ObjectBox's io.objectbox.exception.DbDetachedException: a relation of an entity not attached to a store was resolved.
package io.objectbox.exception;

public class DbDetachedException extends DbException {
    public DbDetachedException(String message) {
        super(message);
    }
}
