/*
 * Writes BoxBackupFileBean objects to an ObjectBox store. put gathers the two strings and two
 * primitive fields, each paired with its property id from BoxBackupFileBean_. It sends them in one
 * collect313311 call keyed by localId, then stores the returned id back into localId. Factory lets
 * BoxBackupFileBean_ build this cursor for a transaction.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for BoxBackupFileBean.
 */
public final class BoxBackupFileBeanCursor extends Cursor<BoxBackupFileBean> {
  private static final int __ID_optTime = BoxBackupFileBean_.optTime.id;
  private static final int __ID_fileName = BoxBackupFileBean_.fileName.id;
  private static final int __ID_operationLogArray = BoxBackupFileBean_.operationLogArray.id;
  private static final int __ID_isWrittenToFile = BoxBackupFileBean_.isWrittenToFile.id;

  @Override
  public long getId(BoxBackupFileBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(BoxBackupFileBean entity) {
    String fileName = entity.getFileName();
    // A null string is paired with id 0 so its slot is skipped; the same holds for
    // operationLogArray.
    int __id3 = fileName != null ? __ID_fileName : 0;
    String operationLogArray = entity.getOperationLogArray();
    int __id4 = operationLogArray != null ? __ID_operationLogArray : 0;

    // Flag 3 sends everything in a single call, with no collect400000 step before it. The boolean
    // is stored as 1 or 0 in a numeric slot, and the unused string, byte-array and numeric slots
    // are passed with id 0.
    long __assignedId = collect313311(cursor, 
        entity.getLocalId(), 3, 
        __id3, fileName, __id4, operationLogArray, 0, null, 0, null, 
        __ID_optTime, entity.getOptTime(), 
        __ID_isWrittenToFile, entity.isWrittenToFile() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setLocalId(__assignedId);
    return __assignedId;
  }

  public BoxBackupFileBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BoxBackupFileBean_.__INSTANCE, boxStore);
  }

  public static final class Factory implements CursorFactory<BoxBackupFileBean> {
    @Override
    public Cursor<BoxBackupFileBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BoxBackupFileBeanCursor(tx, cursor, boxStore);
    }
  }

  private static final BoxBackupFileBean_.BoxBackupFileBeanIdGetter ID_GETTER = BoxBackupFileBean_.__ID_GETTER;
}
