/*
 * Shows a bottom sheet for choosing how many units of a points-mall item to exchange, with the
 * points that amount costs and the points left afterwards, then asks the server to verify the
 * choice before going to checkout. initPopup must run before setGoods and showAtBottom, because it
 * finds the views that bindGoods and refreshPrice write to. The quantity is kept only as text in
 * quantityInput: the minus and plus buttons, typing (through a TextWatcher) and the dialog from
 * checkStock all rewrite it and then call refreshPrice. The exchange button sends the quantity for
 * verification. A response code of "200" closes the sheet and calls activity.goToCheckout with
 * that quantity, and any other outcome shows a message.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableProgressCallback;
import com.zaldazo.imopei.model.PointsGoodsListBean;
import com.zaldazo.imopei.model.VerifyPointsGoodsRequestBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.PointsMallActivity;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;

public class PointsGoodsPopup {

    /**
     * Item currently shown; null until setGoods is called, and the quantity handlers read its
     * quota from here.
     */
    private PointsGoodsListBean.DataBean.RowsBean goods;
    protected PopupWindow popupWindow;

    private View contentView;
    private SimpleDraweeView thumbnail;
    private EditText quantityInput;
    private TextView titleText;
    private TextView quantityText;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView selectedCountText;
    private TextView pointNumText;
    private TextView usePointNumText;
    private TextView surplusPointNumText;
    /**
     * Created on first use in validateQuantity and reused afterwards.
     */
    private ShareDialogManager stockChecker;

    private int popupWidth;
    private int popupHeight;
    /**
     * Prefix joined directly with goods.getSkuImg() to form the thumbnail address.
     */
    private String imageBaseUrl = "https://img.shop.example";

    protected PointsMallActivity activity;

    public PointsGoodsPopup(PointsMallActivity activity, int width, int height) {
        this.activity = activity;
        popupWidth = width;
        popupHeight = height;
    }

    /**
     * Drops the reference to the owning activity, which the handlers and bindGoods all reach
     * through this field.
     */
    public void detachActivity() {
        this.activity = null;
    }


    /**
     * The window is built once, and its height wraps the content. The animation, touch flags, view
     * lookups and listeners are reapplied on every call.
     */
    public void initPopup() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_point_goods_select_list, null);
            popupWindow = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        thumbnail = (SimpleDraweeView) contentView.findViewById(R.id.iv_item);
        quantityInput = (EditText) contentView.findViewById(R.id.tv_num);
        titleText = (TextView) contentView.findViewById(R.id.select_title);
        quantityText = (TextView) contentView.findViewById(R.id.tv_quantity);
        priceText = (TextView) contentView.findViewById(R.id.tv_price);
        originalPriceText = (TextView) contentView.findViewById(R.id.tv_des);
        selectedCountText = (TextView) contentView.findViewById(R.id.tv_sel_num);
        pointNumText = (TextView) contentView.findViewById(R.id.point_num);
        usePointNumText = (TextView) contentView.findViewById(R.id.use_point_num);
        surplusPointNumText = (TextView) contentView.findViewById(R.id.surplus_point_num);

        TextView addBtn = (TextView) contentView.findViewById(R.id.btn_add_shopping);
        TextView rushBtn = (TextView) contentView.findViewById(R.id.btn_pay);
        ImageView btnClose = (ImageView) contentView.findViewById(R.id.param_close);

        contentView.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Floors at zero, so 0 becomes -1 and then 0 again.
                int num = getQuantity() - 1; //减少商品数量
                if(num <= 0) {
                    num = 0;
                }
                quantityInput.setText(num + "");
                refreshPrice();
            }
        });

        contentView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Capped at the item's quota: with a quota of 3 and a current value of 3, the next
                // value 4 shows the limit message and stays 3.
                int num = getQuantity() + 1; //增加商品数量
                int quota = goods.getQuotaExchangeQuantity();
                if(num > quota) {
                    activity.showMessage("限购最多" + quota + "件");
                    num = quota;
                }
                quantityInput.setText(num + "");
                refreshPrice();
            }
        });

        // Cleans up typed text. An empty field is left empty, which getQuantity reads as 0.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    String str = s.toString();
                    if(TextUtils.isEmpty(str)) {
                        return;
                    }
                    // Keeps at most 7 digits so the value fits in an int, so "123456789" becomes
                    // 1234567. Text that is not a number makes parseInt throw, and the catch below
                    // leaves the field as typed.
                    if (str.length() > 7) {
                        str = str.substring(0, 7);
                    }
                    int number = Integer.parseInt(str);
                    if (number < 0) {
                        number = 0;
                    }

                    int quota = goods.getQuotaExchangeQuantity();
                    if (number > quota) {
                        activity.showMessage("限购最多" + quota + "件");
                        number = quota;
                    }
                    // The watcher is removed while the cleaned text is written back, because
                    // setText would otherwise call afterTextChanged again on its own output. The
                    // cursor is then moved to the end.
                    quantityInput.removeTextChangedListener(this);
                    String finalStr = number + "";
                    quantityInput.setText(finalStr);
                    quantityInput.setSelection(finalStr.length());
                    quantityInput.addTextChangedListener(this);
                    refreshPrice();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        quantityInput.addTextChangedListener(watcher);

        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the quantity for verification; it does not add to any local cart.
                verifyAndExchange();
                LogUtils.info("购物车");
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.info("关闭");
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resetting to "0" goes through the watcher, which rewrites it and recalculates
                // the point texts before the activity is told the sheet is hidden.
                quantityInput.setText("0");
                activity.setPopupVisible(false);
            }
        });

    }

    /**
     * Checks run in order: no item, zero quantity, then no netServer, and the last case returns
     * without any message. quantity is final so that the callback reports the value sent in the
     * request.
     */
    private void verifyAndExchange() {
        if (goods == null) {
            activity.showMessage("没有商品");
            return;
        }

        final int quantity = getQuantity();
        if (quantity == 0) {
            activity.showMessage("请选择兑换数量");
            return;
        }

        if (activity.netServer == null) {
            return;
        }
        VerifyPointsGoodsRequestBean requestBean = new VerifyPointsGoodsRequestBean();
        requestBean.setProdUID(goods.getSkuUID());
        requestBean.setQuantity(quantity);

        activity.netServer.verifyPointsGoods(requestBean, new BaseCallBackListener() {
            String failureTip = "校验失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                // The message shown joins the failure tip and the exception message.
                onExchangeResult(false, failureTip + e.getMessage(), 0);
            }

            @Override
            public void onSuccess(Object data) {
                // The response object is serialized to JSON and parsed as PointsGoodsListBean only
                // to read its code and message. The code is compared as the string "200".
                String data_json = JsonUtils.toJson(data);
                LogUtils.debug("获取 onSuccess ,data = \n" + data_json);
                super.onSuccess(data_json);

                PointsGoodsListBean bean = (PointsGoodsListBean) JsonUtils.fromJson(data_json, PointsGoodsListBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        onExchangeResult(true, null, quantity);
                    } else {
                        onExchangeResult(false, failureTip + "：" + bean.getMessage(), 0);
                    }
                }  else {
                    onExchangeResult(false, failureTip, 0);
                }
            }
        });
    }

    /**
     * The cost is count times the per-unit points, so 3 × 500 gives 1500, shown as "-1500", and
     * 2000 unused points leave "剩余积分：500". A zero cost is shown as "0" with no minus sign. Above
     * the quota, only the message appears and the texts keep their old values.
     */
    public void refreshPrice() {
        int count = getQuantity();
        int quota = goods.getQuotaExchangeQuantity();
        if (count > quota) {
            activity.showMessage("限购最多" + quota + "件");
            return;
        }

        int exchangePoint = goods.getExchangeIntegral();
        int needExchangePoint = count * exchangePoint;
        usePointNumText.setText(((needExchangePoint > 0) ? "-" : "") + needExchangePoint);
        surplusPointNumText.setText("剩余积分：" + (activity.getUnusedPoints() - needExchangePoint));
    }

    /**
     * Parses the field as a decimal int, and empty or missing text counts as 0.
     */
    public int getQuantity() {
        Editable editable = quantityInput.getText();
        int quantity = 0;
        if(editable != null) {
            String str = editable.toString();
            quantity = Integer.parseInt(TextUtils.isEmpty(str) ? "0" : str);
        }

        return quantity;
    }

    /**
     * Opens the quantity dialog seeded with the current count. It does nothing while no item is
     * set.
     */
    public void checkStock() {
        if (goods == null) {
            return;
        }

        int stock = goods.getAvailableStock();
        int count = 0;
        Editable editable = quantityInput.getText();
        if (editable != null) {
            String str = editable.toString();
            count = Integer.parseInt(TextUtils.isEmpty(str) ? "0" : str);
        }

        validateQuantity(count, stock, 0);
    }

    /**
     * The dialog's result is checked against the quota. A larger value only shows the message and
     * leaves the field unchanged, while the plus button clamps it to the quota instead.
     */
    private void validateQuantity( int cout, Integer stock, int position) {
        if (stockChecker == null) {
            stockChecker = new ShareDialogManager(activity);
        }

        stockChecker.showQuantityDialog(cout + "", null, position, new CancelableProgressCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(String enteredQuantity, int position) {
                int quota = goods.getQuotaExchangeQuantity();
                int count = Integer.parseInt(enteredQuantity);
                if (count > quota) {
                    activity.showMessage("限购最多" + quota + "件");
                    return;
                }
                quantityInput.setText(count + "");
                refreshPrice();
            }
        });
    }


    /**
     * Placed at the bottom, centered horizontally, with no offset.
     */
    public void showAtBottom(View rootView) {
        // 设置位置
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Binds immediately, so initPopup must already have found the views.
     */
    public void setGoods(PointsGoodsListBean.DataBean.RowsBean good) {
        this.goods = good;

        bindGoods(false);
    }

    /**
     * With no item set, the views keep whatever they showed before.
     */
    private void bindGoods(boolean reLoad) {
        if (this.goods == null) {
            return;
        }

        // skuImg
        String skuImg = goods.getSkuImg();
        ImageLoader.displayThumbnail(thumbnail, imageBaseUrl + skuImg);
        // prodTitle
        titleText.setText(goods.getProdTitle());
        // 已兑换
        quantityText.setText("已兑换" + goods.getAlreadyExchangeQuantity() + "件");
        // 兑换积分
        priceText.setText(goods.getExchangeIntegral() + "积分");

        // The price is cast to double before dividing by 100, so the decimals survive. The pattern
        // keeps two decimals and at least one integer digit, so 12345 becomes "123.45" and 5
        // becomes "0.05".
        double value = (double) goods.getPrice()/100;
        DecimalFormat df=new DecimalFormat("######0.00");
        String price = df.format(value);
        originalPriceText.setText("原价：¥" + price);
        TextPaint paint = originalPriceText.getPaint();
        // Draws the original price struck through. setFlags replaces the paint's existing flags
        // rather than adding to them.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 限购
        selectedCountText.setText("兑换数量（限购" + goods.getQuotaExchangeQuantity() + "件）");
        // 当前积分
        pointNumText.setText(activity.getUnusedPoints() + "");
        // 使用积分
        usePointNumText.setText("-0");
        // 剩余
        surplusPointNumText.setText("剩余积分：" + activity.getUnusedPoints());
    }

    /**
     * On success the sheet is dismissed first, and its listener resets the field to "0".
     * goToCheckout still gets the quantity captured when the request was sent.
     */
    private void onExchangeResult(boolean success, String errStr, int quantity) {
        if (success) {
            popupWindow.dismiss();
            activity.goToCheckout(quantity);
        } else if (!success) {
            activity.showMessage("失败：" + errStr);
        }
    }
}
