/*
 * Callbacks the order details screen implements to receive the loaded order, its info rows and its
 * receiver address rows.
 */
package com.zenrotor.mall.module.order.contact;

import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;

import java.util.List;

public interface SafeguardOrderDetailsView {
    void bindOrderInfoDataToUI(OrderBean orderBean);

    void bindBottomInfoDataToUI(List<OrderInfoBean> orderInfoBeans);

    void bindAddressInfoDataToUI(List<OrderInfoBean> orderInfoBeans);
}
