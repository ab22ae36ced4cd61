/*
 * Writes PersonGroupRelation objects into the store. put flattens one entity into a single native
 * collect call and then copies the id returned by the store back into the entity. The property ids
 * are cached from PersonGroupRelation_ when this class loads. The nested Factory is how
 * PersonGroupRelation_ hands out new cursors.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "PersonGroupRelation". Do not change.
 */
public final class PersonGroupRelationCursor extends Cursor<PersonGroupRelation> {

    private final static PersonGroupRelation_.PersonGroupRelationIdGetter ID_GETTER = PersonGroupRelation_.__ID_GETTER;

    private final static int __ID_personLocalId = PersonGroupRelation_.personLocalId.id;
    private final static int __ID_groupLocalId = PersonGroupRelation_.groupLocalId.id;
    private final static int __ID_pgLocalIdStr = PersonGroupRelation_.pgLocalIdStr.id;

    public PersonGroupRelationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PersonGroupRelation_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PersonGroupRelation entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PersonGroupRelation entity) {
        String pgLocalIdStr = entity.getPgLocalIdStr();
        // A property id of 0 marks a slot as unused, so a null pgLocalIdStr is written as no value
        // instead of failing.
        int __id3 = pgLocalIdStr != null ? __ID_pgLocalIdStr : 0;

        // collect313311 takes id/value pairs: three string slots, one byte-array slot, three long
        // slots, three int slots, a float and a double. Only one string slot and two long slots
        // are filled here; the rest get id 0. The entity's localId is passed as the key, and flags
        // 3 marks this call as both the first and the last for the entity.
        long __assignedId = collect313311(cursor, entity.getLocalId(), 3, __id3, pgLocalIdStr, 0, null, 0, null, 0, null, __ID_personLocalId, entity.getPersonLocalId(), __ID_groupLocalId, entity.getGroupLocalId(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back keeps getId() and later puts pointing at the same stored
        // object; it also changes the entity's hashCode.
        entity.setLocalId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<PersonGroupRelation> {
        @Override
        public Cursor<PersonGroupRelation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PersonGroupRelationCursor(tx, cursor, boxStore);
        }
    }
}
