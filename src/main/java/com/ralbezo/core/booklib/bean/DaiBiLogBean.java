/*
 * Holds one entry of a DaiBi change log as a serializable bean: change type, amount changed, DaiBi
 * name, reason and log time, all kept as text. It mirrors CapitalMoneyLogBean but has changetype
 * where that bean has a status and a data type. Nothing is parsed or checked here.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class DaiBiLogBean implements Serializable {
    private String changetype;
    private String changedaibi;
    private String daibiname;
    private String changereason;
    private String logtime;

    public String getChangetype() {
        return changetype;
    }

    public void setChangetype(String changetype) {
        this.changetype = changetype;
    }

    public String getChangedaibi() {
        return changedaibi;
    }

    public void setChangedaibi(String changedaibi) {
        this.changedaibi = changedaibi;
    }

    public String getDaibiname() {
        return daibiname;
    }

    public void setDaibiname(String daibiname) {
        this.daibiname = daibiname;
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
