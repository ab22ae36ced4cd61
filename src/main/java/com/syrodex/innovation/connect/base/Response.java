/*
 * Generic envelope for a server reply: a status code, a typed data payload and a message.
 * ResponseParser gets instances from Converter.convert and reads them through the getters. No
 * constructor or setters are declared, so these instances are filled only by that conversion.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

public final class Response<T> {
    private int code;
    private T data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Response(code=");
        sb.append(this.code);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", msg=");
        sb.append(this.msg);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Response)) {
            return false;
        }
        Response response = (Response) obj;
        if (this.code != response.code || !Intrinsics.areEqual(this.data, response.data) || !Intrinsics.areEqual(this.msg, response.msg)) {
            return false;
        }
        return true;
    }

    /**
     * Uses 0 for a null data or msg, giving (code * 31 + dataHash) * 31 + msgHash. This matches
     * equals, which compares both fields with the null-tolerant Intrinsics.areEqual.
     */
    public int hashCode() {
        int hashCode = Integer.hashCode(this.code) * 31;
        T data = this.data;
        int dataHash = 0;
        if (data != null) {
            dataHash = data.hashCode();
        }
        int result = (hashCode + dataHash) * 31;
        String msg = this.msg;
        int msgHash = 0;
        if (msg != null) {
            msgHash = msg.hashCode();
        }
        return result + msgHash;
    }
}
