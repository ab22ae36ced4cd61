/*
 * Describes the PersonGroupRelation entity to the ObjectBox store: its name and entity id, its
 * four properties, which one is the id, how to read the id and which cursor factory to use. The
 * store gets all of this through the EntityInfo methods of the shared __INSTANCE.
 * PersonGroupRelationCursor reads the property ids from the static Property fields below when it
 * loads.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PersonGroupRelation".
 */
public final class PersonGroupRelation_ implements EntityInfo<PersonGroupRelation> {

    public static final String __DB_NAME = "PersonGroupRelation";

    public static final int __ENTITY_ID = 61;

    public static final String __ENTITY_NAME = "PersonGroupRelation";

    /**
     * This must be declared before the properties, because static initializers run in text order
     * and each Property is given this instance.
     */
    @SuppressWarnings("unchecked")
    public static final PersonGroupRelation_ __INSTANCE = new PersonGroupRelation_();

    // @formatter:off
    public static final Property<PersonGroupRelation> personLocalId = new Property<>(__INSTANCE, 0, 2, long.class, "personLocalId");

    public static final Property<PersonGroupRelation> groupLocalId = new Property<>(__INSTANCE, 1, 3, long.class, "groupLocalId");

    public static final Property<PersonGroupRelation> pgLocalIdStr = new Property<>(__INSTANCE, 2, 4, String.class, "pgLocalIdStr");

    /**
     * The true flag marks localId as the id property even though it is the last ordinal, 3, not
     * the first. __ID_PROPERTY and the id getter below both refer to it.
     */
    public static final Property<PersonGroupRelation> localId = new Property<>(__INSTANCE, 3, 5, long.class, "localId", true, "localId");
    // @formatter:on

    @SuppressWarnings("unchecked")
    public static final Property<PersonGroupRelation>[] __ALL_PROPERTIES = new Property[]{
            personLocalId,
            groupLocalId,
            pgLocalIdStr,
            localId
    };

    public static final Property<PersonGroupRelation> __ID_PROPERTY = localId;

    /**
     * Reads the key through getLocalId(), the same value the cursor passes as the key on put.
     */
    public static final class PersonGroupRelationIdGetter implements IdGetter<PersonGroupRelation> {
        @Override
        public long getId(PersonGroupRelation object) {
            return object.getLocalId();
        }
    }

    public static final PersonGroupRelationIdGetter __ID_GETTER = new PersonGroupRelationIdGetter();

    public static final CursorFactory<PersonGroupRelation> __CURSOR_FACTORY = new PersonGroupRelationCursor.Factory();

    @Override
    public Property<PersonGroupRelation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * getDbName, getEntityName and getEntityId return literals equal to the constants at the top,
     * so both places need updating when renaming or renumbering.
     */
    @Override
    public String getDbName() {
        return "PersonGroupRelation";
    }

    @Override
    public String getEntityName() {
        return "PersonGroupRelation";
    }

    @Override
    public int getEntityId() {
        return 61;
    }

    @Override
    public Class<PersonGroupRelation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final Class<PersonGroupRelation> __ENTITY_CLASS = PersonGroupRelation.class;

    @Override
    public CursorFactory<PersonGroupRelation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PersonGroupRelation> getIdGetter() {
        return __ID_GETTER;
    }
}
