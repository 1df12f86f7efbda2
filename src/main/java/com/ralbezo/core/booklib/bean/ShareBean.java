/*
 * Bundles what one share action needs as four strings with getters only. Nothing here checks that
 * a field is present, so each reader must handle null or empty values itself.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 分享内容：标题、描述、图片和链接，服务器随书籍页、邀请页等下发 (sharelink)
 */
public class ShareBean implements Serializable {
    private String sharetitle;
    private String sharedesc;
    private String shareimage;
    private String shareurl;

    public String getSharetitle() {
        return sharetitle;
    }

    public String getSharedesc() {
        return sharedesc;
    }

    public String getShareimage() {
        return shareimage;
    }

    public String getShareurl() {
        return shareurl;
    }
}
