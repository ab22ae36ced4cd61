/*
 * Response holder with an integer code, a string payload and a message, compared by value on all
 * three fields; only code and data have getters.
 */
package com.syrodex.innovation.connect.base;

import java.util.Objects;

public final class BaseData {
    private int code;
    private String data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final String getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BaseData)) {
            return false;
        } else {
            BaseData bean = (BaseData)other;
            if (this.code != bean.code) {
                return false;
            } else if (!Objects.equals(this.data, bean.data)) {
                return false;
            } else {
                return Objects.equals(msg, bean.msg);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(code);
        String data = this.data;
        // Each step multiplies by 31 before adding the next field, with null counting as 0; for
        // code 1 and null data and msg the result is (1*31+0)*31+0 = 961.
        result = (result * 31 + (data == null ? 0 : data.hashCode())) * 31;
        return result + Objects.hashCode(msg);

    }

    @Override
    public String toString() {
        return "BaseData(code=" + code + ", data=" + data + ", msg=" + msg + ')';
    }
}
