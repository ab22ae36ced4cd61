package com.syrodex.innovation.connect.base;

import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;
import qa.g_2;
import qa.h_2;

import va.a_2;

/**
 * Properties for entity "SummaryBean".
 */
public final class SummaryBean_ implements d_2<SummaryBean> {
  public static final String __DB_NAME = "SummaryBean";

  /**
   * X() returns the literal 8, and a0() and c0() return the literal "SummaryBean", instead of
   * reading these constants. Change both places together.
   */
  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "SummaryBean";

  public static final Class<SummaryBean> __ENTITY_CLASS = SummaryBean.class;

  public static final b<SummaryBean> __CURSOR_FACTORY = new SummaryBeanCursor.Factory();

  public static final SummaryBeanIdGetter __ID_GETTER = new SummaryBeanIdGetter();

  /**
   * This is declared before every property field because each property is built with __INSTANCE.
   * Moved below them, the properties would receive null.
   */
  public static final SummaryBean_ __INSTANCE = new SummaryBean_();

  public static final i_2<SummaryBean>[] __ALL_PROPERTIES;
  // @formatter:off
  public static final i_2<SummaryBean> localId = new i_2<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

  public static final i_2<SummaryBean> id = new i_2<>(__INSTANCE, 1, 2, long.class, "id");

  public static final i_2<SummaryBean> title = new i_2<>(__INSTANCE, 2, 3, String.class, "title");

  public static final i_2<SummaryBean> localCreateTime = new i_2<>(__INSTANCE, 3, 5, Date.class, "localCreateTime");

  public static final i_2<SummaryBean> localUpdateTime = new i_2<>(__INSTANCE, 4, 6, Date.class, "localUpdateTime");

  public static final i_2<SummaryBean> createTime = new i_2<>(__INSTANCE, 5, 7, String.class, "createTime");

  public static final i_2<SummaryBean> updateTime = new i_2<>(__INSTANCE, 6, 8, String.class, "updateTime");

  public static final i_2<SummaryBean> eventName = new i_2<>(__INSTANCE, 7, 9, String.class, "eventName");

  public static final i_2<SummaryBean> todoCount = new i_2<>(__INSTANCE, 8, 10, int.class, "todoCount");

  public static final i_2<SummaryBean> eventLocalId = new i_2<>(__INSTANCE, 9, 12, long.class, "eventLocalId");

  public static final i_2<SummaryBean> eId = new i_2<>(__INSTANCE, 10, 11, long.class, "eId");

  public static final i_2<SummaryBean> shareDesc = new i_2<>(__INSTANCE, 11, 13, String.class, "shareDesc");

  public static final i_2<SummaryBean> refSummaryId = new i_2<>(__INSTANCE, 12, 14, long.class, "refSummaryId");

  public static final i_2<SummaryBean> refArrangerId = new i_2<>(__INSTANCE, 13, 15, long.class, "refArrangerId");

  public static final i_2<SummaryBean> refType = new i_2<>(__INSTANCE, 14, 16, int.class, "refType");

  public static final i_2<SummaryBean> startTime = new i_2<>(__INSTANCE, 15, 17, Date.class, "startTime");

  public static final i_2<SummaryBean> endTime = new i_2<>(__INSTANCE, 16, 18, Date.class, "endTime");

  public static final i_2<SummaryBean> repeatType = new i_2<>(__INSTANCE, 17, 19, String.class, "repeatType");

  public static final i_2<SummaryBean> isAllDay = new i_2<>(__INSTANCE, 18, 20, String.class, "isAllDay");

  public static final i_2<SummaryBean> time = new i_2<>(__INSTANCE, 19, 22, String.class, "time");

  public static final i_2<SummaryBean> isDel = new i_2<>(__INSTANCE, 20, 23, String.class, "isDel");

  public static final i_2<SummaryBean> todoArray = new i_2<>(__INSTANCE, 21, 25, String.class, "todoArray");

  public static final i_2<SummaryBean> isStar = new i_2<>(__INSTANCE, 22, 26, String.class, "isStar");

  public static final i_2<SummaryBean> images = new i_2<>(__INSTANCE, 23, 27, String.class, "images");

  public static final i_2<SummaryBean> imagesCount = new i_2<>(__INSTANCE, 24, 28, int.class, "imagesCount");

  public static final i_2<SummaryBean> modifyRecordArray = new i_2<>(__INSTANCE, 25, 29, String.class, "modifyRecordArray");

  public static final i_2<SummaryBean> htmlTitle = new i_2<>(__INSTANCE, 26, 30, String.class, "htmlTitle");

  public static final i_2<SummaryBean> getAllDataDate = new i_2<>(__INSTANCE, 27, 32, Date.class, "getAllDataDate");

  /**
   * It is listed last at position 28. It is the field passed to the event relation below, and
   * SummaryBeanCursor writes it from entity.event.
   */
  public static final i_2<SummaryBean> eventId = new i_2<>(__INSTANCE, 28, 4, long.class, "eventId", true);

  public static final i_2<SummaryBean> __ID_PROPERTY = localId;
  // @formatter:on

  public static final a_2<SummaryBean, BoxEventDetailBean> event =
          new a_2<SummaryBean, BoxEventDetailBean>(__INSTANCE, BoxEventDetailBean_.__INSTANCE, eventId,
                  new h_2<SummaryBean>() {
                    @Override
                    public ToOne<BoxEventDetailBean> l(SummaryBean object) {
                      return object.event;
                    }
                  });

  public static final a_2<SummaryBean, ToDoBean> todo =
          new a_2<SummaryBean, ToDoBean>(__INSTANCE, ToDoBean_.__INSTANCE,
                  new g_2<SummaryBean>() {
                    @Override
                    public List<ToDoBean> h(SummaryBean object) {
                      return object.todo;
                    }
                  }, ToDoBean_.summaryId, new h_2<ToDoBean>() {
            @Override
            public ToOne<SummaryBean> l(ToDoBean object) {
              return object.summary;
            }
          });

  /**
   * This returns the shared array itself, not a copy.
   */
  @Override
  public i_2<SummaryBean>[] T() {
      return __ALL_PROPERTIES;

  }

  @Override
  public Class<SummaryBean> V() {
      return __ENTITY_CLASS;

  }

  @Override
  public b<SummaryBean> W() {

      return __CURSOR_FACTORY;

  }

  @Override
  public int X() {
      return 8;
  }

  @Override
  public c<SummaryBean> Y() {

      return __ID_GETTER;

  }

  @Override
  public String a0() {
      return "SummaryBean";
  }

  @Override
  public String c0() {
      return "SummaryBean";
  }

  static {
      // The array is filled in a static block placed after all property fields, so no entry is
      // null. Its order must match each property's second argument.
      __ALL_PROPERTIES = new i_2[]{
              localId,
              id,
              title,
              localCreateTime,
              localUpdateTime,
              createTime,
              updateTime,
              eventName,
              todoCount,
              eventLocalId,
              eId,
              shareDesc,
              refSummaryId,
              refArrangerId,
              refType,
              startTime,
              endTime,
              repeatType,
              isAllDay,
              time,
              isDel,
              todoArray,
              isStar,
              images,
              imagesCount,
              modifyRecordArray,
              htmlTitle,
              getAllDataDate,
              eventId,
              };

  }

  /**
   * The object id is localId; both SummaryBeanCursor.t and the put key depend on it.
   */
  public static final class SummaryBeanIdGetter implements c<SummaryBean> {
    @Override
    public long a(SummaryBean object) {
        long localId = object.getLocalId();
        return localId;
    }
  }
}
