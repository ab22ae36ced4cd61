/*
 * Describes the PersonFilterBean entity to the ObjectBox store: one Property per stored field,
 * which property is the id, how to read an object's id, and which cursor factory writes objects.
 * The store reaches all of this through the EntityInfo methods on the shared __INSTANCE. Those
 * methods return the static fields below or literals equal to them, so the fields and the getters
 * must stay in step. Each Property pairs an ordinal (its position in __ALL_PROPERTIES) with a
 * property id and the Java type the value is stored as. The static Property fields can also be
 * used directly to build queries.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PersonFilterBean".
 */
public final class PersonFilterBean_ implements EntityInfo<PersonFilterBean> {

    public static final String __DB_NAME = "PersonFilterBean";

    public static final int __ENTITY_ID = 38;

    public static final String __ENTITY_NAME = "PersonFilterBean";

    /**
     * __INSTANCE must be declared before every Property because Java runs static initializers in
     * text order; if it were moved below them, each Property would be built with a null entity.
     */
    @SuppressWarnings("unchecked")
    public static final PersonFilterBean_ __INSTANCE = new PersonFilterBean_();

    // @formatter:off
    public static final Property<PersonFilterBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final Property<PersonFilterBean> value = new Property<>(__INSTANCE, 1, 2, String.class, "value");

    public static final Property<PersonFilterBean> personLocalId = new Property<>(__INSTANCE, 2, 3, long.class, "personLocalId");

    public static final Property<PersonFilterBean> itemLocalId = new Property<>(__INSTANCE, 3, 4, long.class, "itemLocalId");

    public static final Property<PersonFilterBean> connectionId = new Property<>(__INSTANCE, 4, 5, long.class, "connectionId");

    public static final Property<PersonFilterBean> isEnable = new Property<>(__INSTANCE, 5, 6, String.class, "isEnable");

    public static final Property<PersonFilterBean> isSibling = new Property<>(__INSTANCE, 6, 7, String.class, "isSibling");

    public static final Property<PersonFilterBean> name = new Property<>(__INSTANCE, 7, 8, String.class, "name");

    public static final Property<PersonFilterBean> options = new Property<>(__INSTANCE, 8, 9, String.class, "options");

    public static final Property<PersonFilterBean> keyword = new Property<>(__INSTANCE, 9, 10, String.class, "keyword");

    public static final Property<PersonFilterBean> isSys = new Property<>(__INSTANCE, 10, 11, String.class, "isSys");

    public static final Property<PersonFilterBean> attribute1 = new Property<>(__INSTANCE, 11, 12, String.class, "attribute1");

    public static final Property<PersonFilterBean> createTime = new Property<>(__INSTANCE, 12, 13, String.class, "createTime");

    public static final Property<PersonFilterBean> updateTime = new Property<>(__INSTANCE, 13, 14, String.class, "updateTime");

    public static final Property<PersonFilterBean> delStatus = new Property<>(__INSTANCE, 14, 15, String.class, "delStatus");

    /**
     * These two timestamps are stored as java.util.Date, while createTime and updateTime above are
     * kept as String values.
     */
    public static final Property<PersonFilterBean> localUpdateTime = new Property<>(__INSTANCE, 15, 16, java.util.Date.class, "localUpdateTime");

    public static final Property<PersonFilterBean> localCreateTime = new Property<>(__INSTANCE, 16, 17, java.util.Date.class, "localCreateTime");

    /**
     * From here on ordinal and id diverge: solarDate is ordinal 17 with id 20, lunarDate is 18
     * with 21, and remindType and advanceGiftDay carry ids 19 and 18. The ids name the stored
     * property, so they are not renumbered to follow the ordinals.
     */
    public static final Property<PersonFilterBean> solarDate = new Property<>(__INSTANCE, 17, 20, java.util.Date.class, "solarDate");

    public static final Property<PersonFilterBean> lunarDate = new Property<>(__INSTANCE, 18, 21, java.util.Date.class, "lunarDate");

    public static final Property<PersonFilterBean> remindType = new Property<>(__INSTANCE, 19, 19, int.class, "remindType");

    public static final Property<PersonFilterBean> advanceGiftDay = new Property<>(__INSTANCE, 20, 18, int.class, "advanceGiftDay");

    public static final Property<PersonFilterBean> type = new Property<>(__INSTANCE, 21, 22, int.class, "type");

    public static final Property<PersonFilterBean> type2 = new Property<>(__INSTANCE, 22, 23, String.class, "type2");

    public static final Property<PersonFilterBean> isSelect = new Property<>(__INSTANCE, 23, 24, boolean.class, "isSelect");
    // @formatter:on

    @SuppressWarnings("unchecked")
    public static final Property<PersonFilterBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            value,
            personLocalId,
            itemLocalId,
            connectionId,
            isEnable,
            isSibling,
            name,
            options,
            keyword,
            isSys,
            attribute1,
            createTime,
            updateTime,
            delStatus,
            localUpdateTime,
            localCreateTime,
            solarDate,
            lunarDate,
            remindType,
            advanceGiftDay,
            type,
            type2,
            isSelect
    };

    public static final Property<PersonFilterBean> __ID_PROPERTY = localId;

    /**
     * Gives the store an object's id by calling getLocalId(), the field flagged as the id property
     * above.
     */
    public static final class PersonFilterBeanIdGetter implements IdGetter<PersonFilterBean> {
        @Override
        public long getId(PersonFilterBean object) {
            return object.getLocalId();
        }
    }

    public static final PersonFilterBeanIdGetter __ID_GETTER = new PersonFilterBeanIdGetter();

    /**
     * Every cursor for this entity is created by this factory, so all writes go through
     * PersonFilterBeanCursor.
     */
    public static final CursorFactory<PersonFilterBean> __CURSOR_FACTORY = new PersonFilterBeanCursor.Factory();

    @Override
    public Property<PersonFilterBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * The name getters return literals equal to __DB_NAME and __ENTITY_NAME rather than reading
     * the constants, so renaming one side means editing the other as well.
     */
    @Override
    public String getDbName() {
        return "PersonFilterBean";
    }

    @Override
    public String getEntityName() {
        return "PersonFilterBean";
    }

    /**
     * This returns the same number as __ENTITY_ID; the two must be changed together.
     */
    @Override
    public int getEntityId() {
        return 38;
    }

    @Override
    public Class<PersonFilterBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final Class<PersonFilterBean> __ENTITY_CLASS = PersonFilterBean.class;

    @Override
    public CursorFactory<PersonFilterBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PersonFilterBean> getIdGetter() {
        return __ID_GETTER;
    }
}
