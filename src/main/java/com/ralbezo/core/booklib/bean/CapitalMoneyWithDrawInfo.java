/*
 * Serializable bean that pairs a remaining balance and a tips string, both text, with a list of
 * WithDrawListBean entries. The list is stored and returned by reference and is null until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class CapitalMoneyWithDrawInfo implements Serializable {
    private String restmoney;
    private String tips;
    private List<WithDrawListBean> withdrawlist;

    public String getRestmoney() {
        return restmoney;
    }

    public void setRestmoney(String restmoney) {
        this.restmoney = restmoney;
    }

    public List<WithDrawListBean> getWithdrawlist() {
        return withdrawlist;
    }

    public void setWithdrawlist(List<WithDrawListBean> withdrawlist) {
        this.withdrawlist = withdrawlist;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
