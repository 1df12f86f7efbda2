/*
 * Collects many display values for notifications into one Serializable object. Most String fields
 * start as the empty string and every int field starts at 0, so reading an unset value gives "" or
 * 0 instead of null. The exceptions are changduendtime, picurl and displaytime, which start null,
 * and the three object fields banner1, banner2 and hongbaorecom, which also start null. Setters
 * overwrite these defaults with whatever is passed, including null, so the empty-string default
 * holds only until a caller stores null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class NotifyDataInfo implements Serializable {
    private String yuedubi = ""; //阅读币
    private String changdu= ""; //畅读卷
    private String xiazaibao= ""; //下载包
    private String luckticket= ""; //抽奖券
    private String jifen= "";  //积分
    /**
     * showbanner is a String rather than a boolean, and nothing here interprets its value, so
     * callers decide how its text is read.
     */
    private String showbanner= "";
    /**
     * The counters below are int, so none can hold more than 2147483647, and sums built from them
     * in callers wrap to negative past that limit.
     */
    private int readchapters= 0; //已经读章节数
    private int readwords= 0; //已经读字数
    private int savemoney = 0; //节省的钱
    /**
     * banner1 and banner2 are independent BannerInfo references with no default, and nothing ties
     * them to showbanner, so either may be null whatever showbanner holds.
     */
    private BannerInfo banner1;//上   图片广告
    private BannerInfo banner2;//下  图片广告
    private String giftno= ""; //微信暗号
    private String changduendtime; //畅读卷 到期时间
    /**
     * xiazaibaoout is an int while xiazaibao is a String; the class keeps them independent and
     * never derives one from the other.
     */
    private int xiazaibaoout = 0; //下载卷快用过期
    private String picurl;
    private String displaytime;
    private String bookname = ""; // 将被下架书籍
    private int totalwords = 0; // 总阅读字数
    private int downbooks = 0; // 已下载书数量
    private String hongbaoimage= ""; //	红包图片
    /**
     * hongbaotype defaults to 0, and no constants or checks for its values exist here.
     */
    private int hongbaotype= 0; //	红包类型
    private String hongbaono= ""; //	红包NO
    private BookShelfTopRecom hongbaorecom;//		红包跳转

    public String getYuedubi() {
        return yuedubi;
    }

    public void setYuedubi(String yuedubi) {
        this.yuedubi = yuedubi;
    }

    public String getChangdu() {
        return changdu;
    }

    public void setChangdu(String changdu) {
        this.changdu = changdu;
    }

    public String getXiazaibao() {
        return xiazaibao;
    }

    public void setXiazaibao(String xiazaibao) {
        this.xiazaibao = xiazaibao;
    }

    public String getLuckticket() {
        return luckticket;
    }

    public void setLuckticket(String luckticket) {
        this.luckticket = luckticket;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getShowbanner() {
        return showbanner;
    }

    public void setShowbanner(String showbanner) {
        this.showbanner = showbanner;
    }

    public BannerInfo getBanner1() {
        return banner1;
    }

    public void setBanner1(BannerInfo banner1) {
        this.banner1 = banner1;
    }

    public BannerInfo getBanner2() {
        return banner2;
    }

    public void setBanner2(BannerInfo banner2) {
        this.banner2 = banner2;
    }

    public int getReadchapters() {
        return readchapters;
    }

    public void setReadchapters(int readchapters) {
        this.readchapters = readchapters;
    }

    public int getReadwords() {
        return readwords;
    }

    public void setReadwords(int readwords) {
        this.readwords = readwords;
    }

    public int getSavemoney() {
        return savemoney;
    }

    /**
     * Accepts any int, including negatives; no range is enforced.
     */
    public void setSavemoney(int savemoney) {
        this.savemoney = savemoney;
    }

    public String getGiftno() {
        return giftno;
    }

    public void setGiftno(String giftno) {
        this.giftno = giftno;
    }

    public String getChangduendtime() {
        return changduendtime;
    }

    public void setChangduendtime(String changduendtime) {
        this.changduendtime = changduendtime;
    }

    public int getXiazaibaoout() {
        return xiazaibaoout;
    }

    public void setXiazaibaoout(int xiazaibaoout) {
        this.xiazaibaoout = xiazaibaoout;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getDisplaytime() {
        return displaytime;
    }

    public void setDisplaytime(String displaytime) {
        this.displaytime = displaytime;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public int getTotalwords() {
        return totalwords;
    }

    public void setTotalwords(int totalwords) {
        this.totalwords = totalwords;
    }

    public int getDownbooks() {
        return downbooks;
    }

    public void setDownbooks(int downbooks) {
        this.downbooks = downbooks;
    }

    public String getHongbaoimage() {
        return hongbaoimage;
    }

    public void setHongbaoimage(String hongbaoimage) {
        this.hongbaoimage = hongbaoimage;
    }

    public int getHongbaotype() {
        return hongbaotype;
    }

    public void setHongbaotype(int hongbaotype) {
        this.hongbaotype = hongbaotype;
    }

    public String getHongbaono() {
        return hongbaono;
    }

    public void setHongbaono(String hongbaono) {
        this.hongbaono = hongbaono;
    }

    public BookShelfTopRecom getHongbaorecom() {
        return hongbaorecom;
    }

    public void setHongbaorecom(BookShelfTopRecom hongbaorecom) {
        this.hongbaorecom = hongbaorecom;
    }
}
