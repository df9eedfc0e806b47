/*
 * Live streaming screen that reads the push address and QUIC flag from the intent, logs them, and
 * shows the address with a fixed "unavailable" status. Closing by either the close button or back
 * goes through a two-button confirm dialog, which finishes the activity on confirm. Pressing back
 * while that dialog is open only dismisses it. The dialog is created on first use and released in
 * onDestroy.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;

/**
 * 直播推流页面：INPUT_TEXT 为推流地址，TRANSFER_MODE_QUIC、EncodingConfig、CameraConfig 为推流配置
 * <p>
 * 本构建没有推流设备，页面只显示推流地址和状态，不采集也不推送音视频
 */
public class AVStreamingActivity extends BaseActivity {

    TextView tv_push_url;
    TextView tv_status;

    private String pushUrl;
    private ShareDialogManager dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_streaming);
        tv_push_url = (TextView) findViewById(R.id.tv_push_url);
        tv_status = (TextView) findViewById(R.id.tv_status);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopStreaming();
            }
        });

        pushUrl = getIntent().getStringExtra("INPUT_TEXT");
        boolean isQuic = getIntent().getBooleanExtra("TRANSFER_MODE_QUIC", false);
        LogUtils.debug("推流地址：" + pushUrl + "，QUIC：" + isQuic);
        tv_push_url.setText(pushUrl);
        tv_status.setText("推流设备不可用");
    }

    /**
     * 结束直播
     */
    void stopStreaming() {
        // Created on first use and then reused, so repeated close taps share one manager.
        if (dialog == null) {
            dialog = new ShareDialogManager(this);
        }
        dialog.showTwoButtonTip("确定结束直播吗？", new CancelableCallback() {
            @Override
            public void onStart() {
                // Here onStart is the confirm path and ends the screen, while onCancel leaves it
                // open.
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press while the tip is open closes it instead of opening it again.
        if (dialog != null && dialog.isDialogShowing()) {
            dialog.dismissDialog();
            return;
        }
        stopStreaming();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.release();
        }
        super.onDestroy();
    }
}
