// Part of the ObjectBox stand-in (no counterpart in the library, whose native core does this work):
// reads property values of entity objects and makes the copies the in-memory store keeps and hands out.
package io.objectbox.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

public final class EntityAccess {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS_BY_NAME = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<RelationInfo<?, ?>>> RELATIONS = new ConcurrentHashMap<>();
    @SuppressWarnings("rawtypes")
    private static final Map<Class<?>, PropertyConverter> CONVERTERS = new ConcurrentHashMap<>();
    private static final Object UNSAFE = unsafe();

    private EntityAccess() {
    }

    /** The stored value of a property: the field value, the ToOne target id of a virtual property, or the converted value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object readDbValue(Object entity, Property<?> property) {
        if (property.isVirtual) {
            for (RelationInfo<?, ?> ri : relations(property.entity)) {
                if (ri.targetIdProperty == property && ri.toOneGetter != null) {
                    ToOne<?> toOne = ((io.objectbox.internal.ToOneGetter) ri.toOneGetter).getToOne(entity);
                    return toOne == null ? 0L : toOne.getTargetId();
                }
            }
        }
        Field f = field(entity.getClass(), property.name);
        if (f == null) {
            throw new IllegalStateException("No field " + property.name + " in " + entity.getClass().getName());
        }
        Object value = get(f, entity);
        if (property.converterClass != null && value != null) {
            value = converter(property.converterClass).convertToDatabaseValue(value);
        }
        return value;
    }

    /** The RelationInfo constants declared by an entity's *_ class. */
    public static List<RelationInfo<?, ?>> relations(EntityInfo<?> info) {
        return RELATIONS.computeIfAbsent(info.getClass(), c -> {
            List<RelationInfo<?, ?>> list = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && RelationInfo.class.isAssignableFrom(f.getType())) {
                    list.add((RelationInfo<?, ?>) get(f, null));
                }
            }
            return list;
        });
    }

    /** Gives an entity the store its relations resolve through (its __boxStore field). */
    public static void attach(Object entity, BoxStore store) {
        Field f = field(entity.getClass(), "__boxStore");
        if (f != null) set(f, entity, store);
    }

    /** The store an entity was attached to, or null. */
    public static BoxStore boxStoreOf(Object entity) {
        Field f = field(entity.getClass(), "__boxStore");
        return f == null ? null : (BoxStore) get(f, entity);
    }

    /**
     * A copy of an entity: every field is copied, dates, arrays and collections as new objects, converted
     * properties through their converter; ToOne and ToMany fields get new relation objects bound to the copy
     * (a ToOne keeps its target id, a ToMany is read again from the store). The copy is attached to store.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T copy(T source, BoxStore store, EntityInfo<?> info) {
        Class<?> cls = source.getClass();
        T copy;
        try {
            // No constructor runs for the copy: the instance is allocated through sun.misc.Unsafe,
            // so field initializers and constructor code are skipped and every field holds only
            // what the loop below sets. ObjectBox instead builds read objects through the entity's
            // no-argument or all-properties constructor.
            copy = (T) UNSAFE.getClass().getMethod("allocateInstance", Class.class).invoke(UNSAFE, cls);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
        Map<String, Property<?>> converted = new HashMap<>();
        for (Property<?> p : info.getAllProperties()) {
            if (p.converterClass != null) converted.put(p.name, p);
        }
        // Every non-static field of the class and its superclasses is copied, including transient
        // fields and fields that are not properties of the model. So state that ObjectBox would
        // not store survives a put and a later get here, whereas ObjectBox leaves such fields at
        // whatever the constructor gives them.
        for (Field f : fields(cls)) {
            Object value = get(f, source);
            if (value instanceof ToOne) {
                ToOne<Object> toOne = new ToOne<>(copy, ((ToOne<Object>) value).internalRelationInfo());
                toOne.setTargetId(((ToOne<?>) value).getTargetId());
                value = toOne;
            } else if (value instanceof ToMany) {
                value = new ToMany<>(copy, ((ToMany<Object>) value).internalRelationInfo());
            } else if (value instanceof BoxStore || BoxStore.class.isAssignableFrom(f.getType())) {
                value = store;
            } else if (value != null && converted.containsKey(f.getName())) {
                PropertyConverter conv = converter(converted.get(f.getName()).converterClass);
                value = conv.convertToEntityProperty(conv.convertToDatabaseValue(value));
            } else {
                value = copyValue(value);
            }
            set(f, copy, value);
        }
        return copy;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copyValue(Object value) {
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        if (value instanceof Object[]) return ((Object[]) value).clone();
        if (value instanceof List) return new ArrayList<>((Collection) value);
        if (value instanceof Set) return new LinkedHashSet<>((Collection) value);
        if (value instanceof Map) return new LinkedHashMap<>((Map) value);
        return value;
    }

    @SuppressWarnings("rawtypes")
    private static PropertyConverter converter(Class<? extends PropertyConverter> cls) {
        return CONVERTERS.computeIfAbsent(cls, c -> {
            try {
                Constructor<?> ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                return (PropertyConverter) ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create converter " + c.getName(), e);
            }
        });
    }

    private static List<Field> fields(Class<?> cls) {
        return FIELDS.computeIfAbsent(cls, c -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }

    private static Field field(Class<?> cls, String name) {
        Map<String, Field> byName = FIELDS_BY_NAME.computeIfAbsent(cls, c -> {
            Map<String, Field> map = new HashMap<>();
            for (Field f : fields(c)) map.putIfAbsent(f.getName(), f);
            return map;
        });
        return byName.get(name);
    }

    private static Object get(Field f, Object target) {
        try {
            f.setAccessible(true);
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object unsafe() {
        try {
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
