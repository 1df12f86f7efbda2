/*
 * Models the user center response as nested read-only objects: the top level holds the asset
 * block, two jump targets and a banner list. The asset block holds three cells, each with a value
 * shown as sent, a label, and its own BookShelfTopRecom jump.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户中心数据 (v5.getusercenterdata)：三个资产格、赚金币与帮助入口、横幅
 */
public class UserCenterDataBean implements Serializable {
    private MoneyDataBean moneydata;//资产格
    private BookShelfTopRecom goldrecom;//赚金币跳转
    private BookShelfTopRecom helprecom;//帮助跳转
    private List<BannerDataBean> bannerdata;//横幅

    public MoneyDataBean getMoneydata() {
        return moneydata;
    }

    public BookShelfTopRecom getGoldrecom() {
        return goldrecom;
    }

    public BookShelfTopRecom getHelprecom() {
        return helprecom;
    }

    public List<BannerDataBean> getBannerdata() {
        return bannerdata;
    }

    /**
     * 三个资产格，依次为金币、零钱、佣金
     */
    public static class MoneyDataBean implements Serializable {
        /**
         * There are three fixed slots instead of a list, so a cell's position comes from which
         * field it is in, and a missing cell is simply a null field.
         */
        private DataBean data1;
        private DataBean data2;
        private DataBean data3;

        public DataBean getData1() {
            return data1;
        }

        public DataBean getData2() {
            return data2;
        }

        public DataBean getData3() {
            return data3;
        }
    }

    /**
     * 一个资产格：数值、名称和点按时的跳转
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as text, so the value is shown exactly as the server formatted it.
         */
        private String datavalue;
        private String dataname;
        private BookShelfTopRecom recom;

        public String getDatavalue() {
            return datavalue;
        }

        public String getDataname() {
            return dataname;
        }

        public BookShelfTopRecom getRecom() {
            return recom;
        }
    }
}
