package com.syrodex.innovation.connect.base;

import java.util.List;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;
import qa.g_2;

import va.a_2;

/**
 * Properties for entity "BoxContactLabelBean".
 */
public final class BoxContactLabelBean_ implements d_2<BoxContactLabelBean> {

  public static final String __DB_NAME = "BoxContactLabelBean";

  public static final int __ENTITY_ID = 21;

  public static final String __ENTITY_NAME = "BoxContactLabelBean";
  public static final Class<BoxContactLabelBean> __ENTITY_CLASS = BoxContactLabelBean.class;

  public static final b<BoxContactLabelBean> __CURSOR_FACTORY = new BoxContactLabelBeanCursor.Factory();

  public static final BoxContactLabelBeanIdGetter __ID_GETTER = new BoxContactLabelBeanIdGetter();

  /**
   * Static fields initialize in textual order. This must stay above the property fields, or they
   * would receive null.
   */
  public static final BoxContactLabelBean_ __INSTANCE = new BoxContactLabelBean_();

  /**
   * The second argument equals the property's position in __ALL_PROPERTIES, from 0 to 12. The
   * cursor caches each property's c_3 as its __ID_ constant.
   */
  public static final i_2<BoxContactLabelBean> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id");

  public static final i_2<BoxContactLabelBean> userId = new i_2<>(__INSTANCE, 1, 2, long.class, "userId");

  public static final i_2<BoxContactLabelBean> localId = new i_2<>(__INSTANCE, 2, 3, long.class, "localId", true, "localId");

  public static final i_2<BoxContactLabelBean> name = new i_2<>(__INSTANCE,  3, 4,java.lang.String.class, "name");

  public static final i_2<BoxContactLabelBean> createTime  = new i_2<>(__INSTANCE,  4, 7, java.util.Date.class, "createTime");

  public static final i_2<BoxContactLabelBean> updateTime  = new i_2<>(__INSTANCE,  5, 8, java.util.Date.class, "updateTime");

  public static final i_2<BoxContactLabelBean> localCreateTime  = new i_2<>(__INSTANCE, 6, 9, java.util.Date.class, "localCreateTime");

  public static final i_2<BoxContactLabelBean> localUpdateTime  = new i_2<>(__INSTANCE,  7, 10, java.util.Date.class, "localUpdateTime");

  public static final i_2<BoxContactLabelBean> connectionCount  = new i_2<>(__INSTANCE,  8, 11, long.class, "connectionCount");

  public static final i_2<BoxContactLabelBean> pid = new i_2<>(__INSTANCE,9, 12,  long.class, "pid");

  public static final i_2<BoxContactLabelBean> lev = new i_2<>(__INSTANCE, 10, 13,  int.class, "lev");

  public static final i_2<BoxContactLabelBean> pLocalId = new i_2<>(__INSTANCE, 11, 14, long.class, "pLocalId");

  public static final i_2<BoxContactLabelBean> getAllDataDate  = new i_2<>(__INSTANCE, 12, 16, java.util.Date.class, "getAllDataDate");

  /**
   * isSelect, childConnectionCount and allConnectionCountStr have no entry here, matching the
   * cursor, which never writes them.
   */
  @SuppressWarnings("unchecked")
  public static final i_2<BoxContactLabelBean>[] __ALL_PROPERTIES = new i_2[]{
          id,  userId, localId,name, createTime, updateTime, localCreateTime, localUpdateTime, connectionCount, pid, lev, pLocalId, getAllDataDate
  };

  /**
   * The key is localId. The id getter and the cursor's put both rely on this, so all three must
   * change together.
   */
  @SuppressWarnings("unchecked")
  public static final i_2<BoxContactLabelBean> __ID_PROPERTY = localId;

  public static final a_2<BoxContactLabelBean,PersonBean> person = new a_2<>(__INSTANCE,
          PersonBean_.__INSTANCE,
      new g_2<BoxContactLabelBean>() {
        @Override
        public List<PersonBean> h(BoxContactLabelBean entity) {
          return entity.person;
        }
      },
      28
  );

  public static final class BoxContactLabelBeanIdGetter implements c<BoxContactLabelBean> {
    @Override
    public long a(BoxContactLabelBean object) {
      // Must return the same field as __ID_PROPERTY.
      return object.getLocalId();
    }
  }

  @Override
  public i_2<BoxContactLabelBean>[] T() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String a0() {
    return __DB_NAME;
  }

  @Override
  public Class<BoxContactLabelBean> V() {
    return __ENTITY_CLASS;
  }

  @Override
  public String c0() {
    return __ENTITY_NAME;
  }

  @Override
  public int X() {
    return __ENTITY_ID;
  }

  @Override
  public c<BoxContactLabelBean> Y() {
    return __ID_GETTER;
  }

  @Override
  public b<BoxContactLabelBean> W() {
    return __CURSOR_FACTORY;
  }
}
