/*
 * Adds two doubles through their decimal strings, so 0.1 plus 0.2 returns 0.3 rather than
 * 0.30000000000000004.
 */
package com.zenrotor.mall.old;

import java.math.BigDecimal;

public class MyUtils {
    public static class DoubleArith {
        public static double add(double a, double b) {
            return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
        }
    }
}
