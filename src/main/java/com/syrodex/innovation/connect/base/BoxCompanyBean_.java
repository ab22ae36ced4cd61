/*
 * Describes the BoxCompanyBean entity to ObjectBox: its name, its model id, seven properties, the
 * key property, the personBeanList relation, the cursor factory and the id getter. The cursor
 * reads its property ids from the static Property fields here. The store reaches the same data
 * through the EntityInfo getters on __INSTANCE.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.Date;
import java.util.List;

public final class BoxCompanyBean_ implements EntityInfo<BoxCompanyBean> {

    public static final String __DB_NAME = "BoxCompanyBean";
    public static final int __ENTITY_ID = 40;
    public static final String __ENTITY_NAME = "BoxCompanyBean";
    public static final Class<BoxCompanyBean> __ENTITY_CLASS = BoxCompanyBean.class;
    /**
     * The factory, the id getter and __INSTANCE must be initialized before the Property fields
     * below, because those fields pass __INSTANCE to their constructors. If __INSTANCE were
     * declared lower, they would receive null.
     */
    public static final CursorFactory<BoxCompanyBean> __CURSOR_FACTORY = new BoxCompanyBeanCursor.Factory();
    public static final BoxCompanyBeanIdGetter __ID_GETTER = new BoxCompanyBeanIdGetter();
    public static final BoxCompanyBean_ __INSTANCE = new BoxCompanyBean_();

    /**
     * Ordinal 0, property id 1. The true argument marks localId as the key property, which matches
     * __ID_PROPERTY and the id getter.
     */
    public static final Property<BoxCompanyBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    /**
     * A plain long column, separate from the store key; the cursor writes it on every put.
     */
    public final static Property<BoxCompanyBean> id = new Property<>(__INSTANCE, 1, 2, long.class, "id");

    public static final Property<BoxCompanyBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<BoxCompanyBean> localUpdateTime = new Property<>(__INSTANCE, 3, 4, Date.class, "localUpdateTime");

    public static final Property<BoxCompanyBean> localCreateTime = new Property<>(__INSTANCE, 4, 5, Date.class, "localCreateTime");

    public static final Property<BoxCompanyBean> createTime = new Property<>(__INSTANCE, 5, 6, Date.class, "createTime");

    public static final Property<BoxCompanyBean> getAllDataDate = new Property<>(__INSTANCE, 6, 7, Date.class, "getAllDataDate");


    /**
     * Listed in ordinal order, 0 to 6, and returned as-is by getAllProperties.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BoxCompanyBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            id,
            name,
            localUpdateTime,
            localCreateTime,
            createTime,
            getAllDataDate
    };

    public static final Property<BoxCompanyBean> __ID_PROPERTY = localId;

    /**
     * The to-many getter hands the store the entity's personBeanList. 39 is the relation's id in
     * the store model and must stay in step with that model.
     */
    public static final RelationInfo<BoxCompanyBean, PersonBean> personBeanList = new RelationInfo<>(__INSTANCE, PersonBean_.__INSTANCE,
            new ToManyGetter<BoxCompanyBean>() {
                @Override
                public List<PersonBean> getToMany(BoxCompanyBean entity) {
                    return entity.personBeanList;
                }
            }, 39);

    @Override
    public Property<BoxCompanyBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<BoxCompanyBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public IdGetter<BoxCompanyBean> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public Class<BoxCompanyBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns localId, so the key the store reads and the field put() writes the assigned key into
     * are the same.
     */
    public final static class BoxCompanyBeanIdGetter implements IdGetter<BoxCompanyBean> {
        @Override
        public long getId(BoxCompanyBean entity) {
            return entity.getLocalId();
        }
    }
}
