/*
 * Describes BoxContactLabelBean to ObjectBox: names, entity id, the Property for each stored
 * field, the key getter, the cursor factory and the person relation. localId is marked as the id
 * property, and BoxContactLabelBeanCursor reads its property ids from the constants here. The
 * interface methods at the end only return these static values.
 */
package com.syrodex.innovation.connect.base;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "BoxContactLabelBean".
 */
public final class BoxContactLabelBean_ implements EntityInfo<BoxContactLabelBean> {

  public static final String __DB_NAME = "BoxContactLabelBean";

  /**
   * Returned by getEntityId.
   */
  public static final int __ENTITY_ID = 21;

  public static final String __ENTITY_NAME = "BoxContactLabelBean";
  public static final Class<BoxContactLabelBean> __ENTITY_CLASS = BoxContactLabelBean.class;

  /**
   * Returned by getCursorFactory, so the store creates BoxContactLabelBeanCursor instances through
   * it.
   */
  public static final CursorFactory<BoxContactLabelBean> __CURSOR_FACTORY = new BoxContactLabelBeanCursor.Factory();

  public static final BoxContactLabelBeanIdGetter __ID_GETTER = new BoxContactLabelBeanIdGetter();

  /**
   * Must be declared before the properties and relation below, because static fields run in order
   * and each one passes __INSTANCE; declared later, they would receive null.
   */
  public static final BoxContactLabelBean_ __INSTANCE = new BoxContactLabelBean_();

  /**
   * The second argument equals the property's position in __ALL_PROPERTIES, from 0 to 12. The
   * cursor caches each property's id as its __ID_ constant.
   */
  public static final Property<BoxContactLabelBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id");

  public static final Property<BoxContactLabelBean> userId = new Property<>(__INSTANCE, 1, 2, long.class, "userId");

  /**
   * The extra true and "localId" arguments mark this property as the id property, matching
   * __ID_PROPERTY and the getter.
   */
  public static final Property<BoxContactLabelBean> localId = new Property<>(__INSTANCE, 2, 3, long.class, "localId", true, "localId");

  public static final Property<BoxContactLabelBean> name = new Property<>(__INSTANCE,  3, 4,java.lang.String.class, "name");

  public static final Property<BoxContactLabelBean> createTime  = new Property<>(__INSTANCE,  4, 7, java.util.Date.class, "createTime");

  public static final Property<BoxContactLabelBean> updateTime  = new Property<>(__INSTANCE,  5, 8, java.util.Date.class, "updateTime");

  public static final Property<BoxContactLabelBean> localCreateTime  = new Property<>(__INSTANCE, 6, 9, java.util.Date.class, "localCreateTime");

  public static final Property<BoxContactLabelBean> localUpdateTime  = new Property<>(__INSTANCE,  7, 10, java.util.Date.class, "localUpdateTime");

  public static final Property<BoxContactLabelBean> connectionCount  = new Property<>(__INSTANCE,  8, 11, long.class, "connectionCount");

  public static final Property<BoxContactLabelBean> pid = new Property<>(__INSTANCE,9, 12,  long.class, "pid");

  public static final Property<BoxContactLabelBean> lev = new Property<>(__INSTANCE, 10, 13,  int.class, "lev");

  public static final Property<BoxContactLabelBean> pLocalId = new Property<>(__INSTANCE, 11, 14, long.class, "pLocalId");

  public static final Property<BoxContactLabelBean> getAllDataDate  = new Property<>(__INSTANCE, 12, 16, java.util.Date.class, "getAllDataDate");

  /**
   * The order here must match each Property's second constructor argument.
   */
  @SuppressWarnings("unchecked")
  public static final Property<BoxContactLabelBean>[] __ALL_PROPERTIES = new Property[]{
          id,  userId, localId,name, createTime, updateTime, localCreateTime, localUpdateTime, connectionCount, pid, lev, pLocalId, getAllDataDate
  };

  @SuppressWarnings("unchecked")
  public static final Property<BoxContactLabelBean> __ID_PROPERTY = localId;

  /**
   * Links each label to many PersonBean records; the getter returns the entity's own ToMany field.
   */
  public static final RelationInfo<BoxContactLabelBean,PersonBean> person = new RelationInfo<>(__INSTANCE,
          PersonBean_.__INSTANCE,
      new ToManyGetter<BoxContactLabelBean>() {
        @Override
        public List<PersonBean> getToMany(BoxContactLabelBean entity) {
          return entity.person;
        }
      },
      28
  );

  /**
   * Supplies the key for any label object by returning localId, the same value the cursor uses in
   * put.
   */
  public static final class BoxContactLabelBeanIdGetter implements IdGetter<BoxContactLabelBean> {
    @Override
    public long getId(BoxContactLabelBean object) {
      return object.getLocalId();
    }
  }

  @Override
  public Property<BoxContactLabelBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<BoxContactLabelBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<BoxContactLabelBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<BoxContactLabelBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
}
