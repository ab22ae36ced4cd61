// Stand-in for ObjectBox's io.objectbox.Property: one property of an entity as described by the
// generated *_ classes; its methods make the query conditions that callers pass to Box.query(...).
package io.objectbox;

import java.io.Serializable;
import java.util.Date;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.PropertyQueryConditionImpl;
import io.objectbox.query.PropertyQueryConditionImpl.Op;
import io.objectbox.query.QueryBuilder.StringOrder;

public class Property<ENTITY> implements Serializable {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    @SuppressWarnings("rawtypes")
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    @SuppressWarnings("rawtypes")
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    @SuppressWarnings("rawtypes")
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    boolean isVirtual, String dbName, Class<? extends PropertyConverter> converterClass,
                    Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    public PropertyQueryCondition<ENTITY> equal(String value) {
        return new PropertyQueryConditionImpl<>(this, Op.EQUAL, value, null, StringOrder.CASE_SENSITIVE);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return new PropertyQueryConditionImpl<>(this, Op.EQUAL, value, null, null);
    }

    public PropertyQueryCondition<ENTITY> notEqual(String value) {
        return new PropertyQueryConditionImpl<>(this, Op.NOT_EQUAL, value, null, StringOrder.CASE_SENSITIVE);
    }

    public PropertyQueryCondition<ENTITY> notEqual(long value) {
        return new PropertyQueryConditionImpl<>(this, Op.NOT_EQUAL, value, null, null);
    }

    public PropertyQueryCondition<ENTITY> less(long value) {
        return new PropertyQueryConditionImpl<>(this, Op.LESS, value, null, null);
    }

    public PropertyQueryCondition<ENTITY> between(Date lowerBoundary, Date upperBoundary) {
        return new PropertyQueryConditionImpl<>(this, Op.BETWEEN, lowerBoundary, upperBoundary, null);
    }

    public PropertyQueryCondition<ENTITY> contains(String value) {
        return new PropertyQueryConditionImpl<>(this, Op.CONTAINS, value, null, StringOrder.CASE_SENSITIVE);
    }

    public PropertyQueryCondition<ENTITY> startsWith(String value) {
        return new PropertyQueryConditionImpl<>(this, Op.STARTS_WITH, value, null, StringOrder.CASE_SENSITIVE);
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }
}
