package com.zaldazo.imopei;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.zaldazo.imopei.views.LandingPageActivity;
import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app from its launcher: guide pages, the agreement, login with a member of the seed data, and
 * the home page with the groups from the server. Also the start command (see the README): it
 * prints what each screen shows.
 */
public class StartTest extends ShopTestCase {

    /**
     * Prints the screen's visible texts under the title, one per line and in order.
     */
    private static void show(String title, android.app.Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts(activity)) {
            System.out.println("   " + text);
        }
    }

    @Test
    public void startGuideLoginAndHome() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        show("启动", landing);
        assertTrue(texts(landing).contains("服务协议和隐私政策"));
        // The agreement has to be accepted before the guide pages can be passed.
        withText(landing, "同意").performClick();

        ViewPager pager = (ViewPager) landing.findViewById(R.id.pager);
        // Jumps straight to the third guide page, which holds the start button.
        pager.setCurrentItem(2);
        await(() -> withText(landing, "立即体验") != null);
        show("引导页", landing);
        withText(landing, "立即体验").performClick();
        await(landing::isFinishing);

        LoginActivity login = follow(landing, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(MEMBER);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        show("登录", login);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);

        MainActivity main = follow(login, MainActivity.class);
        // This text comes from the server's groups, so the test waits for it before printing the
        // home page.
        await(() -> texts(main).contains("机油/润滑油"));
        show("首页", main);
        assertTrue(texts(main).contains("首页"));
    }
}
