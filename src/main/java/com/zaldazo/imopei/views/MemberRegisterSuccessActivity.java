/*
 * Shows the member-registration success screen and closes it after a short countdown. onCreate
 * binds the views, reads two boolean extras and routes the title bar's return action to
 * btn_commit, which finishes the activity. It then starts a timer that fires once per second. Each
 * tick moves to the UI thread, decrements the counter and updates pay_succ. When the counter
 * reaches zero, the tick cancels the timer and finishes the activity.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import java.util.Timer;
import java.util.TimerTask;

public class MemberRegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.tt_head)
    TemplateTitleNext tt_head;
    @BindView(R.id.pay_succ)
    TextView pay_succ;
    @OnClick(R.id.btn_commit)
    public void btn_commit(){
        finish();
    }

    private boolean isPhoneChecked, isIdentityChecked;
    /**
     * Starting at 3 with the first tick after 1000 ms, the text reads 2, then 1, then 0. The
     * screen finishes about 3 s after onCreate.
     */
    private int countdownSeconds = 3;

    Timer countdownTimer = new Timer();
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread. The counter and pay_succ are changed only
            // inside this UI-thread runnable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    pay_succ.setText(countdownSeconds + "秒后自动跳转");
                    if (countdownSeconds <= 0) {
                        countdownTimer.cancel();
                        finish();
                    }
                }
            });

        }
    };
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_register_success);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Absent extras default to false.
        isPhoneChecked = intent.getBooleanExtra("isPhoneChecked", false);
        isIdentityChecked = intent.getBooleanExtra("isIdentityChecked", false);

        tt_head.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_commit();
            }
        });
        // The 1000 ms delay and 1000 ms period give one decrement per second. The task object can
        // be scheduled only once.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
