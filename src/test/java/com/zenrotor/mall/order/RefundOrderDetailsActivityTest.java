/*
 * Drives RefundOrderDetailsActivity, the after-sales order page, under Robolectric with the
 * TestSupport server rule. It checks the texts of a rejected return, the send-back deadline and
 * return address, the toast for an unknown order, the Flutter pages that the link, info panel,
 * goods row and icons open, an admin order with no process page, and copying, off-shelf goods and
 * logistics. The static helpers open a page from a host and wait for the order number label, fire
 * the description's first link, and fetch a child row of one of the page's lists.
 */
package com.zenrotor.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestSupport;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundOrderDetailsActivityTest {
    @Rule
    public final ExternalResource server = TestSupport.server();

    /**
     * Starts the page through jumpSafeguardOrderDeatilPage and returns only once the "订单编号" label
     * shows.
     */
    static Activity open(String orderId) throws Exception {
        Activity host = TestSupport.host();
        RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(host, orderId);
        Activity activity = TestSupport.startNext(host);
        TestSupport.awaitText(activity, "订单编号");
        return activity;
    }

    /**
     * Calls onClick on the first ClickableSpan in the description instead of tapping, so the text
     * must be Spanned and hold at least one span; otherwise the cast or the [0] index throws.
     */
    static void clickLink(Activity activity) {
        TextView desc = activity.findViewById(R.id.tv_safeguard_desc);
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(desc);
    }

    /**
     * Returns a child view by position, which matches the item position only while every row is
     * laid out.
     */
    static View row(Activity activity, int recyclerId, int position) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getChildAt(position);
    }

    @Test
    public void showsTheAfterSalesOrder() throws Exception {
        String texts = TestSupport.visibleTexts(open("o2001").getWindow().getDecorView(), new StringBuilder()).toString();
        // A rejected return and refund: status, a description that ends in a view-reason link,
        // time and refund type, then receiver, phone and address as label and value pairs, the
        // goods row, order info, amount paid and the title.
        assertEquals("退货已驳回\n商家驳回了您的退货退款申请【查看驳回原因】\n2026-12-16 13:46:40\n订单状态:退货退款\n"
                + "收货人\n周晓\n联系电话\n13800001234\n收货地址\n上海市浦东新区张江路88号\n羽绒服\n黑色 M\n¥199.0 ×1\n查看物流\n"
                + "订单编号\nSO202612160001\n复制\n下单时间\n2026-12-15 10:00:00\n实付款\n¥199.0\n维权订单\n", texts);
    }

    @Test
    public void showsTheSendBackDeadlineWhileTimeIsLeft() throws Exception {
        Activity activity = open("o2004");
        // With time left on o2004, the deadline reads 1 day 1 hour.
        assertEquals("请您于1天1小时内填写寄回快递单号", ((TextView) activity.findViewById(R.id.needReclaimLimitedOnDiff)).getText().toString());
        TextView desc = activity.findViewById(R.id.tv_safeguard_desc);
        // The description ends with the return address and contact line and is selectable, so it
        // can be copied.
        assertTrue(desc.getText().toString().endsWith("杭州市余杭区文一西路1号 售后部 0571-88880000"));
        assertTrue(desc.isTextSelectable());
    }

    @Test
    public void unknownOrderShowsToastAndBindsNothing() throws Exception {
        // An id the server doesn't know can't go through open(), because the order number label
        // never appears; the test waits for the failure toast and checks that the status text
        // stays empty.
        Activity host = TestSupport.host();
        RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(host, "nope");
        Activity activity = TestSupport.startNext(host);
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("订单加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void linksPanelAndIconsOpenTheirPages() throws Exception {
        // On o2001 the link and the info panel both open the refund process page with refund
        // r2001, so that line appears twice; the goods row opens goods details and the service
        // icon opens customer service.
        Activity activity = open("o2001");
        clickLink(activity);
        TestSupport.click(activity.findViewById(R.id.ll_safeguard_info));
        TestSupport.click(row(activity, R.id.rcv_order_goods, 0));
        TestSupport.click(activity.findViewById(R.id.img_client_service));
        TestSupport.await(() -> TestSupport.flutterLog().contains("customer_service_page"));
        assertEquals("open flutterroute://mall/me/refund_process_details_page {orderId=o2001, refundId=r2001}\n"
                + "open flutterroute://mall/me/refund_process_details_page {orderId=o2001, refundId=r2001}\n"
                + "open flutterroute://mall/index/goods_details_page {accessEntrance=5, goodsId=g2001}\n"
                + "open flutterroute://mall/me/customer_service_page {memberId=m1001, nickName=周晓, orderCode=SO202612160001, orderId=o2001}\n",
                TestSupport.flutterLog());

        // For the exchange order o2003, the same link opens logistics details.
        Activity replace = open("o2003");
        clickLink(replace);
        assertTrue(TestSupport.flutterLog().endsWith("open flutterroute://mall/me/logistics_details_page {memberId=m1001, orderId=o2003}\n"));
    }

    @Test
    public void adminOrderHasNoProcessPageAndShowsDesignNote() throws Exception {
        // The admin order o2002 hides the arrow, and its info panel opens no page, so the log
        // stays empty; its design icon still shows the custom goods note.
        Activity activity = open("o2002");
        assertEquals(View.GONE, activity.findViewById(R.id.img_arrow_right).getVisibility());
        TestSupport.click(activity.findViewById(R.id.ll_safeguard_info));
        assertEquals("", TestSupport.flutterLog());
        TestSupport.click(activity.findViewById(R.id.img_design_declare));
        assertTrue(TestSupport.visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()).toString().contains("定制商品说明"));
    }

    @Test
    public void copyOffShelfGoodsAndLogistics() throws Exception {
        Activity activity = open("o2004");
        // The copy button in the first info row puts the order number on the clipboard and shows a
        // success toast.
        TestSupport.click(row(activity, R.id.rcv_details_info, 0).findViewById(R.id.tv_order_info_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SO202612160004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The goods of o2004 are off the shelf, so tapping them shows a toast saying so.
        TestSupport.click(row(activity, R.id.rcv_order_goods, 0));
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());

        Activity replace = open("o2003");
        // The goods row's logistics button on o2003 shows the exchange shipment's logistics in the
        // page; the test waits for its time and first line.
        TestSupport.click(row(replace, R.id.rcv_order_goods, 0).findViewById(R.id.tv_check_logistics));
        TestSupport.awaitText(replace, "2026-12-17 08:00\n【上海】换货商品已发出");
    }
}
