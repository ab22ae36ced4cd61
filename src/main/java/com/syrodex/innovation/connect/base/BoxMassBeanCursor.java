/*
 * Writes BoxMassBean objects into an ObjectBox store. Property ids are copied from BoxMassBean_
 * when the class loads. put sends the values in two native collect calls and writes the returned
 * id back into localId. getId reads localId through BoxMassBean_'s id getter.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class BoxMassBeanCursor extends Cursor<BoxMassBean> {
	private static final BoxMassBean_.BoxMassBeanIdGetter ID_GETTER = BoxMassBean_.__ID_GETTER;
	private final static int __ID_id = BoxMassBean_.id.id;
	private final static int __ID_content = BoxMassBean_.content.id;
	private final static int __ID_localUpdateTime = BoxMassBean_.localUpdateTime.id;
	private final static int __ID_localCreateTime = BoxMassBean_.localCreateTime.id;
	private final static int __ID_state = BoxMassBean_.state.id;
	private final static int __ID_smsReceiverArray = BoxMassBean_.smsReceiverArray.id;
	private final static int __ID_getAllDataDate = BoxMassBean_.getAllDataDate.id;


	@Override
	public long getId(BoxMassBean entity) {
		return ID_GETTER.getId(entity);
	}

	public static final class Factory implements CursorFactory<BoxMassBean> {
		@Override
		public Cursor<BoxMassBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new BoxMassBeanCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}



	// Writes the entity's properties and returns the local id assigned by the store.
	@Override
	public long put(BoxMassBean entity) {
		String content = entity.getContent();
		// A null value gets property id 0 and its slot is skipped. getTime() is called only when
		// the id is nonzero, so a null date is never dereferenced.
		int __id1 = content != null ? __ID_content : 0;
		String state = entity.getState();
		int __id2 = state != null ? __ID_state : 0;
		String smsReceiverArray = entity.getSmsReceiverArray();
		int __id3 = smsReceiverArray != null ? __ID_smsReceiverArray : 0;
		Date localUpdateTime = entity.getLocalUpdateTime();
		int __id5 = localUpdateTime != null ? __ID_localUpdateTime : 0;
		Date localCreateTime = entity.getLocalCreateTime();
		int __id6 = localCreateTime != null ? __ID_localCreateTime : 0;

		// The first call uses key 0 and flag 1, with three string slots and three long slots: id
		// and two dates as epoch milliseconds. The int, float and double slots are all zero, and
		// timeStr, titleStr and connectionList are never passed.
		collect313311(cursor, 0, 1, __id1, content, __id2, state, __id3, smsReceiverArray, 0, null, __ID_id, entity.getId(), __id5, __id5 != 0 ? localUpdateTime.getTime() : 0, __id6, __id6 != 0 ? localCreateTime.getTime() : 0,
				0,0,0,0,0,0,0,0,0,0);
		Date getAllDataDate = entity.getAllDataDate();
		int __id10 = getAllDataDate != null ? __ID_getAllDataDate : 0;
		// The second call, with flag 2, adds getAllDataDate under the entity's current localId and
		// returns the assigned id. No store link or relation step follows.
		long __assignedId2 = collect004000(cursor, entity.getLocalId(), 2, __id10, __id10 != 0 ? getAllDataDate.getTime() : 0, 0, 0, 0, 0, 0, 0);
		entity.setLocalId(__assignedId2);
		return __assignedId2;
	}

	public BoxMassBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, BoxMassBean_.__INSTANCE, boxStore);
	}
}
