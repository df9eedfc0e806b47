/*
 * Shows a bottom popup listing coupons the user can toggle, and reports each change of selection
 * back to the ShoppingInfoActivity. showPopup must run first: it creates the PopupWindow once,
 * binds the views and builds a new adapter. setCoupons then fills the list, marking as selected
 * the coupons whose uuids the activity already holds. Each toggle shows a click-swallowing overlay
 * and sends the selected uuids through updateCoupons. showResult hides that overlay again and, on
 * failure, passes the message to the activity, while dismissal is reported through
 * setPopupVisible(false).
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.CouponListPopupAdapter;
import com.zaldazo.imopei.model.CouponFrontDto;
import com.zaldazo.imopei.model.CouponFrontDtoBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.ShoppingInfoActivity;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class CouponListPopup {

	protected PopupWindow popupWindow;
	protected ShoppingInfoActivity activity;

	private int width;
	private int height;

	private CouponListPopupAdapter adapter;
	private RecyclerView recyclerView;
	private TextView countText;
	private SimpleDraweeView imageView;
	private TextView titleText;
	private TextView subtitleText;
	SVProgressHUD progressHud;
	private String imageHost = "https://img.shop.example";
	private View contentView;
	private RelativeLayout backgroundLayout;
	private ProgressActivity progressView;

	public CouponListPopup(ShoppingInfoActivity activity, int width, int height) {
		this.activity = activity;
		this.width = width;
		this.height = height;
	}

	/**
	 * Collects the uuids of every coupon flagged isSel in the adapter's current data, in list
	 * order, and hands them to the activity; an empty list is sent when nothing is selected.
	 */
	private void submitSelected() {
		List<String> selectStoreMd5s = new ArrayList<>();
		List<CouponFrontDto> data = adapter.getData();

		for (CouponFrontDto couponFrontDto : data) {

			if (couponFrontDto.isSel()) {

				selectStoreMd5s.add(couponFrontDto.getUuid());
			}
		}

		this.activity.updateCoupons(selectStoreMd5s);

	}

	/**
	 * Both branches hide the overlay shown by a toggle; only failure also surfaces message through
	 * the activity.
	 */
	public void showResult(boolean success, String message) {

		if (success) {

			backgroundLayout.setVisibility(View.GONE);
		} else {

			backgroundLayout.setVisibility(View.GONE);
			this.activity.showMessage(message);
		}

	}

	public void showPopup() {
		// The window is built once at the given width and 70% of the given height (1920 gives
		// 1344). Later calls reuse it but rebind the views, the listeners and a fresh adapter, so
		// the list stays empty until setCoupons or updateList runs again.
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.popup_coupon_list, null);
			popupWindow = new PopupWindow(contentView, width,
					(int) (height * 0.7), true);

		}
		popupWindow.setAnimationStyle(R.style.take_photo_anim);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// bg_rl acts as a blocking overlay: its empty click listener consumes taps, so the list
		// can't be changed while a toggle's submission is pending.
		backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.bg_rl);
		backgroundLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//拦截点击，不做响应
			}
		});

		progressView = (ProgressActivity) contentView.findViewById(R.id.progress);
		// Starts in the empty state; updateList switches to content once data arrives.
		progressView.showEmpty("暂时没有优惠券！", this.activity.getResources().getDrawable(R.mipmap.ic_my_coupon_empty));

		recyclerView = (RecyclerView) contentView
				.findViewById(R.id.rl_content_layout);

		TextView add = (TextView) contentView.findViewById(R.id.btn_add_shopping);
		TextView pay = (TextView) contentView.findViewById(R.id.btn_pay);
		ImageView close = (ImageView) contentView.findViewById(R.id.param_close);

		countText = (TextView) contentView.findViewById(R.id.tv_num);

		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.log("购物车");
				// The add button closes the popup and then sends the current selection, whereas a
				// row toggle keeps the popup open.
				popupWindow.dismiss();
				submitSelected();
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LogUtils.log("关闭");
				popupWindow.dismiss();
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
		recyclerView.addItemDecoration(new ColorDividerDecoration(activity, R.color.white, 0.02f));
		adapter = new CouponListPopupAdapter(R.layout.item_coupon_list_popup, activity);
		adapter.bindToRecyclerView(recyclerView);
		adapter.setEnableLoadMore(false);
		adapter.loadMoreComplete();

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

				List<CouponFrontDto> data = CouponListPopup.this.adapter.getData();

				CouponFrontDto item = data.get(position);

				// Rows whose getCanSelected is false ignore taps. For the others the flag flips,
				// the whole list redraws, the overlay blocks further taps and the new selection
				// goes out at once.
				boolean canSelected = item.getCanSelected();//是否有效

				if (!canSelected) {

					LogUtils.log("不可选择");
				} else {

					boolean b = item.isSel();
					item.setSel(!b);

					LogUtils.log("结果：" + b);

					CouponListPopup.this.adapter.notifyDataSetChanged();

					backgroundLayout.setVisibility(View.VISIBLE);

					submitSelected();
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

	public void showAtBottom(View parent) {
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	public void setCoupons(CouponFrontDtoBean coupon) {

		if (coupon == null) {
			return;
		}
		List<CouponFrontDto> data = coupon.getData();
		// Reapplies the activity's previous selection by uuid: with stored ["a"] and incoming
		// uuids a and b, only a is set selected. It only sets flags to true, leaving the rest as
		// the incoming data has them.
		List<String> OldSelectCoupons = this.activity.selectedCouponUuids;
		if (data != null && OldSelectCoupons != null && OldSelectCoupons.size() > 0) {

			for (String uuid : OldSelectCoupons) {

				LogUtils.log("结果：" + uuid);

				for (CouponFrontDto couponFrontDto1 : data) {

					if (couponFrontDto1.getUuid().equals(uuid)) {
						couponFrontDto1.setSel(true);
					}
				}

			}
		}

		updateList(true, data);

		if (data != null) {
			// The label counts all incoming coupons, selectable or not, and shows 0 for null data.
			countText.setText("可用优惠券（" + data.size() + "）");
		} else {
			countText.setText("可用优惠券（0）");
		}


	}


	/**
	 * clean true replaces the data and switches the progress view between empty and content; false
	 * appends lists without touching that view. Returns quietly before showPopup has made an
	 * adapter.
	 */
	public void updateList(boolean clean, List<CouponFrontDto> lists) {

		if (adapter == null) {
			return;
		}
		if (clean) {

			adapter.setNewData(lists);

			if (progressView != null) {

				List<CouponFrontDto> data = adapter.getData();
				if (data.size() <= 0) {

					progressView.showEmpty("暂时没有优惠券！", activity.getResources().getDrawable(R.mipmap.ic_my_coupon_empty));
				} else {

					progressView.showContent();
				}
			}
		} else {

			adapter.addData(lists);
		}
	}


	/**
	 * Clears the activity reference; the methods and listeners here that use activity need it set,
	 * so this comes after the popup is no longer used.
	 */
	public void detach() {


		this.activity = null;

	}
}
