/*
 * A bottom popup that, once built, fetches the logistics traces and appends one text line per
 * trace to a container, in the order the backend returns them. loadTraces is static and needs only
 * a context, so it can be called without the popup.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.HttpUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;
import java.util.Map;

/**
 * The logistics traces of one goods line, newest first.
 */
public class LogiticsPopupWindow extends BottomPopupView {
    private final String orderId;
    private final String orderDetailsId;

    public LogiticsPopupWindow(Context context, String orderId, String orderDetailsId) {
        super(context);
        this.orderId = orderId;
        this.orderDetailsId = orderDetailsId;
    }

    /**
     * Loads the traces (time, context) of a goods line, or of the whole order when orderDetailsId is null.
     */
    public static void loadTraces(Context context, String orderId, String orderDetailsId, HttpUtils.Callback<List<Map<String, String>>> callback) {
        // Both ids are URL-encoded, and the details id is added only when given. For example,
        // orderId o1 with orderDetailsId d2 gives order/logistics?orderId=o1&orderDetailsId=d2,
        // while a null details id gives just order/logistics?orderId=o1.
        String path = "order/logistics?orderId=" + Uri.encode(orderId)
                + (orderDetailsId == null ? "" : "&orderDetailsId=" + Uri.encode(orderDetailsId));
        HttpUtils.request(context, "GET", path, new TypeToken<List<Map<String, String>>>() {
        }.getType(), callback);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_logistics;
    }

    @Override
    protected void onCreate() {
        LinearLayout llTraces = findViewById(R.id.ll_traces);
        loadTraces(getContext(), orderId, orderDetailsId, new HttpUtils.Callback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(List<Map<String, String>> traces) {
                // A null or empty answer shows one placeholder line instead of an empty panel.
                if (traces == null || traces.isEmpty()) {
                    addLine(llTraces, "暂无物流信息");
                    return;
                }
                for (Map<String, String> trace : traces) {
                    // A missing time or context key is printed as the word null.
                    addLine(llTraces, trace.get("time") + "\n" + trace.get("context"));
                }
            }

            @Override
            public void onError(String message) {
                // A failure is shown as a line in the panel rather than as a toast.
                addLine(llTraces, "物流信息加载失败");
            }
        });
    }

    private void addLine(LinearLayout llTraces, String text) {
        TextView textView = new TextView(getContext());
        // Adds 16 pixels above and below each line; setPadding takes raw pixels.
        textView.setPadding(0, 16, 0, 16);
        textView.setText(text);
        llTraces.addView(textView);
    }
}
