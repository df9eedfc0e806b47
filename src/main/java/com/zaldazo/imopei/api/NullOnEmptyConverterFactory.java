package com.zaldazo.imopei.api;

import com.zaldazo.imopei.utils.LogUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.e0;

import retrofit2.e_2;
import retrofit2.m;

public class NullOnEmptyConverterFactory extends e_2.a_2 {

    @Override
    public e_2<e0, ?> responseBodyConverter(Type type, Annotation[] annotations, m retrofit) {
        final e_2<e0, ?> delegate = retrofit.a(this, type, annotations);
        return new e_2<e0, Object>() {
            @Override
            public Object convert(e0 body) throws IOException {
               LogUtils.log("body:"+body.contentLength());
                if (body.contentLength() == 0) {
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
