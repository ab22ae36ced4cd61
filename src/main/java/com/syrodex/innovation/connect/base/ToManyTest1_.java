/*
 * Metadata that tells ObjectBox how ToManyTest1 is stored: entity id, names, class, cursor
 * factory, id getter, one id property and the test2 relation. Each interface method returns a
 * static field or a literal. getEntityId, getDbName and getEntityName repeat __ENTITY_ID,
 * __DB_NAME and __ENTITY_NAME as literals, so each pair must be changed together. Static fields
 * initialize in textual order, so __INSTANCE exists before the static block passes it to Property
 * and RelationInfo.
 */
package com.syrodex.innovation.connect.base;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

public final class ToManyTest1_ implements EntityInfo<ToManyTest1> {
    public static final String __DB_NAME = "ToManyTest1";
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "ToManyTest1";
    public static final Class<ToManyTest1> __ENTITY_CLASS = ToManyTest1.class;
    public static final CursorFactory<ToManyTest1> __CURSOR_FACTORY = new ToManyTest1Cursor.Factory();
    public static final ToManyTest1IdGetter __ID_GETTER = new ToManyTest1IdGetter();
    public static final ToManyTest1_ __INSTANCE = new ToManyTest1_();
    public static final Property<ToManyTest1> localId;
    public static final Property<ToManyTest1>[] __ALL_PROPERTIES;
    public static final Property<ToManyTest1> __ID_PROPERTY;
    public static final RelationInfo<ToManyTest1, BoxEventDetailBean> test2;


    @Override
    public Property<ToManyTest1>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ToManyTest1> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ToManyTest1> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Separate literal that must stay equal to __ENTITY_ID (19).
        return 19;
    }

    @Override
    public IdGetter<ToManyTest1> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "ToManyTest1";
    }

    @Override
    public String getEntityName() {
        return "ToManyTest1";
    }

    @Override
    public Property<ToManyTest1> getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        Class idType = Long.TYPE;
        // Property for localId with Java type long. The true flag marks it as the id, which
        // matches __ID_PROPERTY below and the id getter.
        localId = new Property<>(__INSTANCE, 0, 1, idType, "localId", true, "localId");
        __ALL_PROPERTIES = new Property[]{localId};
        __ID_PROPERTY = localId;

        // Reads the to-many relation list from an entity
        ToManyGetter test2Getter = new ToManyGetter<ToManyTest1>() {
            @Override
            public List<BoxEventDetailBean> getToMany(ToManyTest1 entity) {
                // Returns the entity's own field rather than a copy, so ObjectBox works on the
                // same list the entity exposes.
                return entity.test2;
            }
        };

        test2 = new RelationInfo<>(__INSTANCE, BoxEventDetailBean_.__INSTANCE, test2Getter, 23);
    }

    public static final class ToManyTest1IdGetter implements IdGetter<ToManyTest1> {
        @Override
        public long getId(ToManyTest1 entity) {
            // Reads the id that ToManyTest1Cursor.put sets after the native write.
            return entity.getLocalId();
        }
    }
}
