/*
 * Title and body of the prompt shown when camera and album access is off, asking the user to allow
 * it in system settings.
 */
package com.zenrotor.mall.emun;

public enum BQJPremissionEnum {
    CAMERA("相机、相册权限未开启", "请前往系统设置，允许本应用访问您的相机和相册，以便上传图片、视频");

    private final String title;
    private final String content;

    BQJPremissionEnum(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
