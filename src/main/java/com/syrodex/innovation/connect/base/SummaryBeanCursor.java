package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "SummaryBean".
 */
public final class SummaryBeanCursor extends Cursor<SummaryBean> {
  /**
   * Resolves an entity's id through SummaryBean_, which reads localId; getId relies on this.
   */
  private static final SummaryBean_.SummaryBeanIdGetter ID_GETTER = SummaryBean_.__ID_GETTER;

  /**
   * Model property ids are looked up once from SummaryBean_. Each collect call names a property by
   * one of these ids, and passing 0 instead leaves that slot unused.
   */
  private static final int __ID_eventId = SummaryBean_.eventId.id;
  private static final int __ID_modifyRecordArray = SummaryBean_.modifyRecordArray.id;
  private static final int __ID_localCreateTime = SummaryBean_.localCreateTime.id;
  private static final int __ID_localUpdateTime = SummaryBean_.localUpdateTime.id;
  private static final int __ID_createTime = SummaryBean_.createTime.id;
  private static final int __ID_updateTime = SummaryBean_.updateTime.id;
  private static final int __ID_startTime = SummaryBean_.startTime.id;
  private static final int __ID_endTime = SummaryBean_.endTime.id;
  private static final int __ID_repeatType = SummaryBean_.repeatType.id;
  private static final int __ID_isAllDay = SummaryBean_.isAllDay.id;
  private static final int __ID_time = SummaryBean_.time.id;
  private static final int __ID_isDel = SummaryBean_.isDel.id;
  private static final int __ID_todoArray = SummaryBean_.todoArray.id;
  private static final int __ID_isStar = SummaryBean_.isStar.id;
  private static final int __ID_images = SummaryBean_.images.id;
  private static final int __ID_eventLocalId = SummaryBean_.eventLocalId.id;
  private static final int __ID_eId = SummaryBean_.eId.id;
  private static final int __ID_eventName = SummaryBean_.eventName.id;
  private static final int __ID_title = SummaryBean_.title.id;
  private static final int __ID_htmlTitle = SummaryBean_.htmlTitle.id;
  private static final int __ID_shareDesc = SummaryBean_.shareDesc.id;
  private static final int __ID_id = SummaryBean_.id.id;
  private static final int __ID_refSummaryId = SummaryBean_.refSummaryId.id;
  private static final int __ID_refArrangerId = SummaryBean_.refArrangerId.id;
  private static final int __ID_imagesCount = SummaryBean_.imagesCount.id;
  private static final int __ID_refType = SummaryBean_.refType.id;
  private static final int __ID_getAllDataDate = SummaryBean_.getAllDataDate.id;
  private static final int __ID_todoCount = SummaryBean_.todoCount.id;

  /**
   * Binds the native cursor handle to the SummaryBean entity info; instances normally come from
   * Factory inside a transaction.
   */
  public SummaryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SummaryBean_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SummaryBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SummaryBean entity) {
    // A new or changed event target is stored first through a cursor for BoxEventDetailBean, and
    // that cursor is closed in finally even if the put fails. This way the target id is known when
    // eventId is written further down.
    ToOne<BoxEventDetailBean> event = entity.event;
    if (event != null && event.internalRequiresPutTarget()) {
      Cursor<BoxEventDetailBean> targetCursor = getRelationTargetCursor(BoxEventDetailBean.class);
      try {
        event.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    String title = entity.getTitle();
    // A null string gets property id 0 instead of its real id, so a null title, for example, is
    // left out of the record rather than written.
    int __id2 = title != null ? __ID_title : 0;
    String createTime = entity.getCreateTime();
    int __id4 = createTime != null ? __ID_createTime : 0;
    String updateTime = entity.getUpdateTime();
    int __id5 = updateTime != null ? __ID_updateTime : 0;
    String eventName = entity.getEventName();
    int __id8 = eventName != null ? __ID_eventName : 0;
    // flag 1 marks the first chunk of the put
    collect400000(this.cursor, 0, 1,
            __id2, title, __id4, createTime, __id5, updateTime, __id8, eventName);

    String shareDesc = entity.getShareDesc();
    int __id12 = shareDesc != null ? __ID_shareDesc : 0;
    String repeatType = entity.getRepeatType();
    int __id18 = repeatType != null ? __ID_repeatType : 0;
    String isAllDay = entity.getIsAllDay();
    int __id19 = isAllDay != null ? __ID_isAllDay : 0;
    String time = entity.getTime();
    int __id20 = time != null ? __ID_time : 0;
    collect400000(this.cursor, 0, 0,
            __id12, shareDesc, __id18, repeatType, __id19, isAllDay, __id20, time);

    String isDel = entity.getIsDel();
    int __id21 = isDel != null ? __ID_isDel : 0;
    String todoArray = entity.getTodoArray();
    int __id22 = todoArray != null ? __ID_todoArray : 0;
    String isStar = entity.getIsStar();
    int __id23 = isStar != null ? __ID_isStar : 0;
    String images = entity.getImages();
    int __id24 = images != null ? __ID_images : 0;
    collect400000(this.cursor, 0, 0,
            __id21, isDel, __id22, todoArray, __id23, isStar, __id24, images);

    String modifyRecordArray = entity.getModifyRecordArray();
    int __id26 = modifyRecordArray != null ? __ID_modifyRecordArray : 0;
    String htmlTitle = entity.getHtmlTitle();
    int __id31 = htmlTitle != null ? __ID_htmlTitle : 0;
    collect313311(this.cursor, 0, 0,
            __id26, modifyRecordArray, __id31, htmlTitle, 0, null, 0, null,
            __ID_id, entity.getId(), __ID_eventLocalId, entity.getEventLocalId(), __ID_eId, entity.getEId(), __ID_todoCount, entity.getTodoCount(), __ID_refType, entity.getRefType(), __ID_imagesCount, entity.getImagesCount(), 0, 0, 0, 0);

    // eventId is filled from entity.event.getTargetId(), not from a SummaryBean getter.
    collect313311(this.cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __ID_refSummaryId, entity.getRefSummaryId(), __ID_refArrangerId, entity.getRefArrangerId(), __ID_eventId, entity.event.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    // Dates are written as epoch milliseconds from getTime(). A null date sends id 0 with value 0,
    // so the slot is skipped and not stored as the 1970 epoch.
    Date localCreateTime = entity.getLocalCreateTime();
    int __id6 = localCreateTime != null ? __ID_localCreateTime : 0;
    Date localUpdateTime = entity.getLocalUpdateTime();
    int __id7 = localUpdateTime != null ? __ID_localUpdateTime : 0;
    Date startTime = entity.getStartTime();
    int __id10 = startTime != null ? __ID_startTime : 0;
    collect313311(this.cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __id6, localCreateTime != null ? localCreateTime.getTime() : 0, __id7, localUpdateTime != null ? localUpdateTime.getTime() : 0, __id10, startTime != null ? startTime.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    Date endTime = entity.getEndTime();
    int __id11 = endTime != null ? __ID_endTime : 0;
    Date getAllDataDate = entity.getGetAllDataDate();
    int __id32 = getAllDataDate != null ? __ID_getAllDataDate : 0;
    // flag 2 completes the put and returns the stored id
    long id = collect004000(this.cursor, entity.getLocalId(), 2,
            __id11, endTime != null ? endTime.getTime() : 0, __id32, getAllDataDate != null ? getAllDataDate.getTime() : 0, 0, 0, 0, 0);
    // The returned id replaces localId; with a localId of 0 the store assigns a fresh id, which
    // the caller then sees on the entity.
    entity.setLocalId(id);

    attachBoxStore(entity);
    checkApplyToManyToDb(entity.todo, ToDoBean.class);
    return id;
  }

  /**
   * Puts this cursor's box store into the entity's __boxStore field; put calls this on every
   * entity it stores.
   */
  public final void attachBoxStore(SummaryBean entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * Lets SummaryBean_ hand out cursors; each call wraps the given native cursor handle in a new
   * SummaryBeanCursor.
   */
  public static final class Factory implements CursorFactory<SummaryBean> {
    @Override
    public Cursor<SummaryBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SummaryBeanCursor(tx, cursor, boxStore);
    }
  }
}
