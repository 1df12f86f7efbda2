/*
 * A read-only holder: no setter or constructor assigns the fields, so their values come from
 * whatever fills them by reflection.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 应用更新信息：最新版本号 (versioncode 为整数文本)、版本名、更新说明和安装包地址
 */
public class AppUpdateInfo implements Serializable {
    private String versioncode;
    private String versionname;
    private String updateintro;
    private String downurl;

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getUpdateintro() {
        return updateintro;
    }

    public String getDownurl() {
        return downurl;
    }
}
