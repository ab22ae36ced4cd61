/*
 * Node for a label tree at a given level, built on BaseContactLabelBean and carrying its own lev
 * and child node list. It overrides the parent's lev accessors and getChildNode so these come from
 * this class's fields, and equals, hashCode and toString use only lev and childNode.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public final class ThirdContactLabelBean extends BaseContactLabelBean {
    private int lev;
    private final List<BaseNode> childNode;

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public ThirdContactLabelBean(int lev, List childNode, int mask, DefaultConstructorMarker marker) {
        // Bit 1 chooses lev 3 and bit 2 a null childNode list.
        this((mask & 1) != 0 ? 3 : lev, (mask & 2) != 0 ? null : childNode);
    }

    public ThirdContactLabelBean(int lev, List<BaseNode> childNode) {
        // 4095 is 2^12 − 1, one set bit for each of the twelve values passed before it.
        super(0L, 0L, null, false, null, 0L, 0L, 0L, 0, 0, null,0, 4095, null);
        this.lev = lev;
        this.childNode = childNode;
    }

    public ThirdContactLabelBean() {
        // Mask 3 sets both bits, giving lev 3 and no children; the 0 passed for lev is ignored.
        this(0, null, 3, null);
    }


    @Override
    public List<BaseNode> getChildNode() {
        // May return null when built without children; hashCode handles that case.
        return this.childNode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThirdContactLabelBean)) {
            return false;
        }
        ThirdContactLabelBean thirdContactLabelBean = (ThirdContactLabelBean) obj;
        // Only lev and childNode are compared, so fields held by BaseContactLabelBean do not
        // affect equality.
        if (getLev() != thirdContactLabelBean.getLev()) {
            return false;
        }
        if (!Intrinsics.areEqual(getChildNode(), thirdContactLabelBean.getChildNode())) {
            return false;
        }
        return true;
    }

    @Override
    public int getLev() {
        return this.lev;
    }

    public int hashCode() {
        // A null childNode counts as 0; e.g. lev 3 with no children hashes to 93.
        return (Integer.hashCode(getLev()) * 31) + (getChildNode() == null ? 0 : getChildNode().hashCode());
    }

    public String toString() {
        return "ThirdContactLabelBean(lev=" + getLev() + ", childNode=" + getChildNode() + ')';
    }


    @Override
    public void setLev(int lev) {
        this.lev = lev;
    }


}
