// Stand-in for ObjectBox's io.objectbox.internal.ToOneGetter: reads an entity's ToOne field.
package io.objectbox.internal;

import java.io.Serializable;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> extends Serializable {
    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
