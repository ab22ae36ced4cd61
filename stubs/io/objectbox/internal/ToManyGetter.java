// Stand-in for ObjectBox's io.objectbox.internal.ToManyGetter: reads an entity's ToMany list.
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

public interface ToManyGetter<SOURCE> extends Serializable {
    <TARGET> List<TARGET> getToMany(SOURCE object);
}
