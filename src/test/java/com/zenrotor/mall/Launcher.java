package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.module.main.activity.FoxpsdDesignActivity;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.module.order.adapter.OrderListAdapter;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.server.MallServer;
import com.zenrotor.mall.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts a screen with the server stand-in behind it and prints what it shows; runs only when named:
 * mvn test -Dtest=Launcher -Dscreen=design|refund|details|list [-Durl=...] [-DorderId=...] [-Ddata=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        MallServer server = TestSupport.startServer();
        try {
            Activity host = TestSupport.host();
            String screen = System.getProperty("screen", "details");
            if (screen.equals("list")) {
                RecyclerView recyclerView = new RecyclerView(host);
                recyclerView.setLayoutManager(new LinearLayoutManager(host));
                OrderListAdapter adapter = new OrderListAdapter(host);
                recyclerView.setAdapter(adapter);
                host.setContentView(recyclerView, new LinearLayout.LayoutParams(-1, -1));
                HttpUtils.request(host, "GET", "order/list", OrderBean.class, new HttpUtils.Callback<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean data) {
                        adapter.setNewData(data.getRows());
                    }

                    @Override
                    public void onError(String message) {
                        System.out.println("backend: " + message);
                    }
                });
                TestSupport.awaitText(host, "实付款");
                recyclerView.measure(0, 0);
                recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
                System.out.print(TestSupport.visibleTexts(recyclerView, new StringBuilder()));
                return;
            }
            if (screen.equals("design")) {
                FoxpsdDesignActivity.jumpFoxpsdWebview(host, System.getProperty("url", "https://design.example.com/"));
            } else if (screen.equals("refund")) {
                RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(host, System.getProperty("orderId", "o2001"));
            } else {
                OrderDetailsActivity.jumpOrderDeatilPage(host, System.getProperty("orderId", "o1003"));
            }
            Activity activity = TestSupport.startNext(host);
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (screen.equals("design")) System.out.println("WebView: " + shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            System.out.print(TestSupport.visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()));
        } finally {
            server.stop();
        }
    }
}
