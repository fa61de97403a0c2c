/*
 * Helpers for Robolectric tests of the mall screens. startServer runs MallServer on the port named
 * in base_url, so HttpUtils requests reach it unchanged. host and startNext open a screen the way
 * its jump method asks. await and awaitText bridge the real background threads of HttpUtils and
 * the paused main looper by sleeping and idling in turns, and visibleTexts and flutterLog turn
 * what the app showed or sent into text for assertions.
 */
package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.module.order.adapter.OrderListAdapter;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.server.MallServer;
import com.zenrotor.mall.utils.HttpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in where base_url points, opens screens by the intent their jump method sends,
 * and waits for the backend's answers.
 */
public class TestSupport {
    public static MallServer startServer() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        // The data file comes from the data property and defaults to the orders file under
        // stubs/mall-server.
        return new MallServer(port, Paths.get(System.getProperty("data", "stubs/mall-server/orders.json")));
    }

    /**
     * Runs the server stand-in around each test, on a fresh copy of the data.
     */
    public static ExternalResource server() {
        return new ExternalResource() {
            private MallServer server;

            @Override
            protected void before() throws Exception {
                server = startServer();
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    public static Activity host() {
        // setup takes the bare activity through create, start and resume, so it can start other
        // activities and show content.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts the activity that host asked for, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity host) throws Exception {
        // Takes the next intent Robolectric recorded for host and removes it from the queue, so
        // each call pairs with one jump call. Building with that intent hands its extras to the
        // new activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hosts OrderListAdapter on a RecyclerView with every order the backend lists, laid out in full.
     */
    public static RecyclerView showOrderList(Activity host) throws InterruptedException {
        RecyclerView recyclerView = new RecyclerView(host);
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        OrderListAdapter adapter = new OrderListAdapter(host);
        recyclerView.setAdapter(adapter);
        host.setContentView(recyclerView);
        HttpUtils.request(host, "GET", "order/list", OrderBean.class, new HttpUtils.Callback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                adapter.setNewData(data.getRows());
            }

            @Override
            public void onError(String message) {
                // Thrown on the main looper, so it surfaces while awaitText idles and fails the
                // test there.
                throw new AssertionError(message);
            }
        });
        // Waits until at least one row shows the paid-amount label, which means the rows have been
        // bound.
        awaitText(host, "实付款");
        // Measuring with 0 is UNSPECIFIED in both directions, so every row is measured at full
        // height; the layout 1080 pixels wide then places all of them.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        return recyclerView;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about 5 seconds. The sleep gives background threads
        // real time, and idleFor then runs what they posted.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more after the last round, so a condition met by the final
        // idle still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /**
     * Waits until the screen shows text, and returns all its visible texts.
     */
    public static String awaitText(Activity activity, String text) throws InterruptedException {
        await(() -> visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()).toString().contains(text));
        return visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    public static StringBuilder visibleTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so children of a
        // gone parent never appear.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, and texts are collected depth-first, one per line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * The Flutter pages opened and events sent, as the FlutterBoost stand-in logged them.
     */
    public static String flutterLog() {
        StringBuilder out = new StringBuilder();
        // Each message tagged FlutterBoost in Robolectric's log becomes one line, in the order it
        // was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) out.append(item.msg).append('\n');
        return out.toString();
    }
}
