// Stand-in for ObjectBox's io.objectbox.Box: the objects of one entity class in the in-memory store.
// put assigns ids to new objects (through the generated cursor) and keeps a copy; get, getAll and
// queries hand out copies, so a change to a returned object reaches the store only through put.
package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.objectbox.exception.UniqueViolationException;
import io.objectbox.internal.EntityAccess;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> info;

    Box(BoxStore store, Class<T> entityClass, EntityInfo<T> info) {
        this.store = store;
        this.entityClass = entityClass;
        this.info = info;
    }

    public BoxStore getStore() {
        return store;
    }

    public T get(long id) {
        return store.callInReadTx(() -> {
            Object stored = store.internalTable(entityClass).get(id);
            return stored == null ? null : internalReadCopy(stored);
        });
    }

    public List<T> getAll() {
        return store.callInReadTx(() -> {
            List<T> list = new ArrayList<>();
            for (Object stored : internalStoredObjects()) list.add(internalReadCopy(stored));
            return list;
        });
    }

    public long count() {
        return store.callInReadTx(() -> (long) store.internalTable(entityClass).size());
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public long put(T entity) {
        return store.callInTx(() -> {
            Cursor<T> cursor = internalCreateCursor();
            try {
                return cursor.internalPutEntity(entity);
            } finally {
                cursor.close();
            }
        });
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        store.runInTx(() -> {
            Cursor<T> cursor = internalCreateCursor();
            try {
                for (T entity : entities) cursor.internalPutEntity(entity);
            } finally {
                cursor.close();
            }
        });
    }

    @SafeVarargs
    public final void put(T... entities) {
        if (entities == null || entities.length == 0) return;
        put(java.util.Arrays.asList(entities));
    }

    public boolean remove(long id) {
        return store.callInTx(() -> store.internalRemove(entityClass, id));
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        store.runInTx(() -> {
            for (T entity : entities) store.internalRemove(entityClass, info.getIdGetter().getId(entity));
        });
    }

    public void removeByIds(Collection<Long> ids) {
        if (ids == null || ids.isEmpty()) return;
        store.runInTx(() -> {
            for (Long id : ids) store.internalRemove(entityClass, id);
        });
    }

    public void removeAll() {
        store.runInTx(() -> {
            for (Long id : new ArrayList<>(store.internalTable(entityClass).keySet())) store.internalRemove(entityClass, id);
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return new QueryBuilder<>(this, queryCondition);
    }

    /** Attaches an entity that was not read from this store, so its relations resolve through it. */
    public void attach(T entity) {
        EntityAccess.attach(entity, store);
    }

    public Cursor<T> internalCreateCursor() {
        return info.getCursorFactory().createCursor(new Transaction(store), Cursor.newHandle(), store);
    }

    /** The stored copies in id order; call within the store's lock. */
    public Collection<Object> internalStoredObjects() {
        return store.internalTable(entityClass).values();
    }

    @SuppressWarnings("unchecked")
    public T internalReadCopy(Object stored) {
        return EntityAccess.copy((T) stored, store, info);
    }

    public void internalRemoveStored(Object stored) {
        store.internalRemove(entityClass, info.getIdGetter().getId(entityClass.cast(stored)));
    }

    /** Keeps a copy of a put entity under its id. */
    void internalKeep(T entity, long id) {
        store.internalTablePut(entityClass, id, EntityAccess.copy(entity, null, info));
    }

    /**
     * Checks the unique properties of the model before a put: another stored object with the same value
     * makes the put fail, or is removed when the property replaces on conflict.
     */
    void internalCheckUnique(T entity) {
        Map<String, Integer> flags = store.internalUniqueProperties(info);
        if (flags.isEmpty()) return;
        long id = info.getIdGetter().getId(entity);
        for (Property<T> p : info.getAllProperties()) {
            Integer f = flags.get(p.name);
            if (f == null) continue;
            Object value = EntityAccess.readDbValue(entity, p);
            if (value == null) continue;
            for (Map.Entry<Long, Object> e : new ArrayList<>(store.internalTable(entityClass).entrySet())) {
                if (e.getKey() == id || !Objects.equals(value, EntityAccess.readDbValue(e.getValue(), p))) continue;
                if ((f & BoxStore.UNIQUE_ON_CONFLICT_REPLACE) != 0) {
                    store.internalRemove(entityClass, e.getKey());
                } else {
                    throw new UniqueViolationException("Unique constraint for " + info.getEntityName() + "." + p.name
                            + " would be violated by putting value " + value);
                }
            }
        }
    }
}
