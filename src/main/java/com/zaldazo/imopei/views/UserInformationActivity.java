/*
 * Shows the signed-in user's account, nickname, sex and avatar from the login response held by
 * MyApplication, and lets the user change them. Sex changes go straight to updateUserInfo. Avatar
 * changes go through a photo-source dialog, a storage and camera permission check, the
 * single-image selector and a multipart upload, and the returned picture path is then saved with
 * updateUserInfo. The value picked in the dialog is kept in requestCode and comes back as the
 * request code in onActivityResult and uploadAvatar. After a successful edit the cached login
 * response is patched and written back to both the stored session and MyApplication.
 */
package com.zaldazo.imopei.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.AccountSessionCleaner;
import com.zaldazo.imopei.dialog.IntCallback;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.MeFragmentEvent;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.UploadBean;
import com.zaldazo.imopei.model.UserDto;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInformationActivity extends BaseActivity {
    @BindView(R.id.profile_avatar)
    SimpleDraweeView profile_avatar;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;

    /**
     * Taken from MyApplication in initUserInfo, patched in place after each successful edit, then
     * saved back as the session.
     */
    private LoginResponse loginResponse;
    /**
     * Request code used only for the runtime permission request, so onRequestPermissionsResult can
     * recognise its own answer.
     */
    private final int initialCode = 0;
    /**
     * Value picked in the photo-source dialog, reused as the image selector's request code and
     * later handed to uploadAvatar.
     */
    private int requestCode;

    // 显示网络请求状态
    SVProgressHUD progressHud;
    /**
     * Holds the photo-source and sex dialogs; onDestroy nulls it, and the click handlers rebuild
     * it if it is null.
     */
    ShareDialogManager actionSheet;

    /******* 请求权限（一次性申请所有权限） start ******/
    private void requestStoragePermissions() {
        // Only permissions not yet granted are collected, so an empty list means the selector can
        // open at once.
        List<String> dangerousPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 读权限
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                dangerousPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // 写权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                dangerousPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // 相机权限
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                dangerousPermissions.add(Manifest.permission.CAMERA);
            }

            // When something is missing, all missing permissions are asked for in one request
            // under initialCode, and the answer arrives in onRequestPermissionsResult.
            if (dangerousPermissions.size()==0){  //  有权限，没有弹出系统权限选择框
                openImageSelector();
            } else {
                // 请求权限
                requestPermissions(dangerousPermissions.toArray(new String[dangerousPermissions.size()]), initialCode);
            }
        }else{ //  系统小于 6.0
            // Below Android 6.0 these permissions are granted at install time, so there is no
            // runtime check.
            openImageSelector();
        }
    }

    /**
     * Stores the dialog's value first, because openImageSelector reads requestCode and may run
     * only later, after the permission answer.
     */
    public void chooseImageSource(int requestCode) {
        this.requestCode = requestCode;
        requestStoragePermissions();
    }

    /******** 请求权限 end ********/

    void initUserInfo() {
        // Expects MyApplication to already hold a login response with data, since getData() is
        // called on it without a check.
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInformationActivity.this.finish();
            }
        });
        progressHud = new SVProgressHUD(this);
        actionSheet = new ShareDialogManager(this);
        loginResponse = MyApplication.getInstance().getLoginResponse();
        LoginResponse.DataEntity dataEntity = this.loginResponse.getData();
        String nickName = dataEntity.getNickname();

        // An empty or null nickname shows a blank label; without this check, "" + null would
        // display the word null.
        if (TextUtils.isEmpty(nickName)) {
            tv_nickname.setText("");
        } else {
            tv_nickname.setText("" + nickName);
        }
        tv_account.setText("" + dataEntity.getUsername());
        String avatar = dataEntity.getPicturepath();
        ImageLoader.displayThumbnail(profile_avatar, avatar);
        String sex = dataEntity.getSex();
        // MEN maps to the male label and WOMEN to the female label; any other value, including
        // null, leaves the label blank.
        if ("MEN".equals(sex)) {
            tv_sex.setText("男");
        } else if ("WOMEN".equals(sex)) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("");
        }

    }

    public void showCameraPermissionDenied() {
        showMessage("请授权相机权限");
    }

    /**
     * The selector runs in single mode with the camera option and at most one image, so
     * onActivityResult normally gets one path. Its result comes back under requestCode, so
     * chooseImageSource must have set that value first.
     */
    public void openImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大可选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        // 选择模式
        // 单选
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.ll_header)
    public void ll_header() {
        if (actionSheet == null) {
            actionSheet = new ShareDialogManager(this);
        }
        // The int the dialog reports through onProgress becomes requestCode via chooseImageSource.
        actionSheet.showSelectPhotoDialog(new IntCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                chooseImageSource(progress);
            }
        });
    }

    @OnClick(R.id.ll_nickname)
    public void ll_nickname() {
        // The nickname screen sends the new name back as an UserInformationEvent on the bus, not
        // as an activity result, so no request code is passed here.
        Intent intent = new Intent(this, UserNicknameActivity.class);
        startIntent(intent);
    }

    @OnClick(R.id.ll_service)
    public void ll_service() {
        // This handler and the two after it open BannerWebActivity with a fixed page address in
        // the url extra and a title in the title extra (service agreement, privacy policy, legal
        // notice).
        Intent intent = new Intent(this, BannerWebActivity.class);
        intent.putExtra("url", "https://www.app.example/legal/registration-protocol.html");
        intent.putExtra("title", "服务协议");
        startActivity(intent);
    }

    @OnClick(R.id.ll_privacy)
    public void ll_privacy() {
        Intent intent = new Intent(this, BannerWebActivity.class);
        intent.putExtra("url", "https://www.app.example/legal/privacy-policy.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @OnClick(R.id.ll_law)
    public void ll_law() {
        Intent intent = new Intent(this, BannerWebActivity.class);
        intent.putExtra("url", "https://www.app.example/legal/legal-notice.html");
        intent.putExtra("title", "法律声明");
        startActivity(intent);
    }

    @OnClick(R.id.ll_sex)
    public void ll_sex() {
        if (actionSheet == null) {
            actionSheet = new ShareDialogManager(this);
        }
        // Choice 1 saves MEN and choice 2 saves WOMEN; any other value does nothing. The label is
        // set at once, ahead of the server reply.
        actionSheet.showPhotoChoiceDialog(new IntCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                if (progress == 1) {
                    tv_sex.setText("男");
                    updateUserInfo(null, "MEN", null);
                }
                if (progress == 2) {
                    tv_sex.setText("女");
                    updateUserInfo(null, "WOMEN", null);
                }
            }
        });
    }

    /**
     * Paths returned by the selector on the last successful pick.
     */
    private ArrayList<String> selectedPaths;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and is ignored. Any exception while
        // reading the extras, such as a null data intent, is caught and only printed.
        if (resultCode == RESULT_OK) {
            try {
                // 获取选择图片
                selectedPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (selectedPaths != null) {
                    // Each non-empty path is uploaded separately, tagged with the request code the
                    // selector was started with; with the one-image limit this is normally a
                    // single upload.
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        LogUtils.d(selectedPaths.get(i) + "    路径");
                        String path = selectedPaths.get(i);
                        if (!TextUtils.isEmpty(path)) {
                            uploadAvatar(new File(path), requestCode);
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open dialog first and leaves the screen only when no dialog is showing.
        if (actionSheet != null && actionSheet.isDialogShowing()) {
            actionSheet.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        ButterKnife.bind(this);
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        // Both helpers are dismissed, released and nulled before super.onDestroy; any exception
        // here is only printed, so the super call still runs.
        try {
            if (actionSheet != null) {
                actionSheet.dismissDialog();
                actionSheet.release();
                actionSheet = null;
            }

            if (progressHud != null) {
                progressHud.dismiss();
                progressHud.release();
                progressHud = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides. For example, if read storage and camera were both
        // missing, read storage is first and its answer alone decides. An empty array throws an
        // index error, which is caught and treated as a denial.
        if (requestCode == initialCode) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {  // 权限通过
                    openImageSelector();
                } else {  // 拒绝授权
                    showCameraPermissionDenied();
                }
            } catch (Exception ex) {
                showCameraPermissionDenied();
                ex.printStackTrace();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示并提交新昵称
     *
     * @param nickName 昵称
     */
    public void updateNickname(String nickName) {
        // 显示
        tv_nickname.setText("" + nickName);
        // The label changes before the request. Sex and avatar are passed as null, so only the
        // nickname is set in the DTO.
        updateUserInfo(nickName, null, null);
    }

    /****** 上传图片 *****/
    void uploadAvatar(File file, final int requestType) {
        LogUtils.d("开始上传图片:");
        try {
            // The HUD may have been nulled by onDestroy, so it is rebuilt before the callbacks use
            // it.
            if (progressHud == null) {
                progressHud = new SVProgressHUD(this);
            }
            final MediaType N_TYPE_Json = MediaType.parse("multipart/form-data");
            RequestBody fetchPath = RequestBody.create(N_TYPE_Json, file);
            // The file goes in the form field image under the file's own name, together with two
            // plain-text parts that have fixed values.
            MultipartBody.Part fetchPart = MultipartBody.Part.createFormData("image", file.getName(), fetchPath);

            RequestBody orgPath = RequestBody.create(N_TYPE_Json, "ORG_FILE_PATH");
            RequestBody parmas = RequestBody.create(N_TYPE_Json, "mobile");
            apiService.upload(orgPath, parmas, fetchPart, new BaseCallBackListener<Object>() {
                // Prefix for failure messages; the server's message is appended after a colon.
                String errorMessage = "上传失败";
                @Override
                public void onBefore(Disposable disposable) {
                    super.onBefore(disposable);
                    // The progress HUD appears when the request is subscribed, before any result
                    // comes in.
                    progressHud.showWithStatus("正在上传");
                }

                @Override
                public void onSuccess(Object object) {
                    // The callback receives an untyped object, so it is turned back into JSON and
                    // parsed as UploadBean. Success requires the code string to equal "200"
                    // exactly.
                    String dataStr = JsonUtils.toJson(object);
                    LogUtils.e("获取成功 onSuccess ,data = \n" + dataStr);
                    super.onSuccess(dataStr);
                    UploadBean bean = JsonUtils.fromJson(dataStr, UploadBean.class);
                    if (bean != null) {
                        if("200".equals(bean.getCode())){ //上传成功
                            onUploadResult(true, bean, requestType);
                        }else{
                            onUploadResult(false, (errorMessage+"："+bean.getMessage()), requestType);
                        }
                    }else{
                        onUploadResult(false, errorMessage, requestType);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    LogUtils.e("response error+ " + e.getMessage());
                    // Request failures show the throwable's own message instead of errorMessage.
                    onUploadResult(false, e.getMessage(), requestType);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

            });



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * object is an UploadBean on success and a String message on failure; the casts below depend
     * on that pairing.
     */
    private void onUploadResult(boolean isSuccess, Object object, int requestCode) {
        if (isSuccess) {
            UploadBean bean = (UploadBean) object;
            if (progressHud != null) {
                progressHud.showSuccessWithStatus("成功");
            }
            // The returned mobile_url is joined to the fixed image host. The result is shown as
            // the thumbnail at once and also saved as the new picture path.
            String mobile_url = bean.getData().getMobile_url();
            LogUtils.d("上传：" + mobile_url);
            ImageLoader.displayThumbnail(profile_avatar, ("https://img.app.example" + mobile_url));
            updateUserInfo(null, null, ("https://img.app.example" + mobile_url));

        } else {
            if (progressHud != null) {
                progressHud.showErrorWithStatus((String) object);
            }
        }
    }

    /**
     * Each caller sets one of the three fields and leaves the others null, so the DTO carries only
     * the changed value. On code "200" the steps run in a fixed order: clear the app's login
     * response and the stored session, patch the cached loginResponse, post the avatar event if
     * the picture changed, then save the patched response as the session and put it back into
     * MyApplication.
     */
    void updateUserInfo(String nickName, String sex, String avaterPath) {
        UserDto userDto = new UserDto();
        userDto.setNickname(nickName);
        userDto.setSex(sex);
        userDto.setPicturepath(avaterPath);
        apiService.editUserInfo(userDto, new BaseCallBackListener() {
            String errorMessage = "修改失败";
            @Override
            public void onSuccess(Object object) {
                String dataStr = JsonUtils.toJson(object);
                LogUtils.e("成功 onSuccess ,data = \n" + dataStr);
                super.onSuccess(dataStr);
                BaseModel baseModel = JsonUtils.fromJson(dataStr, BaseModel.class);
                if (baseModel != null) {
                    if("200".equals(baseModel.getCode())){
                        showUpdateResult(true, null);
                        // The session is cleared before the patched response is saved, so the
                        // stored copy ends up as exactly the JSON of loginResponse.
                        MyApplication.getInstance().setLoginResponse(null);
                        //清除本地数据
                        AccountSessionCleaner.getInstance().clearSession(UserInformationActivity.this);
                        LoginResponse.DataEntity dataEntity =  loginResponse.getData();
                        // Only non-empty values overwrite the cached data, so the null fields of
                        // this update leave the other values as they were.
                        if (!TextUtils.isEmpty(nickName)) {
                            dataEntity.setNickname(nickName);
                        }
                        if (!TextUtils.isEmpty(sex)) {
                            dataEntity.setSex(sex);
                        }
                        if (!TextUtils.isEmpty(avaterPath)) {
                            // 更新我的头像
                            BusHolder.post(new MeFragmentEvent(MeFragmentEvent.ACTION_UPDATE_AVATAR, avaterPath));
                            dataEntity.setPicturepath(avaterPath);
                        }
                        LogUtils.d("loginResponse："+dataEntity.toString());
                        LogUtils.d("loginResponse："+loginResponse.toString());
                        AccountSessionCleaner.getInstance().saveSession(UserInformationActivity.this, JsonUtils.toJson(loginResponse));
                        MyApplication.getInstance().setLoginResponse(loginResponse);

                    }else{
                        showUpdateResult(false, (errorMessage+"："+baseModel.getMessage()));
                    }
                }else{
                    showUpdateResult(false, errorMessage);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.w(e.getMessage());
                // The throwable's text is only logged; the user sees the generic failure text.
                showUpdateResult(false, errorMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Also closes the action sheet if it is still open, such as the sex dialog after a choice.
     */
    private void showUpdateResult(boolean isOK, String message){
        if(isOK){
            showMessage("修改成功");
        }else{
            showMessage(message);
        }
        if (actionSheet != null && actionSheet.isDialogShowing()) {
            actionSheet.dismissDialog();
        }
    }

}
