/*
 * A center popup that reuses the dialog_bqj layout but wires its own buttons: cancel only closes
 * it, while the settings button closes it and opens this app's details page in system settings.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Tells why a refused permission is needed and leads to this app's system settings page.
 */
public class PremissionPopupWindow extends CenterPopupView {
    private final String title;
    private final String content;

    public PremissionPopupWindow(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout as BQJDialog, so the ids tv_title, tv_message, tv_yes and tv_no are
        // all found.
        return R.layout.dialog_bqj;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(content);
        TextView tvNo = findViewById(R.id.tv_no);
        tvNo.setText("取消");
        tvNo.setOnClickListener(v -> dismiss());
        TextView tvYes = findViewById(R.id.tv_yes);
        tvYes.setText("去设置");
        tvYes.setOnClickListener(v -> {
            dismiss();
            // Uri.fromParts builds a package: URI naming this app, which the settings action uses
            // to choose which app's page to open.
            getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getContext().getPackageName(), null)));
        });
    }
}
