package com.zenrotor.mall.module.order.adapter;

import android.view.View;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The goods of an order list row: the goods row of the details page, without its logistics button.
 */
public class OrderListGoodsAdapter extends OrderDetailsGoodsAdapter {
    public OrderListGoodsAdapter(String status) {
        super(status, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RowsBean.GoodsListBean item) {
        super.convert(helper, item);
        helper.getView(R.id.tv_check_logistics).setVisibility(View.GONE);
    }
}
