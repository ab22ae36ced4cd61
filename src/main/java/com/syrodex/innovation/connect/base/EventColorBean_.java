/*
 * Describes the EventColorBean entity to ObjectBox: its entity id and name, its five properties,
 * which property is the id, how to read an object's id and how to create its cursor. All of it is
 * built once in the static initializer and returned unchanged by the EntityInfo methods.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class EventColorBean_ implements EntityInfo<EventColorBean> {
    public static final String __DB_NAME = "EventColorBean";
    /**
     * getEntityId returns the literal 55, and getDbName and getEntityName repeat the name literal,
     * so any change must be made in both places.
     */
    public static final int __ENTITY_ID = 55;
    public static final String __ENTITY_NAME = "EventColorBean";
    public static final Class<EventColorBean> __ENTITY_CLASS;
    public static final CursorFactory<EventColorBean> __CURSOR_FACTORY;
    public static final IdGetter<EventColorBean> __ID_GETTER;
    public static final EventColorBean_ __INSTANCE;
    public static final Property<EventColorBean> localId;
    public static final Property<EventColorBean> colorName;
    public static final Property<EventColorBean> colorValue;
    public static final Property<EventColorBean> localCreateTime;
    public static final Property<EventColorBean> localUpdateTime;
    public static final Property<EventColorBean>[] __ALL_PROPERTIES;
    public static final Property<EventColorBean> __ID_PROPERTY;

    @Override
    public Property<EventColorBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<EventColorBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<EventColorBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 55;
    }

    @Override
    public IdGetter<EventColorBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "EventColorBean";
    }

    @Override
    public String getEntityName() {
        return "EventColorBean";
    }

    static {
        // The instance is created first because every Property below takes it as its owner.
        // __CURSOR_FACTORY and __ID_GETTER are assigned last.
        EventColorBean_ instance = new EventColorBean_();
        __INSTANCE = instance;
        // The first number is the property's position in __ALL_PROPERTIES and the second is the id
        // the cursor sends with each value, so colorName is written under id 3. The true flag
        // marks localId as the id property.
        localId = new Property<EventColorBean>(instance, 0, 1, Long.TYPE, "localId", true, "localId");
        colorName = new Property<EventColorBean>(instance, 1, 3, String.class, "colorName");
        colorValue = new Property<EventColorBean>(instance, 2, 4, String.class, "colorValue");
        localCreateTime = new Property<EventColorBean>(instance, 3, 5, Date.class, "localCreateTime");
        localUpdateTime = new Property<EventColorBean>(instance, 4, 6, Date.class, "localUpdateTime");
        __ALL_PROPERTIES = new Property[]{localId, colorName, colorValue, localCreateTime, localUpdateTime};
        __ID_PROPERTY = localId;
        __ENTITY_CLASS = EventColorBean.class;
        __CURSOR_FACTORY = new EventColorBeanCursor.Factory();
        __ID_GETTER = new EventColorBeanIdGetter();

    }

    public static final class EventColorBeanIdGetter implements IdGetter<EventColorBean> {
        @Override
        public long getId(EventColorBean entity) {
            // The id ObjectBox reads for an object is its localId.
            return entity.getLocalId();
        }
    }
}
