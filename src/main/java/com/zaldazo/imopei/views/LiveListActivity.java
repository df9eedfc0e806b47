/*
 * Lists the user's live rooms in a swipe-to-refresh RecyclerView and starts a streaming session
 * for a room whose scheduled window contains the current time. onCreate binds views, sets up the
 * adapter and refresh listener in initView, then requests the list. The server callback parses the
 * response into LiveListBean, updates the ProgressActivity state through updateLoadState, and
 * passes the rooms to showLiveList. showLiveList flags each room as live or not before filling the
 * adapter. Tapping a flagged row asks for confirmation, then startStreaming packs the push URL
 * with fixed encoding and camera settings into an intent for AVStreamingActivity.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.LiveListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.config.CameraConfig;
import com.zaldazo.imopei.config.EncodingConfig;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.model.LiveListBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.PermissionHelper;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.WatermarkSetting;

import io.reactivex.annotations.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class LiveListActivity extends BaseActivity {


    @OnClick(R.id.im_back)
    void im_back() {
        finish();
    }
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;

    /**
     * Created in initView; showLiveList fills it only when it already exists.
     */
    LiveListActivityAdapter adapter;

   /**
    * Permission results are routed back to this helper from onRequestPermissionsResult.
    */
   private PermissionHelper permissionHelper = new PermissionHelper(this);
   /**
    * Shared by the error and empty states; it checks connectivity first, so a retry without
    * network only shows a toast and leaves the current state in place.
    */
   private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean hasNetwork = NetworkUtils.isNetworkConnected(LiveListActivity.this);
            if (!hasNetwork) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            requestLiveList(true);
        }
    };

    private void refreshList() {
        requestLiveList(true);
    }

    /**
     * Front camera, medium 16:9 preview, continuous autofocus, beauty filter on, and no mirroring
     * of either the preview or the encoded output.
     */
    private CameraConfig createCameraConfig() {
        CameraConfig config = new CameraConfig();
        config.mFrontFacing = true;
        config.mSizeLevel = CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM;
        config.mSizeRatio = CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
        config.mFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        config.mIsFaceBeautyEnabled = true;
        config.mIsCustomFaceBeauty = false;
        config.mContinuousAutoFocus = true;
        config.mPreviewMirror = false;
        config.mEncodingMirror = false;
        return config;
    }
    /**
     * Preset settings are used throughout: the custom size, fps and bitrate fields are zero while
     * their matching preset flags are true. Bitrate adjusts automatically between 150 and 800, and
     * a small watermark sits at the SOUTH_EAST preset location.
     */
    private EncodingConfig createEncodingConfig() {
        EncodingConfig config = new EncodingConfig();
        config.mCodecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
        config.mIsAudioOnly = false;
        config.mIsVideoQualityPreset = true;
        config.mVideoQualityPreset = 11;
        config.mVideoQualityCustomFPS = 0;
        config.mVideoQualityCustomBitrate = 0;
        config.mVideoQualityCustomMaxKeyFrameInterval = 0;
        config.mVideoQualityCustomProfile = null;
        config.mIsVideoSizePreset = true;
        config.mVideoSizePreset = 1;
        config.mVideoSizeCustomWidth = 0;
        config.mVideoSizeCustomHeight = 0;
        config.mVideoOrientationPortrait = true;
        config.mVideoRateControlQuality = true;
        config.mBitrateAdjustMode = StreamingProfile.BitrateAdjustMode.Auto;
        config.mAdaptiveBitrateMin = 150;
        config.mAdaptiveBitrateMax = 800;
        config.mVideoFPSControl = true;
        config.mIsWatermarkEnabled = true;
        config.mWatermarkAlpha = 100;
        config.mWatermarkSize = WatermarkSetting.WATERMARK_SIZE.SMALL;
        config.mWatermarkCustomWidth = 120;
        config.mWatermarkCustomHeight = 28;
        config.mIsWatermarkLocationPreset = true;
        config.mWatermarkLocationPreset = WatermarkSetting.WATERMARK_LOCATION.SOUTH_EAST;
        config.mWatermarkLocationCustomX = 0;
        config.mWatermarkLocationCustomY = 0;
        config.mIsPictureStreamingEnabled = true;
        config.mPictureStreamingFilePath = null;
        config.mIsAudioQualityPreset = true;
        config.mAudioQualityPreset = 11;
        config.mAudioQualityCustomSampleRate = 0;
        config.mAudioQualityCustomBitrate = 0;
        config.mYuvFilterMode = StreamingProfile.YuvFilterMode.Linear;
        return config;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Below Android 6.0 (M) the check is skipped and treated as passed; on newer versions a failed
     * check shows a message and returns without starting the stream.
     */
    public void startStreaming(String pushUrl) {
        boolean isPermissionOK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? permissionHelper.checkPermissions() : true;
        if (!isPermissionOK) {
            showMessage("授权后才可以直播");
            return;
        }
        Intent intent  = new Intent(this,AVStreamingActivity.class);

        // QUIC transfer is always passed as false from this screen.
        boolean isQuic = false;
        intent.putExtra("INPUT_TEXT", pushUrl);

        intent.putExtra("TRANSFER_MODE_QUIC", isQuic);
        // Both config objects travel as intent extras, so their classes must be Serializable or
        // Parcelable.
        intent.putExtra("EncodingConfig", createEncodingConfig());
        intent.putExtra("CameraConfig", createCameraConfig());
        LogUtils.info("rtmp://pili-publish.qnsdk.com/sdk-live/STREAM_ID?e=1588044438&token=YOUR_STREAM_TOKEN");
        startActivity(intent);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        // bind precedes both calls because requestLiveList calls progress without a null check;
        // initView runs before the request so the adapter exists when results arrive.
        initView();
        refreshList();
    }
    SVProgressHUD loadingHud;
    /**
     * On a refresh, the result drives the whole-screen state: success shows content, and failure
     * shows the error view with the retry listener. A non-refresh load reports only failures, as a
     * message, and leaves the screen as it is.
     */
    private void updateLoadState(boolean isRefresh, boolean isSuccess, String message) {
        if (isRefresh) {
            if (isSuccess) {
                if (progress != null) {
                    progress.showContent();
                }
            } else {
                if (progress != null) {
                    progress.showError(message, retryClickListener);
                }
            }
        } else {
            if (!isSuccess) {
                showMessage("加载失败：" + message);
            }
        }
    }
    /**
     * Shows the loading state and calls the server; the outcome reaches the screen through
     * updateLoadState and showLiveList. isRefresh chooses between replacing and appending the
     * list, and decides whether the refresh spinner is stopped.
     */
    public void requestLiveList(final boolean isRefresh) {
        progress.showLoading();
        netServer.myLiveRoomList(new BaseCallBackListener() {
            String errorPrefix =  "列表获取失败";
            @Override
            public void onComplete() {
                super.onComplete();
                // The swipe spinner is stopped on completion only for refresh requests.
                if (isRefresh) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                updateLoadState(isRefresh, false, errorPrefix + e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                // The response is serialized back to JSON and parsed into LiveListBean, so its
                // shape must match that bean.
                String strData = JsonUtils.toJson(data);
                LogUtils.debug("列表获取成功 onSuccess ,data = \n" + strData);
                super.onSuccess(strData);
                LiveListBean liveListBean = JsonUtils.fromJson(strData, LiveListBean.class);
                if (liveListBean != null) {
                    // Only the code string "200" counts as success. Any other code shows the
                    // bean's message after the error prefix, and a null parse result shows the
                    // prefix alone.
                    if ("200".equals(liveListBean.getCode())) {
                        updateLoadState(isRefresh, true, null);
                        showLiveList(isRefresh,liveListBean.getData());
                    } else {
                        updateLoadState(isRefresh, false, errorPrefix + "：" + liveListBean.getMessage());
                    }
                } else {
                    updateLoadState(isRefresh, false, errorPrefix);
                }
            }
        });
    }


    /**
     * Each item's flag comes from its start and end strings over a half-open window: an item
     * running from 10:00:00 to 11:00:00 is live at 10:00:00 and at 10:59:59, but not at 11:00:00.
     */
    public void showLiveList(boolean isRefresh, List<LiveListBean.DataEntity> items) {
        // Mark the entries whose broadcast window contains the current time
        for (LiveListBean.DataEntity item: items) {
            String start = item.getStartTime();
            String end = item.getEndTime();
            // Times must match yyyy-MM-dd HH:mm:ss in the device's time zone; if either string
            // fails to parse, that item's flag is left unchanged and the loop moves on.
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long startTime = sdf.parse(start).getTime();
                long endTime = sdf.parse(end).getTime();
                long time = System.currentTimeMillis();
                if(time >= startTime && time < endTime) {
                    item.setTimeNow(true);
                } else {
                    item.setTimeNow(false);
                }
           } catch (ParseException e) {
                e.printStackTrace();
           }
        }
        if (adapter != null) {
            if (isRefresh) {
                adapter.setNewData(items);
                if (progress != null) {
                    // After a refresh, an empty list shows the empty state with the retry listener
                    // instead of a blank list.
                    if (adapter.getData().size() <= 0) {
                        progress.showEmpty("暂时没有相关直播信息\n更多功能请到后台设置", getResources().getDrawable(R.mipmap.bg_live_t), retryClickListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                // Non-refresh results are appended without touching the progress state.
                adapter.addData(items);
            }
        }
    }
    void  initView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestLiveList(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        adapter = new LiveListActivityAdapter(R.layout.item_live_list_activity);
        adapter.bindToRecyclerView(rlContentLayout);
        // Load-more is off, and every request in this screen passes isRefresh true, so each load
        // replaces the list.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from this activity's adapter field rather than from the callback
                // parameter, which shadows that field.
                final LiveListBean.DataEntity item = LiveListActivity.this.adapter.getData().get(position);

                // isTimeNow was set when the list arrived, so a room whose window opens later
                // stays blocked until the next refresh.
                if (item.isTimeNow()) {
                    if (dialog == null) {
                        dialog = new ShareDialogManager(LiveListActivity.this);
                    }
                    // Streaming starts only on confirmation; cancelling does nothing.
                    dialog.showTwoButtonTip("你准备好开始直播了吗？", new CancelableCallback() {
                        @Override
                        public void onStart() {
                            String pushUrl = item.getPushStreamUrl();
                                  startStreaming(pushUrl);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    showMessage("开播时间还没到");
                }
             }
        });
    }
    /**
     * Shared dialog manager, created on the first tap on a live room.
     */
    ShareDialogManager dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if a tap ever created it.
        if (dialog != null) {
            dialog.release();
        }
    }
}
