/*
 * Carries the result of one call as four strings plus a BookShelfTopRecom link, all null after the
 * no-argument constructor and set only through setters.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class QianDaoResultInfo  implements Serializable {
    private String qiandaoresult;
    private String tomorrowgift;
    /**
     * usermoney and goldname are separate strings; nothing here combines them, so any text that
     * shows both must join them itself.
     */
    private String usermoney;
    private String goldname;
    private BookShelfTopRecom recom	;//连续签到奖励跳转行为
    public QianDaoResultInfo() {
        super();
    }

    public String getQiandaoresult() {
        return qiandaoresult;
    }

    public void setQiandaoresult(String qiandaoresult) {
        this.qiandaoresult = qiandaoresult;
    }

    public String getTomorrowgift() {
        return tomorrowgift;
    }

    public void setTomorrowgift(String tomorrowgift) {
        this.tomorrowgift = tomorrowgift;
    }

    public String getUsermoney() {
        return usermoney;
    }

    public void setUsermoney(String usermoney) {
        this.usermoney = usermoney;
    }

    public String getGoldname() {
        return goldname;
    }

    public void setGoldname(String goldname) {
        this.goldname = goldname;
    }

    public BookShelfTopRecom getRecom() {
        return recom;
    }

    public void setRecom(BookShelfTopRecom recom) {
        this.recom = recom;
    }
}
