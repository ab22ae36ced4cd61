// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory: makes the generated Cursor of an entity.
package io.objectbox.internal;

import java.io.Serializable;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> extends Serializable {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
