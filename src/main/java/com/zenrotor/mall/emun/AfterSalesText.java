package com.zenrotor.mall.emun;

/**
 * The texts of an after-sales status: status code, shown status, content (%s: the address to send
 * the goods back to), buttons 1-3.
 */
interface AfterSalesText {
    String[] texts();

    static String find(AfterSalesText[] values, String status, int index) {
        for (AfterSalesText e : values) {
            if (e.texts()[0].equals(status)) return e.texts()[index];
        }
        return "";
    }
}
