/*
 * Resets a user's password through ForgetPassPresenter for the uuid passed in the intent. The
 * activity implements CommonView so the presenter can report back; only showPrompt and showDialog
 * do anything. Pressing the button reads and checks both fields, shows a loading dialog, checks
 * the network and calls resetPassword. showDialog then shows a tip and finishes the screen once
 * the tip completes. onDestroy detaches the presenter and releases the dialog.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.auth.ForgetPassPresenter;
import com.zaldazo.imopei.dialog.CommonView;
import com.zaldazo.imopei.dialog.VoidCallback;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitle;

public class ResetPassActivity extends BaseActivity implements CommonView {

    @BindView(R.id.tt_head)
    TemplateTitle ttHead;
    @BindView(R.id.phoneNumber_hostLogin)
    EditText phoneNumber_hostLogin;
    @BindView(R.id.checkCode_hostLogin)
    EditText checkCode_hostLogin;
    ShareDialogManager loadingDialog;

    private String    userUuid;
    private      String newPassword;
    private     String   confirmPassword;

    private ForgetPassPresenter presenter;

    @OnClick(R.id.btn_hostLogin)
    public void clickbtn_hostLogin() {
        LogUtils.debug("login");


          // The first field is read as the new password and the second as the confirmation; both
          // are trimmed, so surrounding spaces never count.
          newPassword = phoneNumber_hostLogin.getText().toString().trim();

        confirmPassword = checkCode_hostLogin.getText().toString().trim();

        LogUtils.debug("countrycode  " + newPassword.length());

        // Both fields must be non-empty, or the prompt for input is shown.
        if (!(TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword))) {

            // A mismatch is reported before length, so "abc" against "abcd" yields the mismatch
            // message, not the length one.
            if (!newPassword.equals(confirmPassword)) {

                showMessage(getString(R.string.input_pass_not));
                return;
            }

            // At least six characters after trimming are required; for example "abc12" (length 5)
            // is rejected.
            if (newPassword.length()<6){
                showMessage(getString(R.string.input_pass_len));
                return;
            }


            // The dialog is shown before the network check and is dismissed again if there is no
            // network.
            loadingDialog.showLoadingDialog(getResources().getString(R.string.input_pass_load),false);


            if (!NetworkUtils.isNetworkAvailable(this)){

                loadingDialog.dismissDialog();
                showMessage(getString(R.string.watchinfo_network_error));


                return;

            }else {
                // userUuid comes from the "uuid" extra and is passed as-is, even if the extra was
                // absent.
                presenter.resetPassword(userUuid,newPassword);
        }


        }else {
            showMessage(getString(R.string.input_pass));
        }


    }

    @Override
    public void showLoading() {


    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showPrompt(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        showMessage(""+msg);
    }

    @Override
    public void showDialog(String pswNew) {



        loadingDialog.showTipWithCallback("修改成功", new VoidCallback() {
            @Override
            public void onComplete() {
                // The screen closes only after the success tip reports completion.
                finish();

            }
        });

    }

    @Override
    public void showSuccess(String msg) {


    }

    @Override
    public void showWarning(String msg) {


    }



    @Override
    public void onBackPressed() {

        // While the dialog is showing, Back only dismisses it; a second press leaves the screen.
        if (loadingDialog!=null){
            if (loadingDialog.isDialogShowing()){
                loadingDialog.dismissDialog();

                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

       // Both presenter and loadingDialog are created here; the click handler and the callbacks
       // assume they are non-null.
       presenter=new ForgetPassPresenter(this,this);
        loadingDialog=new ShareDialogManager(this);

        userUuid=getIntent().getStringExtra("uuid");


    }

    @Override
    public void onDestroy() {

       // Any exception during detach or release is printed and swallowed, so super.onDestroy
       // always runs.
       try
       {presenter.detach();

        if (loadingDialog!=null) {
            loadingDialog.dismissDialog();
            loadingDialog.release();
            loadingDialog = null;
        }

       }catch (Exception ex){
           ex.printStackTrace();
       }

        super.onDestroy();

    }

}
