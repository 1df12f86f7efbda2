/*
 * Carries four string values, signdays, todaysign, signjackpot and signmode, in a serializable
 * bean; each getter returns its field exactly as last set, and nothing checks, parses or converts
 * the text.
 */
package com.ralbezo.core.booklib.bean.fuli;

import java.io.Serializable;

public class SignInfoBean implements Serializable {


    private String signdays;
    private String todaysign;
    private String signjackpot;
    private String signmode;

    /**
     * These accessors come before those for the other three fields; method order has no effect on
     * behaviour.
     */
    public String getSignmode() {
        return signmode;
    }

    public void setSignmode(String signmode) {
        this.signmode = signmode;
    }



    public String getSigndays() {
        return signdays;
    }

    public void setSigndays(String signdays) {
        this.signdays = signdays;
    }

    public String getTodaysign() {
        return todaysign;
    }

    public void setTodaysign(String todaysign) {
        this.todaysign = todaysign;
    }

    public String getSignjackpot() {
        return signjackpot;
    }

    public void setSignjackpot(String signjackpot) {
        this.signjackpot = signjackpot;
    }
}
