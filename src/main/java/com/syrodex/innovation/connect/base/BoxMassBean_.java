/*
 * Describes the BoxMassBean entity to ObjectBox: database and entity names, numeric entity id,
 * eight persisted properties, the key property, and the cursor factory and id getter. Each
 * EntityInfo method returns one of these static fields. BoxMassBeanCursor copies the property ids
 * when it loads, and the store keys objects by localId through BoxMassBeanIdGetter.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Property metadata for BoxMassBean. BoxMassBeanCursor reads each property's id as the id it
 * writes under.
 */
public final class BoxMassBean_ implements EntityInfo<BoxMassBean> {
	public static final String __DB_NAME = "BoxMassBean";

	public static final int __ENTITY_ID = 44;

	public static final String __ENTITY_NAME = "BoxMassBean";

	public static final Class<BoxMassBean> __ENTITY_CLASS = BoxMassBean.class;

	public static final CursorFactory<BoxMassBean> __CURSOR_FACTORY = new BoxMassBeanCursor.Factory();

	public static final BoxMassBeanIdGetter __ID_GETTER = new BoxMassBeanIdGetter();

	/**
	 * Must come before the Property fields, which take it as their owner. Java initialises static
	 * fields in textual order, so placing it later would leave them holding null.
	 */
	public final static BoxMassBean_ __INSTANCE = new BoxMassBean_();

	/**
	 * Position 0, property id 1. The true flag marks localId as the key, matching __ID_PROPERTY
	 * and the id getter, and the plain id property follows at position 1.
	 */
	public final static Property<BoxMassBean> localId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");

	public final static Property<BoxMassBean> id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "id");

	public final static Property<BoxMassBean> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

	public final static Property<BoxMassBean> localUpdateTime = new Property<>(__INSTANCE, 3, 4, Date.class, "localUpdateTime");

	public final static Property<BoxMassBean> localCreateTime = new Property<>(__INSTANCE, 4, 5, Date.class, "localCreateTime");

	public final static Property<BoxMassBean> state = new Property<>(__INSTANCE, 5, 6, String.class, "state");

	public final static Property<BoxMassBean> smsReceiverArray = new Property<>(__INSTANCE, 6, 7, String.class, "smsReceiverArray");

	public final static Property<BoxMassBean> getAllDataDate = new Property<>(__INSTANCE, 7, 8, Date.class, "getAllDataDate");

	/**
	 * The order matches the positions 0 to 7 given to each Property. timeStr, titleStr and
	 * connectionList have no entry.
	 */
	public final static Property<BoxMassBean>[] __ALL_PROPERTIES = new Property[]{
			localId,
			id,
			content,
			localUpdateTime,
			localCreateTime,
			state,
			smsReceiverArray,
			getAllDataDate
	};

	public final static Property<BoxMassBean> __ID_PROPERTY = localId;

	@Override
	public Property<BoxMassBean>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public IdGetter<BoxMassBean> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<BoxMassBean> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public Class<BoxMassBean> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	/**
	 * Returns localId. BoxMassBeanCursor.getId delegates here, and put then overwrites localId
	 * with the id the store assigns.
	 */
	public static final class BoxMassBeanIdGetter implements IdGetter<BoxMassBean> {
		@Override
        public long getId(BoxMassBean object) {
			return object.getLocalId();
		}
	}
}
