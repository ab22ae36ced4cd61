// Stand-in for ObjectBox's io.objectbox.exception.DbException, the base of the store's exceptions.
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
