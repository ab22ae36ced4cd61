/*
 * RxHttp parser that unwraps the Response envelope and returns only its data. It returns data on
 * success. Any other reply turns into a ParseException, and code 1012 first broadcasts a re-login
 * event.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.Converter;

//返回值数据解析类
public class ResponseParser<T> extends AbstractParser<T> {
    @Override
    public T onParse(okhttp3.Response response) throws IOException {
        Intrinsics.checkNotNullParameter(response, "response");
        // Builds the type Response<mType> so that the converter deserialises data as the caller's
        // T.
        Response result = (Response) Converter.convert(response, ParameterizedTypeImpl.get(Response.class, this.mType));
        Object data = result.getData();
        // Code 0 alone is not enough: a reply with code 0 and null data still ends in the
        // exception below.
        if (result.getCode() == 0 && data != null) {
            return (T) data;
        }

        // The event is posted before the throw, so "need_login_again" subscribers receive 1012 and
        // the caller still gets the error.
        if (result.getCode() == 1012) {
            LiveEventBus
                    .get("need_login_again")
                    .post(1012);
        }
        throw new ParseException(String.valueOf(result.getCode()), result.getMsg(), response);
    }
}
