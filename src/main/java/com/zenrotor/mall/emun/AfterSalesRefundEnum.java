/*
 * Status texts for return-and-refund requests. Compared with the refund-only set, it adds
 * RECLAIMING, the wait while the merchant receives the returned goods. The getters pass values()
 * and a column index to AfterSalesText.find, which gives "" for a code that no constant carries.
 */
package com.zenrotor.mall.emun;

import com.zenrotor.mall.module.order.entity.OrderBean;

/**
 * 退货退款的售后状态
 */
public enum AfterSalesRefundEnum implements AfterSalesText {
    WAIT_AUDIT("wait_audit", "退货审核中", "您的退货退款申请已提交，请耐心等待商家处理", "", "取消售后", "联系客服"),
    REJECTED("rejected", "退货已驳回", "商家驳回了您的退货退款申请【查看驳回原因】", "", "", "联系客服"),
    NEED_RECLAIM("need_reclaim", "待寄回商品", "商家已同意退货，请将商品寄回：%s", "", "取消售后", "填写单号"),
    /**
     * Button 3 here offers logistics tracking for the parcel the buyer sent back.
     */
    RECLAIMING("reclaiming", "待商家收货", "您已寄回商品，等待商家确认收货后退款", "", "", "查看物流"),
    REFUNDED("refunded", "退款成功", "退款已原路退回，请注意查收", "", "", "删除记录"),
    CLOSED("closed", "售后已关闭", "售后已关闭，如有疑问请联系客服", "", "", "删除记录");

    private final String[] texts;

    AfterSalesRefundEnum(String... texts) {
        this.texts = texts;
    }

    @Override
    public String[] texts() {
        return texts;
    }

    public String getStatus() {
        return texts[0];
    }

    public static String getShowStatus(String status) {
        return AfterSalesText.find(values(), status, 1);
    }

    public static String getContent(OrderBean.RowsBean order) {
        // refundStatus picks the row; reclaimAddress replaces the %s, which only NEED_RECLAIM's
        // text has. For example, "need_reclaim" yields the request to send the goods back, ending
        // in that address.
        return String.format(AfterSalesText.find(values(), order.getRefundStatus(), 2), order.getReclaimAddress());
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
