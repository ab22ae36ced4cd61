package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for BoxBackupOperationLogBean.
 */
public final class BoxBackupOperationLogBeanCursor extends Cursor<BoxBackupOperationLogBean> {
  private static final int __ID_operationLogArray = BoxBackupOperationLogBean_.operationLogArray.id;
  private static final int __ID_optTime = BoxBackupOperationLogBean_.optTime.id;
  private static final int __ID_module = BoxBackupOperationLogBean_.module.id;
  private static final int __ID_optType = BoxBackupOperationLogBean_.optType.id;
  private static final int __ID_id = BoxBackupOperationLogBean_.id.id;
  private static final int __ID_dataId = BoxBackupOperationLogBean_.dataId.id;
  private static final int __ID_toDoLocalId = BoxBackupOperationLogBean_.toDoLocalId.id;
  private static final int __ID_state = BoxBackupOperationLogBean_.state.id;
  /**
   * The key localId has no cached id here because it is passed as the key argument instead.
   */
  private static final int __ID_uniqueStr = BoxBackupOperationLogBean_.uniqueStr.id;

  @Override
  public long getId(BoxBackupOperationLogBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(BoxBackupOperationLogBean entity) {
    String operationLogArray = entity.getOperationLogArray();
    int __id1 = operationLogArray != null ? __ID_operationLogArray : 0;
    String module = entity.getModule();
    int __id4 = module != null ? __ID_module : 0;
    String optType = entity.getOptType();
    int __id5 = optType != null ? __ID_optType : 0;
    String dataId = entity.getDataId();
    int __id6 = dataId != null ? __ID_dataId : 0;

    // first part of a two-step put: the remaining properties follow in collect313311
    collect400000(cursor, 0, 1, __id1, operationLogArray, __id4, module, __id5, optType, __id6, dataId);

    String uniqueStr = entity.getUniqueStr();
    int __id9 = uniqueStr != null ? __ID_uniqueStr : 0;
    Long toDoLocalId = entity.getToDoLocalId();
    int __id7 = toDoLocalId != null ? __ID_toDoLocalId : 0;

    long __assignedId = collect313311(cursor, 
        entity.getLocalId(), 2, 
        __id9, uniqueStr, 0, null, 0, null, 0, null, 
        __ID_optTime, entity.getOptTime(), 
        __ID_id, entity.getId(), 
        __id7, __id7 != 0 ? toDoLocalId.longValue() : 0, 
        __ID_state, entity.getState(), 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setLocalId(__assignedId);
    return __assignedId;
  }

  public BoxBackupOperationLogBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BoxBackupOperationLogBean_.__INSTANCE, boxStore);
  }

  public static final class Factory implements CursorFactory<BoxBackupOperationLogBean> {
    @Override
    public Cursor<BoxBackupOperationLogBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BoxBackupOperationLogBeanCursor(tx, cursor, boxStore);
    }
  }

  private static final BoxBackupOperationLogBean_.BoxBackupOperationLogBeanIdGetter ID_GETTER = BoxBackupOperationLogBean_.__ID_GETTER;
}
