/*
 * Collects the shape, corner radii, fill and stroke, then applies them in into(), which scales dp
 * by the view's density; a colour resource given to solid(int) overrides solid(String).
 */
package com.luliang.shapeutils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.Arrays;

/**
 * Stand-in for DevShapeUtils: builds a GradientDrawable (sizes in dp) and sets it as a view's background.
 */
public class DevShapeUtils {
    private final GradientDrawable drawable = new GradientDrawable();
    private final float[] radii = new float[8];
    private int solidRes;
    private int lineWidth;
    private int lineColor;

    public static DevShapeUtils shape(int shape) {
        DevShapeUtils utils = new DevShapeUtils();
        utils.drawable.setShape(shape);
        return utils;
    }

    public DevShapeUtils radius(float radius) {
        Arrays.fill(radii, radius);
        return this;
    }

    public DevShapeUtils brRadius(float radius) {
        radii[4] = radii[5] = radius;
        return this;
    }

    public DevShapeUtils blRadius(float radius) {
        radii[6] = radii[7] = radius;
        return this;
    }

    public DevShapeUtils solid(String color) {
        drawable.setColor(Color.parseColor(color));
        return this;
    }

    public DevShapeUtils solid(int colorRes) {
        solidRes = colorRes;
        return this;
    }

    public DevShapeUtils line(int width, String color) {
        lineWidth = width;
        lineColor = Color.parseColor(color);
        return this;
    }

    public void into(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        if (solidRes != 0) drawable.setColor(view.getResources().getColor(solidRes));
        if (lineWidth > 0) drawable.setStroke(Math.round(lineWidth * density), lineColor);
        float[] px = new float[8];
        for (int i = 0; i < 8; i++) px[i] = radii[i] * density;
        drawable.setCornerRadii(px);
        view.setBackground(drawable);
    }
}
