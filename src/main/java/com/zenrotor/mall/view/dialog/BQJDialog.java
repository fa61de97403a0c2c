/*
 * A plain dialog whose four text views are found once in the constructor and filled through
 * chained setters that return this. Both buttons dismiss the dialog first and then call the
 * listener, if one is set. The listener is read at click time, so it may be set or replaced after
 * construction.
 */
package com.zenrotor.mall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zenrotor.mall.R;

/**
 * A title, a message and two buttons; a tap on either closes the dialog and tells the listener.
 */
public class BQJDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvYes;
    private final TextView tvNo;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();
    }

    public BQJDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bqj);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);
        // Dismissing before the callback means the listener runs with the dialog already closed.
        tvYes.setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) onClickBottomListener.onYesClick();
        });
        tvNo.setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) onClickBottomListener.onNoClick();
        });
    }

    public BQJDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public BQJDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public BQJDialog setYes(String yes) {
        tvYes.setText(yes);
        return this;
    }

    public BQJDialog setNo(String no) {
        tvNo.setText(no);
        return this;
    }

    public BQJDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
