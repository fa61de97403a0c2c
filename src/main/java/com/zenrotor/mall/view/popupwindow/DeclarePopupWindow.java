/*
 * An XPopup center popup whose title, text and close-icon flag are set before it opens and applied
 * once in onCreate.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * An explanation with its title, and a close icon where setShowClose asks for one.
 */
public class DeclarePopupWindow extends CenterPopupView {
    private final String title;
    private final String content;
    private boolean showClose;

    public DeclarePopupWindow(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    /**
     * Read only in onCreate, so a change after the popup is first built has no effect; if left
     * unset, the icon is hidden.
     */
    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_declare;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        View imgClose = findViewById(R.id.img_close);
        imgClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        // The listener is attached even when the icon is hidden, but a gone view cannot be tapped.
        imgClose.setOnClickListener(v -> dismiss());
    }
}
