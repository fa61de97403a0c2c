/*
 * Status texts for refunds the platform carries out, looked up by code through
 * AfterSalesText.find; only refunded and closed exist, so any other code gives "" from every
 * getter.
 */
package com.zenrotor.mall.emun;

/**
 * 平台代操作退款的售后状态
 */
public enum AfterSalesRefundAdminEnum implements AfterSalesText {
    /**
     * Content and buttons 1 and 2 are empty, so only button 3 carries text.
     */
    REFUNDED("refunded", "平台已退款", "", "", "", "删除记录"),
    CLOSED("closed", "售后已关闭", "", "", "", "删除记录");

    private final String[] texts;

    AfterSalesRefundAdminEnum(String... texts) {
        this.texts = texts;
    }

    @Override
    public String[] texts() {
        return texts;
    }

    public static String getShowStatus(String status) {
        return AfterSalesText.find(values(), status, 1);
    }

    public static String getBtn1Txt(String status) {
        return AfterSalesText.find(values(), status, 3);
    }

    public static String getBtn2Txt(String status) {
        return AfterSalesText.find(values(), status, 4);
    }

    public static String getBtn3Txt(String status) {
        return AfterSalesText.find(values(), status, 5);
    }
}
