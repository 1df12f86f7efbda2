/*
 * Bundles a remaining money figure, a DaiBi figure and a changerate, all as text, together with a
 * ShareBean. Any conversion that uses changerate is left to callers, which must parse all three
 * strings and handle null first.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class DaiBiMoneyExchangeInfoBean implements Serializable {
    private String restmoney;
    private String daibi;
    private String changerate;
    private ShareBean sharelink;

    public String getRestmoney() {
        return restmoney;
    }

    public void setRestmoney(String restmoney) {
        this.restmoney = restmoney;
    }

    public String getDaibi() {
        return daibi;
    }

    public void setDaibi(String daibi) {
        this.daibi = daibi;
    }

    public String getChangerate() {
        return changerate;
    }

    public void setChangerate(String changerate) {
        this.changerate = changerate;
    }

    public ShareBean getSharelink() {
        return sharelink;
    }

    public void setSharelink(ShareBean sharelink) {
        this.sharelink = sharelink;
    }
}
