/*
 * A titleless dialog holding one text view whose message setLoadingText replaces; callers show and
 * hide it.
 */
package com.zenrotor.mall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zenrotor.mall.R;

public class LoadingDialog extends Dialog {
    private final TextView tvLoading;

    public LoadingDialog(Context context) {
        super(context);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        tvLoading = findViewById(R.id.tv_loading);
    }

    public void setLoadingText(String text) {
        tvLoading.setText(text);
    }
}
