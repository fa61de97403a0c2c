/*
 * Drives OrderDetailsActivity under Robolectric with the TestSupport server rule, checking what it
 * shows for orders in several states, that cancel, confirm receipt and delete change the order
 * after a confirm dialog, and which Flutter pages its rows, icons and buttons open. Each test
 * opens pages through open(), which starts the activity from a host with an order id and returns
 * once the order number label is on screen. Page text is read through texts() as the window's
 * visible texts, each followed by a newline. Opened pages are read from TestSupport.flutterLog(),
 * whose lines match the "open" lines the FlutterBoost stub logs.
 */
package com.zenrotor.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestSupport;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    @Rule
    public final ExternalResource server = TestSupport.server();

    /**
     * Starts the page the way the app does, through jumpOrderDeatilPage on a host activity, and
     * waits for the "订单编号" label before returning, so callers get a page that has been filled in.
     */
    private Activity open(String orderId) throws Exception {
        Activity host = TestSupport.host();
        OrderDetailsActivity.jumpOrderDeatilPage(host, orderId);
        Activity activity = TestSupport.startNext(host);
        TestSupport.awaitText(activity, "订单编号");
        return activity;
    }

    private String texts(Activity activity) {
        return TestSupport.visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /**
     * Clicks the view, then the yes button of the newest dialog, so the click must open a confirm
     * dialog; with no dialog, getLatestDialog() gives null and this throws.
     */
    private void clickAndConfirm(Activity activity, int id) {
        TestSupport.click(activity.findViewById(id));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
    }

    @Test
    public void showsTheOrder() throws Exception {
        Activity activity = open("o1003");
        // The latest logistics line is awaited on its own because open() waits only for the order
        // number label.
        TestSupport.awaitText(activity, "【上海】快件已到达张江营业部");
        // Visible texts in view order: status, latest logistics line and time, address, goods row,
        // order info, amount paid and bottom buttons, so 查看物流 appears twice; any hidden view drops
        // out of the string.
        assertEquals("待收货\n【上海】快件已到达张江营业部\n2026-12-17 09:12\n周晓\n13800001234\n上海市浦东新区张江路88号\n"
                + "运动鞋\n黑色 42\n¥128.0 ×1\n查看物流\n运费险\n订单编号\nSO202612170003\n复制\n下单时间\n2026-12-15 10:00:00\n"
                + "实付款\n¥128.0\n查看物流\n确认收货\n再次购买\n订单详情\n", texts(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.img_show_more).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_right_arrow).getVisibility());

        // o1002 is a paid order in production: its texts open with the status and the custom
        // design tag and no logistics line, the right arrow shows, and the logistics and postage
        // insurance rows are gone.
        Activity payed = open("o1002");
        assertTrue(texts(payed).startsWith("生产中\n设计定制\n周晓\n"));
        assertEquals(View.VISIBLE, payed.findViewById(R.id.img_right_arrow).getVisibility());
        assertEquals(View.GONE, payed.findViewById(R.id.rl_logistics).getVisibility());
        assertEquals(View.GONE, payed.findViewById(R.id.ll_post_insurance).getVisibility());
    }

    @Test
    public void cancelConfirmAndDeleteChangeTheOrder() throws Exception {
        // For the pending order o1001, cancel is the first button; the new status shows on the
        // same page without reopening it.
        Activity pending = open("o1001");
        clickAndConfirm(pending, R.id.tv_order_btn1);
        TestSupport.awaitText(pending, "已取消");

        // For the shipped order o1003, the third button confirms receipt and turns the status to
        // received.
        Activity postedOut = open("o1003");
        clickAndConfirm(postedOut, R.id.tv_order_btn3);
        TestSupport.awaitText(postedOut, "已收货");

        // On the canceled order o1005, delete sits on the more icon; after the confirm the page
        // finishes, and the server's order/list endpoint then answers 404 for that id.
        Activity canceled = open("o1005");
        clickAndConfirm(canceled, R.id.img_show_more);
        TestSupport.await(canceled::isFinishing);
        URL url = new URL(canceled.getString(R.string.base_url) + "order/list?orderId=o1005");
        assertEquals(404, ((HttpURLConnection) url.openConnection()).getResponseCode());
    }

    @Test
    public void rowsIconsAndButtonsOpenTheirPages() throws Exception {
        // The address row and the third (after-sales) button of o1002 only add routes checked at
        // the end; the design icon shows the custom goods note in the page.
        Activity payed = open("o1002");
        TestSupport.click(payed.findViewById(R.id.ll_address));
        TestSupport.click(payed.findViewById(R.id.tv_order_btn3));
        TestSupport.click(payed.findViewById(R.id.img_design_declare));
        assertTrue(texts(payed).contains("定制商品说明"));

        // On o1003 the logistics row, fourth button (buy again) and service icon each open a
        // Flutter page; the test waits for the service route so the final log check sees it.
        Activity postedOut = open("o1003");
        TestSupport.click(postedOut.findViewById(R.id.rl_logistics));
        TestSupport.click(postedOut.findViewById(R.id.tv_order_btn4));
        TestSupport.click(postedOut.findViewById(R.id.img_client_service));
        TestSupport.await(() -> TestSupport.flutterLog().contains("customer_service_page"));
        TestSupport.click(postedOut.findViewById(R.id.ll_post_insurance));
        assertTrue(texts(postedOut).contains("运费险说明"));

        // On the pending order o1001 the third button is pay now, which opens order_pay_page.
        Activity pending = open("o1001");
        TestSupport.click(pending.findViewById(R.id.tv_order_btn3));
        // One line per opened page in click order, across all three activities, with arguments
        // sorted by key; the design note and insurance rows add no line.
        assertEquals("open flutterroute://mall/me/modify_address_page {memberId=m1001, orderId=o1002}\n"
                + "open flutterroute://mall/me/apply_after_sales_page {memberId=m1001, orderId=o1002}\n"
                + "open flutterroute://mall/me/logistics_details_page {memberId=m1001, orderId=o1003}\n"
                + "open flutterroute://mall/index/goods_details_page {accessEntrance=5, goodsId=g1003}\n"
                + "open flutterroute://mall/me/customer_service_page {memberId=m1001, nickName=周晓, orderCode=SO202612170003, orderId=o1003}\n"
                + "open flutterroute://mall/order/order_pay_page {memberId=m1001, orderId=o1001}\n", TestSupport.flutterLog());
    }
}
