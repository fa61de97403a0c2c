package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's mime types.
 */
public class SelectMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
