package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrotor.mall.server.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in where base_url points, opens screens by the intent their jump method sends,
 * and waits for the backend's answers.
 */
public class TestSupport {
    public static MallServer startServer() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        return new MallServer(port, Paths.get(System.getProperty("data", "stubs/mall-server/orders.json")));
    }

    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts the activity that host asked for, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity host) throws Exception {
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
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
        if (view.getVisibility() != View.VISIBLE) return out;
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
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) out.append(item.msg).append('\n');
        return out.toString();
    }
}
