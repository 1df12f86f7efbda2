/*
 * Declares the recommended books request: the Model emits a BaseArrayBean list of
 * UserRecommendBookInfo, delivered to onSuccessUserRecommendBook; its last argument is named param
 * rather than params.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.UserRecommendBookInfo;

import io.reactivex.Flowable;

public interface UserRecommendBookContract {
    interface Model {
        Flowable<BaseArrayBean<UserRecommendBookInfo>> getuserrecommendbook(Context context, Boolean isdynamicapi, String param);
    }

    interface View extends BaseView {
        void onSuccessUserRecommendBook(BaseArrayBean<UserRecommendBookInfo> bean);
    }

    interface Presenter {
        void getuserrecommendbook(Context context, Boolean isdynamicapi, String param);
    }
}
