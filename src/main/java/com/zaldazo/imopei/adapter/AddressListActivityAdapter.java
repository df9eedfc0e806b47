/*
 * Binds each shipping address row with receiver name, phone and detailed address, and shows the
 * default toggle in blue with a checked icon when sdefault is 0, grey and unchecked otherwise. The
 * default, edit and delete areas are registered as child click targets, so the hosting screen
 * handles those actions through the adapter's child click listener, keyed by view id.
 */
package com.zaldazo.imopei.adapter;

import android.content.res.Resources;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.AddressListBean;

/**
 * 收货地址列表
 */
public class AddressListActivityAdapter extends BaseQuickAdapter<AddressListBean.DataEntity, BaseViewHolder> {

    public AddressListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.DataEntity item) {
        if (item != null) {
            // Resources come from a row view's context because the adapter holds no context of its
            // own.
            Resources resources = helper.getView(R.id.tv_default_btn).getContext().getResources();
            helper.setText(R.id.tv_username, "收件人：" + item.getReceiver());
            helper.setText(R.id.tv_phone_num, item.getReceiverMobile());
            helper.setText(R.id.tv_content, "地址：" + item.getReceiverDetailedAddress());
            //sdefault 为 0 时是默认地址
            if (item.getSdefault() == 0) {
                helper.setTextColor(R.id.tv_default_btn, resources.getColor(R.color.btn_blue));
                helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
            } else {
                helper.setTextColor(R.id.tv_default_btn, resources.getColor(R.color.colorTextG4));
                helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
            }

            helper.addOnClickListener(R.id.ll_default_btn);
            helper.addOnClickListener(R.id.ll_edit_btn);
            helper.addOnClickListener(R.id.ll_delete_btn);
        }
    }
}
