/*
 * A first-level tree node whose children are BaseNode items. It overrides lev and childNode from
 * BaseContactLabelBean and keeps its own copies of both. The primary constructor hands fixed
 * placeholder arguments to the parent, and equals, hashCode and toString use only lev and
 * childNode. The mask constructor defaults lev to 1 and childNode to a new ArrayList.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public final class FirstContactLabelBean extends BaseContactLabelBean {
    private int lev;
    /**
     * Final with no setter, but the list is returned as-is, so callers can add or remove children
     * in place.
     */
    private final List<BaseNode> childNode;

    @Override
    public List<BaseNode> getChildNode() {
        return this.childNode;
    }

    @Override
    public int getLev() {
        return this.lev;
    }

    public FirstContactLabelBean(int lev, List<BaseNode> childNode) {
        // The last two arguments, 4095 and null, follow the same mask-and-marker pattern as the
        // constructors in this file. 4095 has its low twelve bits set, one for each of the twelve
        // arguments before it.
        super(0L, 0L, null, false, null, 0L, 0L, 0L, 0, 0, null, 0L, 4095, null);
        this.lev = lev;
        // childNode is not null-checked here, which is why hashCode guards against null.
        this.childNode = childNode;
    }

    @Override
    public void setLev(int lev) {
        this.lev = lev;
    }

    // each bit set in mask replaces the matching argument with its default value
    public FirstContactLabelBean(int lev, List childNode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : lev, (mask & 2) != 0 ? new ArrayList() : childNode);
    }

    public FirstContactLabelBean() {
        // Mask 3 selects both defaults, giving lev 1 and an empty list.
        this(0, null, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirstContactLabelBean)) {
            return false;
        }
        FirstContactLabelBean that = (FirstContactLabelBean) other;
        return getLev() == that.getLev() && Intrinsics.areEqual(getChildNode(), that.getChildNode());
    }

    @Override
    public int hashCode() {
        List<BaseNode> nodes = getChildNode();
        return Integer.hashCode(getLev()) * 31 + (nodes == null ? 0 : nodes.hashCode());
    }

    @Override
    public String toString() {
        return "FirstContactLabelBean(lev=" + getLev() + ", childNode=" + getChildNode() + ")";
    }
}
