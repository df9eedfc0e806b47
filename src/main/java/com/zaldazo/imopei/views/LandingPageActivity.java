/*
 * Shows a full-screen pager of three guide images with a circle indicator, and on first use asks
 * the user to accept an agreement dialog. onCreate builds the pager and its page listener, then
 * calls checkPrivacyPolicy, which reads the stored acceptance flag from SettingInfo. Accepting
 * writes two flags, and declining closes the activity. currentPage, kept current by the page
 * listener, gates the back key: only on the last page (index 2) does back lead to goToLogin, which
 * starts LoginActivity at most once. The dialog manager is created lazily and released in
 * onDestroy.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SlidePagerAdapter;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.model.SettingInfo;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.landpage.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LandingPageActivity extends BaseActivity {

    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;

    private int currentPage;
    /**
     * Array order sets page order; index 2 is the last of these three entries and is the value
     * onBackPressed compares against.
     */
    private int[] guideImages = new int[] {R.mipmap.linkpage_one, R.mipmap.linkpage_two, R.mipmap.linkpage_three};

    private ShareDialogManager dialog;

    /**
     * Does nothing once the stored flag is true; otherwise it reuses or creates the dialog and
     * shows the text from R.string.tip_des under the given title.
     */
    public void checkPrivacyPolicy() {
        boolean isTip = SettingInfo.getInstance().getIsSure(this);
        if (!isTip) {
            if (dialog == null) {
                dialog = new ShareDialogManager(this);
            }
            String username = getResources().getString(R.string.tip_des);
            dialog.showAgreementTip("服务协议和隐私政策", username, new CancelableCallback() {
                @Override
                public void onStart() {
                    // Accepting stores both the first-login and the accepted flags, so later
                    // launches skip this dialog.
                    SettingInfo.getInstance().writeIsFirstLoginToCache(LandingPageActivity.this,true);
                    SettingInfo.getInstance().writeIsSureToCache(LandingPageActivity.this, true);
                }

                @Override
                public void onCancel() {
                    // Declining closes the landing page without writing any flag, so the dialog
                    // appears again on the next launch.
                    finish();
                }
            });
        }
    }

    /**
     * Counts calls to goToLogin; only the first call starts LoginActivity, so repeated back
     * presses on the last page don't open it again.
     */
    private int loginRedirectCount = 0;
    public void goToLogin() {
        if (loginRedirectCount == 0) {
            startIntent(new Intent(this, LoginActivity.class));
            finish();
        }
        loginRedirectCount++;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on pages 0 and 1 and super is not called, so back never leaves the guide
        // early.
        if (currentPage == 2) {
            goToLogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landingpage);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewPager viewPager = (ViewPager)this.findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(1);
        SlidePagerAdapter slidePagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        Intent intent = getIntent();
        // With no intent, the method returns before the adapter, indicator and agreement check are
        // set up.
        if (intent == null) {
            return;
        }
        List<Integer> pageIds = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            pageIds.add(guideImages[i]);
        }
        slidePagerAdapter.setPageIds(pageIds);
        viewPager.setAdapter(slidePagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        circleIndicator.setViewPager(viewPager);
        checkPrivacyPolicy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dialog is non-null only if checkPrivacyPolicy found the agreement not yet accepted.
        if (dialog != null) {
            dialog.dismissDialog();
            dialog.release();
        }
    }

}
