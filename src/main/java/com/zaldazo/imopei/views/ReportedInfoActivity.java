/*
 * Shows the detail of one announcement, selected by the "uuid" intent extra. onCreate binds the
 * views, shows the loading state and calls loadAnnouncement. That method posts the uuid as
 * "dictionaryUuid" and parses the reply into AnnouncementBean. A "200" code fills the title, date
 * and HTML body from the first entry and reveals the content. Any other outcome switches the
 * ProgressActivity wrapper to its error or empty state with retryListener, which checks the
 * network and then starts the same load again.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.AnnouncementBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快报详情
 */
public class ReportedInfoActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    ProgressActivity progress;
    TextView tv_title;
    TextView tv_time;
    TextView tv_content;

    private String uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reported_info);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        progress = (ProgressActivity) findViewById(R.id.progress);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ttHead.setTitle("快报详情");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is absent, uuid is null and goes into the request map unchanged.
        uuid = getIntent().getStringExtra("uuid");
        // The loading overlay hides the content views until one of the callbacks below picks a
        // final state.
        progress.showLoading();
        loadAnnouncement();
    }

    /**
     * 查询快报内容
     */
    void loadAnnouncement() {
        Map<String, String> params = new HashMap<>();
        params.put("dictionaryUuid", uuid);
        netServer.getAnnouncement(params, new BaseCallBackListener() {
            // Shared by both callbacks as the failure text; a server message is appended after it,
            // e.g. "快报获取失败：" followed by bean.getMessage().
            String errorMessage = "快报获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                // The response object is turned back into JSON and parsed as AnnouncementBean, so
                // the typed fields come from whatever shape the server sent.
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取快报成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                AnnouncementBean bean = JsonUtils.fromJson(json, AnnouncementBean.class);
                if (bean != null) {
                    // Only the exact string "200" counts as success; calling equals on the literal
                    // keeps a null code in the failure branch instead of throwing.
                    if ("200".equals(bean.getCode())) {
                        showAnnouncement(bean.getData());
                    } else {
                        showLoadState(false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMessage);
                }
            }
        });
    }

    private void showAnnouncement(List<AnnouncementBean.DataEntity> list) {
        // A successful reply with no entries shows the empty state, not the error state, but still
        // offers the same retry.
        if (list == null || list.isEmpty()) {
            progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
            return;
        }
        // Only the first entry is displayed; any further entries are ignored.
        AnnouncementBean.DataEntity announcement = list.get(0);
        tv_title.setText(announcement.getTitle());
        // String concatenation converts the date value to text whatever its type.
        tv_time.setText("" + announcement.getCreateDate());
        String content = announcement.getContent();
        // Null or empty content is set as an empty string, so Html.fromHtml is only called on real
        // markup and renders its tags as styled text.
        tv_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        progress.showContent();
    }

    /**
     * Both branches check progress for null, so a late callback does nothing if the view reference
     * has been cleared.
     */
    private void showLoadState(boolean success, String message) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(message, retryListener);
            }
        }
    }

    /**
     * Used by both the empty and error states. When the device is offline it shows a toast and
     * leaves the current state unchanged instead of reloading.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(ReportedInfoActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadAnnouncement();
        }
    };
}
