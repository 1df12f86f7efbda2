/*
 * Holds three String fields, withdrawmode, withdrawmoney and isnewflag, each passed through its
 * accessor pair unchanged and null until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class WithDrawListBean implements Serializable {

    private String withdrawmode;
    private String withdrawmoney;
    /**
     * A flag held as a String, so checking it means comparing text rather than testing a boolean,
     * and the check must also handle null.
     */
    private String isnewflag;

    public String getIsnewflag() {
        return isnewflag;
    }

    public void setIsnewflag(String isnewflag) {
        this.isnewflag = isnewflag;
    }

    public String getWithdrawmoney() {
        return withdrawmoney;
    }

    public void setWithdrawmoney(String withdrawmoney) {
        this.withdrawmoney = withdrawmoney;
    }

    public String getWithdrawmode() {
        return withdrawmode;
    }

    public void setWithdrawmode(String withdrawmode) {
        this.withdrawmode = withdrawmode;
    }
}
