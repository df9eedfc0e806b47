/*
 * Customer service screen. On create it fetches the service phone number and shows it. Tapping
 * online chat fetches a chat window URL and opens it in BannerWebActivity, and tapping phone opens
 * the dialer with the fetched number. Both fetches turn the callback data into a CreditCardUrlBean
 * by a JSON round trip, treat only code "200" as success, and show an error toast otherwise.
 * serviceTel is the state shared between the phone fetch and the dial action.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.CreditCardUrlBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

/**
 * 客服：在线客服聊天窗口、客服电话
 */
public class CustomerActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    TextView tv_phone;

    /**
     * Null until the phone fetch succeeds; callService refuses to dial while it is empty.
     */
    private String serviceTel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        ttHead.setTitle("客服中心");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatWindow();
            }
        });
        findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callService();
            }
        });
        loadServiceTel();
    }

    /**
     * 获取客服电话
     */
    void loadServiceTel() {
        netServer.getServiceTel(new BaseCallBackListener() {
            // A field of the anonymous listener, used by both failure paths and put in front of
            // the server's message.
            String errorMessage = "客服电话获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                // Serializing and parsing back turns whatever object the callback delivers into
                // the bean type.
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + json);
                // The parent handler receives the JSON string, not the raw object.
                super.onSuccess(json);
                CreditCardUrlBean bean = JsonUtils.fromJson(json, CreditCardUrlBean.class);
                if (bean != null) {
                    // Only a code equal to the string "200" counts as success. Anything else,
                    // including a missing code, shows the server message.
                    if ("200".equals(bean.getCode())) {
                        serviceTel = bean.getData();
                        if (serviceTel != null && serviceTel.startsWith("tel:")) {
                            // Strips a leading tel: scheme, so tel:123 becomes 123. The label then
                            // shows only the number, and callService adds the scheme back exactly
                            // once.
                            serviceTel = serviceTel.substring(4);
                        }
                        tv_phone.setText(serviceTel);
                    } else {
                        showMessage(errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 获取在线客服聊天窗口地址并打开
     */
    void openChatWindow() {
        netServer.getChatWindowUrl(new BaseCallBackListener() {
            String errorMessage = "在线客服获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                CreditCardUrlBean bean = JsonUtils.fromJson(json, CreditCardUrlBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        Intent intent = new Intent(CustomerActivity.this, BannerWebActivity.class);
                        // The data string goes on as the url extra, with the title fixed to online
                        // service.
                        intent.putExtra("url", bean.getData());
                        intent.putExtra("title", "在线客服");
                        startActivity(intent);
                    } else {
                        showMessage(errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showMessage(errorMessage);
                }
            }
        });
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call, so the call
     * permission is not needed.
     */
    void callService() {
        if (TextUtils.isEmpty(serviceTel)) {
            showMessage("客服电话获取失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceTel));
        startActivity(intent);
    }
}
