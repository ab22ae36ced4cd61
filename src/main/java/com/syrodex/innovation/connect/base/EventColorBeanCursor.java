/*
 * Writes EventColorBean objects into an ObjectBox store by passing their non-null properties to
 * the library's native collect call, and returns the stored id. ObjectBox gets instances through
 * the nested Factory, which EventColorBean_ exposes as the entity's cursor factory.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class EventColorBeanCursor extends Cursor<EventColorBean> {
    /**
     * The id getter and property ids are copied from EventColorBean_ once, when this class loads;
     * reading them forces EventColorBean_'s static initializer to run first.
     */
    private static final IdGetter<EventColorBean> ID_GETTER = EventColorBean_.__ID_GETTER;
    private static final int __ID_colorName = EventColorBean_.colorName.id;
    private static final int __ID_colorValue = EventColorBean_.colorValue.id;
    private static final int __ID_localCreateTime = EventColorBean_.localCreateTime.id;
    private static final int __ID_localUpdateTime = EventColorBean_.localUpdateTime.id;

    @Override
    public long put(EventColorBean entity) {
        // A property id of 0 marks a null value that is not written
        String colorName = entity.getColorName();
        int colorNameId = colorName != null ? __ID_colorName : 0;
        String colorValue = entity.getColorValue();
        int colorValueId = colorValue != null ? __ID_colorValue : 0;
        Date localCreateTime = entity.getLocalCreateTime();
        int localCreateTimeId = localCreateTime != null ? __ID_localCreateTime : 0;
        Date localUpdateTime = entity.getLocalUpdateTime();
        int localUpdateTimeId = localUpdateTime != null ? __ID_localUpdateTime : 0;

        // One call sends the whole object. The two strings go in string slots and the two dates in
        // long slots, as epoch milliseconds from getTime(); every unused slot gets id 0. The
        // checks on the ids keep getTime() from being called on a null date.
        long id = collect313311(this.cursor, entity.getLocalId(), 3, colorNameId, colorName, colorValueId, colorValue, 0, null, 0, null, localCreateTimeId, localCreateTimeId != 0 ? localCreateTime.getTime() : 0L, localUpdateTimeId, localUpdateTimeId != 0 ? localUpdateTime.getTime() : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id the store returns is written back, so an object saved with localId 0 carries its
        // assigned id afterwards.
        entity.setLocalId(id);
        return id;
    }

    public EventColorBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventColorBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(EventColorBean entity) {
        return ID_GETTER.getId(entity);
    }

    public static final class Factory implements CursorFactory<EventColorBean> {

        @Override
        public Cursor<EventColorBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EventColorBeanCursor(tx, cursor, boxStore);
        }
    }
}
