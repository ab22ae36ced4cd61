/*
 * Writes BoxContactLabelBean into the native ObjectBox store. put sends the property values in
 * three collect calls on one native cursor: the first opens the record with PUT_FLAG_FIRST and the
 * last closes it with PUT_FLAG_COMPLETE, using localId as the key. After storing, put writes the
 * returned id into localId, attaches the store and applies pending person changes. Factory,
 * registered in BoxContactLabelBean_, builds cursors for a transaction.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class BoxContactLabelBeanCursor extends Cursor<BoxContactLabelBean> {
  /**
   * Shared with BoxContactLabelBean_, so getId and the entity info both resolve the key through
   * localId.
   */
  private static final BoxContactLabelBean_.BoxContactLabelBeanIdGetter ID_GETTER = BoxContactLabelBean_.__ID_GETTER;

  /**
   * Property ids cached from BoxContactLabelBean_; localId has none because it is passed as the
   * record key instead.
   */
  private static final int __ID_id = BoxContactLabelBean_.id.id;
  private static final int __ID_userId = BoxContactLabelBean_.userId.id;
  private static final int __ID_name = BoxContactLabelBean_.name.id;
  private static final int __ID_createTime = BoxContactLabelBean_.createTime.id;
  private static final int __ID_updateTime = BoxContactLabelBean_.updateTime.id;
  private static final int __ID_localCreateTime = BoxContactLabelBean_.localCreateTime.id;
  private static final int __ID_localUpdateTime = BoxContactLabelBean_.localUpdateTime.id;
  private static final int __ID_connectionCount = BoxContactLabelBean_.connectionCount.id;
  private static final int __ID_pid = BoxContactLabelBean_.pid.id;
  private static final int __ID_lev = BoxContactLabelBean_.lev.id;
  private static final int __ID_pLocalId = BoxContactLabelBean_.pLocalId.id;
  private static final int __ID_getAllDataDate = BoxContactLabelBean_.getAllDataDate.id;

  @Override
  public long put(BoxContactLabelBean entity) {
    java.lang.String name = entity.getName();
    // A property id of 0 tells collect to skip the slot, which is how a null value is left out.
    int __id2 = name != null ? __ID_name : 0;

    // Opens the record with key 0 and PUT_FLAG_FIRST, carrying the name string and the id, userId,
    // connectionCount and lev numbers; all unused slots are 0 or null.
    collect313311(cursor, 0, PUT_FLAG_FIRST, __id2, name, 0, null, 0, null, 0, null,
            __ID_id, entity.getId(), __ID_userId, entity.getUserId(),__ID_connectionCount,entity.getConnectionCount(),__ID_lev,entity.getLev(), 0, 0, 0, 0, 0, 0, 0, 0);
    java.util.Date createTime = entity.getCreateTime();
    int __id6 = createTime != null ? __ID_createTime : 0;
    java.util.Date updateTime = entity.getUpdateTime();
    int __id7 = updateTime != null ? __ID_updateTime : 0;

    // Middle call with flag 0 adds pid, pLocalId and the two server Dates as epoch milliseconds; a
    // null Date sends id 0 and value 0.
    collect004000(cursor, 0, 0,  __ID_pid, entity.getPid(),__ID_pLocalId, entity.getPLocalId(), __id6, __id6 != 0 ? createTime.getTime() : 0, __id7, __id7 != 0 ? updateTime.getTime() : 0);
    java.util.Date localCreateTime = entity.getLocalCreateTime();
    int __id10 = localCreateTime != null ? __ID_localCreateTime : 0;
    java.util.Date localUpdateTime = entity.getLocalUpdateTime();
    int __id11 = localUpdateTime != null ? __ID_localUpdateTime : 0;

    java.util.Date getAllDataDate = entity.getAllDataDate();
    int __getAllDataDate = getAllDataDate != null ? __ID_getAllDataDate : 0;
    // Closing call with the entity's localId as key and PUT_FLAG_COMPLETE; its result is the id
    // under which the record was stored.
    long id = collect004000(cursor, entity.getLocalId(), PUT_FLAG_COMPLETE, __id10, __id10 != 0 ? localCreateTime.getTime() : 0, __id11, __id11 != 0 ? localUpdateTime.getTime() : 0, __getAllDataDate,__getAllDataDate != 0 ? getAllDataDate.getTime() : 0, 0, 0);

    // Written back so the next put of the same object updates this record.
    entity.setLocalId(id);
    attachEntity(entity);
    // Runs after the entity has an id, so the person links can refer to it.
    checkApplyToManyToDb(entity.person, PersonBean.class);
    return id;
  }

  public BoxContactLabelBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BoxContactLabelBean_.__INSTANCE, boxStore);
  }

  public final void attachEntity(BoxContactLabelBean entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * Returns localId through the shared getter.
   */
  @Override
  public long getId(BoxContactLabelBean entity) {
    return ID_GETTER.getId(entity);
  }

  public static final class Factory implements CursorFactory<BoxContactLabelBean> {
    @Override
    public Cursor<BoxContactLabelBean> createCursor(Transaction tx,
        long cursor, BoxStore boxStore) {
      return new BoxContactLabelBeanCursor(tx, cursor, boxStore);
    }
  }
}
