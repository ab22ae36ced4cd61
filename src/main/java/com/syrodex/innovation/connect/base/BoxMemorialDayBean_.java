/*
 * Describes the BoxMemorialDayBean entity to ObjectBox: its database name, entity id, seventeen
 * stored properties with their ordinals and ids, localId as the key, the cursor factory and the
 * key getter. The interface methods simply return these static constants. BoxMemorialDayBeanCursor
 * reads each property's id from here when it loads, so put writes every field under the id given
 * in this file.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BoxMemorialDayBean_ implements EntityInfo<BoxMemorialDayBean> {
    public static final String __DB_NAME = "BoxMemorialDayBean";
    public static final int __ENTITY_ID = 50;
    public static final String __ENTITY_NAME = "BoxMemorialDayBean";
    public static final Class<BoxMemorialDayBean> __ENTITY_CLASS = BoxMemorialDayBean.class;
    public static final CursorFactory<BoxMemorialDayBean> __CURSOR_FACTORY = new BoxMemorialDayBeanCursor.Factory();
    public static final BoxMemorialDayBeanIdGetter __ID_GETTER = new BoxMemorialDayBeanIdGetter();
    /**
     * Must stay above the Property fields. Static fields initialise in textual order, and each
     * Property receives __INSTANCE, which would still be null if it were declared later.
     */
    public static final BoxMemorialDayBean_ __INSTANCE = new BoxMemorialDayBean_();
    /**
     * The arguments are the entity info, ordinal, property id, type and name; the extra true and
     * name mark localId as the key property. Ordinals run 0 to 16 and ids 1 to 17, in the same
     * order as __ALL_PROPERTIES.
     */
    public static final Property<BoxMemorialDayBean> localId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");
    public static final Property<BoxMemorialDayBean> id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "id");
    public static final Property<BoxMemorialDayBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<BoxMemorialDayBean> commemorationDate = new Property<>(__INSTANCE, 3, 4, String.class, "commemorationDate");
    public static final Property<BoxMemorialDayBean> advanceDay = new Property<>(__INSTANCE, 4, 5, String.class, "advanceDay");
    public static final Property<BoxMemorialDayBean> repeatType = new Property<>(__INSTANCE, 5, 6, String.class, "repeatType");
    public static final Property<BoxMemorialDayBean> connectionArray = new Property<>(__INSTANCE, 6, 7, String.class, "connectionArray");
    public static final Property<BoxMemorialDayBean> localCreateTime = new Property<>(__INSTANCE, 7, 8, String.class, "localCreateTime");
    public static final Property<BoxMemorialDayBean> localUpdateTime = new Property<>(__INSTANCE, 8, 9, String.class, "localUpdateTime");
    /**
     * Date properties; the cursor stores them as epoch milliseconds.
     */
    public static final Property<BoxMemorialDayBean> date = new Property<>(__INSTANCE, 9, 10, Date.class, "date");
    public static final Property<BoxMemorialDayBean> sortDate = new Property<>(__INSTANCE, 10, 11, Date.class, "sortDate");
    public static final Property<BoxMemorialDayBean> remindDate = new Property<>(__INSTANCE, 11, 12, Date.class, "remindDate");
    public static final Property<BoxMemorialDayBean> dateType = new Property<>(__INSTANCE, 12, 13, String.class, "dateType");
    public static final Property<BoxMemorialDayBean> lunarDate = new Property<>(__INSTANCE, 13, 14, String.class, "lunarDate");
    public static final Property<BoxMemorialDayBean> sortLunarDate = new Property<>(__INSTANCE, 14, 15, String.class, "sortLunarDate");
    /**
     * Typed Long.class, unlike the primitive Long.TYPE of localId and id, because the bean field
     * is a Long that may be null.
     */
    public static final Property<BoxMemorialDayBean> eventLocalId = new Property<>(__INSTANCE, 15, 16, Long.class, "eventLocalId");
    public static final Property<BoxMemorialDayBean> getAllDataDate = new Property<>(__INSTANCE, 16, 17, Date.class, "getAllDataDate");
    /**
     * Listed in ordinal order. getAllProperties returns this same array, so a caller that changes
     * an element changes it for every caller.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BoxMemorialDayBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            id,
            name,
            commemorationDate,
            advanceDay,
            repeatType,
            connectionArray,
            localCreateTime,
            localUpdateTime,
            date,
            sortDate,
            remindDate,
            dateType,
            lunarDate,
            sortLunarDate,
            eventLocalId,
            getAllDataDate
    };
    /**
     * The same object as localId, which is marked above as the key.
     */
    public static final Property<BoxMemorialDayBean> __ID_PROPERTY = localId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<BoxMemorialDayBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BoxMemorialDayBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<BoxMemorialDayBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BoxMemorialDayBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads localId; BoxMemorialDayBeanCursor.getId uses it through __ID_GETTER.
     */
    public static final class BoxMemorialDayBeanIdGetter implements IdGetter<BoxMemorialDayBean> {
        @Override
        public long getId(BoxMemorialDayBean object) {
            return object.getLocalId();
        }
    }
}
