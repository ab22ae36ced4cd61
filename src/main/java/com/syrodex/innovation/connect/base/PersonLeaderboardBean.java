/*
 * Holds one leaderboard row: an id, a name, a count, and avatar data made up of an index, initials
 * and an image URL. Values are set through a constructor and read through getters. The mask
 * constructor substitutes defaults for chosen arguments, and the no-arg constructor uses every
 * default. equals, hashCode and toString all cover the same six fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 个人榜单
 */
public final class PersonLeaderboardBean {

    /**
     * 本地数据库唯一id
     */
    private long localId;

    /**
     * 名称
     */
    private String name;

    /**
     * 数量
     */
    private long count;

    /**
     * 头像
     */
    private int avatarIndex;

    /**
     * 头像文字
     */
    private String initials;

    /**
     * 头像url
     */
    private String headImg;

    public PersonLeaderboardBean(long localId, String name, long count, int avatarIndex, String initials, String headImg) {
        this.localId = localId;
        this.name = name;
        this.count = count;
        this.avatarIndex = avatarIndex;
        this.initials = initials;
        this.headImg = headImg;
    }

    // mask 中置位的参数使用默认值
    public PersonLeaderboardBean(long localId, String name, long count, int avatarIndex, String initials,
            String headImg, int mask, DefaultConstructorMarker marker) {
        // Each mask bit selects one argument in order: 1 localId, 2 name, 4 count, 8 avatarIndex,
        // 0x10 initials, 0x20 headImg. For example, mask 0x0A replaces name with "" and
        // avatarIndex with 1 and keeps the others. Note that the avatarIndex default is 1, not 0.
        this((mask & 1) != 0 ? 0L : localId, (mask & 2) != 0 ? "" : name, (mask & 4) == 0 ? count : 0L,
                (mask & 8) != 0 ? 1 : avatarIndex, (mask & 0x10) != 0 ? "" : initials,
                (mask & 0x20) == 0 ? headImg : "");
    }

    /**
     * Gives the same field values as the mask constructor with every bit set (0x3F): 0, "", 0, 1,
     * "", "".
     */
    public PersonLeaderboardBean() {
        this(0, "", 0, 1, "", "");
    }

    public int getAvatarIndex() {
        return avatarIndex;
    }

    public long getCount() {
        return count;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInitials() {
        return initials;
    }

    public long getLocalId() {
        return localId;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all six fields, with string comparisons going through Intrinsics.areEqual so
        // that null fields compare without throwing.
        if (this == other) return true;
        if (!(other instanceof PersonLeaderboardBean)) return false;

        PersonLeaderboardBean that = (PersonLeaderboardBean) other;
        if (localId != that.localId) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (count != that.count) return false;
        if (avatarIndex != that.avatarIndex) return false;
        if (!Intrinsics.areEqual(initials, that.initials)) return false;
        if (!Intrinsics.areEqual(headImg, that.headImg)) return false;

        return true;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step,
        // so beans that are equal by equals get the same hash.
        int result = Long.hashCode(localId);
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + Long.hashCode(count);
        result = 31 * result + Integer.hashCode(avatarIndex);
        result = 31 * result + (initials == null ? 0 : initials.hashCode());
        // Each string field here hashes to 0 when it is null.
        result = 31 * result + (headImg == null ? 0 : headImg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including nulls as "null".
        return "PersonLeaderboardBean(localId=" + localId + ", name=" + name + ", count=" + count + ", avatarIndex="
                + avatarIndex + ", initials=" + initials + ", headImg=" + headImg + ")";
    }

}
