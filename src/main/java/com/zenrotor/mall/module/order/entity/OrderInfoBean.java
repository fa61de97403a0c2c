package com.zenrotor.mall.module.order.entity;

/**
 * One labelled row of the order details; copy offers the copy button.
 */
public class OrderInfoBean {
    private final String label;
    private final String desc;
    private final boolean copy;

    public OrderInfoBean(String label, String desc, boolean copy) {
        this.label = label;
        this.desc = desc;
        this.copy = copy;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCopy() {
        return copy;
    }
}
