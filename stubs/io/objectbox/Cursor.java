// Stand-in for ObjectBox's io.objectbox.Cursor, the base of the generated *Cursor classes. Their put()
// hands the property values to the collect* methods; here the last call of a put (flag PUT_FLAG_COMPLETE)
// returns the id the object is stored under, and the in-memory box keeps a copy of the object itself.
package io.objectbox;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.relation.ToMany;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /** Puts the entity through the generated put() and keeps a copy of it in its box; returns its id. */
    public long internalPutEntity(T entity) {
        Box<T> box = boxStoreForEntities.boxFor(entityInfo.getEntityClass());
        box.internalCheckUnique(entity);
        long id = put(entity);
        box.internalKeep(entity, id);
        return id;
    }

    private static long complete(long cursor, long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Cursor<?> c = OPEN.get(cursor);
        if (c == null) {
            throw new IllegalStateException("Cursor is closed");
        }
        return c.boxStoreForEntities.internalAssignId(c.entityInfo.getEntityClass(), keyIfComplete);
    }

    /**
     * All id and value arguments are ignored here, and only the flags and key reach complete(),
     * whereas ObjectBox's native collect methods write these property values to the store.
     */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return complete(cursor, keyIfComplete, flags);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return complete(cursor, keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return complete(cursor, keyIfComplete, flags);
    }

    public <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.boxFor(targetClass).internalCreateCursor();
    }

    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedList, Class<TARGET> targetClass) {
        if (orderedList instanceof ToMany) {
            ToMany<TARGET> toMany = (ToMany<TARGET>) orderedList;
            if (toMany.internalCheckApplyToDbRequired()) {
                Cursor<TARGET> targetCursor = getRelationTargetCursor(targetClass);
                try {
                    toMany.internalApplyToDb(this, targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
    }

    public BoxStore getBoxStore() {
        return boxStoreForEntities;
    }

    @Override
    public void close() {
        // This only unregisters the handle, so a later complete() for it throws; ObjectBox's close
        // also frees the native cursor.
        OPEN.remove(cursor);
    }
}
