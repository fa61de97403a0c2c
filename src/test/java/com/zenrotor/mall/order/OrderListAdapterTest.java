/*
 * Checks OrderListAdapter inside the order list that TestSupport.showOrderList puts on a host
 * activity, fed by the test server. The tests cover the text each row shows, which row parts are
 * visible, how totals, postage and the send-back deadline read, and which details page a goods row
 * opens. Rows are read by child position in the RecyclerView, so the tests rely on all nine rows
 * being laid out at once.
 */
package com.zenrotor.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestSupport;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.module.order.adapter.OrderListAdapter;
import com.zenrotor.mall.module.order.entity.OrderBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {
    @Rule
    public final ExternalResource server = TestSupport.server();
    private Activity host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        host = TestSupport.host();
        list = TestSupport.showOrderList(host);
    }

    /**
     * Reads child views, not adapter positions; the two match only while every row is laid out
     * from the top, as the tests expect.
     */
    private String row(int position) {
        return TestSupport.visibleTexts(list.getChildAt(position), new StringBuilder()).toString();
    }

    private int visibility(int position, int id) {
        return list.getChildAt(position).findViewById(id).getVisibility();
    }

    @Test
    public void bindsARowPerOrder() {
        assertEquals(9, list.getChildCount());
        // Row 0 is the pending order: receiver, status, goods, the summary line and the cancel and
        // pay buttons, with its cancel card shown.
        assertEquals("收件人:周晓\n待付款\n纯棉T恤\n白色 L\n¥59.0 ×1\n共1件商品;总价:¥59.0;优惠:¥0.0; 实付款:¥59.0\n取消订单\n立即付款\n", row(0));
        assertEquals(View.VISIBLE, visibility(0, R.id.cd_order_cancel));
        // Row 1 shows the direct modify-address link and hides the one that goes through customer
        // service.
        assertEquals(View.VISIBLE, visibility(1, R.id.ll_modify_address));
        assertEquals(View.GONE, visibility(1, R.id.ll_modify_address_link_service));
        // Row 2 opens with a logistics note and the postage insurance tag; the summary prints a
        // ¥15.5 discount, yet the amount paid equals the ¥128.0 total.
        assertEquals("已揽收，预计12月19日到达\n收件人:周晓\n运费险\n待收货\n运动鞋\n黑色 42\n¥128.0 ×1\n"
                + "共1件商品;总价:¥128.0;优惠:¥15.5; 实付款:¥128.0\n查看物流\n确认收货\n再次购买\n", row(2));
        assertEquals("收件人:周晓\n超级拼\n已收货\n保温杯\n500ml\n¥44.0 ×2\n共2件商品;总价:¥88.0;优惠:¥0.0; 实付款:¥88.0\n"
                + "微信支付分\n预计交易完成时间:2026-12-27 14:00\n查看物流\n申请售后\n再次购买\n", row(3));
        // A canceled order shows its reason and no buttons.
        assertEquals("收件人:周晓\n已取消\n超时未支付\n帆布包\n米色\n¥35.0 ×1\n共1件商品;总价:¥35.0;优惠:¥0.0; 实付款:¥35.0\n", row(4));
        // An after-sales row shows the order number instead of the receiver, and a refunded one
        // offers only deleting the record.
        assertEquals("订单号:SO202612160002\n设计定制\n平台已退款\n抽奖礼盒\n标准\n¥45.0 ×1\n共1件商品;总价:¥45.0;优惠:¥0.0; 实付款:¥45.0\n删除记录\n", row(6));
    }

    @Test
    public void totalsAddWithoutDriftAndPostageForAfterSales() {
        // ¥100.1 is checked as exact text because plain double sums can print long tails, such as
        // 0.1 + 0.2 giving 0.30000000000000004.
        assertTrue(row(1).contains("共1件商品;总价:¥100.1;优惠:¥0.0; 实付款:¥100.1\n"));
        // Row 8 waits for goods sent back: the amount paid, ¥58.0, is ¥8.0 above the ¥50.0 total
        // (the postage in the test name), and the deadline reads 1 day 1 hour.
        assertEquals("请您于1天1小时内填写寄回快递单号\n待寄回商品\n兑换围巾\n灰色\n¥50.0 ×1\n"
                + "共1件商品;总价:¥50.0;优惠:¥0.0; 实付款:¥58.0\n填写单号\n", row(8));
    }

    @Test
    public void sendBackDeadlineRoundsUpToAnHourThenAsksForTheNumberEvenWithoutGoods() {
        // Two cancel orders that need goods sent back, differing in the time left (1800000, then
        // 0) and in goods: the first has one empty entry, the second has none. Gson's lenient
        // parsing accepts the single quotes.
        String order = "{'status':'safeguarding','reFundType':'cancel','refundStatus':'need_reclaim','needReclaimLimitedOnDiff':";
        ((OrderListAdapter) list.getAdapter()).setNewData(new Gson().fromJson("[" + order + "1800000,'goodsList':[{}]}," + order + "0}]",
                new TypeToken<List<OrderBean.RowsBean>>() {
                }.getType()));
        // Measures and lays out the list here so the new rows exist as children before row() reads
        // them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Taken as milliseconds, 1800000 is 30 minutes, shown as 1 hour; with 0 left, the row
        // instead asks for the tracking number as soon as possible.
        assertTrue(row(0).startsWith("请您于1小时内填写寄回快递单号\n待寄回商品\n"));
        assertTrue(row(1).startsWith("请您尽快完善您寄回的快递单号\n待寄回商品\n"));
    }

    @Test
    public void goodsRowOpensTheDetailsPage() {
        // A goods row of a normal order opens OrderDetailsActivity with its id in the orderId
        // extra.
        TestSupport.click(((RecyclerView) list.getChildAt(0).findViewById(R.id.rcv_order_goods)).getChildAt(0));
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("o1001", details.getStringExtra("orderId"));
        // Row 5 is an after-sales order, so the same click opens RefundOrderDetailsActivity.
        TestSupport.click(((RecyclerView) list.getChildAt(5).findViewById(R.id.rcv_order_goods)).getChildAt(0));
        Intent refund = shadowOf(host).getNextStartedActivity();
        assertEquals(RefundOrderDetailsActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("o2001", refund.getStringExtra("orderId"));
    }
}
