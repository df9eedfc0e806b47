/*
 * Lets the user edit their nickname, starting from the one in MyApplication's login response. The
 * clear icon is shown whenever the field has text. On confirm the name is checked and, if valid,
 * posted as an UserInformationEvent on the event bus before the screen closes; this screen sends
 * no request itself.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.UserInformationEvent;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class UserNicknameActivity extends BaseActivity {
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    /**
     * Read only to prefill the field.
     */
    private LoginResponse loginResponse;

    @OnClick(R.id.btn_hostLogin)
    public void btn_hostLogin(){
        String nickname = et_nickname.getText().toString();
        // Empty input is rejected first, then anything over 15 characters: a 15-character name
        // passes, while a 16-character name shows the too-long message. Spaces count, because the
        // text is not trimmed.
        if(TextUtils.isEmpty(nickname)){
            showMessage("请填写昵称");
        }else if(nickname.length()>15){
            showMessage("昵称过长");
        }else{
            // 发送昵称更新事件
            BusHolder.post(new UserInformationEvent(UserInformationEvent.ACTION_UPDATE_NICKNAME, nickname));
            // The screen closes right after posting, so the new name leaves this screen only
            // through the bus.
            finish();
        }
    }

    @OnClick(R.id.iv_clean)
    public void iv_clean(){
        // Setting empty text also triggers the watcher, which hides the icon; hiding it here as
        // well keeps the two in step.
        et_nickname.setText("");
        iv_clean.setVisibility(View.GONE);
    }

    void initNicknameField(){
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserNicknameActivity.this.finish();
            }
        });
        loginResponse = MyApplication.getInstance().getLoginResponse();
        LoginResponse.DataEntity dataEntity = this.loginResponse.getData();
        String nickName = dataEntity.getNickname();
        if(!TextUtils.isEmpty(nickName)){
            et_nickname.setText(""+nickName);
            iv_clean.setVisibility(View.VISIBLE);
        }else{
            iv_clean.setVisibility(View.GONE);
        }

        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each edit, the clear icon is shown only while the field holds any text,
                // including plain spaces.
                if(!TextUtils.isEmpty(editable.toString())){
                    iv_clean.setVisibility(View.VISIBLE);
                }else{
                    iv_clean.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_nickname);
        ButterKnife.bind(this);
        initNicknameField();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
