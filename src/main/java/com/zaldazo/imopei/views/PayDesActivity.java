/*
 * Drives the offline-payment screen: the caller supplies order identifiers and an amount as intent
 * extras, the user picks one transfer-receipt image, the image is uploaded, and the returned path
 * is submitted with the order. Picking runs from checkPermissionsAndPick through openImagePicker
 * and onActivityResult into uploadImage, whose callback sets transferVoucher via onUploadResult.
 * submitOfflinePayment refuses to send until transferVoucher and saleUuid are set. Both network
 * calls share one progress HUD, which also blocks back navigation while showing. One confirmation
 * dialog serves both the submit and the leave prompts, and a successful submit opens
 * PayDesSuccessActivity.
 */
package com.zaldazo.imopei.views;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.OrderListEvent;
import com.zaldazo.imopei.model.OfflinePayBean;
import com.zaldazo.imopei.model.OfflineUpload;
import com.zaldazo.imopei.model.UploadBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;
import com.squareup.picasso.Picasso;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 线下支付详情
 */

public class PayDesActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1001;

    /**
     * 标题栏
     */
    @BindView(R.id.tt_head)
    TemplateTitleNext tt_head;

    /**
     * 支付说明视图
     */
    @BindView(R.id.ll_pay_des)
    RelativeLayout ll_pay_des;

    /**
     * 收款账号
     */
    @BindView(R.id.pay_id)
    TextView pay_id;

    /**
     * 订单编号
     */
    @BindView(R.id.order_id)
    TextView order_id;

    /**
     * 支付金额
     */
    @BindView(R.id.pay_price)
    TextView pay_price;

    /**
     * 上传图片
     */
    @BindView(R.id.upload_img)
    ImageView upload_img;

    /**
     * 支付说明按钮
     */
    @BindView(R.id.btn_pay_des)
    Button btn_pay_des;

    /**
     * 大图显示
     */
    @BindView(R.id.rl_photoview)
    RelativeLayout rl_photoview;
    /**
     * 大图显示控件
     */
    @BindView(R.id.photoview)
    PhotoView photoview;
    /**
     * Full URL of the last uploaded receipt, set in showUploadedImage and loaded into both the
     * thumbnail and the full-screen preview.
     */
    private String imageUrl;
    /**
     * Order id from the "saleId" extra; shown in order_id and forwarded to the success screen
     * under its "uuid" extra.
     */
    private String saleId;
    private String payOrderId;

    /**
     * 选中的图片path
     */
    private ArrayList<String> selectedImagePaths;
    /**
     * Request code for the runtime permission request; being final and set from a literal makes it
     * a compile-time constant, which it must be to serve as a case label in
     * onRequestPermissionsResult.
     */
    private final int initialCode = 0;
    /**
     * Request code for the image picker; nothing in this class assigns it, so it keeps the int
     * default of 0 and comes back to onActivityResult, which hands it on to uploadImage.
     */
    private int pickRequestCode;
    /**
     * 支付类型，为1时重新提交线下支付
     */
    private int payType;
    /**
     * Created lazily by whichever network callback starts first, then shared by upload and submit;
     * onBackPressed checks its isShowing state.
     */
    private SVProgressHUD progressHud;
    /**
     * 确认弹窗
     */
    private ShareDialogManager confirmDialog;
    /**
     * Amount exactly as received in the "totalMoney" extra, in hundredths of the displayed figure;
     * kept unscaled for the submit request and the success screen.
     */
    private double totalMoney;
    private static final int REQUEST_TYPE_RETRY = 2;
    /**
     * Order uuid from the "uuid" extra; submitOfflinePayment stops with a message while it is null
     * or empty.
     */
    private String saleUuid;
    /**
     * Server path of the uploaded receipt, set only by a successful upload; until then, submitting
     * shows a prompt instead of calling the server.
     */
    private String transferVoucher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_des);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Extras are read once here; missing ones fall back to 0 or null, and a null saleId shows
        // as the text "null" in order_id.
        payType = intent.getIntExtra("type", 0);
        saleId = intent.getStringExtra("saleId");
        payOrderId = intent.getStringExtra("payOrderId");
        saleUuid = intent.getStringExtra("uuid");
        double money = intent.getDoubleExtra("totalMoney", 0);
        double providerMoney = intent.getDoubleExtra("providerMoney", 0);
        this.totalMoney = money;
        LogUtils.info("providerMoney：" + providerMoney);
        DecimalFormat df = new DecimalFormat("######0.00");
        // The pattern keeps at least one integer digit and exactly two decimals, so 12345 displays
        // as "123.45" and 5 as "0.05".
        String formatMoney = df.format((double) money / 100);
        pay_price.setText("¥" + formatMoney);
        order_id.setText(saleId + "");

        initListener();

    }

    private void initListener() {
        // Title-bar back goes through onBackPressed, so it gets the same HUD guard and exit
        // confirmation as the system back key.
        tt_head.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDesActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 确认提交
     */
    @OnClick(R.id.btn_commit)
    public void btn_commit() {
        // Created on first use and reused; showExitConfirm shares the same instance.
        if (confirmDialog == null) {
            confirmDialog = new ShareDialogManager(this);
        }
        confirmDialog.showTwoButtonTipWithLabels("确认提交？", new CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {
                // Only this callback leads to the submit; the checks on saleUuid and
                // transferVoucher happen inside submitOfflinePayment, after the user has
                // confirmed.
                submitOfflinePayment();
            }
        }, "取消", "继续提交");
    }

    /**
     * 确认取消
     */
    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        showExitConfirm();
    }

    /**
     * 图片上传
     */
    @OnClick(R.id.btn_upload)
    public void btn_upload() {
        checkPermissionsAndPick();
    }

    /**
     * 拷贝账号
     */
    @OnClick(R.id.tv_copy)
    public void tv_copy() {
        copyAccountNumber(pay_id.getText().toString());
    }

    /**
     * 预览图片
     */
    @OnClick(R.id.upload_img)
    void upload_img() {
        // The overlay only has a picture after showUploadedImage has loaded one; tapping the
        // overlay hides it again.
        rl_photoview.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭图片预览
     */
    @OnClick(R.id.rl_photoview)
    void rl_photoview() {
        rl_photoview.setVisibility(View.GONE);
    }

    /**
     * 查看支付说明
     */
    @OnClick(R.id.btn_pay_des)
    public void btn_pay_des() {
        // Toggles the instructions panel and keeps the button label in step with its visibility.
        if (ll_pay_des.getVisibility() == View.VISIBLE) {
            ll_pay_des.setVisibility(View.GONE);
            btn_pay_des.setText("查看支付说明");
        } else {
            ll_pay_des.setVisibility(View.VISIBLE);
            btn_pay_des.setText("隐藏支付说明");
        }
    }


    /**
     * 上传凭证图片
     */
    void uploadImage(File data, final int requestCode) {

        LogUtils.info("开始上传图片:");
        try {
            // Builds three multipart parts: the file under form field "image" with its own file
            // name, plus the fixed text parts "TRANSFER_IMG" and "mobile".
            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), data);
            MultipartBody.Part cover = MultipartBody.Part.createFormData("image", data.getName(), file);
            RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "TRANSFER_IMG");
            RequestBody mobile = RequestBody.create(MediaType.parse("multipart/form-data"), "mobile");
            // onBefore shows the HUD, then onSuccess or onError both funnel into onUploadResult,
            // with the request code passed through unchanged.
            netServer.upload(type, mobile, cover, new BaseCallBackListener<Object>() {
                String failMessage = "上传失败";

                @Override
                public void onBefore(Disposable disposable) {
                    super.onBefore(disposable);
                    if (progressHud == null) {
                        progressHud = new SVProgressHUD(PayDesActivity.this);
                    }
                    progressHud.showWithStatus("正在上传");
                }

                @Override
                public void onSuccess(Object value) {
                    // The response object is serialized back to JSON and parsed as UploadBean, so
                    // a body that does not map yields null and the generic failure message.
                    String result = JsonUtils.toJson(value);
                    LogUtils.debug("促销获取成功 onSuccess ,data = \n" + result);
                    super.onSuccess(result);
                    UploadBean data = JsonUtils.fromJson(result, UploadBean.class);
                    if (data != null) {
                        // Success is decided by the string code "200" in the body; any other code
                        // shows the server's message after "上传失败：".
                        if ("200".equals(data.getCode()) ) {
                            onUploadResult(true, data, requestCode);
                        } else {
                            onUploadResult(false, failMessage + "：" + data.getMessage(), requestCode);
                        }
                    } else {
                        onUploadResult(false, failMessage, requestCode);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    LogUtils.debug("response error+ " + e.getMessage());
                    onUploadResult(false, e.getMessage(), requestCode);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        } catch (Exception e) {
            // An exception while building the parts is only printed; the HUD is not shown and
            // transferVoucher keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * 提交线下支付的回调
     */
    BaseCallBackListener submitCallback= new BaseCallBackListener() {
        // A single listener instance serves both the first-submission and the re-submission
        // endpoints, so a change here affects both.
        String failMessage = "提交失败";
        @Override
        public void onBefore(Disposable disposable) {
            super.onBefore(disposable);
            if (progressHud == null) {
                progressHud = new SVProgressHUD(PayDesActivity.this);
            }
            progressHud.showWithStatus("提交中...");
        }

        @Override
        public void onError(@NonNull Throwable e) {
            LogUtils.error(e.getMessage());
            onSubmitResult(false, e.getMessage());
        }

        @Override
        public void onSuccess(Object value) {
            String result = JsonUtils.toJson(value);
            LogUtils.debug("成功 onSuccess ,data = \n" + result);
            super.onSuccess(result);
            OfflineUpload data = JsonUtils.fromJson(result, OfflineUpload.class);
            if (data != null) {
                // As with uploads, only a body code of "200" counts as success; a body that does
                // not parse falls back to "提交失败".
                if ("200".equals(data.getCode()) ) {
                    onSubmitResult(true, "提交成功");
                } else {
                    onSubmitResult(false, data.getMessage());
                }
            } else {
                onSubmitResult(false, failMessage);
            }

        }
    };

    /**
     * 提交信息
     */
    public void submitOfflinePayment() {
        // Both checks run before any request is built, so nothing reaches the server without an
        // order uuid and an uploaded receipt.
        if (TextUtils.isEmpty(saleUuid)) {
            showMessage("找不到订单号");
            return;
        }
        if (TextUtils.isEmpty(transferVoucher)) {
            showMessage("请上传凭证");
            return;
        }
        OfflinePayBean bean = new OfflinePayBean();
        bean.setSaleUuid(saleUuid);
        bean.setTransfervouch(transferVoucher);
        bean.setReceiveAccount("0000000000000000000");
        bean.setReceiveName("张三");
        bean.setReceiveOpeningBank("中国农业银行天河区骏景花园支行");
        // The amount is sent as Java's double-to-string form of the unscaled value, so 12345
        // becomes "12345.0", not the displayed "123.45".
        bean.setTotalMoney(totalMoney + "");
        bean.setPayMethod(8300 + "");
        LogUtils.info(bean.toString() + "");
        // Type 1 from the intent re-submits through a separate endpoint; every other value,
        // including the default 0, makes a first submission.
        if (payType == 1 ) {
            netServer.againOfflinePayment(bean, submitCallback);
        } else {
            netServer.offlinePayment(bean, submitCallback);
        }

    }


    @Override
    public void onBackPressed() {
        // While the HUD reports itself showing, back presses are ignored, so the screen cannot
        // close mid-request.
        if (progressHud != null && progressHud.isShowing()) {
            return;
        }
        showExitConfirm();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the request started by checkPermissionsAndPick uses this code. The outcome
            // rests on the first result entry, and an empty result array throws and is caught,
            // giving the denied prompt.
            case initialCode:
                try {
                    if (grantResults[0]
                            == PackageManager.PERMISSION_GRANTED) {
                        openImagePicker();
                    } else {
                        showCameraPermissionDenied();
                    }
                } catch (Exception e) {
                    showCameraPermissionDenied();
                    e.printStackTrace();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 显示确认返回dialog
     */
    private void showExitConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new ShareDialogManager(PayDesActivity.this);
        }
        // finish runs from onCancel; onStart is empty, so that choice keeps the user on the
        // screen.
        confirmDialog.showTwoButtonTipWithLabels("确认离开支付？", new CancelableCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onStart() {

            }
        }, "确认离开", "继续支付");
    }

    /**
     * 动态检查权限，如果权限已获得则直接打开图片选择
     * 否则请求权限
     */
    private void checkPermissionsAndPick() {
        //需要申请的权限存入列表
        List<String> permissionSet = new ArrayList<>();
        //sdk不低于23才进行权限控制
        if (Build.VERSION.SDK_INT >= 23) {
            //读取用户数据
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionSet.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //写入用户数据
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionSet.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //使用相机
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionSet.add(Manifest.permission.CAMERA);
            }
            // The request's result arrives in onRequestPermissionsResult under initialCode, which
            // opens the picker only if the first listed permission was granted.
            if (permissionSet.size() == 0) {
                //如果所有需要的权限都已经被授权，直接打开图片选择
                openImagePicker();
            } else {
                //否则系统弹出对话框，请求权限
                requestPermissions(permissionSet.toArray(new String[permissionSet.size()]), initialCode);
            }
        } else {
            openImagePicker();
        }
    }

    /**
     * 提示授权相机权限
     */
    public void showCameraPermissionDenied() {
        showMessage("请授权相机权限");
    }

    public void openImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 0);
        // The chosen paths come back in the "select_result" extra to onActivityResult, under
        // pickRequestCode.
        startActivityForResult(intent, pickRequestCode);
    }

    @Override
    public void onDestroy() {
        // Both helpers are created lazily, hence the null checks; each is released before
        // super.onDestroy.
        if (progressHud != null) {
            progressHud.release();
        }
        if (confirmDialog != null) {
            confirmDialog.release();
        }
        super.onDestroy();
    }

    /**
     * 处理图片选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as backing out of the picker, leaves the current receipt and
        // transferVoucher untouched.
        if (resultCode == Activity.RESULT_OK) {

            // A null data intent throws inside the try and is only printed.
            try {
                //获取图片路径列表
                selectedImagePaths = data.getStringArrayListExtra("select_result");
                if (selectedImagePaths != null) {
                    // Each non-empty path is uploaded separately; with max_select_count 1 there is
                    // normally one, and any later upload overwrites transferVoucher.
                    for (int i = 0; i < selectedImagePaths.size(); i++) {

                        LogUtils.info(selectedImagePaths.get(i) + "    路径");
                        String path = selectedImagePaths.get(i);

                        if (!TextUtils.isEmpty(path)) {
                            uploadImage(new File(path), requestCode);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拷贝收款账号到剪贴板
     *
     * @param accountNumber
     */
    private void copyAccountNumber(String accountNumber) {
        try {
            // Failure to get the clipboard service or to set the clip is caught and reported with
            // the copy-error string.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, "0000000000000000000"));

            showMessage(getString(R.string.share_copy_success));
        } catch (Exception e) {
            showMessage(getString(R.string.share_copy_error));
            e.printStackTrace();
        }
    }


    /**
     * 显示上传的图片
     *
     * @param requestCode
     * @param originalUrl
     */
    private void showUploadedImage(int requestCode, String originalUrl) {
        // Picasso loads the thumbnail center-cropped to 120 by 120, while Glide loads the same URL
        // uncropped into the PhotoView behind the full-screen preview.
        imageUrl = originalUrl;
        //加载图片
        Picasso.with(this).load(imageUrl).
                centerCrop().resize(120, 120).into(upload_img);
        upload_img.setVisibility(View.VISIBLE);
        Glide.with(this).load(imageUrl).dontAnimate().into(photoview);
        photoview.enable();
        // CENTER shows the picture at its own size, centred, without scaling.
        photoview.setScaleType(ImageView.ScaleType.CENTER);
    }

    private void onUploadResult(boolean isSuccess, Object result, int requestCode) {
        if (isSuccess) {
            // The caller passes the parsed UploadBean on success and a String message on failure,
            // so each cast depends on isSuccess.
            UploadBean data = (UploadBean) result;
            if (progressHud != null) {
                progressHud.showSuccessWithStatus("成功");
            }
            // The relative mobile_url becomes the voucher sent on submit; the same path behind the
            // image host prefix is what gets displayed.
            transferVoucher = data.getData().getMobile_url();
            showUploadedImage(requestCode, "https://img.example" + transferVoucher);
        } else {
            if (progressHud != null) {
                progressHud.showErrorWithStatus((String) result);
            }
        }
    }


    private void onSubmitResult(boolean isSuccess, String result) {
        if (isSuccess) {
            if (progressHud != null) {
                progressHud.showSuccessWithStatus("提交成功");
            }
            // The reload event is posted, then the success screen receives saleId as "uuid" and
            // the unscaled totalMoney as "money", but no "type" extra.
            BusHolder.post(new OrderListEvent(OrderListEvent.ACTION_RELOAD));
            Intent intent = new Intent(this, PayDesSuccessActivity.class);
            intent.putExtra("uuid", saleId);
            intent.putExtra("money", totalMoney);
            startIntent(intent);
        } else {
            if (progressHud != null) {
                progressHud.showErrorWithStatus(result);
            }
        }

    }

}
