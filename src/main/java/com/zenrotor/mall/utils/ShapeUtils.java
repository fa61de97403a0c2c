/*
 * Gives a view a solid rounded-rectangle background through DevShapeUtils; shapeRedBtnRadiu4 fixes
 * the radius at 4 and the color at the resource d42129.
 */
package com.zenrotor.mall.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zenrotor.mall.R;
import com.luliang.shapeutils.DevShapeUtils;

public class ShapeUtils {
    public static void shapeFillet(View view, int radius, int colorRes) {
        DevShapeUtils.shape(GradientDrawable.RECTANGLE).radius(radius).solid(colorRes).into(view);
    }

    public static void shapeRedBtnRadiu4(View view) {
        shapeFillet(view, 4, R.color.d42129);
    }
}
