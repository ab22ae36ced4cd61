// Stand-in for ObjectBox's io.objectbox.relation.RelationInfo: describes one relation declared in a
// generated *_ class (a ToOne, a standalone ToMany, or a ToMany backlink of a ToOne or of a ToMany).
package io.objectbox.relation;

import java.io.Serializable;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

public class RelationInfo<SOURCE, TARGET> implements Serializable {
    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** For a ToOne: the id property in the source; for a ToOne backlink: the id property in the target. */
    public final Property<?> targetIdProperty;
    public final ToOneGetter<SOURCE> toOneGetter;
    public final ToManyGetter<SOURCE> toManyGetter;
    public final ToOneGetter<TARGET> backlinkToOneGetter;
    public final ToManyGetter<TARGET> backlinkToManyGetter;
    public final int relationId;

    /** ToOne. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE> toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, toOneGetter, null, null, null, 0);
    }

    /** ToMany as a backlink of a ToOne in the target. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        Property<TARGET> targetIdProperty, ToOneGetter<TARGET> backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, null, toManyGetter, backlinkToOneGetter, null, 0);
    }

    /** Standalone ToMany. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        int relationId) {
        this(sourceInfo, targetInfo, null, null, toManyGetter, null, null, relationId);
    }

    /** ToMany as a backlink of a standalone ToMany in the target. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        ToManyGetter<TARGET> backlinkToManyGetter, int relationId) {
        this(sourceInfo, targetInfo, null, null, toManyGetter, null, backlinkToManyGetter, relationId);
    }

    private RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<?> targetIdProperty,
                         ToOneGetter<SOURCE> toOneGetter, ToManyGetter<SOURCE> toManyGetter,
                         ToOneGetter<TARGET> backlinkToOneGetter, ToManyGetter<TARGET> backlinkToManyGetter, int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toOneGetter = toOneGetter;
        this.toManyGetter = toManyGetter;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.backlinkToManyGetter = backlinkToManyGetter;
        this.relationId = relationId;
    }

    @Override
    public String toString() {
        return "RelationInfo from " + sourceInfo.getEntityClass() + " to " + targetInfo.getEntityClass();
    }
}
