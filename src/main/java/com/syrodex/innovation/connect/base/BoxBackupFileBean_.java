package com.syrodex.innovation.connect.base;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

/**
 * Properties for entity "BoxBackupFileBean".
 */
public final class BoxBackupFileBean_ implements d_2<BoxBackupFileBean> {

    public static final String __DB_NAME = "BoxBackupFileBean";
    public static final int __ENTITY_ID = 54;
    public static final String __ENTITY_NAME = "BoxBackupFileBean";

    public static final Class<BoxBackupFileBean> __ENTITY_CLASS = BoxBackupFileBean.class;

    public static final b<BoxBackupFileBean> __CURSOR_FACTORY = new BoxBackupFileBeanCursor.Factory();
    public static final BoxBackupFileBeanIdGetter __ID_GETTER = new BoxBackupFileBeanIdGetter();

    /**
     * __INSTANCE must stay declared above the properties. Static fields initialize in textual
     * order, so a property created before it would receive null.
     */
    public static final BoxBackupFileBean_ __INSTANCE = new BoxBackupFileBean_();

    public static final i_2<BoxBackupFileBean> localId = new i_2<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    public static final i_2<BoxBackupFileBean> optTime = new i_2<>(__INSTANCE, 1, 2, long.class, "optTime");

    public static final i_2<BoxBackupFileBean> fileName = new i_2<>(__INSTANCE, 2, 3, String.class, "fileName");

    public static final i_2<BoxBackupFileBean> operationLogArray = new i_2<>(__INSTANCE, 3, 4, String.class, "operationLogArray");

    public static final i_2<BoxBackupFileBean> isWrittenToFile = new i_2<>(__INSTANCE, 4, 5, boolean.class, "isWrittenToFile");

    /**
     * Five properties in declaration order, localId first. T() returns this same array on every
     * call.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<BoxBackupFileBean>[] __ALL_PROPERTIES = new i_2[]{
            localId,
            optTime,
            fileName,
            operationLogArray,
            isWrittenToFile
    };

    /**
     * localId is the key property. The id getter below reads the same field, and the two must
     * change together.
     */
    public static final i_2<BoxBackupFileBean> __ID_PROPERTY = localId;

    @Override
    public i_2<BoxBackupFileBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BoxBackupFileBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<BoxBackupFileBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int X() {
        return __ENTITY_ID;
    }

    @Override
    public c<BoxBackupFileBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public String a0() {
        return __ENTITY_NAME;
    }

    @Override
    public String c0() {
        return __DB_NAME;
    }

    /**
     * Returns localId, matching __ID_PROPERTY. The cursor passes this value as the key when
     * writing.
     */
    public static final class BoxBackupFileBeanIdGetter implements c<BoxBackupFileBean> {
        @Override
        public long a(BoxBackupFileBean object) {
            return object.getLocalId();
        }
    }
}
