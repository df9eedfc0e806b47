/*
 * Binds one points-history row: the points title, the arrival time and the points amount, with an
 * explicit plus sign on non-negative values.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PointsListBean;

import java.text.DecimalFormat;

public class PointsActivityAdapter extends BaseQuickAdapter<PointsListBean.DataBean.RowsBean, BaseViewHolder> {

    private String imageHost="https://img.mall.example";
    DecimalFormat priceFormat=new DecimalFormat("######0.00");
    public PointsActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsListBean.DataBean.RowsBean item) {
            if(item!=null){

                helper.setText(R.id.order_id,item.getPointsTitle());

                helper.setVisible(R.id.order_time,true);
                TextView textView=helper.getView(R.id.order_num);
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.a5FB35D));

                helper.setText(R.id.order_time,item.getArriveDateTime());

                // The amount is a double, so concatenation prints a decimal, e.g. 5 shows as
                // "+5.0" and 0 as "+0.0".
                double integral=item.getPoints();
                // Negative values already carry their minus sign from the conversion, e.g. -3
                // shows as "-3.0".
                if(integral<0){
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.a5FB35D));
                    textView.setText(integral+"");
                }else{
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.a5FB35D));
                    textView.setText("+"+integral);
                }
            }
    }
}
