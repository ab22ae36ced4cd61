/*
 * Holds one member privilege's details: an id and seven strings for the title, image URL,
 * description, scene, introduction, and left and top image URLs. Constructors set all eight
 * fields. The mask constructor replaces chosen ones with 0 or "", and the no-arg constructor uses
 * those defaults throughout. Each string field has a getter, while id has none. equals and
 * hashCode both cover all eight fields in declaration order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * ( 会员特权详情 )
 */
public final class PrivilegeDetailBean {

    /**
     * 主键id
     */
    private long id;

    /**
     * 名称
     */
    private String title;

    /**
     * 图片
     */
    private String imageUrl;

    /**
     * 描述
     */
    private String description;

    /**
     * 适用场景
     */
    private String scene;

    /**
     * 介绍
     */
    private String introduce;

    /**
     * 左图
     */
    private String leftImageUrl;

    /**
     * 上图
     */
    private String topImageUrl;

    /**
     * Stores each argument as given, with no null check.
     */
    public PrivilegeDetailBean(long id, String title, String imageUrl, String description, String scene, String introduce, String leftImageUrl, String topImageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.scene = scene;
        this.introduce = introduce;
        this.leftImageUrl = leftImageUrl;
        this.topImageUrl = topImageUrl;
    }

    // mask 中置位的参数使用默认值
    public PrivilegeDetailBean(long id, String title, String imageUrl, String description, String scene,
            String introduce, String leftImageUrl, String topImageUrl, int mask, DefaultConstructorMarker marker) {
        // The mask bits map to 1 id, 2 title, 4 imageUrl, 8 description, 0x10 scene, 0x20
        // introduce, 0x40 leftImageUrl and 0x80 topImageUrl. The last test is written as == 0, but
        // it has the same effect: the argument is kept when its bit is clear. For example, mask
        // 0xC0 blanks only the left and top image URLs.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : imageUrl,
                (mask & 8) != 0 ? "" : description, (mask & 0x10) != 0 ? "" : scene,
                (mask & 0x20) != 0 ? "" : introduce, (mask & 0x40) != 0 ? "" : leftImageUrl,
                (mask & 0x80) == 0 ? topImageUrl : "");
    }

    /**
     * Same result as mask 0xFF: id 0 and every string "".
     */
    public PrivilegeDetailBean() {
        this(0, "", "", "", "", "", "", "");
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public String getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        // Checks id first, then each string through Intrinsics.areEqual, which tolerates null.
        if (this == other) return true;
        if (!(other instanceof PrivilegeDetailBean)) return false;

        PrivilegeDetailBean that = (PrivilegeDetailBean) other;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(imageUrl, that.imageUrl)) return false;
        if (!Intrinsics.areEqual(description, that.description)) return false;
        if (!Intrinsics.areEqual(scene, that.scene)) return false;
        if (!Intrinsics.areEqual(introduce, that.introduce)) return false;
        if (!Intrinsics.areEqual(leftImageUrl, that.leftImageUrl)) return false;
        if (!Intrinsics.areEqual(topImageUrl, that.topImageUrl)) return false;

        return true;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 at each field and calls hashCode on every string directly, so all
        // strings must be non-null. For example, a bean from the no-arg constructor hashes to 0,
        // because Long.hashCode(0) is 0 and "".hashCode() is 0 at every step.
        int result = Long.hashCode(id);
        result = 31 * result + title.hashCode();
        result = 31 * result + imageUrl.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + scene.hashCode();
        result = 31 * result + introduce.hashCode();
        result = 31 * result + leftImageUrl.hashCode();
        result = 31 * result + topImageUrl.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order.
        return "PrivilegeDetailBean(id=" + id + ", title=" + title + ", imageUrl=" + imageUrl + ", description="
                + description + ", scene=" + scene + ", introduce=" + introduce + ", leftImageUrl=" + leftImageUrl
                + ", topImageUrl=" + topImageUrl + ")";
    }

}
