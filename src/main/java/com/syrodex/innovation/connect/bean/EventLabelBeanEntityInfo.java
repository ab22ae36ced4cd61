/*
 * Describes the EventLabelBean entity to ObjectBox: its class, its names, entity id 2, its three
 * properties, and the factory and id getter used to build cursors and read ids. Static fields are
 * initialised in text order, so INSTANCE exists before the static block builds the Property
 * objects that point back to it.
 */
package com.syrodex.innovation.connect.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EventLabelBeanEntityInfo implements EntityInfo<EventLabelBean> {
    public static final Property<EventLabelBean> EVENT_COUNT;
    public static final Property<EventLabelBean> ID;
    public static final Property<EventLabelBean> NAME;
    public static final Class<EventLabelBean> ENTITY_CLASS = EventLabelBean.class;
    public static final CursorFactory<EventLabelBean> CURSOR_FACTORY = new EventLabelBeanCursor.EventLabelBeanCursorFactory();
    public static final EventLabelBeanIdGetter ID_GETTER = new EventLabelBeanIdGetter();
    public static final EventLabelBeanEntityInfo INSTANCE = new EventLabelBeanEntityInfo();
    public static final Property<EventLabelBean>[] ALL_PROPERTIES;
    public static final Property<EventLabelBean> PRIMARY_KEY;

    static {
        // Arguments are the entity info, position 0, property id 1, Java type long, the field
        // name, the id marker and the database name. This property also becomes PRIMARY_KEY.
        Property<EventLabelBean> idProperty = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        ID = idProperty;
        // Position 1 and property id 2; EventLabelBeanCursor.NAME_TYPE reads this id.
        Property<EventLabelBean> nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");
        NAME = nameProperty;
        // Position 2 and property id 3, typed Integer so that a null count is allowed.
        Property<EventLabelBean> eventCountProperty = new Property<>(INSTANCE, 2, 3, Integer.class, "eventCount");
        EVENT_COUNT = eventCountProperty;
        // The array order matches the positions 0, 1 and 2 given to each property.
        ALL_PROPERTIES = new Property[]{idProperty, nameProperty, eventCountProperty};
        PRIMARY_KEY = idProperty;
    }

    @Override
    public Property<EventLabelBean>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Class<EventLabelBean> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public CursorFactory<EventLabelBean> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public IdGetter<EventLabelBean> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "EventLabelBean";
    }

    @Override
    public String getEntityName() {
        return "EventLabelBean";
    }

    public static final class EventLabelBeanIdGetter implements IdGetter<EventLabelBean> {
        @Override
        public long getId(EventLabelBean eventLabelBean) {
            return eventLabelBean.getId();
        }
    }
}
