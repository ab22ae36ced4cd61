/*
 * Holds a contact label: an id, a name and a selection flag, all three compared in equals and
 * hashed in hashCode. ContactLabelBean_ lists only id and name, so the cursor does not write the
 * flag.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;

import java.util.Objects;

@Entity
public final class ContactLabelBean {
    public ContactLabelBean(long id, String name, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    /**
     * Each mask bit replaces one argument with its default: bit 1 sets id to 0, bit 2 sets name to
     * "", and bit 4 sets isSelect to false. For example, mask 2 keeps id and isSelect and only
     * blanks the name. The marker is never read.
     */
    public ContactLabelBean(long id, String name, boolean isSelect, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? false : isSelect);
    }

    private long id;
    private String name;

    private boolean isSelect;

    public ContactLabelBean() {
        // Mask 7 sets all three bits, so the bean starts with id 0, an empty name and isSelect
        // false.
        this(0, null, false,7, null);
    }

    /**
     * ContactLabelBeanCursor.put calls this with the key the store returns.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactLabelBean)) {
            return false;
        }
        ContactLabelBean bean = (ContactLabelBean) other;
        if (id != bean.id) {
            return false;
        }
        if (!Objects.equals(name, bean.name)) {
            return false;
        }
        if (isSelect != bean.isSelect) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + name.hashCode();
        result = 31 * result + (isSelect ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContactLabelBean(id=" + id + ", name=" + name + ", isSelect=" + isSelect + ")";
    }
}
