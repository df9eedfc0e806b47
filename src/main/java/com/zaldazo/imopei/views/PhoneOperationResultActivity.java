/*
 * Shows the result text passed in the "result" extra. The screen closes itself after a
 * three-second countdown, or earlier when the commit button or the title bar's return control is
 * tapped. A Timer ticks once a second on its own thread. Each tick is moved onto the UI thread,
 * where it decrements the countdown, updates the label and finishes the activity at zero.
 */
package com.zaldazo.imopei.views;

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

public class PhoneOperationResultActivity extends BaseActivity {
    @BindView(R.id.tt_head) TemplateTitleNext tt_head;
    @BindView(R.id.pay_succ) TextView pay_succ;
    @BindView(R.id.title) TextView title;
    /**
     * Seconds left: ticks at 1s, 2s and 3s show 2, 1 and 0, and the third tick finishes the
     * screen.
     */
    private int countdown = 3;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_operation_success);
        ButterKnife.bind(this);
        String str = getIntent().getStringExtra("result");
        title.setText(str);
        // The title bar's return control behaves like the commit button and simply finishes.
        tt_head.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_commit();
            }
        });
        // The first tick comes after one second, then one every second.
        timer.schedule(countdownTask, 1000, 1000);
    }

    Timer timer = new Timer();
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // A TimerTask runs on the timer's background thread, so the view update and finish are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    pay_succ.setText(countdown+"秒后自动跳转");
                    if(countdown<=0){
                        // Cancelling stops further ticks, so finish is not called again.
                        timer.cancel();
                        finish();
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_commit)
    public void btn_commit(){
        finish();
    }

}
