/*
 * Runs one startup order for every screen that extends it: layout, view binding, presenter, then
 * the subclass's initView and initData. onDestroy undoes the activity-stack registration and the
 * binding. Subclasses supply only the layout id, the presenter and the two hooks.
 */
package com.zenrotor.mall.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenrotor.mall.utils.ActivityStackManager;

public abstract class KBaseActivity<P extends BasePresenter> extends Activity {
    protected Context mContext;
    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the annotated views up in
        // the inflated layout.
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Created before initView and initData so both hooks can already use the presenter.
        presenter = initPresenter();
        ActivityStackManager.getAppInstance().addActivity(this);
        initView();
        initData();
    }

    protected void initToolBar(boolean showBack, String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow that initToolBar enables arrives with this id and acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract P initPresenter();

    @Override
    protected void onDestroy() {
        ActivityStackManager.getAppInstance().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
