/*
 * Writes BoxEventLabelBean objects into an ObjectBox store. The static fields copy each property
 * id from BoxEventLabelBean_ once, when the class loads. put hands the values to the store in two
 * native collect calls and stores the returned id back into localId. It then links the entity to
 * its store and applies its event relation. getId reads localId through BoxEventLabelBean_'s id
 * getter, so localId, not id, is the store key.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

public final class BoxEventLabelBeanCursor extends Cursor<BoxEventLabelBean> {
	private static final BoxEventLabelBean_.BoxEventLabelBeanIdGetter ID_GETTER = BoxEventLabelBean_.__ID_GETTER;
	private final static int __ID_id = BoxEventLabelBean_.id.id;
	private final static int __ID_name = BoxEventLabelBean_.name.id;
	private final static int __ID_eventCount = BoxEventLabelBean_.eventCount.id;
	private final static int __ID_createTime = BoxEventLabelBean_.createTime.id;
	private final static int __ID_userId = BoxEventLabelBean_.userId.id;
	private final static int __ID_isSelect = BoxEventLabelBean_.isSelect.id;
	private final static int __ID_localCreateTime = BoxEventLabelBean_.localCreateTime.id;
	private final static int __ID_localUpdateTime = BoxEventLabelBean_.localUpdateTime.id;
	private final static int __ID_getAllDataDate = BoxEventLabelBean_.getAllDataDate.id;

	// Writes the entity's properties and returns the local id assigned by the store.
	@Override
	public long put(BoxEventLabelBean entity) {
		String name = entity.getName();
		// A property id of 0 leaves that slot unwritten, so a null name, userId, createTime or
		// eventCount is skipped rather than stored. Each value is dereferenced or unboxed only
		// when its id is nonzero, as with createTime.getTime() in the call below.
		int __id2 = name != null ? __ID_name : 0;
		Long userId = entity.getUserId();
		int __id5 = userId != null ? __ID_userId : 0;
		Date createTime = entity.getCreateTime();
		int __id4 = createTime != null ? __ID_createTime : 0;
		Integer eventCount = entity.getEventCount();
		int __id3 = eventCount != null ? __ID_eventCount : 0;
		// This first call passes key 0 and flag 1, fills the string, long and int slots, and its
		// result is discarded. Dates go in as epoch milliseconds and isSelect as 1 or 0.
		collect313311(cursor, 0, 1, __id2, name, 0, null,
				0, null,
				0, null, __ID_id, entity.getId(), __id5, __id5 != 0 ? userId
						: 0, __id4, __id4 != 0 ? createTime.getTime() : 0,
				__id3, __id3 != 0 ? eventCount : 0, __ID_isSelect,
				entity.isSelect() ? 1 : 0, 0, 0, 0, 0, 0, 0);
		Date getAllDataDate = entity.getAllDataDate();
		int __id10 = getAllDataDate != null ? __ID_getAllDataDate : 0;
		Date localCreateTime = entity.getLocalCreateTime();
		int __id8 = localCreateTime != null ? __ID_localCreateTime : 0;
		Date localUpdateTime = entity.getLocalUpdateTime();
		int __id9 = localUpdateTime != null ? __ID_localUpdateTime : 0;
		// The second call, with flag 2, carries the three remaining dates and the entity's current
		// localId, and returns the id the store assigned.
		long __assignedId2 = collect004000(cursor, entity.getLocalId(), 2,
				__id8, __id8 != 0 ? localCreateTime.getTime() : 0,
				__id9, __id9 != 0 ? localUpdateTime.getTime() : 0, __id10,
				__id10 != 0 ? getAllDataDate.getTime() : 0, 0, 0);
		entity.setLocalId(__assignedId2);
		attachBoxStore(entity);
		// Runs after setLocalId and attachBoxStore, so the entity already holds its assigned id
		// and its store when its event list is applied.
		checkApplyToManyToDb(entity.event, BoxEventDetailBean.class);
		return __assignedId2;
	}

	public BoxEventLabelBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, BoxEventLabelBean_.__INSTANCE, boxStore);
	}

	public final void attachBoxStore(BoxEventLabelBean entity) {
		entity.__boxStore = boxStoreForEntities;
	}

	@Override
	public long getId(BoxEventLabelBean entity) {
		return ID_GETTER.getId(entity);
	}

	public static final class Factory implements CursorFactory<BoxEventLabelBean> {
		@Override
		public Cursor<BoxEventLabelBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
			return new BoxEventLabelBeanCursor(tx, cursor, boxStoreForEntities);
		}
	}
}
