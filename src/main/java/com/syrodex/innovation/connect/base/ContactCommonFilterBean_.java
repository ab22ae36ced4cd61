/*
 * Describes ContactCommonFilterBean to ObjectBox: its entity id, name, cursor factory, id getter
 * and one Property per stored field. The static block builds a single instance and then every
 * property against it. ContactCommonFilterBeanCursor reads each property's id from here for its
 * writes, so the two classes have to agree on these ids.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class ContactCommonFilterBean_ implements EntityInfo<ContactCommonFilterBean> {
    public static final String __DB_NAME = "ContactCommonFilterBean";
    /**
     * getEntityId also returns 45 as a literal, so both must change together.
     */
    public static final int __ENTITY_ID = 45;
    public static final String __ENTITY_NAME = "ContactCommonFilterBean";
    public static final CursorFactory<ContactCommonFilterBean> __CURSOR_FACTORY;
    public static final Class<ContactCommonFilterBean> __ENTITY_CLASS;

    public static final ContactCommonFilterBean_ __INSTANCE;
    public static final Property<ContactCommonFilterBean> localId;
    public static final Property<ContactCommonFilterBean> id;
    public static final Property<ContactCommonFilterBean> name;
    public static final Property<ContactCommonFilterBean> conditionFieldArray;
    public static final Property<ContactCommonFilterBean> localCreateTime;
    public static final Property<ContactCommonFilterBean> localUpdateTime;
    public static final Property<ContactCommonFilterBean> getAllDataDate;
    public static final Property<ContactCommonFilterBean>[] __ALL_PROPERTIES;
    /**
     * localId is the key property, so the field named id is stored as an ordinary long.
     */
    public static final Property<ContactCommonFilterBean> __ID_PROPERTY;
    public static final ContactCommonFilterBeanIdGetter __ID_GETTER;

    /**
     * Returns localId, the field that the cursor's put overwrites with the stored key.
     */
    public static final class ContactCommonFilterBeanIdGetter implements IdGetter<ContactCommonFilterBean> {
        @Override
        public long getId(ContactCommonFilterBean contactCommonFilterBean) {
            return contactCommonFilterBean.getLocalId();
        }
    }

    @Override
    public Property<ContactCommonFilterBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ContactCommonFilterBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ContactCommonFilterBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 45;
    }

    @Override
    public IdGetter<ContactCommonFilterBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static {
        // The instance is created first because every Property constructor below takes it as its
        // owning entity info.
        ContactCommonFilterBean_ contactCommonFilterBean_ = new ContactCommonFilterBean_();
        __INSTANCE = contactCommonFilterBean_;
        Class<ContactCommonFilterBean> cls = ContactCommonFilterBean.class;
        __ENTITY_CLASS = cls;
        // Arguments are the owner, the position in __ALL_PROPERTIES, the property id, the Java
        // type and the name. Only localId passes true, which marks it as the id property.
        // Positions run from 0 to 6 and property ids from 1 to 7, each id one above its position.
        localId = new Property<>(contactCommonFilterBean_, 0, 1, Long.TYPE, "localId", true, "localId");
        Property<ContactCommonFilterBean> idProperty = new Property<>(contactCommonFilterBean_, 1, 2, Long.TYPE, "id");
        id = idProperty;
        Property<ContactCommonFilterBean> nameProperty = new Property<>(contactCommonFilterBean_, 2, 3, String.class, "name");
        name = nameProperty;
        Property<ContactCommonFilterBean> conditionFieldArrayProperty = new Property<>(contactCommonFilterBean_, 3, 4, String.class, "conditionFieldArray");
        conditionFieldArray = conditionFieldArrayProperty;
        Property<ContactCommonFilterBean> localCreateTimeProperty = new Property<>(contactCommonFilterBean_, 4, 5, Date.class, "localCreateTime");
        localCreateTime = localCreateTimeProperty;
        Property<ContactCommonFilterBean> localUpdateTimeProperty = new Property<>(contactCommonFilterBean_, 5, 6, Date.class, "localUpdateTime");
        localUpdateTime = localUpdateTimeProperty;
        Property<ContactCommonFilterBean> getAllDataDateProperty = new Property<>(contactCommonFilterBean_, 6, 7, Date.class, "getAllDataDate");
        getAllDataDate = getAllDataDateProperty;
        // Array order must match the position argument given to each property.
        __ALL_PROPERTIES = new Property[]{localId, idProperty, nameProperty, conditionFieldArrayProperty, localCreateTimeProperty, localUpdateTimeProperty, getAllDataDateProperty};
        __ID_PROPERTY = localId;
        // Creating the nested Factory does not initialize ContactCommonFilterBeanCursor, so that
        // class's static block reads these properties only later.
        __CURSOR_FACTORY = new ContactCommonFilterBeanCursor.Factory();
        __ID_GETTER = new ContactCommonFilterBeanIdGetter();
    }
}
