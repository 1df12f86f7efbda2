/*
 * Carries the outcome of a withdrawal request as a serializable bean. It holds a result string, a
 * ConfirmBean with title, content and recommendation, a code URL string and an AlipayBindInfo.
 * Nested objects are held by reference and stay null until set, so readers must check each one
 * before use.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class CapitalMoneyWithDrawDataBean implements Serializable {
    private String withdrawresult;
    private ConfirmBean confirm;
    private String withdrawcodeurl;
    private AlipayBindInfo alipaybindinfo;

    public String getWithdrawresult() {
        return withdrawresult;
    }

    public void setWithdrawresult(String withdrawresult) {
        this.withdrawresult = withdrawresult;
    }

    public ConfirmBean getConfirm() {
        return confirm;
    }

    public void setConfirm(ConfirmBean confirm) {
        this.confirm = confirm;
    }

    public String getWithdrawcodeurl() {
        return withdrawcodeurl;
    }

    public void setWithdrawcodeurl(String withdrawcodeurl) {
        this.withdrawcodeurl = withdrawcodeurl;
    }

    public AlipayBindInfo getAlipaybindinfo() {
        return alipaybindinfo;
    }

    public void setAlipaybindinfo(AlipayBindInfo alipaybindinfo) {
        this.alipaybindinfo = alipaybindinfo;
    }
}
