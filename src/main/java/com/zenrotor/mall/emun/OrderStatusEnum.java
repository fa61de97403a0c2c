/*
 * Looks up an order's status code in one table and answers each list or details question from that
 * row. The private of() scans values() for an exact code match and returns null otherwise. Every
 * public getter turns that null into "" or false, so an unknown or null status shows no text, no
 * buttons and no icons.
 */
package com.zenrotor.mall.emun;

/**
 * Order statuses with their list text, the three buttons, the more icon (delete) and the "再次购买" button.
 */
public enum OrderStatusEnum {
    /**
     * Empty button text hides that button in OrderDetailsActivity.setButton; pending shows 取消订单
     * and 立即付款 but no middle button.
     */
    PENDING("pending", "待付款", "取消订单", "", "立即付款", false, false),
    PAYED("payed", "待发货", "", "", "申请退款", false, false),
    POSTED_OUT("posted_out", "待收货", "", "查看物流", "确认收货", false, true),
    RECEIVED("received", "已收货", "", "查看物流", "申请售后", true, true),
    CANCELED("canceled", "已取消", "", "", "", true, true),
    SAFEGUARDING("safeguarding", "售后中", "", "", "", false, false);

    private final String status;
    private final String desc;
    private final String button1;
    private final String button2;
    private final String button3;
    private final boolean showMore;
    private final boolean showButton4;

    OrderStatusEnum(String status, String desc, String button1, String button2, String button3, boolean showMore, boolean showButton4) {
        this.status = status;
        this.desc = desc;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.showMore = showMore;
        this.showButton4 = showButton4;
    }

    public String getStatus() {
        return status;
    }

    private static OrderStatusEnum of(String status) {
        for (OrderStatusEnum e : values()) {
            // The call is e.status.equals(status), so a null argument matches nothing instead of
            // throwing.
            if (e.status.equals(status)) return e;
        }
        return null;
    }

    /**
     * A pending order paid in part waits for the rest; a paid order in the factory is being produced.
     */
    public static String getDescByOrderList(String status, boolean payedPartFlag, String erpStatus) {
        OrderStatusEnum e = of(status);
        if (e == null) return "";
        // Each override applies only to its own status: "received" with payedPartFlag true still
        // gives 已收货, and "payed" with any erpStatus other than "producing" keeps 待发货.
        if (e == PENDING && payedPartFlag) return "待付尾款";
        if (e == PAYED && "producing".equals(erpStatus)) return "生产中";
        return e.desc;
    }

    public static String getButton1(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.button1;
    }

    public static String getButton2(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.button2;
    }

    public static String getButton3(String status) {
        OrderStatusEnum e = of(status);
        return e == null ? "" : e.button3;
    }

    public static boolean showMore(String status) {
        OrderStatusEnum e = of(status);
        return e != null && e.showMore;
    }

    /**
     * True for posted_out, received and canceled; the details page also requires the agent flag
     * before it shows button 4.
     */
    public static boolean showButton4(String status) {
        OrderStatusEnum e = of(status);
        return e != null && e.showButton4;
    }
}
