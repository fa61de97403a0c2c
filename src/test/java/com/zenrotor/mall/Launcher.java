/*
 * Starts MallServer, builds a bare host activity, then shows one screen chosen by the screen
 * property. For list, the order adapter is laid out directly; for design, refund or any other
 * value, the screen's jump method runs and the activity it asked for is started. Once the backend
 * has had time to answer, it prints the WebView's last URL if the screen has one, then every
 * visible text. The server stops in finally even when a step throws.
 */
package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zenrotor.mall.module.main.activity.FoxpsdDesignActivity;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.server.MallServer;

import java.time.Duration;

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
            View shown;
            if (screen.equals("list")) {
                shown = TestSupport.showOrderList(host);
            } else {
                if (screen.equals("design")) {
                    FoxpsdDesignActivity.jumpFoxpsdWebview(host, System.getProperty("url", "https://design.example.com/"));
                } else if (screen.equals("refund")) {
                    RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(host, System.getProperty("orderId", "o2001"));
                } else {
                    // Any value other than list, design or refund opens order details.
                    OrderDetailsActivity.jumpOrderDeatilPage(host, System.getProperty("orderId", "o1003"));
                }
                Activity activity = TestSupport.startNext(host);
                // The request runs on a real background thread, so the test waits in real time
                // before idling the paused main looper to run the posted callbacks.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                WebView webView = activity.findViewById(R.id.webView);
                if (webView != null) System.out.println("WebView: " + shadowOf(webView).getLastLoadedUrl());
                shown = activity.getWindow().getDecorView();
            }
            System.out.print(TestSupport.visibleTexts(shown, new StringBuilder()));
        } finally {
            server.stop();
        }
    }
}
