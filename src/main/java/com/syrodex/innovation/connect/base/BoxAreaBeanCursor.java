/*
 * Writes BoxAreaBean objects into an ObjectBox store. put reads each getter, pairs each value with
 * a property id cached from BoxAreaBean_, and sends them to the native cursor in two calls.
 * collect400000 opens the put with four strings, and collect313311 finishes it with the other
 * three strings and the two longs. The id the store returns is written back into the entity. The
 * nested Factory is what BoxAreaBean_ hands to the library so it can build this cursor for a
 * transaction.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for BoxAreaBean.
 */
public final class BoxAreaBeanCursor extends Cursor<BoxAreaBean> {
  /**
   * Property ids are read once from BoxAreaBean_ so put does not look them up on every write; the
   * key property has no entry because its value travels as the key argument.
   */
  private static final int __ID_allStr = BoxAreaBean_.allStr.id;
  private static final int __ID_provinceName = BoxAreaBean_.provinceName.id;
  private static final int __ID_cityName = BoxAreaBean_.cityName.id;
  private static final int __ID_areaName = BoxAreaBean_.areaName.id;
  private static final int __ID_code = BoxAreaBean_.code.id;
  private static final int __ID_pid = BoxAreaBean_.pid.id;
  private static final int __ID_lon = BoxAreaBean_.lon.id;
  private static final int __ID_lat = BoxAreaBean_.lat.id;
  private static final int __ID_type = BoxAreaBean_.type.id;

  @Override
  public long getId(BoxAreaBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(BoxAreaBean entity) {
    String allStr = entity.getAllStr();
    // A null string is paired with id 0 instead of its property id, which leaves that slot unused
    // so no value is written for it; every nullable string below follows the same rule.
    int __id2 = allStr != null ? __ID_allStr : 0;
    String provinceName = entity.getProvinceName();
    int __id3 = provinceName != null ? __ID_provinceName : 0;
    String cityName = entity.getCityName();
    int __id4 = cityName != null ? __ID_cityName : 0;
    String areaName = entity.getAreaName();
    int __id5 = areaName != null ? __ID_areaName : 0;

    // first part of a two-step put: the remaining properties follow in collect313311
    collect400000(cursor, 0, 1, __id2, allStr, __id3, provinceName, __id4, cityName, __id5, areaName);

    String lon = entity.getLon();
    int __id7 = lon != null ? __ID_lon : 0;
    String lat = entity.getLat();
    int __id8 = lat != null ? __ID_lat : 0;
    String type = entity.getType();
    int __id9 = type != null ? __ID_type : 0;

    // Flag 2 completes the put opened with flag 1 above, and the entity's current id goes in as
    // the key. code and pid are primitives, so they are sent with their ids unconditionally. The
    // trailing zero pairs fill numeric slots this entity does not use.
    long __assignedId = collect313311(cursor, 
        entity.getId(), 2, 
        __id7, lon, __id8, lat, __id9, type, 
        0, null, __ID_code, entity.getCode(), __ID_pid, entity.getPid(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the returned id back keeps the object in step with the stored record, so a later put
    // updates it rather than adding a new one.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public BoxAreaBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BoxAreaBean_.__INSTANCE, boxStore);
  }

  public static final class Factory implements CursorFactory<BoxAreaBean> {
    @Override
    public Cursor<BoxAreaBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BoxAreaBeanCursor(tx, cursor, boxStore);
    }
  }

  private static final BoxAreaBean_.BoxAreaBeanIdGetter ID_GETTER = BoxAreaBean_.__ID_GETTER;
}
