/*
 * Holds only a path, unlike the library's LocalMedia with its many media fields.
 */
package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's picked file.
 */
public class LocalMedia {
    private final String realPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    public String getRealPath() {
        return realPath;
    }
}
