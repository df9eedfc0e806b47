/*
 * Shows a paged list of promotion items from a search service, limited to the promotion type
 * passed in by the launching screen, with keyword, brand, category, vendor, model, parameter and
 * price filters and an optional sort. onCreate builds the list and the two popups first, then
 * initFromIntent seeds extSearchParams and the conditions and calls loadPromotions, which can also
 * request filter data through loadFilterList to fill the popups. The popups call back into
 * applyBrandSelection, applyFilterParams or resetBrandSelection, which replace solrCondition; the
 * next loadPromotions call then adds paging, ordering and status to it. Tapping an item opens
 * goods detail, or for suit promotions fetches the suit SKUs first and opens the suit list.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SearchPromotionListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.dto.solr.condition.Order;
import com.zaldazo.imopei.dto.solr.condition.SolrCondition;
import com.zaldazo.imopei.dto.solr.condition.SolrField;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.FilterBean;
import com.zaldazo.imopei.model.FilterDto;
import com.zaldazo.imopei.model.FilterListBean;
import com.zaldazo.imopei.model.PromotionFrontDto;
import com.zaldazo.imopei.model.PromotionFrontInfoDto;
import com.zaldazo.imopei.model.PromotionSkuSimpleInfoDto;
import com.zaldazo.imopei.model.PromotionsListNew;
import com.zaldazo.imopei.model.SearchBean;
import com.zaldazo.imopei.utils.FilterListBuilder;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.BrandFilterPopup;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.LoadMoreFooterView;
import com.zaldazo.imopei.views.customs.SearchPromotionBrandPopup;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPromotionListActivity extends BaseActivity implements View.OnLayoutChangeListener {
	/**
	 * Sort modes compared against sortMode in applyFilters; SORT_DEFAULT matches no branch there,
	 * so it adds no extra ordering.
	 */
	public static int SORT_PRICE_DESC = 100;
	public static int SORT_PRICE_ASC = 101;
	public static int SORT_SALES = 102;
	public static int SORT_DEFAULT = 103;
	/**
	 * Last suit list built by buildSuitList, which returns this field.
	 */
	private List<PromotionsListNew.PromotionSuit> suitList;
	/**
	 * Single preset brand id; brandId, vendorId and categoryId act as fallbacks when the user's
	 * lists for that field are empty, and onSearchResult clears all three.
	 */
	private String brandId;
	private String minPrice;
	private String maxPrice;
	private String vendorId;
	private String categoryId;
	private SVProgressHUD progressHud;
	/**
	 * Query for the product list; each filter method and onSearchResult replaces it with a new
	 * instance, and loadPromotions adds paging, ordering and status to it before each request.
	 */
	SolrCondition solrCondition = new SolrCondition();
	/**
	 * Separate query used only by loadFilterList, so paging and user filters on the list query do
	 * not change the filter data request.
	 */
	SolrCondition filterCondition = new SolrCondition();
	int sortMode = SORT_DEFAULT;
	/**
	 * Starts at 0 because loadPromotions increments before use; a refresh then resets it to 1.
	 */
	private int pageNum = 0;
	private int pageSize = 20;

	/**
	 * User-chosen filter values; applyFilters turns each non-empty list into a filter clause on
	 * solrCondition.
	 */
	List<String> vendorIds = new ArrayList<>();
	List<String> categoryIds = new ArrayList<>();
	List<String> brandNames = new ArrayList<>();
	List<String> suitableModels = new ArrayList<>();
	List<String> skuPivotalParams = new ArrayList<>();
	/**
	 * Sent with both the list query and the filter query; holds PROMOTION, and for the LIMIT type
	 * also LIMIT_STATUS.
	 */
	Map<String, Object> extSearchParams = new HashMap<>();
	private String keyword = null;
	private ShareDialogManager helper;
	public String promotionType;
	/**
	 * 0 while the STARTING tab is selected, 1 for the UNSTART tab.
	 */
	public int limitStatus = 0;

	@BindView(R.id.ll_start)
	LinearLayout ll_start;
	@BindView(R.id.ll_read)
	LinearLayout ll_read;
	@BindView(R.id.tv_start)
	TextView tv_start;
	@BindView(R.id.tv_read)
	TextView tv_read;
	@BindView(R.id.menu_return)
	TextView menu_return;
	@BindView(R.id.root_layout)
	LinearLayout activityRootView;
	@BindView(R.id.iv_brand)
	ImageView iv_brand;
	@BindView(R.id.float_btn)
	ImageView float_btn;
	@BindView(R.id.bg_popup)
	View bg_popup;
	@BindView(R.id.search_key)
	TextView search_key;
	@BindView(R.id.search_list_line)
	View search_list_line;
	@BindView(R.id.rl_content_layout)
	RecyclerView rlContentLayout;
	SearchPromotionListActivityAdapter adapter;

	@BindView(R.id.progress)
	ProgressActivity progress;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;

	private SearchPromotionBrandPopup brandPopup;
	private BrandFilterPopup filterPopup;

	private int screenHeight;
	/**
	 * A third of the screen height; for example 1920 pixels gives 640, so the root view's bottom
	 * edge must move by more than 640 to count as the keyboard opening or closing.
	 */
	private int keyboardThreshold;

	/**
	 * Attached to the error state by showListState; when offline it only shows a toast and leaves
	 * the error view up, otherwise it reloads page 1 without fetching the filter data again.
	 */
	private View.OnClickListener retryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!NetworkUtils.isNetworkConnected(MyApplication.getAppContext())) {
				ToastUtils.show(R.string.watchinfo_network_error);
				return;
			}
			progress.showLoading();
			loadPromotions(true, false);
		}
	};
	/**
	 * Same behaviour for the empty-list state shown by updateList.
	 */
	private View.OnClickListener emptyRetryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!NetworkUtils.isNetworkConnected(MyApplication.getAppContext())) {
				ToastUtils.show(R.string.watchinfo_network_error);
				return;
			}
			progress.showLoading();
			loadPromotions(true, false);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initRecyclerView must run before initFromIntent, because initFromIntent calls
		// loadPromotions, which uses the adapter, and the filter callback writes into the popups
		// that initRecyclerView creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_promotion_list);
		ButterKnife.bind(this);
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		keyboardThreshold = screenHeight / 3;

		// 初始化界面
		initRecyclerView();
		// 解析拿到的值
		initFromIntent();

	}

	@Override
	public void onDestroy() {
		// The HUD is created lazily by addToCart, so it exists only if an add-to-cart request has
		// started.
		if (progressHud != null) {
			progressHud.release();
		}
		super.onDestroy();
	}

	/**
	 * 解析从前一个界面获取的数据
	 */
	private void initFromIntent() {
		// Reads the search keyword and promotion type; the type goes into extSearchParams under
		// PROMOTION, so every later request is limited to that type.
		Intent intent = getIntent();
		keyword = intent.getStringExtra("key");
		promotionType = intent.getStringExtra("type");
		extSearchParams.put("PROMOTION", promotionType);
		// Only the LIMIT type gets the two status tabs and starts on STARTING; ll_start and
		// ll_read later switch this value.
		if ("LIMIT".equals(promotionType)) {
			//默认加上进行中
			extSearchParams.put("LIMIT_STATUS", "STARTING");
			ll_start.setVisibility(View.VISIBLE);
			ll_read.setVisibility(View.VISIBLE);
			menu_return.setText("限时抢购");
		}
		if ("GIV".equals(promotionType)) {//满减活动
			menu_return.setText("满减活动");
		}
		if ("SUIT".equals(promotionType)) {//套装促销
			menu_return.setText("套装促销");
		}

		// A non-empty keyword replaces both conditions with keyword-only ones; otherwise the empty
		// conditions from the field initialisers are kept.
		if (!TextUtils.isEmpty(keyword)) {
			search_key.setText(keyword);
			solrCondition = new SolrCondition();
			solrCondition.keyword(keyword);

			filterCondition = new SolrCondition();
			filterCondition.keyword(keyword);
		}
		progress.showLoading();
		// load_cate is true so the first load also fills the brand and filter popups.
		loadPromotions(true, true);
	}


	@OnClick(R.id.menu_return)
	void menu_return() {
		finish();
	}

	public void rebuildCondition() {
		// With no keyword, builds filters from the single preset ids; with a keyword, only the
		// keyword is set and the id filters are left out.
		solrCondition = new SolrCondition();
		if (TextUtils.isEmpty(keyword)) {
			List<String> list = new ArrayList<>();
			if (!TextUtils.isEmpty(categoryId)) {
				list.add(categoryId);
				solrCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, list);
			}
			if (!TextUtils.isEmpty(brandId)) {
				list = new ArrayList<>();
				list.add(brandId);
				// brandNames is replaced only when brandId is set; otherwise the previous
				// selection is passed to the brand popup unchanged.
				brandNames = new ArrayList<>();
				brandNames.add(brandId);
				solrCondition.allInFilter(SolrField.BRAND_NAME, list);
			}
			if (!TextUtils.isEmpty(vendorId)) {
				list = new ArrayList<>();
				list.add(vendorId);
				solrCondition.allInFilter(SolrField.VENDOR_ID, list);
			}
		} else {
			solrCondition.keyword(keyword);
		}
		brandPopup.selectBrands(brandNames);
	}

	private void initRecyclerView() {
		// 设置下拉刷新加载圈的颜色
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads page 1 but keeps the current filter data in the popups.
				loadPromotions(true, false);
			}
		});
		rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
		rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.002f));
		adapter = new SearchPromotionListActivityAdapter(this, R.layout.item_search_promotion_list);
		adapter.bindToRecyclerView(rlContentLayout);
		adapter.setEnableLoadMore(true);
		adapter.setLoadMoreView(new LoadMoreFooterView());
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Passing refresh=false makes loadPromotions advance pageNum and append the rows.
				loadPromotions(false, false);
			}
		}, rlContentLayout);

		rlContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The back-to-top button is fully opaque only while the list scrolls down (dy > 0)
				// and transparent otherwise.
				if (dy <= 0) {
					float_btn.setAlpha(0f);
				} else {
					float_btn.setAlpha(1.0f);
				}
			}
		});

		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes the adapter's own data list, so the item is the same object
				// the row shows.
				SolrBeanDto item = SearchPromotionListActivity.this.adapter.getData().get(position);
				switch (view.getId()) {
					case R.id.tv_title://查看套装
						openPromotionDetail(item);
						// Both child views open the detail, then the row is rebound.
						SearchPromotionListActivity.this.adapter.notifyItemChanged(position);
						break;
					case R.id.iv_goto:
						Integer theOne = item.getTheOne();
						String prodPreferentialType = item.getProdPreferentialType();
						LogUtils.info("theOne:" + theOne);
						LogUtils.info("prodPreferentialType:" + prodPreferentialType);
						openPromotionDetail(item);//前往购买
						SearchPromotionListActivity.this.adapter.notifyItemChanged(position);
						break;
				}

			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				SolrBeanDto data = SearchPromotionListActivity.this.adapter.getData().get(position);
				openPromotionDetail(data);
			}
		});


		initPopups();

		progress.showLoading();
	}

	public void openPromotionDetail(SolrBeanDto item) {
		// Suit promotions need their suit data from the server first, so they go through
		// loadSuitSkus; other types open goods detail at once.
		if ("SUIT".equals(promotionType)) {// 套装促销
			loadSuitSkus(item);
		} else {
			// Sets this value on the adapter's own item before opening the detail screen.
			item.setMinPrice(-1001L);
			Intent intent = new Intent(this, GoodsInfoActivity.class);
			intent.putExtra("skuUUID", item.getId());
			intent.putExtra("uuid", item.getProdId());
			intent.putExtra("orgUuid", item.getVendorId());
			startIntent(intent);
			LogUtils.info("跳转详情");
		}

	}

	/**
	 * 初始化弹出框内容，包括品牌和筛选两项
	 */
	private void initPopups() {
		// Both popups are sized to the full display in pixels.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int mDeviceHeight = displayMetrics.heightPixels;
		int mDeviceWidth = displayMetrics.widthPixels;

		brandPopup = new SearchPromotionBrandPopup(this, mDeviceWidth, mDeviceHeight);
		brandPopup.setupPopup();

		filterPopup = new BrandFilterPopup(this, mDeviceWidth, mDeviceHeight);
		// brandNames is still empty at this point, because initFromIntent has not run yet.
		filterPopup.showPopup(brandNames);
	}

	/**
	 * 点击浮动按钮到顶部
	 */
	@OnClick(R.id.float_btn)
	void float_btn() {
		rlContentLayout.scrollToPosition(0);
		float_btn.setAlpha(0f);
	}

	/**
	 * A call with success=true does nothing; only failures show the message.
	 */
	private void reportFilterFailure(boolean success, String message) {
		if (!success) {
			showMessage(message);
		}
	}


	/**
	 * 加载下方的筛选列表
	 */
	public void loadFilterList() {
		LogUtils.info("查询筛选列表");
		// Adds the status filter, the shared ext params and three ascending orders to
		// filterCondition on each call.
		filterCondition.equalToFilter(SolrField.STATUS, "VALID");
		filterCondition.setExtSearchParams(extSearchParams);
		//分类与品牌排序
		filterCondition.orderBy(SolrField.ORG_SORT, Order.asc);
		filterCondition.orderBy(SolrField.BRAND_SORT, Order.asc);
		filterCondition.orderBy(SolrField.SORT, Order.asc);
		netServer.promotionFilterList(filterCondition, new BaseCallBackListener() {
			String errorMessage = "筛选查询失败";

			@Override
			public void onComplete() {
				super.onComplete();
				LogUtils.info("筛选查询结束");
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.error(e.getMessage());
				reportFilterFailure(false, errorMessage);
			}

			@Override
			public void onSuccess(Object data) {
				// The response object is turned into JSON and parsed into FilterBean; a code of
				// "200" means success.
				String json = JsonUtils.toJson(data);
				LogUtils.debug("成功 onSuccess ,data = \n" + json);
				super.onSuccess(json);

				FilterBean filterBean = JsonUtils.fromJson(json, FilterBean.class);
				if (filterBean != null) {
					if ("200".equals(filterBean.getCode())) {
						reportFilterFailure(true, null);
						FilterDto dto = filterBean.getData();
						List<FilterDto.Brand> list = new ArrayList<>();

						// 按品牌名去重
						Map<String, FilterDto.Brand> map = new HashMap<>();
						for (FilterDto.Brand e : dto.getBrandList()) {
							map.put(e.getName(), e);
						}
						for (Map.Entry<String, FilterDto.Brand> oent : map.entrySet()) {
							list.add(oent.getValue());
						}
						dto.setBrandList(list);
						List<FilterListBean> filterListBeen = FilterListBuilder.build(dto, categoryId, vendorId, brandId);
						// When a preset brand exists, the brand with the same id is marked
						// selected and set so the user cannot change it before the brand popup
						// receives the list.
						if (!TextUtils.isEmpty(brandId)) {
							LogUtils.info("brandId---" + brandId);
							for (FilterDto.Brand o : dto.getBrandList()) {
								String id = o.getId();
								LogUtils.info("id---" + id);
								if (id.equals(brandId)) {
									LogUtils.info("设置不变：" + o.getName());
									o.setSel(true);
									o.setNotChange(true);
								}
							}
						}

						brandPopup.setBrands(dto.getBrandList());
						filterPopup.setFilterData(filterListBeen);
					} else {
						reportFilterFailure(false, errorMessage + "：" + filterBean.getMessage());
					}
				} else {
					reportFilterFailure(false, errorMessage);
				}
			}
		});
	}

	/**
	 * 加载商品促销列表
	 */
	public void loadPromotions(final boolean refresh, final boolean load_cate) {
		//刷新时列表向顶部自动滚动一次
		if ((refresh || load_cate) && adapter.getData() != null && adapter.getData().size() > 0) {
			rlContentLayout.scrollToPosition(0);
		}
		LogUtils.info("进入search");
		// Advances the page for load-more; a refresh then overrides it with 1. For example, after
		// page 3, load-more asks for page 4, and a refresh asks for page 1.
		pageNum++;
		if (refresh) {
			pageNum = 1;
			progress.showLoading();
			// Clearing the list on refresh makes updateList's empty check reflect only the new
			// response.
			adapter.setNewData(null);
		}
		solrCondition.setExtSearchParams(extSearchParams);
		solrCondition.orderBy(SolrField.ORG_SORT, Order.asc);
		solrCondition.orderBy(SolrField.BRAND_SORT, Order.asc);
		solrCondition.orderBy(SolrField.SORT, Order.asc);
		solrCondition.equalToFilter(SolrField.STATUS, "VALID");
		//同时加载筛选条件
		if (load_cate) {
			loadFilterList();
		}
		solrCondition.limit(pageNum, pageSize);
		netServer.searchPromotion(solrCondition, new BaseCallBackListener() {
			String errorMessage = "产品列表获取失败";

			@Override
			public void onComplete() {
				super.onComplete();
				// Stops the pull-to-refresh spinner whatever the outcome.
				if (refreshLayout != null) {
					refreshLayout.setRefreshing(false);
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.error(e.getMessage());
				showListState(false, errorMessage);
			}

			@Override
			public void onSuccess(Object data) {
				String json = JsonUtils.toJson(data);
				LogUtils.debug("获取产品列表成功 onSuccess ,data = \n" + json);
				super.onSuccess(json);
				SearchBean searchBean = JsonUtils.fromJson(json, SearchBean.class);
				if (searchBean != null) {
					if ("200".equals(searchBean.getCode())) {
						if (refresh) {
							//刷新时设置加载更多状态
							if (null != adapter) {
								adapter.setEnableLoadMore(true);
							}
						}
						if (adapter != null) {
							// Ends the footer's loading state before deciding whether more pages
							// exist.
							adapter.loadMoreComplete();
						}
						List<SolrBeanDto> list = searchBean.getData().getRows();
						// Null rows or fewer rows than pageSize (20) end paging; with exactly 20
						// rows another request follows, and if it returns none, that request ends
						// paging.
						if (list == null) {
							//没有数据
							if (adapter != null) {
								adapter.loadMoreEnd(false);
							}
						} else {
							if (list != null && list.size() < pageSize) {
								//页面最后的数据
								if (adapter != null) {
									adapter.loadMoreEnd(false);
								}
							}
						}
						// Shows the content first; updateList may then switch to the empty view on
						// a refresh with no rows.
						showListState(true, null);
						updateList(refresh, list);
					} else {
						showListState(false, errorMessage + "：" + searchBean.getMessage());
					}
				} else {
					showListState(false, errorMessage);
				}
			}
		});
	}

	private void onSuitLoaded(boolean success, Object data) {//套装促销
		// data is the suit DataEntity on success and the error message String on failure, as
		// loadSuitSkus passes them.
		if (success) {
			PromotionFrontDto.DataEntity entity = (PromotionFrontDto.DataEntity) data;

			//找出存放套装信息的那一项
			PromotionFrontInfoDto infoDto = null;
			List<PromotionFrontInfoDto> infoList = entity.getInfoList();
			// The loop leaves infoDto on the last entry; an empty list leaves it null and the
			// method returns without opening anything.
			for (int i = 0; i < infoList.size(); i++) {//取列表中的最后一项
				infoDto = infoList.get(i);
			}
			if (infoDto == null) {
				return;
			}
			List<PromotionsListNew.PromotionSuit> promotionSuits = buildSuitList(entity, infoDto);

			Intent intent = new Intent(this, SuitListActivity.class);
			intent.putExtra("skuUuid", infoDto.getSkuUuid());
			// buildSuitList returns the suitList field, which holds an ArrayList, so the cast to
			// Serializable holds for the intent extra.
			intent.putExtra("suitList", (Serializable) promotionSuits);
			startIntent(intent);
		} else {
			showMessage((String) data);
		}
	}

	/**
	 * 加载方案套装
	 */
	public void loadSuitSkus(final SolrBeanDto item) {
		// Requests suit data for this one SKU id.
		List<String> skuCodes = new ArrayList<>();
		skuCodes.add(item.getId());
		LogUtils.info("" + item.getId());
		netServer.skus(skuCodes, new BaseCallBackListener() {
			String errorMessage = "查询失败";

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.error(e.getMessage());
				onSuitLoaded(false, errorMessage);
			}

			@Override
			public void onSuccess(Object data) {
				String json = JsonUtils.toJson(data);
				LogUtils.debug("成功 onSuccess ,data = \n" + json);
				super.onSuccess(json);
				PromotionFrontDto promotionFrontDto = JsonUtils.fromJson(json, PromotionFrontDto.class);
				if (promotionFrontDto != null) {
					if ("200".equals(promotionFrontDto.getCode())) {
						final PromotionFrontDto.DataEntity t = promotionFrontDto.getData();
						onSuitLoaded(true, t);
					} else {
						onSuitLoaded(false, errorMessage + "：" + promotionFrontDto.getMessage());
					}
				} else {
					onSuitLoaded(false, errorMessage);
				}
			}
		});
	}

	//套装准备结束

	/**
	 * 展示列表加载状态
	 */
	private void showListState(boolean success, String message) {
		if (success) {
			if (progress != null) {
				progress.showContent();
			}
		} else {
			if (progress != null) {
				// On failure the error view gets the retry listener and the message is also shown
				// as a toast.
				progress.showError(message, retryListener);
			}
			showMessage(message);
		}
	}

	public List<PromotionsListNew.PromotionSuit> buildSuitList(PromotionFrontDto.DataEntity data, PromotionFrontInfoDto model) {
		LogUtils.info("设置值：");
		// Without an info entry there is nothing to build.
		if (model == null) {
			return null;
		}
		PromotionsListNew solrBeanDto = new PromotionsListNew();
		solrBeanDto.setSkuUuid(model.getSkuUuid());
		//套装的信息
		PromotionFrontInfoDto.Suit suit = model.getSuit();
		List<PromotionFrontInfoDto.Label> labels = model.getLabelList();
		for (PromotionFrontInfoDto.Label label : labels) {
			String tagType = label.getTagType();
			String content = label.getTitle();
			//--------打包数据-----------------------
			PromotionsListNew.Promotion promotion = new PromotionsListNew.Promotion();

			// Only the label with the suit tag type and a non-null suit produces suits; if none
			// matches, the method returns the field's current value, which is null until a suit
			// label has been processed.
			if ("套装".equals(tagType) && suit != null) {
				List<PromotionsListNew.PromotionSuit> promotions = new ArrayList<>();
				for (PromotionFrontInfoDto.SuitChild child : suit.getSuitChildList()) {
					List<PromotionSkuSimpleInfoDto> skuSimpleInfoDtos = new ArrayList<>();
					PromotionFrontInfoDto.SuitChild suitChild = child;
					//创建套装
					PromotionsListNew.PromotionSuit suit1 = new PromotionsListNew.PromotionSuit();
					suit1.setAssemblageUuid(suitChild.getAssemblageUuid());
					suit1.setReducedPrice(suitChild.getReducedPrice());
					suit1.setSel(suitChild.isSel);
					suit1.setSkuAndQuantityMap(suitChild.getSkuAndQuantityMap());
					suit1.setSuitName(suitChild.getSuitName());
					suit1.setSuitPrice(suitChild.getSuitPrice());

					//设置套装的展示时取用的skuInfo数据
					for (Map.Entry<String, Integer> entry : suitChild.getSkuAndQuantityMap().entrySet()) {
						String key = entry.getKey();
						Integer value = entry.getValue();
						PromotionSkuSimpleInfoDto shared = data.getSkuInfoMap().get(key);
						PromotionSkuSimpleInfoDto promotionSkuSimpleInfoDto = new PromotionSkuSimpleInfoDto();
						promotionSkuSimpleInfoDto.setImage(shared.getImage());
						promotionSkuSimpleInfoDto.setIncludeNum(shared.getIncludeNum());
						promotionSkuSimpleInfoDto.setInUnit(shared.getInUnit());
						promotionSkuSimpleInfoDto.setName(shared.getName());
						promotionSkuSimpleInfoDto.setProductUuid(shared.getProductUuid());
						promotionSkuSimpleInfoDto.setSkuKeyValue(shared.getSkuKeyValue());
						promotionSkuSimpleInfoDto.setSkuUuid(shared.getSkuUuid());
						promotionSkuSimpleInfoDto.setUnitCodeName(shared.getUnitCodeName());
						promotionSkuSimpleInfoDto.setGivNum(value);
						skuSimpleInfoDtos.add(promotionSkuSimpleInfoDto);
					}
					suit1.setSuitBeans(skuSimpleInfoDtos);
					promotions.add(suit1);
				}

				promotion.setType(tagType);
				promotion.setTypeName(tagType);
				promotion.setLabel(content);
				promotion.setSuitList(promotions);
				// Stores the result so onSuitLoaded and later calls can use it.
				this.suitList = promotions;
			}

		}
		return suitList;

	}

	public void updateList(boolean refresh, List<SolrBeanDto> list) {
		if (adapter != null) {
			// A refresh replaces the data and picks the empty or content view; load-more appends
			// only a non-null page.
			if (refresh) {
				adapter.setNewData(list);
				if (progress != null) {
					if (adapter.getData().size() <= 0) {
						//没有值

						progress.showEmpty("暂无" + menu_return.getText() + "的商品！", emptyRetryListener);
					} else {
						progress.showContent();
					}
				}

			} else if (list != null) {
				adapter.addData(list);
			}
		}

	}

	public void resetBrandSelection() {
		// Clears the brand choice down to the preset brand, if any; applyFilters then adds back
		// the other stored filters, sort, price and keyword.
		solrCondition = new SolrCondition();
		brandNames = new ArrayList<>();
		if (!TextUtils.isEmpty(brandId)) {
			brandNames.add(brandId);
			solrCondition.allInFilter(SolrField.BRAND_NAME, brandNames);
		}
		filterPopup.setSelectedBrands(brandNames);
		applyFilters();
	}

	// 点击顶部下拉框
	@OnClick(R.id.ll_sel)
	void llSel() {
		// Opens the filter popup under the divider line and dims the background.
		filterPopup.show(search_list_line);
		setPopupBackgroundVisible(true);
	}

	@OnClick(R.id.ll_brand)
	void ll_brand() {
		// Opens the brand popup and flips the arrow up, which also dims the background.
		brandPopup.show(search_list_line);
		setBrandArrowState(true);
	}

	@OnClick(R.id.ll_read)
	void ll_read() {
		// Switches the tab colours to the not-yet-started state and reloads page 1 together with
		// the filter data, so both requests carry the new LIMIT_STATUS.
		tv_start.setTextColor(getResources().getColor(R.color.aFFC9C0));
		tv_read.setTextColor(getResources().getColor(R.color.white));
		limitStatus = 1;
		extSearchParams.put("LIMIT_STATUS", "UNSTART");
		loadPromotions(true, true);
	}

	@OnClick(R.id.ll_start)
	void ll_start() {
		// Same as ll_read, but for the in-progress state.
		tv_start.setTextColor(getResources().getColor(R.color.white));
		tv_read.setTextColor(getResources().getColor(R.color.aFFC9C0));
		limitStatus = 0;
		extSearchParams.put("LIMIT_STATUS", "STARTING");
		loadPromotions(true, true);
	}

	public void setPopupBackgroundVisible(boolean visible) {
		if (visible) {
			bg_popup.setVisibility(View.VISIBLE);
		} else {
			bg_popup.setVisibility(View.GONE);
		}
	}

	/**
	 * A bottom edge of 0 comes from a layout pass without a real size, so those changes are
	 * ignored; for example, with a threshold of 640, a bottom edge moving from 1800 to 1000 is a
	 * drop of 800 and counts as the keyboard opening.
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
	                           int oldBottom) {
		//old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
		if (!(oldBottom == 0 || bottom == 0) && (oldBottom - bottom > keyboardThreshold)) {
			// 监听到软件盘弹起
			filterPopup.scrollToBottom();
			LogUtils.info("监听到软键盘弹起...");
		} else if (!(oldBottom == 0 || bottom == 0) && (bottom - oldBottom > keyboardThreshold)) {
			// 监听到软件盘关闭
			LogUtils.info("监听到软件盘关闭...");
		}
	}

	// 监听键盘的弹出
	@Override
	protected void onResume() {
		super.onResume();
		// The root view reports its layout changes to onLayoutChange from this point on.
		activityRootView.addOnLayoutChangeListener(this);
	}

	public void applyBrandSelection(List<String> bf) {
		// Keeps the caller's list by reference; when it is empty and a preset brand exists, the
		// preset id is added to that same list.
		solrCondition = new SolrCondition();
		this.brandNames = bf;
		if (this.brandNames.size() > 0) {
			solrCondition.allInFilter(SolrField.BRAND_NAME, brandNames);
		} else if (!TextUtils.isEmpty(brandId)) {
			bf.add(brandId);
			solrCondition.allInFilter(SolrField.BRAND_NAME, bf);
		}
		filterPopup.setSelectedBrands(brandNames);
		applyFilters();
	}
	/**
	 * 新的筛选参数
	 */
	public void applyFilterParams(List<String> categoryIds,
	                               List<String> brandNames,
	                               List<String> vendorIds,
	                               List<String> suitableModels,
	                               List<String> skuPivotalParams, String minPrice, String maxPrice) {
		// Stores all the passed lists by reference, so the fallback adds in this method and in
		// applyFilters also change the caller's lists.
		solrCondition = new SolrCondition();
		this.categoryIds = categoryIds;
		this.brandNames = brandNames;
		this.vendorIds = vendorIds;
		this.suitableModels = suitableModels;
		this.skuPivotalParams = skuPivotalParams;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		if (this.brandNames.size() > 0) {
			solrCondition.allInFilter(SolrField.BRAND_NAME, brandNames);
		} else if (!TextUtils.isEmpty(brandId)) {
			brandNames.add(brandId);
			solrCondition.allInFilter(SolrField.BRAND_NAME, brandNames);
		}
		brandPopup.selectBrands(brandNames);
		applyFilters();
	}

	/**
	 * 根据条件整理查询参数
	 */
	private void applyFilters() {
		// For category and vendor, an empty user list falls back to the preset id, which is added
		// to the stored list before the filter is built.
		if (categoryIds.size() > 0) {
			solrCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, categoryIds);
		} else if (!TextUtils.isEmpty(categoryId)) {
			categoryIds.add(categoryId);
			solrCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, categoryIds);
		}
		if (vendorIds.size() > 0) {
			solrCondition.allInFilter(SolrField.VENDOR_ID, vendorIds);
		} else if (!TextUtils.isEmpty(vendorId)) {
			vendorIds.add(vendorId);
			solrCondition.allInFilter(SolrField.VENDOR_ID, vendorIds);
		}
		if (suitableModels.size() > 0) {
			solrCondition.allInLikeToFilter(SolrField.SUITABLE_MODELS, suitableModels);
		}
		if (skuPivotalParams.size() > 0) {
			solrCondition.allInFilter(SolrField.SKU_PIVOTAL_PARAMS, skuPivotalParams);
		}
		//排序
		if (sortMode == SORT_SALES) {
			solrCondition.orderBy(SolrField.SKU_SALE_VALUME, Order.desc);
		} else if (sortMode == SORT_PRICE_ASC) {
			solrCondition.orderBy(SolrField.MIN_PRICE, Order.asc);
		} else if (sortMode == SORT_PRICE_DESC) {
			solrCondition.orderBy(SolrField.MAX_PRICE, Order.desc);
		}
		//价格区间
		if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
			int minP = (int) (Float.parseFloat(minPrice) * 100);
			int maxP = (int) (Float.parseFloat(maxPrice) * 100);
			LogUtils.info("价格区间：" + minP + " *-----*" + maxP);
			solrCondition.betweenFilter(SolrField.WHOLESALE_PRICE, minP + "", maxP + "");
		}
		// The keyword is added last, so it is kept together with any filters.
		if (!TextUtils.isEmpty(keyword)) {
			solrCondition.keyword(keyword);
		}
	}

	/**
	 * 切换品牌菜单的箭头方向，并显示或隐藏遮罩层
	 */
	public void setBrandArrowState(boolean ifShow) {
		// An up arrow while the popup is open, a down arrow otherwise; the background dimming
		// follows the same flag.
		if (ifShow) {
			iv_brand.setImageResource(R.mipmap.ic_shopping_pullh);
		} else {
			iv_brand.setImageResource(R.mipmap.ic_shopping_downwardh);
		}
		setPopupBackgroundVisible(ifShow);
	}

	/**
	 * 点击搜索框,跳转到搜索页
	 */
	@OnClick(R.id.search_key)
	void search_key() {
		Intent intent = new Intent(this, SearchActivity.class);
		// Opens the search screen with source 1.
		intent.putExtra("source", 1);
		startIntent(intent);
	}

	/**
	 * 收到搜索的值
	 */
	public void onSearchResult(String result) {
		LogUtils.info("结果：" + result);
		// An empty result changes nothing; otherwise both conditions are rebuilt with only the new
		// keyword and page 1 is loaded with fresh filter data.
		if (!TextUtils.isEmpty(result)) {

			search_key.setText(result);
			keyword = result;
			solrCondition = new SolrCondition();
			solrCondition.keyword(result);

			filterCondition = new SolrCondition();
			filterCondition.keyword(result);
			progress.showLoading();
			loadPromotions(true, true);
			// Sort and preset ids are reset after the request is built from the keyword-only
			// condition, so that request already has none of them.
			sortMode = SORT_DEFAULT;

			vendorId = null;
			categoryId = null;
			brandId = null;

		}
	}

	// 添加到购物车
	public void addToCart(SolrBeanDto item, final int position) {
		LogUtils.info("添加到购物车");

		// Adds one unit of the item's SKU with the item's promotion type.
		final AddShoppingCarDto addShoppingCarDto = new AddShoppingCarDto();
		String prodPreferentialType = item.getProdPreferentialType();
		String id = item.getId();
		LogUtils.info("参数：id  " + id);
		LogUtils.info("参数：prodPreferentialType  " + prodPreferentialType);
		addShoppingCarDto.setPromotionType(prodPreferentialType);
		addShoppingCarDto.setQuantity(1);
		addShoppingCarDto.setSkuUuid(id);

		netServer.insert(addShoppingCarDto, new BaseCallBackListener() {
			String errorMessage = "添加失败";

			@Override
			public void onBefore(Disposable d) {
				super.onBefore(d);
				// The HUD is created on the first add and reused afterwards; onDestroy releases
				// it.
				if (progressHud == null) {
					progressHud = new SVProgressHUD(SearchPromotionListActivity.this);
				}
				progressHud.showWithStatus("正在添加");
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.error(e.getMessage());
				showCartResult(false, errorMessage);
			}

			@Override
			public void onSuccess(Object data) {
				String json = JsonUtils.toJson(data);
				LogUtils.debug("成功 onSuccess ,data = \n" + json);
				super.onSuccess(json);

				BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
				if (baseModel != null) {
					if ("200".equals(baseModel.getCode())) {
						showCartResult(true, "加入购物车成功");
						//重置购买的状态
						adapter.notifyItemChanged(position);
					} else {
						showCartResult(false, errorMessage + "：" + baseModel.getMessage());
					}
				} else {
					showCartResult(false, errorMessage);
				}
			}
		});
	}

	private void showCartResult(boolean success, String message) {
		if (success) {
			// 发送购物车更新事件
			BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
			if (progressHud != null) progressHud.showSuccessWithStatus(message);
		} else {
			if (progressHud != null) progressHud.showErrorWithStatus(message);
		}
	}


}
