/*
 * Checks that RetrofitClient recovers from a server code marking the token as expired: the mock
 * server answers the first call with that code, then serves a new token, then success. The shared
 * helper stores a login and a token, makes one selectAddressInfo call and checks the three
 * requests in order: the old token, a refresh with a signed body, and the retry with the new
 * token.
 */
package com.zaldazo.imopei.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.MyToken;
import com.zaldazo.imopei.utils.JsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Puts the mock server's root URL under imopei.server before any request is made.
        System.setProperty("imopei.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared so the address does not outlive this class.
        System.clearProperty("imopei.server");
        server.shutdown();
    }

    private void expiredTokenIsRefreshedAndRequestRetried(String expiredCode) throws Exception {
        // One hour ahead (3600 * 1000 ms), so the refresh is prompted by the server's reply rather
        // than by the token's own expiry time.
        long future = System.currentTimeMillis() + 3600 * 1000L;
        MyApplication.getInstance().setLoginResponse(JsonUtils.fromJson(
                "{\"code\":\"200\",\"data\":{\"username\":\"13800000000\",\"password\":\"secret1\"}}", LoginResponse.class));
        MyApplication.getInstance().saveToken(JsonUtils.fromJson(
                "{\"code\":\"200\",\"data\":{\"token\":\"old\",\"expires\":" + future + "}}", MyToken.class));
        // MockWebServer answers in queue order, so these three replies go to the first call, the
        // refresh and the retry.
        server.enqueue(new MockResponse().setBody("{\"code\":\"" + expiredCode + "\",\"message\":\"token过期\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"token\":\"new\",\"expires\":" + future + "}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"message\":\"成功\"}"));

        // blockingFirst waits for the whole chain, refresh and retry included.
        Object answer = RetrofitClient.getInstance().getmRetrofit().create(NetAPI.class).selectAddressInfo().blockingFirst();

        assertEquals("200", JsonUtils.fromJson(JsonUtils.toJson(answer), BaseModel.class).getCode());
        // Each takeRequest waits up to 5 seconds and returns requests in arrival order.
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest refresh = server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest retry = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("old", first.getHeader("TOKEN"));
        assertEquals("/imopei-server-token/v1/token", refresh.getPath());
        assertTrue(refresh.getBody().readUtf8().contains("sign="));
        assertEquals(first.getPath(), retry.getPath());
        assertEquals("new", retry.getHeader("TOKEN"));
    }

    @Test
    public void code900002RefreshesTheTokenAndRetries() throws Exception {
        expiredTokenIsRefreshedAndRequestRetried("900002");
    }

    @Test
    public void code900003RefreshesTheTokenAndRetries() throws Exception {
        expiredTokenIsRefreshedAndRequestRetried("900003");
    }
}
