/*
 * Binds the design page's single view. Construct it only after the activity's layout is set,
 * because the lookup searches the current view tree, and call unbind only once.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

/**
 * Looks up the WebView by id and stores it in the activity's field; unbind clears it again.
 */
public class FoxpsdDesignActivity_ViewBinding implements Unbinder {
    private FoxpsdDesignActivity target;

    public FoxpsdDesignActivity_ViewBinding(FoxpsdDesignActivity target) {
        // Searches from the window's decor view, so the WebView can sit anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public FoxpsdDesignActivity_ViewBinding(FoxpsdDesignActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        FoxpsdDesignActivity target = this.target;
        // Because target was set to null on the first call, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
    }
}
