/*
 * Fetches the current member's verification info and reports it to whichever of two views the
 * presenter was built with. A ToggleView gets button states and warnings; a MemberInfoView gets
 * the whole bean or an error. Each constructor fills only one of the two view fields, so the
 * callback null-checks both and updates whichever is set. A successful response is stored on the
 * application singleton before any view is touched. detach disposes pending requests, dismisses
 * and destroys the progress HUD if one exists, and clears references.
 */
package com.zaldazo.imopei.auth;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.dialog.MemberInfoView;
import com.zaldazo.imopei.dialog.ToggleView;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.BaseActivity;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 获取用户认证信息
 */

public class MemberInfoPresenter extends BasePresenter {

    ShareDialogManager loader;
    private NetServer netServer;
    private MemberInfoView alternateView;
    private ToggleView memberInfoView;

    private BaseActivity activity;
    private SVProgressHUD progressHud;

    /**
     * Reports to a ToggleView; alternateView stays null.
     */
    public MemberInfoPresenter(BaseActivity activity, ToggleView memberInfoView) {
        this.activity = activity;
        this.memberInfoView = memberInfoView;
        netServer = NetServer.getInstance();
    }

    /**
     * Reports to a MemberInfoView; memberInfoView stays null.
     */
    public MemberInfoPresenter(BaseActivity activity, MemberInfoView alternateView) {
        this.activity = activity;
        this.alternateView = alternateView;
        netServer = NetServer.getInstance();
    }

    @Override
    public void detach() {
        if (netServer != null) {
            netServer.removeDisposable();
            netServer = null;
        }

        if(progressHud != null){
            progressHud.dismiss();
            progressHud.destroy();
        }

        memberInfoView = null;
        activity = null;
    }


    /**
     * 获取用户信息 展示
     */
    public void loadMemberInfo(){
        // Uses netServer, which detach sets to null, so this must not be called after detach.
        netServer.getMemberInfo(new BaseCallBackListener(){
            String errorPrefix = "请求认证信息失败";

            @Override
            public void onBefore(Disposable disposable) {
                super.onBefore(disposable);

            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                if (memberInfoView != null)
                    memberInfoView.showWarning(errorPrefix + e.getMessage());

                if (alternateView != null)
                    alternateView.showError(errorPrefix + e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                //先 转换为 json字符串  再转为 实体
                String strJson = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + strJson);

                // The parent handler receives the JSON string rather than the raw response object.
                super.onSuccess(strJson);

                MemberInfoBean memberInfoBean = JsonUtils.fromJson(strJson, MemberInfoBean.class);

                if(memberInfoBean != null){
                    // There are three outcomes. On isSuccess, the bean is stored and the views are
                    // updated from the nested member info. On code "30001", a fixed not-verified
                    // warning is shown, and the ToggleView's buttons are both turned off. Any
                    // other failure shows the server message. A null bean produces no feedback.
                    if(memberInfoBean.isSuccess()){

                        //存储认证信息
                        MyApplication.getInstance().setMemberInfo(memberInfoBean);
                        // When memberInfo is null, the bean is still stored but neither view is
                        // updated.
                        MemberInfoBean.DataEntity.MemberInfoEntity memberInfo = memberInfoBean.getData().getMemberInfo();
                        if(memberInfo != null){
                            // Example: a phone that is checked with an identity that is not gives
                            // setButtonState(true, false).
                            boolean isPhone = memberInfo.isIsPhoneChecked();
                            boolean isIdentity = memberInfo.isIsIdentityChecked();

                            if(memberInfoView != null){
                                memberInfoView.setButtonState(isPhone,isIdentity);
                            }

                            if(alternateView != null){
                                alternateView.showMemberInfo(memberInfoBean);
                            }
                         }

                    }else if("30001".equals(memberInfoBean.getCode())){
                        if(memberInfoView != null){
                            memberInfoView.showWarning("未实名认证，请完善认证信息");
                            memberInfoView.setButtonState(false,false);
                        }


                        if(alternateView != null)
                            alternateView.showError("未实名认证，请完善认证信息");
                    }else {
                        if(memberInfoView != null){
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null.
                            memberInfoView.showWarning(""+memberInfoBean.getMessage());
                        }

                        if(alternateView != null)
                            alternateView.showError(""+memberInfoBean.getMessage());

                     }

                }
            }
        });
    }

}
