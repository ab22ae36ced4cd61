/*
 * Describes ContactLabelBean to ObjectBox as entity 3, with two properties: id as the key, and
 * name. It also supplies the cursor factory and the ID getter used by the store and
 * ContactLabelBeanCursor. Class initialisation runs in textual order: the instance first, then the
 * properties that refer to it, then the static block that collects them.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ContactLabelBean".
 */
public final class ContactLabelBean_ implements EntityInfo<ContactLabelBean> {

    public static final Class<ContactLabelBean> __ENTITY_CLASS = ContactLabelBean.class;
    public static final String __DB_NAME = "ContactLabelBean";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ContactLabelBean";
    public static final Property<ContactLabelBean>[] __ALL_PROPERTIES;
    public static final Property<ContactLabelBean> __ID_PROPERTY;
    public static final ContactLabelBean_ __INSTANCE = new ContactLabelBean_();

    /**
     * Although declared before id, this is ordinal 1 with property id 2. The constructor arguments
     * decide that, not the order of the fields.
     */
    public static final Property<ContactLabelBean> name =
            new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<ContactLabelBean> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    @Override
    public Property<ContactLabelBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return "ContactLabelBean";
    }

    @Override
    public String getEntityName() {
        return "ContactLabelBean";
    }

    @Override
    public int getEntityId() {
        // This literal must match __ENTITY_ID, and the name in getDbName must match __DB_NAME,
        // because neither method reads those fields.
        return 3;
    }

    @Override
    public Class<ContactLabelBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ContactLabelBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ContactLabelBean> getIdGetter() {
        return __ID_GETTER;
    }

    public static final CursorFactory<ContactLabelBean> __CURSOR_FACTORY = new ContactLabelBeanCursor.Factory();

    public static final class ContactLabelBeanIdGetter implements IdGetter<ContactLabelBean> {
        @Override
        public long getId(ContactLabelBean object) {
            return object.getId();
        }
    }

    static {
        // Listed by ordinal, id then name, whatever the field order above. The block runs only
        // after both fields are set.
        __ALL_PROPERTIES = new Property[]{
            id,
            name
        };
        __ID_PROPERTY = id;
    }

    public static final ContactLabelBeanIdGetter __ID_GETTER = new ContactLabelBeanIdGetter();


}
