/*
 * Second-level node in a contact-label tree that holds a level and a list of child nodes. It
 * passes a fixed set of arguments to BaseContactLabelBean and overrides the level and child
 * accessors. The no-arg constructor goes through the mask constructor, so a bare instance has
 * level 2 and its own empty, mutable child list. equals and hashCode look only at level and
 * children.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

//二级标签
public final class SecondContactLabelBean extends BaseContactLabelBean {
    private int lev;
    private final List<BaseNode> childNode;

    public SecondContactLabelBean() {
        // Mask 3 sets both bits, so lev becomes 2 and childNode a new ArrayList; the placeholders
        // 0 and null are discarded.
        this(0, null, 3, null);
    }

    public SecondContactLabelBean(int lev, List<BaseNode> childNode) {
        // Mask 4095 sets the low twelve bits, one for each of the twelve arguments passed before
        // it.
        super(0L, 0L, null, false, null, 0L, 0L, 0L, 0, 0, null, 0L, 4095, null);
        this.lev = lev;
        // No null check is made, so this constructor stores a null childNode as given; hashCode
        // maps a null list to 0.
        this.childNode = childNode;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return this.childNode;
    }

    @Override
    public int getLev() {
        return this.lev;
    }

    @Override
    public void setLev(int lev) {
        this.lev = lev;
    }

    @Override
    public String toString() {
        return "SecondContactLabelBean(lev=" + getLev() + ", childNode=" + getChildNode() + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondContactLabelBean)) {
            return false;
        }
        SecondContactLabelBean secondContactLabelBean = (SecondContactLabelBean) obj;
        // Fields inherited from the base class are not compared, so two nodes with equal lev and
        // equal child lists are equal whatever those fields hold.
        if (getLev() != secondContactLabelBean.getLev() || !Intrinsics.areEqual(getChildNode(), secondContactLabelBean.getChildNode())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (getChildNode() == null ? 0 : getChildNode().hashCode()) + (Integer.hashCode(getLev()) * 31);
    }

    // Default-argument constructor: bits set in mask select the default value of each optional parameter
    public SecondContactLabelBean(int lev, List childNode, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces lev with 2 and bit 2 gives a fresh ArrayList. This way each default-built
        // node owns a separate list.
        this((mask & 1) != 0 ? 2 : lev, (mask & 2) != 0 ? new ArrayList() : childNode);
    }
}
