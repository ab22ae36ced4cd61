/*
 * Holds one policy entry as five strings: title, type, attr1, url and createTime. Only the
 * constructors set them. The mask constructor substitutes "" for chosen arguments, and the no-arg
 * constructor uses "" throughout. equals compares all five fields, and hashCode combines them in
 * the same order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * ( 政策 )
 */
public final class PolicyBean {

    /**
     * 标题
     */
    private String title;

    /**
     * 类型
     */
    private String type;

    /**
     * 属性1
     */
    private String attr1;

    /**
     * 链接地址
     */
    private String url;

    /**
     * 创建时间
     */
    private String createTime;

    public PolicyBean(String title, String type, String attr1, String url, String createTime) {
        this.title = title;
        this.type = type;
        this.attr1 = attr1;
        this.url = url;
        this.createTime = createTime;
    }

    // mask 中置位的参数使用默认值
    public PolicyBean(String title, String type, String attr1, String url, String createTime, int mask,
            DefaultConstructorMarker marker) {
        // The mask bits map to 1 title, 2 type, 4 attr1, 8 url and 0x10 createTime. Mask 0x1F
        // gives the same object as the no-arg constructor, and mask 0 keeps every argument.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? "" : attr1,
                (mask & 8) != 0 ? "" : url, (mask & 0x10) != 0 ? "" : createTime);
    }

    public PolicyBean() {
        this("", "", "", "", "");
    }

    public String getAttr1() {
        return attr1;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PolicyBean)) return false;

        PolicyBean that = (PolicyBean) other;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(type, that.type)) return false;
        if (!Intrinsics.areEqual(attr1, that.attr1)) return false;
        if (!Intrinsics.areEqual(url, that.url)) return false;
        if (!Intrinsics.areEqual(createTime, that.createTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each string directly with no null check, so unlike equals it requires
        // every field to be non-null. The "" defaults keep that true.
        int result = title.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + attr1.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + createTime.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists all five fields, including createTime, which has no getter here.
        return "PolicyBean(title=" + title + ", type=" + type + ", attr1=" + attr1 + ", url=" + url + ", createTime="
                + createTime + ")";
    }

}
