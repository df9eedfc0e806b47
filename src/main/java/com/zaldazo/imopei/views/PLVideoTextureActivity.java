/*
 * Plays a live room passed in the "liveRoom" intent extra and lets the viewer add the room's bound
 * products to the cart. onCreate reads the room, sets the title and picks a stream or replay
 * address through getVideoPath. The goods button opens a bottom popup and hides itself while the
 * popup is visible. selectGoods adds one unit of a chosen SKU and reports the outcome in the
 * popup. Playback is paused in onPause, restarted in onResume and stopped in onDestroy.
 */
package com.zaldazo.imopei.views;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.LiveRoomBindingProductSkuDto;
import com.zaldazo.imopei.model.LiveSquareBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.LiveGoodsPopup;

import io.reactivex.annotations.NonNull;

/**
 * 观看直播或回放，底部可打开直播间绑定的商品列表
 */
public class PLVideoTextureActivity extends VideoPlayerBaseActivity {

    /**
     * Index 0 holds the play-status value that marks a room as currently live.
     */
    String[] playStatusValues = {"LIVE", "PLAYBACK"};

    View rootView;
    VideoView videoView;
    TextView tv_title;
    View iv_goods;

    private LiveSquareBean.DataEntity.RowsEntity liveRoom;
    private LiveGoodsPopup goodsPopup;
    private boolean popupVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video_texture);
        rootView = findViewById(R.id.rl_root);
        videoView = (VideoView) findViewById(R.id.video_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_goods = findViewById(R.id.iv_goods);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoods();
            }
        });

        // Without the extra, nothing is played and the title stays unset, but the goods button
        // still opens an empty popup.
        liveRoom = (LiveSquareBean.DataEntity.RowsEntity) getIntent().getSerializableExtra("liveRoom");
        if (liveRoom != null) {
            tv_title.setText(liveRoom.getRoomName());
            play(getVideoPath(liveRoom));
        }
    }

    /**
     * 直播中播放直播流，否则播放回放地址
     */
    private String getVideoPath(LiveSquareBean.DataEntity.RowsEntity room) {
        // For a live room the HLS stream is used even if it is empty. Otherwise the room's replay
        // URL is tried first, then the one under its live storage, and finally null.
        if (playStatusValues[0].equals(room.getPlayStatus())) {
            return room.getPlayStreamUrlHls();
        }
        if (!TextUtils.isEmpty(room.getDemandUrl())) {
            return room.getDemandUrl();
        }
        if (room.getLiveStorage() != null) {
            return room.getLiveStorage().getDemandUrl();
        }
        return null;
    }

    private void play(String videoPath) {
        LogUtils.debug("播放地址：" + videoPath);
        // A null or empty address only shows a message, so the video view never gets a URI.
        if (TextUtils.isEmpty(videoPath)) {
            showMessage("没有可播放的地址");
            return;
        }
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
    }

    /**
     * 打开直播商品列表
     */
    void showGoods() {
        // The popup is built once, sized to the full display in pixels, and reused on later taps.
        if (goodsPopup == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            goodsPopup = new LiveGoodsPopup(this, dm.widthPixels, dm.heightPixels);
        }
        goodsPopup.showPopup();
        if (liveRoom != null) {
            // The goods list is set again on each opening, from the same room object.
            goodsPopup.setGoods(liveRoom.getBindingProductSkuList());
        }
        goodsPopup.showAtBottom(rootView);
        setPopupVisible(true);
    }

    /**
     * Passing true hides the goods button and false shows it again, so the button is not visible
     * while the list is open.
     */
    public void setPopupVisible(boolean visible) {
        popupVisible = visible;
        iv_goods.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 商品列表中选中商品：加入购物车
     */
    public void selectGoods(LiveRoomBindingProductSkuDto item) {
        // One unit of the item's SKU, using its id as the SKU uuid, is added with the "NORMAL"
        // promotion type.
        AddShoppingCarDto dto = new AddShoppingCarDto();
        dto.setSkuUuid(item.getId());
        dto.setQuantity(1);
        dto.setPromotionType("NORMAL");
        netServer.insert(dto, new BaseCallBackListener() {
            String errorMessage = "加入购物车失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showCartResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("加入购物车 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        // A successful add posts a cart-refresh event before updating the popup.
                        BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
                        showCartResult(true, "加入购物车成功");
                    } else {
                        showCartResult(false, errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showCartResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * The popup always gets the outcome when it exists, but a toast appears only on success, so
     * failures show only in the popup.
     */
    private void showCartResult(boolean success, String message) {
        if (goodsPopup != null) {
            goodsPopup.showLoadState(success, message);
        }
        if (success) {
            showMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check matters because lifecycle callbacks run even if the view lookup in
        // onCreate found nothing.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Playback stops and the popup is released before the superclass tears down.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (goodsPopup != null) {
            goodsPopup.release();
        }
        super.onDestroy();
    }
}
