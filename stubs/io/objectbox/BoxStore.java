// Stand-in for ObjectBox's io.objectbox.BoxStore: an in-memory store (the native library of the real
// one is not available here). It holds a copy of every stored object per entity class, the links of
// the standalone to-many relations, and the model's unique properties. runInTx/callInTx run under one
// lock, and a transaction that throws leaves the store as it was before.
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import io.objectbox.internal.EntityAccess;
import io.objectbox.relation.RelationInfo;

/**
 * Unlike ObjectBox, where reads run alongside a write transaction, reads here take the same lock
 * as writes, so no read proceeds while another thread holds a transaction open; and the store
 * keeps working after close().
 */
public class BoxStore {
    static final int UNIQUE = 32;
    static final int UNIQUE_ON_CONFLICT_REPLACE = 32768;

    private final Object lock = new Object();
    private final Map<Class<?>, EntityInfo<?>> infos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, TreeMap<Long, Object>> tables = new HashMap<>();
    private final Map<Class<?>, Long> lastIds = new HashMap<>();
    /** relation id -> id of the object holding the links -> linked ids. */
    private final Map<Integer, Map<Long, LinkedHashSet<Long>>> links = new HashMap<>();
    /** relation id -> {class holding the links, linked class}. */
    private final Map<Integer, Class<?>[]> relationEnds = new HashMap<>();
    /** entity name -> property name -> flags, for the unique properties of the model. */
    private final Map<String, Map<String, Integer>> uniqueProperties = new HashMap<>();
    private Deque<Runnable> undo;

    BoxStore(byte[] model, List<EntityInfo<?>> entityInfos) {
        for (EntityInfo<?> info : entityInfos) {
            infos.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new TreeMap<>());
            for (RelationInfo<?, ?> ri : EntityAccess.relations(info)) {
                if (ri.relationId != 0 && ri.backlinkToManyGetter == null) {
                    relationEnds.put(ri.relationId, new Class<?>[]{ri.sourceInfo.getEntityClass(), ri.targetInfo.getEntityClass()});
                }
            }
        }
        readModel(model);
    }

    /** Reads the unique property flags from the bytes written by ModelBuilder. */
    private void readModel(byte[] model) {
        if (model == null) return;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(model))) {
            int entities = in.readInt();
            for (int e = 0; e < entities; e++) {
                String entity = in.readUTF();
                int properties = in.readInt();
                for (int p = 0; p < properties; p++) {
                    String property = in.readUTF();
                    int flags = in.readInt();
                    if ((flags & UNIQUE) != 0) {
                        uniqueProperties.computeIfAbsent(entity, k -> new HashMap<>()).put(property, flags);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid model", e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (lock) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it and trigger generation again.");
                }
                box = new Box<>(this, entityClass, info);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public void runInTx(Runnable runnable) {
        callInTx(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * ObjectBox's callInTx declares throws Exception and passes checked exceptions on as they are,
     * whereas this one wraps them in a RuntimeException.
     */
    public <R> R callInTx(Callable<R> callable) {
        synchronized (lock) {
            boolean outer = undo == null;
            if (outer) undo = new ArrayDeque<>();
            try {
                R result = callable.call();
                if (outer) undo = null;
                return result;
            } catch (Throwable t) {
                if (outer) {
                    Deque<Runnable> steps = undo;
                    undo = null;
                    while (!steps.isEmpty()) steps.pop().run();
                }
                if (t instanceof RuntimeException) throw (RuntimeException) t;
                if (t instanceof Error) throw (Error) t;
                throw new RuntimeException("Callable threw exception", t);
            }
        }
    }

    public <R> R callInReadTx(Callable<R> callable) {
        synchronized (lock) {
            try {
                return callable.call();
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Callable threw exception", e);
            }
        }
    }

    /** Removes every object of every box. */
    public void removeAllObjects() {
        runInTx(() -> {
            for (Class<?> cls : tables.keySet()) {
                for (Long id : new ArrayList<>(tables.get(cls).keySet())) internalRemove(cls, id);
            }
        });
    }

    /** The store lives in memory and takes no space on disk. */
    public long sizeOnDisk() {
        return 0;
    }

    /** The in-memory store holds no files or native resources, so there is nothing to release. */
    public void close() {
    }

    // ---- internals of the in-memory store, used by Box, Cursor, Query and the relations ----

    TreeMap<Long, Object> internalTable(Class<?> cls) {
        return tables.get(cls);
    }

    Map<String, Integer> internalUniqueProperties(EntityInfo<?> info) {
        Map<String, Integer> map = uniqueProperties.get(info.getEntityName());
        return map == null ? Collections.emptyMap() : map;
    }

    /** The id for a put: the given key, or the next id of the class for a new object (key 0). */
    long internalAssignId(Class<?> cls, long key) {
        synchronized (lock) {
            long last = lastIds.getOrDefault(cls, 0L);
            TreeMap<Long, Object> table = tables.get(cls);
            if (!table.isEmpty()) last = Math.max(last, table.lastKey());
            // Any non-zero key is taken as it is and moves the sequence up to it, whereas
            // ObjectBox, unless the entity's ids are assignable, refuses a put whose id is at or
            // above its id sequence.
            long id = key != 0 ? key : last + 1;
            lastIds.put(cls, Math.max(last, id));
            return id;
        }
    }

    void internalTablePut(Class<?> cls, long id, Object copy) {
        TreeMap<Long, Object> table = tables.get(cls);
        Object old = table.put(id, copy);
        record(() -> {
            if (old == null) table.remove(id);
            else table.put(id, old);
        });
    }

    boolean internalRemove(Class<?> cls, long id) {
        TreeMap<Long, Object> table = tables.get(cls);
        Object old = table.remove(id);
        if (old == null) return false;
        record(() -> table.put(id, old));
        for (Map.Entry<Integer, Class<?>[]> e : relationEnds.entrySet()) {
            Map<Long, LinkedHashSet<Long>> rel = links.get(e.getKey());
            if (rel == null) continue;
            if (e.getValue()[0] == cls) setLinks(rel, id, null);
            if (e.getValue()[1] == cls) {
                for (Long owner : new ArrayList<>(rel.keySet())) {
                    LinkedHashSet<Long> set = rel.get(owner);
                    if (set.contains(id)) {
                        LinkedHashSet<Long> changed = new LinkedHashSet<>(set);
                        changed.remove(id);
                        setLinks(rel, owner, changed);
                    }
                }
            }
        }
        return true;
    }

    private void setLinks(Map<Long, LinkedHashSet<Long>> rel, long owner, LinkedHashSet<Long> set) {
        LinkedHashSet<Long> old = set == null || set.isEmpty() ? rel.remove(owner) : rel.put(owner, set);
        record(() -> {
            if (old == null) rel.remove(owner);
            else rel.put(owner, old);
        });
    }

    private void record(Runnable step) {
        if (undo != null) undo.push(step);
    }

    /** The targets of a to-many relation of the object with the given id, as copies. */
    @SuppressWarnings("unchecked")
    public <TARGET> List<TARGET> internalGetRelationEntities(RelationInfo<?, TARGET> ri, long sourceId) {
        return callInReadTx(() -> {
            Box<TARGET> target = boxFor(ri.targetInfo.getEntityClass());
            List<TARGET> list = new ArrayList<>();
            if (ri.backlinkToOneGetter != null) {
                for (Object stored : target.internalStoredObjects()) {
                    Object id = EntityAccess.readDbValue(stored, ri.targetIdProperty);
                    if (id instanceof Number && ((Number) id).longValue() == sourceId) list.add(target.internalReadCopy(stored));
                }
                return list;
            }
            Map<Long, LinkedHashSet<Long>> rel = links.getOrDefault(ri.relationId, Collections.emptyMap());
            Collection<Long> ids;
            if (ri.backlinkToManyGetter != null) {
                ids = new ArrayList<>();
                for (Map.Entry<Long, LinkedHashSet<Long>> e : new TreeMap<>(rel).entrySet()) {
                    if (e.getValue().contains(sourceId)) ids.add(e.getKey());
                }
            } else {
                ids = rel.getOrDefault(sourceId, new LinkedHashSet<>());
            }
            TreeMap<Long, Object> table = tables.get(ri.targetInfo.getEntityClass());
            for (Long id : ids) {
                Object stored = table.get(id);
                if (stored != null) list.add(target.internalReadCopy(stored));
            }
            return list;
        });
    }

    /** Adds and removes links of a standalone to-many relation (or of its backlink). */
    public void internalModifyRelation(RelationInfo<?, ?> ri, long sourceId, List<Long> addIds, List<Long> removeIds) {
        runInTx(() -> {
            Map<Long, LinkedHashSet<Long>> rel = links.computeIfAbsent(ri.relationId, k -> new HashMap<>());
            if (ri.backlinkToManyGetter != null) {
                for (Long owner : addIds) {
                    LinkedHashSet<Long> set = new LinkedHashSet<>(rel.getOrDefault(owner, new LinkedHashSet<>()));
                    set.add(sourceId);
                    setLinks(rel, owner, set);
                }
                for (Long owner : removeIds) {
                    LinkedHashSet<Long> set = new LinkedHashSet<>(rel.getOrDefault(owner, new LinkedHashSet<>()));
                    set.remove(sourceId);
                    setLinks(rel, owner, set);
                }
            } else {
                LinkedHashSet<Long> set = new LinkedHashSet<>(rel.getOrDefault(sourceId, new LinkedHashSet<>()));
                set.addAll(addIds);
                set.removeAll(removeIds);
                setLinks(rel, sourceId, set);
            }
        });
    }
}
