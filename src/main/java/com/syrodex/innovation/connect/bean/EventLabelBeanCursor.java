/*
 * Writes EventLabelBean objects into an ObjectBox store. The factory builds one cursor per
 * transaction, and put sends the bean's fields to the native cursor, then copies the returned id
 * back onto the bean. Property ids and the id getter come from EventLabelBeanEntityInfo.
 */
package com.syrodex.innovation.connect.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class EventLabelBeanCursor extends Cursor<EventLabelBean> {
    public static final EventLabelBeanEntityInfo.EventLabelBeanIdGetter ID_GETTER = EventLabelBeanEntityInfo.ID_GETTER;
    /**
     * Property ids taken from the entity info: 2 for name and 3 for eventCount. put passes them
     * only when the matching value is non-null.
     */
    public static final int NAME_TYPE = EventLabelBeanEntityInfo.NAME.id;
    public static final int EVENT_COUNT_TYPE = EventLabelBeanEntityInfo.EVENT_COUNT.id;

    public static final class EventLabelBeanCursorFactory implements CursorFactory<EventLabelBean> {
        @Override
        public Cursor<EventLabelBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new EventLabelBeanCursor(transaction, cursorHandle, boxStore);
        }
    }

    @Override
    public long getId(EventLabelBean eventLabelBean) {
        return ID_GETTER.getId(eventLabelBean);
    }

    @Override
    public long put(EventLabelBean eventLabelBean) {
        String name = eventLabelBean.getName();
        // Passing an id of 0 makes the native call skip the property, so a null name is not
        // written.
        int nameId = name != null ? NAME_TYPE : 0;
        Integer eventCount = eventLabelBean.getEventCount();
        // eventCount follows the same skip rule; when it is present, its int is widened to long
        // for the call.
        int eventCountId = eventCount != null ? EVENT_COUNT_TYPE : 0;
        // Writes id, name and eventCount in a single native call and returns the stored id
        long storedId = Cursor.collect313311(this.cursor, eventLabelBean.getId(), 3, nameId, name, 0, (String) null, 0, (String) null, 0, (byte[]) null, eventCountId, (long) (eventCountId != 0 ? eventCount.intValue() : 0), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // The bean is updated so that a new entity, one with id 0, carries its assigned id once
        // put returns.
        eventLabelBean.setId(storedId);
        return storedId;
    }

    public EventLabelBeanCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, EventLabelBeanEntityInfo.INSTANCE, boxStore);
    }
}
