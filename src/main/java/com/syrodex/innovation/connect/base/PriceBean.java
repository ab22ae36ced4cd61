/*
 * Groups three lists: price packages, privilege details and privilege comparisons. Only getters
 * read them. The class declares no constructor or setter, so with the implicit constructor all
 * three lists start as null. equals and hashCode both accept null lists.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 价格
 */
public final class PriceBean {

    /**
     * 套餐集合
     */
    private List<MemberPriceBean> priceArray;

    /**
     * 会员特权详情集合
     */
    private List<PrivilegeDetailBean> vipPrivilegeArray;

    /**
     * Rows pairing each privilege with its value for normal users and for members.
     */
    private List<PrivilegeComparisonBean> vipPrivilegeComparisonArray;

    public List<MemberPriceBean> getPriceArray() {
        return priceArray;
    }

    public List<PrivilegeDetailBean> getVipPrivilegeArray() {
        return vipPrivilegeArray;
    }

    public List<PrivilegeComparisonBean> getVipPrivilegeComparisonArray() {
        return vipPrivilegeComparisonArray;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PriceBean)) return false;

        PriceBean that = (PriceBean) other;
        // Intrinsics.areEqual lets two null lists compare as equal.
        if (!Intrinsics.areEqual(priceArray, that.priceArray)) return false;
        if (!Intrinsics.areEqual(vipPrivilegeArray, that.vipPrivilegeArray)) return false;
        if (!Intrinsics.areEqual(vipPrivilegeComparisonArray, that.vipPrivilegeComparisonArray)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Counts a null list as 0. For example, an instance with all three lists null hashes to
        // 31*(31*0+0)+0 = 0.
        int result = priceArray != null ? priceArray.hashCode() : 0;
        result = 31 * result + (vipPrivilegeArray != null ? vipPrivilegeArray.hashCode() : 0);
        result = 31 * result + (vipPrivilegeComparisonArray != null ? vipPrivilegeComparisonArray.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints each list through the list's own toString, or "null".
        return "PriceBean(priceArray=" + priceArray + ", vipPrivilegeArray=" + vipPrivilegeArray
                + ", vipPrivilegeComparisonArray=" + vipPrivilegeComparisonArray + ")";
    }

}
