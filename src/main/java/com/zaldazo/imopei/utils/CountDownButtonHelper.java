/*
 * Runs a countdown on a button, usually for resending a verification code. start disables the
 * button, restyles it and starts a CountDownTimer. Each tick writes the remaining seconds into the
 * label, and onFinish re-enables the button, restores enabledTxt and notifies the optional
 * listener. reset restores the button at once and cancels the timer. release drops the references
 * and cancels the timer. The timer is built once in the constructor, so start reuses the same
 * duration each time.
 */
package com.zaldazo.imopei.utils;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

import com.zaldazo.imopei.R;

/**
 * Time count class
 */
public class CountDownButtonHelper {

    private Button button;
    private CountDownTimer timer;
    private OnCountDownFinishListener listener;

    //定时对象
    public CountDownButtonHelper(Button button, String enabledTxt, String disabledTxt, int millisInFuture, int countDownInterval) {
        this.button = button;

        // Both arguments are in seconds and are multiplied in int arithmetic, so values above
        // 2,147,483 seconds overflow. For 60 and 1, the total is 60000 ms and the tick interval is
        // 990 ms.
        timer = new CountDownTimer(millisInFuture * 1000, countDownInterval * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button used here is the constructor parameter, not the field, so ticks still
                // update it after release has nulled the field. Worked example: 59990 ms left
                // gives (59990+15)/1000 = 60, shown as disabledTxt followed by "(60)".
                button.setText(disabledTxt+"("+(millisUntilFinished+15)/1000+")");
            }

            @Override
            public void onFinish() {
                try {
                    button.setEnabled(true);
                    Drawable bg_frame = button.getContext().getResources().getDrawable(R.drawable.bg_reset_code);
                    button.setBackground(bg_frame);
                    button.setText(enabledTxt);
                    button.setTextColor(button.getContext().getResources().getColor(R.color.a686868));
                    if (listener != null) {
                        listener.onCountDownFinished();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        };
    }
    //开始定时
    public void start() {

        try {
            // Disabling happens before the timer starts, so the button cannot be pressed again
            // until onFinish or reset.
            button.setEnabled(false);
            //获取边框背景
            Drawable bg_frame = button.getContext().getResources().getDrawable(R.drawable.bg_reset_code);
            button.setBackground(bg_frame);
            button.setTextColor(button.getContext().getResources().getColor(R.color.F36407));

            timer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //复位定时，到初始状态
    public void reset() {
        // Restores the button to a fixed label rather than enabledTxt, then cancels the timer so
        // that onFinish does not run later.
        try {
            if (button != null) {
                button.setEnabled(true);
                button.setText("重新获取");
                Drawable bg_frame = button.getContext().getResources().getDrawable(R.drawable.bg_reset_code);
                button.setTextColor(button.getContext().getResources().getColor(R.color.a686868));
                button.setBackground(bg_frame);
            }
            if (timer != null) {
                timer.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    //完成倒计时的处理
    public interface OnCountDownFinishListener{
        public void onCountDownFinished();
    }

    //释放资源，回收内存
    public void release() {
        // After this call, start and reset find a null button field. start then throws inside its
        // try block and only prints the stack trace. The timer is cancelled, but it is not
        // cleared.
        try {
            if (button != null) {
                button = null;
            }

            if (listener != null) {
                listener = null;
            }

            if (timer != null) {
                timer.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
