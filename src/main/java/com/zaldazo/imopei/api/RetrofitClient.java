package com.zaldazo.imopei.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.auth.TokenManager;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.MyToken;
import com.zaldazo.imopei.utils.RequestSigner;
import com.zaldazo.imopei.utils.DeviceUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.b0;
import okhttp3.c_2;
import okhttp3.d0;
import okhttp3.e0;
import okhttp3.w;
import okhttp3.z;

import retrofit2.adapter.rxjava2.g;
import retrofit2.b_2;
import retrofit2.m;

/**
 * 网络框架封装
 * RxJava 2 + Retrofit 2
 */
public class RetrofitClient {
    public static final String BASE_URL = "https://api.shop.example/";

    private MyToken myToken;

    private c_2 cache;
    private m mRetrofit;
    private z okHttpClient;
    private Gson gson;

    private volatile static RetrofitClient mInstance;

    private RetrofitClient() {
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();

        File httpCacheDirectory = new File(MyApplication.getAppContext().getCacheDir(), "HttpCache");
        //设置缓存 100M
        cache = new c_2(httpCacheDirectory, 100 * 1024 * 1024);

        okHttpClient = new z();
        z.b_2 builder = new z.b_2()
                .a(15, TimeUnit.SECONDS)
                .c(15, TimeUnit.SECONDS)
                .d(15, TimeUnit.SECONDS)
                .c(true)
                .a(cache)
                .b(new w() {
                    @Override
                    public d0 intercept(w.a_2 chain) throws IOException {
                        String token = getToken();
                        b0 request = chain.request();
                        LogUtils.log("最终结果token：" + (TextUtils.isEmpty(token) ? "null" : "******"));
                        b0.a_2 requestBuilder = request.f();
                        if (!TextUtils.isEmpty(token)) {
                            requestBuilder.a("TOKEN", token);
                        }
                        requestBuilder.a("Accept", "application/json; q=0.5");
                        requestBuilder.a(request.e(), request.a());
                        b0 newRequest = requestBuilder.a();
                        LogUtils.log(newRequest != null ? "retrofit request:" + "   \n url = "
                                + newRequest.h().toString() : "retrofit request:");
                        return chain.proceed(newRequest);
                    }
                });
        mRetrofit = new m.b_2()
                .a(new NullOnEmptyConverterFactory())
                .a(retrofit2.p.a.a_2.a(gson))
                .a(g.a())
                .a(builder.a())
                .a(BASE_URL)
                .a(false)
                .a();
    }

    public static RetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitClient();
                }
            }
        }
        return mInstance;
    }

    //获取当前有效的Token，包括过期自动刷新Token
    private synchronized String getToken() {
        MyToken token = myToken;
        if (token == null) {
            MyToken localToken = JsonUtils.fromJson(
                    TokenManager.getInstance().readToken(MyApplication.getAppContext()), MyToken.class);
            if (localToken != null) {
                MyToken.DataEntity data = localToken.getData();
                if (data != null) {
                    if (data.getExpires() < new Date().getTime()) {
                        return getTokenNet();
                    } else {
                        token = localToken;
                        return token.getData().getToken();
                    }
                }
            }
        } else {
            MyToken.DataEntity data = token.getData();
            if (data != null) {
                if (data.getExpires() < new Date().getTime()) {
                    return getTokenNet();
                } else {
                    return token.getData().getToken();
                }
            }
        }

        return getTokenNet();
    }

    public static void init() {
        LogUtils.log("初始化 网络客户端 Retrofit");
        getInstance();
    }

    //判断Token是否过期
    private boolean isTokenExpired(d0 response) {
        if (response != null) {
            e0 responseBody = response.a();
            try {
                String responseStr = responseBody.string();
                BaseModel model = JsonUtils.fromJson(responseStr, BaseModel.class);
                if (model != null) {
                    return "900003".equals(model.getCode()) || "900002".equals(model.getCode());
                } else {
                    LogUtils.log("返回结果" + responseStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //同步请求获取新的token
    public String getTokenNet() {
        LogUtils.log("同步请求token");
        NetAPI api = new m.b_2()
                .a(BASE_URL)
                .a(retrofit2.p.a.a_2.a())
                .a()
                .a(NetAPI.class);

        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if (loginResponse == null) {
            return null;
        }
        LoginResponse.DataEntity userInfo = loginResponse.getData();
        if (userInfo == null) {
            return null;
        }
        String nonceStr = "x6d2e3s";
        String deviceId = DeviceUtils.getDeviceId(MyApplication.getAppContext());
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "unknown";
        }
        String time = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("nonceStr", nonceStr);
        params.put("timestamp", time);
        String sign = RequestSigner.buildSign(userInfo.getUsername(), userInfo.getPassword(), deviceId, nonceStr, time);
        params.put("sign", sign);
        b_2<MyToken> call = api.tokenSynch(params);
        MyToken myTokenResult = null;
        try {
            myTokenResult = call.x().a();
            if (myTokenResult != null) {
                MyApplication.getInstance().saveToken(myTokenResult);
                return myTokenResult.getData().getToken();
            } else {
                LogUtils.log("结果：" + myTokenResult);

            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }

        return null;
    }


    public m getmRetrofit() {
        return mRetrofit;
    }

}
