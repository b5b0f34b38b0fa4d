/*
 * Holds an untyped list of entries next to the response fields inherited from BaseEntity; the
 * setter stores the reference it is given.
 */
package cn.com.lordavo.plugin.unionpay.entity;

import java.io.Serializable;
import java.util.List;

public final class EntryListEntity extends BaseEntity implements Serializable {

    /**
     * list集合
     */
    private List entries;

    public final void setEntries(final List entries) {
        this.entries = entries;
    }

    public final List getEntries() {
        return entries;
    }

}
