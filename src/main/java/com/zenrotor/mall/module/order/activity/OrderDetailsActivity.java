/*
 * Shows one order's details and turns its status into visible buttons and actions. On start it
 * asks the presenter for the order named by the "orderId" extra; the order, info rows and address
 * rows then arrive through the three SafeguardOrderDetailsView methods. Button labels come from
 * OrderStatusEnum, and a click reads the label back to pick the action, so labels and switch cases
 * must match exactly. Actions either open a Flutter page with the order and member ids, or confirm
 * a backend action and then reload or close.
 */
package com.zenrotor.mall.module.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.order.adapter.OrderDetailsGoodsAdapter;
import com.zenrotor.mall.module.order.adapter.OrderDetailsInfoAdapter;
import com.zenrotor.mall.module.order.contact.SafeguardOrderDetailsView;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderInfoBean;
import com.zenrotor.mall.module.order.presenter.SafeGuardOrderDetailsPresenter;
import com.zenrotor.mall.utils.HttpUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.popupwindow.DeclarePopupWindow;
import com.zenrotor.mall.view.popupwindow.LogiticsPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****
 * 订单详情
 */
public class OrderDetailsActivity extends KBaseActivity<SafeGuardOrderDetailsPresenter> implements SafeguardOrderDetailsView {
    /**
     * ButterKnife.bind in KBaseActivity.onCreate fills these before initView runs, and they stay
     * set until onDestroy unbinds them; each id must exist in activity_order_details.
     */
    @BindView(R.id.ll_order_details)
    LinearLayout llOrderDetails;
    @BindView(R.id.img_client_service)
    ImageView imgClientService;
    @BindView(R.id.img_logistics)
    ImageView imgLogistics;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.img_address_flag)
    ImageView imgAddressFlag;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.img_design_declare)
    ImageView imgDesignDeclare;
    @BindView(R.id.rcv_order_goods)
    RecyclerView rcvOrderGoods;
    @BindView(R.id.tv_order_btn1)
    TextView tvOrderBtn1;
    @BindView(R.id.tv_order_btn2)
    TextView tvOrderBtn2;
    @BindView(R.id.tv_order_btn3)
    TextView tvOrderBtn3;
    @BindView(R.id.tv_order_btn4)
    TextView tvOrderBtn4;
    @BindView(R.id.rcv_details_info)
    RecyclerView rcvDetailsInfo;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.img_show_more)
    ImageView imgShowMore;
    @BindView(R.id.ll_post_insurance)
    LinearLayout llPostInsurance;
    @BindView(R.id.tv_post_insurance)
    TextView tvPostInsurance;
    @BindView(R.id.img_post_insurance_declare)
    ImageView imgPostInsuranceDeclare;

    /**
     * The extra key "orderId" must stay the same as the one getOrderId reads.
     */
    public static void jumpOrderDeatilPage(Context activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        // KBaseActivity.onOptionsItemSelected handles the back arrow set here by calling
        // onBackPressed.
        initToolBar(true, "订单详情");
        ShapeUtils.shapeRedBtnRadiu4(tvActivityType);
    }

    @Override
    protected void initData() {
        // Runs after initPresenter inside KBaseActivity.onCreate, so presenter is already set; the
        // same call reloads the page after a cancel or confirm.
        presenter.getOrderInfoByOrderId(getOrderId());
    }

    @Override
    public SafeGuardOrderDetailsPresenter initPresenter() {
        return new SafeGuardOrderDetailsPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * The address may still change while the order is paid, changed fewer than twice and time is left.
     */
    private boolean canModifyAddress(OrderBean.RowsBean order) {
        // Example: a payed order with updateAddress 1 and lastAddressTime 3600 can change its
        // address; with updateAddress 2, or with lastAddressTime 0, it cannot.
        return OrderStatusEnum.PAYED.getStatus().equals(order.getStatus())
                && order.getUpdateAddress() < 2 && order.getLastAddressTime() > 0;
    }

    private void setButton(TextView textView, String name) {
        // Empty text hides the button, so a button with no label is never on screen to be clicked.
        textView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        textView.setText(name);
    }

    @Override
    public void bindOrderInfoDataToUI(OrderBean orderBean) {
        // Only the first row is used; an empty row list throws here.
        OrderBean.RowsBean order = orderBean.getRows().get(0);
        tvOrderStatus.setText(OrderStatusEnum.getDescByOrderList(order.getStatus(), order.isPayedPartFlag(), order.getErpStatus()));
        RefundOrderDetailsActivity.setActivityType(tvActivityType, order.getActivityType());
        imgDesignDeclare.setVisibility("design_activity".equals(order.getActivityType()) ? View.VISIBLE : View.GONE);
        // The arrow only hints that the address can be changed; onClick applies canModifyAddress
        // again before opening the page.
        imgRightArrow.setVisibility(canModifyAddress(order) ? View.VISIBLE : View.GONE);

        // Example: "pending" sets button 1 to 取消订单, hides button 2 and sets button 3 to 立即付款.
        setButton(tvOrderBtn1, OrderStatusEnum.getButton1(order.getStatus()));
        setButton(tvOrderBtn2, OrderStatusEnum.getButton2(order.getStatus()));
        setButton(tvOrderBtn3, OrderStatusEnum.getButton3(order.getStatus()));
        // Needs both the agent flag and a status whose showButton4 is true (posted_out, received
        // or canceled).
        tvOrderBtn4.setVisibility(order.isAgentFlag() && OrderStatusEnum.showButton4(order.getStatus()) ? View.VISIBLE : View.GONE);
        imgShowMore.setVisibility(OrderStatusEnum.showMore(order.getStatus()) ? View.VISIBLE : View.GONE);
        llPostInsurance.setVisibility(order.isInsuranceFreightFlag() ? View.VISIBLE : View.GONE);

        // A new adapter is built on each bind, because its constructor fixes status and activity
        // type, and these can change after a reload.
        OrderDetailsGoodsAdapter goodsAdapter = new OrderDetailsGoodsAdapter(order.getStatus(), order.getActivityType());
        goodsAdapter.setNewData(order.getGoodsList());
        // The lambda captures this row, so the popup gets its order id and the id of the goods at
        // the clicked position.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> new XPopup.Builder(mContext)
                .asCustom(new LogiticsPopupWindow(mContext, order.getOrderId(), order.getGoodsList().get(position).getId()))
                .show());
        rcvOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderGoods.setAdapter(goodsAdapter);

        //最新一条物流信息，没有物流时隐藏
        rlLogistics.setVisibility(View.GONE);
        // Hidden first, so that a reload whose trace request fails or returns nothing doesn't keep
        // the previous trace on screen.
        viewLine.setVisibility(View.GONE);
        LogiticsPopupWindow.loadTraces(this, order.getOrderId(), null, new HttpUtils.Callback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(List<Map<String, String>> traces) {
                if (traces == null || traces.isEmpty()) return;
                rlLogistics.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                // Reads the "context" and "time" entries of element 0; a missing key leaves that
                // text empty.
                tvLogisticsInfo.setText(traces.get(0).get("context"));
                tvLogisticsTime.setText(traces.get(0).get("time"));
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void bindBottomInfoDataToUI(List<OrderInfoBean> orderInfoBeans) {
        rcvDetailsInfo.setLayoutManager(new LinearLayoutManager(this));
        OrderDetailsInfoAdapter orderDetailsInfoAdapter = new OrderDetailsInfoAdapter();
        orderDetailsInfoAdapter.setNewData(orderInfoBeans);
        rcvDetailsInfo.setAdapter(orderDetailsInfoAdapter);
        orderDetailsInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, which the check below
                // skips.
                OrderInfoBean orderInfoBean = (OrderInfoBean) adapter.getItem(position);
                if (orderInfoBean == null) return;
                ClipboardManager toClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the row's value, not its label, as plain text.
                toClipboard.setPrimaryClip(ClipData.newPlainText("Label", orderInfoBean.getDesc()));
                ToastUtils.showShortToast(OrderDetailsActivity.this, "复制成功");
            }
        });
    }

    /**
     * Receiver, phone and address, in the order the presenter lists them.
     */
    @Override
    public void bindAddressInfoDataToUI(List<OrderInfoBean> orderInfoBeans) {
        // Needs at least three rows; with fewer, get throws IndexOutOfBoundsException.
        tvAddressName.setText(orderInfoBeans.get(0).getDesc());
        tvAddressPhone.setText(orderInfoBeans.get(1).getDesc());
        tvAddressInfo.setText(orderInfoBeans.get(2).getDesc());
    }

    private void openFlutterPage(String pageName) {
        HashMap<String, Object> arguments = new HashMap<>();
        // Reads the loaded order from the presenter, so callers must first ensure it is not null,
        // as onClick does.
        arguments.put("orderId", presenter.getOrderInfoBean().getOrderId());
        arguments.put("memberId", presenter.getOrderInfoBean().getMemberId());
        FlutterBoost.instance().open(pageName, arguments);
    }

    private void showDeclare(String title, String content) {
        DeclarePopupWindow popupWindow = new DeclarePopupWindow(this, title, content);
        popupWindow.setShowClose(true);
        new XPopup.Builder(this).asCustom(popupWindow).show();
    }

    /**
     * Asks first, then sends the action to the backend; onDone follows its answer.
     */
    private void confirmAction(String message, String action, Runnable onDone) {
        new BQJDialog(this).setTitle("温馨提示").setMessage(message).setYes("确定").setNo("取消")
                .setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                    @Override
                    public void onYesClick() {
                        // The request goes out only on 确定, with onDone handed to the presenter; 取消
                        // sends nothing.
                        presenter.updateOrder(action, onDone);
                    }

                    @Override
                    public void onNoClick() {
                    }
                }).show();
    }

    private void onOrderButtonClick(String name) {
        // After a cancel or confirm, the order is fetched again so the status and buttons update.
        Runnable reload = () -> presenter.getOrderInfoByOrderId(getOrderId());
        // The cases are the exact labels from OrderStatusEnum; any other text, including an empty
        // one, does nothing.
        switch (name) {
            case "取消订单":
                confirmAction("确定要取消该订单吗？", "cancel", reload);
                break;
            case "确认收货":
                confirmAction("请确认您已收到商品", "confirm", reload);
                break;
            case "立即付款":
                openFlutterPage("flutterroute://mall/order/order_pay_page");
                break;
            case "申请退款":
            // 申请退款 on a payed order and 申请售后 on a received one both open the same after-sales
            // form.
            case "申请售后":
                openFlutterPage("flutterroute://mall/me/apply_after_sales_page");
                break;
            case "查看物流":
                openFlutterPage("flutterroute://mall/me/logistics_details_page");
                break;
        }
    }

    public void onClick(View view) {
        // Every click is ignored until the presenter holds a loaded order, because the branches
        // below read its ids and goods.
        if (presenter.getOrderInfoBean() == null) return;
        switch (view.getId()) {
            case R.id.img_client_service:
                presenter.getUserInfo();
                break;
            case R.id.rl_logistics:
                openFlutterPage("flutterroute://mall/me/logistics_details_page");
                break;
            case R.id.ll_address:
                // A click opens the page only when the rule holds, whatever the arrow currently
                // shows.
                if (canModifyAddress(presenter.getOrderInfoBean()))
                    openFlutterPage("flutterroute://mall/me/modify_address_page");
                break;
            case R.id.img_design_declare:
                showDeclare("定制商品说明", "1.定制商品不支持7天无理由退换货；\n2.生产前可取消并全额退款； \n3.发货后不支持退换货，若有质量问题，请联系客服处理。");
                break;
            case R.id.ll_post_insurance:
                showDeclare("运费险说明", "退货时运费险将按规则赔付退货运费，理赔金额以保险公司核定为准。");
                break;
            case R.id.tv_order_btn1:
            case R.id.tv_order_btn2:
            case R.id.tv_order_btn3:
                // The button's current label picks the action, so one handler serves all three
                // buttons, whichever status set them.
                onOrderButtonClick(((TextView) view).getText().toString());
                break;
            case R.id.tv_order_btn4:
                HashMap<String, Object> dataMap = new HashMap<>();
                // Buy-again opens the goods page of the first goods row only, passing
                // accessEntrance 5 through unchanged.
                dataMap.put("goodsId", presenter.getOrderInfoBean().getGoodsList().get(0).getMainGoodsId());
                dataMap.put("accessEntrance", 5);
                FlutterBoost.instance().open("flutterroute://mall/index/goods_details_page", dataMap);
                break;
            case R.id.img_show_more:
                // Delete passes finish instead of a reload, so the page closes rather than
                // fetching the removed order again.
                confirmAction("确定要删除该订单吗？删除后无法恢复", "delete", this::finish);
                break;
        }
    }
}
