/*
 * Loads one order for the order-details view, turns it into labelled rows, and then serves two
 * follow-up actions on that order: opening the customer-service Flutter page with the member's
 * data, and posting order actions. The order from a successful load is kept in orderInfoBean, and
 * both getUserInfo and updateOrder read it, so they depend on a load having finished first. Every
 * request goes through HttpUtils, whose callbacks arrive on the main thread, so the view and the
 * toasts are touched there.
 */
package com.zenrotor.mall.module.order.presenter;

import android.content.Context;
import android.net.Uri;

import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.module.order.contact.SafeguardOrderDetailsView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.HttpUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeGuardOrderDetailsPresenter extends BasePresenter<SafeguardOrderDetailsView> {
    /**
     * Holds the first row of the last successful load. It stays null until one arrives, and a
     * failed reload leaves the previous value in place.
     */
    private OrderBean.RowsBean orderInfoBean;

    public SafeGuardOrderDetailsPresenter(SafeguardOrderDetailsView view) {
        super(view);
    }

    /**
     * The view given to the constructor must itself be a Context, such as an Activity, or this
     * cast throws ClassCastException.
     */
    private Context getContext() {
        return (Context) view;
    }

    public OrderBean.RowsBean getOrderInfoBean() {
        return orderInfoBean;
    }

    public void getOrderInfoByOrderId(String orderId) {
        // The order id is URL-encoded into the query, so an id holding characters such as & or
        // spaces stays one parameter.
        HttpUtils.request(getContext(), "GET", "order/list?orderId=" + Uri.encode(orderId), OrderBean.class, new HttpUtils.Callback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean orderBean) {
                // Null or empty rows are handled like a failed request: onError shows the same
                // toast and the view gets no data.
                if (orderBean == null || EmptyUtils.isEmpty(orderBean.getRows())) {
                    onError("no order " + orderId);
                    return;
                }
                // Only the first row is used, even when the backend lists more than one.
                orderInfoBean = orderBean.getRows().get(0);
                view.bindOrderInfoDataToUI(orderBean);

                List<OrderInfoBean> bottomInfo = new ArrayList<>();
                // The order code is the only row offered with a copy button.
                bottomInfo.add(new OrderInfoBean("订单编号", orderInfoBean.getOrderCode(), true));
                // createTime is read as epoch milliseconds and shown in the device's default time
                // zone.
                bottomInfo.add(new OrderInfoBean("下单时间", DateUtils.convertToString(orderInfoBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), false));
                // Whatever getPrice returns is appended as text after the currency sign, so a
                // price of 12.5 shows as ¥12.5.
                bottomInfo.add(new OrderInfoBean("实付款", "¥" + orderInfoBean.getPrice(), false));
                view.bindBottomInfoDataToUI(bottomInfo);

                List<OrderInfoBean> addressInfo = new ArrayList<>();
                addressInfo.add(new OrderInfoBean("收货人", orderInfoBean.getReceiverName(), false));
                addressInfo.add(new OrderInfoBean("联系电话", orderInfoBean.getReceiverPhone(), false));
                addressInfo.add(new OrderInfoBean("收货地址", orderInfoBean.getReceiverAddress(), false));
                view.bindAddressInfoDataToUI(addressInfo);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShortToast(getContext(), "订单加载失败，请稍后重试");
            }
        });
    }

    /**
     * Opens the customer-service page with the member and the order on display.
     */
    public void getUserInfo() {
        HttpUtils.request(getContext(), "GET", "member/info", new TypeToken<Map<String, Object>>() {
        }.getType(), new HttpUtils.Callback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> member) {
                // Copies the member fields into a mutable map so the order fields can be added on
                // top; an orderId or orderCode key already in member is overwritten.
                HashMap<String, Object> arguments = new HashMap<>(member);
                // If no order has loaded yet, the page opens with member data only.
                if (orderInfoBean != null) {
                    arguments.put("orderId", orderInfoBean.getOrderId());
                    arguments.put("orderCode", orderInfoBean.getOrderCode());
                }
                FlutterBoost.instance().open("flutterroute://mall/me/customer_service_page", arguments);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShortToast(getContext(), "客服暂不可用，请稍后重试");
            }
        });
    }

    /**
     * Sends an order action (cancel, confirm, delete) for the order on display; onDone runs when the backend took it.
     */
    public void updateOrder(String action, Runnable onDone) {
        // Reads orderInfoBean, so call this only after getOrderInfoByOrderId has succeeded. action
        // becomes a path segment, so cancel gives order/cancel?orderId=... .
        HttpUtils.request(getContext(), "POST", "order/" + action + "?orderId=" + Uri.encode(orderInfoBean.getOrderId()), Object.class, new HttpUtils.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // onDone runs only on success, on the main thread; a failure only shows a toast.
                onDone.run();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShortToast(getContext(), "操作失败，请稍后重试");
            }
        });
    }
}
