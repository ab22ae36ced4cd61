/*
 * Generic response envelope of code, message and typed payload, compared by value over all three
 * fields; msg and data can be set, while code has only a getter.
 */
package com.syrodex.innovation.connect.base;

import java.util.Objects;

public final class BaseNetDataBean<T> {
    private int code;
    private String msg;
    private T data;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BaseNetDataBean)) {
            return false;
        } else {
            // The raw cast ignores T, so two beans are equal whenever code, msg and the payloads
            // themselves compare equal.
            BaseNetDataBean bean = (BaseNetDataBean)other;
            if (this.code != bean.code) {
                return false;
            } else if (!Objects.equals(this.msg, bean.msg)) {
                return false;
            } else {
                return Objects.equals(this.data, bean.data);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(code);
        String msg = this.msg;
        // With code 200 and null msg and data, the result is (200*31+0)*31+0 = 192200.
        result = (result * 31 + (msg == null ? 0 : msg.hashCode())) * 31;
        T data = this.data;
        result += data == null ? 0 : data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BaseNetDataBean(code=" + code + ", msg=" + msg + ", data=" + data + ')';
    }
}
