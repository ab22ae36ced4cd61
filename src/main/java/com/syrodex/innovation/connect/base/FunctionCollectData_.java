/*
 * Describes the FunctionCollectData entity to ObjectBox: its database and entity names, its
 * numeric entity id, its four long properties, which property is the id, and the cursor factory
 * and id getter to use. FunctionCollectDataCursor reads its property ids from the Property fields
 * here, and each getter returns the matching static field or the same literal value.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FunctionCollectData_ implements EntityInfo<FunctionCollectData> {
    public static final String __DB_NAME = "FunctionCollectData";
    /**
     * The entity id 57 appears again as a literal in getEntityId, so changing one without the
     * other gives ObjectBox two different ids for the same entity.
     */
    public static final int __ENTITY_ID = 57;
    public static final String __ENTITY_NAME = "FunctionCollectData";
    public static final Class<FunctionCollectData> __ENTITY_CLASS = FunctionCollectData.class;
    public static final CursorFactory<FunctionCollectData> __CURSOR_FACTORY = new FunctionCollectDataCursor.Factory();
    public static final FunctionCollectDataIdGetter __ID_GETTER = new FunctionCollectDataIdGetter();
    /**
     * __INSTANCE must be initialized before the Property fields below, because each one receives
     * it. Static fields are initialized in textual order, so moving this line below them would
     * pass null.
     */
    public static final FunctionCollectData_ __INSTANCE = new FunctionCollectData_();
    /**
     * The arguments are the ordinal, the property id, the Java type, the name, an id flag and the
     * database name. localId is ordinal 0 with property id 1 and is flagged as the id; the other
     * three use ordinals 1 to 3 and property ids 2 to 4.
     */
    public static final Property<FunctionCollectData> localId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");
    public static final Property<FunctionCollectData> functionType = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "functionType");
    public static final Property<FunctionCollectData> collectType = new Property<>(__INSTANCE, 2, 3, Long.TYPE, "collectType");
    public static final Property<FunctionCollectData> currentTotalTimes = new Property<>(__INSTANCE, 3, 4, Long.TYPE, "currentTotalTimes");
    public static final Property<FunctionCollectData>[] __ALL_PROPERTIES;
    public static final Property<FunctionCollectData> __ID_PROPERTY = localId;

    public static final class FunctionCollectDataIdGetter implements IdGetter<FunctionCollectData> {
        @Override // io.objectbox.internal.IdGetter
        public long getId(FunctionCollectData functionCollectData) {
            // The id is always read from localId, the same field the cursor overwrites after a
            // put.
            return functionCollectData.getLocalId();
        }
    }

    static {
        // The static block runs after the property fields above it, so the array holds four
        // non-null entries listed in ordinal order 0 to 3.
        __ALL_PROPERTIES = new Property[]{localId, functionType, collectType, currentTotalTimes};
    }

    @Override // io.objectbox.EntityInfo
    public Property<FunctionCollectData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        return "FunctionCollectData";
    }

    @Override // io.objectbox.EntityInfo
    public Class<FunctionCollectData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<FunctionCollectData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 57;
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<FunctionCollectData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        return "FunctionCollectData";
    }
}
