// Stand-in for ObjectBox's io.objectbox.relation.ToMany: a to-many relation of an entity. The list is
// read from the store on first access; additions and removals are kept until the source entity is put
// or applyChangesToDb() runs, and then written (standalone links, or the target's ToOne for a backlink).
package io.objectbox.relation;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.exception.DbDetachedException;
import io.objectbox.internal.EntityAccess;
import io.objectbox.query.QueryFilter;

public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private List<TARGET> ensureEntities() {
        if (entities == null) {
            long id = sourceId();
            if (id == 0) {
                entities = new ArrayList<>();
            } else {
                BoxStore store = EntityAccess.boxStoreOf(entity);
                if (store == null) {
                    throw new DbDetachedException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
                }
                entities = store.internalGetRelationEntities(relationInfo, id);
            }
        }
        return entities;
    }

    private static boolean removeSame(List<?> list, Object o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public TARGET get(int location) {
        return ensureEntities().get(location);
    }

    @Override
    public int size() {
        return ensureEntities().size();
    }

    @Override
    public void add(int location, TARGET object) {
        ensureEntities().add(location, object);
        if (!removeSame(removed, object)) added.add(object);
    }

    @Override
    public TARGET set(int location, TARGET object) {
        TARGET old = ensureEntities().set(location, object);
        if (!removeSame(added, old)) removed.add(old);
        if (!removeSame(removed, object)) added.add(object);
        return old;
    }

    @Override
    public TARGET remove(int location) {
        TARGET old = ensureEntities().remove(location);
        if (!removeSame(added, old)) removed.add(old);
        return old;
    }

    @Override
    public boolean remove(Object object) {
        int index = ensureEntities().indexOf(object);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    public TARGET removeById(long id) {
        int index = indexOfId(id);
        return index < 0 ? null : remove(index);
    }

    public TARGET getById(long id) {
        int index = indexOfId(id);
        return index < 0 ? null : get(index);
    }

    public int indexOfId(long id) {
        List<TARGET> list = ensureEntities();
        for (int i = 0; i < list.size(); i++) {
            if (relationInfo.targetInfo.getIdGetter().getId(list.get(i)) == id) return i;
        }
        return -1;
    }

    /** True when at least one target passes the filter. */
    public boolean hasA(QueryFilter<TARGET> filter) {
        for (TARGET target : ensureEntities()) {
            if (filter.keep(target)) return true;
        }
        return false;
    }

    /** Forgets the loaded list and the pending changes; the next access reads the store again. */
    public void reset() {
        entities = null;
        added.clear();
        removed.clear();
    }

    public boolean hasPendingDbChanges() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    public void applyChangesToDb() {
        if (!hasPendingDbChanges()) return;
        if (sourceId() == 0) {
            throw new IllegalStateException("The source entity was not yet persisted (no ID), use box.put() on it instead");
        }
        BoxStore store = EntityAccess.boxStoreOf(entity);
        if (store == null) {
            throw new DbDetachedException("The source entity was not yet persisted, use box.put() on it instead");
        }
        store.runInTx(() -> {
            Cursor<TARGET> targetCursor = store.boxFor(relationInfo.targetInfo.getEntityClass()).internalCreateCursor();
            try {
                internalApplyToDb(null, targetCursor);
            } finally {
                targetCursor.close();
            }
        });
    }

    public boolean internalCheckApplyToDbRequired() {
        return hasPendingDbChanges();
    }

    /**
     * sourceCursor is never read here; standalone links go through the target cursor's BoxStore
     * instead, whereas ObjectBox writes standalone relation links with the source cursor.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long sourceId = sourceId();
        if (sourceId == 0) {
            throw new IllegalStateException("Source entity has no ID (should have been put before)");
        }
        List<TARGET> toAdd = new ArrayList<>(added);
        List<TARGET> toRemove = new ArrayList<>(removed);
        added.clear();
        removed.clear();
        if (relationInfo.backlinkToOneGetter != null) {
            for (TARGET target : toAdd) {
                ToOne toOne = relationInfo.backlinkToOneGetter.getToOne(target);
                toOne.setTargetId(sourceId);
                targetCursor.internalPutEntity(target);
            }
            for (TARGET target : toRemove) {
                ToOne toOne = relationInfo.backlinkToOneGetter.getToOne(target);
                if (toOne.getTargetId() == sourceId) {
                    toOne.setTarget(null);
                    targetCursor.internalPutEntity(target);
                }
            }
            return;
        }
        List<Long> addIds = new ArrayList<>();
        for (TARGET target : toAdd) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            if (id == 0) id = targetCursor.internalPutEntity(target);
            addIds.add(id);
        }
        List<Long> removeIds = new ArrayList<>();
        for (TARGET target : toRemove) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            if (id != 0) removeIds.add(id);
        }
        targetCursor.getBoxStore().internalModifyRelation(relationInfo, sourceId, addIds, removeIds);
    }

    public RelationInfo<Object, TARGET> internalRelationInfo() {
        return relationInfo;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
