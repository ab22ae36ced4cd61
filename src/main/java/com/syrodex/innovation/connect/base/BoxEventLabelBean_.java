/*
 * Describes the BoxEventLabelBean entity to ObjectBox: its names, numeric entity id, ten persisted
 * properties, key property, a to-many relation named event, and the cursor factory and id getter
 * the store uses. Each EntityInfo method returns one of these static fields.
 * BoxEventLabelBeanCursor copies the property ids when it loads, and it and the store both take
 * the key from localId through BoxEventLabelBeanIdGetter.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;
import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

/**
 * Property metadata for BoxEventLabelBean. BoxEventLabelBeanCursor takes each property's id as
 * the id it writes under, so changing an Property here changes where its value is written.
 */
public final class BoxEventLabelBean_ implements EntityInfo<BoxEventLabelBean> {
	public static final String __DB_NAME = "BoxEventLabelBean";

	public static final int __ENTITY_ID = 12;

	public static final String __ENTITY_NAME = "BoxEventLabelBean";

	public static final Class<BoxEventLabelBean> __ENTITY_CLASS = BoxEventLabelBean.class;

	public static final CursorFactory<BoxEventLabelBean> __CURSOR_FACTORY = new BoxEventLabelBeanCursor.Factory();

	public static final BoxEventLabelBeanIdGetter __ID_GETTER = new BoxEventLabelBeanIdGetter();

	/**
	 * Must stay declared before the Property and RelationInfo fields. Java initialises static
	 * fields in textual order, so moving it below them would pass null to them as their owning
	 * entity.
	 */
	public final static BoxEventLabelBean_ __INSTANCE = new BoxEventLabelBean_();

	/**
	 * The arguments are owner, position, property id, type and name. This id is an ordinary long,
	 * while localId below carries the true flag that marks it as the key.
	 */
	public final static Property<BoxEventLabelBean> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id");

	public final static Property<BoxEventLabelBean> localId = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "localId", true, "localId");

	public final static Property<BoxEventLabelBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

	public final static Property<BoxEventLabelBean> eventCount = new Property<>(__INSTANCE, 3, 4, Integer.class, "eventCount");

	public final static Property<BoxEventLabelBean> createTime = new Property<>(__INSTANCE, 4, 5, Date.class, "createTime");

	public final static Property<BoxEventLabelBean> userId = new Property<>(__INSTANCE, 5, 6, Long.class, "userId");

	public final static Property<BoxEventLabelBean> isSelect = new Property<>(__INSTANCE, 6, 7, Boolean.TYPE, "isSelect");

	public final static Property<BoxEventLabelBean> localCreateTime = new Property<>(__INSTANCE, 7, 8, Date.class, "localCreateTime");

	public final static Property<BoxEventLabelBean> localUpdateTime = new Property<>(__INSTANCE, 8, 9, Date.class, "localUpdateTime");

	public final static Property<BoxEventLabelBean> getAllDataDate = new Property<>(__INSTANCE, 9, 10, Date.class, "getAllDataDate");

	/**
	 * Listed in position order 0 to 9, with one entry for each Property above, and returned as is
	 * by getAllProperties.
	 */
	public final static Property<BoxEventLabelBean>[] __ALL_PROPERTIES = new Property[]{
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

	public final static Property<BoxEventLabelBean> __ID_PROPERTY = localId;

	/**
	 * To-many relation to BoxEventDetailBean. Its getter returns the entity's own event list, the
	 * same list the cursor's put passes to checkApplyToManyToDb.
	 */
	public final static RelationInfo<BoxEventLabelBean, BoxEventDetailBean> event  = new RelationInfo<>(__INSTANCE,
			BoxEventDetailBean_.__INSTANCE,
			new ToManyGetter<BoxEventLabelBean>() {
				@Override
				public List<BoxEventDetailBean> getToMany(BoxEventLabelBean entity) {
							return entity.event;
				}
			},
			8);

	@Override
	public Property<BoxEventLabelBean>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public IdGetter<BoxEventLabelBean> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<BoxEventLabelBean> getCursorFactory() {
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
	public Class<BoxEventLabelBean> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	/**
	 * Returns localId, so the store identifies objects by the same field that __ID_PROPERTY names.
	 */
	public static final class BoxEventLabelBeanIdGetter implements IdGetter<BoxEventLabelBean> {
		@Override
        public long getId(BoxEventLabelBean object) {
			return object.getLocalId();
		}
	}
}
