/*
 * Describes the BoxPostBean entity to ObjectBox: its name, entity id, eight properties, id getter,
 * cursor factory and a to-many relation to PersonBean. All static fields are filled once at class
 * load. BoxPostBean's constructor and BoxPostBeanCursor's static fields both read from this class.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;
import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

public final class BoxPostBean_ implements EntityInfo<BoxPostBean> {
    public static final Property<BoxPostBean> __ID_PROPERTY;
    /**
     * Its initializer comes textually before the static block, so __INSTANCE is already set when
     * the properties and the relation are built with it; moving it below that block would hand
     * them null.
     */
    public static final BoxPostBean_ __INSTANCE = new BoxPostBean_();
    public static final Property<BoxPostBean>[] __ALL_PROPERTIES;
    /**
     * Reports localId, not the id field, as a bean's key.
     */
    public static final BoxPostBeanIdGetter __ID_GETTER = new BoxPostBeanIdGetter();
    public static final Class<BoxPostBean> __ENTITY_CLASS = BoxPostBean.class;
    public static final CursorFactory<BoxPostBean> __CURSOR_FACTORY = new BoxPostBeanCursor.Factory();
    public static final Property<BoxPostBean> createTime;
    public static final Property<BoxPostBean> getAllDataDate;
    /**
     * The same string that getDbName and getEntityName return as literals, so a rename has to
     * touch all three.
     */
    public static final String __DB_NAME = "BoxPostBean";
    public static final int __ENTITY_ID = 46;
    public static final Property<BoxPostBean> id;
    public static final Property<BoxPostBean> localCreateTime;
    public static final Property<BoxPostBean> localId;
    public static final Property<BoxPostBean> localUpdateTime;
    public static final Property<BoxPostBean> name;
    public static final RelationInfo<BoxPostBean, PersonBean> personBeanList;
    public static final Property<BoxPostBean> updateTime;

    public static final class BoxPostBeanIdGetter implements IdGetter<BoxPostBean> {
        @Override
        public long getId(BoxPostBean entity) {
            return entity.getLocalId();
        }
    }

    static {
        // Arguments are ordinal 0, property id 1, type, name, the id flag true and the db name.
        // The later properties follow in field order with ordinals 1 to 7 and property ids 2 to 8.
        Property<BoxPostBean> property = new Property<BoxPostBean>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");
        localId = property;
        Property<BoxPostBean> property2 = new Property<BoxPostBean>(__INSTANCE, 1, 2, Long.TYPE, "id");
        id = property2;
        Class cls = String.class;
        Property<BoxPostBean> property3 = new Property<BoxPostBean>(__INSTANCE, 2, 3, cls, "name");
        name = property3;
        Class cls2 = Date.class;
        Property<BoxPostBean> property4 = new Property<BoxPostBean>(__INSTANCE, 3, 4, cls2, "localUpdateTime");
        localUpdateTime = property4;
        Property<BoxPostBean> property5 = new Property<BoxPostBean>(__INSTANCE, 4, 5, cls2, "localCreateTime");
        localCreateTime = property5;
        Property<BoxPostBean> property6 = new Property<BoxPostBean>(__INSTANCE, 5, 6, cls2, "createTime");
        createTime = property6;
        Property<BoxPostBean> property7 = new Property<BoxPostBean>(__INSTANCE, 6, 7, cls2, "updateTime");
        updateTime = property7;
        Property<BoxPostBean> property8 = new Property<BoxPostBean>(__INSTANCE, 7, 8, cls2, "getAllDataDate");
        getAllDataDate = property8;
        // Array order matches the ordinals given above, and localId doubles as __ID_PROPERTY.
        __ALL_PROPERTIES = new Property[]{property, property2, property3, property4, property5, property6, property7, property8};
        __ID_PROPERTY = property;
        // Links this entity to PersonBean_ with relation id 41; the getter hands ObjectBox the
        // bean's personBeanList field itself, not a copy.
        RelationInfo relationInfo = new RelationInfo(__INSTANCE, PersonBean_.__INSTANCE, (ToManyGetter) new ToManyGetter<BoxPostBean>() {
            @Override
            public List<PersonBean> getToMany(BoxPostBean boxPostBean) {
                return boxPostBean.personBeanList;
            }
        }, 41);
        personBeanList = relationInfo;
    }

    @Override
    public Property<BoxPostBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<BoxPostBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxPostBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "BoxPostBean";
    }

    @Override
    public Class<BoxPostBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "BoxPostBean";
    }

    @Override
    public int getEntityId() {
        // Returns 46 as a literal, the same value as __ENTITY_ID.
        return 46;
    }
}
