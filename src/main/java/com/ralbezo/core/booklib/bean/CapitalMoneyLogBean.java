/*
 * Holds one entry of a money change log as a serializable bean with six text fields: the amount
 * changed, the reason, the log time, a money name, a status and a data type. Nothing is validated
 * or converted, and every field starts null and is returned as set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class CapitalMoneyLogBean implements Serializable {
    /**
     * The amount is text, so any sign, decimal point or formatting is whatever the setter
     * received. Callers parse it themselves.
     */
    private String changemoney;
    private String changereason;
    private String logtime;
    private String moneyname;
    private String moneystatus;
    private String datatype;

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getMoneystatus() {
        return moneystatus;
    }

    public void setMoneystatus(String moneystatus) {
        this.moneystatus = moneystatus;
    }

    public String getChangemoney() {
        return changemoney;
    }

    public void setChangemoney(String changemoney) {
        this.changemoney = changemoney;
    }

    public String getMoneyname() {
        return moneyname;
    }

    public void setMoneyname(String moneyname) {
        this.moneyname = moneyname;
    }

    public String getChangereason() {
        return changereason;
    }

    public void setChangereason(String changereason) {
        this.changereason = changereason;
    }

    public String getLogtime() {
        return logtime;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }
}
