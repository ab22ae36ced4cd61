/*
 * Describes the ExceptionCrashBean entity to ObjectBox: its names, numeric entity id, property
 * list, id property, cursor factory and id getter. localId gets ordinal 0 and property id 1 and is
 * flagged as the id; crashInfo gets ordinal 1 and property id 2. The static block gathers the two
 * into __ALL_PROPERTIES in that order and makes localId __ID_PROPERTY. The interface methods
 * return these same constants, and the cursor reads crashInfo.id from here.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ExceptionCrashBean_ implements EntityInfo<ExceptionCrashBean> {

    public static final String __DB_NAME = "ExceptionCrashBean";
    /**
     * getEntityId returns this same literal, so the constant and that method must change together.
     */
    public static final int __ENTITY_ID = 47;

    public static final String __ENTITY_NAME = "ExceptionCrashBean";
    /**
     * Declared before localId and crashInfo so that, under Java's textual static initialization
     * order, those Property constructors receive a non-null owner.
     */
    public static final ExceptionCrashBean_ __INSTANCE = new ExceptionCrashBean_();
    public static final ExceptionCrashBeanIdGetter __ID_GETTER = new ExceptionCrashBeanIdGetter();
    public static final Property<ExceptionCrashBean> __ID_PROPERTY;

    public static final Property<ExceptionCrashBean>[] __ALL_PROPERTIES;

    public static final Class<ExceptionCrashBean> __ENTITY_CLASS = ExceptionCrashBean.class;

    public static final CursorFactory<ExceptionCrashBean> __CURSOR_FACTORY = new ExceptionCrashBeanCursor.Factory();

    /**
     * The true argument marks this property as the entity id, and the final argument repeats the
     * name as the database name.
     */
    public static final Property<ExceptionCrashBean> localId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");

    public static final Property<ExceptionCrashBean> crashInfo = new Property<>(__INSTANCE, 1, 2, String.class, "crashInfo");

    public static final class ExceptionCrashBeanIdGetter implements IdGetter<ExceptionCrashBean> {
        @Override
        public long getId(ExceptionCrashBean exceptionCrashBean) {
            // The entity's id is simply localId, so the cursor and the store see whatever value
            // the bean currently holds.
            return exceptionCrashBean.getLocalId();
        }
    }

    static {
        // Runs after the field initializers above, so localId and crashInfo are already set. The
        // array order must match each property's ordinal: 0, then 1.
        Property<ExceptionCrashBean> property = localId;
        __ALL_PROPERTIES = new Property[]{property, crashInfo};
        __ID_PROPERTY = property;
    }

    @Override
    public Property<ExceptionCrashBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ExceptionCrashBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "ExceptionCrashBean";
    }

    @Override
    public int getEntityId() {
        return 47;
    }

    @Override
    public String getDbName() {
        return "ExceptionCrashBean";
    }

    @Override
    public CursorFactory<ExceptionCrashBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ExceptionCrashBean> getIdGetter() {
        return __ID_GETTER;
    }
}
