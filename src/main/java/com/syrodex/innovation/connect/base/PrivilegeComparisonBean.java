/*
 * Holds one row of a membership comparison: an id, a privilege name, the value for a normal user,
 * the value for a member, and a creation time. Constructors set the fields. When left to defaults,
 * normalUser is "N" and vipUser is "Y". equals and hashCode cover all five fields in the same
 * order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * ( 会员权益对比 ) <br>
 * 不同用户级别有不同的会员权益：会员，普通用户
 */
public final class PrivilegeComparisonBean {

    /**
     * id has no getter, but it still takes part in equals, hashCode and toString.
     */
    private long id;

    /**
     * 权益名称
     */
    private String name;

    /**
     * 普通用户
     */
    private String normalUser;

    /**
     * 会员
     */
    private String vipUser;

    /**
     * 创建时间
     */
    private String createTime;

    public PrivilegeComparisonBean(long id, String name, String normalUser, String vipUser, String createTime) {
        this.id = id;
        this.name = name;
        this.normalUser = normalUser;
        this.vipUser = vipUser;
        this.createTime = createTime;
    }

    // mask 中置位的参数使用默认值
    public PrivilegeComparisonBean(long id, String name, String normalUser, String vipUser, String createTime,
            int mask, DefaultConstructorMarker marker) {
        // The mask bits map to 1 id, 2 name, 4 normalUser ("N"), 8 vipUser ("Y") and 0x10
        // createTime. For example, mask 0x0C keeps the passed id, name and createTime and sets
        // normalUser to "N" and vipUser to "Y".
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "N" : normalUser,
                (mask & 8) != 0 ? "Y" : vipUser, (mask & 0x10) != 0 ? "" : createTime);
    }

    /**
     * Same result as mask 0x1F: 0, "", "N", "Y", "".
     */
    public PrivilegeComparisonBean() {
        this(0, "", "N", "Y", "");
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the string exactly as given; "N" is only its default.
     */
    public String getNormalUser() {
        return normalUser;
    }

    public String getVipUser() {
        return vipUser;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivilegeComparisonBean)) return false;

        PrivilegeComparisonBean that = (PrivilegeComparisonBean) other;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(normalUser, that.normalUser)) return false;
        if (!Intrinsics.areEqual(vipUser, that.vipUser)) return false;
        if (!Intrinsics.areEqual(createTime, that.createTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // Dereferences each string, so every string field must be non-null before hashing. The
        // defaults satisfy this.
        result = 31 * result + name.hashCode();
        result = 31 * result + normalUser.hashCode();
        result = 31 * result + vipUser.hashCode();
        result = 31 * result + createTime.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints all five fields, including id and createTime, which have no getters.
        return "PrivilegeComparisonBean(id=" + id + ", name=" + name + ", normalUser=" + normalUser + ", vipUser="
                + vipUser + ", createTime=" + createTime + ")";
    }

}
