package com.zaldazo.imopei.api;

import android.text.TextUtils;

import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;

import java.io.IOException;

import okhttp3.b0;
import okhttp3.d0;
import okhttp3.e0;
import okhttp3.w;

public class TokenInterceptor implements w {

    @Override
    public d0 intercept(a_2 chain) throws IOException {
        b0 request = chain.request();
        d0 response = chain.proceed(request);
        LogUtils.log("response.code="+response.g());

        String token = getToken();
        if(TextUtils.isEmpty(token)) {
            //1.换取新的Token
            LogUtils.log("静默自动刷新Token,然后重新请求数据");
            token = getNewToken();
        }

        //2.创建新的请求
        b0.a_2 requestBuilder = request.f();
        if(!TextUtils.isEmpty(token)) {
            requestBuilder.a("TOKEN", token);
        }
        requestBuilder.a("Accept", "application/json; q=0.5");
        requestBuilder.a(request.e(), request.a());
        request = requestBuilder.a();

        //3.重新请求数据

        return chain.proceed(request);
    }

    private boolean isTokenExpired(d0 response) {
        e0 responseBody = response.a();
        try {
            String responseStr = responseBody.string();
            BaseModel model = JsonUtils.fromJson(responseStr, BaseModel.class);
            if (model != null) {
                return "900003".equals(model.getCode()) || "900002".equals(model.getCode());
            } else {
                LogUtils.log("返回结果" + responseStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isTokenExpired() {
        if(TextUtils.isEmpty(getToken())) {
            return true;
        }

        return false;
    }

    // 暂时返回固定的token
    private String getNewToken() throws IOException {
        return "565465";
    }

    private String getToken() {
        return null;
    }
}
