package com.syrodex.innovation.connect.base;

import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "SummaryBean".
 */
public final class SummaryBean_ implements EntityInfo<SummaryBean> {
  public static final String __DB_NAME = "SummaryBean";

  /**
   * Must stay equal to the literal 8 that getEntityId returns.
   */
  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "SummaryBean";

  public static final Class<SummaryBean> __ENTITY_CLASS = SummaryBean.class;

  public static final CursorFactory<SummaryBean> __CURSOR_FACTORY = new SummaryBeanCursor.Factory();

  /**
   * Shared with SummaryBeanCursor, which reads entity ids through it.
   */
  public static final SummaryBeanIdGetter __ID_GETTER = new SummaryBeanIdGetter();

  /**
   * Declared before the properties because each Property constructor receives it; if it were moved
   * below them, static initialisation would hand them null.
   */
  public static final SummaryBean_ __INSTANCE = new SummaryBean_();

  public static final Property<SummaryBean>[] __ALL_PROPERTIES;
  // @formatter:off
  public static final Property<SummaryBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

  public static final Property<SummaryBean> id = new Property<>(__INSTANCE, 1, 2, long.class, "id");

  public static final Property<SummaryBean> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

  public static final Property<SummaryBean> localCreateTime = new Property<>(__INSTANCE, 3, 5, Date.class, "localCreateTime");

  public static final Property<SummaryBean> localUpdateTime = new Property<>(__INSTANCE, 4, 6, Date.class, "localUpdateTime");

  public static final Property<SummaryBean> createTime = new Property<>(__INSTANCE, 5, 7, String.class, "createTime");

  public static final Property<SummaryBean> updateTime = new Property<>(__INSTANCE, 6, 8, String.class, "updateTime");

  public static final Property<SummaryBean> eventName = new Property<>(__INSTANCE, 7, 9, String.class, "eventName");

  public static final Property<SummaryBean> todoCount = new Property<>(__INSTANCE, 8, 10, int.class, "todoCount");

  /**
   * Ordinals and ids need not match or be in order: eventLocalId has ordinal 9 and id 12, while
   * eId has ordinal 10 and id 11. The cursor looks them up by id.
   */
  public static final Property<SummaryBean> eventLocalId = new Property<>(__INSTANCE, 9, 12, long.class, "eventLocalId");

  public static final Property<SummaryBean> eId = new Property<>(__INSTANCE, 10, 11, long.class, "eId");

  public static final Property<SummaryBean> shareDesc = new Property<>(__INSTANCE, 11, 13, String.class, "shareDesc");

  public static final Property<SummaryBean> refSummaryId = new Property<>(__INSTANCE, 12, 14, long.class, "refSummaryId");

  public static final Property<SummaryBean> refArrangerId = new Property<>(__INSTANCE, 13, 15, long.class, "refArrangerId");

  public static final Property<SummaryBean> refType = new Property<>(__INSTANCE, 14, 16, int.class, "refType");

  public static final Property<SummaryBean> startTime = new Property<>(__INSTANCE, 15, 17, Date.class, "startTime");

  public static final Property<SummaryBean> endTime = new Property<>(__INSTANCE, 16, 18, Date.class, "endTime");

  public static final Property<SummaryBean> repeatType = new Property<>(__INSTANCE, 17, 19, String.class, "repeatType");

  public static final Property<SummaryBean> isAllDay = new Property<>(__INSTANCE, 18, 20, String.class, "isAllDay");

  public static final Property<SummaryBean> time = new Property<>(__INSTANCE, 19, 22, String.class, "time");

  public static final Property<SummaryBean> isDel = new Property<>(__INSTANCE, 20, 23, String.class, "isDel");

  public static final Property<SummaryBean> todoArray = new Property<>(__INSTANCE, 21, 25, String.class, "todoArray");

  public static final Property<SummaryBean> isStar = new Property<>(__INSTANCE, 22, 26, String.class, "isStar");

  public static final Property<SummaryBean> images = new Property<>(__INSTANCE, 23, 27, String.class, "images");

  public static final Property<SummaryBean> imagesCount = new Property<>(__INSTANCE, 24, 28, int.class, "imagesCount");

  public static final Property<SummaryBean> modifyRecordArray = new Property<>(__INSTANCE, 25, 29, String.class, "modifyRecordArray");

  public static final Property<SummaryBean> htmlTitle = new Property<>(__INSTANCE, 26, 30, String.class, "htmlTitle");

  public static final Property<SummaryBean> getAllDataDate = new Property<>(__INSTANCE, 27, 32, Date.class, "getAllDataDate");

  /**
   * Ordinal 28 but id 4. The cursor fills this value from the event relation's target id rather
   * than from a getter, and the event RelationInfo below uses it as that relation's key.
   */
  public static final Property<SummaryBean> eventId = new Property<>(__INSTANCE, 28, 4, long.class, "eventId", true);

  public static final Property<SummaryBean> __ID_PROPERTY = localId;
  // @formatter:on

  public static final RelationInfo<SummaryBean, BoxEventDetailBean> event =
          new RelationInfo<SummaryBean, BoxEventDetailBean>(__INSTANCE, BoxEventDetailBean_.__INSTANCE, eventId,
                  new ToOneGetter<SummaryBean>() {
                    @Override
                    public ToOne<BoxEventDetailBean> getToOne(SummaryBean object) {
                      return object.event;
                    }
                  });

  public static final RelationInfo<SummaryBean, ToDoBean> todo =
          new RelationInfo<SummaryBean, ToDoBean>(__INSTANCE, ToDoBean_.__INSTANCE,
                  new ToManyGetter<SummaryBean>() {
                    @Override
                    public List<ToDoBean> getToMany(SummaryBean object) {
                      return object.todo;
                    }
                  }, ToDoBean_.summaryId, new ToOneGetter<ToDoBean>() {
            @Override
            public ToOne<SummaryBean> getToOne(ToDoBean object) {
              return object.summary;
            }
          });

  /**
   * Returns the shared static array itself, so a caller that changes an element changes it for
   * every user.
   */
  @Override
  public Property<SummaryBean>[] getAllProperties() {
      return __ALL_PROPERTIES;

  }

  @Override
  public Class<SummaryBean> getEntityClass() {
      return __ENTITY_CLASS;

  }

  @Override
  public CursorFactory<SummaryBean> getCursorFactory() {

      return __CURSOR_FACTORY;

  }

  /**
   * Returns the literal 8 rather than __ENTITY_ID, so both must change together; the same holds
   * for the name literals below.
   */
  @Override
  public int getEntityId() {
      return 8;
  }

  @Override
  public IdGetter<SummaryBean> getIdGetter() {

      return __ID_GETTER;

  }

  @Override
  public String getDbName() {
      return "SummaryBean";
  }

  @Override
  public String getEntityName() {
      return "SummaryBean";
  }

  static {
      // The order must follow the ordinals given above, from localId at 0 to eventId at 28; the
      // trailing comma adds no element.
      __ALL_PROPERTIES = new Property[]{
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
   * The id of a SummaryBean for the store is its localId, not the id property.
   */
  public static final class SummaryBeanIdGetter implements IdGetter<SummaryBean> {
    @Override
    public long getId(SummaryBean object) {
        return object.getLocalId();
    }
  }
}
