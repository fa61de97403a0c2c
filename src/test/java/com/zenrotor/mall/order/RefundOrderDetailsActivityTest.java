package com.zenrotor.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrotor.mall.TestSupport;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.server.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefundOrderDetailsActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open(String orderId) throws Exception {
        Activity host = TestSupport.host();
        RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(host, orderId);
        return TestSupport.startNext(host);
    }

    @Test
    public void showsRejectedRefund() throws Exception {
        String texts = TestSupport.awaitText(open("o2001"), "SO202612160001");
        System.out.println(texts);
        assertTrue(texts.contains("退货已驳回"));
    }
}
