/*
 * Shows the after-sales or refund detail for one order. The order id arrives as an intent extra,
 * initData asks the presenter to load it, and the presenter calls back into bindOrderInfoDataToUI,
 * bindBottomInfoDataToUI and bindAddressInfoDataToUI to fill the status card, goods list, info
 * rows and receiver rows. The refund-type field of the first row picks which status enum supplies
 * the heading and description, and some descriptions get a clickable tail that opens a Flutter
 * page through FlutterBoost. Click handlers set in initView read the presenter's stored order bean
 * at click time rather than capturing loaded data.
 */
package com.zenrotor.mall.module.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.AfterSalesCancelEnum;
import com.zenrotor.mall.emun.AfterSalesRefundAdminEnum;
import com.zenrotor.mall.emun.AfterSalesRefundEnum;
import com.zenrotor.mall.emun.AfterSalesReplaceEnum;
import com.zenrotor.mall.emun.RefundTypeEnum;
import com.zenrotor.mall.module.order.adapter.OrderDetailsGoodsAdapter;
import com.zenrotor.mall.module.order.adapter.OrderDetailsInfoAdapter;
import com.zenrotor.mall.module.order.contact.SafeguardOrderDetailsView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.module.order.presenter.SafeGuardOrderDetailsPresenter;
import com.zenrotor.mall.utils.DateUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.DeclarePopupWindow;
import com.zenrotor.mall.view.popupwindow.LogiticsPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/****
 * 售后/退款 详情
 */
public class RefundOrderDetailsActivity extends KBaseActivity<SafeGuardOrderDetailsPresenter> implements SafeguardOrderDetailsView {
    /**
     * Heading text, chosen in bindOrderInfoDataToUI from the refund type and the refund status.
     */
    @BindView(R.id.tv_safeguard_status)
    TextView tvSafeguardStatus;

    /**
     * Filled with the first goods item's refund time, formatted as year-month-day
     * hours:minutes:seconds.
     */
    @BindView(R.id.tv_safeguard_time)
    TextView tvSafeguardTime;

    /***
     * 客服处理意见
     */
    @BindView(R.id.tv_safeguard_desc)
    TextView tvSafeguardDesc;

    /***
     * 售后/退款信息
     */
    @BindView(R.id.ll_safeguard_info)
    LinearLayout llSafeguradInfo;

    /***
     * 订单状态
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    /***
     * 活动类型
     */
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;

    /***
     * 订单商品
     */
    @BindView(R.id.rcv_order_goods)
    RecyclerView rcvOrderGoods;

    /***
     * 下部信息
     */
    @BindView(R.id.rcv_details_info)
    RecyclerView rcvDetailsInfo;

    /***
     * 收件人地址信息
     */
    @BindView(R.id.rcv_order_receiver_info)
    RecyclerView rcvOrderReceiverInfo;

    @BindView(R.id.ll_order_details)
    LinearLayout llOrderDetails;

    /**
     * Hidden for platform-operated refunds ("refund_admin"), whose card click does nothing, so no
     * arrow suggests navigation there.
     */
    @BindView(R.id.img_arrow_right)
    ImageView imgArrowRight;

    /**
     * Tapping it only calls presenter.getUserInfo(); the activity itself does nothing further on
     * this tap.
     */
    @BindView(R.id.img_client_service)
    ImageView imgClientService;

    /**
     * 需要回收状态的 寄回时限
     */
    @BindView(R.id.needReclaimLimitedOnDiff)
    TextView tvNeedReclaimLimitedOnDiff;


    /**
     * Shown only for design_activity orders; tapping it opens the custom-goods notice popup.
     */
    @BindView(R.id.img_design_declare)
    ImageView imgDesignDeclare;

    /**
     * Static entry point that stores the order id under the "orderId" extra, the same key
     * getOrderId reads back, so both places must change together.
     */
    public static void jumpSafeguardOrderDeatilPage(Context activity, String orderId) {
        Intent safeGuardOrderDetailsIntent = new Intent(activity, RefundOrderDetailsActivity.class);
        safeGuardOrderDetailsIntent.putExtra("orderId", orderId);
        activity.startActivity(safeGuardOrderDetailsIntent);

    }

    /**
     * Returns null if the launching intent carried no "orderId" extra.
     */
    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    /**
     * Runs before any data arrives, so the listeners set here fetch the order bean from the
     * presenter when tapped instead of holding a copy.
     */
    @Override
    protected void initView() {
        initToolBar(true, "维权订单");
        ShapeUtils.shapeFillet(llSafeguradInfo, 8, R.color.colordcdcdc);

        // Card click opens the Flutter refund-process page with refundId and orderId taken from
        // the first goods item; platform refunds ("refund_admin") return early, matching the
        // hidden arrow.
        llSafeguradInfo.setOnClickListener(view -> {

            if ("refund_admin".equals(presenter.getOrderInfoBean().getReFundType()))
                return;

            HashMap<String, Object> arguments = new HashMap<>();
            arguments.put("refundId", presenter.getOrderInfoBean().getGoodsList().get(0).getRefundId());
            arguments.put("orderId", presenter.getOrderInfoBean().getGoodsList().get(0).getOrderId());
            FlutterBoost.instance().open("flutterroute://mall/me/refund_process_details_page", arguments);
        });

        imgClientService.setOnClickListener(v -> {
            presenter.getUserInfo();

        });
        /***
         * 点击 定制说明的 icon，弹出说明窗
         */
        imgDesignDeclare.setOnClickListener(v -> {
            // A new popup is built on every tap; setShowClose turns on its close button before
            // XPopup shows it as a custom view.
            DeclarePopupWindow popupWindow =
                    new DeclarePopupWindow(RefundOrderDetailsActivity.this,
                            "定制商品说明",
                            "1.定制商品不支持7天无理由退换货；\n2.生产前可取消并全额退款； \n3.发货后不支持退换货，若有质量问题，请联系客服处理。");

            popupWindow.setShowClose(true);
            new XPopup.Builder(RefundOrderDetailsActivity.this)
                    .asCustom(popupWindow)
                    .show();
        });
    }

    /**
     * Starts the load; the results come back through the SafeguardOrderDetailsView callbacks
     * below.
     */
    @Override
    protected void initData() {
        presenter.getOrderInfoByOrderId(getOrderId());
    }

    @Override
    public SafeGuardOrderDetailsPresenter initPresenter() {
        return new SafeGuardOrderDetailsPresenter(this);
    }

    /**
     * Sets text on the given view and turns a trailing review-reason label into a link. Null or
     * empty text, or text without that suffix, is set as plain text. The suffix 【查看驳回原因】 is eight
     * characters, which is why the span starts at length minus 8: for a 20-character string it
     * covers indexes 12 to 19.
     */
    private void setSpannableString(String content, TextView sellerDesc) {

        /***
         * 对【查看驳回原因】进行特殊处理
         */
        if (EmptyUtils.isEmpty(content) || !content.endsWith("【查看驳回原因】")) {
            sellerDesc.setText(content);
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        /***
         * 对span进行特殊处理
         */
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#D42129"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                HashMap<String, Object> arguments = new HashMap<>();
                arguments.put("refundId", presenter.getOrderInfoBean().getGoodsList().get(0).getRefundId());
                arguments.put("orderId", presenter.getOrderInfoBean().getGoodsList().get(0).getOrderId());
                FlutterBoost.instance().open("flutterroute://mall/me/refund_process_details_page", arguments);

            }
        };

        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either edge.
        spannableString.setSpan(clickableSpan, content.length() - 8, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sellerDesc.setText(spannableString);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the colored text renders but does nothing.
        sellerDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the status card and order header from the first row of the response. The card is shown
     * only when the first goods item carries a refundId, and then the refund type selects among
     * the cancel, refund, admin-refund and replace enums. The activity badge, design icon, order
     * status, goods list and return-deadline line are set whether or not the card is shown.
     */
    @Override
    public void bindOrderInfoDataToUI(OrderBean orderBean) {
        // Only the first row of the response is used; any further rows are ignored.
        OrderBean.RowsBean order = orderBean.getRows().get(0);

        if (order != null) {

            /***
             * 首位商品有 refundId 时才显示 售后/退款 信息
             */
            if (!EmptyUtils.isEmpty(order.getGoodsList())
                    && !EmptyUtils.isEmpty(order.getGoodsList().get(0).getRefundId())) {
                llSafeguradInfo.setVisibility(View.VISIBLE);

                if (RefundTypeEnum.CANCEL.getStatus().equals(order.getReFundType())) {
                    tvSafeguardStatus.setText(AfterSalesCancelEnum.getShowStatus(order.getRefundStatus()));
                    setSpannableString(AfterSalesCancelEnum.getContent(order), tvSafeguardDesc);
                    // For cancels, the replace enum's NEED_RECLAIM status makes the description
                    // selectable so its text can be copied.
                    if (AfterSalesReplaceEnum.NEED_RECLAIM.getStatus().equals(order.getRefundStatus()))
                        tvSafeguardDesc.setTextIsSelectable(true);

                } else if (RefundTypeEnum.REFUND.getStatus().equals(order.getReFundType())) {
                    tvSafeguardStatus.setText(AfterSalesRefundEnum.getShowStatus(order.getRefundStatus()));
                    setSpannableString(AfterSalesRefundEnum.getContent(order), tvSafeguardDesc);

                } else if (RefundTypeEnum.REFUND_ADMIN.getStatus().equals(order.getReFundType())) {
                    tvSafeguardStatus.setText(AfterSalesRefundAdminEnum.getShowStatus(order.getRefundStatus()));
                    // Admin refunds take their heading from the admin enum but reuse the cancel
                    // enum's description text.
                    setSpannableString(AfterSalesCancelEnum.getContent(order), tvSafeguardDesc);

                } else if (RefundTypeEnum.REPLACE.getStatus().equals(order.getReFundType())) {
                    tvSafeguardStatus.setText(AfterSalesReplaceEnum.getShowStatus(order.getRefundStatus()));
                    // Same selectable rule as in the cancel branch, for replacements awaiting the
                    // returned item.
                    if (AfterSalesReplaceEnum.NEED_RECLAIM.getStatus().equals(order.getRefundStatus()))
                        tvSafeguardDesc.setTextIsSelectable(true);
                    // 已经换货寄出时，末尾文字可点击跳转快递详情
                    if (AfterSalesReplaceEnum.REFUND_POSTED_OUT.getStatus().equals(order.getRefundStatus())) {
                        // When the replacement has been posted out, the text's tail links to the
                        // logistics page; every other replace status gets plain text.
                        String content = AfterSalesReplaceEnum.getContent(order);

                        SpannableString spannableString = new SpannableString(content);
                        /***
                         * 对span进行特殊处理
                         */
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#1872D7"));
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> arguments = new HashMap<>();
                                arguments.put("orderId", order.getGoodsList().get(0).getOrderId());
                                arguments.put("memberId", order.getMemberId());
                                FlutterBoost.instance().open("flutterroute://mall/me/logistics_details_page", arguments);
                            }
                        };

                        // The final six characters become the link, opening the logistics page
                        // with the first item's order id and the member id. Unlike
                        // setSpannableString, no suffix check is made here, so the replace text is
                        // expected to end with that six-character label.
                        spannableString.setSpan(clickableSpan, content.length() - 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvSafeguardDesc.setText(spannableString);
                        tvSafeguardDesc.setMovementMethod(LinkMovementMethod.getInstance());
                    } else
                        tvSafeguardDesc.setText(AfterSalesReplaceEnum.getContent(order));
                }

                // The time shown always comes from the first goods item, the same item whose
                // refundId decided whether the card is visible.
                tvSafeguardTime.setText(DateUtils.convertToString(order.getGoodsList().get(0).getRefundTime(), "yyyy-MM-dd HH:mm:ss"));

                /**
                 * 平台代操作的维权，不能点击进入详情
                 */
                imgArrowRight.setVisibility("refund_admin".equals(order.getReFundType()) ? View.GONE : View.VISIBLE);
            } else {
                /**
                 * 不是售后退款，隐藏售后信息
                 */
                llSafeguradInfo.setVisibility(View.GONE);
            }

            // Badge styling is applied on every bind, even when setActivityType then hides it.
            ShapeUtils.shapeRedBtnRadiu4(tvActivityType);

            /**
             * 设计定制商品显示说明icon
             */
            imgDesignDeclare.setVisibility(
                    "design_activity".equals(order.getActivityType()) ? View.VISIBLE : View.GONE
            );

            setActivityType(tvActivityType, order.getActivityType());

            // Shows a prefix plus the description of the refund type, not the order's own status
            // field.
            tvOrderStatus.setText("订单状态:" + RefundTypeEnum.getStatusDesc(order.getReFundType()));

            // Goods are bound only when the list is non-empty; otherwise the RecyclerView keeps
            // whatever adapter it already had.
            if (order.getGoodsList() != null && order.getGoodsList().size() > 0)
                bindOrderGoodsDataToUI(order.getOrderId(), order.getStatus(), order.getActivityType(), order.getGoodsList(),order.getOrderCode());

            /***
             * 填写退货订单号 快递
             */
            if (AfterSalesCancelEnum.NEED_RECLAIM.getStatus().equals(order.getRefundStatus())) {
                // The return-deadline line appears only while the item must be sent back, and is
                // hidden in every other status.
                tvNeedReclaimLimitedOnDiff.setVisibility(View.VISIBLE);


                // Zero or negative remaining time means no time is left, so a plain prompt in the
                // warning color replaces the countdown.
                if (order.getNeedReclaimLimitedOnDiff() <= 0L) {

                    tvNeedReclaimLimitedOnDiff.setText(Html.fromHtml("请您尽快完善您寄回的快递单号"));
                    tvNeedReclaimLimitedOnDiff.setTextColor(mContext.getResources().getColor(R.color.d42129));
                } else {
                    // Remaining milliseconds are split into whole days and leftover hours, and
                    // minutes are dropped. Example: 90,000,000 ms is 1 day (86,400,000) plus 1
                    // hour, shown as 1天1小时; exactly 2 days shows only 2天.
                    long diffDays = TimeUnit.MILLISECONDS.toDays(order.getNeedReclaimLimitedOnDiff());
                    long diffHours = TimeUnit.MILLISECONDS.toHours(order.getNeedReclaimLimitedOnDiff()) - TimeUnit.DAYS.toHours(diffDays);
                    // With under an hour left, both parts would be zero and no number would print,
                    // so hours is raised to 1; for example, 30 minutes gives days 0 and hours 0,
                    // then hours 1.
                    if (diffDays == 0 && diffHours == 0) diffHours = 1;

                    tvNeedReclaimLimitedOnDiff.setText(
                            Html.fromHtml("请您于<font color='#d42129'>" + (diffDays > 0 ? diffDays + "天" : "")
                                    + (diffHours > 0 ? diffHours + "小时" : "") + "</font>内填写寄回快递单号"));
                }
            } else {
                tvNeedReclaimLimitedOnDiff.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Maps an activity-type code to a badge label and shows the badge; null, empty or any unlisted
     * code hides it. It is static and package-visible, so it needs no instance of this activity.
     */
    static void setActivityType(TextView tvActivityType, String activityType) {
        if (!TextUtils.isEmpty(activityType) && activityType.equals("blind_box")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("盲盒");
        } else if (!TextUtils.isEmpty(activityType) && activityType.equals("points_lottery")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("抽奖");
        } else if (!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_super")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("超级拼");
        } else if (!TextUtils.isEmpty(activityType) && activityType.equals("group_buy_one")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("一元拼");
        } else if (!TextUtils.isEmpty(activityType) && activityType.equals("points_mall")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("积分兑换");
        }else if (!TextUtils.isEmpty(activityType) && activityType.equals("design_activity")) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText("设计定制");
        } else {
            tvActivityType.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new layout manager and adapter, replacing any earlier list instead of
     * updating it.
     */
    @Override
    public void bindBottomInfoDataToUI(List<OrderInfoBean> orderInfoBeans) {
        rcvDetailsInfo.setLayoutManager(new LinearLayoutManager(this));

        OrderDetailsInfoAdapter orderDetailsInfoAdapter = new OrderDetailsInfoAdapter();
        orderDetailsInfoAdapter.setNewData(orderInfoBeans);

        rcvDetailsInfo.setAdapter(orderDetailsInfoAdapter);

        orderDetailsInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfoBean orderInfoBean = (OrderInfoBean) adapter.getItem(position);
                if (orderInfoBean == null) return;

                // Only the copy button is handled: the row's desc goes to the clipboard as plain
                // text and a toast confirms it.
                if (view.getId() == R.id.tv_order_info_copy) {
                    ClipboardManager toClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    toClipboard.setPrimaryClip(ClipData.newPlainText("Label", orderInfoBean.getDesc()));
                    ToastUtils.showShortToast(RefundOrderDetailsActivity.this, "复制成功");
                }
            }
        });
    }

    /**
     * Uses the same adapter type as the bottom info but sets no click handling, so these rows are
     * display-only.
     */
    @Override
    public void bindAddressInfoDataToUI(List<OrderInfoBean> orderInfoBeans) {
        rcvOrderReceiverInfo.setLayoutManager(new LinearLayoutManager(this));

        OrderDetailsInfoAdapter orderDetailsInfoAdapter = new OrderDetailsInfoAdapter();
        orderDetailsInfoAdapter.setNewData(orderInfoBeans);

        rcvOrderReceiverInfo.setAdapter(orderDetailsInfoAdapter);
    }

    @Override
    protected int setLayoutId() {
        // Every view id that the binding class looks up must exist in this layout, because each
        // lookup is required.
        return R.layout.activity_safeguard_order_details;
    }

    /**
     * Binds the goods rows; status and activityType are passed to the adapter for its own
     * rendering. Tapping a row opens goods detail, and tapping its logistics button opens the
     * logistics popup.
     */
    private void bindOrderGoodsDataToUI(String orderId, String status, String activityType, List<OrderBean.RowsBean.GoodsListBean> goodsList,String orderCode) {

        OrderDetailsGoodsAdapter orderDetailsGoodsAdapter = new OrderDetailsGoodsAdapter(status, activityType);
        orderDetailsGoodsAdapter.setNewData(goodsList);
        orderDetailsGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean.RowsBean.GoodsListBean goodsListBean = (OrderBean.RowsBean.GoodsListBean) adapter.getItem(position);
                if (goodsListBean == null) return;
                /***
                 * 上架的 才可以跳转，下架的则不跳转
                 */
                if (goodsListBean.getStatus().equals("on_shift")) {
                    HashMap<String, Object> dataMap = new HashMap<>();
                    dataMap.put("goodsId", goodsListBean.getMainGoodsId());
                    dataMap.put("accessEntrance", 5);

                    if (!TextUtils.isEmpty(goodsListBean.getDesignSku()))
                        dataMap.put("designSku", goodsListBean.getDesignSku());

                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .arguments(dataMap)
                            .pageName("flutterroute://mall/index/goods_details_page")
                            .build();

                    FlutterBoost.instance().open(options);
                } else {
                    ToastUtils.showShortToast(RefundOrderDetailsActivity.this, "商品已下架");
                }

            }
        });
        orderDetailsGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean.RowsBean.GoodsListBean goodsListBean = (OrderBean.RowsBean.GoodsListBean) adapter.getItem(position);
                if (goodsListBean == null) return;

                // The popup gets the order id captured when the adapter was built and the tapped
                // item's id as the detail id.
                if (view.getId() == R.id.tv_check_logistics) {
                    popWindowLogs(orderId, goodsListBean.getId());
                }
            }
        });


        rcvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderGoods.setAdapter(orderDetailsGoodsAdapter);
    }

    /**
     * The popup closes on an outside touch or a back press.
     */
    private void popWindowLogs(String orderId, String orderDetailsId) {
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(true).dismissOnBackPressed(true)
                .asCustom(new LogiticsPopupWindow(mContext, orderId, orderDetailsId))
                .show();
    }

}
