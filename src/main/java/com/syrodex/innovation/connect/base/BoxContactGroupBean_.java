/*
 * Describes the BoxContactGroupBean entity to ObjectBox: its name, model id 41, twelve stored
 * properties, the localId key, the person relation, the cursor factory and the id getter.
 * BoxContactGroupBeanCursor reads its property ids from the Property fields here. A property added
 * here therefore also needs a matching write in put().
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

public final class BoxContactGroupBean_ implements EntityInfo<BoxContactGroupBean> {

    public static final String __DB_NAME = "BoxContactGroupBean";
    public static final int __ENTITY_ID = 41;
    public static final String __ENTITY_NAME = "BoxContactGroupBean";
    public static final Class<BoxContactGroupBean> __ENTITY_CLASS = BoxContactGroupBean.class;
    /**
     * These three must be initialized before the Property and RelationInfo fields, which all
     * receive __INSTANCE; if declared later, those fields would get null.
     */
    public static final CursorFactory<BoxContactGroupBean> __CURSOR_FACTORY = new BoxContactGroupBeanCursor.Factory();
    public static final BoxContactGroupBeanIdGetter __ID_GETTER = new BoxContactGroupBeanIdGetter();
    public static final BoxContactGroupBean_ __INSTANCE = new BoxContactGroupBean_();

    /**
     * Each Property takes an ordinal, a property id, a type and a name. Ordinals run from 0 to 11
     * and ids from 1 to 12 in declaration order.
     */
    public static final Property<BoxContactGroupBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id");

    /**
     * Unlike in BoxCompanyBean_, the key comes second here: ordinal 1, id 2, marked as the id
     * property by true.
     */
    public static final Property<BoxContactGroupBean> localId = new Property<>(__INSTANCE, 1, 2, long.class, "localId", true, "localId");

    public static final Property<BoxContactGroupBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<BoxContactGroupBean> createTime = new Property<>(__INSTANCE, 3, 4, Date.class, "createTime");

    public static final Property<BoxContactGroupBean> updateTime = new Property<>(__INSTANCE, 4, 5, Date.class, "updateTime");

    public static final Property<BoxContactGroupBean> localCreateTime = new Property<>(__INSTANCE, 5, 6, Date.class, "localCreateTime");

    public static final Property<BoxContactGroupBean> localUpdateTime = new Property<>(__INSTANCE, 6, 7, Date.class, "localUpdateTime");

    /**
     * connectionCount, pid and pLocalId are longs and lev is an int, matching the long and int
     * slots the cursor writes them into.
     */
    public static final Property<BoxContactGroupBean> connectionCount = new Property<>(__INSTANCE, 7, 8, long.class, "connectionCount");

    public static final Property<BoxContactGroupBean> pid = new Property<>(__INSTANCE, 8, 9, long.class, "pid");

    public static final Property<BoxContactGroupBean> lev = new Property<>(__INSTANCE, 9, 10, int.class, "lev");

    public static final Property<BoxContactGroupBean> pLocalId = new Property<>(__INSTANCE, 10, 11, long.class, "pLocalId");

    public static final Property<BoxContactGroupBean> getAllDataDate = new Property<>(__INSTANCE, 11, 12, Date.class, "getAllDataDate");


    /**
     * Kept in ordinal order and returned as-is by getAllProperties. isSelect, childConnectionCount
     * and allConnectionCountStr have no entry.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BoxContactGroupBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            localId,
            name,
            createTime,
            updateTime,
            localCreateTime,
            localUpdateTime,
            connectionCount,
            pid,
            lev,
            pLocalId,
            getAllDataDate
    };

    public static final Property<BoxContactGroupBean> __ID_PROPERTY = localId;

    /**
     * Gives the store the entity's person list. 40 is the relation's id in the store model.
     */
    public static final RelationInfo<BoxContactGroupBean, PersonBean> person = new RelationInfo<>(__INSTANCE, PersonBean_.__INSTANCE,
            new ToManyGetter<BoxContactGroupBean>() {
                @Override
                public List<PersonBean> getToMany(BoxContactGroupBean entity) {
                    return entity.person;
                }
            }, 40);

    @Override
    public Property<BoxContactGroupBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<BoxContactGroupBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public IdGetter<BoxContactGroupBean> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public Class<BoxContactGroupBean> getEntityClass() {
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
     * Returns localId, the same field put() writes the assigned key into.
     */
    public final static class BoxContactGroupBeanIdGetter implements IdGetter<BoxContactGroupBean> {
        @Override
        public long getId(BoxContactGroupBean entity) {
            return entity.getLocalId();
        }
    }
}
