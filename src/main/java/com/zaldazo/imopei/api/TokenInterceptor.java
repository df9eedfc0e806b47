/*
 * OkHttp interceptor that puts a TOKEN header and an Accept header on each request, proceeds, and
 * logs the response code. getToken returns null, so intercept always turns to getNewToken and
 * sends the fixed value it returns.
 */
package com.zaldazo.imopei.api;

import android.text.TextUtils;

import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String token = getToken();
        if(TextUtils.isEmpty(token)) {
            //1.换取新的Token
            LogUtils.log("静默自动刷新Token,然后重新请求数据");
            token = getNewToken();
        }

        //2.创建新的请求
        Request.Builder requestBuilder = request.newBuilder();
        if(!TextUtils.isEmpty(token)) {
            requestBuilder.header("TOKEN", token);
        }
        requestBuilder.header("Accept", "application/json; q=0.5");
        requestBuilder.method(request.method(), request.body());
        request = requestBuilder.build();

        //3.请求数据

        Response response = chain.proceed(request);
        LogUtils.log("response.code="+response.code());
        return response;
    }

    /**
     * string() consumes the real body, so use this only on a response that nobody reads
     * afterwards. Returns true only for codes 900002 and 900003; an unparsable body gives false.
     */
    private boolean isTokenExpired(Response response) {
        ResponseBody responseBody = response.body();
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

    /**
     * A missing or empty token counts as expired.
     */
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
