package com.syrodex.innovation.connect.base;

import java.util.Date;
import java.util.List;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;
import qa.g_2;

import va.a_2;

/**
 * Entity metadata for PersonBean. It holds entity id 14, the 25 properties in declaration order,
 * the id getter, the cursor factory and three relations.
 */
public final class PersonBean_ implements d_2<PersonBean> {

    public static final String __DB_NAME = "PersonBean";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<PersonBean> __ENTITY_CLASS = PersonBean.class;
    public static final b<PersonBean> __CURSOR_FACTORY = new PersonBeanCursor.Factory();
    public static final PersonBeanIdGetter __ID_GETTER = new PersonBeanIdGetter();

    /**
     * This must stay above the property fields. Each of them passes __INSTANCE, and a field
     * declared below them would still be null while they are initialized.
     */
    public static final PersonBean_ __INSTANCE = new PersonBean_();
    /**
     * localId is the id property, as both __ID_PROPERTY and PersonBeanIdGetter show.
     */
    public static final i_2<PersonBean> localId = new i_2<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

    /**
     * The converter class and stored type here must agree with the converter PersonBeanCursor
     * applies. The same holds for lastTwo and mobile.
     */
    public static final i_2<PersonBean> name = new i_2<>(__INSTANCE, 1, 2, String.class, "name", false,
            "name", com.syrodex.innovation.connect.customize.EncryptionConverter.class, String.class);

    public static final i_2<PersonBean> headImg = new i_2<>(__INSTANCE, 2, 3, String.class, "headImg");

    public static final i_2<PersonBean> lastTwo = new i_2<>(__INSTANCE, 3, 4, String.class, "lastTwo", false,
            "lastTwo", com.syrodex.innovation.connect.customize.EncryptionConverter.class, String.class);

    public static final i_2<PersonBean> initials = new i_2<>(__INSTANCE, 4, 5, String.class, "initials");

    public static final i_2<PersonBean> id = new i_2<>(__INSTANCE, 5, 6, long.class, "id");

    /**
     * The second argument runs 0 to 24 in declaration order, but the third does not: isSelect
     * takes 13 between 6 and 7. Neither can be derived from the other.
     */
    public static final i_2<PersonBean> isSelect = new i_2<>(__INSTANCE, 6, 13, boolean.class, "isSelect");

    public static final i_2<PersonBean> connectionName = new i_2<>(__INSTANCE, 7, 7, String.class,
            "connectionName");

    public static final i_2<PersonBean> connectionId = new i_2<>(__INSTANCE, 8, 8, long.class, "connectionId");

    public static final i_2<PersonBean> mobile = new i_2<>(__INSTANCE, 9, 9, String.class, "mobile", false,
            "mobile", com.syrodex.innovation.connect.customize.EncryptionConverter.class, String.class);

    public static final i_2<PersonBean> fieldList = new i_2<>(__INSTANCE, 10, 10, String.class, "fieldList");

    public static final i_2<PersonBean> userId = new i_2<>(__INSTANCE, 11, 14, Long.class, "userId");

    public static final i_2<PersonBean> localCreateTime = new i_2<>(__INSTANCE, 12, 16, Date.class,
            "localCreateTime");

    public static final i_2<PersonBean> localUpdateTime = new i_2<>(__INSTANCE, 13, 17, Date.class,
            "localUpdateTime");

    public static final i_2<PersonBean> colorIndex = new i_2<>(__INSTANCE, 14, 18, int.class, "colorIndex");

    public static final i_2<PersonBean> nickname = new i_2<>(__INSTANCE, 15, 21, String.class, "nickname");

    public static final i_2<PersonBean> isDel = new i_2<>(__INSTANCE, 16, 22, String.class, "isDel");
    public static final i_2<PersonBean> isHeader = new i_2<>(__INSTANCE, 17, 19, boolean.class, "isHeader");
    public static final i_2<PersonBean> cardAddress = new i_2<>(__INSTANCE, 18, 23, String.class, "cardAddress");
    public static final i_2<PersonBean> pinyinName = new i_2<>(__INSTANCE, 19, 24, String.class, "pinyinName");
    public static final i_2<PersonBean> remindInitDate = new i_2<>(__INSTANCE, 20, 25, String.class, "remindInitDate");
    public static final i_2<PersonBean> remindCycle = new i_2<>(__INSTANCE, 21, 26, long.class, "remindCycle");
    public static final i_2<PersonBean> isWatch = new i_2<>(__INSTANCE, 22, 27, String.class, "isWatch");
    public static final i_2<PersonBean> getAllDataDate = new i_2<>(__INSTANCE, 23, 28, Date.class, "getAllDataDate");

    public static final i_2<PersonBean> groupLocalIdStr = new i_2<>(__INSTANCE, 24, 29, String.class, "groupLocalIdStr");
    /**
     * Keep this order the same as each property's second argument, 0 to 24.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<PersonBean>[] __ALL_PROPERTIES = new i_2[]{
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

    public static final i_2<PersonBean> __ID_PROPERTY = localId;

    /**
     * Each relation reads the entity's own list field directly. PersonBeanCursor passes the same
     * three lists after a put.
     */
    public static final a_2<PersonBean, BoxEventDetailBean> personEvents = new a_2<>(__INSTANCE,
            BoxEventDetailBean_.__INSTANCE,
            new g_2<PersonBean>() {
                @Override
                public List<BoxEventDetailBean> h(PersonBean entity) {
                    return entity.personEvents;
                }
            }, 26);
    public static final a_2<PersonBean, BoxContactLabelBean> personLabels = new a_2<>(__INSTANCE,
            BoxContactLabelBean_.__INSTANCE,
            new g_2<PersonBean>() {
                @Override
                public List<BoxContactLabelBean> h(PersonBean entity) {
                    return entity.personLabels;
                }
            }, 29);
    public static final a_2<PersonBean, BoxCompanyBean> personCompanies = new a_2<>(__INSTANCE,
            BoxCompanyBean_.__INSTANCE,
            new g_2<PersonBean>() {
                @Override
                public List<BoxCompanyBean> h(PersonBean entity) {
                    return entity.personCompanies;
                }
            }, 38);

    /**
     * Returns the shared static array itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    @Override
    public i_2<PersonBean>[] T() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<PersonBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<PersonBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int X() {
        return __ENTITY_ID;
    }

    @Override
    public String a0() {
        return __ENTITY_NAME;
    }

    @Override
    public c<PersonBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public String c0() {
        return __DB_NAME;
    }

    /**
     * Reads localId, the same value PersonBeanCursor passes as the put key.
     */
    public static final class PersonBeanIdGetter implements c<PersonBean> {
        @Override
        public long a(PersonBean entity) {
            return entity.getLocalId();
        }
    }

}
