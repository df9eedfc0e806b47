/*
 * Shows the details of one company, identified by the "uuid" extra of the launching intent, inside
 * a list header above an otherwise unused RecyclerView. onCreate binds the views and calls
 * setupViews, which configures the list and adapter, builds the header and starts the first load.
 * loadCompanyInfo asks netServer for the company and parses the reply into CompanyInfoBean. On
 * code "200", showCompanyInfo fills the header text and images, and showLoadResult switches the
 * progress view to its content. Any other outcome puts the progress view into an error state whose
 * retry listener runs the same load again.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.CompanyInfoActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.CompanyInfoBean;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.squareup.picasso.Picasso;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class CompanyInfoActivity extends BaseActivity{

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    /**
     * These header views are set in initHeaderView and written by showCompanyInfo, so they must
     * exist before any load result arrives.
     */
    private TextView tvCompanyInfo,tvAfterSales,tvAdmin;
    private LinearLayout logoContainer,imgContainer;
    private SimpleDraweeView imgOne,imgTwo,imgThree,imgFour;


    private LinearLayout headerLayout;
    CompanyInfoActivityAdapter adapter;
    /**
     * Read once in setupViews and sent with every load, including retries.
     */
    private String companyUuid;

    /**
     * Retry first checks connectivity; when offline it only shows a toast and keeps the current
     * error or empty state, so the user can tap again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadCompanyInfo(true);
        }
    };

    private void initHeaderView(){
        // Inflated with the RecyclerView's parent only to resolve layout params; attachToRoot is
        // false because the adapter attaches it as a header.
        headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.header_company_info, (ViewGroup) rlContentLayout.getParent(), false);
        adapter.addHeaderView(headerLayout);

        tvCompanyInfo = (TextView) headerLayout.findViewById(R.id.company_info);
        tvAfterSales = (TextView) headerLayout.findViewById(R.id.company_after);
        tvAdmin = (TextView) headerLayout.findViewById(R.id.company_admin);

        // showCompanyInfo adds one child view to this container for each logo path.
        logoContainer = headerLayout.findViewById(R.id.ll_logo);

        imgContainer = headerLayout.findViewById(R.id.ll_img);

        // There are four fixed award slots, so at most four award pictures can be shown.
        imgOne = headerLayout.findViewById(R.id.img_one);
        imgTwo = headerLayout.findViewById(R.id.img_two);
        imgThree = headerLayout.findViewById(R.id.img_three);
        imgFour = headerLayout.findViewById(R.id.img_four);

    }



    void setupViews() {
        companyUuid = getIntent().getStringExtra("uuid");

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh is turned off, so the only way to reload is the retry listener.
        refreshLayout.setEnabled(false);

        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CompanyInfoActivityAdapter(R.layout.item_reported_list);
        adapter.bindToRecyclerView(rlContentLayout);

        // Paging is switched off because one request returns the whole company record.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();

        // This must follow the adapter's creation, since initHeaderView adds the header to that
        // adapter.
        initHeaderView();

        // The loading state stays up until the callback calls showLoadResult.
        progress.showLoading();
        loadCompanyInfo(true);
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);

        ttHead.setReturnListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setupViews uses the bound views, so it must run after ButterKnife.bind.
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The refresh flag is only passed on to showCompanyInfo. Every outcome ends in showLoadResult,
     * except a null data entity, which showCompanyInfo turns into an empty state.
     */
    void loadCompanyInfo(final boolean refresh) {

        netServer.selectByOrgUuid(companyUuid, new BaseCallBackListener() {
            // This base failure text has the server message appended when the code is neither
            // "200" nor "2000002".
            String errorMessage = "厂商详情获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object t) {
                // The raw result is serialized back to JSON so that it can be parsed into the
                // typed CompanyInfoBean.
                String data = JsonUtils.toJson(t);
                LogUtils.debug("获取厂商详情成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                CompanyInfoBean resultBean = JsonUtils.fromJson(data, CompanyInfoBean.class);
                if (resultBean != null) {
                    // Codes are compared as strings. "2000002" means the company left no details
                    // and gets its own error text. Any other code, for example "500" with message
                    // "x", shows the base text followed by "：x".
                    if ("200".equals(resultBean.getCode())) {
                        showCompanyInfo(refresh, resultBean.getData());
                        showLoadResult(true, null);
                    } else if("2000002".equals(resultBean.getCode())){
                        showLoadResult(false,"厂商很懒，什么都没留下~");
                    } else {
                        showLoadResult(false, errorMessage + "：" + resultBean.getMessage());
                    }
                } else {
                    showLoadResult(false, errorMessage);
                }
            }

        });
    }

    /**
     * Both branches do nothing when progress is null. The error state carries retryListener, so a
     * tap reloads.
     */
    private void showLoadResult(boolean success, String errorMessage) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }

        } else {
            if (progress != null) {
                progress.showError(errorMessage, retryListener);
            }
        }
    }

    /**
     * A null dataEntity shows the empty state with retry instead of filling the header.
     */
    public void showCompanyInfo(boolean refresh, CompanyInfoBean.DataEntity dataEntity) {

        if (dataEntity != null){

            // The company presentation is stored as HTML and rendered with its markup.
            tvCompanyInfo.setText(Html.fromHtml(dataEntity.getCompanyPresentation()));

            String logo = dataEntity.getLogo();

            // logo holds a comma separated list of image paths
            String[] split = logo == null ? new String[0] : logo.split(",");
            // Each path is prefixed with a fixed image host and loaded by Picasso into a newly
            // inflated item. For example, "a.png,b.png" adds two images in that order.
            for (int i = 0; i < split.length ; i++){

                String logoItem = split[i];

                // It is inflated with a null root, so the item gets its layout params from
                // logoContainer.addView.
                View inflate = getLayoutInflater().inflate(R.layout.item_company_info_img, null);

                ImageView logoImg = (ImageView) inflate.findViewById(R.id.img);

                Picasso.with(CompanyInfoActivity.this).load("https://img.mall.example" + logoItem).into(logoImg);

                logoContainer.addView(inflate);

            }

            // Pictures go to slots by index: 0 to imgOne through 3 to imgFour, each made visible.
            // A fifth or later picture falls to default and is ignored. A null list hides the
            // whole container, while an empty list leaves the slots untouched.
            List<String> awardsPicture = dataEntity.getAwardsPicture();
            if (awardsPicture != null){

                for (int i = 0; i < awardsPicture.size(); i++){
                    String picItem = awardsPicture.get(i);
                    switch (i){

                        case 0:
                            imgOne.setVisibility(View.VISIBLE);
                            ImageLoader.displayThumbnail(imgOne,"https://img.mall.example" + picItem);
                            break;
                        case 1:
                            imgTwo.setVisibility(View.VISIBLE);
                            ImageLoader.displayThumbnail(imgTwo,"https://img.mall.example" + picItem);
                            break;
                        case 2:
                            imgThree.setVisibility(View.VISIBLE);
                            ImageLoader.displayThumbnail(imgThree,"https://img.mall.example" + picItem);
                            break;
                        case 3:
                            imgFour.setVisibility(View.VISIBLE);
                            ImageLoader.displayThumbnail(imgFour,"https://img.mall.example" + picItem);
                            break;

                            default:
                                break;
                    }
                }
            }else {
                imgContainer.setVisibility(View.GONE);
            }

            // A null or empty value shows placeholder text; otherwise the HTML is rendered.
            String businessManagement = dataEntity.getBusinessManagement();
            if (TextUtils.isEmpty(businessManagement)){
                tvAdmin.setText("暂无管理");
            }else {
                tvAdmin.setText(Html.fromHtml(businessManagement));
            }

            String afterSalesService = dataEntity.getAfterSalesService();
            if (TextUtils.isEmpty(afterSalesService)){
                tvAfterSales.setText("暂无售后");
            }else {
                tvAfterSales.setText(Html.fromHtml(afterSalesService));
            }

        }else {
            // A null entity shows the empty state, and its retry listener reloads the company.
            progress.showEmpty("空空如也", retryListener);
        }
    }

}
