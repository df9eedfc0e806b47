/*
 * Shows the last registration step, which displays the new account id from RegisterInfoActivity in
 * a text view. showUserId runs in onCreateView right after binding, so the host must already hold
 * the id. isValid always reports the step as complete.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.RegisterInfoActivity;

public class RegisterThreeFragment extends BaseFragment {


	/// =============view==============

	@BindView(R.id.userid)
	TextView userid;

	private RegisterInfoActivity activity;


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (RegisterInfoActivity)context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register_three, container, false);
		ButterKnife.bind(this, view);
        showUserId();
		return view ;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	private void showUserId() {
		// The id comes from the host attached in onAttach and is shown after the account label.
		String userId = activity.getRegisterUserId();
		userid.setText("登录账号 "+userId);
	}



	public boolean isValid() {
		return true;
	}
}
