package com.syrodex.innovation.connect.base;

import java.util.Date;
import java.util.List;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;
import qa.g_2;

import va.a_2;

/**
 * Property metadata for BoxEventLabelBean. BoxEventLabelBeanCursor takes each property's c_3 as
 * the id it writes under, so changing an i_2 here changes where its value is written.
 */
public final class BoxEventLabelBean_ implements d_2<BoxEventLabelBean> {
	public static final String __DB_NAME = "BoxEventLabelBean";

	public static final int __ENTITY_ID = 12;

	public static final String __ENTITY_NAME = "BoxEventLabelBean";

	public static final Class<BoxEventLabelBean> __ENTITY_CLASS = BoxEventLabelBean.class;

	public static final b<BoxEventLabelBean> __CURSOR_FACTORY = new BoxEventLabelBeanCursor.Factory();

	public static final BoxEventLabelBeanIdGetter __ID_GETTER = new BoxEventLabelBeanIdGetter();

	public final static BoxEventLabelBean_ __INSTANCE = new BoxEventLabelBean_();

	/**
	 * The second argument is the property's position in __ALL_PROPERTIES, from 0 for id up to 9
	 * for getAllDataDate.
	 */
	public final static i_2<BoxEventLabelBean> id = new i_2<>(__INSTANCE, 0, 1, Long.TYPE, "id");

	/**
	 * Only localId has the extra true argument and is set as __ID_PROPERTY, so localId is the key
	 * and id is not.
	 */
	public final static i_2<BoxEventLabelBean> localId = new i_2<>(__INSTANCE, 1, 2, Long.TYPE, "localId", true, "localId");

	public final static i_2<BoxEventLabelBean> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");

	public final static i_2<BoxEventLabelBean> eventCount = new i_2<>(__INSTANCE, 3, 4, Integer.class, "eventCount");

	public final static i_2<BoxEventLabelBean> createTime = new i_2<>(__INSTANCE, 4, 5, Date.class, "createTime");

	public final static i_2<BoxEventLabelBean> userId = new i_2<>(__INSTANCE, 5, 6, Long.class, "userId");

	public final static i_2<BoxEventLabelBean> isSelect = new i_2<>(__INSTANCE, 6, 7, Boolean.TYPE, "isSelect");

	public final static i_2<BoxEventLabelBean> localCreateTime = new i_2<>(__INSTANCE, 7, 8, Date.class, "localCreateTime");

	public final static i_2<BoxEventLabelBean> localUpdateTime = new i_2<>(__INSTANCE, 8, 9, Date.class, "localUpdateTime");

	public final static i_2<BoxEventLabelBean> getAllDataDate = new i_2<>(__INSTANCE, 9, 10, Date.class, "getAllDataDate");

	public final static i_2<BoxEventLabelBean>[] __ALL_PROPERTIES = new i_2[]{
			id,
			localId,
			name,
			eventCount,
			createTime,
			userId,
			isSelect,
			localCreateTime,
			localUpdateTime,
			getAllDataDate
	};

	public final static i_2<BoxEventLabelBean> __ID_PROPERTY = localId;

	/**
	 * The getter returns the entity's own event list, the same list BoxEventLabelBeanCursor passes
	 * on after each put.
	 */
	public final static a_2<BoxEventLabelBean, BoxEventDetailBean> event  = new a_2<>(__INSTANCE,
			BoxEventDetailBean_.__INSTANCE,
			new g_2<BoxEventLabelBean>() {
				@Override
				public List<BoxEventDetailBean> h(BoxEventLabelBean entity) {
							return entity.event;
				}
			},
			8);

	@Override
	public i_2<BoxEventLabelBean>[] T() {
		return __ALL_PROPERTIES;
	}

	@Override
	public c<BoxEventLabelBean> Y() {
		return __ID_GETTER;
	}

	@Override
	public b<BoxEventLabelBean> W() {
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
	public Class<BoxEventLabelBean> V() {
		return __ENTITY_CLASS;
	}

	@Override
	public String c0() {
		return __DB_NAME;
	}

	/**
	 * Reads localId to match __ID_PROPERTY. Returning id here would key objects by the ordinary id
	 * field.
	 */
	public static final class BoxEventLabelBeanIdGetter implements c<BoxEventLabelBean> {
		@Override
        public long a(BoxEventLabelBean object) {
			return object.getLocalId();
		}
	}
}
