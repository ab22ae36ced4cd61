/*
 * Lists the five contact review click types; getAll returns a new array in declaration order on
 * each call, so callers may change it freely.
 */
package com.syrodex.innovation.connect.base;

/**
 * 联系人回顾点击类型
 */
public enum ContactReviewClickType {
    ALL_INTERACTIONS, NO_INTERACTIONS, NEW_CONTACTS, NEW_INTERACTIONS, NEW_NO_INTERACTIONS;

    ContactReviewClickType(){}

    public final static ContactReviewClickType[] getAll() {
        return new ContactReviewClickType[]{
                ALL_INTERACTIONS, NO_INTERACTIONS, NEW_CONTACTS, NEW_INTERACTIONS, NEW_NO_INTERACTIONS
        };
    }
}
