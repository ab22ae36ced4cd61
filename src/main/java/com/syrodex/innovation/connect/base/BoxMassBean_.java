package com.syrodex.innovation.connect.base;

import java.util.Date;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Property metadata for BoxMassBean. BoxMassBeanCursor reads each property's c_3 as the id it
 * writes under.
 */
public final class BoxMassBean_ implements d_2<BoxMassBean> {
	public static final String __DB_NAME = "BoxMassBean";

	public static final int __ENTITY_ID = 44;

	public static final String __ENTITY_NAME = "BoxMassBean";

	public static final Class<BoxMassBean> __ENTITY_CLASS = BoxMassBean.class;

	public static final b<BoxMassBean> __CURSOR_FACTORY = new BoxMassBeanCursor.Factory();

	public static final BoxMassBeanIdGetter __ID_GETTER = new BoxMassBeanIdGetter();

	public final static BoxMassBean_ __INSTANCE = new BoxMassBean_();

	/**
	 * Here localId is position 0 and id is position 1, the reverse of BoxEventLabelBean_. Each
	 * entity's property order is independent.
	 */
	public final static i_2<BoxMassBean> localId = new i_2<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");

	public final static i_2<BoxMassBean> id = new i_2<>(__INSTANCE, 1, 2, Long.TYPE, "id");

	public final static i_2<BoxMassBean> content = new i_2<>(__INSTANCE, 2, 3, String.class, "content");

	public final static i_2<BoxMassBean> localUpdateTime = new i_2<>(__INSTANCE, 3, 4, Date.class, "localUpdateTime");

	public final static i_2<BoxMassBean> localCreateTime = new i_2<>(__INSTANCE, 4, 5, Date.class, "localCreateTime");

	public final static i_2<BoxMassBean> state = new i_2<>(__INSTANCE, 5, 6, String.class, "state");

	public final static i_2<BoxMassBean> smsReceiverArray = new i_2<>(__INSTANCE, 6, 7, String.class, "smsReceiverArray");

	public final static i_2<BoxMassBean> getAllDataDate = new i_2<>(__INSTANCE, 7, 8, Date.class, "getAllDataDate");

	/**
	 * The order matches the positions 0 to 7 given to each i_2. timeStr, titleStr and
	 * connectionList have no entry.
	 */
	public final static i_2<BoxMassBean>[] __ALL_PROPERTIES = new i_2[]{
			localId,
			id,
			content,
			localUpdateTime,
			localCreateTime,
			state,
			smsReceiverArray,
			getAllDataDate
	};

	/**
	 * localId is the key, and BoxMassBeanIdGetter reads the same field.
	 */
	public final static i_2<BoxMassBean> __ID_PROPERTY = localId;

	@Override
	public i_2<BoxMassBean>[] T() {
		return __ALL_PROPERTIES;
	}

	@Override
	public c<BoxMassBean> Y() {
		return __ID_GETTER;
	}

	@Override
	public b<BoxMassBean> W() {
		return __CURSOR_FACTORY;
	}

	@Override
	public int X() {
		return __ENTITY_ID;
	}

	@Override
	public String a0() {
		return __ENTITY_NAME;
	}

	@Override
	public Class<BoxMassBean> V() {
		return __ENTITY_CLASS;
	}

	@Override
	public String c0() {
		return __DB_NAME;
	}

	/**
	 * Returns localId, not id, to agree with __ID_PROPERTY.
	 */
	public static final class BoxMassBeanIdGetter implements c<BoxMassBean> {
		@Override
        public long a(BoxMassBean object) {
			return object.getLocalId();
		}
	}
}
