// Stand-in for ObjectBox's io.objectbox.relation.ToOne: a to-one relation of an entity, holding the
// target id and resolving the target through the target's box of the store the entity is attached to.
package io.objectbox.relation;

import java.io.Serializable;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.exception.DbDetachedException;
import io.objectbox.internal.EntityAccess;

public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private TARGET target;
    /**
     * The id is kept only in this field, unlike ObjectBox, whose ToOne also writes it into the
     * source entity's target-id property unless that property is virtual.
     */
    private long targetId;
    private long resolvedTargetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    public TARGET getTarget() {
        long id = getTargetId();
        if (id == 0) {
            return target;
        }
        if (target != null && resolvedTargetId == id) {
            return target;
        }
        BoxStore store = EntityAccess.boxStoreOf(entity);
        if (store == null) {
            throw new DbDetachedException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
        }
        TARGET found = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        target = found;
        resolvedTargetId = id;
        return found;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        if (target != null) {
            this.targetId = relationInfo.targetInfo.getIdGetter().getId(target);
            this.resolvedTargetId = this.targetId;
        } else {
            this.targetId = 0;
            this.resolvedTargetId = 0;
        }
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
        if (target != null && resolvedTargetId != targetId) {
            target = null;
        }
    }

    public boolean isNull() {
        return getTargetId() == 0 && target == null;
    }

    /** True when the target is set but not stored yet, so the source's put must put it first. */
    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.internalPutEntity(target);
        targetId = id;
        resolvedTargetId = id;
    }

    public RelationInfo<Object, TARGET> internalRelationInfo() {
        return relationInfo;
    }
}
