package com.syrodex.innovation.connect.base;

import java.util.Date;

import oa.d_2;
import oa.i_2;

import qa.b;
import qa.c;

public final class BoxOccasionBean_ implements d_2<BoxOccasionBean> {
    /**
     * __INSTANCE must stay declared before the property fields. They are built from it during
     * static initialization and would otherwise capture null.
     */
    public static final BoxOccasionBean_ __INSTANCE = new BoxOccasionBean_();
    public static final String __DB_NAME = "BoxOccasionBean";
    public static final String __ENTITY_NAME = "BoxOccasionBean";
    public static final b<BoxOccasionBean> __CURSOR_FACTORY;
    public static final BoxOccasionBeanIdGetter __ID_GETTER;
    public static final int __ENTITY_ID = 63;
    public static final Class<BoxOccasionBean> __ENTITY_CLASS = BoxOccasionBean.class;
    public static final i_2<BoxOccasionBean> localId = new i_2<>(__INSTANCE, 0, 1, Long.TYPE, "localId", true, "localId");
    public static final i_2<BoxOccasionBean> id = new i_2<>(__INSTANCE, 1, 2, Long.TYPE, "id");
    public static final i_2<BoxOccasionBean> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");
    public static final i_2<BoxOccasionBean> localUpdateTime = new i_2<>(__INSTANCE, 3, 4, Date.class, "localUpdateTime");
    public static final i_2<BoxOccasionBean> localCreateTime = new i_2<>(__INSTANCE, 4, 5, Date.class, "localCreateTime");
    public static final i_2<BoxOccasionBean> createTime = new i_2<>(__INSTANCE, 5, 6, Date.class, "createTime");
    public static final i_2<BoxOccasionBean> updateTime = new i_2<>(__INSTANCE, 6, 7, Date.class, "updateTime");
    public static final i_2<BoxOccasionBean> getAllDataDate = new i_2<>(__INSTANCE, 7, 8, Date.class, "getAllDataDate");
    /**
     * Must stay after every property it lists, or the array would hold null in that slot.
     */
    public static final i_2<BoxOccasionBean>[] __ALL_PROPERTIES = new i_2[]{localId, id, name, localUpdateTime, localCreateTime, createTime, updateTime, getAllDataDate};
    /**
     * The key is localId, not id. Keep this in step with BoxOccasionBeanIdGetter and the key
     * passed in the cursor's final collect call.
     */
    public static final i_2<BoxOccasionBean> __ID_PROPERTY = localId;

    @Override
    public String a0() {
        return "BoxOccasionBean";
    }

    @Override
    public int X() {
        // Same value as __ENTITY_ID; change both together.
        return 63;
    }

    @Override
    public String c0() {
        return "BoxOccasionBean";
    }

    @Override
    public Class<BoxOccasionBean> V() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<BoxOccasionBean> W() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c<BoxOccasionBean> Y() {
        return __ID_GETTER;
    }

    @Override
    public i_2<BoxOccasionBean>[] T() {
        return __ALL_PROPERTIES;
    }

    public static final class BoxOccasionBeanIdGetter implements c<BoxOccasionBean> {
        @Override
        public long a(BoxOccasionBean boxOccasionBean) {
            return boxOccasionBean.getLocalId();
        }
    }

    static {
        // This block runs after all field initializers. W() and Y() can return null only when
        // called during this class's own initialization.
        b<BoxOccasionBean> cursorFactory = new BoxOccasionBeanCursor.Factory();
        BoxOccasionBeanIdGetter boxOccasionBeanIdGetter = new BoxOccasionBeanIdGetter();
        __CURSOR_FACTORY = cursorFactory;
        __ID_GETTER = boxOccasionBeanIdGetter;
    }
}
