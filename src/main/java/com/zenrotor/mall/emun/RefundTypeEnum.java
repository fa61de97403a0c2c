/*
 * Maps an after-sales type code to its label; getStatusDesc scans the constants for an exact match
 * and returns "" for unknown or null codes, e.g. "replace" gives 换货.
 */
package com.zenrotor.mall.emun;

public enum RefundTypeEnum {
    CANCEL("cancel", "仅退款"),
    REFUND("refund", "退货退款"),
    REFUND_ADMIN("refund_admin", "平台退款"),
    REPLACE("replace", "换货");

    private final String status;
    private final String statusDesc;

    RefundTypeEnum(String status, String statusDesc) {
        this.status = status;
        this.statusDesc = statusDesc;
    }

    public String getStatus() {
        return status;
    }

    public static String getStatusDesc(String type) {
        for (RefundTypeEnum e : values()) {
            if (e.status.equals(type)) return e.statusDesc;
        }
        return "";
    }
}
