package com.zenrotor.mall.base;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picker's image engine; the system picker shows the thumbnails itself, so nothing is loaded here.
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }
}
