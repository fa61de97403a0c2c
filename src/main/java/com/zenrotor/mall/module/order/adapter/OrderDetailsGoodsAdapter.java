/*
 * Renders each goods row of an order with name, SKU, price and quantity, plus a logistics link
 * whose visibility depends on the order status given at construction. Status and activity type are
 * fixed per adapter, so a reloaded order needs a new one, which OrderDetailsActivity creates on
 * each bind.
 */
package com.zenrotor.mall.module.order.adapter;

import android.view.View;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderBean.RowsBean.GoodsListBean, BaseViewHolder> {
    private final String status;
    private final String activityType;

    public OrderDetailsGoodsAdapter(String status, String activityType) {
        super(R.layout.item_order_goods);
        this.status = status;
        this.activityType = activityType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RowsBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_spec, item.getSkuName());
        //积分兑换的商品以积分计价
        String price = "points_mall".equals(activityType) ? item.getPrice() + "积分" : "¥" + item.getPrice();
        helper.setText(R.id.tv_goods_price, price + " ×" + item.getNum());
        //已发货的订单可查看物流
        boolean shipped = OrderStatusEnum.POSTED_OUT.getStatus().equals(status)
                || OrderStatusEnum.RECEIVED.getStatus().equals(status)
                || OrderStatusEnum.SAFEGUARDING.getStatus().equals(status);
        helper.getView(R.id.tv_check_logistics).setVisibility(shipped ? View.VISIBLE : View.GONE);
        // The listener is attached even when the link is hidden; a gone view takes no clicks, so
        // only shipped orders reach the activity's logistics popup.
        helper.addOnClickListener(R.id.tv_check_logistics);
    }
}
