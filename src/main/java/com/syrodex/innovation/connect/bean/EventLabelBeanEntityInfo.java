package com.syrodex.innovation.connect.bean;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Describes the entity's three properties: id, name and eventCount.
 */
public final class EventLabelBeanEntityInfo implements d_2<EventLabelBean> {
    public static final i_2<EventLabelBean> EVENT_COUNT;
    public static final i_2<EventLabelBean> ID;
    public static final i_2<EventLabelBean> NAME;
    public static final Class<EventLabelBean> ENTITY_CLASS = EventLabelBean.class;
    public static final b<EventLabelBean> CURSOR_FACTORY = new EventLabelBeanCursor.EventLabelBeanCursorFactory();
    public static final EventLabelBeanIdGetter ID_GETTER = new EventLabelBeanIdGetter();
    /**
     * INSTANCE must stay declared before the static block. Static initializers run in text order,
     * and every property is constructed with INSTANCE.
     */
    public static final EventLabelBeanEntityInfo INSTANCE = new EventLabelBeanEntityInfo();
    public static final i_2<EventLabelBean>[] ALL_PROPERTIES;
    public static final i_2<EventLabelBean> PRIMARY_KEY;

    static {
        i_2<EventLabelBean> idProperty = new i_2<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        ID = idProperty;
        i_2<EventLabelBean> nameProperty = new i_2<>(INSTANCE, 1, 2, String.class, "name");
        NAME = nameProperty;
        i_2<EventLabelBean> eventCountProperty = new i_2<>(INSTANCE, 2, 3, Integer.class, "eventCount");
        EVENT_COUNT = eventCountProperty;
        // Order matches the index passed to each property (0, 1, 2). PRIMARY_KEY is the id
        // property.
        ALL_PROPERTIES = new i_2[]{idProperty, nameProperty, eventCountProperty};
        PRIMARY_KEY = idProperty;
    }

    @Override
    public i_2<EventLabelBean>[] T() {
        return ALL_PROPERTIES;
    }

    @Override
    public Class<EventLabelBean> V() {
        return ENTITY_CLASS;
    }

    @Override
    public b<EventLabelBean> W() {
        return CURSOR_FACTORY;
    }

    @Override
    public int X() {
        return 2;
    }

    @Override
    public c<EventLabelBean> Y() {
        return ID_GETTER;
    }

    @Override
    public String a0() {
        return "EventLabelBean";
    }

    @Override
    public String c0() {
        return "EventLabelBean";
    }

    public static final class EventLabelBeanIdGetter implements c<EventLabelBean> {
        @Override
        public long a(EventLabelBean eventLabelBean) {
            return eventLabelBean.getId();
        }
    }
}
