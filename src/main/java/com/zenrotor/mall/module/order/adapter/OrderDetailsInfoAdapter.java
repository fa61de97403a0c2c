/*
 * Lists label and value rows of the order details. The copy link shows only on rows marked
 * copyable, and its clicks go to the item-child listener, which the activity sets to copy the
 * value.
 */
package com.zenrotor.mall.module.order.adapter;

import android.view.View;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderDetailsInfoAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {
    public OrderDetailsInfoAdapter() {
        super(R.layout.item_order_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean item) {
        helper.setText(R.id.tv_order_info_label, item.getLabel());
        helper.setText(R.id.tv_order_info_desc, item.getDesc());
        helper.getView(R.id.tv_order_info_copy).setVisibility(item.isCopy() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_order_info_copy);
    }
}
