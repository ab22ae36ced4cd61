// Stand-in for ObjectBox's io.objectbox.converter.PropertyConverter: maps an entity field to a stored value.
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
