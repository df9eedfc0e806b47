/*
 * Shows the goods bound to a live room as a bottom sheet over the video screen. showPopup builds
 * the window once and wires the list; setGoods or updateGoods then fill it, with an empty notice
 * when there are no goods. Tapping a row's goto icon raises a blocking overlay and hands the item
 * to the activity, which later calls showLoadState to lower it; tapping the title opens the goods
 * detail screen instead. release drops the activity, so no call that reaches it may follow.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.LiveGoodsListPopupAdapter;
import com.zaldazo.imopei.model.LiveRoomBindingProductSkuDto;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.PLVideoTextureActivity;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import java.util.List;

public class LiveGoodsPopup {
    protected PLVideoTextureActivity activity;
    private int width;
    private int height;
    private String imageBaseUrl = "https://img.shop.example";

    private TextView nameView, priceView;
    private SimpleDraweeView imageView;
    private RelativeLayout bgLayout;
    private ProgressActivity progressView;
    SVProgressHUD loadingHud;
    public LiveGoodsPopup(PLVideoTextureActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }
    protected PopupWindow popupWindow;
    private View contentView;
    private RecyclerView recyclerView;
    private LiveGoodsListPopupAdapter adapter;
    public void showPopup() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_live_goods_list, null);
            // The sheet takes 70% of the given height, truncated: a height of 1920 gives 1344
            // pixels.
            popupWindow = new PopupWindow(contentView, width, (int) (height * 0.7), true);
        }
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bgLayout = (RelativeLayout) contentView.findViewById(R.id.bg_rl);
        // The empty listener makes the overlay consume taps, so rows beneath it can't be pressed
        // while it is visible.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        progressView = (ProgressActivity) contentView.findViewById(R.id.progress);
        // The empty notice is shown up front and stays until updateGoods with refresh brings at
        // least one item.
        progressView.showEmpty("没有商品！", activity.getResources().getDrawable(R.mipmap.ic_classify_empty));

        recyclerView = (RecyclerView) contentView.findViewById(R.id.rl_content_layout);
        TextView payButton = (TextView) contentView.findViewById(R.id.btn_pay);

        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new ColorDividerDecoration(activity, R.color.line, 0.001f));
        adapter = new LiveGoodsListPopupAdapter(R.layout.item_live_goods_list_popup,activity);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    // Shows the overlay before handing the item to the activity; it stays up until
                    // showLoadState hides it.
                    case R.id.iv_goto:
                        LiveRoomBindingProductSkuDto item1 = LiveGoodsPopup.this.adapter.getData().get(position);
                        bgLayout.setVisibility(View.VISIBLE);
                        jumpToDetail(item1);
                        break;
                    case R.id.tv_title:
                        LiveRoomBindingProductSkuDto item2 =
                                LiveGoodsPopup.this.adapter.getData().get(position);
                        openDetail(item2);
                        break;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPopupVisible(false);
            }
        });
    }

    /**
     * Passes the item's id as skuUUID and its product id as uuid, and starts the screen through
     * the activity's startIntent.
     */
    public void openDetail(LiveRoomBindingProductSkuDto item) {
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        intent.putExtra("skuUUID", item.getId());
        intent.putExtra("uuid", item.getProdId());
        activity.startIntent(intent);
        LogUtils.debug("跳转详情");
    }

    /**
     * Both outcomes lower the overlay raised by the goto tap; only a failure also shows the
     * message through the activity. Needs showPopup to have run, since bgLayout is found there.
     */
    public void showLoadState(boolean success, String message) {
        if (success) {
            bgLayout.setVisibility(View.GONE);

        } else {
            bgLayout.setVisibility(View.GONE);
            activity.showMessage(message);
        }
    }

    public void showAtBottom(View rootView) {
        // bottom, horizontally centred
        this.popupWindow.showAtLocation(rootView, 81, 0, 0);
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the list replaces them as a
     * refresh.
     */
    public void setGoods(List<LiveRoomBindingProductSkuDto> mProducts) {
        if(mProducts==null){
            return;
        }
        updateGoods(true,mProducts);
    }
    /**
     * Does nothing until showPopup has created the adapter. With refresh the list replaces the
     * rows and the empty notice or the content is chosen from the new size; without it the items
     * are appended and the empty or content state is left as it was.
     */
    public void updateGoods(boolean refresh, List<LiveRoomBindingProductSkuDto> list) {
        if (adapter != null) {
            if (refresh) {
                adapter.setNewData(list);
                if (progressView != null) {
                    if(adapter.getData().size()<=0){
                        progressView.showEmpty("没有商品！", activity.getResources().getDrawable(R.mipmap.ic_classify_empty));
                    }else {
                        progressView.showContent();
                    }
                }
            } else {
                adapter.addData(list);

            }
        }
    }

    /**
     * Clears the activity reference, which the dismiss listener and other methods use, so call it
     * only once no further popup calls will follow.
     */
    public void release() {
        activity = null;
    }

    /**
     * Hands the chosen item to the activity, which decides what selecting it does.
     */
    private void jumpToDetail(LiveRoomBindingProductSkuDto item) {
        activity.selectGoods(item);
    }

}
