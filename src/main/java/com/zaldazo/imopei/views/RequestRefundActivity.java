/*
 * Submits a refund request for the sale ID passed in the intent, with a reason the user types or
 * picks from preset tags. initData builds one RefundKeyBean per entry of reasonTexts. A
 * TagFlowLayout shows each bean as an inflated TextView, and tapping a tag copies its text into
 * the note field. The commit button calls refundStart, which checks the sale ID, shows a loading
 * dialog and calls netServer.refundStart. Each outcome goes through onRefundResult, which posts a
 * reload event, dismisses the dialog, shows the message and finishes the screen only on success.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.OrderListEvent;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.RefundBean;
import com.zaldazo.imopei.model.RefundKeyBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RequestRefundActivity extends BaseActivity{


    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.tt_head)
    TemplateTitleNext tt_head;

 /**
  * Created lazily on the first submit and reused for later submits.
  */
 private    ShareDialogManager  loadingDialog;

    // 销售单号
    private  String saleId;

    // 原因标签
    String[] reasonTexts = {"商品发货时间久","选错支付方式","商品选错了","配送时间太长","收货信息填写错误","不想要了","下错单了","商家缺货","运费太高了","取消订单"};

    // 退款原因数据
    List<RefundKeyBean> refundKeys;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;


    private void initData() {

        // This is null when the intent lacks "saleId"; refundStart refuses to submit in that case.
        saleId=  getIntent().getStringExtra("saleId");
        LogUtils.debug("" + saleId);
        refundKeys = new ArrayList<>();

        // Beans are added in the same order as reasonTexts, so a tag's position indexes both the
        // array and refundKeys.
        for (int i=0;i<reasonTexts.length;i++){
            RefundKeyBean     operatorAccountBean = new RefundKeyBean();

            operatorAccountBean.setValue(reasonTexts[i]);


            refundKeys.add(operatorAccountBean);
        }


    }


    private void setReasonText(String reason_c){

        // The tag text replaces anything already typed in the note rather than adding to it.
        note.setText(reason_c);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_refund);
        ButterKnife.bind(this);
        tt_head.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must run before the adapter is created, because the TagAdapter is built from
        // refundKeys.
        initData();

        id_flowlayout.setAdapter(new TagAdapter<RefundKeyBean>(refundKeys) {


            @Override
            public View getView(FlowLayout parent, int position, RefundKeyBean bean) {
                // Inflated against the flow layout with attachToRoot false, so the parent's layout
                // params apply but the flow layout itself adds the view.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_refund_key,
                        id_flowlayout, false);


                tv.setText(bean.getValue());



                return tv;
            }
        });


        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {


                // The position maps straight to refundKeys because the adapter was built from that
                // same list.
                String content=refundKeys.get(position).getValue();
                setReasonText(content);

            return true;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @OnClick(R.id.btn_commit)
    void refundStart() {
        // An empty or missing sale ID stops here, before any dialog or request.
        if (TextUtils.isEmpty(saleId)) {
            showMessage("销售单号为空");
            return;
        }

      if (loadingDialog==null){
          loadingDialog=new ShareDialogManager(this);
      }
        loadingDialog.showLoadingDialog("提交中...",false);


        final RefundBean  addressBean=new RefundBean();
        addressBean.setSaleId(saleId);
        // The reason is whatever the note holds when the button is pressed, typed or copied from a
        // tag, and it may be empty.
        addressBean.setReason(note.getText().toString());

        LogUtils.debug("addressBean：" + addressBean.toString());


        netServer.refundStart(addressBean.getSaleId(), addressBean.getReason(), new BaseCallBackListener() {
            String errorMessage = "提交失败";
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());


                onRefundResult( false, errorMessage);
            }


            @Override
            public void onSuccess(Object o) {
                String result = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + result);
                super.onSuccess(result);

                // The JSON is parsed into BaseModel only to read the code and the message.
                BaseModel addressBeans = JsonUtils.fromJson(result, BaseModel.class);
                if (addressBeans != null) {
                    if ("200".equals(addressBeans.getCode())) {


                        onRefundResult( true,"提交成功");
                    } else {

                        onRefundResult( false,errorMessage + "：" + addressBeans.getMessage());
                    }
                } else {
                    onRefundResult( true,"提交成功");
                }
            }
        });


    }


    private void onRefundResult( boolean success,String message){

        // The reload event is posted on every outcome, failures included.
        BusHolder.post(new OrderListEvent(OrderListEvent.ACTION_RELOAD));

        // The dialog is dismissed only if it exists and is showing, so an error that arrives after
        // it was closed does nothing here.
        if (loadingDialog!=null&&loadingDialog.isDialogShowing())
            loadingDialog.dismissDialog();


        // Only success finishes the screen; after a failure the user stays on the form and can
        // submit again.
        if (success){
            showMessage(message );
            finish();
        }else{
            showMessage( message);
        }
    }

}
