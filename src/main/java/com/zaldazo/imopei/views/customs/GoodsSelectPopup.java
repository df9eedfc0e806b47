/*
 * Shows a bottom popup over a GoodsInfoActivity that lists a product's SKUs. In it the user
 * previews one SKU and sets a quantity for each SKU, then either adds them to the cart or goes on
 * to place an order. init() must run before setData(), show() or any click, because it creates the
 * PopupWindow, finds the views and builds the adapter that every other method uses. The adapter's
 * SKU list is the shared state: item taps, the plus and minus buttons, the quantity dialog and
 * both submit paths all read or change the selection flag and quantity on those SKUs. Dismissing
 * the popup reports setPopupVisible(false) to the activity.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.GoodsInfoSelectAdapter;
import com.zaldazo.imopei.dialog.CancelableProgressCallback;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.ProductDto;
import com.zaldazo.imopei.model.ProductSkuDto;
import com.zaldazo.imopei.model.ProductSkuInventoryDto;
import com.zaldazo.imopei.model.ProductSkuPriceDto;
import com.zaldazo.imopei.model.PromotionFrontInfoDto;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.GoodsInfoActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GoodsSelectPopup {

    /**
     * Created once, on the first init(), and reused by later init() calls.
     */
    protected PopupWindow popupWindow;
    protected GoodsInfoActivity activity;

    private View contentView;
    private RecyclerView recyclerView;
    private ProgressActivity progressView;
    private GoodsInfoSelectAdapter adapter;

    private SimpleDraweeView productImage;
    private TextView titleText;
    private TextView priceText;
    /**
     * SKU list from the last setData() call, returned by getProductSkus().
     */
    private List<ProductSkuDto> productSkus;
    private int width;
    private int height;

    /**
     * Created on the first quantity dialog and reused after that.
     */
    private ShareDialogManager quantityDialog;
    /**
     * Prefix that selectSku() joins with a SKU's media path to build the thumbnail address.
     */
    private String imageBaseUrl = "https://img.example";
    /**
     * Product from the last setData(); when it is not null, submitCartInfo() copies its fields for
     * each chosen SKU.
     */
    private ProductDto product;

    /**
     * Only stores its arguments; no view exists until init() runs.
     */
    public GoodsSelectPopup(GoodsInfoActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    /**
     * Drops the reference to the activity; the listeners and methods here that call into the
     * activity need it set, so call this only once the popup is no longer used.
     */
    public void detach() {
        activity = null;
    }

    /**
     * Inflates the layout and creates the window only on the first call, but every call re-applies
     * the window settings, looks up the views again and builds a new adapter, which replaces any
     * list given to setData() before.
     */
    public void init() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_select_list, null);
            // The final true makes the window focusable; the height is 70% of the given height,
            // e.g. 1920 gives (int) 1344.0 = 1344.
            popupWindow = new PopupWindow(contentView, width, (int) (height * 0.7), true);
        }
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background, even a transparent one, is set so that touches outside the window can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        progressView = contentView.findViewById(R.id.progress);
        recyclerView = contentView.findViewById(R.id.rl_content_layout);
        productImage = contentView.findViewById(R.id.iv_item);
        titleText = contentView.findViewById(R.id.select_title);
        priceText = contentView.findViewById(R.id.select_price);
        TextView btnAddShopping = contentView.findViewById(R.id.btn_add_shopping);
        TextView btnPay = contentView.findViewById(R.id.btn_pay);
        ImageView paramClose = contentView.findViewById(R.id.param_close);

        //购物车
        btnAddShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true takes the add-to-cart path in submit().
                submit(true);
                LogUtils.log("购物车");
            }
        });

        //购买
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("购买");
                // false takes the order path in submit(), which goes to submitCartInfo().
                submit(false);
            }
        });

        //关闭popwindow
        paramClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("关闭");
                popupWindow.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));

        adapter = new GoodsInfoSelectAdapter(R.layout.item_goods_info_select, activity);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        // Keeps at most one SKU selected: it clears the flag on every SKU, sets it on the tapped
        // one, previews that SKU, and redraws the whole list so that the old highlight goes away.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<ProductSkuDto> data = GoodsSelectPopup.this.adapter.getData();
                for (ProductSkuDto pro : data) {
                    pro.setSel(false);
                }


                ProductSkuDto pro = data.get(position);

                if (pro != null) {
                    pro.setSel(true);

                    // true tells the activity the preview comes from a tap in this popup, not from
                    // setData().
                    selectSku(pro, true);

                }
                GoodsSelectPopup.this.adapter.notifyDataSetChanged();
                //选择当前的sku规格
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Buttons inside a row change that SKU's quantity in place and redraw only that
                // row.
                ProductSkuDto productSkuDto = GoodsSelectPopup.this.adapter.getData().get(position);
                int num = productSkuDto.getNum();
                switch (view.getId()) {
                    case R.id.tv_add://加号

                        int numAdd = num + 1;
                        // num + 1 goes negative only when num is Integer.MAX_VALUE; then the
                        // quantity becomes 0.
                        if (numAdd < 0) {
                            numAdd = 0;
                        }//最终值

                        List<ProductSkuInventoryDto> inventoryList = productSkuDto.getProductSkuInventoryList();
                        // Lowers the new quantity to each inventory record's vendible stock, so it
                        // ends at the smallest stock below it; e.g. num 4 gives 5, and stocks 10
                        // then 3 give 3 with a message. Records with null stock are skipped.
                        for (ProductSkuInventoryDto inven : inventoryList) {

                            String skuUuid = inven.getSkuUuid();
                            LogUtils.log("库存skuUuid:" + skuUuid);


                            Integer vendStock = inven.getVendibilityStock();

                            LogUtils.log("库存:" + vendStock);

                            if (vendStock != null) {
                                if (numAdd > vendStock) {
                                    numAdd = vendStock;
                                    activity.showMessage("库存不足了");
                                }
                            }

                        }


                        productSkuDto.setNum(numAdd);
                        adapter.notifyItemChanged(position);

                        break;

                    case R.id.tv_minus://减号
                        // Stops at 0 and shows a message when the quantity is already 0, so this
                        // button never makes it negative.
                        int minusNum = num - 1;
                        if (minusNum < 0) {
                            minusNum = 0;

                            activity.showMessage("不能再减了");
                        }
                        productSkuDto.setNum(minusNum);
                        adapter.notifyItemChanged(position);
                        break;

                    // The promotion row closes this popup before the activity opens its promotion
                    // popup, so the two are not shown at once.
                    case R.id.ll_pro:
                        LogUtils.log("促销详情");

                        popupWindow.dismiss();
                        activity.showPromotionPopup();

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
     * Opens a number dialog for the SKU at position, filled in with its current quantity. When a
     * limit promotion is running now, its start quantity is passed as the minimum.
     */
    public void onItemQuantityClick(final int position) {
        final List<ProductSkuDto> list = adapter.getData();
        if (list == null)
            return;
        ProductSkuDto model = list.get(position);

        // The SKU's current chosen quantity, which becomes the dialog's starting text.
        Integer stock = model.getNum();
        // Stays 0 when there is no promotion, no limit, the dates don't parse, or now is outside
        // the limit window; 0 means no minimum.
        Integer squan = 0;

        try {
            PromotionFrontInfoDto promotionsExtDto = model.getPromotionsExtDto();
            if (promotionsExtDto != null) {
                PromotionFrontInfoDto.Limit limit = promotionsExtDto.getLimit();
                if (limit != null) {

                    // Parsed in the device's default time zone.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    Date start = null;
                    Date end = null;
                    try {
                        start = format.parse(limit.getStartTime());
                        end = format.parse(limit.getEndTime());
                        long nowTime = System.currentTimeMillis();
                        // The start is inclusive and the end exclusive: with 10:00 to 12:00, a tap
                        // at 11:00 uses the start quantity and a tap at exactly 12:00 does not.
                        if (nowTime < start.getTime() || nowTime >= end.getTime()) {
                        } else {
                            squan = limit.getStartQuantity();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showQuantityDialog(stock, squan, position);
    }

    /**
     * The position goes through the dialog and comes back in the callback, which looks the SKU up
     * again at that moment. The typed number is checked against the minimum, then against each
     * inventory record's stock, and is stored only if it passes both.
     */
    private void showQuantityDialog(int number, final Integer squan, final int position) {
        if (quantityDialog == null) {
            quantityDialog = new ShareDialogManager(activity);
        }

        // number + "" turns the quantity into the dialog's starting text.
        quantityDialog.showQuantityDialog(number + "", null, position, new CancelableProgressCallback() {

            @Override
            public void onResult(String result, int position) {
                final ProductSkuDto model = adapter.getData().get(position);
                // parseInt throws on text that is not a whole number.
                int qq = Integer.parseInt(result);
                // With a start quantity of 5, entering 3 is refused and the old quantity is kept.
                if (squan != null && squan > 0 && qq < squan) {
                    activity.showMessage("不能低于起步数");
                    return;
                }
                int avlibaData = 0;
                List<ProductSkuInventoryDto> slist = model.getProductSkuInventoryList();
                for (ProductSkuInventoryDto data : slist) {
                    String skuUuid = data.getSkuUuid();
                    //判断库存
                    Integer vendStock = data.getVendibilityStock();
                    if (vendStock != null) {

                        // The first record whose stock is below the number ends the check with
                        // that stock as the maximum; e.g. stock 8 and input 10 show a maximum of 8
                        // and keep the old quantity.
                        if (qq > vendStock) {
                            avlibaData = vendStock;
                            activity.showMessage("最多只能买" + avlibaData + "件哦！");
                            return;
                        }
                    }
                }

                model.setNum(qq);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Needs init() first; anchors the window at the bottom centre of the window that holds view.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public List<ProductSkuDto> getProductSkus() {
        return productSkus;
    }

    /**
     * Gives the adapter the product's SKU list and previews every SKU already flagged as selected.
     * If several are flagged, the last one's image, title and price stay on screen.
     */
    public void setData(ProductDto productDto) {
        this.product = productDto;
        productSkus = productDto.getProductSkuList();

        adapter.setNewData(productSkus);

        for (ProductSkuDto pro : productSkus) {

            boolean sel = pro.isSel();
            if (sel) {

                // false tells the activity this preview comes from loading data, not from a user
                // tap.
                selectSku(pro, false);
            }

        }
    }

    /**
     * Hands the map to the adapter, and submitCartInfo() reads it back through getPromotionMap().
     */
    public void setPromotions(Map<String, PromotionFrontInfoDto> promotions) {
        adapter.setPromotionMap(promotions);
    }

    /**
     * Fills the header with the SKU's thumbnail, name and price, then asks the activity to show
     * details for the SKU's uuid. Prices are divided by 100 and shown with two decimals.
     */
    private void selectSku(ProductSkuDto sku, boolean isSetupPopupView) {
        String catetoryFullName = sku.getMediapathapp();
        ImageLoader.displayThumbnail(productImage, imageBaseUrl + catetoryFullName);
        titleText.setText(sku.getSkuName());

        List<ProductSkuPriceDto> priceList = sku.getProductSkuPriceList();

        // Each price record overwrites the text, so the last one is shown; e.g. 1999 shows ¥19.99
        // and 5 shows ¥0.05.
        for (ProductSkuPriceDto pri : priceList) {
            String skuUuid = pri.getSkuUuid();
            LogUtils.log("价格skuUuid:" + skuUuid);

            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            String s = decimalFormat.format((pri.getPrice() / 100.0));
            priceText.setText("¥" + s);
        }


        PromotionFrontInfoDto promotionsExtDto = sku.getPromotionsExtDto();
        if (promotionsExtDto != null) {
            PromotionFrontInfoDto.Limit limit = promotionsExtDto.getLimit();

            if (limit != null) {

                LogUtils.log("进来 limit");

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date start = null;
                Date end = null;
                try {
                    start = format.parse(limit.getStartTime());
                    end = format.parse(limit.getEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long nowTime = System.currentTimeMillis();
                // Same window as in onItemQuantityClick(): start inclusive, end exclusive. Inside
                // it, the limit's current price replaces the normal price.
                if (nowTime < start.getTime() || nowTime >= end.getTime()) {
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    String s = decimalFormat.format((limit.getCurrPrice() / 100.0));
                    priceText.setText("¥" + s);

                    LogUtils.log("活动开始了");
                }
            }
        }

        // Passes isSetupPopupView through: true after a tap in this popup, false from setData().
        activity.showSkuDetailList(sku.getUuid(), isSetupPopupView);
    }

    /**
     * isLeft true collects the SKUs with a quantity above 0 for the cart; with none it shows a
     * message and stays open, otherwise it closes and hands them to addToCart(). isLeft false
     * builds the order list instead.
     */
    private void submit(boolean isLeft) {
        if (isLeft) {

            List<ProductSkuDto> list = new ArrayList<>();

            List<ProductSkuDto> data = adapter.getData();

            int size = data.size();
            for (int i = 0; i < size; i++) {
                ProductSkuDto productSkuDto = data.get(i);
                int number = productSkuDto.getNum();
                if (number > 0) {

                    list.add(productSkuDto);
                }
            }

            if (list.size() == 0) {
                activity.showMessage("请选择商品数量");
            } else {
                popupWindow.dismiss();
                activity.addToCart(list);
            }

        } else {
            submitCartInfo();
        }
    }

    /**
     * Builds one CarInfo for each SKU whose quantity is above 0, holding the SKU uuid and
     * quantity. When none qualify it shows a message and leaves the popup open; otherwise it
     * closes and opens the order screen with the list.
     */
    private void submitCartInfo() {

        List<CarInfo> cartInfoList = new ArrayList<>();

        List<ProductSkuDto> data = this.adapter.getData();

        LogUtils.log("data.size:" + data.size());

        int ss = data.size();
        for (int i = 0; i < ss; i++) {

            ProductSkuDto productSkuDto = data.get(i);
            // The SKU's own uuid, compared with the price and inventory records below.
            String skuUuid = productSkuDto.getUuid();

            int num = productSkuDto.getNum();
            LogUtils.log("data.num:" + num);

            if (num > 0) {

                ProductDto productDto = productSkuDto.getProductDto();
                try {
                    long price;
                    List<ProductSkuPriceDto> productSkuPriceList = productSkuDto.getProductSkuPriceList();//商品批发价格

                    int priceS = productSkuPriceList.size();
                    price = 0L;
                    // Uses the price of the last record whose sku uuid matches; with no match the
                    // price stays 0.
                    for (int j = 0; j < priceS; j++) {
                        ProductSkuPriceDto productSkuPriceDto = productSkuPriceList.get(j);
                        String wuuid = productSkuPriceDto.getSkuUuid();
                        if (skuUuid.equals(wuuid)) {
                            price = productSkuPriceDto.getPrice();

                            LogUtils.log("price:" + price);
                        }

                    }

                    String prodTitle = productSkuDto.getSkuName();

                    LogUtils.log("prodTitle:" + prodTitle);
                    List<ProductSkuInventoryDto> productSkuInventoryList = productSkuDto.getProductSkuInventoryList();

                    int ds = productSkuInventoryList.size();
                    Integer vendStock = null;//可售库存
                    for (int k = 0; k < ds; k++) {
                        ProductSkuInventoryDto productSkuInventoryDto = productSkuInventoryList.get(k);
                        // Matches on the inventory record's own uuid; with no match the stock
                        // stays null.
                        if (skuUuid.equals(productSkuInventoryDto.getUuid())) {

                            vendStock = productSkuInventoryDto.getVendibilityStock();
                            LogUtils.log("可售库存:" + vendStock);

                        }
                    }

                    CarInfo carInfo = new CarInfo();
                    SolrBeanDto solrBeanDto = new SolrBeanDto();

                    solrBeanDto.setVendibilityStock(vendStock);
                    solrBeanDto.setWholesalePrice(price);
                    solrBeanDto.setSkuMasterAppImage(productSkuDto.getMediapathapp());
                    solrBeanDto.setProdTitle(prodTitle);
                    solrBeanDto.setProdId(productSkuDto.getProductUuid());
                    if (product != null) {
                        solrBeanDto.setStatus(product.getStatus());
                        solrBeanDto.setPromotionDescribe(product.getPromotiondescribe());

                        solrBeanDto.setMaxPrice(product.getMaxPrice());
                        solrBeanDto.setMinPrice(product.getMinPrice());

                        solrBeanDto.setUnitCodeName(product.getUnitcode());
                        solrBeanDto.setId(product.getUuid());
                        solrBeanDto.setPname(product.getPname());
                        // Replaces the unit name set three lines above with the unit info's name.
                        solrBeanDto.setUnitCodeName(product.getUnitInfo().getPname());

                        LogUtils.log("productDtoData.getPromotiondescribe():" + product.getPromotiondescribe());
                    }
                    carInfo.setSkuUuid(productSkuDto.getUuid());
                    carInfo.setQuantity(num);

                    // Every entry is sent with type NORMAL, whatever the promotion map holds.
                    carInfo.setPromotionType("NORMAL");

                    Map<String, PromotionFrontInfoDto> map = adapter.getPromotionMap();

                    if (map != null) {
                        LogUtils.log("map---:" + map.size());
                        LogUtils.log("uuid:" + skuUuid);
                    }


                    cartInfoList.add(carInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        }

        if (cartInfoList.size() == 0) {
            activity.showMessage("请选择商品数量");
        } else {
            //数据准备完成 开启下单界面

            popupWindow.dismiss();
            activity.openShoppingInfo(cartInfoList);

        }

    }
}
