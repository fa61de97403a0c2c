/*
 * Holds the view a presenter drives, fixed once at construction time.
 */
package com.zenrotor.mall.base;

public class BasePresenter<V> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
