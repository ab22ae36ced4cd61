// Stand-in for ObjectBox's io.objectbox.internal.IdGetter: reads the id of an entity.
package io.objectbox.internal;

import java.io.Serializable;

public interface IdGetter<T> extends Serializable {
    long getId(T entity);
}
