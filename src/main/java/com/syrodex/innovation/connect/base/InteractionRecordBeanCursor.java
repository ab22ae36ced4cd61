/*
 * Writes InteractionRecordBean objects into an ObjectBox store. The factory creates one cursor for
 * each native cursor handle within a transaction, and put pushes the entity's stored properties to
 * that handle in three collect calls, the last of which returns the key. All property ids come
 * from InteractionRecordBean_, so this class must stay in step with that model.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class InteractionRecordBeanCursor extends Cursor<InteractionRecordBean> {
    /**
     * These ids are resolved once, from InteractionRecordBean_, when the class loads. ID_GETTER
     * reads localId.
     */
    private static final InteractionRecordBean_.InteractionRecordBeanIdGetter ID_GETTER = InteractionRecordBean_.__ID_GETTER;
    private static final int __ID_content = InteractionRecordBean_.content.id;
    private static final int __ID_interactionTime = InteractionRecordBean_.interactionTime.id;
    private static final int __ID_localCreateTime = InteractionRecordBean_.localCreateTime.id;
    private static final int __ID_localUpdateTime = InteractionRecordBean_.localUpdateTime.id;
    private static final int __ID_type = InteractionRecordBean_.type.id;
    private static final int __ID_id = InteractionRecordBean_.id.id;
    private static final int __ID_connectionId = InteractionRecordBean_.connectionId.id;
    private static final int __ID_connectionLocalId = InteractionRecordBean_.connectionLocalId.id;
    private static final int __ID_connectionLocalIds = InteractionRecordBean_.connectionLocalIds.id;
    private static final int __ID_interactionTimeDate = InteractionRecordBean_.interactionTimeDate.id;
    private static final int __ID_getAllDataDate = InteractionRecordBean_.getAllDataDate.id;
    private static final int __ID_images = InteractionRecordBean_.images.id;

    public static final class Factory implements CursorFactory<InteractionRecordBean> {
        @Override
        public Cursor<InteractionRecordBean> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new InteractionRecordBeanCursor(transaction, cursorHandle, boxStore);
        }
    }

    public InteractionRecordBeanCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, InteractionRecordBean_.__INSTANCE, boxStore);
    }

    public long put(InteractionRecordBean entity) {
        String content = entity.getContent();
        int contentPropertyId = __ID_content;
        // A null string is passed with property id 0, which leaves that slot unused, so the
        // property is not written.
        int contentId = content != null ? contentPropertyId : 0;
        String interactionTime = entity.getInteractionTime();
        int interactionTimeId = interactionTime != null ? __ID_interactionTime : 0;
        String localCreateTime = entity.getLocalCreateTime();
        int localCreateTimeId = localCreateTime != null ? __ID_localCreateTime : 0;
        String localUpdateTime = entity.getLocalUpdateTime();
        // Flag 1 on this first call and flag 2 on the last call bracket a single put, and the
        // middle call passes 0, so the three calls must stay in this order.
        Cursor.collect400000(this.cursor, 0, 1, contentId, content, interactionTimeId, interactionTime, localCreateTimeId, localCreateTime, localUpdateTime != null ? __ID_localUpdateTime : 0, localUpdateTime);
        String type = entity.getType();
        int typeId = type != null ? __ID_type : 0;
        String connectionLocalIds = entity.getConnectionLocalIds();
        int connectionLocalIdsId = connectionLocalIds != null ? __ID_connectionLocalIds : 0;
        String images = entity.getImages();
        // Carries the remaining three strings and the three long properties id, connectionId and
        // connectionLocalId. The trailing zeros fill unused int, float and double slots.
        Cursor.collect313311(this.cursor, 0, 0, typeId, type, connectionLocalIdsId, connectionLocalIds, images != null ? __ID_images : 0, images, 0, null, __ID_id, entity.getId(), __ID_connectionId, entity.getConnectionId(), __ID_connectionLocalId, entity.getConnectionLocalId(), 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        Date interactionTimeDate = entity.getInteractionTimeDate();
        int interactionTimeDateId = interactionTimeDate != null ? __ID_interactionTimeDate : 0;
        Date getAllDataDate = entity.getAllDataDate();
        int getAllDataDateId = getAllDataDate != null ? __ID_getAllDataDate : 0;
        // Dates are stored as epoch milliseconds from getTime, and a null date sends property id 0
        // with value 0. The entity's current localId goes in as the key, and the returned key is
        // written back so that the object carries the id it was stored under.
        long localId = Cursor.collect004000(this.cursor, entity.getLocalId(), 2, interactionTimeDateId, interactionTimeDateId != 0 ? interactionTimeDate.getTime() : 0, getAllDataDateId, getAllDataDateId != 0 ? getAllDataDate.getTime() : 0, 0, 0, 0, 0);
        entity.setLocalId(localId);
        return localId;
    }

    public long getId(InteractionRecordBean interactionRecordBean) {
        return ID_GETTER.getId(interactionRecordBean);
    }
}
