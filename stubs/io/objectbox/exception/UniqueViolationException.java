// Stand-in for ObjectBox's io.objectbox.exception.UniqueViolationException: a put broke a unique property.
package io.objectbox.exception;

public class UniqueViolationException extends DbException {
    public UniqueViolationException(String message) {
        super(message);
    }
}
