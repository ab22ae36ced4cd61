package com.syrodex.innovation.connect.base;

import cc.n_2;

import com.jeremyliao.liveeventbus.LiveEventBus;

import gf.d0_2;

import hh.e_2;

import java.io.IOException;

import lh.a_2;

import rxhttp.wrapper.utils.d_2;

//返回值数据解析类
public class ResponseParser<T> extends a_2<T> {
    @Override
    public T a(d0_2 response) throws IOException {
        n_2.f(response, "response");
        // The body is read as a Response whose data has the requested type.
        Response result = (Response) d_2.a(response, e_2.d.a(Response.class, this.mType));
        Object data = result.getData();
        // Success needs code 0 and non-null data. Code 0 with null data still throws.
        if (result.getCode() == 0 && data != null) {
            return (T) data;
        }

        // Code 1012 also asks for a new login before the exception is thrown.
        if (result.getCode() == 1012) {
            LiveEventBus
                    .get("need_login_again")
                    .post(1012);
        }
        throw new ih.d_2(String.valueOf(result.getCode()), result.getMsg(), response);
    }
}
