/*
 * Builds one lazily created Retrofit instance whose OkHttp client caches responses on disk, adds a
 * TOKEN header to each request, and repeats a request once with a fresh token when the server
 * answers with an expiry code. The interceptor asks getToken, which tries the in-memory token,
 * then the token stored through TokenManager, and calls getTokenNet when neither is usable or the
 * token has expired. getTokenNet signs the saved login credentials and fetches a token
 * synchronously through a separate plain Retrofit. When the imopei.server system property is set,
 * it replaces the base URL and the host of every outgoing request.
 */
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

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络框架封装
 * RxJava 2 + Retrofit 2
 */
public class RetrofitClient {
    public static final String BASE_URL = "https://api.shop.example/";

    private MyToken myToken;

    private Cache cache;
    private Retrofit mRetrofit;
    private OkHttpClient okHttpClient;
    private Gson gson;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * client.
     */
    private volatile static RetrofitClient mInstance;

    private RetrofitClient() {
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // The cache folder sits under the app cache directory, so MyApplication's context must
        // exist before the first getInstance call.
        File httpCacheDirectory = new File(MyApplication.getAppContext().getCacheDir(), "HttpCache");
        //设置缓存 100M
        cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);

        okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cache(cache)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // getToken is synchronized and may block on a network call, so concurrent
                        // requests wait here while one token fetch runs.
                        String token = getToken();
                        Request request = chain.request();
                        //设置了 imopei.server 时，NetAPI 中的绝对地址（如上传）也发往该服务器
                        HttpUrl server = HttpUrl.parse(System.getProperty("imopei.server", ""));
                        // HttpUrl.parse returns null for the empty default, so the URL is left as
                        // is. Otherwise only the scheme, host and port are swapped and the path
                        // and query are kept, so absolute addresses reach the same server.
                        if (server != null) {
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
                        }
                        LogUtils.log("最终结果token：" + (TextUtils.isEmpty(token) ? "null" : "******"));
                        Request.Builder requestBuilder = request.newBuilder();
                        // With no token, the header is left off and the request goes out without
                        // it.
                        if (!TextUtils.isEmpty(token)) {
                            requestBuilder.header("TOKEN", token);
                        }
                        requestBuilder.header("Accept", "application/json; q=0.5");
                        requestBuilder.method(request.method(), request.body());
                        Request newRequest = requestBuilder.build();
                        LogUtils.log(newRequest != null ? "retrofit request:" + "   \n url = "
                                + newRequest.url().toString() : "retrofit request:");
                        Response response = chain.proceed(newRequest);
                        //Token 过期（900002/900003）时刷新 Token 并重新请求
                        if (isTokenExpired(response)) {
                            // A retry happens only when a new token came back; otherwise the
                            // caller gets the expired-code response. The first response is closed
                            // to release its connection before the second proceed.
                            String newToken = getTokenNet();
                            if (!TextUtils.isEmpty(newToken)) {
                                response.close();
                                return chain.proceed(newRequest.newBuilder().header("TOKEN", newToken).build());
                            }
                        }
                        return response;
                    }
                });
        // The empty-body factory comes before Gson so it sees each body first.
        // validateEagerly(false) defers service method checks until the first call.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(getBaseUrl())
                .validateEagerly(false)
                .build();
    }

    /**
     * Double-checked lazy singleton; the first call builds the cache, the client and the Retrofit.
     */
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
        // A null token, unparsable stored JSON or missing data all end in getTokenNet.
        MyToken token = myToken;
        if (token == null) {
            MyToken localToken = JsonUtils.fromJson(
                    TokenManager.getInstance().readToken(MyApplication.getAppContext()), MyToken.class);
            if (localToken != null) {
                MyToken.DataEntity data = localToken.getData();
                if (data != null) {
                    // Expiry is compared with the clock in milliseconds: an expires of 1000 at a
                    // current time of 2000 counts as expired and fetches a new token.
                    if (data.getExpires() < new Date().getTime()) {
                        return getTokenNet();
                    } else {
                        // Only the local variable is set and myToken is not, so the next call
                        // reads storage again.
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

    //服务器地址：系统属性 imopei.server，未设置时为 BASE_URL
    private static String getBaseUrl() {
        return System.getProperty("imopei.server", BASE_URL);
    }

    public static void init() {
        LogUtils.log("初始化 网络客户端 Retrofit");
        getInstance();
    }

    //判断Token是否过期（读取的是响应体的副本，不消耗响应体）
    private boolean isTokenExpired(Response response) throws IOException {
        if (response != null) {
            // Long.MAX_VALUE lets the copy hold the whole body in memory.
            ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
            try {
                String responseStr = responseBody.string();
                BaseModel model = JsonUtils.fromJson(responseStr, BaseModel.class);
                if (model != null) {
                    // Only 900002 and 900003 count as expired. Any other code, an unparsable body
                    // or an exception while reading gives false, and the response passes through.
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
        // This Retrofit has none of this class's interceptor or cache, so the token request
        // carries no TOKEN header and cannot re-enter getToken.
        NetAPI api = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetAPI.class);

        // Without a stored login response or its data, no token can be requested and null is
        // returned.
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if (loginResponse == null) {
            return null;
        }
        LoginResponse.DataEntity userInfo = loginResponse.getData();
        if (userInfo == null) {
            return null;
        }
        // The nonce is a fixed string, so between two requests only the timestamp changes what is
        // signed.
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
        // The credentials enter only the signature; params carries the device id, nonce, timestamp
        // and sign.
        String sign = RequestSigner.buildSign(userInfo.getUsername(), userInfo.getPassword(), deviceId, nonceStr, time);
        params.put("sign", sign);
        Call<MyToken> call = api.tokenSynch(params);
        MyToken myTokenResult = null;
        try {
            // execute blocks the calling thread, which may be the OkHttp thread running the
            // interceptor. A body whose data is null throws at getData and lands in the catch
            // below.
            myTokenResult = call.execute().body();
            if (myTokenResult != null) {
                MyApplication.getInstance().saveToken(myTokenResult);
                return myTokenResult.getData().getToken();
            } else {
                LogUtils.log("结果：" + myTokenResult);

            }
        } catch (Exception e) {
            // Any network or parsing failure is swallowed and ends in the null return.
            String msg = e.getMessage();
        }

        return null;
    }


    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

}
