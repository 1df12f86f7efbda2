package com.ralbezo.core.booklib.net;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookPageInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopDataBean;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.bean.UserRecommendBookInfo;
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
    Flowable<BaseArrayBean<TagBooksInfo>> getbookshelfdata(@Query(REQ) String params, @Query("userid") String userid);

    @GET(PATH)
    Flowable<BaseObjectBean<BookShelfTopDataBean>> getbookshelftopdata(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<UserRecommendBookInfo>> getuserrecommendbook(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseObjectBean<BookPageInfo>> getbookpage(@Query(REQ) String params);

    @GET(PATH)
    Flowable<BaseArrayBean<ModulesBean>> getbookstore(@Query(REQ) String params);
}
