/*
 * Declares the Retrofit endpoints the model classes call, and every method is a GET on the same
 * relative path. Each method's return type tells the response converter which wrapper to build,
 * BaseObjectBean or BaseArrayBean, and which bean goes inside it. Each result is an RxJava
 * Flowable, so the request runs when the caller subscribes and errors reach the subscriber.
 * Several methods share a bean type, and the comments below note which ones.
 */
package com.ralbezo.core.booklib.net;

import com.ralbezo.core.booklib.bean.AppFaceToFaceInfoBean;
import com.ralbezo.core.booklib.bean.AppKeFuInfo;
import com.ralbezo.core.booklib.bean.AppUpdateInfo;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;
import com.ralbezo.core.booklib.bean.BookDownDataBean;
import com.ralbezo.core.booklib.bean.BookClassBean;
import com.ralbezo.core.booklib.bean.BookClassDataBean;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;
import com.ralbezo.core.booklib.bean.BookPageInfo;
import com.ralbezo.core.booklib.bean.BookSearchBean;
import com.ralbezo.core.booklib.bean.BookShelfTopDataBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawInfo;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.bean.FuLiIndexBean;
import com.ralbezo.core.booklib.bean.GzhSubScribeInfo;
import com.ralbezo.core.booklib.bean.InviteIndexBean;
import com.ralbezo.core.booklib.bean.InviteRecordBean;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.bean.RefererUserGiftLog;
import com.ralbezo.core.booklib.bean.RefererUserLogInfo;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.bean.TagIndexInfo;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.UserCenterDataBean;
import com.ralbezo.core.booklib.bean.UserGzhTaskInfo;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.bean.UserJackPotInfo;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.bean.UserQianDaoInfo;
import com.ralbezo.core.booklib.bean.UserRecommendBookInfo;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.bean.store.BookRankBean;
import com.ralbezo.core.booklib.bean.store.BookRankDataBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's interface. Every call sends the string that SignUtility.GetRequestParams made
 * as the query parameter "req" (a few name a book or user beside it); the op inside it says what
 * the server does.
 */
public interface APIService {
    /**
     * The path is relative, so Retrofit resolves it against the client's base URL. Every method
     * uses it, so the path never tells two calls apart, and changing it moves all endpoints at
     * once.
     */
    String PATH = "api";
    String REQ = "req";

    /**
     * Same pattern for every entry below: one signed req string in, and a Flowable of the named
     * wrapper out.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<SplashInfo>> getsplashinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<AdInfo>> getadinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<RightFloatDataBean>> getrightfloatdata(@Query(REQ) String params);

    /**
     * userautologin and userlogin both parse into UserLoginBean, so code reading either result
     * sees the same fields.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<UserLoginBean>> userautologin(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<ExitAdInfo>> getexitadinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<UserLoginBean>> userlogin(@Query(REQ) String params);

    /**
     * A String inside BaseObjectBean means Gson expects the data part of the answer to be a plain
     * JSON string here, not an object.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<String>> getphoneverifycode(@Query(REQ) String params);

    /**
     * bookid goes out as a second query parameter beside req. Retrofit leaves out a query
     * parameter whose value is null, so a null bookid sends req alone.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<BookChapter>> getbookchapterinfo(@Query(REQ) String params, @Query("bookid") String bookid);

    /**
     * Takes the same bookid pair as getbookchapterinfo, but answers with the whole BookChapterList
     * instead of one chapter.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<BookChapterList>> getbookchapterlist(@Query(REQ) String params, @Query("bookid") String bookid);

    @GET(PATH)
    Flowable<BaseObjectBean<BookDownDataBean>> getbookdowndata(@Query(REQ) String params);

    /**
     * Returns BookChapter like getbookchapterinfo but has no bookid parameter, so anything that
     * names the book must be inside params.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<BookChapter>> getbookchapterdowninfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<UserCenterDataBean>> getusercenterdata(@Query(REQ) String params);

    /**
     * getuserupdateinfo and userupdateinfo both answer with UserInfo.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<UserInfo>> getuserupdateinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<UserInfo>> userupdateinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<AppUpdateInfo>> getappupdateinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<AppKeFuInfo>> getappkefuinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<String>> userfeedback(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<BindInviteCodeInfo>> getbindinvitecodeinfo(@Query(REQ) String params);

    /**
     * reportaction, userbindinvitecode and getuserqiandaoresult all parse into ReportActionInfo,
     * so a change to that bean affects all three.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<ReportActionInfo>> reportaction(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<String>> reportadclick(@Query(REQ) String params);

    /**
     * The capital-money log comes as a BaseArrayBean list, while the withdraw info and data below
     * come as single objects.
     */
    @GET(PATH)
    Flowable<BaseArrayBean<CapitalMoneyLogBean>> getcapitalmoneylog(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<CapitalMoneyWithDrawInfo>> getcapitalmoneywithdrawinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<CapitalMoneyWithDrawDataBean>> getcapitalmoneywithdrawdata(@Query(REQ) String params);

    /**
     * Shares CapitalMoneyWithDrawDataBean with getcapitalmoneywithdrawdata.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<CapitalMoneyWithDrawDataBean>> getcapitalmoneywithdrawcoderesult(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<String>> userbindbankinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<DaiBiMoneyExchangeInfoBean>> getdaibimoneyexchangeinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<DaiBiLogBean>> getdaibilog(@Query(REQ) String params);

    /**
     * Shares DaiBiMoneyExchangeInfoBean with getdaibimoneyexchangeinfo.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<DaiBiMoneyExchangeInfoBean>> userdaibiexchange(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<InviteIndexBean>> getinviteindex(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<AppFaceToFaceInfoBean>> getappfacetofaceinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<RefererUserLogInfo>> getrefereruserlog(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<RefererUserGiftLog>> getrefererusergiftlog(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<ReportActionInfo>> userbindinvitecode(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<FuLiIndexBean>> getfuliindex(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<UserQianDaoInfo>> getuserqiandaodata(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<ReportActionInfo>> getuserqiandaoresult(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<UserJackPotInfo>> getuserjackpotinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<UserGzhTaskInfo>> getusergzhtask(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<GzhSubScribeInfo>> getgzhsubscribeinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<InviteRecordBean>> getuserinviterecord(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<BookFeedsInfo>> getbookfeeds(@Query(REQ) String params);

    /**
     * This is the one call that sends userid beside req, and its answer is a list of TagBooksInfo.
     */
    @GET(PATH)
    Flowable<BaseArrayBean<TagBooksInfo>> getbookshelfdata(@Query(REQ) String params, @Query("userid") String userid);

    @GET(PATH)
    Flowable<BaseObjectBean<BookShelfTopDataBean>> getbookshelftopdata(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<UserRecommendBookInfo>> getuserrecommendbook(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<BookPageInfo>> getbookpage(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<ModulesBean>> getbookstore(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<BookSearchBean>> getbooksearch(@Query(REQ) String params);

    /**
     * getbooksearch and getbooksearchresult both answer with BookSearchBean.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<BookSearchBean>> getbooksearchresult(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<BookRankBean>> getbookrank(@Query(REQ) String params);

    /**
     * The rank calls split into BookRankBean and BookRankDataBean, both taken from the store bean
     * package.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<BookRankDataBean>> getbookrankdata(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<BookClassBean>> getbookclass(@Query(REQ) String params);

    /**
     * The class calls split the same way, into BookClassBean and BookClassDataBean.
     */
    @GET(PATH)
    Flowable<BaseObjectBean<BookClassDataBean>> getbookclassdata(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<TagIndexInfo>> gettagindex(@Query(REQ) String params);
}
