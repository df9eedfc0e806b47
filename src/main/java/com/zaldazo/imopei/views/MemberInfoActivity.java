/*
 * Shows the member's name, ID card number and phone with parts masked by asterisks. onCreate binds
 * the views, makes the title bar's return action finish the activity, and creates a
 * MemberInfoPresenter with this activity as its MemberInfoView before asking it to load. Results
 * come back through showMemberInfo or showError. onDestroy releases the progress HUD and detaches
 * the presenter.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.MemberInfoView;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

public class MemberInfoActivity extends BaseActivity implements MemberInfoView {

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;


    @BindView(R.id.tv_card)
    TextView tv_card;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    private MemberInfoPresenter presenter;

    SVProgressHUD progressHud;
    ShareDialogManager helper;

    @OnClick(R.id.ll_phone)
    public void  ll_phone(){
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible progress HUD instead of leaving the screen.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);


        //初始化actionbar,和它的回调
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPresenter();
    }


    @Override
    public void onDestroy() {
        // The try keeps a failure in release or detach from skipping super.onDestroy.
        try {
            if (progressHud != null) {
                progressHud.release();
            }
            if (presenter != null) {
                presenter.detach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initPresenter() {

        presenter = new MemberInfoPresenter(this, this);
        presenter.loadMemberInfo();
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public void showMemberInfo(MemberInfoBean model) {

        try {
            // A missing entity or a too-short value throws inside this try and is only printed.
            // Fields already set keep their text and later ones stay unset.
            MemberInfoBean.DataEntity.MemberInfoEntity memberInfoEntity = model.getData().getMemberInfo();

            String name = memberInfoEntity.getName();

            StringBuilder sb = new StringBuilder(name);

            // Replaces only the first character: "ABC" becomes "*BC", and an empty name becomes
            // just "*".
            sb.replace(0,1,"*");
            tv_name.setText(sb);

            String idCard = memberInfoEntity.getIdentityCardNo();

            if(!TextUtils.isEmpty(idCard)){

                // Keeps the first three characters and everything from index 14 on, with eleven
                // asterisks between them. An 18-character number shows 3 + 11 + 4 = 18 characters.
                // A number shorter than 14 characters throws and is caught below.
                String substringLeft = idCard.substring(0, 3);
                String substringRight = idCard.substring( 14);
                tv_card.setText(substringLeft + "***********"+substringRight);
            }
            phone=  memberInfoEntity.getPhone();
            showMaskedPhone(phone);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String phone;
    /**
     * Stores the phone, then masks the characters at indices 3 to 6, so 13812345678 becomes
     * 138****5678. A null or shorter-than-three value throws, which is caught only when the call
     * comes from showMemberInfo.
     */
    public  void showMaskedPhone(String phone){
        this.phone=phone;
        StringBuilder sb = new StringBuilder(phone);

        sb.replace(3,7,"****");
            tv_phone.setText(sb);
    }
}
