/*
 * Holds one backup file record as an ObjectBox entity: its key localId, an operation time, a file
 * name, an operation log string and whether it has been written to a file. The primary constructor
 * rejects a null fileName or operationLogArray. The mask constructor and the no-argument
 * constructor fill in defaults, drawing the key from EventCalendarUtil.instance.generateId().
 * Equality and hashing cover all five fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

@Entity
public final class BoxBackupFileBean {

  /**
   * Key field: BoxBackupFileBeanCursor.put sends it as the key and overwrites it with the id the
   * store returns.
   */
  private long localId;

  private long optTime;

  private String fileName;

  private String operationLogArray;

  private boolean isWrittenToFile;


  public BoxBackupFileBean(long localId, long optTime, String fileName, String operationLogArray, boolean isWrittenToFile) {
    Intrinsics.checkNotNullParameter(fileName, "fileName");
    Intrinsics.checkNotNullParameter(operationLogArray, "operationLogArray");
    this.localId = localId;
    this.optTime = optTime;
    this.fileName = fileName;
    this.operationLogArray = operationLogArray;
    this.isWrittenToFile = isWrittenToFile;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public BoxBackupFileBean(long localId, long optTime, String fileName, String operationLogArray, boolean isWrittenToFile, int mask, DefaultConstructorMarker marker) {
    // Bits 1 to 16 map to the five arguments in order. For example, mask 5 (bits 1 and 4) keeps
    // optTime, operationLogArray and isWrittenToFile, takes a generated localId and sets an empty
    // fileName. Nulls passed in masked positions never reach the null checks.
    this((mask & 1) != 0 ? EventCalendarUtil.instance.generateId() : localId, (mask & 2) != 0 ? 0L : optTime, (mask & 4) != 0 ? "" : fileName, (mask & 8) == 0 ? operationLogArray : "", (mask & 16) != 0 ? false : isWrittenToFile);
  }

  public BoxBackupFileBean() {
    // Mask 31 sets all five bits, so every argument is replaced: the null strings are dropped
    // before the checks and each new instance gets a freshly generated localId.
    this(0L, 0L, null, null, false, 31, null);
  }

  public final String getFileName() {
    return this.fileName;
  }

  public final long getLocalId() {
    return this.localId;
  }

  public final String getOperationLogArray() {
    return this.operationLogArray;
  }

  public final long getOptTime() {
    return this.optTime;
  }

  public final boolean isWrittenToFile() {
    return this.isWrittenToFile;
  }

  public final void setWrittenToFile(boolean writtenToFile) {
    this.isWrittenToFile = writtenToFile;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BoxBackupFileBean)) {
      return false;
    }
    BoxBackupFileBean other2 = (BoxBackupFileBean) other;
    return this.localId == other2.localId && this.optTime == other2.optTime && Intrinsics.areEqual(this.fileName, other2.fileName) && Intrinsics.areEqual(this.operationLogArray, other2.operationLogArray) && this.isWrittenToFile == other2.isWrittenToFile;
  }

  public final void setLocalId(long localId) {
    this.localId = localId;
  }

  /**
   * Same effect as setWrittenToFile; both write isWrittenToFile.
   */
  public final void setIsWrittenToFile(boolean isWrittenToFile) {
    this.isWrittenToFile = isWrittenToFile;
  }

  public int hashCode() {
    // fileName and operationLogArray are hashed without null checks because the constructor
    // rejects null for both. localId and isWrittenToFile have setters, and put rewrites localId,
    // so the hash can change; an instance should not stay in a hash set or serve as a map key
    // across those calls.
    return (((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.optTime)) * 31) + this.fileName.hashCode()) * 31) + this.operationLogArray.hashCode()) * 31) + (this.isWrittenToFile ? 1 : 0);
  }

  public String toString() {
    return "BoxBackupFileBean(localId=" + this.localId + ", optTime=" + this.optTime + ", fileName=" + this.fileName + ", operationLogArray=" + this.operationLogArray + ", isWrittenToFile=" + this.isWrittenToFile + ")";
  }
}
