package com.ralbezo.core.booklib.net;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;
import com.ralbezo.core.booklib.bean.FuLiIndexBean;
import com.ralbezo.core.booklib.bean.GzhSubScribeInfo;
import com.ralbezo.core.booklib.bean.InviteRecordBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.bean.UserGzhTaskInfo;
import com.ralbezo.core.booklib.bean.UserJackPotInfo;
import com.ralbezo.core.booklib.bean.UserQianDaoInfo;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.bean.ad.AdInfo;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's interface. Every call sends the string that SignUtility.GetRequestParams made
 * as the one query parameter "req"; the op inside it says what the server does.
 */
public interface APIService {
    String PATH = "api";
    String REQ = "req";

    @GET(PATH)
    Flowable<BaseObjectBean<SplashInfo>> getsplashinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<AdInfo>> getadinfo(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<RightFloatDataBean>> getrightfloatdata(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<UserLoginBean>> userautologin(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<ExitAdInfo>> getexitadinfo(@Query(REQ) String params);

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
}
