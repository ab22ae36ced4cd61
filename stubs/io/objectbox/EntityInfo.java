// Stand-in for ObjectBox's io.objectbox.EntityInfo (the metadata of one entity, implemented by the
// generated *_ classes). Only the members the generated classes implement.
package io.objectbox;

import java.io.Serializable;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> extends Serializable {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    /** The id property; generated classes that don't declare it take the property marked as id. */
    default Property<T> getIdProperty() {
        for (Property<T> property : getAllProperties()) {
            if (property.isId) return property;
        }
        return null;
    }

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
