/*
 * Describes the PersonBean entity to ObjectBox. It lists the entity's names and entity id, its
 * twenty-five properties with their model ids and types, the id property, three to-many relations,
 * and the cursor factory and id getter the store needs. All of these are static fields built
 * around one shared __INSTANCE. PersonBeanCursor reads property ids from here when it writes, and
 * the store reaches the factory and id getter through the EntityInfo methods at the end.
 */
package com.syrodex.innovation.connect.base;

import java.util.Date;
import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

public final class PersonBean_ implements EntityInfo<PersonBean> {

    public static final String __DB_NAME = "PersonBean";
    /**
     * Entity id 14 identifies this entity in the store's model, and the property ids below are
     * numbered within it.
     */
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<PersonBean> __ENTITY_CLASS = PersonBean.class;
    public static final CursorFactory<PersonBean> __CURSOR_FACTORY = new PersonBeanCursor.Factory();
    public static final PersonBeanIdGetter __ID_GETTER = new PersonBeanIdGetter();

    /**
     * __INSTANCE is created before the properties because each Property constructor receives it;
     * static initializers run top to bottom, so moving the properties above it would hand them a
     * null entity.
     */
    public static final PersonBean_ __INSTANCE = new PersonBean_();
    /**
     * Arguments are the entity, the ordinal in __ALL_PROPERTIES, the model property id, the Java
     * type, the name, the id flag and the database name; localId is the only property flagged as
     * the id.
     */
    public static final Property<PersonBean> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    /**
     * The last two arguments name the converter class and the type it stores; name, lastTwo and
     * mobile are the three converted properties, matching the converters PersonBeanCursor runs on
     * put.
     */
    public static final Property<PersonBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name", false,
            "name", com.syrodex.innovation.connect.customize.EncryptionConverter.class, String.class);

    public static final Property<PersonBean> headImg = new Property<>(__INSTANCE, 2, 3, String.class, "headImg");

    public static final Property<PersonBean> lastTwo = new Property<>(__INSTANCE, 3, 4, String.class, "lastTwo", false,
            "lastTwo", com.syrodex.innovation.connect.customize.EncryptionConverter.class, String.class);

    public static final Property<PersonBean> initials = new Property<>(__INSTANCE, 4, 5, String.class, "initials");

    /**
     * id is an ordinary long column, separate from the object id localId.
     */
    public static final Property<PersonBean> id = new Property<>(__INSTANCE, 5, 6, long.class, "id");

    /**
     * From here on ordinal and model id differ: isSelect is ordinal 6 but id 13. The cursor writes
     * by id and the array is indexed by ordinal, so the two numbers must not be swapped.
     */
    public static final Property<PersonBean> isSelect = new Property<>(__INSTANCE, 6, 13, boolean.class, "isSelect");

    public static final Property<PersonBean> connectionName = new Property<>(__INSTANCE, 7, 7, String.class,
            "connectionName");

    public static final Property<PersonBean> connectionId = new Property<>(__INSTANCE, 8, 8, long.class, "connectionId");

    public static final Property<PersonBean> mobile = new Property<>(__INSTANCE, 9, 9, String.class, "mobile", false,
            "mobile", com.syrodex.innovation.connect.customize.EncryptionConverter.class, String.class);

    public static final Property<PersonBean> fieldList = new Property<>(__INSTANCE, 10, 10, String.class, "fieldList");

    /**
     * A boxed Long, so the cursor can leave userId unwritten when it is null.
     */
    public static final Property<PersonBean> userId = new Property<>(__INSTANCE, 11, 14, Long.class, "userId");

    /**
     * Date property; the cursor stores it as milliseconds.
     */
    public static final Property<PersonBean> localCreateTime = new Property<>(__INSTANCE, 12, 16, Date.class,
            "localCreateTime");

    public static final Property<PersonBean> localUpdateTime = new Property<>(__INSTANCE, 13, 17, Date.class,
            "localUpdateTime");

    public static final Property<PersonBean> colorIndex = new Property<>(__INSTANCE, 14, 18, int.class, "colorIndex");

    public static final Property<PersonBean> nickname = new Property<>(__INSTANCE, 15, 21, String.class, "nickname");

    public static final Property<PersonBean> isDel = new Property<>(__INSTANCE, 16, 22, String.class, "isDel");
    public static final Property<PersonBean> isHeader = new Property<>(__INSTANCE, 17, 19, boolean.class, "isHeader");
    public static final Property<PersonBean> cardAddress = new Property<>(__INSTANCE, 18, 23, String.class, "cardAddress");
    public static final Property<PersonBean> pinyinName = new Property<>(__INSTANCE, 19, 24, String.class, "pinyinName");
    public static final Property<PersonBean> remindInitDate = new Property<>(__INSTANCE, 20, 25, String.class, "remindInitDate");
    public static final Property<PersonBean> remindCycle = new Property<>(__INSTANCE, 21, 26, long.class, "remindCycle");
    public static final Property<PersonBean> isWatch = new Property<>(__INSTANCE, 22, 27, String.class, "isWatch");
    public static final Property<PersonBean> getAllDataDate = new Property<>(__INSTANCE, 23, 28, Date.class, "getAllDataDate");

    public static final Property<PersonBean> groupLocalIdStr = new Property<>(__INSTANCE, 24, 29, String.class, "groupLocalIdStr");
    /**
     * Array order must match each property's ordinal, 0 through 24, because the ordinal is that
     * property's index here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PersonBean>[] __ALL_PROPERTIES = new Property[]{
            localId,
            name,
            headImg,
            lastTwo,
            initials,
            id,
            isSelect,
            connectionName,
            connectionId,
            mobile,
            fieldList,
            userId,
            localCreateTime,
            localUpdateTime,
            colorIndex,
            nickname,
            isDel,
            isHeader,
            cardAddress,
            pinyinName,
            remindInitDate,
            remindCycle,
            isWatch,
            getAllDataDate, groupLocalIdStr};

    public static final Property<PersonBean> __ID_PROPERTY = localId;

    /**
     * Declares three standalone to-many relations; each getter returns the entity's own list,
     * which the cursor hands to checkApplyToManyToDb. The trailing number is the relation's id in
     * the model: 26, 29 and 38.
     */
    public static final RelationInfo<PersonBean, BoxEventDetailBean> personEvents = new RelationInfo<>(__INSTANCE,
            BoxEventDetailBean_.__INSTANCE,
            new ToManyGetter<PersonBean>() {
                @Override
                public List<BoxEventDetailBean> getToMany(PersonBean entity) {
                    return entity.personEvents;
                }
            }, 26);
    public static final RelationInfo<PersonBean, BoxContactLabelBean> personLabels = new RelationInfo<>(__INSTANCE,
            BoxContactLabelBean_.__INSTANCE,
            new ToManyGetter<PersonBean>() {
                @Override
                public List<BoxContactLabelBean> getToMany(PersonBean entity) {
                    return entity.personLabels;
                }
            }, 29);
    public static final RelationInfo<PersonBean, BoxCompanyBean> personCompanies = new RelationInfo<>(__INSTANCE,
            BoxCompanyBean_.__INSTANCE,
            new ToManyGetter<PersonBean>() {
                @Override
                public List<BoxCompanyBean> getToMany(PersonBean entity) {
                    return entity.personCompanies;
                }
            }, 38);

    @SuppressWarnings("unchecked")
    @Override
    public Property<PersonBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<PersonBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<PersonBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<PersonBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads localId, the same property set as __ID_PROPERTY, so the cursor and the store agree on
     * which value is the object id.
     */
    public static final class PersonBeanIdGetter implements IdGetter<PersonBean> {
        @Override
        public long getId(PersonBean entity) {
            return entity.getLocalId();
        }
    }

}
