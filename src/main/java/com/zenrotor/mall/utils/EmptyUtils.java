/*
 * Counts null, zero-length text and empty collections as empty; any other object, including maps
 * and arrays, counts as non-empty.
 */
package com.zenrotor.mall.utils;

import java.util.Collection;

public class EmptyUtils {
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        return false;
    }
}
