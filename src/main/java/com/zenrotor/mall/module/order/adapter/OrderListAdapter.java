/*
 * Binds one order per row of the item_order layout for a RecyclerView list. For each row, convert
 * registers the tappable child views and builds a nested goods list whose taps open a detail page
 * through the held Activity. It then writes a one-line price summary and starts countdowns that
 * run only while the row is attached to the window. Finally it fills the status text and up to
 * four buttons: from OrderStatusEnum for normal orders, or from one of the after-sales enums
 * chosen by refund type when the order status is SAFEGUARDING.
 */
package com.zenrotor.mall.module.order.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.emun.AfterSalesCancelEnum;
import com.zenrotor.mall.emun.AfterSalesRefundAdminEnum;
import com.zenrotor.mall.emun.AfterSalesRefundEnum;
import com.zenrotor.mall.emun.AfterSalesReplaceEnum;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luliang.shapeutils.DevShapeUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The item list starts empty and is filled through the base adapter's data methods. Each item is
 * an OrderBean.RowsBean bound by convert.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderBean.RowsBean, BaseViewHolder> {
    /**
     * Used as the context for opening order detail pages when a row in the nested goods list is
     * tapped.
     */
    private Activity mActivity;
    public OrderListAdapter(Activity mActivity) {
        super(R.layout.item_order, new ArrayList<>());
        this.mActivity = mActivity;
    }

    /**
     * The status enums return text for each button. A null or empty text hides the button with
     * GONE so it takes no space in the row, and any other text shows the button with that label.
     */
    private void setButtonStatus(TextView textView, String name) {
        if (!TextUtils.isEmpty(name)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(name);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an activity type code to its badge label. The isEmpty check before equals keeps a null
     * code from throwing. A null, empty or unlisted code, such as goods_discount, hides the badge.
     */
    private void setActivityType(TextView tvActivityType, String activityType){
        if (!TextUtils.isEmpty(activityType) && activityType.equals("blind_box")){
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("盲盒");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("points_lottery")){
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("抽奖");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_super")){
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("超级拼");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_one")){
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("一元拼");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("points_mall")){
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("积分兑换");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("design_activity")){
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("设计定制");
        }else {
            tvActivityType.setVisibility(View.GONE);
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RowsBean item) {
        // convert adds new attach listeners and listeners on the nested adapter on every bind.
        // Keeping this holder out of reuse stops those listeners from piling up on views that
        // later show a different order.
        helper.setIsRecyclable(false);
        // These ids only forward taps to the child click listener set by the adapter's owner. What
        // tv_btn1 to tv_btn4 do is decided there, not here.
        helper.addOnClickListener(R.id.ll_order_item_container);
        helper.addOnClickListener(R.id.ll_predict_send_time);
        helper.addOnClickListener(R.id.tv_btn1);
        helper.addOnClickListener(R.id.tv_btn2);
        helper.addOnClickListener(R.id.tv_btn3);
        helper.addOnClickListener(R.id.tv_btn4);
        helper.addOnClickListener(R.id.ll_modify_address_link_service);
        helper.addOnClickListener(R.id.ll_modify_address);
        helper.addOnClickListener(R.id.img_show_more);
        helper.addOnClickListener(R.id.img_design_declare);
        // Both address rows are reset to GONE on every bind. Only the payed-order countdown
        // listener below turns one of them back on, so for other statuses both stay hidden.
        helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
        helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.GONE);
        final CountdownView countDownView = helper.getView(R.id.count_down_view);
        final CountdownView cdOrderCancel = helper.getView(R.id.cd_order_cancel);
        final TextView tvOrderPayStatus = helper.getView(R.id.tv_order_pay_status);
        LinearLayout llOrderItemContainer = helper.getView(R.id.ll_order_item_container);
        TextView tvInsurance = helper.getView(R.id.tv_insurance);
        TextView tvOrderTitle = helper.getView(R.id.tv_order_title);
        TextView tvBtn1 = helper.getView(R.id.tv_btn1);
        TextView tvBtn2 = helper.getView(R.id.tv_btn2);
        TextView tvBtn3 = helper.getView(R.id.tv_btn3);
        TextView tvBtn4 = helper.getView(R.id.tv_btn4);
        ImageView imgShowMore = helper.getView(R.id.img_show_more);
        ImageView imgDesignDeclare=helper.getView(R.id.img_design_declare);
        TextView tvActivityType = helper.getView(R.id.tv_activity_type);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        LinearLayout llPredictSendTime = helper.getView(R.id.ll_predict_send_time);
        TextView tvPredictTime = helper.getView(R.id.tv_predict_time);
        LinearLayout llWxScorePayOrder = helper.getView(R.id.ll_wx_score_pay_order);
        TextView tvWxScorePayOrderFlag = helper.getView(R.id.tv_wx_score_pay_order_flag);
        TextView tvWxScorePayAmount = helper.getView(R.id.tv_wx_score_pay_amount);
        TextView tvPredictFinishedDate = helper.getView(R.id.tv_predict_finished_date);


        //微信支付分 标记
        DevShapeUtils.shape(GradientDrawable.RECTANGLE)
                .radius(4)
                .solid("#009B40")
                .into(tvWxScorePayOrderFlag);
        //保险运费
        DevShapeUtils.shape(GradientDrawable.RECTANGLE)
                .radius(8).line(1, "#30A630")
                .solid(R.color.white)
                .into(tvInsurance);
        //活动类型
        ShapeUtils.shapeRedBtnRadiu4(tvActivityType);
        // The design statement icon appears only for design_activity orders. Calling equals on the
        // literal keeps a null activity type from throwing.
        imgDesignDeclare.setVisibility("design_activity".equals(item.getActivityType())?View.VISIBLE:View.GONE);

        // When a predicted arrival time exists, the container gets only its two bottom corners
        // rounded and the arrival row is shown. Otherwise shapeFillet applies radius 8 and the
        // arrival row is hidden.
        if (!EmptyUtils.isEmpty(item.getPredictSendTime())) {
            llPredictSendTime.setVisibility(View.VISIBLE);
            tvPredictTime.setText("已揽收，预计" + item.getPredictSendTime() + "到达");
            DevShapeUtils.shape(GradientDrawable.RECTANGLE).
                    blRadius(8)
                    .brRadius(8)
                    .solid(R.color.white)
                    .into(llOrderItemContainer);
        } else {
            llPredictSendTime.setVisibility(View.GONE);
            ShapeUtils.shapeFillet(llOrderItemContainer, 8, R.color.white);
        }


        // A fresh goods adapter is built on every bind with the order status. Its click listener
        // captures this item, so tapping any goods row opens the normal detail page, or the
        // after-sales detail page when the status is SAFEGUARDING.
        OrderListGoodsAdapter adapter = new OrderListGoodsAdapter(item.getStatus());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())) {
                    OrderDetailsActivity.jumpOrderDeatilPage(mActivity, item.getOrderId());
                } else {
                    RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(mActivity, item.getOrderId());
                }

            }
        });

        setActivityType(tvActivityType, item.getActivityType());

        //设置商品列表
        RecyclerView rcvOrderGoods = helper.getView(R.id.rcv_order_goods);
        rcvOrderGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rcvOrderGoods.setAdapter(adapter);
        // Goods are set only when the list is non-empty. A null or empty list leaves the nested
        // list as it was constructed.
        if (item != null && item.getGoodsList() != null && item.getGoodsList().size() > 0) {
            adapter.setNewData(item.getGoodsList());
            adapter.notifyDataSetChanged();
        }


        //设置订单汇总信息
        StringBuilder stringBuilder = new StringBuilder();

        //规则： 总件数;总价:;不区分直客会员 优惠(调拨折扣优惠和直客，会员优惠):;实付款
        stringBuilder.append("共" + item.getCount() + "件商品" + ";");

        // The total is the original price plus the material price, and the discount below is the
        // commission plus the total discount, both summed with DoubleArith.add.
        stringBuilder.append("总价:¥" + DoubleArith.add(item.getOriginalPrice(), item.getMaterialPrice()) + ";");

        stringBuilder.append("优惠:¥" + DoubleArith.add(item.getCommissionPrice(), item.getTotalDiscountPrice()) + ";");

        //微信支付分订单
        if (item.isPayScoreFlag()) {
            llWxScorePayOrder.setVisibility(View.VISIBLE);
            if (OrderStatusEnum.PAYED.getStatus().equals(item.getStatus()) ||
                    OrderStatusEnum.POSTED_OUT.getStatus().equals(item.getStatus())) {
                stringBuilder.append(" " + "实付款" + ":¥ 0.00");
                tvWxScorePayAmount.setText("确认收货后自动付款¥" + (OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus()) ? DoubleArith.add(item.getPrice(), item.getPostFee()) : item.getPrice()));
                tvWxScorePayAmount.setVisibility(View.VISIBLE);
            } else {
                // For other pay-score statuses the pending-charge line is hidden. The paid amount
                // is the price, plus the post fee only when the order is in after-sales.
                boolean isSafeguarded = OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus());
                double afterPrice = item.getPrice();
                stringBuilder.append(" " + "实付款" + ":¥" + (isSafeguarded ? DoubleArith.add(afterPrice, item.getPostFee()) : afterPrice));
                tvWxScorePayAmount.setVisibility(View.GONE);
            }
        } else {
            llWxScorePayOrder.setVisibility(View.GONE);
            // The same rule applies to ordinary orders: after-sales orders show price plus post
            // fee, and every other status shows the price alone.
            if (OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())) {
                stringBuilder.append(" " + "实付款" + ":¥" + DoubleArith.add(item.getPrice(), item.getPostFee()));
            } else {
                stringBuilder.append(" " + "实付款" + ":¥" + item.getPrice());
            }
        }


        helper.setText(R.id.tv_order_total_desc, stringBuilder.toString());
        //预计完成时间
        if (OrderStatusEnum.RECEIVED.getStatus().equals(item.getStatus()) && !TextUtils.isEmpty(item.getCloseLimitedOn())) {
            tvPredictFinishedDate.setVisibility(View.VISIBLE);
            tvPredictFinishedDate.setText("预计交易完成时间:" + item.getCloseLimitedOn());
        } else {
            tvPredictFinishedDate.setVisibility(View.GONE);
        }

        // The timeout tag depends on an exact match of the close reason text. A canceled order
        // with any other reason, or a null reason, gets no tag.
        if (OrderStatusEnum.CANCELED.getStatus().equals(item.getStatus()) && "超时未付款关闭".equals(item.getCloseReason())) {
            tvOrderPayStatus.setVisibility(View.VISIBLE);
            tvOrderPayStatus.setText("超时未支付");
        } else {
            tvOrderPayStatus.setVisibility(View.GONE);
        }

        // A PENDING order with remaining expiry time gets a cancellation countdown. It starts only
        // when the view attaches, so the timer runs only while the row is on screen.
        if (OrderStatusEnum.PENDING.getStatus().equals(item.getStatus())) {
            if (item.getLastExpireTime() > 0) {
                cdOrderCancel.setVisibility(View.VISIBLE);

                cdOrderCancel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // CountdownView.start takes milliseconds. Every attach starts again from
                        // the value stored on the item.
                        cdOrderCancel.start(item.getLastExpireTime());
                        countDownView.setTag(R.id.cd_order_cancel, item);
                        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                countDownView.stop();
                                countDownView.allShowZero();
                                helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
                                helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Stopping on detach keeps an off-screen row from ticking.
                        cdOrderCancel.stop();
                    }
                });
            } else {
                cdOrderCancel.setVisibility(View.GONE);
            }
        } else {
            cdOrderCancel.setVisibility(View.GONE);
        }


        // The address-change countdown is decided on attach and only for PAYED orders. With fewer
        // than 2 address updates and time left, the modify-address row shows while counting down.
        // For example, with updateAddress 2, or a last address time of 0, the contact-service row
        // shows at once with the timer zeroed.
        countDownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (OrderStatusEnum.PAYED.getStatus().equals(item.getStatus())) {
                    if (item.getUpdateAddress() < 2 && item.getLastAddressTime() > 0) {
                        helper.getView(R.id.ll_modify_address).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.GONE);
                        countDownView.start(item.getLastAddressTime());
                        countDownView.setTag(R.id.count_down_view, item);
                        // When the timer runs out, the row switches from modify-address to
                        // contact-service, the same end state as the no-allowance branch.
                        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                countDownView.stop();
                                countDownView.allShowZero();
                                helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
                                helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        countDownView.stop();
                        countDownView.allShowZero();
                        helper.getView(R.id.ll_modify_address).setVisibility(View.GONE);
                        helper.getView(R.id.ll_modify_address_link_service).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                countDownView.stop();
            }
        });

        // For normal orders the three buttons, the status text and the more-icon are all derived
        // from the status string alone.
        if (!OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())) {
            boolean showMore = OrderStatusEnum.showMore(item.getStatus());
            setButtonStatus(tvBtn1, OrderStatusEnum.getButton1(item.getStatus()));
            setButtonStatus(tvBtn2, OrderStatusEnum.getButton2(item.getStatus()));
            setButtonStatus(tvBtn3, OrderStatusEnum.getButton3(item.getStatus()));

            // The list status text also takes the partly-paid flag and the ERP status into
            // account, so one order status can show different wording.
            tvOrderStatus.setText(OrderStatusEnum.getDescByOrderList(item.getStatus(), item.isPayedPartFlag(), item.getErpStatus()));
            imgShowMore.setVisibility(showMore ? View.VISIBLE : View.GONE);

            // Normal orders title the card with the receiver name. After-sales orders below use
            // the order code or a return deadline instead.
            tvOrderTitle.setText("收件人:" + item.getReceiverName());
            tvOrderTitle.setTextColor(mContext.getResources().getColor(R.color.color2));

        } else {


            // For an after-sales order awaiting a returned parcel, the title becomes a prompt to
            // enter the return tracking number.
            if (AfterSalesCancelEnum.NEED_RECLAIM.getStatus().equals(item.getRefundStatus())) {
                //退货待回寄 订单编号取消掉
                if (item.getNeedReclaimLimitedOnDiff() > 0) {
                    // The remaining time is split into whole days plus the hours left over. For
                    // example, 90,000,000 ms gives 1 day and 25 − 24 = 1 hour, shown as "1天1小时".
                    // Exactly 86,400,000 ms shows only "1天". Any positive value under one hour,
                    // such as 1,800,000 ms, would give 0 days and 0 hours, so it is raised to
                    // "1小时" and the text is never empty.
                    long timeCountDays = TimeUnit.MILLISECONDS.toDays(item.getNeedReclaimLimitedOnDiff());
                    long timeCountHours = TimeUnit.MILLISECONDS.toHours(item.getNeedReclaimLimitedOnDiff()) -
                            TimeUnit.DAYS.toHours(timeCountDays);
                    if (timeCountDays == 0 && timeCountHours == 0) {
                        timeCountHours = 1;
                    }
                    tvOrderTitle.setText(Html.fromHtml("请您于" +
                            "<font color='#d42129'>" + (timeCountDays > 0 ? timeCountDays + "天" : "") + (timeCountHours > 0 ? (timeCountHours + "小时") : "") + "</font>" +
                            "内填写寄回快递单号"));
                } else {
                    // When no time remains (0 or negative), a red prompt asks for the tracking
                    // number as soon as possible.
                    tvOrderTitle.setText(Html.fromHtml("请您尽快完善您寄回的快递单号"));
                    tvOrderTitle.setTextColor(mContext.getResources().getColor(R.color.d42129));
                }

            } else {
                tvOrderTitle.setText("订单号:" + item.getOrderCode());
                tvOrderTitle.setTextColor(mContext.getResources().getColor(R.color.color2));
            }

            String showStatus;
            String btn1;
            String btn2;
            String btn3;

            // The refund type picks which after-sales enum supplies the status text and the three
            // button labels. An unknown or null type leaves the status blank and hides all three
            // buttons.
            if (RefundTypeEnum.REFUND.getStatus().equals(item.getReFundType())) {

                showStatus = AfterSalesRefundEnum.getShowStatus(item.getRefundStatus());
                btn1 = AfterSalesRefundEnum.getBtn1Txt(item.getRefundStatus());
                btn2 = AfterSalesRefundEnum.getBtn2Txt(item.getRefundStatus());
                btn3 = AfterSalesRefundEnum.getBtn3Txt(item.getRefundStatus());
            } else if (RefundTypeEnum.CANCEL.getStatus().equals(item.getReFundType())) {

                showStatus = AfterSalesCancelEnum.getShowStatus(item.getRefundStatus());
                btn1 = AfterSalesCancelEnum.getBtn1Txt(item.getRefundStatus());
                btn2 = AfterSalesCancelEnum.getBtn2Txt(item.getRefundStatus());
                btn3 = AfterSalesCancelEnum.getBtn3Txt(item.getRefundStatus());

            } else if (RefundTypeEnum.REPLACE.getStatus().equals(item.getReFundType())) {

                showStatus = AfterSalesReplaceEnum.getShowStatus(item.getRefundStatus());
                btn1 = AfterSalesReplaceEnum.getBtn1Txt(item.getRefundStatus());
                btn2 = AfterSalesReplaceEnum.getBtn2Txt(item.getRefundStatus());
                btn3 = AfterSalesReplaceEnum.getBtn3Txt(item.getRefundStatus());

            } else if (RefundTypeEnum.REFUND_ADMIN.getStatus().equals(item.getReFundType())) {

                showStatus = AfterSalesRefundAdminEnum.getShowStatus(item.getRefundStatus());
                btn1 = AfterSalesRefundAdminEnum.getBtn1Txt(item.getRefundStatus());
                btn2 = AfterSalesRefundAdminEnum.getBtn2Txt(item.getRefundStatus());
                btn3 = AfterSalesRefundAdminEnum.getBtn3Txt(item.getRefundStatus());
            } else {
                showStatus = "";
                btn1 = "";
                btn2 = "";
                btn3 = "";
            }
            //判断兑换商品是否显示取消售后
            if ("取消售后".equals(btn2) && !EmptyUtils.isEmpty(item.getGoodsList()) && "exchange".equals(item.getGoodsList().get(0).getGoodsType()) && !AfterSalesRefundEnum.CLOSED.getStatus().equals(item.getRefundStatus())) {
                btn2 = "";
            }
            tvOrderStatus.setText(showStatus);

            setButtonStatus(tvBtn1, btn1);
            setButtonStatus(tvBtn2, btn2);
            setButtonStatus(tvBtn3, btn3);

            // After-sales orders never show the more-icon.
            imgShowMore.setVisibility(View.GONE);
        }
        // 仅这些活动类型（或无活动类型）的订单处理第四个按钮
        if ("group_buy_super".equals(item.getActivityType()) ||
                "goods_discount".equals(item.getActivityType()) ||
                "points_reduction".equals(item.getActivityType()) || EmptyUtils.isEmpty(item.getActivityType())) {
            //联盟商按订单状态显示
            if (item.isAgentFlag()) {
                // Only agent orders can show the fourth button, and then only when the status
                // allows it. Non-agent orders hide it.
                tvBtn4.setVisibility(OrderStatusEnum.showButton4(item.getStatus()) ? View.VISIBLE : View.GONE);
            } else {
                tvBtn4.setVisibility(View.GONE);
            }


        }


        // The freight insurance tag needs the insurance flag and is hidden for after-sales orders
        // even when the flag is set.
        if (item.isInsuranceFreightFlag() && !OrderStatusEnum.SAFEGUARDING.getStatus().equals(item.getStatus())) {
            tvInsurance.setVisibility(View.VISIBLE);
        } else {
            tvInsurance.setVisibility(View.GONE);
        }
    }


}
