/*
 * Shows the confirmation screen after a payment or offline submission: onCreate reads the amount,
 * order id and a type extra, picks the icon, status colour or title text for that type, and stamps
 * the current device time as the order date. The confirm button, title back and system back all
 * end in btn_commit, which posts close events on the bus, opens the order list on a type-dependent
 * tab and finishes this screen.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.OrderInfoEvent;
import com.zaldazo.imopei.event.PayDesEvent;
import com.zaldazo.imopei.event.PayListEvent;
import com.zaldazo.imopei.event.ShoppingInfoEvent;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  支付成功
 */

public class PayDesSuccessActivity extends BaseActivity  {

    /**
    * 支付结果图标
    */
    @BindView(R.id.upload_img)
    ImageView upload_img;

    /**
    * 支付金额
    */
    @BindView(R.id.suc_price)
    TextView suc_price;

    /**
    * 订单日期
    */
    @BindView(R.id.suc_date)
    TextView suc_date;

    /**
    * 支付状态
    */
    @BindView(R.id.pay_succ)
    TextView pay_succ;

    /**
     * 标题栏
     */
    @BindView(R.id.tt_head)
    TemplateTitleNext tt_head;


    /**
     * 订单号
     */
    @BindView(R.id.suc_uuid)
    TextView suc_uuid;
    private String saleUuid;
    private double money;
    private int payType;
    private String payNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_des_success);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The amount is in hundredths, as PayDesActivity sends its unscaled total, so 8800 shows
        // as ¥88.00.
        double money = intent.getDoubleExtra("money",0);
        saleUuid = intent.getStringExtra("uuid");
        payType = intent.getIntExtra("type", 0);
        // Types 1, 2 and 3 set payment-specific icons and colours; anything else, including the 0
        // a missing extra gives, switches the title and status to the submission wording.
        if (payType == 1) {
            upload_img.setImageResource(R.mipmap.ic_pay_zhifubao_icon);
            pay_succ.setTextColor(getResources().getColor(R.color.btn_blue));
        } else if (payType == 2) {
            upload_img.setImageResource(R.mipmap.ic_pay_weixin_icon);
            pay_succ.setTextColor(getResources().getColor(R.color.A1BAC19));
        } else if (payType == 3) {
            upload_img.setImageResource(R.mipmap.ic_zhifcg);
            pay_succ.setTextColor(getResources().getColor(R.color.aF6A304));
        } else {
            tt_head.setTitle("提交成功");
            pay_succ.setText("提交成功");
        }


        DecimalFormat df = new DecimalFormat("######0.00");
        String formatMoney = df.format((double)money/100);
        suc_price.setText("¥" + formatMoney);

        suc_uuid.setText("订单编号：" + saleUuid);

        //获取当前时间
        Date date=new Date();
        // The date is the device clock when this screen opens, in 24-hour form, not a time
        // supplied by the caller.
        SimpleDateFormat timeformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=
                timeformat.format(date);
        suc_date.setText("订单日期：" + time);
       // Title back runs btn_commit directly, so it leaves this screen the same way the button
       // does.
       tt_head.setReturnListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               btn_commit();
           }
       });
    }
    /**
     * 确认完成
     */
    @OnClick(R.id.btn_commit)
    public void btn_commit() {
        // Four close actions are posted on the event bus before the order list is opened; which
        // screens react depends on their subscribers.
        BusHolder.post(new PayDesEvent(PayDesEvent.ACTION_CLOSE));
        BusHolder.post(new PayListEvent(PayListEvent.ACTION_CLOSE));
        BusHolder.post(new ShoppingInfoEvent(ShoppingInfoEvent.ACTION_CLOSE));
        BusHolder.post(new OrderInfoEvent(OrderInfoEvent.ACTION_CLOSE));

        Intent intent = new Intent(this, OrderListActivity.class);
        // Type 0, the submission case, opens the list with position 3; every other type uses
        // position 2.
        if(payType == 0) {
            intent.putExtra("position", 3);
        }else {
            intent.putExtra("position", 2);
        }
        startIntent(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Base back handling runs first, then btn_commit still posts the close events and opens
        // the order list, so system back ends in the same place as the button.
        super.onBackPressed();
        btn_commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
