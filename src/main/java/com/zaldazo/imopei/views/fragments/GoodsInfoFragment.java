/*
 * Shows one product's detail page inside a GoodsInfoActivity, built as a RecyclerView whose
 * content is a stack of header views plus a WebView footer. onCreate reads the goods, SKU and
 * merchant ids from the arguments. onCreateView binds the views, and initViews builds the headers
 * and requests the product detail. When the detail arrives it fills the banner, then
 * bindGoodsDetail requests promotions and coupons for the selected SKU and fills the title, price,
 * spec, parameter and HTML sections. productDto, skuUuid and promotionMap are shared between these
 * callbacks. A promotion with a time limit starts a one-second countdown that runs on a
 * single-thread scheduler and posts each tick back to the UI thread.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.GoodsInfoListFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.GoodsBean;
import com.zaldazo.imopei.model.ProductDto;
import com.zaldazo.imopei.model.ProductLabel;
import com.zaldazo.imopei.model.ProductMediaDto;
import com.zaldazo.imopei.model.ProductParamDto;
import com.zaldazo.imopei.model.ProductSkuDto;
import com.zaldazo.imopei.model.ProductSkuInventoryDto;
import com.zaldazo.imopei.model.ProductSkuPriceDto;
import com.zaldazo.imopei.model.ProductSkuSaleValumeDto;
import com.zaldazo.imopei.model.PromotionFrontDto;
import com.zaldazo.imopei.model.PromotionFrontInfoDto;
import com.zaldazo.imopei.model.SkuCouponList;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.CompanyInfoActivity;
import com.zaldazo.imopei.views.GoodsImgActivity;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.BannerViewHolder;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 商品列表展示碎片
 */
public class GoodsInfoFragment extends BaseFragment {

	@BindView(R.id.progress)
	ProgressActivity progress;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.rl_content_layout)
	RecyclerView rlContentLayout;

	/**
	 * Gets its header and footer views from initViews; no list items are set on it in this class.
	 */
	GoodsInfoListFragmentAdapter listAdapter;
	/**
	 * Set in onAttach by casting the context, so the host must be a GoodsInfoActivity or attaching
	 * throws ClassCastException.
	 */
	private GoodsInfoActivity activity;

	// 商品简介相关信息
	private TextView tipOne, countNum, tipTwo, selfSupportText;

	// 价格字段
	private TextView goodsTitle, goodsPrice, goodsSales, goodsInventory, goodsNotes, selectContent;
	private LinearLayout headerLayout, couponHeaderLayout,
			couponLayout, promotionLayout, limitLayout, infoProLayout, proParentLayout, proCouponLayout, paramParentLayout;
	private LinearLayout footerLayout, proGotoLayout;
	private ConvenientBanner banner;
	/**
	 * Becomes true only after the WebView finishes loading MY_HTML_URL; until then setHtmlContent
	 * keeps retrying instead of running script.
	 */
	private boolean webPageLoaded;
	private WebView webView;
	/**
	 * Single-thread scheduler for the countdown; replaced on each showLimitPrice call and shut
	 * down when the countdown ends or the view is destroyed.
	 */
	private ScheduledThreadPoolExecutor countdownExecutor;
	/**
	 * 商品 编码
	 */
	private String goodsUuid;
	/**
	 * SKU 编码
	 */
	private String skuUuid;
	/**
	 * 商户 编码
	 */
	private String orgUuid;


	/**
	 * 轮播
	 */
	private List<ProductMediaDto> mediaList;
	/**
	 * Absolute image URLs built in showBanner from each media path; passed to the image viewer
	 * together with the clicked position.
	 */
	private ArrayList<Object> imgList;

	/**
	 * 秒杀信息
	 */
	private TextView limitTip, limitPriceNow, limitPrice, limitTimeD, limitTimeH, limitTimeM, limitTimeS;
	/**
	 * Parsed from the limit promotion's start and end strings; updateCountdown reads endDate to
	 * switch from the start countdown to the end countdown.
	 */
	private Date startDate, endDate;
	/**
	 * Time left for the countdown now shown; set by showLimitPrice and lowered by 1000 on every
	 * tick.
	 */
	private long remainingMillis;

	/**
	 * SKU uuid to promotion info; null until the promotions request succeeds, after which
	 * bindSkuData reads it for the selected SKU.
	 */
	Map<String, PromotionFrontInfoDto> promotionMap = null;

	/**
	 * Local asset page whose load completion sets webPageLoaded; the product HTML is injected into
	 * it by script.
	 */
	private static final String MY_HTML_URL = "file:///android_asset/my.html";
	private static final String ARG_UUID = "uuid";
	private static final String ARG_SKU_UUID = "skuUUID";
	private static final String ARG_ORG_UUID = "orgUuid";


	private ProductDto productDto;
	/**
	 * Handler and runnable for the pending setHtmlContent retry, kept so onDestroyView can cancel
	 * it.
	 */
	private Handler handler;
	private Runnable reloadRunnable;
	private GoodsBean goodsBean;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Keeps the host activity so that data callbacks can pass results to it, such as
		// promotions, coupons, params and share info.
		activity = (GoodsInfoActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments all three ids stay null, and bindSkuData then fails when it compares
		// against skuUuid.
		if (getArguments() != null) {
			// 初始化商品 编码
			goodsUuid = (String) getArguments().getSerializable(ARG_UUID);
			// 初始化 SKUId
			skuUuid = (String) getArguments().getSerializable(ARG_SKU_UUID);
			orgUuid = (String) getArguments().getSerializable(ARG_ORG_UUID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_info_list, container, false);
		ButterKnife.bind(this, view);
		initViews();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its parent before it is destroyed; loading, JavaScript and
		// history are cleared first.
		if (webView != null) {
			try {
				ViewParent parent = webView.getParent();
				if (parent != null) {
					((ViewGroup) parent).removeView(webView);
				}

				webView.stopLoading();
				webView.getSettings().setJavaScriptEnabled(false);
				webView.clearHistory();
				webView.clearView();
				webView.removeAllViews();

				webView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Clearing the field makes a pending setHtmlContent retry return early instead of
				// touching a destroyed WebView.
				webView = null;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the pending HTML retry and stops the countdown so neither callback touches views
		// after they are gone.
		if (handler != null && reloadRunnable != null) {
			handler.removeCallbacks(reloadRunnable);
		}
		if (countdownExecutor != null) {
			countdownExecutor.shutdownNow();
			countdownExecutor = null;
		}
	}

	public void openGoodsImage(int index) {
		// mediaList and imgList are both assigned in showBanner, so a non-null mediaList means
		// imgList is built too.
		if (mediaList != null) {
			try {
				Intent intent = new Intent(activity, GoodsImgActivity.class);
				intent.putExtra("imgs", imgList);//1.图片列表
				intent.putExtra("position", index);//2.当前位置
				activity.startIntent(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (baseActivity != null)
				baseActivity.showMessage("广告栏信息丢失");
		}
	}

	public void loadGoodsDetail(final boolean refresh) {
		// The request is asynchronous; the result arrives in onSuccess or onError.
		apiService.detail(goodsUuid, new BaseCallBackListener() {
			String errorMsg = "产品详情获取失败";

			@Override
			public void onComplete() {
				super.onComplete();
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.logError(e.getMessage());
				showLoadState(false, errorMsg);
			}

			@Override
			public void onSuccess(Object data) {
				// The response object is turned back into JSON and parsed as GoodsBean; only the
				// code "200" counts as success, and any other code shows the server message with a
				// retry button.
				String dataJson = JsonUtils.toJson(data);
				LogUtils.logData("获取成功 onSuccess ,data = \n" + dataJson);
				super.onSuccess(dataJson);
				goodsBean = JsonUtils.fromJson(dataJson, GoodsBean.class);
				if (goodsBean != null) {
					if ("200".equals(goodsBean.getCode())) {
						productDto = goodsBean.getData();
						showLoadState(true, null);
						// The banner is filled before bindGoodsDetail, which starts the promotion
						// and coupon requests.
						showBanner(productDto.getProductMediaList());
						bindGoodsDetail(refresh);
					} else {
						showLoadState(false, errorMsg + "：" + goodsBean.getMessage());
					}
				} else {
					showLoadState(false, errorMsg);
				}
			}
		});
	}

	public void bindGoodsDetail(boolean refresh) {
		LogUtils.logInfo("uuid:" + goodsUuid);
		// Copies the product's source uuid into orgUuid and the activity, replacing any merchant
		// id from the arguments.
		syncSourceUuid();
		Iterator<ProductSkuDto> iterator = productDto.getProductSkuList().iterator();
		StringBuffer sb = new StringBuffer();
		List<String> data = new ArrayList<>();
		// Collects every SKU uuid both as a list, which is sent to the promotions request, and as
		// a comma-joined string, which is only logged; for SKUs "a" and "b" the string becomes
		// "a,b," and then "a,b".
		while (iterator.hasNext()) {
			ProductSkuDto next = iterator.next();
			String uuid = next.getUuid();
			sb.append(uuid + ",");
			data.add(uuid);
		}
		if (sb.length() > 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		// Promotions load asynchronously, so bindSkuData below usually runs before promotionMap is
		// filled.
		loadSkuPromotions(sb.toString(), data);
		bindSkuData();
		String notes = productDto.getMemo();
		if (TextUtils.isEmpty(notes)) {
			goodsNotes.setVisibility(View.GONE);
		} else {
			goodsNotes.setVisibility(View.VISIBLE);
			goodsNotes.setText(notes);
		}
		List<ProductParamDto> paramList = productDto.getProductParamList();
		for (ProductParamDto paramDto : paramList) {
			String key = paramDto.getKeyPname();
			String content = paramDto.getValue();
			View paramView = activity.getLayoutInflater().inflate(R.layout.item_param, null);
			((TextView) paramView.findViewById(R.id.param_key)).setText(key);
			((TextView) paramView.findViewById(R.id.param_value)).setText(content);
			// The count is checked before adding, so at most three parameter rows appear; the loop
			// stops at the fourth parameter, while the full list still goes to
			// activity.showParams.
			if (paramParentLayout.getChildCount() == 3) {
				break;
			}
			paramParentLayout.addView(paramView);
		}
		activity.showParams(paramList);
		// The detail HTML is injected into the asset page, which waits in setHtmlContent until
		// that page has loaded.
		setHtmlContent(productDto.getProductDetails().getContent());
	}


	/**
	 * Fills the header for the SKU matching skuUuid and returns the product's full SKU list; it
	 * also starts the coupon request for that SKU.
	 */
	public List<ProductSkuDto> bindSkuData() {
		LogUtils.logInfo("设置头部数据");
		loadUsableCoupons();
		List<ProductSkuDto> productSkuList = productDto.getProductSkuList();
		Iterator<ProductSkuDto> iterator = productSkuList.iterator();
		/**
		 * 如果该商品中包含自营标签，则显示自营标识
		 */
		boolean vendorsFlag = false;
		// Any label with code "OWN" switches on the self-support badge for the title.
		List<ProductLabel> labelList = productDto.getLabelList();
		if (labelList != null) {
			for (ProductLabel label : labelList) {
				String code = label.getCode();
				if ("OWN".equals(code)) {
					vendorsFlag = true;
				}
			}
		}
		// Only the first SKU whose uuid equals skuUuid is shown; the loop breaks after it. Other
		// SKUs' selected flags are not changed here.
		while (iterator.hasNext()) {
			ProductSkuDto skuDto = iterator.next();
			String suk = skuDto.getUuid();
			if (skuUuid.equals(suk)) {
				skuDto.setSel(true);
				if (vendorsFlag) {
					// Two placeholder characters are put before the name and coloured transparent,
					// so the title text leaves room for the self-support badge drawn over its
					// start.
					SpannableStringBuilder ssb = new SpannableStringBuilder("缩进" + skuDto.getSkuName());
					ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					goodsTitle.setText(ssb);
					selfSupportText.setVisibility(View.VISIBLE);
				} else {
					goodsTitle.setText(skuDto.getSkuName());
					selfSupportText.setVisibility(View.GONE);
				}
				activity.setShareTitle(skuDto.getSkuName());
				activity.setImageUrl(skuDto.getMediapathapp());
				activity.setShareOrgUuid(productDto.getSourceUuid());
				// 库存
				List<ProductSkuInventoryDto> productSkuInventoryList = skuDto.getProductSkuInventoryList();
				// Each of the inventory, sales and price loops keeps only entries for skuUuid; if
				// several match, the last one written to the view stays.
				for (ProductSkuInventoryDto inventory : productSkuInventoryList) {
					String skuUuid = inventory.getSkuUuid();
					if (this.skuUuid.equals(skuUuid)) {
						goodsInventory.setText("库存 " + inventory.getVendibilityStock());
					}
				}
				// 销量
				List<ProductSkuSaleValumeDto> productSkuSaleValumeList = skuDto.getProductSkuSaleValumeList();
				for (ProductSkuSaleValumeDto saleValume : productSkuSaleValumeList) {
					String skuUuid = saleValume.getSkuUuid();
					if (this.skuUuid.equals(skuUuid)) {
						goodsSales.setText("销量" + saleValume.getSalevalume());
					}
				}
				// 价格
				List<ProductSkuPriceDto> productSkuPriceList = skuDto.getProductSkuPriceList();
				for (ProductSkuPriceDto productSkuPrice : productSkuPriceList) {
					String skuUuid = productSkuPrice.getSkuUuid();
					if (this.skuUuid.equals(skuUuid)) {
						// Prices are read as whole numbers of hundredths: a price of 12345 becomes
						// 123.45 and shows as "¥123.45/" followed by the unit name.
						DecimalFormat df = new DecimalFormat("######0.00");
						double result = productSkuPrice.getPrice().longValue();
						String format = df.format(result / 100);
						String unitName = productDto.getUnitInfo().getPname();
						goodsPrice.setText("¥" + format + "/" + unitName);
					}
				}
				String keyvalue = skuDto.getKeyvalue();
				Type type = new TypeToken<Map<String, String>>() {
				}.getType();
				// keyvalue holds a JSON object of spec names to values; the values are joined with
				// two spaces, so {"color":"red","size":"L"} shows "red  L  ". A null or empty
				// keyvalue yields a null map and clears the text.
				Map<String, String> map = new Gson().fromJson(keyvalue, type);
				if (map != null) {
					StringBuffer sb = new StringBuffer();
					for (Map.Entry<String, String> entry : map.entrySet()) {
						String mapValue = entry.getValue();
						sb.append(mapValue + "  ");
					}
					selectContent.setText(sb.toString());
				} else {
					selectContent.setText("");
				}
				// 设置活动信息
				if (promotionMap != null) {
					PromotionFrontInfoDto promotionInfoDto = promotionMap.get(skuUuid);
					showPromotion(true, promotionInfoDto);
				}
				break;
			}
		}
		return productSkuList;
	}


	public void setHtmlContent(String html) {
		// Until the asset page has loaded, the call retries itself every 100 ms with the same
		// HTML; each retry replaces handler and reloadRunnable, so only one is pending at a time.
		if (this.webPageLoaded) {
			LogUtils.logInfo("cover:" + html);
			if (webView == null) return;
			// evaluateJavascript is used from KitKat on; older versions run the same script as a
			// javascript: URL.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				webView.evaluateJavascript("javascript:RE.setHtmls('" + escapeJs(html) + "')", null);
			else
				webView.loadUrl("javascript:RE.setHtmls('" + escapeJs(html) + "')");
		} else {
			handler = new Handler();
			reloadRunnable = new Runnable() {
				@Override
				public void run() {
					LogUtils.logInfo("循环");
					setHtmlContent(html);
				}
			};
			handler.postDelayed(reloadRunnable, 100);
		}
	}

	// 转义为 JS 单引号字符串字面量中的内容
	private static String escapeJs(String text) {
		// Backslashes are escaped first so the backslashes added for quotes and line breaks are
		// not doubled; for example it's becomes it\'s.
		if (text == null) {
			return null;
		}
		return text.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\n", "\\n")
				.replace("\r", "\\r");
	}

	void initViews() {
		// Pull to refresh is styled but then disabled, and its listener does nothing.
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
			}
		});
		refreshLayout.setEnabled(false);
		rlContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		listAdapter = new GoodsInfoListFragmentAdapter(R.layout.item_address_list);
		listAdapter.bindToRecyclerView(rlContentLayout);
		//关闭加载更多功能
		listAdapter.setEnableLoadMore(false);
		listAdapter.loadMoreComplete();
		listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

			}
		});
		listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
				}
			}
		});
		// Header views stack in the order they are added, so the page reads info, coupons,
		// promotions, selection, parameters, vendor; the footer holds the WebView.
		addInfoHeader();
		addFooter();
		addCouponHeader();
		addPromotionHeader();
		addSelectHeader();
		addParamHeader();
		addVendorsHeader();
		// The loading state stays until loadGoodsDetail reports success or an error.
		progress.showLoading();
		// 商品 数据
		loadGoodsDetail(true);
	}

	public String getSkuUuid() {
		return skuUuid;
	}

	private void addInfoHeader() {
		// Binds the banner, title, price, sales, stock, notes and limit-countdown views that later
		// data callbacks fill in.
		headerLayout = (LinearLayout) activity.getLayoutInflater().
				inflate(R.layout.fragment_goods_info_header, (ViewGroup) rlContentLayout.getParent(), false);
		listAdapter.addHeaderView(headerLayout);
		banner = (ConvenientBanner) headerLayout.findViewById(R.id.vp_pager);
		selfSupportText = (TextView) headerLayout.findViewById(R.id.tv_ziying);
		goodsTitle = (TextView) headerLayout.findViewById(R.id.goods_title);
		goodsPrice = (TextView) headerLayout.findViewById(R.id.goods_price);
		goodsSales = (TextView) headerLayout.findViewById(R.id.goods_sales);
		goodsInventory = (TextView) headerLayout.findViewById(R.id.goods_inventory);
		goodsNotes = (TextView) headerLayout.findViewById(R.id.goods_notes);
		limitLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_limit);
		limitTip = (TextView) headerLayout.findViewById(R.id.limit_tip);
		limitPriceNow = (TextView) headerLayout.findViewById(R.id.limit_price_now);
		limitPrice = (TextView) headerLayout.findViewById(R.id.limit_price);
		limitTimeD = (TextView) headerLayout.findViewById(R.id.limit_time_d);
		limitTimeH = (TextView) headerLayout.findViewById(R.id.limit_time_h);
		limitTimeM = (TextView) headerLayout.findViewById(R.id.limit_time_m);
		limitTimeS = (TextView) headerLayout.findViewById(R.id.limit_time_s);
	}

	private void addCouponHeader() {
		couponHeaderLayout = (LinearLayout) activity.getLayoutInflater().
				inflate(R.layout.fragment_goods_info_coupon, (ViewGroup) rlContentLayout.getParent(), false);
		listAdapter.addHeaderView(couponHeaderLayout);
		couponLayout = (LinearLayout) couponHeaderLayout.findViewById(R.id.ll_info_coupon);
		proCouponLayout = (LinearLayout) couponHeaderLayout.findViewById(R.id.ll_pro_coupon);
		tipOne = (TextView) couponHeaderLayout.findViewById(R.id.tipone);
		tipTwo = (TextView) couponHeaderLayout.findViewById(R.id.tiptwo);
		countNum = (TextView) couponHeaderLayout.findViewById(R.id.count_num);
		proCouponLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logInfo("查看优惠券");
				activity.showParamPopup();
			}
		});
		// The coupon section starts hidden and is shown only when showCoupons has at least one
		// coupon.
		couponLayout.setVisibility(View.GONE);
	}

	private void addParamHeader() {
		LinearLayout headerView = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.fragment_goods_info_param, (ViewGroup) rlContentLayout.getParent(), false);
		listAdapter.addHeaderView(headerView);
		LinearLayout showMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_param_more);
		showMoreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logInfo("点击");
				activity.showSkuPopup();
			}
		});
		// Receives up to three parameter rows from bindGoodsDetail.
		paramParentLayout = (LinearLayout) headerView.findViewById(R.id.ll_param_parent);
	}


	private void addPromotionHeader() {
		promotionLayout = (LinearLayout) activity.getLayoutInflater().
				inflate(R.layout.fragment_goods_info_promotion, (ViewGroup) rlContentLayout.getParent(), false);
		listAdapter.addHeaderView(promotionLayout);
		infoProLayout = (LinearLayout) promotionLayout.findViewById(R.id.ll_info_pro);
		proParentLayout = (LinearLayout) promotionLayout.findViewById(R.id.ll_pro_parent);
		proGotoLayout = (LinearLayout) promotionLayout.findViewById(R.id.ll_pro_goto);
		proGotoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logInfo("查看促销");
				activity.showPromotionPopup();
			}
		});
		// Hidden until showPromotion adds at least one label row.
		infoProLayout.setVisibility(View.GONE);
	}

	private void addSelectHeader() {
		LinearLayout headerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.fragment_goods_info_select, (ViewGroup) rlContentLayout.getParent(), false);
		listAdapter.addHeaderView(headerView);
		LinearLayout selectMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_select_more);
		selectMoreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logInfo("点击");
				activity.selectClick();
			}
		});
		// Shows the selected SKU's spec values, written by bindSkuData.
		selectContent = (TextView) headerView.findViewById(R.id.tv_select_content);
	}

	private void addFooter() {
		footerLayout = (LinearLayout) activity.getLayoutInflater().
				inflate(R.layout.fragment_goods_info_footer, (ViewGroup) rlContentLayout.getParent(), false);
		listAdapter.addFooterView(footerLayout);
		// The footer's WebView is set up and starts loading the asset page right away, so it can
		// finish before the product HTML arrives.
		webView = (WebView) footerLayout.findViewById(R.id.webView);
		setupWebView();
	}

	private void addVendorsHeader() {
		LinearLayout headerView = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.fragment_goods_info_vendors, (ViewGroup) rlContentLayout.getParent(), false);
		listAdapter.addHeaderView(headerView);
		LinearLayout showMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_vendors_more);
		showMoreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(baseActivity, CompanyInfoActivity.class);
				// Falls back to the product's source uuid when no merchant id is known yet.
				if (TextUtils.isEmpty(orgUuid)) {
					if (productDto != null) {
						orgUuid = productDto.getSourceUuid();
					}
				}
				LogUtils.logInfo("orgUuid：" + orgUuid);
				i.putExtra(ARG_UUID, orgUuid);
				baseActivity.startIntent(i);
			}
		});
	}

	private void setupWebView() {
		LogUtils.logWithTag("grass", "Current SDK_INT:" + Build.VERSION.SDK_INT);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LogUtils.logInfo("页面加载加载完毕：" + url + "  customHtmlaa+");
				// Only the asset page, compared ignoring case, marks the page as ready; finishing
				// any other URL sets the flag back to false.
				webPageLoaded = url.equalsIgnoreCase(MY_HTML_URL);
			}
		});
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);//支持js
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
		webSettings.setAllowFileAccess(true);  //设置可以访问文件
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
		webSettings.setSupportZoom(false);  //不支持缩放
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true); //扩大比例的缩放
		webSettings.setSupportMultipleWindows(true);
		webSettings.setAppCacheEnabled(true);//启动应用缓存功能
		webSettings.setDomStorageEnabled(true);//打开本地缓存提供JS调用
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓存的最大空间
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //加载的方式可选（此处为不使用缓存）

		webView.setFocusable(false);//不自动获取焦点
		// Loading this page is what later sets webPageLoaded through onPageFinished.
		webView.loadUrl(MY_HTML_URL);
		CookieSyncManager.createInstance(baseActivity);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * The three ids are stored under the keys that onCreate reads back.
	 */
	public static GoodsInfoFragment newInstance(String uuid, String skuUUID, String orgUuid) {
		GoodsInfoFragment fragment = new GoodsInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_UUID, uuid);
		args.putSerializable(ARG_SKU_UUID, skuUUID);
		args.putSerializable(ARG_ORG_UUID, orgUuid);
		fragment.setArguments(args);
		return fragment;
	}

	public void syncSourceUuid() {
		orgUuid = productDto.getSourceUuid();
		activity.setOrgUuid(orgUuid);
	}

	public void showBanner(List<ProductMediaDto> mediaList) {
		LogUtils.logInfo("pager 开始填充");
		this.mediaList = mediaList;
		imgList = new ArrayList<>();
		if (mediaList != null) {
			for (ProductMediaDto productMediaDto : mediaList) {
				String mediapathapp = productMediaDto.getMediapathapp();
				// Each media path is appended to a fixed image host to build the full URL used by
				// the banner and image viewer.
				imgList.add("https://img.shop.example" + mediapathapp);
			}
		}
		//设置指示器图片
		banner.setPageIndicator(new int[]{R.drawable.goods_info_unselect_radius, R.drawable.goods_info_select_radius});
		banner.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				LogUtils.logInfo("点击：" + position);
				openGoodsImage(position);
			}
		});
		// Keeps up to four pages on each side of the current one alive in the pager.
		banner.getViewPager().setOffscreenPageLimit(4);
		CBViewHolderCreator beantHolderCreator = new CBViewHolderCreator<BannerViewHolder>() {
			@Override
			public BannerViewHolder createHolder() {
				return new BannerViewHolder();
			}
		};
		// Pages are set only when there is at least one image; the banner still auto-turns every
		// 5000 ms.
		if (imgList != null && imgList.size() > 0)
			banner.setPages(beantHolderCreator, imgList);

		banner.startTurning(5000L);
	}

	public void setSkuUuid(String skuUuid) {
		this.skuUuid = skuUuid;
	}

	private void showLoadState(boolean status, String errorMsg) {
		if (status) {
			// progress can be null if a response arrives after the view is gone.
			if (progress != null)
				progress.showContent();
		} else {
			if (progress != null)
				progress.showError(errorMsg, retryClickListener);
			activity.showMessage(errorMsg);
		}
	}

	private void showCoupons(boolean status, String errorMsg, SkuCouponList bean) {
		// The first coupon title always fills tipOne; a second title is shown only when there are
		// two or more; with three coupons the count reads "共3张".
		if (status) {
			if (bean != null && bean.getData() != null) {
				List<SkuCouponList.DataEntity> couponList = bean.getData();
				if (couponList != null && couponList.size() > 0) {
					activity.showCoupons(couponList);
					couponLayout.setVisibility(View.VISIBLE);
					SkuCouponList.DataEntity oneEntity = couponList.get(0);
					String titleOne = oneEntity.getTitle();
					tipOne.setText("" + titleOne);
					if (couponList.size() > 1) {
						SkuCouponList.DataEntity entity = couponList.get(1);
						String titleTwo = entity.getTitle();
						tipTwo.setText("" + titleTwo);
						tipTwo.setVisibility(View.VISIBLE);
					} else {
						tipTwo.setVisibility(View.GONE);
					}
					countNum.setText("共" + couponList.size() + "张");
				} else {
					couponLayout.setVisibility(View.GONE);
				}
			} else {
				couponLayout.setVisibility(View.GONE);
			}
		} else {
			activity.showMessage(errorMsg);
			couponLayout.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener retryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without a connection only a toast is shown and no request is made.
			if (!NetworkUtils.isConnected(getContext())) {
				ToastUtils.show(R.string.watchinfo_network_error);
				return;
			}
			progress.showLoading();
			// 页面所有的数据
			loadGoodsDetail(true);
		}
	};


	public void loadUsableCoupons() {
		LogUtils.logInfo("sku可以领取的优惠券" + getSkuUuid());
		Map<String, String> params = new HashMap<>();
		// Coupons are requested for the currently selected SKU only.
		params.put("skuId", getSkuUuid());
		apiService.getProdUsableCoupon(params, new BaseCallBackListener() {
			String errorMsg = "优惠券查询失败";

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.logError(e.getMessage());
				showCoupons(false, errorMsg, null);
			}

			@Override
			public void onSuccess(Object data) {
				String json = JsonUtils.toJson(data);
				LogUtils.logData("成功 onSuccess ,data = \n" + json);
				super.onSuccess(json);
				SkuCouponList bulkList = JsonUtils.fromJson(json, SkuCouponList.class);
				if (bulkList != null) {
					// Only the code "200" shows coupons; other codes and parse failures hide the
					// section and show a message.
					if ("200".equals(bulkList.getCode())) {
						showCoupons(true, null, bulkList);
					} else {
						showCoupons(false, errorMsg + "：" + bulkList.getMessage(), null);
					}
				} else {
					showCoupons(false, errorMsg, null);
				}
			}
		});
	}


	public void loadSkuPromotions(String uuid, final List<String> skuIds) {
		LogUtils.logInfo("sku活动信息");
		LogUtils.logInfo("s:" + uuid);
		apiService.skus(skuIds, new BaseCallBackListener() {
			String errorMsg = "查询失败";

			@Override
			public void onComplete() {
				super.onComplete();
				// Hands the product to the activity when the promotions request completes.
				activity.showProductDetail(productDto);
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.logError(e.getMessage());
				showPromotion(false, errorMsg);
			}

			@Override
			public void onSuccess(Object data) {
				String json = JsonUtils.toJson(data);
				LogUtils.logData("成功 onSuccess ,data = \n" + json);
				super.onSuccess(json);
				PromotionFrontDto bean = JsonUtils.fromJson(json, PromotionFrontDto.class);
				if (bean != null) {
					if ("200".equals(bean.getCode())) {
						// A fresh map replaces the old one, keyed by SKU uuid; a repeated uuid
						// keeps its last entry, and infoDto ends as the entry for the selected
						// SKU, or null.
						promotionMap = new HashMap<>();
						PromotionFrontDto.DataEntity data2 = bean.getData();
						activity.setSkuPromotionMap(data2.getSkuInfoMap());
						List<PromotionFrontInfoDto> infoList = data2.getInfoList();
						PromotionFrontInfoDto infoDto = null;
						for (int i = 0; i < infoList.size(); i++) {
							PromotionFrontInfoDto info = infoList.get(i);
							promotionMap.put(info.getSkuUuid(), info);
							if (info.getSkuUuid().equals(skuUuid)) {
								infoDto = info;
							}
						}
						List<ProductSkuDto> productSkuList = productDto.getProductSkuList();
						// Every SKU gets its promotion attached, or null when none was returned
						// for it.
						for (int i = 0; i < productSkuList.size(); i++) {
							ProductSkuDto productSkuDto = productSkuList.get(i);
							PromotionFrontInfoDto info = promotionMap.get(productSkuDto.getUuid());
							LogUtils.logInfo("赋值活动信息");
							productSkuDto.setPromotionsExtDto(info);
						}
						int length = promotionMap.size();
						activity.showPromotionInfo(promotionMap);
						LogUtils.logInfo("最终长度：" + length);
						// A null infoDto hides both promotion sections.
						showPromotion(true, infoDto);
					} else {
						showPromotion(false, errorMsg + "：" + bean.getMessage());
					}
				} else {
					showPromotion(false, errorMsg);
				}
			}
		});

	}

	/**
	 * 显示产品促销、限时特价
	 */
	private void showPromotion(boolean status, Object object) {
		// object is the selected SKU's promotion info when status is true and an error message
		// when it is false; old label rows are removed first so repeated calls do not stack them.
		proParentLayout.removeAllViews();
		if (status) {
			if (object != null) {
				LogUtils.logInfo("jinru ");
				PromotionFrontInfoDto bean = (PromotionFrontInfoDto) object;
				if (bean == null) {
					infoProLayout.setVisibility(View.GONE);
					limitLayout.setVisibility(View.GONE);
					return;
				}
				/**
				 * 滚满送优惠券标签
				 */
				List<PromotionFrontInfoDto.Label> labels = bean.getLabelList();
				// Each label becomes one row; the promotion section is shown only if at least one
				// row ends up added.
				for (PromotionFrontInfoDto.Label label : labels) {
					addInfoLabel(label.getTagType(), label.getTitle());
				}
				PromotionFrontInfoDto.Limit limit = bean.getLimit();
				if (limit != null) {
					showLimitPrice(limit);
				} else {
					limitLayout.setVisibility(View.GONE);
				}
				String skuId = bean.getSkuUuid();
				List<ProductSkuDto> list = productDto.getProductSkuList();
				for (int j = 0; j < list.size(); j++) {
					ProductSkuDto productSkuDto = list.get(j);
					// The activity gets the promotion together with the SKU it belongs to.
					if (productSkuDto != null && skuId.equals(productSkuDto.getUuid())) {
						activity.showPromotion(bean, productSkuDto);
					}
				}
				if (proParentLayout.getChildCount() > 0) {
					infoProLayout.setVisibility(View.VISIBLE);
				} else {
					infoProLayout.setVisibility(View.GONE);
				}
			} else {
				infoProLayout.setVisibility(View.GONE);
				limitLayout.setVisibility(View.GONE);
			}
		} else {
			infoProLayout.setVisibility(View.GONE);
			limitLayout.setVisibility(View.GONE);
			activity.showMessage((String) object);
		}
	}

	private void addInfoLabel(String key, String value) {
		LogUtils.logInfo("type：" + key + "--" + value);
		// Adds one row with the label type and title to the promotion section.
		View paramView = activity.getLayoutInflater().inflate(R.layout.item_pro_info, null);
		((TextView) paramView.findViewById(R.id.pro_key)).setText(key);
		((TextView) paramView.findViewById(R.id.pro_value)).setText(value);
		proParentLayout.addView(paramView);
	}


	private void updateCountdown() {
		// Each tick lowers the time left by one second; at zero, a countdown to the start turns
		// into one to the end and the sale price is copied into goodsPrice, while after the end
		// the scheduler stops and the section is hidden.
		remainingMillis -= 1000;
		if (remainingMillis <= 0) {
			long now = System.currentTimeMillis();
			if (endDate != null && now < endDate.getTime()) {
				limitTip.setText("距结束还剩：");
				goodsPrice.setText(limitPriceNow.getText());
				remainingMillis = endDate.getTime() - now;
			} else {
				if (countdownExecutor != null) countdownExecutor.shutdownNow();
				limitLayout.setVisibility(View.GONE);
				return;
			}
		}
		// Splits the remaining time into parts: 90061000 ms gives 1 day, 1 hour, 1 minute and 1
		// second, each shown padded to two digits as "01".
		long days = remainingMillis / (1000 * 60 * 60 * 24);
		long hours = (remainingMillis / (1000 * 60 * 60)) - (days * 24);
		long minutes = (remainingMillis / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
		long second = remainingMillis / 1000 - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
		String days_string = days + "";
		String hours_string = hours + "";
		String minutes_string = minutes + "";
		String second_string = second + "";
		limitTimeD.setText(days_string.length() == 1 ? "0" + days_string : days_string);
		limitTimeH.setText(hours_string.length() == 1 ? "0" + hours_string : hours_string);
		limitTimeM.setText(minutes_string.length() == 1 ? "0" + minutes_string : minutes_string);
		limitTimeS.setText(second_string.length() == 1 ? "0" + second_string : second_string);
	}

	/**
	 * 显示限时秒杀信息
	 */
	private void showLimitPrice(PromotionFrontInfoDto.Limit limit) {
		// Both prices are read as hundredths: a current price of 990 shows as "¥9.90", and the old
		// price is struck through.
		LogUtils.logInfo("进入秒杀UI");
		DecimalFormat df = new DecimalFormat("######0.00");
		limitLayout.setVisibility(View.VISIBLE);
		double getCurrPrice = limit.getCurrPrice().longValue();
		String currFormat = df.format(getCurrPrice / 100);
		limitPriceNow.setText("¥" + currFormat);
		double getPrePrice = limit.getPrePrice().longValue();
		String prePriceFormat = df.format(getPrePrice / 100);
		limitPrice.setText("¥" + prePriceFormat);
		limitPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Times are parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			LogUtils.logInfo("limit.getStartTime():" + limit.getStartTime());
			LogUtils.logInfo("limit.getEndTime():" + limit.getEndTime());
			startDate = dateTimeFormat.parse(limit.getStartTime());
			endDate = dateTimeFormat.parse(limit.getEndTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long millis = System.currentTimeMillis();
		// While the sale is running, the countdown targets the end and the sale price replaces the
		// normal price; before the start it targets the start; once the end has passed, the
		// section is hidden and no countdown runs.
		if (millis >= startDate.getTime() && millis < endDate.getTime()) {
			LogUtils.logInfo("活动开始了...");
			limitLayout.setVisibility(View.VISIBLE);
			limitTip.setText("距结束还剩：");
			goodsPrice.setText("¥" + currFormat);
			remainingMillis = endDate.getTime() - System.currentTimeMillis();
		} else {
			if (startDate.getTime() > millis) {
				limitLayout.setVisibility(View.VISIBLE);
				limitTip.setText("距开始还有：");
				remainingMillis = startDate.getTime() - System.currentTimeMillis();
			} else {
				limitLayout.setVisibility(View.GONE);
				if (countdownExecutor != null) countdownExecutor.shutdownNow();
				return;
			}
		}
		LogUtils.logInfo("diff:" + remainingMillis);
		// Any running countdown is stopped before a new one starts, so only one scheduler updates
		// the views.
		if (countdownExecutor != null) countdownExecutor.shutdownNow();
		countdownExecutor = new ScheduledThreadPoolExecutor(1);
		// The first tick runs at once and then every second; each tick is posted to the UI thread
		// because updateCountdown changes views.
		countdownExecutor.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateCountdown();
					}
				});
			}
		}, 0, 1000, TimeUnit.MILLISECONDS);
	}


}
