package com.luck.picture.lib.engine;

/**
 * Stand-in for PictureSelector's image loader; the system picker shows its own thumbnails.
 */
public interface ImageEngine {
}
